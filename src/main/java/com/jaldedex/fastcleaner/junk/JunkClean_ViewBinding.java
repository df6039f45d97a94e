/*
 * Wires the activity's views and click handlers for ButterKnife. The constructor looks up each
 * bound id in the source view, casts it into the matching JunkClean field, and attaches debounced
 * listeners on four views, keeping those views so unbind can detach them. unbind clears every
 * field and listener, and it can run only once.
 */
package com.jaldedex.fastcleaner.junk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class JunkClean_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private JunkClean target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View cleanView;
  private View barIconView;
  private View barTitleView;
  private View barLayoutView;

  /**
   * A missing id or a wrong view type fails here, and the description string names the field and
   * method in the error.
   */
  public JunkClean_ViewBinding(final JunkClean target, View source) {
    this.target = target;

    View view;
    target.mJunkRecyclerView = Utils.findRequiredViewAsType(source, R.id.junk_recycler_view, "field 'mJunkRecyclerView'", RecyclerView.class);
    // findRequiredView followed by castView is used where the raw View is also needed for the
    // listener.
    view = Utils.findRequiredView(source, R.id.clean, "field 'mClean' and method 'onViewClicked'");
    target.mClean = Utils.castView(view, R.id.clean, "field 'mClean'", LinearLayout.class);
    cleanView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on clean does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onMBarIconClicked'");
    target.mBarIcon = Utils.castView(view, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBarIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title, "field 'mBarTitle' and method 'onMBarTitleClicked'");
    target.mBarTitle = Utils.castView(view, R.id.bar_title, "field 'mBarTitle'", TextView.class);
    barTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBarTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_layout, "field 'mBarLayout' and method 'onMBarLayoutClicked'");
    target.mBarLayout = Utils.castView(view, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    barLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBarLayoutClicked();
      }
    });
    // Views without handlers are looked up and cast in a single call.
    target.mLoadingSize = Utils.findRequiredViewAsType(source, R.id.loading_size, "field 'mLoadingSize'", TextView.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mScanLayout = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'mScanLayout'", LinearLayout.class);
    target.radarScan = Utils.findRequiredViewAsType(source, R.id.radar_scan, "field 'radarScan'", ImageView.class);
    target.rotationRl = Utils.findRequiredViewAsType(source, R.id.rotation_rl, "field 'rotationRl'", RelativeLayout.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.totalJunk = Utils.findRequiredViewAsType(source, R.id.total_junk, "field 'totalJunk'", LinearLayout.class);
    target.mCurrentRem = Utils.findRequiredViewAsType(source, R.id.CurrentRem, "field 'mCurrentRem'", TextView.class);
    target.mLlCurrentMem = Utils.findRequiredViewAsType(source, R.id.ll_current_mem, "field 'mLlCurrentMem'", LinearLayout.class);
    target.mCleanBanner = Utils.findRequiredViewAsType(source, R.id.clean_banner, "field 'mCleanBanner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JunkClean target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.mJunkRecyclerView = null;
    target.mClean = null;
    target.mBarIcon = null;
    target.mBarTitle = null;
    target.mBarLayout = null;
    target.mLoadingSize = null;
    target.mLoadingText = null;
    target.mLoadingLayout = null;
    target.mScanLayout = null;
    target.radarScan = null;
    target.rotationRl = null;
    target.unit = null;
    target.totalJunk = null;
    target.mCurrentRem = null;
    target.mLlCurrentMem = null;
    target.mCleanBanner = null;

    // Listeners are removed through the stored views, since the target's fields are already null
    // by this point.
    cleanView.setOnClickListener(null);
    cleanView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
    barTitleView.setOnClickListener(null);
    barTitleView = null;
    barLayoutView.setOnClickListener(null);
    barLayoutView = null;
  }
}
