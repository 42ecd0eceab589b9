/* Stands in for the Hyphenate chat UI kit's EaseDefaultEmojiconDatas (EaseUI is not served by any registry):
   the default emojis as text keys and their pictures. EaseUI's own emoji pictures can't be had, so the keys
   show pictures of the Android framework. */
package com.hyphenate.easeui.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class EaseDefaultEmojiconDatas {

    private static final Map<String, Integer> DATA;

    static {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("[赞]", android.R.drawable.star_on);
        map.put("[星星]", android.R.drawable.btn_star_big_on);
        map.put("[闹钟]", android.R.drawable.ic_lock_idle_alarm);
        map.put("[电话]", android.R.drawable.sym_action_call);
        map.put("[邮件]", android.R.drawable.sym_action_email);
        map.put("[聊天]", android.R.drawable.sym_action_chat);
        map.put("[提示]", android.R.drawable.ic_dialog_info);
        map.put("[警告]", android.R.drawable.ic_dialog_alert);
        DATA = Collections.unmodifiableMap(map);
    }

    /** Emoji key, such as "[赞]", to its drawable, in the order the emoji panel shows them. */
    public static Map<String, Integer> getDataForApp() {
        return DATA;
    }
}
