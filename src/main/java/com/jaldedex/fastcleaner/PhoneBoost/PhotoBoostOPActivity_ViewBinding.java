/*
 * Wires four view fields and two click targets of PhotoBoostOPActivity from a root view, and
 * unbind undoes it. btn_boost_apps is found once and serves both as mBoostBtn and as a click
 * source; protect_app gets only a click listener and no field. Both clicks reach onViewClicked
 * through DebouncingOnClickListener, which ignores clicks that come in quick succession. The two
 * views are kept so unbind can detach their listeners.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class PhotoBoostOPActivity_ViewBinding implements Unbinder {
  private PhotoBoostOPActivity target;

  private View boostAppsView;

  private View protectAppView;

  public PhotoBoostOPActivity_ViewBinding(final PhotoBoostOPActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_app, "field 'mRv'", RecyclerView.class);
    // findRequiredView then castView, so one lookup yields both the typed field and the listener
    // target; the description names both for the failure message.
    view = Utils.findRequiredView(source, R.id.btn_boost_apps, "field 'mBoostBtn' and method 'onViewClicked'");
    target.mBoostBtn = Utils.castView(view, R.id.btn_boost_apps, "field 'mBoostBtn'", Button.class);
    boostAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mAppCount = Utils.findRequiredViewAsType(source, R.id.app_count, "field 'mAppCount'", TextView.class);
    // Only the method is named, since this view has no field.
    view = Utils.findRequiredView(source, R.id.protect_app, "method 'onViewClicked'");
    protectAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoBoostOPActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mBoostBtn = null;
    target.mToolBar = null;
    target.mAppCount = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    boostAppsView.setOnClickListener(null);
    boostAppsView = null;
    protectAppView.setOnClickListener(null);
    protectAppView = null;
  }
}
