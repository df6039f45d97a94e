/*
 * Wires a BoostCompleteActivityOP to its layout: the constructor looks up each of the fifteen
 * annotated views in the source view and stores it, checked against its declared type, in the
 * activity field of the same name. unbind reverses this by dropping the activity reference and
 * nulling every field, so it may be called only once. The activity obtains an instance through
 * ButterKnife.bind(this), right after setContentView.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class BoostCompleteActivityOP_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null here means the bindings have been cleared.
     */
    private BoostCompleteActivityOP target;

    /**
     * Each lookup requires the view to exist with the given id and type; the quoted text names the
     * field in the error raised when it does not. No click listeners are set for this activity.
     */
    public BoostCompleteActivityOP_ViewBinding(BoostCompleteActivityOP target, View source) {
        this.target = target;

        target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
        target.launcher = Utils.findRequiredViewAsType(source, R.id.launcher, "field 'launcher'", ImageView.class);
        target.rocket = Utils.findRequiredViewAsType(source, R.id.rocket, "field 'rocket'", ImageView.class);
        target.mAnimatorRel = Utils.findRequiredViewAsType(source, R.id.logo_com, "field 'mAnimatorRel'", RelativeLayout.class);
        target.mAnimatorRelAfter = Utils.findRequiredViewAsType(source, R.id.rel_complete, "field 'mAnimatorRelAfter'", LinearLayout.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.app_count, "field 'mCountTv'", TextView.class);
        target.mImgComplete = Utils.findRequiredViewAsType(source, R.id.img_complete, "field 'mImgComplete'", ImageView.class);
        target.mCompleteTip = Utils.findRequiredViewAsType(source, R.id.complete_tip, "field 'mCompleteTip'", TextView.class);
        target.mCompleteTip1 = Utils.findRequiredViewAsType(source, R.id.complete_tip1, "field 'mCompleteTip1'", LinearLayout.class);
        target.mTvFree = Utils.findRequiredViewAsType(source, R.id.tv_freed, "field 'mTvFree'", TextView.class);
        target.mImgLast = Utils.findRequiredViewAsType(source, R.id.img_complete_last, "field 'mImgLast'", ImageView.class);
        target.mLinLast = Utils.findRequiredViewAsType(source, R.id.lin_complete_last, "field 'mLinLast'", LinearLayout.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mLastTvTip = Utils.findRequiredViewAsType(source, R.id.complete_tip2, "field 'mLastTvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        BoostCompleteActivityOP target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views after unbinding.
        target.cloud = null;
        target.launcher = null;
        target.rocket = null;
        target.mAnimatorRel = null;
        target.mAnimatorRelAfter = null;
        target.mCountTv = null;
        target.mImgComplete = null;
        target.mCompleteTip = null;
        target.mCompleteTip1 = null;
        target.mTvFree = null;
        target.mImgLast = null;
        target.mLinLast = null;
        target.mAdContainer = null;
        target.mToolBar = null;
        target.mLastTvTip = null;
    }
}
