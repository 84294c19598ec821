// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader): what a
// header view is told by the stand-in SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    /** The header is pulled; percent is the pull distance over the header height (1 = release refreshes). */
    void onMoving(float percent);

    void onRefreshStart();

    void onRefreshFinish();

    void setPrimaryColors(int... colors);
}
