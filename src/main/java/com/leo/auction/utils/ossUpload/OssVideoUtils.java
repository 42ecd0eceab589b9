package com.leo.auction.utils.ossUpload;

import java.io.File;

/**
 * Uploads a chat video to OSS, as OssAudioUtils does a voice clip.
 */
public class OssVideoUtils extends OssAudioUtils {

    private boolean fromFragment;

    /**
     * true when a screen fragment starts the upload: the upload is then tied to the application
     * rather than the screen, so it goes on when the chat is left.
     */
    public void setFragment(boolean fromFragment) {
        this.fromFragment = fromFragment;
    }

    /**
     * isVideo stores the file as a video, its key ending in ".mp4" whatever the file's name, so
     * players that go by the name take it.
     */
    public void sendUpFileRequest(File file, String folder, String tag, boolean isVideo, OssCompleteListener listener) {
        if (fromFragment && context != null) {
            context = context.getApplicationContext();
        }
        if (isVideo) {
            upload(file, objectKey(folder, ".mp4"), tag, listener);
        } else {
            sendUpFileRequest(file, folder, tag, listener);
        }
    }
}
