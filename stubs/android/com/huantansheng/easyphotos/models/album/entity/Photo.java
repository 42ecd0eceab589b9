/* Stand-in for EasyPhotos' Photo entity (not served by any registry): one captured item with its name, content uri and file path. */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {

    public final String name;
    public final Uri uri;
    public final String path;

    public Photo(String name, Uri uri, String path) {
        this.name = name;
        this.uri = uri;
        this.path = path;
    }
}
