/*
 * Connects each view field of CompleteLastActivity to its view in the given source layout, and
 * later clears those fields. The constructor looks every id up with findRequiredViewAsType, which
 * throws with a message naming the field if the view is absent or of the wrong type. unbind nulls
 * all nine fields and drops the target, so a second unbind throws IllegalStateException.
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

public class CompleteLastActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the bindings as already cleared.
     */
    private CompleteLastActivity target;

    public CompleteLastActivity_ViewBinding(CompleteLastActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when this id cannot be bound.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.complete_tip, "field 'mTvTip'", TextView.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
        target.mImgStart = Utils.findRequiredViewAsType(source, R.id.img_big_start, "field 'mImgStart'", ImageView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mRelStart = Utils.findRequiredViewAsType(source, R.id.rel_start, "field 'mRelStart'", RelativeLayout.class);
        target.mImgLast = Utils.findRequiredViewAsType(source, R.id.img_last, "field 'mImgLast'", ImageView.class);
        target.mLinLast = Utils.findRequiredViewAsType(source, R.id.lin_last, "field 'mLinLast'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CompleteLastActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind hits the guard above.
        this.target = null;

        target.mToolBar = null;
        target.mTvTip = null;
        target.mAdContainer = null;
        target.mImgStart = null;
        target.mTvCount = null;
        target.mTvType = null;
        target.mRelStart = null;
        target.mImgLast = null;
        target.mLinLast = null;
    }
}
