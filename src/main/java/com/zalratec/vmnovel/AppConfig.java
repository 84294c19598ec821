/*
 * Build-time constants: debug and logging switches, package and flavor identity, version code and
 * name, distribution channel, and the base hosts for web, storage and API calls. Permissions
 * builds its permission names from PACKAGE_NAME.
 */
package com.zalratec.vmnovel;

/**
 * Application configuration constants
 */
public final class AppConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.tool.xiaoshugexs";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "xiaoshugexsOppo";
    public static final int VERSION_CODE = 23000;
    public static final String VERSION_NAME = "2.3.0";
    public static final String APP_NAME = "xiaoshugexs";
    public static final String CHANNEL = "oppo";
    public static final String WEB_URL = "https://m.novel-reader.example";
    public static final String OSS_URL = "https://oss.novel-reader.example";
    public static final String API_URL = "https://m.novel-reader.example";
    
    /**
     * Set apart from DEBUG, so logging stays on in this release build.
     */
    public static final boolean LOG_ENABLED = true;
}
