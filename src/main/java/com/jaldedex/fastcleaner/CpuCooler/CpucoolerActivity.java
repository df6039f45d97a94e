/*
 * Runs a CPU cooling screen. On create, an IO thread gathers the package names of running user-app
 * services, and the system is then asked to kill their background processes. When
 * MainActivity.destroyed holds, a second thread turns CPU usage into a temperature, and a handler
 * message later swaps the scan animation for a fan spin and a stepped temperature drop. After the
 * spin it opens CpuCoolerCompleteActivity with the summed drop; otherwise window focus opens that
 * screen straight away. The stopped, scanning and isActive flags are shared by the worker threads
 * and the lifecycle callbacks so that a pause cuts the work short.
 */
package com.jaldedex.fastcleaner.CpuCooler;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.MainActivity;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.module.RunSericeModel;
import com.jaldedex.fastcleaner.util.PrefsStore;
import com.jaldedex.fastcleaner.util.StorageUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CpucoolerActivity extends BaseActivity {
    @BindView( R.id.bar_icon )
    ImageView mBarIcon;

    @BindView( R.id.bar_title )
    TextView mBarTitle;

    @BindView( R.id.bar_layout )
    RelativeLayout mBarLayout;

    @BindView( R.id.img_scantool )
    ImageView mImgScantool;

    @BindView( R.id.fra_scan )
    RelativeLayout mFraScan;

    @BindView( R.id.img_cpu )
    ImageView mImgCpu;

    @BindView( R.id.third )
    RelativeLayout mThird;

    @BindView( R.id.scan_rl )
    RelativeLayout mScanRl;

    @BindView( R.id.imageView_fan )
    ImageView mImageViewFan;

    @BindView( R.id.cooler_rl )
    RelativeLayout mCoolerRl;

    @BindView( R.id.tip_text )
    TextView mTipText;

    @BindView( R.id.cpu_temp )
    TextView mCpuTemp;

    /**
     * Stays true until the temperature thread or the handler clears it. While true, the scan
     * animation loop in onWindowFocusChanged keeps reposting itself, and onResume resends the
     * result only once it is false.
     */
    private Boolean  scanning = true;

    /**
     * Estimated Fahrenheit temperature written by the temperature thread; while it is 0.0,
     * showResult skips the temperature display and the drop animation.
     */
    private float mTemp = 0.0f;

    private PrefsStore settings;

    /**
     * Set by onPause and onStop and never reset, so after a resume the collection loop still stops
     * and the no-scan path in onWindowFocusChanged stays blocked.
     */
    boolean stopped = false;

    /**
     * Running total of the random drops from animateTemperature, in Fahrenheit degrees, starting
     * at 0.
     */
    private float coolerTemp;
    /**
     * Null until onCreate sets it, which happens only when MainActivity.destroyed holds. onPause
     * sets it false so the temperature thread does not post a result after the screen leaves, and
     * onResume sets it back.
     */
    private Boolean isActive;

    private boolean useFahrenheit;

    public List<RunSericeModel> runningServices = null;
    /**
     * Filled by collectRunningPackages and never cleared, so each duplicate check also covers
     * packages from earlier collections.
     */
    List<String>  packageNames =  new ArrayList<>();
    ActivityManager activityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpucooler);
        ButterKnife.bind( this);

        settings = PrefsStore.getInstance(this);
        // A stored unit of 0, which is also the default, selects Fahrenheit; any other value
        // selects Celsius.
        int unit = settings.getInt("unit",0);
        if(unit == 0){
            useFahrenheit = true;
        }else{
            useFahrenheit = false;
        }
        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.cpu_cooler);

        if(MainActivity.destroyed)
        {
            readCpuTemperature();
            isActive = true;
        }
        startScan();
    }

    /**
     * Collection runs on an IO thread and killing on a computation thread. The source emits a
     * single list and never calls onCompleted, and onError ignores failures.
     */
    private void startScan()
    {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(rx.Subscriber<? super List<String>> subscriber) {
                collectRunningPackages();
                subscriber.onNext(packageNames);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(new rx.Subscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> app) {
                        killBackgroundApps(app);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                });
    }
    /**
     * Queries up to 200 running services and keeps each package once. It skips this app's own
     * package and packages that StorageUtils.isUserApp rejects. If the lookup throws
     * NameNotFoundException, the trace is printed and the package is still added. The loop ends
     * early once stopped is set.
     */
    private void collectRunningPackages()
    {
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> tempServices = activityManager.getRunningServices(200);
        runningServices = new ArrayList<RunSericeModel>();
        for (ActivityManager.RunningServiceInfo eachService : tempServices) {
            if(stopped) break;
            ComponentName componentName = eachService.service;
            String serviceName = componentName.getPackageName();
            PackageManager packageManager = getPackageManager();
            if (!serviceName.equals(getApplicationContext().getPackageName()))
            {
                try {
                        if(!StorageUtils.isUserApp(packageManager.getApplicationInfo(serviceName, 0))) continue;

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else continue;
            if(containsPackage(serviceName, packageNames))  continue;
            packageNames.add(serviceName);

        }
    }
    /**
     * Linear scan with equals, so building the list is quadratic in the number of packages.
     */
    private Boolean containsPackage(String packageName, List<String> packageNames)
    {
        for(int i = 0; i < packageNames.size(); i++)
        {
            if(packageName.equals(packageNames.get(i))) return true;
        }
        return false;
    }

    /**
     * Kills by package name, one call per entry.
     */
    private void killBackgroundApps(List<String> backgroundApps)
    {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for(int i =0; i<backgroundApps.size(); i++)
        {
            // killBackgroundProcesses requires the KILL_BACKGROUND_PROCESSES permission and
            // affects only processes that the system treats as background.
            mActivityManager.killBackgroundProcesses(backgroundApps.get(i));
        }
    }
    /**
     * Runs on the main thread from the handler. It swaps the scan layout for the cooler layout,
     * starts the temperature drop and spins the fan, and the end of the spin opens the result
     * screen.
     */
    private void showResult() {//展示结果
        mScanRl.setVisibility(View.GONE);
        mCoolerRl.setVisibility(View.VISIBLE);
        mTipText.setText(R.string.b8);

        if(mTemp!=0.0f) {
            mCpuTemp.setVisibility(View.VISIBLE);
            // Shows the raw Fahrenheit value only until the first update from animateTemperature
            // replaces it in the chosen unit.
            mCpuTemp.setText(mTemp + "°F");
            animateTemperature(mTemp);
        }

        // 30 full turns over 4000 ms. The drop takes about 2.5 s (10 steps of 250 ms), so
        // coolerTemp is normally complete before onAnimationEnd reads it.
        ObjectAnimator animator = ObjectAnimator.ofFloat( mImageViewFan , "rotation" , 0f , 30*360f).setDuration(4000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Skips the result screen if the activity is already finishing, for example after
                // back was pressed during the spin.
                if(!isFinishing())
                    openCompleteActivity();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    private void openCompleteActivity()
    {
        // coolerTemp sums the Fahrenheit-scale drops. The Celsius branch divides it by 1.8, so 9.0
        // is sent as "5.0". mFlag 1 marks this path; the no-scan path sends 0.
        DecimalFormat df = new DecimalFormat("0.0");
        Intent intent = new Intent(CpucoolerActivity.this, CpuCoolerCompleteActivity.class);
        intent.putExtra("mFlag",1);

            if(useFahrenheit)
                intent.putExtra("cooler_temp", df.format(coolerTemp));
            else
                intent.putExtra("cooler_temp", df.format(coolerTemp / 1.8) );

        startActivity(intent);
    }
    /**
     * Emits ten falling values, 250 ms apart, on an IO thread. Each step lowers the value by a
     * random 0.5 to 1.5 and adds the same amount to coolerTemp, so the total drop is between 5 and
     * 15. Starting at 95.0 with drops of 1.0 each, the last value is 85.0 and coolerTemp becomes
     * 10.0.
     */
    private void animateTemperature(final float temperature) {
    final DecimalFormat df = new DecimalFormat("0.0");
    final Random rand = new Random();
    Observable.create(new Observable.OnSubscribe<Float>() {

        @Override
        public void call(rx.Subscriber<? super Float> subscriber) {
            float temp = temperature;

            for(int i =0; i< 10; i++)
            {
                float add = rand.nextFloat() + 0.5f ;
                coolerTemp = coolerTemp+add;
                temp-=add;
                subscriber.onNext(temp);
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }).subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new rx.Subscriber<Float>() {
                @Override
                public void onNext(Float temp) {
                    // The Celsius branch converts from Fahrenheit: 95.0 becomes (95 − 32) / 1.8 =
                    // 35.0℃.
                    if(useFahrenheit)
                        mCpuTemp.setText(df.format(temp) + "°F");
                    else
                        mCpuTemp.setText(df.format((temp - 32) / 1.8) + "℃");
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onCompleted() {

                }
            });
}

    @Override
    protected void onPause() {
        stopped = true;
        isActive = false;
        // Drops a pending result message and the repeating scan animation.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;

    }
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Created during field initialization on the main thread, so its messages run on the main
     * looper. A what of 1 means the temperature reading has finished.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                scanning = false;
                showResult();
            }
        }
    };
    private void readCpuTemperature(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                float  temp  = getCpuUsage();
                // Maps a usage percentage onto 77–113 °F: 0 gives 77, 50 gives 95 and 100 gives
                // 113.
                mTemp = temp/100f*36f+77f;
                try {
                    // Holds the result for 3, 4 or 5 seconds, and the scan animation keeps running
                    // meanwhile.
                    Thread.sleep( (3+new Random().nextInt(3))*1000);
                    Log.d("CpucoolerActivity",""+(3+new Random().nextInt(3)));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // After onPause, isActive is false, so the message is skipped. onResume then
                // resends it, because scanning is still cleared below.
                if(isActive)
                {
                    handler.sendEmptyMessage(1);
                }

                scanning = false;
            }


        } ).start();




    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(MainActivity.destroyed)
        {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (scanning) {

                        // Reposts every 4000 ms, the length of the four-step sequence (1200 + 800
                        // + 1200 + 800), so passes play back to back until scanning turns false.
                        handler.postDelayed(this,4000);

                            // A negative translation by the frame height minus the tool height
                            // lifts the tool to the top of the frame.
                            ObjectAnimator moveUp = ObjectAnimator.ofFloat(mImgScantool, "translationY", -(mFraScan.getHeight() - mImgScantool.getHeight())).setDuration(1200);
                            ObjectAnimator tilt = ObjectAnimator.ofFloat(mImgScantool, "rotationX", 120).setDuration(800);
                            ObjectAnimator moveDown = ObjectAnimator.ofFloat(mImgScantool, "translationY", 0).setDuration(1200);
                            ObjectAnimator untilt = ObjectAnimator.ofFloat(mImgScantool, "rotationX", 0).setDuration(800);
                            AnimatorSet set =new AnimatorSet();
                            set.playSequentially(moveUp,tilt,moveDown,untilt);
                        set.start();

                    }
                }
            });
        }else if (hasFocus && !stopped) {
            // Sent once, with mFlag 0, unlike showResult's path, which sends 1.
            Intent intent = new Intent(CpucoolerActivity.this, CpuCoolerCompleteActivity.class);
            intent.putExtra("mFlag",0);
            startActivity(intent);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // A pause during the scan dropped its result; show it unless it was shown already.
        if (Boolean.FALSE.equals(isActive)) {
            isActive = true;
            if (!scanning && mCoolerRl.getVisibility() != View.VISIBLE) handler.sendEmptyMessage(1);
        }
    }

    /**
     * Both the back icon and the title start MainActivity anew.
     */
    @OnClick({ R.id.bar_icon, R.id.bar_title })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
                startActivity(new Intent( this, MainActivity.class ) );
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
