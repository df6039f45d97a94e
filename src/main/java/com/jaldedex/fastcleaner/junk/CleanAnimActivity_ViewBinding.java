/*
 * Connects CleanAnimActivity's four view fields to views found by id under the given root, failing
 * if any view is absent or of another type; unbind clears them again.
 */
package com.jaldedex.fastcleaner.junk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class CleanAnimActivity_ViewBinding implements Unbinder {
  private CleanAnimActivity target;

  public CleanAnimActivity_ViewBinding(CleanAnimActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the view cannot be found or
    // cast.
    target.circleRadar = Utils.findRequiredViewAsType(source, R.id.circle_radar, "field 'circleRadar'", ImageView.class);
    target.circleStart = Utils.findRequiredViewAsType(source, R.id.circle_start, "field 'circleStart'", ImageView.class);
    target.junk = Utils.findRequiredViewAsType(source, R.id.junk, "field 'junk'", TextView.class);
    target.mCircleScan = Utils.findRequiredViewAsType(source, R.id.circle_scan, "field 'mCircleScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    CleanAnimActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleRadar = null;
    target.circleStart = null;
    target.junk = null;
    target.mCircleScan = null;
  }
}
