/*
 * Walks a list of package names, animating each app's icon toward a counter in 2-second steps, and
 * then opens a completion screen with the number of steps finished. The hasPermission extra
 * chooses the variant. Without it, the activity's own views are animated and a permission tip is
 * shown. With it, the same layout is inflated into a full-screen system overlay, and each step
 * also opens that app's details page in system settings underneath. onResume waits for layout,
 * measures positions and starts the chain; every step's end listener advances currentIndex and
 * starts the next. finishBoost, reached from the back icon, Back or the end of the list, stops the
 * chain and removes the overlay.
 */
package com.jaldedex.fastcleaner.batterysave;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldedex.fastcleaner.PhoneBoost.BoostWindowActivity;
import com.jaldedex.fastcleaner.PhoneBoost.CompleteLastActivity;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.util.AppUtils;

import java.util.ArrayList;

public class BatteryHandlerActivity extends AppCompatActivity {

    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.image_animte_scale)
    ImageView mImgScale;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.image_animte_rotation)
    ImageView mImgRotation;
    @BindView(R.id.tv_select_count)
    TextView mTvNow;
    @BindView(R.id.tv_all_count)
    TextView mTvAll;
    @BindView(R.id.lin_permission_tip)
    LinearLayout mLinTip;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.content_view)
    RelativeLayout mRootView;

    /**
     * Both the index of the app being animated and the count of steps that have ended; it is the
     * count handed to the completion screen.
     */
    int currentIndex = 0;
    /**
     * Measured in onResume; each step moves the icon by targetY - iconY, e.g. a top of 800 and a
     * counter top of 200 give -600 px, straight up to the counter.
     */
    int iconY = 0;
    ArrayList<String> packageList = new ArrayList<>();
    Drawable appIcon;
    /**
     * started makes onResume start the chain only once, even after the settings screens resume it
     * again; finishing stops the last end listener from calling finishBoost twice; cancelled stops
     * the chain. Only finishBoost sets the last two.
     */
    boolean started;
    boolean finishing;
    boolean cancelled;
    /**
     * Start as empty sets, so finishBoost can cancel both even in the variant that never replaces
     * one of them.
     */
    AnimatorSet iconAnimatorSet = new AnimatorSet();
    AnimatorSet overlayAnimatorSet = new AnimatorSet();
    /** The endless spinner of either variant; finishBoost stops it. */
    ObjectAnimator rotationAnimator;
    int targetY = 0;
    int iconX;
    WindowManager windowManager;
    boolean hasPermission;
    ImageView iconView;
    RelativeLayout overlayView;
    Toolbar overlayToolbar;
    ImageView overlayScaleIcon;
    ImageView overlayRotateIcon;
    TextView selectedCountView;
    TextView totalCountView;
    LinearLayout permissionTipView;
    ObjectAnimator iconScaleXAnimator, iconScaleYAnimator, iconAlphaAnimator, iconTranslateYAnimator;

    ObjectAnimator overlayScaleXAnimator, overlayScaleYAnimator, overlayAlphaAnimator;
    WindowManager.LayoutParams overlayParams;
    int screenHeight;
    ImageView backButtonView;

    /**
     * The list must hold at least one package name, since the first step reads index 0.
     */
    public static void start(Context context, ArrayList<String> packageList, boolean hasPermission) {
        Intent starter = new Intent(context, BatteryHandlerActivity.class);

        starter.putStringArrayListExtra("packageList", packageList);
        starter.putExtra("hasPermission", hasPermission);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_false_handler);
        ButterKnife.bind(this);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (getIntent() != null) {
            packageList.clear();
            // The extra's list replaces the field; launching without it, rather than through
            // start(), leaves the field null.
            packageList = getIntent().getStringArrayListExtra("packageList");
            hasPermission = getIntent().getBooleanExtra("hasPermission", false);
        }
        // The overlay variant spins its own copy of the rotating image; the activity's copies stay
        // still under the overlay.
        if (hasPermission) {
            showOverlayWindow();

        } else {
            mLinTip.setVisibility(View.VISIBLE);
            mTvAll.setText(" /" + packageList.size());
            setSupportActionBar(mToolBar);
            // One turn every 4 seconds, repeating until the activity goes away.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mImgRotation, "rotation", 0f, 360f);
            animator.setDuration(4 * 1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            rotationAnimator = animator;
            mImgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishBoost();
                }
            });
        }
    }

    /**
     * Each step builds seven animators that run together for 2000 ms on a linear curve: the frame
     * image shrinks to 0.2 and fades out while the app icon shrinks, fades and slides to the
     * counter.
     */
    private void animateIconSequence() {
        if (cancelled) {
            return;
        }
        appIcon = AppUtils.loadAppIcon(packageList.get(currentIndex));
        mImgIcon.setVisibility(View.VISIBLE);
        mImgIcon.setImageDrawable(appIcon);
        ObjectAnimator frameScaleX = ObjectAnimator.ofFloat(mImgScale, "scaleX", 1f, 0.2f);
        ObjectAnimator frameScaleY = ObjectAnimator.ofFloat(mImgScale, "scaleY", 1f, 0.2f);
        ObjectAnimator frameAlpha = ObjectAnimator.ofFloat(mImgScale, "alpha", 1f, 0);
        ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(mImgIcon, "scaleX", 1f, 0.2f);
        ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(mImgIcon, "scaleY", 1f, 0.2f);
        ObjectAnimator iconAlpha = ObjectAnimator.ofFloat(mImgIcon, "alpha", 1f, 0);
        ObjectAnimator iconMoveY = ObjectAnimator.ofFloat(mImgIcon, "translationY", 0, targetY - iconY);
        // A new set each step keeps the field pointing at the running set, which is the one
        // finishBoost cancels.
        iconAnimatorSet = new AnimatorSet();
        iconAnimatorSet.setDuration(2000);
        iconAnimatorSet.setInterpolator(new LinearInterpolator());
        iconAnimatorSet.playTogether(frameScaleX, frameScaleY, frameAlpha, iconScaleX, iconScaleY, iconAlpha, iconMoveY);
        iconAnimatorSet.start();
        // Adding the listener after start() works because the end callback can only come later. On
        // end, the icon returns to its measured spot, the counter advances, and the next app
        // starts until the list runs out. A cancel also passes through here; the guard keeps it
        // from advancing currentIndex, so finishBoost reports only the apps handled.
        iconAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                currentIndex++;
                mTvNow.setText(currentIndex + "");
                mImgIcon.setVisibility(View.INVISIBLE);
                mImgIcon.setX(iconX);
                mImgIcon.setY(iconY);
                // With 3 packages, the ends raise currentIndex to 1, 2 and 3; the third finds 3
                // not below 3 and calls finishBoost, which reports 3.
                if (currentIndex < packageList.size()) {
                    animateIconSequence();
                } else {
                    if (!finishing) {
                        finishBoost();
                    }

                }
            }
        });
    }


    /**
     * Same step as animateIconSequence, but on the overlay's views, and it first opens the current
     * app's settings page, which appears beneath the overlay.
     */
    private void animateOverlaySequence() {
        if (cancelled) {
            return;
        }
        openAppDetails(packageList.get(currentIndex));
        appIcon = AppUtils.loadAppIcon(packageList.get(currentIndex));
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(appIcon);
        overlayScaleXAnimator = ObjectAnimator.ofFloat(overlayScaleIcon, "scaleX", 1f, 0.2f);
        overlayScaleYAnimator = ObjectAnimator.ofFloat(overlayScaleIcon, "scaleY", 1f, 0.2f);
        overlayAlphaAnimator = ObjectAnimator.ofFloat(overlayScaleIcon, "alpha", 1f, 0);
        iconScaleXAnimator = ObjectAnimator.ofFloat(iconView, "scaleX", 1f, 0.2f);
        iconScaleYAnimator = ObjectAnimator.ofFloat(iconView, "scaleY", 1f, 0.2f);
        iconAlphaAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 1f, 0);
        iconTranslateYAnimator = ObjectAnimator.ofFloat(iconView, "translationY", 0, targetY - iconY);
        overlayAnimatorSet = new AnimatorSet();
        overlayAnimatorSet.setDuration(2000);
        overlayAnimatorSet.setInterpolator(new LinearInterpolator());
        overlayAnimatorSet.playTogether(overlayScaleXAnimator, overlayScaleYAnimator, overlayAlphaAnimator,
                iconScaleXAnimator, iconScaleYAnimator, iconAlphaAnimator, iconTranslateYAnimator);
        overlayAnimatorSet.start();
        overlayAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    iconView.setVisibility(View.INVISIBLE);
                    iconView.setX(iconX);
                    iconView.setY(iconY);
                    currentIndex++;
                    selectedCountView.setText(currentIndex + "");
                    if (currentIndex < packageList.size()) {
                        animateOverlaySequence();
                    } else {
                        if (!finishing) {
                            finishBoost();
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!started) {
            started = true;
            // Both runnables run once layout is done, so the measured positions are real. The
            // first step reads targetY, so the counter's runnable must have run before the icon's
            // starts the chain. Both variants measure the activity's own views.
            mTvNow.post(new Runnable() {
                @Override
                public void run() {
                    targetY = AppUtils.getViewTotalTop(mTvNow);
                }
            });

            mImgIcon.post(new Runnable() {
                @Override
                public void run() {
                    iconX = AppUtils.getViewTotalLeft(mImgIcon);
                    iconY = AppUtils.getViewTotalTop(mImgIcon);
                    if (!hasPermission) {
                        animateIconSequence();
                    } else {
                        startAnimations();
                    }
                }
            });

        }
    }

    private void showOverlayWindow() {
        // Static flag on another activity, set while the overlay is up; finishBoost clears it.
        BoostWindowActivity.boosting = true;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means the layout's own root parameters are ignored; overlayParams below
        // sets the size.
        overlayView = (RelativeLayout) inflater.inflate(R.layout.activity_battery_false_handler, null, false);
        overlayToolbar = overlayView.findViewById(R.id.tool_bar);
        setSupportActionBar(overlayToolbar);
        overlayScaleIcon = overlayView.findViewById(R.id.image_animte_scale);
        overlayRotateIcon = overlayView.findViewById(R.id.image_animte_rotation);
        selectedCountView = overlayView.findViewById(R.id.tv_select_count);//当前选中计数
        totalCountView = overlayView.findViewById(R.id.tv_all_count);
        totalCountView.setText(" /" + packageList.size());//所有的计数
        permissionTipView = overlayView.findViewById(R.id.lin_permission_tip);
        permissionTipView.setVisibility(View.INVISIBLE);
        iconView = overlayView.findViewById(R.id.img_icon);//图标
        backButtonView = overlayView.findViewById(R.id.img_back);
        backButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishBoost();
            }
        });
        overlayParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,

                PixelFormat.TRANSLUCENT);
        // Adding an overlay window needs the permission for drawing over other apps; without it
        // addView throws, so hasPermission must reflect that grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android8.0以上的适配
            overlayParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            overlayParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Assignment replaces all flags. FLAG_NOT_FOCUSABLE sends key input to the window beneath,
        // while touches inside this full-screen window still reach its views, such as the back
        // icon.
        overlayParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //位置大小设置
        overlayParams.gravity = Gravity.START | Gravity.TOP;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayView, overlayParams);
        //执行动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(overlayRotateIcon, "rotation", 0f, 360f);
        objectAnimator.setDuration(4 * 1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
        rotationAnimator = objectAnimator;

    }

    private void startAnimations() {
        animateOverlaySequence();
    }


    /**
     * 打开应用的系统详情设置页
     */
    private void openAppDetails(String packageName) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds a "package:" URI from the name, which the settings action uses to
        // pick the app.
        intent.setData(Uri.fromParts("package", packageName, null));
        startActivity(intent);
    }

    /**
     * cancelled must be true before the cancel() calls below, because cancel() fires
     * onAnimationEnd right away and the listeners rely on the flag to neither advance nor start
     * another step.
     */
    private void finishBoost() {
        BoostWindowActivity.boosting = false;
        //隐藏动画
        finishing = true;
        cancelled = true;
        iconAnimatorSet.cancel();
        overlayAnimatorSet.cancel();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // overlayView is non-null only in the permission variant, where showOverlayWindow has also
        // set windowManager.
        if (overlayView != null) {
            if (overlayAnimatorSet != null) {
                overlayView.clearAnimation();
            }
            windowManager.removeView(overlayView);
        }
        // currentIndex counts only steps that ended before the finish, so an interrupted step is
        // not included.
        CompleteLastActivity.launch(this,currentIndex,1);
        finish();
    }

    /**
     * finishing is set only by finishBoost, which has already removed the overlay, so the overlay
     * is removed exactly once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed without finishBoost, as on a recreation: the overlay goes with the screen.
        if (overlayView != null && !finishing) {
            windowManager.removeView(overlayView);
        }
    }

    /**
     * super is not called; finishBoost finishes the activity itself after launching the completion
     * screen.
     */
    @Override
    public void onBackPressed() {
        finishBoost();
    }
}
