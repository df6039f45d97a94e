/*
 * Wires BatteryActivity's fields to the views of an inflated layout and routes four clickable
 * views to its onViewClicked, then undoes it all in unbind. The constructor looks up each id under
 * source; a missing view or one of the wrong type fails at once, with the field named in the
 * message. The clickable views are also kept here so that unbind can detach their listeners.
 * unbind may run only once, since it clears target first and a second call throws.
 */
package com.jaldedex.fastcleaner.batterysave;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.view.BatterySaveDemo;
import com.jaldedex.fastcleaner.view.NewView.CircleProgressBar;

public class BatteryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BatteryActivity target;

  /**
   * This and the three fields below are kept only so unbind can remove their click listeners.
   */
  private View barIconView;

  private View cleanUpView;

  private View barTitleView;

  private View optimezeNowView;

  /**
   * Every lookup in here must succeed, so the layout has to contain all of these ids with the
   * declared view types.
   */
  public BatteryActivity_ViewBinding(final BatteryActivity target, View source) {
    this.target = target;

    View view;
    // Views that also get a listener are fetched with findRequiredView and cast separately, so the
    // same View can be stored for unbind; plain fields use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
    target.mBarIcon = Utils.castView(view, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    barIconView = view;
    // The debouncing listener collapses rapid repeated clicks into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title, "field 'mBarTitle' and method 'onViewClicked'");
    target.mBarTitle = Utils.castView(view, R.id.bar_title, "field 'mBarTitle'", TextView.class);
    barTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    target.mArcBattery = Utils.findRequiredViewAsType(source, R.id.arc_battery, "field 'mArcBattery'", CircleProgressBar.class);
    target.mBatteryHealth = Utils.findRequiredViewAsType(source, R.id.battery_health, "field 'mBatteryHealth'", TextView.class);
    target.mTemp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'mTemp'", TextView.class);
    target.mBatteryLevel = Utils.findRequiredViewAsType(source, R.id.battery_level, "field 'mBatteryLevel'", TextView.class);
    target.mBatteryStatus = Utils.findRequiredViewAsType(source, R.id.battery_status, "field 'mBatteryStatus'", TextView.class);
    target.mBatteryVoltage = Utils.findRequiredViewAsType(source, R.id.battery_voltage, "field 'mBatteryVoltage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.optimeze_now, "field 'mOptimezeNow' and method 'onViewClicked'");
    target.mOptimezeNow = Utils.castView(view, R.id.optimeze_now, "field 'mOptimezeNow'", LinearLayout.class);
    optimezeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_up, "field 'mCleanUp' and method 'onViewClicked'");
    target.mCleanUp = Utils.castView(view, R.id.clean_up, "field 'mCleanUp'", LinearLayout.class);
    cleanUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBatterysave = Utils.findRequiredViewAsType(source, R.id.batterysave, "field 'mBatterysave'", BatterySaveDemo.class);
    target.mBatBefore = Utils.findRequiredViewAsType(source, R.id.bat_before, "field 'mBatBefore'", LinearLayout.class);
    target.mComLl = Utils.findRequiredViewAsType(source, R.id.com_ll, "field 'mComLl'", LinearLayout.class);
    target.mBatAfter = Utils.findRequiredViewAsType(source, R.id.bat_after, "field 'mBatAfter'", RelativeLayout.class);
    target.mOptimezeCom = Utils.findRequiredViewAsType(source, R.id.optimeze_com, "field 'mOptimezeCom'", ImageView.class);
    target.mAdLl = Utils.findRequiredViewAsType(source, R.id.ad_ll, "field 'mAdLl'", LinearLayout.class);
    target.mNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'mNativeAdContainer'", LinearLayout.class);
  }

  /**
   * Reading target into a local and nulling the field first makes any later call fail with the
   * exception above.
   */
  @Override
  public void unbind() {
    BatteryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIcon = null;
    target.mBarTitle = null;
    target.mBarLayout = null;
    target.mArcBattery = null;
    target.mBatteryHealth = null;
    target.mTemp = null;
    target.mBatteryLevel = null;
    target.mBatteryStatus = null;
    target.mBatteryVoltage = null;
    target.mOptimezeNow = null;
    target.mCleanUp = null;
    target.mBatterysave = null;
    target.mBatBefore = null;
    target.mComLl = null;
    target.mBatAfter = null;
    target.mOptimezeCom = null;
    target.mAdLl = null;
    target.mNativeAdContainer = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // holding it after unbind.
    barIconView.setOnClickListener(null);
    barIconView = null;
    barTitleView.setOnClickListener(null);
    barTitleView = null;
    optimezeNowView.setOnClickListener(null);
    optimezeNowView = null;
    cleanUpView.setOnClickListener(null);
    cleanUpView = null;
  }
}
