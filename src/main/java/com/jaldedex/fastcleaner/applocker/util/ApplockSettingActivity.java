/*
 * Settings screen for the app locker. After its views are bound and the title bar gets a back
 * icon, a tap on the change-password row asks AppLockLauncher to open SecondActivity with
 * EDIT_PASSWORD. The launcher may refuse with a toast instead.
 */
package com.jaldedex.fastcleaner.applocker.util;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.R;
import com.leo.gesturelibray.c.a;

public class ApplockSettingActivity extends BaseActivity {

    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.change_password)
    RelativeLayout mChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_setting);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; before that the fields would stay null.
        ButterKnife.bind(this);
        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.app_locker);

        mChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EDIT_PASSWORD is not SETTING_PASSWORD, so this path always goes through the
                // launcher's stored-password check.
                AppLockLauncher.launch(a.EDIT_PASSWORD,ApplockSettingActivity.this);
            }
        });
    }

}
