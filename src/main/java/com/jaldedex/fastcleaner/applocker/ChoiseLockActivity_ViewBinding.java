/*
 * Wires ChoiseLockActivity's annotated view fields and its onViewClicked handler. The constructor
 * looks up each required view by id, casts it to the field's type and stores it in the activity.
 * It also gives the bar icon and title a debouncing click listener that forwards to onViewClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.jaldedex.fastcleaner.applocker;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class ChoiseLockActivity_ViewBinding implements Unbinder {
  private ChoiseLockActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View barIconView;

  private View barTitleView;

  public ChoiseLockActivity_ViewBinding(final ChoiseLockActivity target, View source) {
    this.target = target;

    View view;
    target.mProgress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'mProgress1'", CircleProgressBar.class);
    target.mApplistrecycle = Utils.findRequiredViewAsType(source, R.id.applistrecycle, "field 'mApplistrecycle'", RecyclerView.class);
    // One lookup serves both the mBarIcon field and the click handler; the description string
    // appears in the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
    target.mBarIcon = Utils.castView(view, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    barIconView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the first has
    // been handled, so onViewClicked cannot call finish twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title, "field 'mBarTitle' and method 'onViewClicked'");
    target.mBarTitle = Utils.castView(view, R.id.bar_title, "field 'mBarTitle'", TextView.class);
    barTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    target.mCbLock = Utils.findRequiredViewAsType(source, R.id.cb_lock, "field 'mCbLock'", SwitchCompat.class);
    target.mPasswordSetting = Utils.findRequiredViewAsType(source, R.id.password_setting, "field 'mPasswordSetting'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChoiseLockActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress1 = null;
    target.mApplistrecycle = null;
    target.mBarIcon = null;
    target.mBarTitle = null;
    target.mBarLayout = null;
    target.mCbLock = null;
    target.mPasswordSetting = null;

    // Listeners are removed as well as fields nulled, so the views no longer reference the
    // activity.
    barIconView.setOnClickListener(null);
    barIconView = null;
    barTitleView.setOnClickListener(null);
    barTitleView = null;
  }
}
