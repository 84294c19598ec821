// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). Nothing is collected or
// sent: the page collection mode is only recorded.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
