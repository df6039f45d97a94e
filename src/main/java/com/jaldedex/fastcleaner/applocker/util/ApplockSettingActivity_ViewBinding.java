/*
 * Fills the four view fields of ApplockSettingActivity from a source view and clears them again on
 * unbind. The target reference held between the two calls allows exactly one unbind.
 */
package com.jaldedex.fastcleaner.applocker.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class ApplockSettingActivity_ViewBinding implements Unbinder {
    private ApplockSettingActivity target;

    /**
     * Each lookup is required: if a view id is missing from source or its view has another type,
     * the constructor throws, and the quoted field name appears in the message.
     */
    public ApplockSettingActivity_ViewBinding(ApplockSettingActivity target, View source) {
        this.target = target;

        target.mBarIcon = Utils.findRequiredViewAsType(source, R.id.bar_icon, "field 'mBarIcon'", ImageView.class);
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'mBarTitle'", TextView.class);
        target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
        target.mChangePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'mChangePassword'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ApplockSettingActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first, so the binder counts as used even though the fields are
        // nulled afterwards.
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.mBarIcon = null;
        target.mBarTitle = null;
        target.mBarLayout = null;
        target.mChangePassword = null;
    }
}
