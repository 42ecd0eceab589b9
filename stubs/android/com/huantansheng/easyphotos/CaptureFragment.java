/* Stand-in for the EasyPhotos library's internal capture host (not served by any registry): a headless fragment that launches the system camera and hands the result to a SelectCallback. */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class CaptureFragment extends Fragment {

    static final String TAG = "EasyPhotosCapture";
    private static final int REQUEST_CAPTURE = 0x3a1;

    private boolean video;
    private SelectCallback callback;
    private Uri outputUri;

    void setup(boolean video, SelectCallback callback) {
        this.video = video;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null || savedInstanceState != null) {
            finish();
            return;
        }
        outputUri = createOutput();
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            discardOutput();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Photo photo = resultCode == Activity.RESULT_OK ? toPhoto(data) : null;
        if (photo == null) {
            discardOutput();
        } else {
            ArrayList<Photo> photos = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            photos.add(photo);
            paths.add(photo.path);
            callback.onResult(photos, paths, false);
        }
        finish();
    }

    private Uri createOutput() {
        ContentValues values = new ContentValues();
        String stamp = String.valueOf(System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, (video ? "VID_" : "IMG_") + stamp + (video ? ".mp4" : ".jpg"));
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            return requireContext().getContentResolver().insert(collection, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void discardOutput() {
        if (outputUri != null) {
            try {
                requireContext().getContentResolver().delete(outputUri, null, null);
            } catch (RuntimeException ignored) {
                // The camera app may already have removed it.
            }
        }
    }

    private Photo toPhoto(Intent data) {
        Uri uri = outputUri;
        if (uri == null && data != null) {
            uri = data.getData();
        }
        if (uri == null && data != null && data.getExtras() != null) {
            Object thumb = data.getExtras().get("data");
            if (thumb instanceof Bitmap) {
                uri = saveThumbnail((Bitmap) thumb);
            }
        }
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new Photo(file.getName(), uri, file.getAbsolutePath());
        }
        return queryPhoto(uri);
    }

    private Photo queryPhoto(Uri uri) {
        String name = null;
        String path = null;
        String[] columns = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = requireContext().getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
                path = cursor.getString(1);
            }
        } catch (RuntimeException ignored) {
            // Fall back to the uri itself below.
        }
        return new Photo(name, uri, path != null ? path : uri.toString());
    }

    private Uri saveThumbnail(Bitmap bitmap) {
        File file = new File(requireContext().getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    private void finish() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
