/* The app's SharedPreferences: plain values, the login status, the token and the cached user / common-settings JSON. */
package com.leo.auction.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.login.UserBean;

public class SPUtils {
    private static final String KEY_USER = "setUserJson";
    private static final String KEY_LOGIN = "setLoginStatus";
    private static final String KEY_COMMON = "setCommonJson";
    private static final String KEY_SORT = "setSortJson";
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils get() {
        return INSTANCE;
    }

    /**
     * All reads and writes go to one private file named by SPKeyUtils.MAIN, opened through the
     * application context whatever context is passed.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SPKeyUtils.MAIN, Context.MODE_PRIVATE);
    }

    /**
     * Stores by runtime type. Anything else, e.g. a Double or a String, is stored as its toString
     * text, and null removes the key, as SharedPreferences treats a null string.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk later, but updates the in-memory values at once, so a following get
        // already sees the value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // Returns the stored object with the type it was saved as, e.g. a Double put earlier comes
        // back as a String, and the caller must cast.
        Object value = sp(context).getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    /**
     * Stays false until setLoginStatus stores true.
     */
    public static boolean getLoginStatus(Context context) {
        return sp(context).getBoolean(KEY_LOGIN, false);
    }

    public static void setLoginStatus(Context context, boolean login) {
        sp(context).edit().putBoolean(KEY_LOGIN, login).apply();
    }

    public static void setUserJson(Context context, String json) {
        sp(context).edit().putString(KEY_USER, json).apply();
    }

    public static void removeUser(Context context) {
        remove(context, KEY_USER);
    }

    public static void setCommonJson(Context context, String json) {
        sp(context).edit().putString(KEY_COMMON, json).apply();
    }

    public static void setSortJson(Context context, String json) {
        sp(context).edit().putString(KEY_SORT, json).apply();
    }

    public UserBean getUserBean(Context context) {
        // Gives null when no user JSON is stored or when it doesn't parse.
        return fromJson(sp(context).getString(KEY_USER, null), UserBean.class);
    }

    public CommonModel getCommomModel(Context context) {
        return fromJson(sp(context).getString(KEY_COMMON, null), CommonModel.class);
    }

    public boolean isHasUserBean() {
        // Uses the app-wide context from Utils, so it needs no context argument.
        return getUserBean(Utils.getApp()) != null;
    }

    private static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Gson's parse errors are runtime exceptions; catching them returns null instead of
            // crashing on corrupt stored JSON.
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
