/*
 * Binds an AllappListctivity instance to views found under a source view. The constructor stores
 * the progress bar, recycler, icon, title and bar layout on the target after checking each id and
 * type. It gives the icon and the title click listeners that call the target's onViewClicked.
 * unbind clears those five fields and detaches both listeners. It may run only once; a second call
 * throws IllegalStateException.
 */
package com.jaldedex.fastcleaner.appprotect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class AllappListctivity_ViewBinding implements Unbinder {
  private AllappListctivity target;

  /**
   * Kept so unbind can detach the icon's listener after the target field is cleared.
   */
  private View viewBarIcon;

  private View viewBarTitle;

  public AllappListctivity_ViewBinding(AllappListctivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with a message naming the field when the layout lacks this id or the view has
    // another type.
    target.mProgress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'mProgress1'", CircleProgressBar.class);
    target.mApplistrecycle = Utils.findRequiredViewAsType(source, R.id.applistrecycle, "field 'mApplistrecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
    target.mBarIcon = Utils.castView(view, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
    viewBarIcon = view;
    // Debounced so a rapid second tap does not call onViewClicked, and so finish, a second time.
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
  }

  @Override
  public void unbind() {
    AllappListctivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any later unbind call hit the check above.
    this.target = null;

    target.mProgress1 = null;
    target.mApplistrecycle = null;
    target.mBarIcon = null;
    target.mBarTitle = null;
    target.mBarLayout = null;

    viewBarIcon.setOnClickListener(null);
    viewBarIcon = null;
    viewBarTitle.setOnClickListener(null);
    viewBarTitle = null;
  }
}
