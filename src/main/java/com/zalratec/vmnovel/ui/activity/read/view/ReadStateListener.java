/*
 * BaseReadView's loading thread never calls these methods. A loaded chapter is reported from a
 * runnable posted to the main looper; other calls come from touch handling, public methods or the
 * speech engine's callbacks. After each load the order is onChapterChanged (when the chapter
 * changed), onLoadingFinish, then onCurrentPageType, and onLoadChapterFail(1) for a chapter whose
 * text could not be fetched. When paging, onFlip comes before a chapter load starts, and before
 * the new page is reported within a chapter.
 */
package com.zalratec.vmnovel.ui.activity.read.view;

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdBean;

/**
 * What a read view tells its screen: taps, page and chapter changes, loading, failures and the
 * pay page's buttons. Chapters count from 1. Calls may come from a loading thread.
 */
public interface ReadStateListener {

    /** A finger went down on the page. */
    void onTouchDown();

    /** A tap in the middle of the page (shows or hides the menus). */
    void onCenterClick();

    /**
     * The page now shown is of this type (BaseReadView.FORM_*, or a failure type: 10 the chapter
     * has no text, 18 no network, 20 the book ends here); isChapterEnd when it is the chapter's
     * last page.
     */
    void onCurrentPageType(int type, boolean isChapterEnd);

    /** 1 the chapter could not be loaded, 2 there is no page before, 3 there is no page after. */
    void onLoadChapterFail(int rest);

    /** The chapter now read (from 1). */
    void onChapterChanged(int chapter);

    /** A chapter starts loading. */
    void onLoading();

    /** The chapter is loaded and paged. */
    void onLoadingFinish();

    /** A tap while the page scrolls by itself. */
    void onAutoStatusClick();

    /** The pay page's VIP button. */
    void onVipClick();

    void onShowViewAd(Object ad);

    void onClickViewAd(Object ad);

    void onFreeOfAd();

    void onShowApiAd(AdBean ad);

    void onClickApiAd(AdBean ad);

    /** A tap while the page is being read aloud. */
    void onClickWhileSpeaking();

    /** The book's last page is shown. */
    void onShowLastPage();

    /** A tap while reading full screen. */
    void onClickWhileFullScreen();

    /** The pay page's "buy this chapter" button. */
    void onClickBuyOneChapter();

    /** The pay page's "buy several chapters" button. */
    void onClickBuySomeChapter();

    /** The pay page's auto-buy switch. */
    void onClickAutoBuy();

    /** A page was turned. */
    void onFlip();

    /** The last chapter there is was reached; "1" when the book is read to its end. */
    void onReadLastChapter(String Merchant);
}
