package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A new version: a forced upgrade when is_force is 1 or force_version is above the installed one;
 * a notice alone when notice holds "text@version".
 */
public class UpgradeBean implements Serializable {
    public String version_name;
    public int version_code;
    public String intro;
    public String url;
    public int is_force;
    public int force_version;
    public String notice;

    public UpgradeBean() {
    }

    public UpgradeBean(String version_name, int version_code, String intro, String url, int is_force, int force_version, String notice) {
        this.version_name = version_name;
        this.version_code = version_code;
        this.intro = intro;
        this.url = url;
        this.is_force = is_force;
        this.force_version = force_version;
        this.notice = notice;
    }
}
