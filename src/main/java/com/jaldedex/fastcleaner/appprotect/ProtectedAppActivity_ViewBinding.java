/*
 * Binds a ProtectedAppActivity instance to views found under a source view. The constructor looks
 * up the icon, title, bar layout, progress bar, recycler, add button and empty-state tip by id and
 * type. It stores each of them on the target. The icon, title and add button also get debounced
 * click listeners that call the target's onViewClicked, which tells them apart by view id. unbind
 * clears all seven fields and detaches the three listeners through the views kept here. A second
 * call throws IllegalStateException because the target reference is nulled first.
 */
package com.jaldedex.fastcleaner.appprotect;

import android.support.design.widget.FloatingActionButton;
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
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class ProtectedAppActivity_ViewBinding implements Unbinder {
  private ProtectedAppActivity target;

  private View viewBarIcon;

  private View viewBarTitle;

  /**
   * Holds the add button view so its listener can be detached in unbind after the target field is
   * null.
   */
  private View viewFloatAppAdd;

  public ProtectedAppActivity_ViewBinding(ProtectedAppActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
    target.mBarIcon = Utils.castView(view, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    viewBarIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title, "field 'mBarTitle' and method 'onViewClicked'");
    target.mBarTitle = Utils.castView(view, R.id.bar_title, "field 'mBarTitle'", TextView.class);
    viewBarTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    target.mProProgress = Utils.findRequiredViewAsType(source, R.id.pro_progress, "field 'mProProgress'", CircleProgressBar.class);
    target.mProRecycle = Utils.findRequiredViewAsType(source, R.id.pro_recycle, "field 'mProRecycle'", RecyclerView.class);
    // The add button is found as a plain View, then cast, so the same reference can be kept for
    // the listener and stored on the target.
    view = Utils.findRequiredView(source, R.id.float_app_add, "field 'mFloatAppAdd' and method 'onViewClicked'");
    target.mFloatAppAdd = Utils.castView(view, R.id.float_app_add, "field 'mFloatAppAdd'", FloatingActionButton.class);
    viewFloatAppAdd = view;
    // A debounced listener keeps a rapid double tap from starting AllappListctivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mNoAppTip = Utils.findRequiredViewAsType(source, R.id.No_AppTip, "field 'mNoAppTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProtectedAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before clearing fields makes a repeat unbind fail at the check rather than touching
    // the views again.
    this.target = null;

    target.mBarIcon = null;
    target.mBarTitle = null;
    target.mBarLayout = null;
    target.mProProgress = null;
    target.mProRecycle = null;
    target.mFloatAppAdd = null;
    target.mNoAppTip = null;

    viewBarIcon.setOnClickListener(null);
    viewBarIcon = null;
    viewBarTitle.setOnClickListener(null);
    viewBarTitle = null;
    // All three listeners are detached, matching the three set in the constructor.
    viewFloatAppAdd.setOnClickListener(null);
    viewFloatAppAdd = null;
  }
}
