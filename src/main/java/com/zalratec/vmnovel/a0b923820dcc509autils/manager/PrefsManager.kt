/*
 * Wraps one private SharedPreferences file behind typed getters and setters. Primitive settings go
 * straight through the editor. Objects pass through putObject and getObject, which store Gson JSON
 * under a key and parse it back with a reflected Type. Keys ending in an underscore are prefixes
 * completed by a sex, type or id, so each variant gets its own entry. Every write uses apply(),
 * which updates memory at once and saves to disk in the background. SettingManager and UserManager
 * reuse the object helpers with their own keys in this same file.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdInfoResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BannerResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCityResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MyChannelResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SdkConfigResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.LoginResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SysInitBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import java.lang.reflect.Type

/**
 * The app's settings and cached server answers, kept in one SharedPreferences file. Objects are
 * stored as their Gson JSON; one that cannot be read back counts as absent.
 */
object PrefsManager {

    /**
     * The file name and every key below share one namespace with the keys of SettingManager and
     * UserManager. A new key must not reuse any of their strings.
     */
    private const val PREFS_NAME = "prefs_manager"

    private const val KEY_CATE_SEX = "cate_sex"
    private const val KEY_SYS_INIT = "sys_init_bean"
    private const val KEY_LOGIN_INFO = "login_info"
    private const val KEY_LAST_LOGIN_INFO = "last_login_info"
    private const val KEY_HUAWEI_TOKEN = "huawei_token"
    private const val KEY_SEARCH_HOTS = "search_hots"
    private const val KEY_SEARCH_HISTORY = "search_history"
    /**
     * This is a prefix key. KEY_CLASSIFY + type + "_" + sex gives classify_cache_2_1 for ranks
     * under preference 1, so each pair of type and sex keeps its own cache.
     */
    private const val KEY_CLASSIFY = "classify_cache_"
    private const val KEY_SHUCHENG = "shucheng_cache_"
    private const val KEY_BOOK_CITY_TITLE = "book_city_title_cache"
    private const val KEY_SHUJIA_DEFAULT = "shujia_default_list"
    private const val KEY_SHUJIA = "shujia_list"
    private const val KEY_NIGHT = "night_model"
    private const val KEY_FLIP_STYLE = "flip_style"
    private const val KEY_AUTO_BUY = "auto_buy"
    private const val KEY_SPEAK_SPEED = "speak_speed"
    private const val KEY_SPEAK_VOICE = "speak_voice_name"
    private const val KEY_VOICE_SPEED = "voice_speed"
    private const val KEY_VOICE_COUNT = "voice_count"
    private const val KEY_CLOUD_VOICE = "user_cloud_voice"
    private const val KEY_SDK_CONFIG = "sdk_config"
    private const val KEY_AD_CONFIG = "ad_config"
    private const val KEY_BANNER = "banner_"
    private const val KEY_RED_DOT = "red_dot_"
    private const val KEY_THEME_INDEX = "theme_index"
    private const val KEY_LAST_THEME_INDEX = "last_theme_index"
    private const val KEY_COLOR_CHANGE = "color_change"
    private const val KEY_SHARE_IMG = "share_img"
    private const val KEY_READ_TIME = "week_read_time"
    private const val KEY_KEEP_SCREEN_ON = "keep_screen_on"
    private const val KEY_ROTATION_LOCK = "screen_rotation_lock"
    private const val KEY_INTRO = "intro"
    private const val KEY_SHELF_MODE = "shelf_mode"
    private const val KEY_CACHE_LAST_BOOK = "cache_last_book"

    /**
     * One Gson instance is shared by all reads and writes. Gson maps JSON by field name, so
     * renaming a field of a stored entity makes its old value read back as null or zero, not as an
     * error.
     */
    private val gson = Gson()

    /**
     * Looked up through Utils.getApp() on every access, so this object holds no Context of its own
     * and needs no init call.
     */
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A null value removes the key rather than storing the JSON text null. Getters then fall back
     * to their defaults, and has-checks such as hasLoginInfo() turn false.
     */
    internal fun putObject(key: String, value: Any?) {
        if (value == null) {
            prefs.edit().remove(key).apply()
        } else {
            prefs.edit().putString(key, gson.toJson(value)).apply()
        }
    }

    /**
     * A missing key returns null before any parsing. Otherwise the stored string is parsed with
     * the given Type.
     */
    internal fun <T> getObject(key: String, type: Type): T? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * The anonymous TypeToken subclass captures the full generic type, such as
     * MutableList<Books.Book>. Gson therefore builds real Book elements instead of plain maps.
     */
    internal inline fun <reified T> getObject(key: String): T? = getObject(key, object : TypeToken<T>() {}.type)

    /** Forgets every setting and cached answer. */
    @JvmStatic
    fun clearAll() {
        // This also wipes keys written by SettingManager and UserManager, such as reading progress
        // and the push alias, because they share this file. getUserAlias() then makes a new alias.
        prefs.edit().clear().apply()
    }

    // ---- reading preference: 1 boys, 2 girls ----

    @JvmStatic
    fun getCateSex(): Int = prefs.getInt(KEY_CATE_SEX, 1)

    /** Whether the user has chosen a preference yet (the choice screen, UserPrefsAt, sets it). */
    @JvmStatic
    fun hasSetCateSex(): Boolean = prefs.contains(KEY_CATE_SEX)

    /**
     * Any call makes hasSetCateSex() true, even one that stores the default value 1.
     */
    @JvmStatic
    fun setCateSex(sex: Int) {
        prefs.edit().putInt(KEY_CATE_SEX, sex).apply()
    }

    // ---- account ----

    @JvmStatic
    fun getSysInitBean(): SysInitBean? = getObject(KEY_SYS_INIT)

    /**
     * Passing null removes the stored init data, and getSysInitBean() then returns null.
     */
    @JvmStatic
    fun setSysInitBean(bean: SysInitBean?) = putObject(KEY_SYS_INIT, bean)

    /** The stored login; an empty one when the app has none. */
    @JvmStatic
    fun getLoginInfo(): LoginResp.LoginInfo = getObject(KEY_LOGIN_INFO) ?: LoginResp.LoginInfo()

    /** Whether a login is stored at all. */
    @JvmStatic
    fun hasLoginInfo(): Boolean = prefs.contains(KEY_LOGIN_INFO)

    /**
     * Storing null deletes the key. hasLoginInfo() turns false and getLoginInfo() returns a fresh
     * empty LoginInfo, whose token is what getUserToken() hands out.
     */
    @JvmStatic
    fun setLoginInfo(info: LoginResp.LoginInfo?) = putObject(KEY_LOGIN_INFO, info)

    /** The account the user was last bound to, shown when asked to change the binding. */
    @JvmStatic
    fun getLastLoginInfo(): LastLoginInfo = getObject(KEY_LAST_LOGIN_INFO) ?: LastLoginInfo()

    /** The token of the stored login, sent with every request. */
    @JvmStatic
    fun getUserToken(): String? = getLoginInfo().token

    /**
     * Returns "" when nothing is stored. SharedPreferences treats putString with null as removing
     * the key, so setHuaWeiToken(null) also makes this return "".
     */
    @JvmStatic
    fun getHuaWeiToken(): String? = prefs.getString(KEY_HUAWEI_TOKEN, "")

    @JvmStatic
    fun setHuaWeiToken(token: String?) {
        prefs.edit().putString(KEY_HUAWEI_TOKEN, token).apply()
    }

    // ---- search ----

    @JvmStatic
    fun getSearchHots(): WordsResp? = getObject(KEY_SEARCH_HOTS)

    @JvmStatic
    fun setSearchHots(resp: WordsResp?) = putObject(KEY_SEARCH_HOTS, resp)

    /** The words searched, the latest first. */
    @JvmStatic
    fun getSearchHistory(): MutableList<String> = getObject<MutableList<String>>(KEY_SEARCH_HISTORY) ?: ArrayList()

    /** Puts the word first in the history; an earlier search of the same word goes. */
    @JvmStatic
    fun appendSearchHistory(word: String?) {
        // Null or blank words are ignored, so this path never adds empty entries.
        if (word.isNullOrBlank()) return
        val history = getSearchHistory()
        // remove() drops the earlier copy before the word goes to the front, so a word appears at
        // most once. For example, [b, a] plus a becomes [a, b].
        history.remove(word)
        history.add(0, word)
        // The whole list is written back as JSON each time; its length is not limited here.
        putObject(KEY_SEARCH_HISTORY, history)
    }

    /**
     * The minus operator builds a new list without the first equal entry. An emptied history is
     * stored as [] rather than removing the key.
     */
    @JvmStatic
    fun removeSearchHistory(word: String) = putObject(KEY_SEARCH_HISTORY, getSearchHistory() - word)

    @JvmStatic
    fun clearSearchHistory() {
        // Removing the key makes getSearchHistory() return a new empty list.
        prefs.edit().remove(KEY_SEARCH_HISTORY).apply()
    }

    // ---- cached lists: type 1 categories, type 2 ranks ----

    @JvmStatic
    fun setClassifyCache(resp: ClassifyResp?, sex: Int, type: Int) = putObject(KEY_CLASSIFY + type + "_" + sex, resp)

    /** The stored list, or null when none is stored for this preference and type. */
    @JvmStatic
    fun getNewClassifyCache(sex: Int, type: Int): ClassifyResp? = getObject(KEY_CLASSIFY + type + "_" + sex)

    /** The stored list, or an empty answer when none is stored. */
    @JvmStatic
    fun getClassifyCache(sex: Int, type: Int): ClassifyResp = getNewClassifyCache(sex, type) ?: ClassifyResp()

    /**
     * Each reading preference has its own book-city cache; for example, preference 2 uses key
     * shucheng_cache_2.
     */
    @JvmStatic
    fun getShuChengCache(sex: Int): BookCityResp? = getObject(KEY_SHUCHENG + sex)

    @JvmStatic
    fun setShuChengCache(resp: BookCityResp?, sex: Int) = putObject(KEY_SHUCHENG + sex, resp)

    @JvmStatic
    fun getBookCityTitleCache(): MyChannelResp? = getObject(KEY_BOOK_CITY_TITLE)

    @JvmStatic
    fun setBookCityTitleCache(resp: MyChannelResp?) = putObject(KEY_BOOK_CITY_TITLE, resp)

    /**
     * Each typeId has its own banner entry, such as banner_3. A typeId with nothing stored gives
     * null, not an empty answer.
     */
    @JvmStatic
    fun getBanner(typeId: Int): BannerResp? = getObject(KEY_BANNER + typeId)

    @JvmStatic
    fun setBanner(resp: BannerResp?, typeId: Int) = putObject(KEY_BANNER + typeId, resp)

    // ---- shelf ----

    /** The books shown on an empty shelf. */
    @JvmStatic
    fun getShuJiaDefaultList(): MutableList<Books.Book> = getObject(KEY_SHUJIA_DEFAULT) ?: ArrayList()

    @JvmStatic
    fun setShuJiaDefaultList(list: List<Books.Book>?) = putObject(KEY_SHUJIA_DEFAULT, list)

    /** The user's shelf as last saved. */
    @JvmStatic
    fun getShuJiaList(): MutableList<Books.Book>? = getObject(KEY_SHUJIA)

    @JvmStatic
    fun setShuJiaList(list: List<Books.Book>?) = putObject(KEY_SHUJIA, list)

    /**
     * After this, getShuJiaList() returns null, which callers can tell apart from a saved empty
     * shelf [].
     */
    @JvmStatic
    fun removeShuJiaList() {
        prefs.edit().remove(KEY_SHUJIA).apply()
    }

    /** "grid" (covers) or "list"; the shelf shows a list until the user switches. */
    @JvmStatic
    fun getShelfMode(): String = prefs.getString(KEY_SHELF_MODE, "list") ?: "list"

    /**
     * Any string is stored as given. getShelfMode() falls back to list only when nothing is
     * stored.
     */
    @JvmStatic
    fun setShelfMode(mode: String) {
        prefs.edit().putString(KEY_SHELF_MODE, mode).apply()
    }

    /** The book read last, offered when the app is left from the reader. */
    @JvmStatic
    fun getCacheLastBook(): Books.Book? = getObject(KEY_CACHE_LAST_BOOK)

    @JvmStatic
    fun setCacheLastBook(book: Books.Book?) = putObject(KEY_CACHE_LAST_BOOK, book)

    // ---- reader ----

    @JvmStatic
    fun isNightModel(): Boolean = prefs.getBoolean(KEY_NIGHT, false)

    @JvmStatic
    fun setNightModel(night: Boolean) {
        prefs.edit().putBoolean(KEY_NIGHT, night).apply()
    }

    /** 1 newspaper, 2 simulation, 3 scrolling, 4 page up/down, 5 no animation. */
    @JvmStatic
    fun getFlipStyle(): Int = prefs.getInt(KEY_FLIP_STYLE, 1)

    /**
     * The value is stored as given; nothing here keeps it within 1 to 5.
     */
    @JvmStatic
    fun setFlipStyle(style: Int) {
        prefs.edit().putInt(KEY_FLIP_STYLE, style).apply()
    }

    /** Whether paid chapters are bought without asking. */
    @JvmStatic
    fun isAutoBuy(): Boolean = prefs.getBoolean(KEY_AUTO_BUY, false)

    @JvmStatic
    fun setAutoBuy(autoBuy: Boolean) {
        prefs.edit().putBoolean(KEY_AUTO_BUY, autoBuy).apply()
    }

    /** isAutoBuy() and setAutoBuy() as a property. */
    var isAutoBuy: Boolean
        /**
         * These accessors get their own JVM names because the generated getter and setter would
         * have the same signatures as isAutoBuy() and setAutoBuy(Boolean).
         */
        @JvmName("autoBuyProperty") get() = isAutoBuy()
        @JvmName("autoBuyProperty") set(value) = setAutoBuy(value)

    @JvmStatic
    fun getThemeIndex(): Int = prefs.getInt(KEY_THEME_INDEX, 0)

    @JvmStatic
    fun setThemeIndex(index: Int) {
        prefs.edit().putInt(KEY_THEME_INDEX, index).apply()
    }

    @JvmStatic
    fun setLastThemeIndex(index: Int) {
        prefs.edit().putInt(KEY_LAST_THEME_INDEX, index).apply()
    }

    /** Whether the reading colours were changed since the reader last looked. */
    @JvmStatic
    fun isColorChange(): Boolean = prefs.getBoolean(KEY_COLOR_CHANGE, false)

    @JvmStatic
    fun setColorChange(change: Boolean) {
        prefs.edit().putBoolean(KEY_COLOR_CHANGE, change).apply()
    }

    @JvmStatic
    fun isKeepScreenOn(): Boolean = prefs.getBoolean(KEY_KEEP_SCREEN_ON, false)

    @JvmStatic
    fun setKeepScreenOn(on: Boolean) {
        prefs.edit().putBoolean(KEY_KEEP_SCREEN_ON, on).apply()
    }

    @JvmStatic
    fun isScreenRotationLock(): Boolean = prefs.getBoolean(KEY_ROTATION_LOCK, false)

    @JvmStatic
    fun setScreenRotationLock(lock: Boolean) {
        prefs.edit().putBoolean(KEY_ROTATION_LOCK, lock).apply()
    }

    /** Whether the reader's guide is still to be shown (once). */
    @JvmStatic
    fun getIntro(): Boolean = prefs.getBoolean(KEY_INTRO, true)

    /**
     * Pass false once the guide has been shown; getIntro() stays true until then.
     */
    @JvmStatic
    fun setIntro(show: Boolean) {
        prefs.edit().putBoolean(KEY_INTRO, show).apply()
    }

    // ---- listening ----

    /** Speaking speed, 1 to 10. */
    @JvmStatic
    fun getSpeakSpeed(): Int = prefs.getInt(KEY_SPEAK_SPEED, 5)

    /**
     * The value is not clamped here, so the caller must keep it within 1 to 10.
     */
    @JvmStatic
    fun setSpeakSpeed(speed: Int) {
        prefs.edit().putInt(KEY_SPEAK_SPEED, speed).apply()
    }

    /** The voice: "0" woman, "3" man, "4" girl. */
    @JvmStatic
    fun getSpeakVoiceName(): String = prefs.getString(KEY_SPEAK_VOICE, "0") ?: "0"

    @JvmStatic
    fun setSpeakVoiceName(name: String) {
        prefs.edit().putString(KEY_SPEAK_VOICE, name).apply()
    }

    @JvmStatic
    fun setVoiceSpeed(speed: Int) {
        prefs.edit().putInt(KEY_VOICE_SPEED, speed).apply()
    }

    @JvmStatic
    fun setVoiceCount(index: Int) {
        prefs.edit().putInt(KEY_VOICE_COUNT, index).apply()
    }

    @JvmStatic
    fun setUserCloudVoice(cloud: Boolean) {
        prefs.edit().putBoolean(KEY_CLOUD_VOICE, cloud).apply()
    }

    // ---- server configuration ----

    @JvmStatic
    fun getSdkConfig(): SdkConfigResp.Result? = getObject(KEY_SDK_CONFIG)

    @JvmStatic
    fun setSdkConfig(config: SdkConfigResp.Result?) = putObject(KEY_SDK_CONFIG, config)

    @JvmStatic
    fun getAdConfig(): AdInfoResp? = getObject(KEY_AD_CONFIG)

    @JvmStatic
    fun setAdConfig(resp: AdInfoResp?) = putObject(KEY_AD_CONFIG, resp)

    @JvmStatic
    fun setShareImg(url: String?) {
        // As with the Huawei token, a null url removes the key.
        prefs.edit().putString(KEY_SHARE_IMG, url).apply()
    }

    /** The week's reading time as the server sent it at start. */
    @JvmStatic
    fun setReadtime(readTime: Any?) = putObject(KEY_READ_TIME, readTime)

    // ---- red dots, by item type (e.g. "9" feedback) ----

    @JvmStatic
    fun getRedDotNotify(type: String): Boolean = prefs.getBoolean(KEY_RED_DOT + type, false)

    /**
     * Each type gets its own key, such as red_dot_9. A type never set reads as false.
     */
    @JvmStatic
    fun setRedDotNotify(type: String, show: Boolean) {
        prefs.edit().putBoolean(KEY_RED_DOT + type, show).apply()
    }

    /** The account of a binding: its name, avatar and platform ("QQ", "WeChat" or a phone). */
    class LastLoginInfo {
        /**
         * Without a stored binding, getLastLoginInfo() returns an instance whose three fields are
         * all null.
         */
        var userName: String? = null
        var userAvater: String? = null
        var platName: String? = null
    }
}
