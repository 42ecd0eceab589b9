/*
 * Contract for reporting tracked activities: how many there are, the current one, the full list
 * and a front state.
 */
package com.leo.auction.chat.ui;

import android.app.Activity;

import java.util.List;

public interface ActivityState {
    int count();

    Activity current();

    List<Activity> getActivityList();

    boolean isFront();
}
