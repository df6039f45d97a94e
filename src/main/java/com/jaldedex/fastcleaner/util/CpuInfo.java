package com.jaldedex.fastcleaner.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU core count and clock figures; clocks are in kHz, read from cpu0's cpufreq files.
 */
public class CpuInfo {
    private static final String CPU_DIR = "/sys/devices/system/cpu/";

    public static int countCpuCores() {
        File[] cores = new File(CPU_DIR).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().matches("cpu[0-9]+");
            }
        });
        return cores == null || cores.length == 0 ? Runtime.getRuntime().availableProcessors() : cores.length;
    }

    public static long readMinCpuFreq() {
        return readFreq("cpuinfo_min_freq");
    }

    public static long readMaxCpuFreq() {
        return readFreq("cpuinfo_max_freq");
    }

    public static long readCurCpuFreq() {
        return readFreq("scaling_cur_freq");
    }

    /** 0 when the file is missing or does not hold a number. */
    private static long readFreq(String file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(CPU_DIR + "cpu0/cpufreq/" + file))) {
            return Long.parseLong(reader.readLine().trim());
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
