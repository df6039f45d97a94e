/*
 * Screen with two tabs, user apps and system apps, each an AppManagerFragment built with index 0
 * or 1. For the activity's lifetime a PackageChangeReceiver listens for packages being added,
 * removed or replaced; it is registered in onCreate and unregistered in onDestroy. A native ad is
 * loaded into a container that becomes visible only when the ad is ready. Tapping the back icon or
 * the title closes the screen.
 */
package com.jaldedex.fastcleaner.appmanager;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.ads.AdCallback;
import com.jaldedex.fastcleaner.ads.AdConfig;
import com.jaldedex.fastcleaner.ads.NativeAdLoader;
import com.jaldedex.fastcleaner.view.PackageChangeReceiver;

public class AppManager extends BaseActivity {

    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    PackageChangeReceiver packageReceiver;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;

    NativeAdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        // Must come after setContentView and before setupTabs and loadAd, since both use the bound
        // views.
        ButterKnife.bind(this);

        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.app_manager);

        setupTabs();


        packageReceiver = new PackageChangeReceiver();
        // Package broadcasts carry a package: URI, so the filter needs the matching data scheme
        // added below or it would receive none of them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
        // Registered here and unregistered in onDestroy, so each activity instance registers
        // exactly once; unregistering a receiver that was never registered throws, so the two
        // calls must move together.
        registerReceiver(packageReceiver, intentFilter);

        loadAd();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(packageReceiver);
    }

    private void setupTabs() {
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager.setAdapter(new AppManagerPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager takes the tab count and titles from the adapter's getCount and
        // getPageTitle, and keeps tab selection and page swipes in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.bar_icon, R.id.bar_title})
    public void onViewClicked(View view) {
        // Both ids lead to finish, so either part of the title bar works as a back button.
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadAd() {
        adLoader = new NativeAdLoader();
        // The container becomes visible only in onAdReady; onAdError does nothing, so on failure
        // the container keeps the visibility the layout gave it.
        adLoader.loadNativeAd(this, AdConfig.bannerAdUnitId, adContainer, new AdCallback() {
            @Override
            public void onAdReady() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdError(int errno) {
            }
        });
    }

    /**
     * Maps pager positions to fragments and tab titles. FragmentPagerAdapter calls getItem only
     * when the fragment for a position is not already held by the fragment manager, so each page's
     * fragment is normally built once and then reused.
     */
    private class AppManagerPagerAdapter extends FragmentPagerAdapter {
        AppManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 gets a fragment with index 0 and every other position gets index 1;
            // getCount limits positions to 0 and 1.
            if (i == 0) {
                return new AppManagerFragment(AppManager.this, 0);
            }
            return new AppManagerFragment(AppManager.this, 1);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Titles follow the same split as getItem: 0 gives the user-app string, and any other
            // position gives the system-app string.
            if (i == 0) {
                return getResources().getString(R.string.user_app);
            }
            return getResources().getString(R.string.sys_app);
        }

        @Override
        public int getCount() {
            // Raising this count needs new cases in getItem and getPageTitle, which otherwise send
            // every extra position to the system-app page.
            return 2;
        }
    }
}
