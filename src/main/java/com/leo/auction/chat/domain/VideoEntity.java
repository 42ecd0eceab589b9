/*
 * Mutable holder for one video's id, title, duration, size, file path and Uri.
 */
package com.leo.auction.chat.domain;

import android.net.Uri;

public class VideoEntity {

    public int ID;
    public String title;
    public int duration;
    public int size;
    public String filePath;
    public Uri uri;
}
