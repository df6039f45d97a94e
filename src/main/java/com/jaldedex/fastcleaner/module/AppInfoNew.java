/*
 * Holds one row of the installed-apps table: its key, package name, label and state.
 */
package com.jaldedex.fastcleaner.module;

/**
 * An installed app, as AppInfoService stores it. state 1 marks a user-installed app, 0 a system
 * app.
 */
public class AppInfoNew {
    /**
     * null until the entity is inserted; the DAO then sets it to the row id.
     */
    private Long id;
    private String packName;
    private String appName;
    /**
     * A primitive, stored in a NOT NULL column, so it has no null case.
     */
    private int state;

    public AppInfoNew(Long id, String packName, String appName, int state) {
        this.id = id;
        this.packName = packName;
        this.appName = appName;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackName() {
        return packName;
    }

    public String getAppName() {
        return appName;
    }

    public int getState() {
        return state;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setState(int state) {
        this.state = state;
    }
}
