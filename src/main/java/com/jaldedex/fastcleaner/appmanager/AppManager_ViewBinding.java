/*
 * Binds an AppManager instance to views found under a source view. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. It also gives the
 * bar icon and bar title click listeners that pass the tapped view to the target's onViewClicked.
 * unbind undoes this once: it clears the target's view fields and detaches both listeners. Because
 * the target reference is nulled first, a second call throws IllegalStateException.
 */
package com.jaldedex.fastcleaner.appmanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class AppManager_ViewBinding implements Unbinder {
  private AppManager target;

  /**
   * Holds the bar icon view so unbind can still detach its listener after the target's mBarIcon
   * field has been cleared.
   */
  private View viewBarIcon;

  private View viewBarTitle;

  public AppManager_ViewBinding(AppManager target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message that findRequiredView raises when the
    // layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
    target.mBarIcon = Utils.castView(view, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    viewBarIcon = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so onViewClicked runs once per quick double tap.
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
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local because the field is nulled on the next lines, before the
    // view fields are cleared through the copy.
    AppManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarIcon = null;
    target.mBarTitle = null;
    target.mBarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.adContainer = null;

    viewBarIcon.setOnClickListener(null);
    viewBarIcon = null;
    viewBarTitle.setOnClickListener(null);
    viewBarTitle = null;
  }
}
