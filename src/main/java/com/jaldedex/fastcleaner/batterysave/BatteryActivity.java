/*
 * Shows the battery's health, level, status, voltage and temperature, and runs a timed progress
 * count that switches the screen to a completed state. The receiver registered in onCreate
 * rewrites the text views and the circular gauge on each battery-changed broadcast, reading
 * settings only for the temperature unit. Tapping the optimize view starts an Rx sequence that
 * emits 0 to 99 on an io thread and hands each value to the same gauge on the main thread. At 99
 * the before layout gives way to the after layout and a bounce animation, whose end reveals the ad
 * area. onDestroy unregisters the receiver and ends a running count.
 */
package com.jaldedex.fastcleaner.batterysave;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.PhoneBoost.PhoneBoostActivity;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.util.PrefsStore;
import com.jaldedex.fastcleaner.view.BatterySaveDemo;
import com.jaldedex.fastcleaner.view.NewView.CircleProgressBar;

import java.text.DecimalFormat;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class BatteryActivity extends BaseActivity {


    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.arc_battery)
    CircleProgressBar mArcBattery;
    @BindView(R.id.battery_health)
    TextView mBatteryHealth;
    @BindView(R.id.temp)
    TextView mTemp;
    @BindView(R.id.battery_level)
    TextView mBatteryLevel;
    @BindView(R.id.battery_status)
    TextView mBatteryStatus;
    @BindView(R.id.battery_voltage)
    TextView mBatteryVoltage;
    @BindView(R.id.optimeze_now)
    LinearLayout mOptimezeNow;
    @BindView(R.id.clean_up)
    LinearLayout mCleanUp;
    @BindView(R.id.batterysave)
    BatterySaveDemo mBatterysave;
    @BindView(R.id.bat_before)
    LinearLayout mBatBefore;
    @BindView(R.id.com_ll)
    LinearLayout mComLl;
    @BindView(R.id.bat_after)
    RelativeLayout mBatAfter;
    @BindView(R.id.optimeze_com)
    ImageView mOptimezeCom;
    @BindView(R.id.native_ad_container)
    LinearLayout mNativeAdContainer;
    @BindView(R.id.ad_ll)
    LinearLayout mAdLl;
    /**
     * Assigned in onCreate just after the receiver is registered; only onReceive reads it, and
     * receivers registered this way are called on the main thread, after onCreate has returned.
     */
    PrefsStore settings;

    /**
     * Runs for every battery-changed broadcast, including the current state delivered on
     * registration, and rebuilds every readout from that one intent's extras.
     */
    private BroadcastReceiver batteryReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)){
                //收到电池信息变化的广播
                //获取电池状态
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,0);
                //电池健康状况
                int health=intent.getIntExtra(BatteryManager.EXTRA_HEALTH,0);
                //电池剩余电量
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // 获得手机连接的插座类型
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,0);
                //电池电压
                float voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                //电池温度
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                //电池类型
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

                // Both stay empty when a value has no case, such as a missing extra read as 0 or a
                // health code not listed, so the label then shows only its prefix, e.g. "status:
                // ".
                String statusString="";
                String healthString="";
                switch (status){
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        //充电状态
                        statusString="charging";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusString="discharging";
                        //放电状态
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        //未充电状态
                        statusString="not charging";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        //充电超饱和状态
                        statusString="full";
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        //不知道什么情况
                        statusString="unknown";
                        break;
                }

                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        healthString="unknown";
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        healthString="unspecified failure";
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        healthString="good";
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        healthString="dead";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        healthString="overheat";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        healthString="voltage";
                        break;
                }

                switch (plugged) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        break;
                }
                mBatteryHealth.setText("health: "+healthString);
                mBatteryLevel.setText(level+"%");
                // The voltage extra is in millivolts and is divided as a float, so 4200 is shown
                // as "4.2V".
                mBatteryVoltage.setText("voltage: "+voltage/1000+"V");
                mArcBattery.setCurrentProgress(level);
                mBatteryStatus.setText("status: "+statusString);
                // The temperature extra is in tenths of a degree Celsius. When the 'unit' setting
                // is 0, 305 becomes 305/10 = 30, then 30*1.8+32 = 86.0, shown as "86.0℉".
                if (settings.getInt("unit", 0)==0){
                    DecimalFormat df = new DecimalFormat("0.0");
                    double fahrenheit=(temperature/10)*1.8+32;
                    mTemp.setText("temperature: "+ df.format(fahrenheit)+"℉");
                }else{
                    // Any other unit shows Celsius, so 305 is shown as "30℃".
                    mTemp.setText("temperature: "+ temperature/10+"℃");
                }
            }
        }
    };

    /**
     * bind must run before setTitleBar and the receiver, since both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        ButterKnife.bind(this);
        setTitleBar(mBarLayout,R.drawable.icon_back,R.string.battery_save);
        registerBatteryReceiver();
        settings = PrefsStore.getInstance(this);
        mBatterysave.setAnimDuration(3000);

    }

    /**
     * Paired with the unregisterReceiver in onDestroy; unregistering a receiver that was never
     * registered throws, so both must stay with the same activity instance.
     */
    private void registerBatteryReceiver(){
        IntentFilter filter=new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver,filter);
    }


    /**
     * optimizing is still null if the optimize view was never tapped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
        if (optimizing != null) {
            optimizing.unsubscribe();
        }
    }

    /** The optimize count; leaving the screen ends it. */
    private Subscription optimizing;

    /**
     * While a count runs, battery broadcasts keep writing the level text and the gauge, so the
     * "Optimizing..." text and the count values can be overwritten until the next emission.
     */
    @OnClick({R.id.bar_icon, R.id.bar_title, R.id.optimeze_now, R.id.clean_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
                this.finish();
                break;
            case R.id.optimeze_now:
                startBatteryOptimize();
                mBatterysave.startAnim();
                mBatteryLevel.setText("Optimizing...");
                break;
            case R.id.clean_up:
                startActivity(new Intent(this, PhoneBoostActivity.class));
                break;
        }
    }

    /**
     * The loop emits 100 values with a 30 ms sleep after each, about 3 seconds in all, off the
     * main thread; observeOn moves every onNext onto the main thread so it can touch views.
     */
    private void startBatteryOptimize(){

        optimizing = Observable.create(new Observable.OnSubscribe<Integer>(){

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                for (int i = 0; i < 100; i++) {
                    subscriber.onNext(i);
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Integer value) {
                mArcBattery.setCurrentProgress(value);
                // 99 is the last value the loop emits, so this check is the completion trigger and
                // must change together with the loop bound.
                if (value==99){
                    mBatBefore.setVisibility(View.GONE);
                    mBatAfter.setVisibility(View.VISIBLE);
                    showCompleteAnimation();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * setAnimation, not startAnimation: the animation starts when the icon is next drawn, which
     * follows from its layout having just been made visible, so the listener attached afterwards
     * is in place before any callback. The bounce interpolator replaces whatever the resource
     * sets.
     */
    private void showCompleteAnimation(){
        Log.d("BatteryActivity", "showComAnim");
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.completedscale);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        mOptimezeCom.setAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Hides the completion row and shows the ad area once the bounce ends.
            @Override
            public void onAnimationEnd(Animation animation) {
                mComLl.setVisibility(View.GONE);
                mAdLl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
