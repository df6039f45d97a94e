/*
 * Wires five views of an AppManagerFragment from a source view and releases them on unbind.
 * Because the stored target is cleared first, a second unbind throws.
 */
package com.jaldedex.fastcleaner.appmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class AppManagerFragment_ViewBinding implements Unbinder {



  private AppManagerFragment target;

  /**
   * Each required lookup throws if its id is absent from source or its view has another type; the
   * quoted field name goes into that message.
   */
  public AppManagerFragment_ViewBinding(AppManagerFragment target, View source) {
    this.target = target;

    // The layout id is spelled recyclerview while the field is recyclerView, so renaming either
    // means editing this line.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.app_install_count = Utils.findRequiredViewAsType(source, R.id.app_install_count, "field 'app_install_count'", TextView.class);
    target.app_install_total_memory = Utils.findRequiredViewAsType(source, R.id.app_install_total_memory, "field 'app_install_total_memory'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.header_rl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'header_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local lets the fields below be cleared after this.target is already
    // null.
    AppManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards all five view fields of the fragment are null, so code that touches them after
    // unbind gets a NullPointerException.
    target.recyclerView = null;
    target.app_install_count = null;
    target.app_install_total_memory = null;
    target.progress = null;
    target.header_rl = null;
  }
}
