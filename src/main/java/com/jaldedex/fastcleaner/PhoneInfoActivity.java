/*
 * Shows a device summary screen: brand, model and Android release, screen and CPU details, RAM and
 * storage text taken from MainActivity, and live battery readings. onCreate binds the views, fills
 * the device and CPU rows once, and then loads the preference store. onResume registers a receiver
 * for battery-change broadcasts and onPause unregisters it, so the battery rows update only while
 * the screen is in the foreground. Each broadcast refreshes health, voltage, level, temperature in
 * the unit chosen on the settings screen, and a capacity read through reflection on a platform
 * class. Tapping the title bar opens MainActivity.
 */
package com.jaldedex.fastcleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.util.CpuInfo;
import com.jaldedex.fastcleaner.util.DeviceInfo;
import com.jaldedex.fastcleaner.util.PrefsStore;

import java.text.DecimalFormat;

public class PhoneInfoActivity extends BaseActivity {

    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.info_model_name)
    TextView mInfoModelName;
    @BindView(R.id.info_CPU_name)
    TextView mInfoCPUName;
    @BindView(R.id.info_screen_size)
    TextView mInfoScreenSize;
    @BindView(R.id.info_RAM_size)
    TextView mInfoRAMSize;
    @BindView(R.id.info_Storage_size)
    TextView mInfoStorageSize;
    @BindView(R.id.info_Resolution_size)
    TextView mInfoResolutionSize;
    @BindView(R.id.info_android_version)
    TextView mInfoAndroidVersion;
    @BindView(R.id.cpu_model)
    TextView mCpuModel;
    @BindView(R.id.cpu_cores)
    TextView mCpuCores;
    @BindView(R.id.cpu_clock_range)
    TextView mCpuClockRange;
    @BindView(R.id.battery_health)
    TextView mBatteryHealth;
    @BindView(R.id.battery_current)
    TextView mBatteryCurrent;
    @BindView(R.id.battery_total)
    TextView mBatteryTotal;
    @BindView(R.id.battery_voltage)
    TextView mBatteryVoltage;
    @BindView(R.id.battery_temperature)
    TextView mBatteryTemperature;
    @BindView(R.id.cpu_current_clock)
    TextView mCpuCurrentClock;

    /**
     * Preference store shared with the settings screen; the receiver reads its "unit" key. It is
     * assigned in onCreate, which runs before onResume can register the receiver.
     */
    PrefsStore prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_info);
        // Binding must come after setContentView, because it looks the annotated views up in the
        // inflated layout. It must also come before any setText call below.
        ButterKnife.bind(this);
        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.phone_info);
        showDeviceInfo();
        showCpuInfo();

        prefs = PrefsStore.getInstance(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
        // state at once and the rows fill without waiting for a change. This registration pairs
        // with the unregister in onPause.
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, batteryFilter);
    }

    private void showCpuInfo() {
        mCpuModel.setText(DeviceInfo.getCpuModel());
        mCpuCores.setText(CpuInfo.countCpuCores() + "");
        // Both bounds are divided by 1000 before the MHz suffix is added, and they are joined as
        // "min/max".
        mCpuClockRange.setText(CpuInfo.readMinCpuFreq() / 1000 + "MHz" + "/" + CpuInfo.readMaxCpuFreq() / 1000 + "MHz");
        // This runs once from onCreate, so the current clock is a snapshot that does not refresh
        // while the screen stays open.
        mCpuCurrentClock.setText(CpuInfo.readCurCpuFreq() / 1000 + "MHz");

    }

    private void showDeviceInfo() {
        mInfoModelName.setText(Build.BRAND + " " + Build.MODEL);
        mInfoAndroidVersion.setText("Android " + Build.VERSION.RELEASE);
        // getResolution is called twice; element 1 is printed first, then " x ", then element 0.
        mInfoResolutionSize.setText(DeviceInfo.getResolution(this)[1] + " x " + DeviceInfo.getResolution(this)[0]);
        mInfoCPUName.setText(DeviceInfo.getCpuModel());
        // Both texts are static fields on MainActivity, so this row shows whatever that screen
        // last stored there.
        mInfoRAMSize.setText(MainActivity.ramText);
        mInfoStorageSize.setText(MainActivity.memoryText);
        mInfoScreenSize.setText(DeviceInfo.getScreenSize(this) + "Inch");
    }

    /**
     * Each battery extra is read with a default of 0, so a missing extra shows as 0 instead of
     * failing.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //判断广播类型是不是电池的
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                //电池健康度,broken,dead
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                //电池百分比
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                //充电状态：12345：
                int status =
                        intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                //充电类型，unplugged是没有充电
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

                //电池的电压
                float voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                //电池的温度，实际值为十分之一摄氏度，因此真实值需要除以10
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                //技术指标
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);


                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        break;
                }
                // Any health value not listed below, including the 0 default, leaves this string
                // empty and clears the health row.
                String strHealth = "";
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN: //未知错误
                        strHealth = "unknown";
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD: //状态良好
                        strHealth = "good";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT: //电池过热
                        strHealth = "overheat";
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD: //电池失效
                        strHealth = "dead";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: //电池电压过高
                        strHealth = "voltage";
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: //电池未知错误
                        strHealth = "unspecified failure";
                        break;

                }
                switch (plugged) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        break;
                }
                mBatteryHealth.setText(strHealth);
                // EXTRA_VOLTAGE is in millivolts, and voltage is a float, so the division keeps
                // the decimals: 4200 shows as 4.2V.
                mBatteryVoltage.setText(voltage / 1000 + "V");
                mBatteryCurrent.setText(level + "%");
                // Unit 0 means Fahrenheit, and it is also the value used when the key was never
                // stored; any other value means Celsius. The settings dialog writes 0 or 1 under
                // this key.
                int unit = prefs.getInt("unit", 0);
                if(unit == 0) {
                    // The extra is in tenths of a degree: 315 gives 31.5 * 1.8 + 32 = 88.7℉.
                    mBatteryTemperature.setText(temperature / 10.0 * 1.8 + 32 + "℉");
                } else {
                    // Integer division drops the tenths, so 315 shows as 31℃, while the Fahrenheit
                    // branch keeps the decimals.
                    mBatteryTemperature.setText(temperature / 10 + "℃");
                }

                // When the platform capacity can't be read, the reflection returns 0 and the total
                // row then shows 0mAh.
                double batteryCapacity = getBatteryCapacity(PhoneInfoActivity.this);
                // The pattern "0" formats with no decimal places and rounds, so 3000.0 becomes
                // "3000" and 2915.6 becomes "2916".
                DecimalFormat decimalFormat = new DecimalFormat("0");

                // Worked example: capacity 3000 at level 50 gives cache 1500 and batteryCapacity1
                // 750. The shown total is the capacity itself, 3000mAh, at any level.
                double cache = batteryCapacity * level * 0.01;
                int cacheInt = (int)cache;
                double batteryCapacity1 = cacheInt * 0.01 * level;
                String bTotal = decimalFormat.format(batteryCapacity);
                Log.d("PhoneInfoActivity", "AAA:" + decimalFormat.format(batteryCapacity1));
                mBatteryTotal.setText(bTotal + "mAh");

            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered; the catch prints the trace
        // and keeps onPause from crashing.
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Uses reflection to build the hidden PowerProfile class with this context and to call
     * getAveragePower("battery.capacity"), then unboxes the boxed result to double. If finding,
     * constructing or invoking fails, the trace is printed and the method returns 0.
     */
    public static double getBatteryCapacity(Context context) {
        Object powerProfile = null;


        try {
            powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the constructor failed, powerProfile is still null and invoking the instance method
        // throws. That exception is caught below.
        try {
            return (double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(powerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @OnClick({R.id.bar_icon, R.id.bar_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
                // Starts MainActivity; this activity does not call finish here.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
