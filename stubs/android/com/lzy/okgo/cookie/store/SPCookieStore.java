/* Stand-in for the OkGo library's SPCookieStore (not served by any registry): keeps cookies in
   SharedPreferences, one entry per domain, path and name, stored in Set-Cookie form. */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("okgo_cookies", Context.MODE_PRIVATE);
    }

    public synchronized void save(List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            if (cookie.expiresAt() < now) editor.remove(key);
            else editor.putString(key, cookie.toString());
        }
        editor.apply();
    }

    /**
     * Each load reads and re-parses every stored entry from SharedPreferences; OkGo's
     * SPCookieStore instead keeps an in-memory cache filled at construction and answers loads from
     * it.
     */
    public synchronized List<Cookie> load(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = parse(entry.getKey(), String.valueOf(entry.getValue()));
            if (cookie != null && cookie.expiresAt() >= now && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private static Cookie parse(String key, String value) {
        String domain = key.substring(0, key.indexOf('|'));
        HttpUrl origin = new HttpUrl.Builder().scheme("https").host(domain).build();
        return Cookie.parse(origin, value);
    }
}
