/*
 * Connects DeepCleanActivityKillService's annotated fields and onViewClicked to views found inside
 * a given root view. The constructor looks up each id, casts it and stores it in the activity. For
 * the four clickable views it also installs a click listener that forwards to onViewClicked. It
 * keeps those four views so that unbind can later null the activity's fields and detach their
 * listeners.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class DeepCleanActivityKillService_ViewBinding implements Unbinder {
  private DeepCleanActivityKillService target;

  /**
   * The four view fields are held only so unbind can remove their click listeners.
   */
  private View barIconView;

  private View barTitleView;

  private View boostView;

  private View protectedAppView;

  public DeepCleanActivityKillService_ViewBinding(final DeepCleanActivityKillService target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type; the quoted text
    // names the field in that error.
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    target.serRec = Utils.findRequiredViewAsType(source, R.id.ser_rec, "field 'serRec'", RecyclerView.class);
    // The lookup and the cast are split here because this view both fills a field and gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'barIcon' and method 'onViewClicked'");
    target.barIcon = Utils.castView(view, R.id.bar_icon, "field 'barIcon'", ImageView.class);
    barIconView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled.
    // Each click arrives at onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title, "field 'barTitle' and method 'onViewClicked'");
    target.barTitle = Utils.castView(view, R.id.bar_title, "field 'barTitle'", TextView.class);
    barTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ram = Utils.findRequiredViewAsType(source, R.id.ram, "field 'ram'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.boost, "field 'boost' and method 'onViewClicked'");
    target.boost = Utils.castView(view, R.id.boost, "field 'boost'", LinearLayout.class);
    boostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSelectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'mSelectNum'", TextView.class);
    target.mC = Utils.findRequiredViewAsType(source, R.id.c, "field 'mC'", LinearLayout.class);
    target.mCurrentRam = Utils.findRequiredViewAsType(source, R.id.CurrentRam, "field 'mCurrentRam'", TextView.class);
    target.mCbPowerMode = Utils.findRequiredViewAsType(source, R.id.cb_power_mode, "field 'mCbPowerMode'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.protected_app, "field 'mProtectedApp' and method 'onViewClicked'");
    target.mProtectedApp = Utils.castView(view, R.id.protected_app, "field 'mProtectedApp'", ImageView.class);
    protectedAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DeepCleanActivityKillService target = this.target;
    // A second call to unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLayout = null;
    target.serRec = null;
    target.barIcon = null;
    target.barTitle = null;
    target.ram = null;
    target.unit = null;
    target.boost = null;
    target.mSelectNum = null;
    target.mC = null;
    target.mCurrentRam = null;
    target.mCbPowerMode = null;
    target.mProtectedApp = null;

    // Detaching the listeners drops their references to the activity, since each one captures
    // target.
    barIconView.setOnClickListener(null);
    barIconView = null;
    barTitleView.setOnClickListener(null);
    barTitleView = null;
    boostView.setOnClickListener(null);
    boostView = null;
    protectedAppView.setOnClickListener(null);
    protectedAppView = null;
  }
}
