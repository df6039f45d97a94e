/*
 * Settings screen with two switches that store their state and start or stop a matching service, a
 * temperature-unit picker, the app version, and a link to a bundled privacy-policy page. onCreate
 * binds the views, loads the preference store and then runs initSettings, which needs prefs to be
 * set already. The "unit" value chosen here is the one PhoneInfoActivity reads to choose between
 * Fahrenheit and Celsius.
 */
package com.jaldedex.fastcleaner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.service.LockService;
import com.jaldedex.fastcleaner.service.NotiService;
import com.jaldedex.fastcleaner.util.AppUtils;
import com.jaldedex.fastcleaner.util.PrefsStore;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.privacy_policy)
    RelativeLayout privacyPolicy;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.cb_smart_lock)
    SwitchCompat cbSmartLock;
    @BindView(R.id.cb_noti)
    SwitchCompat cbNoti;
    @BindView(R.id.temp_unit)
    RelativeLayout mTempUnit;
    @BindView(R.id.unit)
    TextView mUnit;

    PrefsStore prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.setting);

        prefs = PrefsStore.getInstance(this);

        initSettings();

    }

    private void initSettings() {

        // The switch is set from the stored value before its listener is attached. Restoring the
        // saved state therefore writes no preference and starts or stops no service.
        boolean lock = prefs.getBooleanOrTrue("lock");
        if (lock) {
            cbSmartLock.setChecked(true);
        } else {
            cbSmartLock.setChecked(false);
        }

        // Any stored value other than 0 shows ℃. A value of 0, which is also what is returned when
        // the key is absent, shows ℉.
        int unit = prefs.getInt("unit", 0);
        if(unit == 0) {
            mUnit.setText("℉");
        }else {
            mUnit.setText("℃");
        }
        cbSmartLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A user toggle both saves the choice and starts or stops LockService at once, so
                // the service matches the stored flag.
                if (isChecked) {
                    prefs.putBoolean("lock", true);
                    startService(new Intent(SettingActivity.this, LockService.class));
                } else {
                    prefs.putBoolean("lock", false);
                    stopService(new Intent(SettingActivity.this, LockService.class));
                }
            }
        });

        // This switch is restored before its listener below is attached, for the same reason as
        // the lock switch.
        boolean notification = prefs.getBooleanOrTrue("show_noti");
        if (notification) {
            cbNoti.setChecked(true);
        } else {
            cbNoti.setChecked(false);
        }

        cbNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    prefs.putBoolean("show_noti", true);
                    startService(new Intent(SettingActivity.this, NotiService.class));
                } else {
                    prefs.putBoolean("show_noti", false);
                    stopService(new Intent(SettingActivity.this, NotiService.class));
                }
            }
        });

        version.setText(AppUtils.getAppVersion(this));
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the page from the app's assets through WebActivity, using the
                // privacy-policy string as its title.
                WebActivity.start(SettingActivity.this, "file:///android_asset/Privacy.html",
                        getString(R.string.privacy_policy));

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.bar_icon, R.id.bar_title, R.id.bar_layout, R.id.temp_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
            case R.id.bar_layout:
                // The bar icon, the title and the whole bar all close this screen.
                finish();
                break;
            case R.id.temp_unit:
                showTempUnitDialog();
                break;
        }
    }

    private void showTempUnitDialog() {
        final String[] unitItems = new String[]{"℉","℃"};


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Temperature unit");
        // The index of the item the user taps is the value that gets stored: 0 for ℉ and 1 for ℃,
        // matching the label order in unitItems. A list dialog closes itself when an item is
        // tapped.
        builder.setItems(unitItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        prefs.putInt("unit", 0);
                        // The label changes at once. PhoneInfoActivity reads the key each time it
                        // handles a battery broadcast.
                        mUnit.setText("℉");
                        break;
                    case 1:
                        prefs.putInt("unit", 1);
                        mUnit.setText("℃");
                        break;
                }
            }
        });
        builder.show();

    }
}
