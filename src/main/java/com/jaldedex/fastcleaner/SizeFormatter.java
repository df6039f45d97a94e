/*
 * Turns a byte count into a short readable size using 1024-based steps, either with a unit
 * (formatSize) or as the bare number (formatSizeValue); both use the same thresholds and rounding.
 */
package com.jaldedex.fastcleaner;

public class SizeFormatter {

    /**
     * 格式化文件大小（带单位）
     */
    public static String formatSize(long bytes) {
        // Above 100 MB or 100 KB the decimal is dropped: 150,000 bytes is 146.5 KB and prints "146
        // KB", while 50,000 bytes prints "48.8 KB"; GB always keeps one decimal. String.format
        // uses the default locale, so the separator may be a comma.
        if (bytes >= 1024 * 1024 * 1024) { // GB
            float gb = bytes / (1024f * 1024f * 1024f);
            return String.format("%.1f GB", gb);
        } else if (bytes >= 1024 * 1024) { // MB
            float mb = bytes / (1024f * 1024f);
            if (mb > 100) {
                return String.format("%.0f MB", mb);
            } else {
                return String.format("%.1f MB", mb);
            }
        } else if (bytes >= 1024) { // KB
            float kb = bytes / 1024f;
            if (kb > 100) {
                return String.format("%.0f KB", kb);
            } else {
                return String.format("%.1f KB", kb);
            }
        } else {
            return String.format("%d B", bytes);
        }
    }

    /**
     * 仅格式化数字，不带单位
     */
    public static String formatSizeValue(long bytes) {
        if (bytes >= 1024 * 1024 * 1024) { // GB
            float gb = bytes / (1024f * 1024f * 1024f);
            return String.format("%.1f", gb);
        } else if (bytes >= 1024 * 1024) { // MB
            float mb = bytes / (1024f * 1024f);
            if (mb > 100) {
                return String.format("%.0f", mb);
            } else {
                return String.format("%.1f", mb);
            }
        } else if (bytes >= 1024) { // KB
            float kb = bytes / 1024f;
            if (kb > 100) {
                return String.format("%.0f", kb);
            } else {
                return String.format("%.1f", kb);
            }
        } else {
            // Values below 1024, negatives included, print as whole bytes followed by a trailing
            // space and no unit.
            return String.format("%d ", bytes);
        }
    }

}
