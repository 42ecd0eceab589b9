/* Stand-in for the EasyPhotos library's entry point (not served by any registry): opens the system camera (photo or video) through a headless fragment and reports the capture to a SelectCallback. */
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;

public final class EasyPhotos {

    private final FragmentActivity activity;
    private boolean video;

    private EasyPhotos(FragmentActivity activity) {
        this.activity = activity;
    }

    public static EasyPhotos createCamera(FragmentActivity activity) {
        return new EasyPhotos(activity);
    }

    // Only the system camera is available here, so this switch has nothing to choose between.
    public EasyPhotos enableSystemCamera(boolean enable) {
        return this;
    }

    public EasyPhotos isRecode(boolean record) {
        video = record;
        return this;
    }

    public void start(SelectCallback callback) {
        CaptureFragment fragment = new CaptureFragment();
        fragment.setup(video, callback);
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, CaptureFragment.TAG)
                .commitAllowingStateLoss();
    }
}
