/*
 * Connects PhoneInfoActivity to its inflated layout. The constructor finds each view by id, casts
 * it to the field's type and assigns it into the activity, and it hooks the title-bar icon and
 * title to the activity's onViewClicked. unbind reverses this: it clears the activity's view
 * fields and detaches the two click listeners, and it may run only once per binding.
 */
package com.jaldedex.fastcleaner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhoneInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private PhoneInfoActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners later.
   */
  private View barIconView;
  private View barTitleView;

  public PhoneInfoActivity_ViewBinding(PhoneInfoActivity target, View view) {
    this.target = target;

    View view1;
    // The description string names the field and the method, so a missing id produces an error
    // that says which binding failed.
    view1 = Utils.findRequiredView(view, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
    target.mBarIcon = Utils.castView(view1, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    barIconView = view1;
    // The debouncing listener accepts a click and then ignores further clicks on any debounced
    // view until the main thread runs a posted reset. As a result, a quick double tap calls
    // onViewClicked only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.bar_title, "field 'mBarTitle' and method 'onViewClicked'");
    target.mBarTitle = Utils.castView(view1, R.id.bar_title, "field 'mBarTitle'", TextView.class);
    barTitleView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in a single call.
    target.mBarLayout = Utils.findRequiredViewAsType(view, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    target.mInfoModelName = Utils.findRequiredViewAsType(view, R.id.info_model_name, "field 'mInfoModelName'", TextView.class);
    target.mInfoCPUName = Utils.findRequiredViewAsType(view, R.id.info_CPU_name, "field 'mInfoCPUName'", TextView.class);
    target.mInfoScreenSize = Utils.findRequiredViewAsType(view, R.id.info_screen_size, "field 'mInfoScreenSize'", TextView.class);
    target.mInfoRAMSize = Utils.findRequiredViewAsType(view, R.id.info_RAM_size, "field 'mInfoRAMSize'", TextView.class);
    target.mInfoStorageSize = Utils.findRequiredViewAsType(view, R.id.info_Storage_size, "field 'mInfoStorageSize'", TextView.class);
    target.mInfoResolutionSize = Utils.findRequiredViewAsType(view, R.id.info_Resolution_size, "field 'mInfoResolutionSize'", TextView.class);
    target.mInfoAndroidVersion = Utils.findRequiredViewAsType(view, R.id.info_android_version, "field 'mInfoAndroidVersion'", TextView.class);
    target.mCpuModel = Utils.findRequiredViewAsType(view, R.id.cpu_model, "field 'mCpuModel'", TextView.class);
    target.mCpuCores = Utils.findRequiredViewAsType(view, R.id.cpu_cores, "field 'mCpuCores'", TextView.class);
    target.mCpuClockRange = Utils.findRequiredViewAsType(view, R.id.cpu_clock_range, "field 'mCpuClockRange'", TextView.class);
    target.mBatteryHealth = Utils.findRequiredViewAsType(view, R.id.battery_health, "field 'mBatteryHealth'", TextView.class);
    target.mBatteryCurrent = Utils.findRequiredViewAsType(view, R.id.battery_current, "field 'mBatteryCurrent'", TextView.class);
    target.mBatteryTotal = Utils.findRequiredViewAsType(view, R.id.battery_total, "field 'mBatteryTotal'", TextView.class);
    target.mBatteryVoltage = Utils.findRequiredViewAsType(view, R.id.battery_voltage, "field 'mBatteryVoltage'", TextView.class);
    target.mBatteryTemperature = Utils.findRequiredViewAsType(view, R.id.battery_temperature, "field 'mBatteryTemperature'", TextView.class);
    target.mCpuCurrentClock = Utils.findRequiredViewAsType(view, R.id.cpu_current_clock, "field 'mCpuCurrentClock'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneInfoActivity target = this.target;
    // A second unbind throws here because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the activity no longer holds references to views of a layout it
    // has finished with.
    target.mBarIcon = null;
    target.mBarTitle = null;
    target.mBarLayout = null;
    target.mInfoModelName = null;
    target.mInfoCPUName = null;
    target.mInfoScreenSize = null;
    target.mInfoRAMSize = null;
    target.mInfoStorageSize = null;
    target.mInfoResolutionSize = null;
    target.mInfoAndroidVersion = null;
    target.mCpuModel = null;
    target.mCpuCores = null;
    target.mCpuClockRange = null;
    target.mBatteryHealth = null;
    target.mBatteryCurrent = null;
    target.mBatteryTotal = null;
    target.mBatteryVoltage = null;
    target.mBatteryTemperature = null;
    target.mCpuCurrentClock = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    barIconView.setOnClickListener(null);
    barIconView = null;
    barTitleView.setOnClickListener(null);
    barTitleView = null;
  }
}
