/*
 * Shows the end of a boost as a chain of animations: an optional launch animation, then a scale-up
 * of a check image, then an optional interstitial, then a move of that image into its final place.
 * The "alreadyComplete" extra skips the launch step; otherwise the "count" extra is shown and
 * reused in the final tip. The first launch animation to end starts the scale step. The scale step
 * shows the interstitial if it has loaded, and the ad's close callback continues to
 * playMoveAnimation; if it has not loaded, the move runs directly. The move's end callback brings
 * up the toolbar, the final tip and the native ad container.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jaldedex.fastcleaner.MainActivity;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.ads.AdCallback;
import com.jaldedex.fastcleaner.ads.AdConfig;
import com.jaldedex.fastcleaner.ads.NativeAdWithLayoutLoader;

public class BoostCompleteActivityOP extends AppCompatActivity {

    @BindView(R.id.cloud)
    ImageView cloud;
    @BindView(R.id.launcher)
    ImageView launcher;
    @BindView(R.id.rocket)
    ImageView rocket;
    @BindView(R.id.logo_com)
    RelativeLayout mAnimatorRel;
    @BindView(R.id.rel_complete)
    LinearLayout mAnimatorRelAfter;
    @BindView(R.id.app_count)
    TextView mCountTv;
    @BindView(R.id.img_complete)
    ImageView mImgComplete;
    @BindView(R.id.complete_tip)
    TextView mCompleteTip;
    @BindView(R.id.complete_tip1)
    LinearLayout mCompleteTip1;
    @BindView(R.id.tv_freed)
    TextView mTvFree;
    @BindView(R.id.img_complete_last)
    ImageView mImgLast;
    @BindView(R.id.lin_complete_last)
    LinearLayout mLinLast;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.complete_tip2)
    TextView mLastTvTip;

    private Handler handler = new Handler();
    /**
     * Must be assigned before any scale animation can end, because the end listener reads it with
     * no null check.
     */
    InterstitialAd interstitialAd;

    /**
     * Read from the "count" extra only on the not-already-complete path; on the other path it
     * keeps its default of 0.
     */
    int count = 0;

    /**
     * Builds the intent with the two extras that setupState reads, so callers need not know the
     * key strings.
     */
    public static void start(Context context, int count, boolean alreadyComplete) {
        Intent starter = new Intent(context, BoostCompleteActivityOP.class);
        starter.putExtra("count", count);
        starter.putExtra("alreadyComplete", alreadyComplete);
        context.startActivity(starter);
    }

    boolean alreadyComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_complete_op);
        ButterKnife.bind(this);

        // Runs before setupState, so interstitialAd is set before playScaleAnimation can register
        // its end listener.
        loadInterstitial();
        setupState();
        loadNativeAd();
    }

    private void setupState() {
        // With no intent, neither branch runs and every view keeps its layout visibility, so no
        // animation starts.
        if (getIntent() != null) {
            alreadyComplete = getIntent().getBooleanExtra("alreadyComplete", false);
            // Already complete: the launch step is skipped and the "complete" tip is shown instead
            // of the count and freed-size texts.
            if (alreadyComplete) {
                mCompleteTip.setVisibility(View.VISIBLE);
                mCompleteTip1.setVisibility(View.GONE);
                mTvFree.setVisibility(View.GONE);

                playScaleAnimation();
            } else {
                mCompleteTip.setVisibility(View.GONE);
                mCompleteTip1.setVisibility(View.VISIBLE);
                mTvFree.setVisibility(View.VISIBLE);

                count = getIntent().getIntExtra("count", 0);
                // The count is concatenated with an empty string to get its decimal text, e.g. 7
                // becomes "7".
                mCountTv.setText(count + "");

                // Made visible here because LaunchAnimationListener uses this visibility to decide
                // whether the scale step still has to start.
                mAnimatorRel.setVisibility(View.VISIBLE);
                startLaunchAnimations();
            }
        }
    }

    private void startLaunchAnimations() {

        // The three animations start together in one callback, 150 ms after the call; the first
        // one to end triggers playScaleAnimation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Animation rocketAnimation;
                View rocket = findViewById(R.id.rocket);

                //动画效果
                rocketAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rocket);
                rocketAnimation.setAnimationListener(new LaunchAnimationListener(rocket));
                rocket.startAnimation(rocketAnimation);

                //云层
                Animation cloudAnimation;
                View cloud = findViewById(R.id.cloud);
                //动画效果
                cloudAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cloud);
                cloudAnimation.setAnimationListener(new LaunchAnimationListener(cloud));
                cloud.startAnimation(cloudAnimation);


                Animation launcherAnimation;
                View launcher = findViewById(R.id.launcher);
                //动画效果
                launcherAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.launcher);

                launcherAnimation.setAnimationListener(new LaunchAnimationListener(launcher));

                launcher.startAnimation(launcherAnimation);
            }
        }, 150);
    }

    /**
     * One instance per launch view; it shows its view when the animation starts and hides it when
     * the animation ends.
     */
    public class LaunchAnimationListener implements Animation.AnimationListener {
        private View animatedView;

        public LaunchAnimationListener(View view) {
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
            if (animatedView != null) {
                animatedView.setVisibility(View.GONE);
            }
            // The first of the three launch animations to end moves on, once.
            if (mAnimatorRel.getVisibility() == View.VISIBLE) {
                mAnimatorRel.setVisibility(View.GONE);

                playScaleAnimation();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Scales mImgComplete from 0 to 2.5 times its size, linearly over 1000 ms. When it ends,
     * either the interstitial branch runs or playMoveAnimation runs directly. The ad listener's
     * onAdClosed() also calls playMoveAnimation, so the move step is reached on both branches.
     */
    private void playScaleAnimation() {
        // The container holding mImgComplete must be visible, or the scale would run on an unseen
        // view.
        mAnimatorRelAfter.setVisibility(View.VISIBLE);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mImgComplete, "scaleX", 0.0f, 2.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mImgComplete, "scaleY", 0.0f, 2.5f);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.setDuration(1000);  //设置动画时间
        animatorSet.setInterpolator(new LinearInterpolator()); //设置插值器
        animatorSet.playTogether(scaleX, scaleY); //设置动画
        animatorSet.start();
        // The listener is added after start(), which still works because the set runs over a later
        // second; isLoaded is checked only when the scale ends, so an ad that finishes loading
        // after that moment is not shown.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else {
                    playMoveAnimation();
                }
            }
        });
    }

    /**
     * Public and reached from two places: the scale end when no interstitial is ready, and the
     * interstitial's onAdClosed.
     */
    public void playMoveAnimation() {
        // Both positions are layout offsets summed up the view tree; they ignore the current scale
        // and translation, so the move is measured from the image's unscaled layout spot.
        int left_start = getAbsoluteLeft(mImgComplete);
        int top_start = getAbsoluteTop(mImgComplete);

        int left_end = getAbsoluteLeft(mImgLast);
        int top_end = getAbsoluteTop(mImgLast);

        ObjectAnimator scaleX_anim = ObjectAnimator.ofFloat(mImgComplete, "scaleX", 2.5f, 1f);
        ObjectAnimator scaleY_anim = ObjectAnimator.ofFloat(mImgComplete, "scaleY", 2.5f, 1f);
        // The translation is the difference of the two positions: with mImgComplete at 300 and
        // mImgLast at 40, translationX goes from 0 to -260.
        ObjectAnimator moveX_anim = ObjectAnimator.ofFloat(mImgComplete, "translationX", 0f, left_end - left_start);
        ObjectAnimator moveY_anim = ObjectAnimator.ofFloat(mImgComplete, "translationY", 0, top_end - top_start);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.setDuration(1000);  //设置动画时间
        animatorSet.setInterpolator(new LinearInterpolator()); //设置插值器
        animatorSet.playTogether(moveX_anim, moveY_anim, scaleX_anim, scaleY_anim); //设置动画
        animatorSet.start();

        // The tips are hidden as soon as the move starts, not when it ends.
        mCompleteTip.setVisibility(View.GONE);
        mCompleteTip1.setVisibility(View.GONE);
        mTvFree.setVisibility(View.GONE);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showFinalState();
            }
        });
    }

    /**
     * The toolbar becomes the action bar only at this point, so the up arrow appears only after
     * the animations finish.
     */
    private void showFinalState() {
        mLinLast.setVisibility(View.VISIBLE);
        mAnimatorRelAfter.setVisibility(View.GONE);
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setNavigationIcon(R.drawable.icon_back);
        }
        if (this.alreadyComplete) {
            // Already complete gives the plain tip; otherwise complete_tip1 is a format string
            // filled with count, e.g. 3 is put into the string in place of its placeholder.
            mLastTvTip.setText(getString(R.string.complete_tip));
        } else {

            mLastTvTip.setText(String.format(getResources().getString(R.string.complete_tip1), count));
        }

        // The native ad was requested into this container in onCreate, but it becomes visible only
        // now.
        mAdContainer.setVisibility(View.VISIBLE);
    }

    // Sums the left offsets of the view and its ancestors, up to the top-level view.
    private int getAbsoluteLeft(View myView) {
        int left = 0;
        // The loop stops once the parent is not a View, so the offset of the top-level view itself
        // is not added. For example, an image at left 20 inside a parent at left 100 gives 120.
        for (; myView.getParent() instanceof View; myView = (View) myView.getParent()) {
            left += myView.getLeft();
        }
        return left;
    }


    // Sums the top offsets of the view and its ancestors, up to the top-level view.
    private int getAbsoluteTop(View myView) {
        int top = 0;
        // Same walk as getAbsoluteLeft, but it adds getTop values: top 15 inside a parent at top
        // 200 gives 215.
        for (; myView.getParent() instanceof View; myView = (View) myView.getParent()) {
            top += myView.getTop();
        }
        return top;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, so the up arrow also finishes this activity and opens
        // MainActivity; the result of super is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity first, and then MainActivity is started on top.
        startActivity(new Intent(this, MainActivity.class));
    }


    private void loadInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener's onAdClosed() resumes the sequence at playMoveAnimation.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                playMoveAnimation();
            }

        });
    }


    private void loadNativeAd() {
        // Both callbacks are empty, so the ad's success or failure never changes the screen; the
        // ad goes into mAdContainer, which stays hidden until showFinalState.
        new NativeAdWithLayoutLoader().loadNativeAd(this, AdConfig.nativeAdUnitId, mAdContainer, R.layout.admob_native_splash, new AdCallback() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdError(int code) {
            }
        });
    }

}
