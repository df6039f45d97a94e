/*
 * Binds CpucoolerActivity's layout. The constructor looks up each view in source, casts it, stores
 * it in the activity's fields, and routes clicks on the bar icon and bar title to onViewClicked.
 * unbind undoes this by nulling those fields and clearing both click listeners, and it may be
 * called only once.
 */
package com.jaldedex.fastcleaner.CpuCooler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class CpucoolerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private CpucoolerActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set here.
   */
  private View barIconView;
  private View barTitleView;

  public CpucoolerActivity_ViewBinding(final CpucoolerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and the method, when the id
    // is missing from the layout, so a broken layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
    target.mBarIcon = Utils.castView(view, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    barIconView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop runs again, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title, "field 'mBarTitle' and method 'onViewClicked'");
    target.mBarTitle = Utils.castView(view, R.id.bar_title, "field 'mBarTitle'", TextView.class);
    barTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listeners; findRequiredViewAsType throws if the view is missing or has a
    // different type.
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    target.mImgScantool = Utils.findRequiredViewAsType(source, R.id.img_scantool, "field 'mImgScantool'", ImageView.class);
    target.mFraScan = Utils.findRequiredViewAsType(source, R.id.fra_scan, "field 'mFraScan'", RelativeLayout.class);
    target.mImgCpu = Utils.findRequiredViewAsType(source, R.id.img_cpu, "field 'mImgCpu'", ImageView.class);
    target.mThird = Utils.findRequiredViewAsType(source, R.id.third, "field 'mThird'", RelativeLayout.class);
    target.mScanRl = Utils.findRequiredViewAsType(source, R.id.scan_rl, "field 'mScanRl'", RelativeLayout.class);
    target.mImageViewFan = Utils.findRequiredViewAsType(source, R.id.imageView_fan, "field 'mImageViewFan'", ImageView.class);
    target.mCoolerRl = Utils.findRequiredViewAsType(source, R.id.cooler_rl, "field 'mCoolerRl'", RelativeLayout.class);
    target.mTipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'mTipText'", TextView.class);
    target.mCpuTemp = Utils.findRequiredViewAsType(source, R.id.cpu_temp, "field 'mCpuTemp'", TextView.class);
  }

  @Override
  public void unbind() {
    CpucoolerActivity target = this.target;
    // A second unbind fails here, before touching the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIcon = null;
    target.mBarTitle = null;
    target.mBarLayout = null;
    target.mImgScantool = null;
    target.mFraScan = null;
    target.mImgCpu = null;
    target.mThird = null;
    target.mScanRl = null;
    target.mImageViewFan = null;
    target.mCoolerRl = null;
    target.mTipText = null;
    target.mCpuTemp = null;

    barIconView.setOnClickListener(null);
    barIconView = null;
    barTitleView.setOnClickListener(null);
    barTitleView = null;
  }
}
