/* The app's event for a reselected bottom tab, posted on the activity-scoped EventBus; position
 * is the tab index. */
package com.leo.auction.event;

public class TabSelectedEvent {

    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
