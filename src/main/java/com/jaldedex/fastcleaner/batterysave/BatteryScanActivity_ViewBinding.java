/*
 * Binds the scan screen's single image to its field, failing if the id is missing or its view is
 * not an ImageView; unbind nulls the field and refuses a second call.
 */
package com.jaldedex.fastcleaner.batterysave;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class BatteryScanActivity_ViewBinding implements Unbinder {
    private BatteryScanActivity target;

    public BatteryScanActivity_ViewBinding(BatteryScanActivity target, View source) {
        this.target = target;

        target.mImgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'mImgScan'", ImageView.class);
    }

    @Override
    public void unbind() {
        BatteryScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgScan = null;
    }
}
