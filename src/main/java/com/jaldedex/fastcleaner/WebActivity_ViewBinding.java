/*
 * ButterKnife binding for WebActivity: the constructor finds bar_layout, bar_icon and bar_title in
 * source, stores each in the activity's field and in a private reference, and gives each a
 * debouncing listener that forwards the clicked view to onViewClicked, which switches on its id.
 * unbind clears the fields, detaches the three listeners and may run only once.
 */
package com.jaldedex.fastcleaner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View barLayoutView;

  private View barIconView;

  private View barTitleView;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these lookups throw IllegalStateException
    // naming the quoted field.
    view = Utils.findRequiredView(source, R.id.bar_layout, "field 'mBarLayout' and method 'onViewClicked'");
    target.mBarLayout = Utils.castView(view, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    barLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the single handler can tell the three sources apart by
        // id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
    target.mBarIcon = Utils.castView(view, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    barIconView = view;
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
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Clearing target marks the binding as used; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLayout = null;
    target.mBarIcon = null;
    target.mBarTitle = null;

    // The private view references exist so each listener can still be removed here after the
    // activity fields are cleared.
    barLayoutView.setOnClickListener(null);
    barLayoutView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
    barTitleView.setOnClickListener(null);
    barTitleView = null;
  }
}
