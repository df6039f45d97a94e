/*
 * Reads device details for display: the CPU model by scanning /proc/cpuinfo, and the screen's
 * pixel size and physical diagonal from the display metrics of the given context. The methods are
 * static and independent of each other, and the CPU lookup falls back to Build.HARDWARE when the
 * file can't be read or holds none of the wanted keys.
 */
package com.jaldedex.fastcleaner.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU model and screen figures for the phone info screen.
 */
public class DeviceInfo {

    /** The "Hardware", "model name" or "Processor" line of /proc/cpuinfo, else Build.HARDWARE. */
    public static String getCpuModel() {
        String[] keys = {"Hardware", "model name", "Processor"};
        // There is one slot per key, and each is filled only from the first matching line, so a
        // key that repeats keeps its first value.
        String[] values = new String[keys.length];
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                for (int i = 0; i < keys.length; i++) {
                    if (values[i] == null && keys[i].equals(key)) {
                        values[i] = line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Slots are checked in key order, so Hardware wins over model name, which wins over
        // Processor. An empty value is skipped.
        for (String value : values) {
            if (value != null && value.length() > 0) {
                return value;
            }
        }
        return Build.HARDWARE;
    }

    /** {width, height} in pixels. */
    public static int[] getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** The screen's diagonal in inches, to one decimal. */
    public static double getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // xdpi and ydpi are the physical dots per inch along each axis, so each division gives
        // inches. For example, 1080/400 = 2.7 and 1920/400 = 4.8 give a diagonal of about 5.507,
        // which rounds to 5.5.
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;
        return Math.round(Math.sqrt(width * width + height * height) * 10) / 10.0;
    }
}
