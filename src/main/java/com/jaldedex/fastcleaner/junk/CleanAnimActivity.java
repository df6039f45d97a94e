/*
 * Plays the cleaning animation: the junk size passed in the intent is shown, then counted down on
 * a background thread until it falls under 1 MB. The full starting size is passed on to the
 * completion screen. onCreate reads the size and starts the two view animations and the countdown.
 * Each value the countdown emits goes to the main thread to update the label, and its completion
 * opens the next screen. The subscription is kept in a field so onDestroy can cancel it.
 */
package com.jaldedex.fastcleaner.junk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.SizeFormatter;

import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CleanAnimActivity extends BaseActivity {

    @BindView(R.id.circle_radar)
    ImageView circleRadar;
    @BindView(R.id.circle_start)
    ImageView circleStart;
    @BindView(R.id.junk)
    TextView junk;
    @BindView(R.id.circle_scan)
    ImageView mCircleScan;
    private Long delay = 20l;

    long size;
    /**
     * Keeps the starting size, because the countdown shrinks size itself.
     */
    long totalSize;

    public static Intent createIntent(Context context, long size) {
        Intent intent =
                new Intent(context, CleanAnimActivity.class);
        intent.putExtra("SIZE", size);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_anim);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // A missing extra gives 0, which lets the countdown complete at once and go straight
            // to the completion screen.
            size = getIntent().getLongExtra("SIZE", 0l);
            totalSize = size;
            junk.setText(SizeFormatter.formatSize(size));
        }
        startAnimations();
    }

    private void startAnimations() {
        LinearInterpolator lin = new LinearInterpolator();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotate);
        anim.setInterpolator(lin);
        mCircleScan.setAnimation(anim);
        final Animation am = AnimationUtils.loadAnimation(this, R.anim.scale);
        am.setInterpolator(lin);
        circleStart.setAnimation(am);
        startCountdown();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /** The countdown; leaving the screen with back ends it, so no completion screen follows. */
    private Subscription countdown;

    @Override
    protected void onDestroy() {
        countdown.unsubscribe();
        super.onDestroy();
    }

    private void startCountdown() {
        final Random r = new Random();
        countdown = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                // Shrink the shown size by a random share until it drops below 1 MB
                while (size >= 1024 * 1024) {
                    // a is 0, 0.1, 0.2 or 0.3. Starting from 5242880 with a of 0.3, the next shown
                    // size is 3670016, while a of 0 repeats the same value for another round.
                    float a = (float) r.nextInt(4) / 10;
                    size = (long) (size - a * size);
                    subscriber.onNext(size);
                    try {
                        // The pause spaces updates out to about ten per second; an interruption is
                        // only logged and the loop goes on.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        openCompleteActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        junk.setText(SizeFormatter.formatSize(aLong));
                    }
                });
    }

    private void openCompleteActivity() {
        // Passes totalSize rather than the shrunken size, so the next screen gets the amount that
        // came in with the intent.
        startActivity(JunkCompleteActivity.createIntent(this, false, totalSize));
    }
}
