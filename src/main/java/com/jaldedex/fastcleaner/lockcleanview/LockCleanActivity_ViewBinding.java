/*
 * Assigns LockCleanActivity's two bound views from a source view and sets them back to null on
 * unbind; a missing id or a view of the wrong type makes findRequiredViewAsType throw.
 */
package com.jaldedex.fastcleaner.lockcleanview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class LockCleanActivity_ViewBinding implements Unbinder {
  private LockCleanActivity target;

  public LockCleanActivity_ViewBinding(LockCleanActivity target, View source) {
    this.target = target;

    target.mAdview = Utils.findRequiredViewAsType(source, R.id.adview, "field 'mAdview'", LinearLayout.class);
    target.mClosebutton = Utils.findRequiredViewAsType(source, R.id.closebutton, "field 'mClosebutton'", ImageView.class);
  }

  @Override
  public void unbind() {
    LockCleanActivity target = this.target;
    // target is set to null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdview = null;
    target.mClosebutton = null;
  }
}
