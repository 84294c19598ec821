/*
 * Reports the page position of ReadAt8's page view to its listener whenever the base view calls
 * reportPage, and tells it when the book's final page is reached. With no listener, nothing is
 * recorded, not even pageType.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read;

import android.content.Context;
import android.util.AttributeSet;

import com.zalratec.vmnovel.ui.activity.read.view.readview.BaseReadView;

/**
 * ReadAt8's page: pages turn without animation, and the page type it reports says whether the
 * page is the chapter's first or last, for the screen's previous/next buttons.
 */
public class SpaceReadView extends BaseReadView {

    /** The chapter's first page is shown. */
    public static final int FIRST_PAGE = 30;
    /** The chapter's last page is shown. */
    public static final int LAST_PAGE = 31;

    public SpaceReadView(Context context) {
        super(context);
    }

    public SpaceReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void reportPage() {
        if (listener == null) return;
        boolean last = isLastPage();
        // The last-page check comes first, so a one-page chapter reports LAST_PAGE rather than
        // FIRST_PAGE.
        if (last) {
            pageType = LAST_PAGE;
        } else if (currentPage == 0) {
            pageType = FIRST_PAGE;
        } else {
            pageType = FORM_NORMAL;
        }
        listener.onCurrentPageType(pageType, last);
        // The listener hears that the book has ended only on the last page of the last chapter
        // (currentChapter at or past catalogs.size), and it hears this on every report made there.
        if (last && currentChapter >= catalogs.size()) {
            listener.onShowLastPage();
            listener.onReadLastChapter("1");
        }
    }
}
