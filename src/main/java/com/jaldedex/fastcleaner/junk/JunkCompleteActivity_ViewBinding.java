/*
 * Binds JunkCompleteActivity's views for ButterKnife: the constructor looks up each required view
 * in source, casts it, stores it in the activity's field, and routes taps on the back icon and
 * title to onViewClicked. unbind reverses this by nulling the fields and detaching the two click
 * listeners, and it can run only once per binding.
 */
package com.jaldedex.fastcleaner.junk;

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

/**
 * 完成界面 ButterKnife ViewBinding。
 */
public class JunkCompleteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as cleared.
     */
    private JunkCompleteActivity target;
    /**
     * Kept so unbind can remove their click listeners.
     */
    private View barIconView;
    private View barTitleView;

    public JunkCompleteActivity_ViewBinding(JunkCompleteActivity target, View source) {
        this.target = target;

        target.mCleanToast = Utils.findRequiredViewAsType(source, R.id.clean_toast, "field 'mCleanToast'", TextView.class);
        target.mCleanedSize = Utils.findRequiredViewAsType(source, R.id.cleaned_size, "field 'mCleanedSize'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

        // The description names both the field and the method for the error raised when the view
        // is absent; one lookup serves both, then castView checks the type.
        View iconView = Utils.findRequiredView(source, R.id.bar_icon, "field 'mBarIcon' and method 'onViewClicked'");
        target.mBarIcon = Utils.castView(iconView, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
        barIconView = iconView;
        // DebouncingOnClickListener ignores repeated clicks in quick succession before forwarding
        // to the activity.
        iconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View titleView = Utils.findRequiredView(source, R.id.bar_title, "field 'mBarTitle' and method 'onViewClicked'");
        target.mBarTitle = Utils.castView(titleView, R.id.bar_title, "field 'mBarTitle'", TextView.class);
        barTitleView = titleView;
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
        target.logoCom = Utils.findRequiredViewAsType(source, R.id.logo_com, "field 'logoCom'", ImageView.class);
        target.bgCom = Utils.findRequiredViewAsType(source, R.id.bg_com, "field 'bgCom'", LinearLayout.class);
        target.comAfter = Utils.findRequiredViewAsType(source, R.id.com_after, "field 'comAfter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JunkCompleteActivity target = this.target;
        // A second unbind fails here instead of touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCleanToast = null;
        target.mCleanedSize = null;
        target.mProgressBar = null;
        target.mBarIcon = null;
        target.mBarTitle = null;
        target.mBarLayout = null;
        target.logoCom = null;
        target.bgCom = null;
        target.comAfter = null;

        // The listeners capture the activity through target, so clearing them detaches it from
        // these views.
        barIconView.setOnClickListener(null);
        barIconView = null;
        barTitleView.setOnClickListener(null);
        barTitleView = null;
    }
}
