/*
 * Plays a scanning animation on one image, then opens the battery result screen. The image turns
 * from 0 to 1800 degrees, which is five full turns, over 7000 ms. The end of that animation is the
 * only trigger for moving on.
 */
package com.jaldedex.fastcleaner.batterysave;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldedex.fastcleaner.R;

public class BatteryScanActivity extends AppCompatActivity {
    @BindView(R.id.img_scan)
    ImageView mImgScan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_battery);
        ButterKnife.bind(this);

        ObjectAnimator spin = ObjectAnimator.ofFloat(mImgScan, "rotation", 0,1800);
        spin.setDuration(7000);
        spin.start();
        // The listener is added after start but still receives the end event, because the
        // animation runs over later frames and ends seven seconds later.
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // No "count" extra is passed, so the result screen picks a random count of 10..24.
                // Nothing opens once back has closed this screen.
                if (!isFinishing())
                    startActivity(new Intent(BatteryScanActivity.this, BatteryResultActivity.class));
            }
        });

    }
}
