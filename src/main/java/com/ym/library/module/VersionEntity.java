/*
 * Plain data holder for an app update: package name, version number and name, download link and
 * update log, each behind a getter/setter pair. description is public as well, so it can be set
 * without its setter. title and type have no accessors, and title starts as an empty string rather
 * than null.
 */
package com.ym.library.module;

/**
 * 版本信息
 */
public class VersionEntity {

    private String pkg;//包名
    private int vc;//版本号
    private String vn;//版本名称
    private String dlUrl;//最新版apk下载连接
    public String description;//更新日志
    public String title = "";
    public int type;


    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public int getVc() {
        return vc;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public String getDlUrl() {
        return dlUrl;
    }

    public void setDlUrl(String dlUrl) {
        this.dlUrl = dlUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
