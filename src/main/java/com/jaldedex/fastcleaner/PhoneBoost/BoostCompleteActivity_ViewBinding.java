/*
 * Wires a BoostCompleteActivity to its layout: the constructor finds each bound view in the source
 * view, stores it in the matching activity field, and routes clicks on the bar icon and bar title
 * to onViewClicked. It keeps its own references to those two views so that unbind can remove their
 * listeners, and it nulls the target so that unbinding can happen only once.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class BoostCompleteActivity_ViewBinding implements Unbinder {
    private BoostCompleteActivity target;

    /**
     * Kept so that unbind can detach the click listeners after the activity fields are nulled.
     */
    private View barIconView;
    private View barTitleView;

    public BoostCompleteActivity_ViewBinding(BoostCompleteActivity target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

        // findRequiredView and castView split the lookup from the type check, because the same
        // view also needs a click listener.
        View barIcon = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
        target.mBarIcon = Utils.castView(barIcon, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
        barIconView = barIcon;
        // The debouncing listener filters rapid repeated taps before forwarding the view to
        // onViewClicked, which starts MainActivity once per accepted tap.
        barIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same wiring as the bar icon; both views lead to the same handler and the same branch in
        // it.
        View barTitle = Utils.findRequiredView(source, R.id.bar_title, "field 'mBarTitle' and method 'onViewClicked'");
        target.mBarTitle = Utils.castView(barTitle, R.id.bar_title, "field 'mBarTitle'", TextView.class);
        barTitleView = barTitle;
        barTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
        target.bgCom = Utils.findRequiredViewAsType(source, R.id.bg_com, "field 'bgCom'", LinearLayout.class);
        target.cleanedMem = Utils.findRequiredViewAsType(source, R.id.cleaned_mem, "field 'cleanedMem'", TextView.class);
        target.comAfter = Utils.findRequiredViewAsType(source, R.id.com_after, "field 'comAfter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BoostCompleteActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mBarIcon = null;
        target.mBarTitle = null;
        target.mBarLayout = null;
        target.bgCom = null;
        target.cleanedMem = null;
        target.comAfter = null;

        // The listeners are removed here because they capture target and would otherwise keep the
        // activity reachable from the views.
        barIconView.setOnClickListener(null);
        barIconView = null;
        barTitleView.setOnClickListener(null);
        barTitleView = null;
    }
}
