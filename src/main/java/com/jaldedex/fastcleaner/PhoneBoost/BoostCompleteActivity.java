/*
 * Shows the end of a phone boost: the "mFlag" extra picks either the rocket, cloud and launcher
 * animation or the finished view straight away, and the "ram" extra supplies the freed-memory
 * figure. When the animation path runs, each animation's listener swaps the bgCom panel for the
 * comAfter panel as it ends. A native ad is loaded into adContainer, and the progress bar stays up
 * until the ad reports ready. The back arrow, the title and the Back key each open MainActivity.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.MainActivity;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.SizeFormatter;
import com.jaldedex.fastcleaner.ads.AdCallback;
import com.jaldedex.fastcleaner.ads.AdConfig;
import com.jaldedex.fastcleaner.ads.NativeAdWithLayoutLoader;

public class BoostCompleteActivity extends BaseActivity {

    @BindView(R.id.bg_com)
    LinearLayout bgCom;
    @BindView(R.id.cleaned_mem)
    TextView cleanedMem;
    @BindView(R.id.com_after)
    LinearLayout comAfter;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    /**
     * Looked up with findViewById in setupViews rather than bound, so it is null until setupViews
     * runs.
     */
    private LinearLayout adContainer;
    private int count = 0;
    /**
     * Created with the activity, so it posts the delayed animation start to the looper of the
     * thread that builds the activity.
     */
    private Handler handler = new Handler();

    /**
     * Each of the three animated views gets its own instance; it shows its view when the animation
     * starts and hides it when the animation ends.
     */
    public class RocketAnimationListener implements Animation.AnimationListener {
        private View animatedView;

        public RocketAnimationListener(View view) {
            animatedView = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            Log.i("START", "...");
            if (animatedView != null) {
                animatedView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs once for each of the three animation ends, so the shared list in
            // PhoneBoostActivity is cleared up to three times per launch.
            PhoneBoostActivity.boostedApps.clear();
            // The null check on the view also gates the panel swap; later ends repeat the same
            // swap, so the final state is the same whichever animation ends first.
            if (animatedView != null) {
                animatedView.setVisibility(View.GONE);
                bgCom.setVisibility(View.GONE);
                comAfter.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    NativeAdWithLayoutLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boost_completed);
        ButterKnife.bind(this);
        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.phone_boost);
        setupViews();
    }

    private void setupViews() {
        adContainer = findViewById(R.id.native_ad_container);

        // A missing extra reads as 0, so the animation runs unless the caller passes a non-zero
        // "mFlag".
        if (getIntent().getIntExtra("mFlag", 0) == 0) {
            bgCom.setVisibility(View.VISIBLE);
            comAfter.setVisibility(View.GONE);
            startRocketAnimation();
        } else {
            bgCom.setVisibility(View.GONE);
            comAfter.setVisibility(View.VISIBLE);
        }

        // A missing "ram" extra gives 0, which SizeFormatter formats like any other size.
        cleanedMem.setText(SizeFormatter.
                formatSize(getIntent().getLongExtra("ram", 0)));

        loadNativeAd();
    }

    private void loadNativeAd() {
        adLoader = new NativeAdWithLayoutLoader();
        // Uses the third native unit and the splash layout; only onAdReady changes the screen, so
        // on an error the progress bar stays visible.
        adLoader.loadNativeAd(this, AdConfig.nativeThirdAdUnitId, adContainer, R.layout.admob_native_splash, new AdCallback() {
            @Override
            public void onAdReady() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdError(int code) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Both ids fall into the same branch; this activity is not finished, so it stays on the back
     * stack under MainActivity.
     */
    @OnClick({R.id.bar_icon, R.id.bar_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
                startActivity(new Intent(this, MainActivity.class));

                break;

        }
    }

    private void startRocketAnimation(){
        // The three animations start together in one callback, 150 ms after the call, which is
        // after onCreate has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Animation rocketAnimation;
                // The rocket view is found again here instead of through a bound field.
                View rocket = findViewById(R.id.rocket);

                //动画效果
                rocketAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rocket);
                rocketAnimation.setAnimationListener(new RocketAnimationListener(rocket));
                rocket.startAnimation(rocketAnimation);

                //云层
                Animation cloudAnimation;
                View cloud = findViewById(R.id.cloud);
                //动画效果
                cloudAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cloud);
                cloudAnimation.setAnimationListener(new RocketAnimationListener(cloud));
                cloud.startAnimation(cloudAnimation);


                Animation launcherAnimation;
                View launcher = findViewById(R.id.launcher);
                //动画效果
                launcherAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.launcher);

                launcherAnimation.setAnimationListener(new RocketAnimationListener(launcher));

                launcher.startAnimation(launcherAnimation);
            }
        },150);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity first, and then MainActivity is started on top.
        startActivity(new Intent(this, MainActivity.class));
    }
}
