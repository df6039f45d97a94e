/*
 * Wires SettingActivity's fields to views in its inflated layout and sends taps on four views to
 * the activity's onViewClicked: the bar icon, the title, the whole bar and the temperature-unit
 * row. unbind clears the activity's view fields, removes those four listeners and refuses to run a
 * second time.
 */
package com.jaldedex.fastcleaner;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field for each clickable view, kept only so that unbind can detach its listener.
   */
  private View barIconView;
  private View barTitleView;
  private View barLayoutView;
  private View tempUnitView;

  public SettingActivity_ViewBinding(SettingActivity target, View view) {
    this.target = target;

    View view1;
    view1 = Utils.findRequiredView(view, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
    target.mBarIcon = Utils.castView(view1, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    barIconView = view1;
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
    // The whole bar layout is clickable too, so a tap on the bar outside the icon and title also
    // reaches onViewClicked.
    view1 = Utils.findRequiredView(view, R.id.bar_layout, "field 'mBarLayout' and method 'onViewClicked'");
    target.mBarLayout = Utils.castView(view1, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    barLayoutView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.privacyPolicy = Utils.findRequiredViewAsType(view, R.id.privacy_policy, "field 'privacyPolicy'", RelativeLayout.class);
    target.version = Utils.findRequiredViewAsType(view, R.id.version, "field 'version'", TextView.class);
    // The switches get no listener here; SettingActivity attaches its own listeners in
    // initSettings.
    target.cbSmartLock = Utils.findRequiredViewAsType(view, R.id.cb_smart_lock, "field 'cbSmartLock'", SwitchCompat.class);
    target.cbNoti = Utils.findRequiredViewAsType(view, R.id.cb_noti, "field 'cbNoti'", SwitchCompat.class);
    // The unit row is bound both as a field and as a click target, and the description names both
    // for the error raised when the view is missing.
    view1 = Utils.findRequiredView(view, R.id.temp_unit, "field 'mTempUnit' and method 'onViewClicked'");
    target.mTempUnit = Utils.castView(view1, R.id.temp_unit, "field 'mTempUnit'", RelativeLayout.class);
    tempUnitView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUnit = Utils.findRequiredViewAsType(view, R.id.unit, "field 'mUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIcon = null;
    target.mBarTitle = null;
    target.mBarLayout = null;
    target.privacyPolicy = null;
    target.version = null;
    target.cbSmartLock = null;
    target.cbNoti = null;
    target.mTempUnit = null;
    target.mUnit = null;

    // Detaching the listeners keeps the retained views from calling onViewClicked on the activity
    // after unbinding.
    barIconView.setOnClickListener(null);
    barIconView = null;
    barTitleView.setOnClickListener(null);
    barTitleView = null;
    barLayoutView.setOnClickListener(null);
    barLayoutView = null;
    tempUnitView.setOnClickListener(null);
    tempUnitView = null;
  }
}
