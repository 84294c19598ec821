/*
 * Custom permission names, each built from AppConfig.PACKAGE_NAME and a fixed suffix, so they
 * change together with the package name.
 */
package com.zalratec.vmnovel;

/**
 * Permission constants
 */
public final class Permissions {

    public static final class PushPermissions {

        public static final String TT_PANGOLIN_PERMISSION = AppConfig.PACKAGE_NAME + ".openadsdk.permission.TT_PANGOLIN";
        public static final String JPUSH_MESSAGE_PERMISSION = AppConfig.PACKAGE_NAME + ".permission.JPUSH_MESSAGE";
        public static final String PROCESS_PUSH_MSG_PERMISSION = AppConfig.PACKAGE_NAME + ".permission.PROCESS_PUSH_MSG";
        public static final String MIPUSH_RECEIVE_PERMISSION = AppConfig.PACKAGE_NAME + ".permission.MIPUSH_RECEIVE";
    }
}
