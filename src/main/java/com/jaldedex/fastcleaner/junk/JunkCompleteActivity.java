/*
 * Shows the result screen after a clean: a bouncing logo, then a panel with either the freed size
 * or a plain done message, plus ads. Callers build the launch intent with createIntent, whose SIZE
 * and CLEAN extras onCreate reads back. ButterKnife fills the annotated views in onCreate before
 * the animation and title bar use them. Leaving by the back key or the title bar opens
 * MainActivity.
 */
package com.jaldedex.fastcleaner.junk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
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
import com.jaldedex.fastcleaner.ads.InterstitialAdManager;
import com.jaldedex.fastcleaner.ads.NativeAdWithLayoutLoader;

public class JunkCompleteActivity extends BaseActivity {
    /**
     * Bound fields are package-private because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.clean_toast)
    TextView mCleanToast;
    @BindView(R.id.cleaned_size)
    TextView mCleanedSize;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.logo_com)
    ImageView logoCom;

    @BindView(R.id.bg_com)
    LinearLayout bgCom;
    @BindView(R.id.com_after)
    LinearLayout comAfter;

    private LinearLayout adContainer;
    private NativeAdWithLayoutLoader adLoader;
    private int pendingCount = 0;

    /**
     * With isRAM true the screen shows a done message and hides the size; size is shown only when
     * isRAM is false.
     */
    public static Intent createIntent(Context context, boolean isRAM, long size) {
        Intent intent = new Intent(context, JunkCompleteActivity.class);
        intent.putExtra("SIZE", size);
        intent.putExtra("CLEAN", isRAM);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_completed);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        // The ad container has no @BindView, so it is looked up by hand.
        adContainer = findViewById(R.id.native_ad_container);

        startLogoAnimation();
        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.junk_clean);

        if (getIntent() != null) {
            boolean isRAM = false;
            // Any failure reading the extra leaves isRAM false, so the size branch runs.
            try {
                isRAM = getIntent().getBooleanExtra("CLEAN", false);
            }catch (Exception e){}
            if (isRAM) {
                mCleanedSize.setVisibility(View.GONE);
                mCleanToast.setText(getString(R.string.have_cleaned));
            } else {
                mCleanedSize.setVisibility(View.VISIBLE);
                // A missing SIZE extra is shown as 0.
                mCleanedSize.setText(SizeFormatter.formatSize(getIntent().getLongExtra("SIZE", 0)));
                Log.d("JUNK",getIntent().getLongExtra("SIZE", 0)+"");
                mCleanToast.setText(getString(R.string.junk_completed));

            }
        }

        if (AdConfig.rollPercent(100)) {
            InterstitialAdManager.getInstance(this).showIfLoaded();
        }

        loadNativeAd();

    }

    private void loadNativeAd() {
        adLoader = new NativeAdWithLayoutLoader();
        // Both callbacks are empty, so neither a loaded ad nor a failed one changes this screen.
        adLoader.loadNativeAd(this, AdConfig.nativeSecondAdUnitId, adContainer, R.layout.admob_native_splash, new AdCallback() {
            @Override
            public void onAdReady() {

            }

            @Override
            public void onAdError(int error) {

            }
        });
    }

    /**
     * Bouncing scale on the logo. When it ends, bgCom is hidden and comAfter is shown, so the
     * result panel appears only after the animation.
     */
    private void startLogoAnimation() {


        Animation animation = AnimationUtils.loadAnimation(this, R.anim.completedscale);
        BounceInterpolator interpolator = new BounceInterpolator();
        animation.setInterpolator(interpolator);

        // setAnimation only attaches the animation; it runs when the logo is next drawn.
        logoCom.setAnimation(animation);

        // The listener is added before any frame is drawn in onCreate, so the end callback still
        // fires and swaps the panels.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bgCom.setVisibility(View.GONE);
                comAfter.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.bar_icon, R.id.bar_title})
    public void onViewClicked(View view) {
        // Both title bar views lead to the same place.
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
                // Starts MainActivity without finishing this activity.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close this screen; it only opens MainActivity on
        // top of it.
        startActivity(new Intent(this, MainActivity.class));
    }
}
