/*
 * Copies the five views of PhoneBoostActivity from a root view into its fields, and unbind clears
 * them again. The constructor looks up each id with Utils.findRequiredViewAsType, which fails if
 * the view is absent or of another type; the field description string is used in that failure's
 * message.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class PhoneBoostActivity_ViewBinding implements Unbinder {
    private PhoneBoostActivity target;

    public PhoneBoostActivity_ViewBinding(PhoneBoostActivity target, View source) {
        this.target = target;
        target.circleS = Utils.findRequiredViewAsType(source, R.id.circle_s, "field 'circleS'", ImageView.class);
        target.circleM = Utils.findRequiredViewAsType(source, R.id.circle_m, "field 'circleM'", ImageView.class);
        target.circleL = Utils.findRequiredViewAsType(source, R.id.circle_l, "field 'circleL'", ImageView.class);
        target.ram = Utils.findRequiredViewAsType(source, R.id.ram, "field 'ram'", TextView.class);
        target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneBoostActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circleS = null;
        target.circleM = null;
        target.circleL = null;
        target.ram = null;
        target.unit = null;
    }
}
