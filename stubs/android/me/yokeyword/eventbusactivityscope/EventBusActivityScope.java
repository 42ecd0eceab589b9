/* Stand-in for the EventBusActivityScope library (not served by any registry): gives each
   activity its own EventBus, made on first use and dropped once the activity is gone (weak keys). */
package me.yokeyword.eventbusactivityscope;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

public final class EventBusActivityScope {
    private static final Map<Activity, EventBus> BUSES = new WeakHashMap<>();

    private EventBusActivityScope() {
    }

    public static synchronized EventBus getDefault(Activity activity) {
        EventBus bus = BUSES.get(activity);
        if (bus == null) {
            bus = new EventBus();
            BUSES.put(activity, bus);
        }
        return bus;
    }
}
