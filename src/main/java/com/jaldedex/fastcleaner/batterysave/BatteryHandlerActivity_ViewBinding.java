/*
 * Binds the battery handler screen's views to fields on a BatteryHandlerActivity, in the
 * ButterKnife binder style. The constructor looks up each view by id inside the given root view
 * and stores it on the target. unbind later drops the target and nulls each of those fields.
 */
package com.jaldedex.fastcleaner.batterysave;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class BatteryHandlerActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the binding as already cleared.
     */
    private BatteryHandlerActivity target;

    public BatteryHandlerActivity_ViewBinding(BatteryHandlerActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the layout or its view is not of the given class,
        // so a layout change fails as soon as the binder is built; the quoted text names the field
        // in that error.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mImgScale = Utils.findRequiredViewAsType(source, R.id.image_animte_scale, "field 'mImgScale'", ImageView.class);
        target.mImgRotation = Utils.findRequiredViewAsType(source, R.id.image_animte_rotation, "field 'mImgRotation'", ImageView.class);
        target.mTvNow = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvNow'", TextView.class);
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'mTvAll'", TextView.class);
        target.mLinTip = Utils.findRequiredViewAsType(source, R.id.lin_permission_tip, "field 'mLinTip'", LinearLayout.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source,R.id.img_icon,"field 'mImgIcon'",ImageView.class);
        target.mImgBack =  Utils.findRequiredViewAsType(source,R.id.img_back,"field 'mImgBack'",ImageView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRootView'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        BatteryHandlerActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mImgScale = null;
        target.mImgRotation = null;
        target.mTvNow = null;
        target.mTvAll = null;
        target.mLinTip = null;
        target.mImgIcon = null;
        target.mImgBack = null;
        target.mRootView = null;
    }
}
