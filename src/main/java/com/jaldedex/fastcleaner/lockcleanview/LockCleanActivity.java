/*
 * Shows the boost-complete layout that CleanEnterActivity opens after its delay, binds the ad
 * container and close button through ButterKnife, and finishes when the close button is tapped.
 */
package com.jaldedex.fastcleaner.lockcleanview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldedex.fastcleaner.R;

public class LockCleanActivity extends Activity {

    //View
    @BindView(R.id.adview) LinearLayout mAdview;
    @BindView(R.id.closebutton) ImageView mClosebutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_complete);
        // Must come after setContentView so the bound ids exist in the inflated layout;
        // mClosebutton stays null until this call.
        ButterKnife.bind(this);
        setupCloseButton();
    }

    private void setupCloseButton() {
        mClosebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
