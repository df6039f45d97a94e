/*
 * Shows a result screen: count fills in from the intent, and for type 1 a hibernated label is
 * added, while a large image scales up from nothing. When that first animation ends, a loaded
 * interstitial is shown and its close callback runs playEndAnimation; if no interstitial is
 * loaded, playEndAnimation runs at once. That second animation shrinks the image and moves it onto
 * mImgLast, then reveals the tip, toolbar, last row and ad container. A native ad loads into the
 * container in parallel, and leaving through the toolbar's home button or back opens MainActivity.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldedex.fastcleaner.MainActivity;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.ads.AdCallback;
import com.jaldedex.fastcleaner.ads.AdConfig;
import com.jaldedex.fastcleaner.ads.InterstitialAdHelper;
import com.jaldedex.fastcleaner.ads.NativeAdWithLayoutLoader;
import com.jaldedex.fastcleaner.util.AppUtils;

public class CompleteLastActivity extends AppCompatActivity {

    /**
     * Created in initAds; its close listener continues the sequence into playEndAnimation.
     */
    InterstitialAdHelper splashAdHelper;

    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.complete_tip)
    TextView mTvTip;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;
    @BindView(R.id.img_big_start)
    ImageView mImgStart;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rel_start)
    RelativeLayout mRelStart;
    @BindView(R.id.img_last)
    ImageView mImgLast;
    @BindView(R.id.lin_last)
    LinearLayout mLinLast;

    /**
     * Read from the launch intent; both stay 0 when the extras are absent.
     */
    int type = 0;
    int count = 0;

    /**
     * Puts count and type into the intent as extras, which onCreate reads back; no NEW_TASK flag
     * is added, so the context must be able to start activities on its own.
     */
    public static void launch(Context context, int count, int type) {
        Intent intent = new Intent(context, CompleteLastActivity.class);
        intent.putExtra("count", count);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_complete);
        // Binding has to happen before playStartAnimation, which animates the bound mImgStart.
        ButterKnife.bind(this);
        // Loading starts before the start animation, giving the ad the 1000 ms animation time
        // before isLoaded is checked.
        initAds();
        playStartAnimation();

        if (getIntent() != null) {
            count = getIntent().getIntExtra("count", 0);
            type = getIntent().getIntExtra("type", 0);
            // complete_count is used as a format string with count as its only argument; for type
            // 1 the tip repeats that text followed by the hibernated label.
            mTvCount.setText(String.format(getResources().getString(R.string.complete_count), count));
            if (type == 1) {
                mTvType.setText(getString(R.string.hibernated));
                mTvTip.setText(String.format(getResources().getString(R.string.complete_count), count) + " " + getString(R.string.hibernated));
            }
        }
        setupToolbar();

        loadNativeAd();
    }


    private void initAds() {
        splashAdHelper = new InterstitialAdHelper();
        splashAdHelper.loadInterstitial(this, new InterstitialAdHelper.InterstitialCloseListener() {
            @Override
            public void onAdClosed() {
                playEndAnimation();
            }
        });

    }

    private void playStartAnimation() {
        // Both axes grow from 0 to 2.5 times size together, linearly over 1000 ms.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mImgStart,"scaleX",0.0f,2.5f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mImgStart,"scaleY",0.0f,2.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(objectAnimatorX,objectAnimatorY);
        animatorSet.start();
        // Adding the listener after start still works, because onAnimationEnd only fires once the
        // 1000 ms run is over.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Show the interstitial first if ready; its close callback continues the animation
                if(splashAdHelper.isLoaded()) {
                    splashAdHelper.show();
                } else {
                    playEndAnimation();
                }
            }
        });
    }

    public void playEndAnimation(){
        // The gap between the two views' measured left and top positions becomes the translation;
        // for example, start left 100 and end left 40 move translationX from 0 to -60.
        int startViewX = AppUtils.getViewTotalLeft(mImgStart);
        int startViewY = AppUtils.getViewTotalTop(mImgStart);
        int endViewX = AppUtils.getViewTotalLeft(mImgLast);
        int endViewY = AppUtils.getViewTotalTop(mImgLast);

        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mImgStart,"scaleX",2.5f,1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mImgStart,"scaleY",2.5f,1.0f);
        ObjectAnimator objectAnimatorMoveX = ObjectAnimator.ofFloat(mImgStart,"translationX",0,endViewX - startViewX);
        ObjectAnimator objectAnimatorMoveY = ObjectAnimator.ofFloat(mImgStart,"translationY",0,endViewY - startViewY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(objectAnimatorMoveX,objectAnimatorMoveY,objectAnimatorX,objectAnimatorY);
        animatorSet.start();

        // The text swap happens when the move starts, while the final layout waits for the
        // animation end.
        mTvCount.setVisibility(View.GONE);
        mTvType.setVisibility(View.GONE);
        mTvTip.setVisibility(View.VISIBLE);
        mToolBar.setVisibility(View.VISIBLE);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLinLast.setVisibility(View.VISIBLE);
                mImgLast.setVisibility(View.VISIBLE);
                mRelStart.setBackgroundColor(View.GONE);
                mAdContainer.setVisibility(View.VISIBLE);
            }
        });

    }

    private void loadNativeAd() {
        NativeAdWithLayoutLoader adLoader = new NativeAdWithLayoutLoader();
        adLoader.loadNativeAd(this,
                AdConfig.nativeAdUnitId,
                mAdContainer,
                R.layout.admob_native_splash,
                new AdCallback() {
                    @Override
                    public void onAdReady() {
                        // Only checks whether the screen is finishing; making mAdContainer visible
                        // is left to playEndAnimation's end.
                        if (CompleteLastActivity.this.isFinishing()) return;
                    }

                    @Override
                    public void onAdError(int errorCode) {
                    }
                });
    }

    private void setupToolbar() {
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Replaces the default up arrow with the app's back icon.
            mToolBar.setNavigationIcon(R.drawable.icon_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens MainActivity, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, MainActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, and MainActivity is then started.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }
}
