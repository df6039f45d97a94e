/*
 * ButterKnife binding for MainActivity. The constructor looks up every @BindView field in the
 * given root view and attaches a debounced click listener to each clickable view, and every
 * listener forwards to onViewClicked. The clickable views are also kept in this object so that
 * unbind can detach their listeners. unbind clears every field it set on the activity and throws
 * if called a second time, so each binding must be unbound at most once.
 */
package com.jaldedex.fastcleaner;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.view.NewView.CircleProgressBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  private MainActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Views bound without a
   * click handler (bar title, drawer, gauges) need no such reference.
   */
  private View barIconView;

  private View phoneBoostView;

  private View junkCleanView;

  private View appManageView;

  private View cpuCoolerView;

  private View adWallView;

  private View navPhoneInfoView;

  private View navRateUsView;

  private View navSettingView;

  private View navAppLockerView;

  private View navAppManagerView;

  /**
   * Reached through ButterKnife.bind(this) in MainActivity.onCreate. That call comes after
   * setContentView, so every id below is already in the view hierarchy.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so a layout without one
    // of these views fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
    // castView checks the view's class, and its error message names the field if the class is
    // wrong.
    target.mBarIcon = Utils.castView(view, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    barIconView = view;
    // DebouncingOnClickListener drops further clicks posted in the same frame across all such
    // listeners, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call.
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'mBarTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_boost, "field 'mPhoneBoost' and method 'onViewClicked'");
    target.mPhoneBoost = Utils.castView(view, R.id.phone_boost, "field 'mPhoneBoost'", RelativeLayout.class);
    phoneBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.junk_clean, "field 'mJunkClean' and method 'onViewClicked'");
    target.mJunkClean = Utils.castView(view, R.id.junk_clean, "field 'mJunkClean'", RelativeLayout.class);
    junkCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_manage, "field 'mAppManage' and method 'onViewClicked'");
    target.mAppManage = Utils.castView(view, R.id.app_manage, "field 'mAppManage'", RelativeLayout.class);
    appManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cpu_cooler, "field 'mCpuCooler' and method 'onViewClicked'");
    target.mCpuCooler = Utils.castView(view, R.id.cpu_cooler, "field 'mCpuCooler'", RelativeLayout.class);
    cpuCoolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_wall, "field 'mAdWall' and method 'onViewClicked'");
    target.mAdWall = Utils.castView(view, R.id.ad_wall, "field 'mAdWall'", ImageView.class);
    adWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.nav_phone_info, "field 'mNavPhoneInfo' and method 'onViewClicked'");
    target.mNavPhoneInfo = Utils.castView(view, R.id.nav_phone_info, "field 'mNavPhoneInfo'", RelativeLayout.class);
    navPhoneInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_rate_us, "field 'mNavRateUs' and method 'onViewClicked'");
    target.mNavRateUs = Utils.castView(view, R.id.nav_rate_us, "field 'mNavRateUs'", RelativeLayout.class);
    navRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_setting, "field 'mNavSetting' and method 'onViewClicked'");
    target.mNavSetting = Utils.castView(view, R.id.nav_setting, "field 'mNavSetting'", RelativeLayout.class);
    navSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_app_locker, "field 'mNavAppLocker' and method 'onViewClicked'");
    target.mNavAppLocker = Utils.castView(view, R.id.nav_app_locker, "field 'mNavAppLocker'", RelativeLayout.class);
    navAppLockerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_app_manager, "field 'mNavAppManager' and method 'onViewClicked'");
    target.mNavAppManager = Utils.castView(view, R.id.nav_app_manager, "field 'mNavAppManager'", RelativeLayout.class);
    navAppManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three gauges take no clicks; MainActivity only sets their progress and bottom text.
    target.mArcProgressCpu = Utils.findRequiredViewAsType(source, R.id.arc_progress_cpu, "field 'mArcProgressCpu'", CircleProgressBar.class);
    target.mArcProgressMem = Utils.findRequiredViewAsType(source, R.id.arc_progress_mem, "field 'mArcProgressMem'", CircleProgressBar.class);
    target.mArcProgressRam = Utils.findRequiredViewAsType(source, R.id.arc_progress_ram, "field 'mArcProgressRam'", CircleProgressBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIcon = null;
    target.mBarTitle = null;
    target.mPhoneBoost = null;
    target.mJunkClean = null;
    target.mAppManage = null;
    target.mCpuCooler = null;
    target.mAdWall = null;
    target.mDrawer = null;
    target.mNavPhoneInfo = null;
    target.mNavRateUs = null;
    target.mNavSetting = null;
    target.mNavAppLocker = null;
    target.mNavAppManager = null;
    target.mArcProgressCpu = null;
    target.mArcProgressMem = null;
    target.mArcProgressRam = null;

    // Listeners are removed through the kept references, because the activity's fields have just
    // been set to null.
    barIconView.setOnClickListener(null);
    barIconView = null;
    phoneBoostView.setOnClickListener(null);
    phoneBoostView = null;
    junkCleanView.setOnClickListener(null);
    junkCleanView = null;
    appManageView.setOnClickListener(null);
    appManageView = null;
    cpuCoolerView.setOnClickListener(null);
    cpuCoolerView = null;
    adWallView.setOnClickListener(null);
    adWallView = null;
    navPhoneInfoView.setOnClickListener(null);
    navPhoneInfoView = null;
    navRateUsView.setOnClickListener(null);
    navRateUsView = null;
    navSettingView.setOnClickListener(null);
    navSettingView = null;
    navAppLockerView.setOnClickListener(null);
    navAppLockerView = null;
    navAppManagerView.setOnClickListener(null);
    navAppManagerView = null;
  }
}
