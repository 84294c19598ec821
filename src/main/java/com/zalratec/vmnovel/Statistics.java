/*
 * Holds string constants only, and each value is the exact name sent to analytics. Editing a value
 * changes what gets reported, while renaming a constant changes nothing outside the code. Event
 * names and labels are separate strings: a screen reports an event name and, where
 * onEventWithLabel is used, one of the label strings with it. The group headings are plain
 * comments, not structure, so any constant can be passed to any call.
 */
package com.zalratec.vmnovel;

/**
 * Names of the analytics events, their labels and the page names that screens report
 * (XsApp.onEvent / onEventWithLabel, getPageName).
 */
public final class Statistics {

    /**
     * Private and empty, so the class cannot be instantiated from outside; every member is static.
     */
    private Statistics() {
    }

    // pages
    public static final String PAGE_HOME = "page_home";
    public static final String LAUNCH_PAGE = "page_launch";
    public static final String CHOSE = "page_chose_prefs";
    public static final String SEARCH = "page_search";

    // search
    public static final String SEARCH_ACTION = "search_action";
    /**
     * SEARCH_ACTION, SEARCH_BUTTON, SEARCH_CLICK and SEARCH_SUBMIT have four distinct values, so
     * each is counted as its own event.
     */
    public static final String SEARCH_BUTTON = "search_button";
    public static final String SEARCH_CLICK = "search_click";
    public static final String SEARCH_HOT = "search_hot";
    public static final String SEARCH_HOT_BOOK = "search_hot_book";
    public static final String SEARCH_HOT_CLICK = "search_hot_click";
    public static final String SEARCH_INPUT = "search_input";
    public static final String SEARCH_KEYWORD = "search_keyword";
    public static final String SEARCH_NO_RESULT = "search_no_result";
    public static final String SEARCH_SUBMIT = "search_submit";
    public static final String HOT_SEARCH_TAB = "hot_search_tab";

    // book city
    public static final String MODULE_CLICK = "module_click";
    public static final String BOOK_CLICK = "book_click";
    /**
     * The EVENT_ and LABEL_ prefixes mark which argument a string is meant for; the values
     * themselves carry no such marker.
     */
    public static final String EVENT_BOOK_CITY_TOP = "book_city_top";
    public static final String LABEL_BOOK_CITY_TOP = "book_city_top_button";
    public static final String EVENT_BOOK_CITY_BOOK = "book_city_book";
    public static final String EVENT_BOOK_CITY_MODULE = "book_city_module";
    public static final String EVENT_BOOK_CITY_CHANNEL = "book_city_channel";

    // channels and categories (category_category 1 is the primary one)
    public static final String CHANNEL_PRIMARY = "channel_primary";
    public static final String CHANNEL_SECONDARY = "channel_secondary";
    public static final String CATEGORY_PRIMARY = "category_primary";
    public static final String CATEGORY_SECONDARY = "category_secondary";

    // book detail
    public static final String EVENT_DETAIL_PAGE = "detail_page";
    public static final String LABEL_GUESS_LIKE = "guess_like";
    public static final String LABEL_ALL_LOOK = "all_look";
    public static final String LABEL_SHARE_BOOK = "share_book";
    /**
     * EVENT_ADD_SHELF and JOIN_SHUJIA have different values, so they are reported as two separate
     * events.
     */
    public static final String EVENT_ADD_SHELF = "add_shelf";

    // shelf and cache
    public static final String JOIN_SHUJIA = "join_shelf";
    /**
     * BOOKSHELF_DELETE and BOOK_RACK_DELETE are distinct values and are counted apart.
     */
    public static final String BOOKSHELF_DELETE = "bookshelf_delete";
    public static final String BOOK_RACK_DELETE = "book_rack_delete";
    /** Deleting cached chapters (one book, or all). */
    public static final String rb = "book_cache_delete";

    // feedback
    public static final String FEEDBACK_EVENT = "feedback";
    public static final String FEEDBACK_LABEL = "feedback_submit";

    // ads, by the ad type code of the tag id
    public static final String AD_SPLASH = "ad_splash";
    public static final String AD_BANNER = "ad_banner";
    public static final String AD_FEED = "ad_feed";
    public static final String AD_ARTICLE_BOTTOM = "ad_article_bottom";
    public static final String AD_CHAPTER_END = "ad_chapter_end";
    public static final String AD_LAUNCH_PAGE = "ad_launch_page";
    public static final String AD_READ_PASTE = "ad_read_paste";
    /**
     * AD_OTHER and AD_UNCLASSIFIED have distinct values, so ads reported under each show up as
     * separate events.
     */
    public static final String AD_OTHER = "ad_other";
    public static final String AD_UNCLASSIFIED = "ad_unclassified";

    /** Key of the splash slot in the GroMore config's rit map. */
    public static final String splashRitKey = "splash";
}
