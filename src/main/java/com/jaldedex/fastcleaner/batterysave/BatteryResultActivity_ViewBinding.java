/*
 * Connects the battery result screen's views to its fields and routes the battery button's clicks
 * to onViewClicked, in the ButterKnife binder style. The button view is kept on this binder so
 * unbind can detach its listener after clearing the target and its fields.
 */
package com.jaldedex.fastcleaner.batterysave;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.fastcleaner.R;

public class BatteryResultActivity_ViewBinding implements Unbinder {
    private BatteryResultActivity target;

    private View batteryButtonView;

    public BatteryResultActivity_ViewBinding(final BatteryResultActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelect'", TextView.class);
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'mTvAll'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'mRv'", RecyclerView.class);
        // The button is fetched as a plain View so the same object can serve as both the typed
        // field and the listener host; the message names both uses in the error thrown if the id
        // is missing.
        View batteryButtonView = Utils.findRequiredView(source, R.id.btn_battery_apps, "field 'mBtnBattery' and method 'onViewClicked'");
        target.mBtnBattery = Utils.castView(batteryButtonView, R.id.btn_battery_apps, "field 'mBtnBattery'", Button.class);
        this.batteryButtonView = batteryButtonView;
        // The debouncing listener drops repeat clicks until the main thread moves on, so a fast
        // double tap calls onViewClicked only once.
        batteryButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BatteryResultActivity target = this.target;
        // unbind works only once; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTvSelect = null;
        target.mTvAll = null;
        target.mRv = null;
        target.mBtnBattery = null;

        batteryButtonView.setOnClickListener(null);
        batteryButtonView = null;
    }
}
