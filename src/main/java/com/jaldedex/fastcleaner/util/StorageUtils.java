package com.jaldedex.fastcleaner.util;

import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.StatFs;

/**
 * Storage figures of the data partition, and which apps the user installed.
 */
public class StorageUtils {

    public static long getTotalStorageBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    public static long getAvailableStorageBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /** True for an app without FLAG_SYSTEM. */
    public static boolean isUserApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }
}
