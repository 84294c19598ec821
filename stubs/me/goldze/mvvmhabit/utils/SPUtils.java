// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: a wrapper over one SharedPreferences
// file per name.
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SPUtils {
    private static final String DEFAULT_NAME = "spUtils";
    private static final Map<String, SPUtils> instances = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = Utils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * A blank name makes its own file here; MVVMHabit's SPUtils maps a blank name to the default
     * file.
     */
    public static synchronized SPUtils getInstance(String name) {
        SPUtils instance = instances.get(name);
        if (instance == null) {
            instance = new SPUtils(name);
            instances.put(name, instance);
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /** The stored int, or -1 when there is none. */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
