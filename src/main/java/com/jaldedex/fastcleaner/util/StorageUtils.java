package com.jaldedex.fastcleaner.util;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;

/**
 * Storage figures of the data partition, and which apps the user installed.
 */
public class StorageUtils {

    public static long getTotalStorageBytes() {
        return new File(Environment.getDataDirectory().getPath()).getTotalSpace();
    }

    public static long getAvailableStorageBytes() {
        return new File(Environment.getDataDirectory().getPath()).getUsableSpace();
    }

    /** True for an app without FLAG_SYSTEM. */
    public static boolean isUserApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }
}
