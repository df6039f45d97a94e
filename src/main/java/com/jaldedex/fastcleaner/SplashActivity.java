/*
 * Runs the full-screen launch screen: it starts the notification and lock services when their
 * preferences allow, then races a native ad against a six-second fallback that opens MainActivity.
 * A loaded ad cancels the fallback, reveals and animates the ad views and starts a visible
 * six-second countdown; a failed load leaves at once. Opening the ad pauses the exit by cancelling
 * the countdown, and closing it, the countdown ending or tapping the enter area all go through
 * goToMain. onDestroy clears both timers so nothing navigates after the screen is gone.
 */
package com.jaldedex.fastcleaner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.ads.AdConfig;
import com.jaldedex.fastcleaner.ads.NativeAdListener;
import com.jaldedex.fastcleaner.ads.NativeAdLoaderWithListener;
import com.jaldedex.fastcleaner.util.AppUtils;
import com.jaldedex.fastcleaner.util.PrefsStore;
import com.jaldedex.fastcleaner.service.LockService;
import com.jaldedex.fastcleaner.service.NotiService;

public class SplashActivity extends BaseActivity {

    public static Boolean showSplashAd = true;

    @BindView(R.id.app_background)
    RelativeLayout mAppBackground;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;
    @BindView(R.id.tv_time_count)
    TextView mTvTimeCount;
    @BindView(R.id.arrow)
    ImageView mArrow;
    @BindView(R.id.enter_layout)
    LinearLayout mEnterLayout;
    @BindView(R.id.splash_logo)
    LinearLayout splashLogo;

    PrefsStore preferences;
    /**
     * Created on the thread building the activity, the main thread; message 0 is the fallback that
     * opens MainActivity if no ad callback has acted first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
    NativeAdLoaderWithListener adLoader;

    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, and ButterKnife.bind must
        // follow it so the bound views exist.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        applyVendorWorkaround();

        preferences = PrefsStore.getInstance(this);
        // A missing preference counts as true, so on first launch both services start; the value
        // is then written back explicitly.
        if (preferences.getBooleanOrTrue("show_noti")) {
            Intent intent = new Intent(SplashActivity.this, NotiService.class);
            // From Android O the notification service is started with startForegroundService,
            // which requires the service to call startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            preferences.putBoolean("show_noti", true);
        }
        if (preferences.getBooleanOrTrue("lock")) {
            startService(new Intent(SplashActivity.this, LockService.class));
        }

        // If neither ad callback arrives within six seconds, MainActivity opens anyway; both ad
        // callbacks remove this message before acting.
        handler.sendEmptyMessageDelayed(0, 6000L);
        loadAd();
    }

    private void loadAd() {
        // 加载广告
        adLoader = new NativeAdLoaderWithListener();
        adLoader.loadNativeAd(this, AdConfig.bannerAdUnitId, mAdContainer, R.layout.admob_native_splash, new NativeAdListener() {
            @Override
            public void onAdLoaded() {
                // isFinishing ignores a late callback after the user already left; on success the
                // fallback is removed and the countdown becomes the exit timer.
                if (!isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    mAppBackground.setVisibility(View.GONE);
                    mTopLayout.setVisibility(View.VISIBLE);
                    mArrow.setVisibility(View.VISIBLE);
                    mAdContainer.setVisibility(View.VISIBLE);
                    splashLogo.setVisibility(View.VISIBLE);

                    // 开始广告动画
                    fadeInSlideUp(mAdContainer);
                    startCountDown();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!isFinishing()) {
                    // 加载失败立即跳转
                    handler.removeCallbacksAndMessages(null);
                    goToMain();
                }
            }

            @Override
            public void onAdOpened() {
                // Stopping the countdown keeps the splash from jumping to MainActivity while the
                // user is on the ad; onAdClosed then continues.
                Log.d("SplashActivity", "click");
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void onAdClosed() {
                goToMain();
            }
        });
    }

    private void startCountDown() {
        // Ticks each second with the whole seconds left, e.g. 4,200 ms remaining shows 4; when it
        // ends the splash moves on.
        timer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvTimeCount.setText((millisUntilFinished / 1000) + "");
            }

            @Override
            public void onFinish() {
                goToMain();
            }
        };
        timer.start();
    }

    /**
     * Cancelling a running countdown first keeps its onFinish from starting MainActivity again
     * after this call.
     */
    private void goToMain() {
        if (timer != null) {
            timer.cancel();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * 从下往上滑动出现广告（带渐显效果）
     */
    private void fadeInSlideUp(View view) {
        // 渐显效果
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                .setDuration(1000);
        // 从下往上滑动效果
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, "translationY", 1000f, 0f)
                .setDuration(1000);

        // Both run together for one second, so the container rises from 1000 pixels below its
        // place while going from transparent to opaque.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeIn, slideUp);
        animatorSet.start();
    }

    /**
     * Chooses one AppUtils call from the device brand string; it runs before the services start
     * and the ad loads.
     */
    private void applyVendorWorkaround() {
        String brand = AppUtils.getDeviceBrand();
        // The match is exact and case-sensitive; motorola and every unlisted brand both take
        // applyStockButtons.
        if (brand.equals("samsung")) {
            AppUtils.applySamsungButtons();
        } else if (brand.equals("lg")) {
            AppUtils.applyLgButtons();
        } else if (brand.equals("htc")) {
            AppUtils.applyHtcButtons();
        } else if (brand.equals("oppo")) {
            AppUtils.applyOppoButtons();
        } else if (brand.equals("vivo")) {
            AppUtils.applyVivoButtons();
        } else if (brand.equals("xiaomi")) {
            AppUtils.applyXiaomiButtons();
        } else if (brand.equals("huawei")) {
            AppUtils.applyHuaweiButtons();
        } else if (brand.equals("motorola")) {
            AppUtils.applyStockButtons();
        } else {
            AppUtils.applyStockButtons();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving with back drops the pending fallback and the countdown.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Tapping the enter area skips the remaining countdown and opens MainActivity immediately.
     */
    @OnClick(R.id.enter_layout)
    public void onViewClicked() {
        goToMain();
    }
}
