/*
 * Stand-in for com.leo.afbaselibrary (not served): the newest version the server offers, as
 * DownloadApkUtil reads it; the app's VersionEntity extends it.
 */
package com.leo.afbaselibrary.nets.entities;

public class VersionEntity {

    private String versionName;
    private int versionCode;
    private String url;
    private String description;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
