/*
 * Scans external storage for junk, shows it grouped by kind, and deletes the selected entries when
 * the clean button is pressed. Once the storage-write permission is held, onCreate starts a
 * ScanTask. Its background pass walks the storage tree depth-first, filling the cache-directory
 * list and the apk, empty-directory and log maps, then gathers per-package memory of running
 * services. Progress reaches the UI through sendMessage and uiHandler, one second late.
 * onPostExecute calls computeTotals, which sums everything into the per-kind size fields and hands
 * off to showResults to build the JunkManager sections that onViewClicked later walks for
 * deletion.
 */
package com.jaldedex.fastcleaner.junk;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.MainActivity;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.SizeFormatter;
import com.jaldedex.fastcleaner.ads.InterstitialAdManager;
import com.jaldedex.fastcleaner.module.RunSericeModel;
import com.jaldedex.fastcleaner.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JunkClean extends BaseActivity implements JunkSizeListener {
    /**
     * Request code that ties the permission request in startScan to the check in
     * onRequestPermissionsResult.
     */
    final int permissionRequestCode = 777;
    /**
     * Sum of the five per-kind sizes, set at the end of computeTotals; onResume shows it once it
     * is non-zero.
     */
    long totalJunkSize = 0;
    /**
     * Running total shown during the scan; it grows only on the UI thread, through what == 2
     * messages.
     */
    long scannedSize = 0;
    /**
     * Set in onViewClicked right before the activity finishes.
     */
    private boolean cleanFinished = false;
    @BindView(R.id.junk_recycler_view)
    RecyclerView mJunkRecyclerView;
    @BindView(R.id.clean)
    LinearLayout mClean;
    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.loading_size)
    TextView mLoadingSize;
    @BindView(R.id.loading_text)
    TextView mLoadingText;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.scan_layout)
    LinearLayout mScanLayout;
    @BindView(R.id.radar_scan)
    ImageView radarScan;
    @BindView(R.id.rotation_rl)
    RelativeLayout rotationRl;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.total_junk)
    LinearLayout totalJunk;


    /**
     * Created either in startScan or after the permission is granted.
     */
    private ScanTask scanTask;
    private boolean scanCancelled = false;
    /**
     * Absolute paths of app cache directories found by scanDirectory; the scan does not descend
     * into them, and computeTotals measures them later.
     */
    private List<String> cacheDirs = new ArrayList<>();
    /**
     * Cache directory path mapped to its byte size; filled in computeTotals and read by
     * showResults.
     */
    private Map<String, Long> cacheSizes = new HashMap<>();
    /**
     * Per-package service memory from getRunningApps; it stays null until the background pass
     * ends, so computeTotals, showResults and onViewClicked must run after it.
     */
    private ArrayList<RunSericeModel> runningApps;


    /**
     * Each of these maps keys an absolute path to its length in bytes, filled during the scan by
     * kind of entry.
     */
    private Map<String, Long> obsoleteApks = new HashMap<>();
    private Map<String, Long> emptyFiles = new HashMap<>();
    private Map<String, Long> logFiles = new HashMap<>();
    /**
     * Per-kind byte totals summed by computeTotals. cacheSize is also the accumulator that
     * deleteOrMeasure writes into while one cache directory is measured.
     */
    long logSize = 0;
    long emptyFilesSize = 0;
    long obsoleteApkSize = 0;
    long cacheSize = 0;
    long memorySize = 0;
    /**
     * Size of the current selection; it starts as totalJunkSize, then follows onSizeChanged and is
     * passed to the clean animation screen.
     */
    private long pendingSize = 0;
    @BindView(R.id.CurrentRem)
    TextView mCurrentRem;
    @BindView(R.id.ll_current_mem)
    LinearLayout mLlCurrentMem;
    /**
     * Built in showResults; onViewClicked reads its sections, so a clean click depends on
     * showResults having run.
     */
    JunkManager junkSections;
    final List<Object> pendingItems = new ArrayList<>();
    // what == 1: path being scanned, what == 2: size found to add to the running total
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The object is a path relative to the storage root from scanDirectory, or a
                    // package name from getRunningApps.
                    mLoadingText.setText("Scanning " + msg.obj);
                    break;
                case 2:
                    // Unboxes a Long; every what == 2 sender passes a long value.
                    scannedSize += (long) msg.obj;
                    mLoadingSize.setText(SizeFormatter.formatSizeValue(scannedSize));
                    // 1024 * 1024 * 1024 is 1073741824, which still fits in an int. For example,
                    // 1073741825 scanned bytes switch the label to GB, and nothing here switches
                    // it back.
                    if (scannedSize > (1024 * 1024 * 1024)) {
                        unit.setText("GB");
                    }
                    break;
            }
        }
    };
    @BindView(R.id.clean_banner)
    RelativeLayout mCleanBanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        ButterKnife.bind(this);

        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.junk_clean);
        startRadarAnimation();
        if (cleanFinished) {
            startActivity(JunkCompleteActivity.createIntent(this, true, 0L));
        } else {
            startScan();
        }
    }

    private void startRadarAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotate);

        LinearInterpolator lin = new LinearInterpolator();

        animation.setInterpolator(lin);

        radarScan.setAnimation(animation);
    }

    /**
     * Runs the scan only when the storage-write permission is held; otherwise it asks for it, and
     * onRequestPermissionsResult starts the task on a grant. Both SDK branches use the thread-pool
     * executor, so the scan can run beside other AsyncTasks.
     */
    private void startScan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            scanTask = new ScanTask();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanTask = new ScanTask();
                scanTask.execute();
            } else {
                Toast.makeText(this, "Please give permission to complete clean !", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @OnClick(R.id.bar_icon)
    public void onMBarIconClicked() {
        finish();
    }

    @OnClick(R.id.bar_title)
    public void onMBarTitleClicked() {
        finish();
    }

    /**
     * Closes the screen, then shows the interstitial if one is loaded; the other two bar handlers
     * only finish.
     */
    @OnClick(R.id.bar_layout)
    public void onMBarLayoutClicked() {
        finish();
        InterstitialAdManager.getInstance(this).showIfLoaded();
    }

    @Override
    public void onSizeChanged(long size) {
        pendingSize = size;
        mLoadingSize.setText(SizeFormatter.formatSize(size));
    }

    /**
     * Runs on the UI thread from onPostExecute. It folds each map into its per-kind size, lists
     * and measures every cache directory found by the scan, then sets the grand total and starts
     * showResults, so large caches are measured on the main thread.
     */
    private void computeTotals() {
        //memory
        for (RunSericeModel item : runningApps) {
            // getAppram holds bytes: getProcessMemory's kilobytes times 1024, summed per package.
            memorySize += item.getAppram();
        }
        //apk
        for (Map.Entry<String, Long> entry : obsoleteApks.entrySet()) {
            obsoleteApkSize += entry.getValue();
        }
        Log.d("JunkClean", "Obsolete Apk: " + SizeFormatter.formatSize(obsoleteApkSize));
        //empty files
        for (Map.Entry<String, Long> entry : emptyFiles.entrySet()) {
            emptyFilesSize += entry.getValue();
        }
        //log
        for (Map.Entry<String, Long> entry : logFiles.entrySet()) {
            logSize += entry.getValue();
        }
        //cache dir
        for (String cache : cacheDirs) {
            File cacheFile = new File(cache);
            File[] files = cacheFile.listFiles();
            for (File item : files) {
                if (item.isDirectory()) {
                    // Subdirectories are measured recursively into cacheSize by
                    // deleteOrMeasure(false, ...); plain files are added directly.
                    deleteOrMeasure(false, item);
                } else {
                    cacheSize += item.length();

                }
            }
            // cacheSize works as this directory's accumulator: it is stored, sent to the running
            // total, then reset before the next directory. For example, a cache with a 4096-byte
            // file and a subfolder holding 1000 bytes stores 5096.
            cacheSizes.put(cache, cacheSize);
            sendMessage(cacheSize, 2);
            cacheSize = 0;
        }
        // cacheSize is 0 after the loop, so this re-sums the stored directory sizes into the
        // section total.
        for (Map.Entry<String, Long> entry : cacheSizes.entrySet()) {
            cacheSize += entry.getValue();
        }
        // Example: logs 2000, empty dirs 4096, apks 1000000, caches 5096 and memory 20971520 give
        // 21982712.
        totalJunkSize = logSize + emptyFilesSize + obsoleteApkSize + cacheSize + memorySize;
        // Every item starts selected; onSizeChanged follows the selection from here.
        pendingSize = totalJunkSize;

        showResults();
    }


    /**
     * Flips the scan header away over one second and flips the total-junk and memory panels in.
     * Meanwhile it builds four sections in a fixed order: app cache, obsolete apk, other, memory.
     * Every item is created selected, which matches pendingSize starting at totalJunkSize.
     */
    private void showResults() {
        // rotationY from 0 to -90 turns the panel edge-on; at the end the listener swaps
        // visibility, and the new panels turn from -270 to -360 to complete the flip.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rotationRl, "rotationY", 0.0f, -90f).setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // MainActivity.memoryText is a static field, read as it stands when the animation
                // ends.
                mCurrentRem.setText(MainActivity.memoryText);
                totalJunk.setVisibility(View.VISIBLE);

                rotationRl.setVisibility(View.INVISIBLE);
                mLlCurrentMem.setVisibility(View.VISIBLE);

                ObjectAnimator junkFlip = ObjectAnimator.ofFloat(totalJunk, "rotationY", -270.0f, -360f).setDuration(1000);
                ObjectAnimator memoryFlip = ObjectAnimator.ofFloat(mLlCurrentMem, "rotationY", -270.0f, -360f).setDuration(1000);

                junkFlip.start();
                memoryFlip.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        junkSections = new JunkManager(this, mJunkRecyclerView, this);

        PackageManager pm = this.getPackageManager();
        // app cache section
        ArrayList<JunkItem> cacheItems = new ArrayList<>();
        // When all caches summed to zero, the section is added with no items.
        if (cacheSize != 0) {
            for (Map.Entry<String, Long> entry : cacheSizes.entrySet()) {
                try {

                    String path = entry.getKey();
                    File cacheFile = new File(path);
                    // Cache directories with no entries are skipped; the section total still comes
                    // from cacheSize.
                    if (cacheFile.list().length == 0) {
                        continue;
                    }
                    // The package name comes from the path. A directory whose name is not an
                    // installed package throws NameNotFoundException and is left out of the list,
                    // though its bytes stay in the section total.
                    ApplicationInfo ai = pm.getApplicationInfo(toPackageName(path), 0);

                    String applicationName = ai.loadLabel(pm) + "";
                    JunkItem item = new JunkItem(path, applicationName, entry.getValue(), true);
                    Drawable drawable = ai.loadIcon(pm);
                    item.setIcon(drawable);
                    cacheItems.add(item);
                } catch (PackageManager.NameNotFoundException e) {

                }
            }
        }
        // The section size is the summed cacheSize, not the sum of the listed items.
        JunkSection cacheSection = new JunkSection(getString(R.string.app_cache), cacheSize, true, 77);
        junkSections.addSection(cacheSection, cacheItems);


        //obsolete section
        PackageInfo packageInfo = null;
        ArrayList<JunkItem> obsoleteItems = new ArrayList<>();
        for (Map.Entry<String, Long> entry : obsoleteApks.entrySet()) {
            try {

                String path = entry.getKey();


                // getPackageArchiveInfo returns null for a file it cannot parse. The resulting
                // exception, like any other, goes to the catch, which lists the file by name with
                // a default icon.
                packageInfo = pm.getPackageArchiveInfo(path, 0);
                // Pointing both source paths at the archive lets loadIcon and loadLabel read
                // resources from the uninstalled file.
                packageInfo.applicationInfo.sourceDir = path;
                packageInfo.applicationInfo.publicSourceDir = path;
                Drawable icon = packageInfo.applicationInfo.loadIcon(pm);
                String appName = (String) packageInfo.applicationInfo.loadLabel(pm);

                JunkItem obsoleteItem = new JunkItem(path, appName, entry.getValue(), true);
                obsoleteItem.setIcon(icon);

                obsoleteItems.add(obsoleteItem);

            } catch (Exception e) {
                String path = entry.getKey();

                JunkItem obsItem = new JunkItem(path, getFileName(path), entry.getValue(), true);
                obsItem.setIcon(getResources().getDrawable(R.drawable.default_apk));
                obsoleteItems.add(obsItem);
            }

        }
        JunkSection obsSection = new JunkSection(getString(R.string.obsolete_apk), obsoleteApkSize, true, 77);
        junkSections.addSection(obsSection, obsoleteItems);


        //other section
        ArrayList<JunkItem> otherItems = new ArrayList<>();


        // Empty directories and log files share the other section, and each kind is listed only
        // when its own total is non-zero.
        if (emptyFilesSize != 0) {
            for (Map.Entry<String, Long> entry : emptyFiles.entrySet()) {
                JunkItem emptyItem = new JunkItem(entry.getKey(), getFileName(entry.getKey()), entry.getValue(), true);
                otherItems.add(emptyItem);
            }
        }
        if (logSize != 0) {
            for (Map.Entry<String, Long> entry : logFiles.entrySet()) {
                JunkItem logItem = new JunkItem(entry.getKey(), getFileName(entry.getKey()), entry.getValue(), true);
                otherItems.add(logItem);

            }
        }
        JunkSection otherSection = new JunkSection(getString(R.string.ad_junk), emptyFilesSize + logSize, true, 77);
        junkSections.addSection(otherSection, otherItems);


        //memory section
        ArrayList<JunkItem> memItems = new ArrayList<>();
        for (RunSericeModel mem : runningApps) {
            // Memory items use the constructor that takes no path.
            JunkItem memItem = new JunkItem(mem.getAppLabel(), mem.getAppram(), true);
            memItem.setIcon(mem.getAppIcon());
            memItems.add(memItem);
            Log.d("JunkClean", "app memory list: " + mem.getAppLabel() + "");
        }
        JunkSection memSection = new JunkSection(getString(R.string.free_up_memory), memorySize, true, 77);
        junkSections.addSection(memSection, memItems);

        junkSections.refresh();
    }


    @OnClick(R.id.clean)
    public void onViewClicked() {
        // The animation screen gets the selected part of the total. The deletion below runs on
        // the UI thread.
        startActivity(CleanAnimActivity.createIntent(this, pendingSize));
        // Deletes each selected item that has a path, section by section; a failure is logged for
        // that item and the loop goes on.
        Map<JunkSection, ArrayList<JunkItem>> mSections = junkSections.getSections();
        Iterator<Map.Entry<JunkSection, ArrayList<JunkItem>>> iterator = mSections.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<JunkSection, ArrayList<JunkItem>> entry = iterator.next();
            ArrayList<JunkItem> items = entry.getValue();
            for (JunkItem item : items) {
                if (item.isSelected()) {
                    try {
                        if (item.getPath() != null) {
                            File file = new File(item.getPath());
                            deleteOrMeasure(true, file);
                        }
                    } catch (Exception e) {
                        Log.e("JunkClean", "delete error " + e.getMessage());
                    }
                }
            }
        }

        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Kills the background processes of every package from getRunningApps, whatever the
        // selection of its memory item.
        for (RunSericeModel app : runningApps) {

            mActivityManager.killBackgroundProcesses(app.getPkgName());

        }
        cleanFinished = true;
        finish();
    }

    /**
     * With delete set, it removes a file or an empty directory, or recurses into a non-empty one;
     * the non-empty directory itself stays after its children go. Without delete, it adds the
     * lengths of all files under file into cacheSize, so a caller needing a per-directory figure
     * must zero cacheSize first.
     */
    private void deleteOrMeasure(boolean delete, File file) {
        if (delete) {

            if (!file.isDirectory()) {
                file.delete();

            } else {
                if (file.list().length == 0) {
                    file.delete();//now empty

                } else {
                    File[] files = file.listFiles();
                    for (File child : files) {

                        deleteOrMeasure(true, child);
                    }
                }

            }


        } else {
            File[] files = file.listFiles();
            // An unreadable directory (null listing) adds nothing.
            if (files == null) return;
            for (File child : files) {

                if (child.isDirectory()) {


                    deleteOrMeasure(false, child);


                } else {

                    cacheSize += child.length();
                }
            }

        }

    }


    /**
     * Hides the clean button and shows the scan layout, runs the storage walk and the memory query
     * off the main thread, then restores the layout and calls computeTotals on the main thread.
     * doInBackground returns true on every path.
     */
    private class ScanTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mClean.setVisibility(View.GONE);
            mScanLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            File rootDir = Environment.getExternalStorageDirectory();
            try {
                // A cancellation from onDestroy arrives here as the RuntimeException from
                // scanDirectory and is only logged, so getRunningApps still runs afterwards.
                scanDirectory(rootDir);
            } catch (Exception e) {
                Log.e("JunkClean", "Exception: " + e.getMessage());
            }
            // Written on the background thread and read in onPostExecute, where AsyncTask makes
            // the write visible.
            runningApps = getRunningApps(JunkClean.this);

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mClean.setVisibility(View.VISIBLE);
            mLoadingText.setVisibility(View.GONE);
            mScanLayout.setVisibility(View.GONE);
            computeTotals();
        }
    }

    /**
     * Lists up to 200 running services, skips this app and non-user apps, and sums private dirty
     * memory per package: a package with two services at 3000 and 2000 bytes gets 5000. A package
     * not found in the first loop is still measured, then dropped in the second loop when its
     * lookup fails again.
     */
    public ArrayList<RunSericeModel> getRunningApps(Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<RunSericeModel> runPkgList = new ArrayList<>();
        Map<String, Long> packageSizes = new HashMap<>();
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> procInfos = actManager.getRunningServices(200);

        for (Iterator<ActivityManager.RunningServiceInfo> iter = procInfos.iterator(); iter.hasNext(); ) {
            ActivityManager.RunningServiceInfo procInfo = iter.next();
            String packageName = procInfo.service.getPackageName();
            // Each package name also goes to the scanning label, and each measured memory value to
            // the running total.
            sendMessage(packageName, 1);
            pm = context.getPackageManager();
            if (packageName.equals(getApplication().getPackageName()))
                continue;
            try {
                ApplicationInfo tmpInfo = pm.getApplicationInfo(packageName, 0);
                if (!StorageUtils.isUserApp(tmpInfo)) {
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            long totalPss = getProcessMemory(procInfo.pid, actManager);
            sendMessage(totalPss, 2);
            if (packageSizes.get(packageName) != null) {
                packageSizes.put(packageName, packageSizes.get(packageName) + totalPss);
            } else
                packageSizes.put(packageName, totalPss);

        }

        //construct list
        for (Map.Entry<String, Long> entry : packageSizes.entrySet()) {
            RunSericeModel appModel = new RunSericeModel();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(entry.getKey(), 0);

                appModel.setAppIcon(ai.loadIcon(pm));
                appModel.setAppLabel(ai.loadLabel(pm) + "");
                appModel.setAppram(entry.getValue());
                appModel.setPkgName(entry.getKey());

                runPkgList.add(appModel);
            } catch (PackageManager.NameNotFoundException e) {

            }

        }

        return runPkgList;
    }

    /**
     * Depth-first walk that sorts entries into kinds. A directory under the app-data tree ending
     * in /cache is recorded and not entered, a directory with no entries is recorded as empty, and
     * files are matched by suffix. Unreadable directories (null listing) are skipped. The cancel
     * check runs once per directory, after its progress message.
     */
    private void scanDirectory(File rootDir) {
        sendMessage(toRelativePath(rootDir.getAbsolutePath()), 1);
        // The flag is set by onDestroy. Throwing unwinds the whole recursion at the next directory.
        if (scanCancelled) throw new RuntimeException("stop process!");
        File[] files = rootDir.listFiles();
        if (files == null) return;
        // The cache check comes after listing, so a cache directory must be readable to be
        // recorded; the prefix is a fixed emulated-storage path.
        if (rootDir.getAbsolutePath().startsWith("/storage/emulated/0/Android/data/")
                && rootDir.getAbsolutePath().endsWith("/cache")) {
            cacheDirs.add(rootDir.getAbsolutePath());
            return;
        }
        if (files.length == 0) {
            // empty directory
            emptyFiles.put(rootDir.getAbsolutePath(), rootDir.length());
            sendMessage(rootDir.length(), 2);
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                scanDirectory(file);
            } else {
                // .apk is tested first, then .log.
                if (file.getName().endsWith(".apk")) {
                    Log.d("JunkClean", "openFile: " + file.getAbsolutePath());
                    obsoleteApks.put(file.getAbsolutePath(), file.length());
                    sendMessage(file.length(), 2);

                } else if (file.getName().endsWith(".log")) {
                    logFiles.put(file.getAbsolutePath(), file.length());
                    sendMessage(file.length(), 2);
                }
            }
        }
    }

    /**
     * Wraps a value in a pooled Message: what 1 carries a label, what 2 a size. Every message is
     * delayed by 1000 ms, so progress lags the scan, and messages still queued may arrive after
     * onPostExecute.
     */
    private void sendMessage(Object arg1, int what) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = arg1;
        uiHandler.sendMessageDelayed(message, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (totalJunkSize != 0) {
            mLoadingSize.setText(SizeFormatter.formatSize(totalJunkSize));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing in this class ever clears this flag. A screen left for a while goes on scanning.
        scanCancelled = true;
    }


    private String getFileName(String path) {
        // Text after the last slash: "/a/b/c.log" gives "c.log". A path with no slash comes back
        // whole, since lastIndexOf gives -1 and substring starts at 0.
        return path.substring(path.lastIndexOf("/") + 1);
    }


    private String toPackageName(String path) {
        // "/storage/emulated/0/Android/data/com.example.app/cache" gives "com.example.app";
        // replace removes every "/cache", not only the trailing one.
        path = path.replace("/storage/emulated/0/Android/data/", "");
        path = path.replace("/cache", "");
        return path;
    }

    private String toRelativePath(String path) {
        // "/storage/emulated/0/Download" becomes "Download"; a path outside that prefix stays
        // whole.
        path = path.replace("/storage/emulated/0/", "");
        return path;
    }

    private Long getProcessMemory(int pid, ActivityManager am) {
        // Queries a single pid and turns private dirty kilobytes into bytes, so 2048 kB gives
        // 2097152.
        android.os.Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(new int[]{pid});

        return memInfos[0].getTotalPrivateDirty() * 1024L;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
