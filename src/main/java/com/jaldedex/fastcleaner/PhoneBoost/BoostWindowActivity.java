/*
 * Plays a full-screen boost sequence over the package names passed in the "packlist" extra. A
 * system overlay window shows a spinning fan and a grid of the packages not yet processed. For
 * each package in turn, an icon animation starts; its start opens that package's system
 * app-details page and drops the package from the grid. The end of each icon animation calls
 * showNextApp, so packages advance strictly in order through the shared index and finalRound
 * fields. After the last package, the completion screen opens with the "ram" extra and this
 * activity finishes, and onDestroy removes the overlay and clears the static boosting flag.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldedex.fastcleaner.R;

import java.util.ArrayList;
import java.util.List;

public class BoostWindowActivity extends AppCompatActivity {
    /**
     * Static flag readable from other classes: showNextApp sets it true, and a back press or
     * onDestroy sets it back to false.
     */
    public static Boolean boosting = false;
    /**
     * Package names in processing order, read from the launch intent; index walks through it.
     */
    List<String> packList = new ArrayList<>();
    /**
     * Working copy of packList that backs the grid; a name leaves it when its icon animation
     * starts.
     */
    List<String> remainingPackages = new ArrayList<>();
    LinearLayout overlayLayout;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    private ImageView fanView;
    private ImageView iconView;
    private RecyclerView recyclerView;
    AppAdapter adapter;
    /**
     * Set when showNextApp hands out the last package, so that animation's end opens the
     * completion screen instead of continuing.
     */
    private Boolean finalRound = false;
    PackageManager packageManager;
    /**
     * Passed through unchanged to BoostCompleteActivity; it is 0 when the extra is missing.
     */
    private long ram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_window);
        packageManager = getPackageManager();
        // Precondition: the intent must carry a "packlist" list with at least one entry, since the
        // copy loop iterates it and showNextApp reads element 0.
        packList = getIntent().getStringArrayListExtra("packlist");
        for (String app : packList) {
            remainingPackages.add(app);
        }
        ram = getIntent().getLongExtra("ram", 0);
        PhoneBoostActivity.boostedApps.clear();
        // The overlay must exist before showNextApp, because animateIcon uses iconView, which is
        // only looked up inside showOverlay's call to startFanAnimation.
        showOverlay();
        showNextApp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared here immediately rather than waiting for onDestroy.
        boosting = false;
        Toast.makeText(BoostWindowActivity.this, getString(R.string.backpressTip), Toast.LENGTH_SHORT).show();
    }

    private void showOverlay() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because it goes into its own window through WindowManager, not
        // into this activity's layout.
        overlayLayout = (LinearLayout) inflater.inflate(R.layout.coverlayout, null, false);
        fanView = overlayLayout.findViewById(R.id.fan);
        recyclerView = overlayLayout.findViewById(R.id.app_recycle);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new AppAdapter();
        recyclerView.setAdapter(adapter);
        // TRANSLUCENT lets the screen underneath, such as each app-details page opened below it,
        // show through transparent parts of the layout.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, PixelFormat.TRANSLUCENT);
        // TYPE_APPLICATION_OVERLAY is required from API 26 on, and older releases use TYPE_PHONE;
        // both need the draw-over-other-apps permission for addView to succeed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Full-screen overlay that neither takes focus nor receives touches
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // This window is not part of the activity's own view tree, which is why onDestroy removes
        // it explicitly.
        windowManager.addView(overlayLayout, layoutParams);
        startFanAnimation();
    }

    private void startFanAnimation() {
        // Rotating from -1000 to 0 degrees every 1500 ms, repeated without end, gives a steady
        // spin of about 667 degrees per second.
        float startAngle = -1000;
        iconView = overlayLayout.findViewById(R.id.icon);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fanView, "rotation", startAngle, 0).setDuration(1500);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }

    private void animateIcon(final String packageName) {
        // A null name starts no animation, so nothing calls showNextApp again and the sequence
        // stops here.
        if (packageName == null) return;


        iconView.setImageDrawable(getAppIcon(packageName));

        // Over 2000 ms the icon rises 300 px into place while shrinking to zero and fading out.
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(iconView, "translationY", 300, 0).setDuration(2000);
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(iconView, "scaleX", 1, 0).setDuration(2000);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(iconView, "scaleY", 1, 0).setDuration(2000);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(iconView, "alpha", 1, 0).setDuration(2000);
        slideUp.setInterpolator(new LinearInterpolator());
        // Only slideUp carries the listener. All four animators share the 2000 ms length,
        // so its end marks the end of the whole set.
        slideUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Open the app's system details page and drop it from the shown list
                        openAppDetails(packageName);
                        // Removal is by value from remainingPackages only; packList keeps every
                        // name, so index positions stay valid.
                        for (int i = 0; i < remainingPackages.size(); i++) {
                            if (remainingPackages.get(i).equals(packageName))
                                remainingPackages.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This chains the next package, so packages play strictly one after another. After
                // the last one, the completion screen opens and finishing removes the overlay in
                // onDestroy. A back press, which finishes this screen, ends the chain.
                if (isFinishing()) return;
                if (finalRound) {
                    openCompleteActivity();
                    finish();
                } else showNextApp();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideUp, shrinkX, shrinkY, fadeOut);
        animatorSet.start();
    }

    /**
     * Position in packList of the next package to animate; each showNextApp call advances it by
     * one.
     */
    int index = 0;

    private void showNextApp() {
        boosting = true;
        // Example with three packages: the calls for index 0 and 1 take this branch, while index 2
        // takes the else branch and sets finalRound. With a single package, index 0 goes straight
        // to the else branch.
        if (index < packList.size() - 1) {
            animateIcon(packList.get(index));
            index++;
        } else {
            // The last package ends the boost once its animation finishes
            finalRound = true;
            animateIcon(packList.get(index));
            index++;
        }
    }

    /**
     * Grid adapter backed by remainingPackages; each bind looks the package's label and icon up
     * through the PackageManager.
     */
    class AppAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return createAppViewHolder(viewGroup, type);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, final int i) {
            // The cast holds because createAppViewHolder only ever returns AppViewHolder
            // instances.
            bindViewHolder((AppViewHolder) vh, i);
        }

        class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView logoView;
            TextView nameView;

            public AppViewHolder(View itemView) {
                super(itemView);
                this.logoView = itemView.findViewById(R.id.logo);
                this.nameView = itemView.findViewById(R.id.name);
            }
        }

        public AppViewHolder createAppViewHolder(ViewGroup viewGroup, int i) {
            // Inflated against the parent with attachToRoot false, so layout params come from the
            // grid while RecyclerView does the attaching.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_item, viewGroup, false);
            return new AppViewHolder(view);
        }

        public void bindViewHolder(AppViewHolder viewHolder, int i) {
            viewHolder.nameView.setText(getAppLabel(remainingPackages.get(i)));
            viewHolder.logoView.setImageDrawable(getAppIcon(remainingPackages.get(i)));
        }

        @Override
        public int getItemCount() {
            return remainingPackages.size();
        }
    }

    private void openAppDetails(String packageName) {
        Log.d("BoostWindowActivity", "showPackageDetail");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI from the name, the data form that
        // ACTION_APPLICATION_DETAILS_SETTINGS takes.
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        startActivity(intent);
    }

    public Drawable getAppIcon(String packageName) {

        ApplicationInfo app = null;
        try {

            // Looks the package up with flags 0; a lookup failure leaves app null.
            app = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A package that is no longer installed gets the default icon.
        return app == null ? packageManager.getDefaultActivityIcon() : app.loadIcon(packageManager);
    }

    public String getAppLabel(String packageName) {

        ApplicationInfo app = null;
        try {
            app = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to the raw package name when the package is not found, so the tile still gets
        // text.
        return app == null ? packageName : app.loadLabel(packageManager).toString();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        boosting = false;
        // The null check plus clearing the field afterwards removes the overlay at most once;
        // removeViewImmediate detaches it synchronously.
        if (overlayLayout != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.removeViewImmediate(overlayLayout);
            overlayLayout = null;
        }
    }

    private void openCompleteActivity() {
        Intent intent = new Intent(BoostWindowActivity.this, BoostCompleteActivity.class);
        // Hands the ram value on, together with mFlag set to 1, for BoostCompleteActivity to read.
        intent.putExtra("ram", ram);
        intent.putExtra("mFlag", 1);
        startActivity(intent);
    }

}
