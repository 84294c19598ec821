/*
 * Groups string constants in a companion object, so they are read as AdPostion.SPLASH with no
 * instance needed. Besides two key names, it holds two code schemes: short numeric strings and
 * longer strings prefixed with "pos_". Every value is a String rather than an Int, so comparisons
 * against these codes must be done on text.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class AdPostion {
    companion object {
        /**
         * These are key names rather than position codes, and share no value with the codes below.
         */
        const val APPID = "app_id"
        const val APPKey = "key"

        const val SPLASH = "1"
        const val SJ_BANNER = "2"
        const val READ_CHAPTER_CENTER = "3"
        const val READ_BOTTOM_BANNER = "4"
        const val DG_RECOMMEND = "5"
        const val SUSPEND_BOOKRACK = "6"
        const val SUSPEND_BOOKCITY = "7"
        const val BANNER_MINE = "8"
        const val READ_CHAPTER_END = "9"
        const val READ_FREE_AD = "10"
        const val SEARCH_AD = "11"
        const val SJ_LIST = "12"
        const val LISTEN_AD = "13"
        /**
         * The suffixes "_1" and "_2" mark variants of base code "13"; the same pattern repeats for
         * codes 14, 19 and 21.
         */
        const val LISTEN_AD_REWARD = "13_1"
        const val LISTEN_AD_FULL = "13_2"
        const val CACHE_AD = "14"
        const val CACHE_AD_AD_REWARD = "14_1"
        const val CACHE_AD_AD_FULL = "14_2"
        const val SC_FEED = "15"
        const val VIDEO_CHAPTER_SHOW = "16"
        const val SJ_ADD_VIDEO = "17"
        const val VIDEO_READ_FREE_ADD = "18"
        const val ADS_GIFT_TIME_VIDEO = "19"
        const val ADS_GIFT_TIME_VIDEO_REWARD = "19_1"
        const val ADS_GIFT_TIME_VIDEO_FULL = "19_2"
        const val ADS_LAST_READ_CHAPTER_END = "20"
        const val ADS_AUTO_READ = "21"
        const val ADS_AUTO_READ_VIDEO_REWARD = "21_1"
        const val ADS_AUTO_READ_VIDEO_FULL = "21_2"
        const val ADS_CHA_PING = "22"

        const val READ_BOTTOM_FEED = "pos_1009"
        const val READ_BANNER = "pos_10011"
        const val SEARCH_RESULT = "pos_10023"
        const val VIDEO_FULI = "pos_10021"
        const val APP_EXIT = "pos_10024"
        const val VIDEO_SIGN = "pos_10013"
        const val VIDEO_CHAPTER_CACHE = "pos_11007"
    }
}
