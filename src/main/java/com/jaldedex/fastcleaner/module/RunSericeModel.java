package com.jaldedex.fastcleaner.module;

import android.graphics.drawable.Drawable;

/**
 * A running app found by a scan: its icon, label, memory in bytes and package. Not stored.
 */
public class RunSericeModel {
    private Drawable appIcon;
    private String appLabel;
    private long appram;
    private String pkgName;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public long getAppram() {
        return appram;
    }

    public void setAppram(long appram) {
        this.appram = appram;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
