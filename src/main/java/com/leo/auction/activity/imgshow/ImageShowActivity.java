/* Shows pictures full screen, one page each, starting at the tapped one; a tap closes it, and it can offer saving the current picture. */
package com.leo.auction.activity.imgshow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.utils.ImageUtils;
import com.huantansheng.easyphotos.utils.settings.BaseGlobal;
import com.huantansheng.widget.PicDownLoadUtils;
import com.leo.auction.R;

public class ImageShowActivity extends AppCompatActivity {
    /**
     * Intent keys shared by the starter methods below and onCreate.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_CAN_SAVE = "canSave";

    /**
     * The pages' sources, read once from the intent; the adapter, the index label and the save
     * button all index into it.
     */
    private String[] mUrls;
    private TextView mTvIndex;

    /**
     * Opens without the save button.
     */
    public static void startImageActivity(Activity activity, ImageView[] imgViews, String[] urls, int position) {
        startImageActivity(activity, imgViews, urls, position, false);
    }

    /** The same as startImageActivity, for pictures inside a nested list. */
    public static void startImageActivitytr(Activity activity, ImageView[] imgViews, String[] urls, int position) {
        // Behaves exactly like the five-argument starter with canSave false.
        startImageActivity(activity, imgViews, urls, position, false);
    }

    public static void startImageActivity(Activity activity, ImageView imgView, String url) {
        startImageActivity(activity, imgView, url, false);
    }

    /**
     * Wraps a single picture and its thumbnail as one-element arrays starting at index 0.
     */
    public static void startImageActivity(Activity activity, ImageView imgView, String url, boolean canSave) {
        startImageActivity(activity, new ImageView[]{imgView}, new String[]{url}, 0, canSave);
    }

    /**
     * @param imgViews the thumbnails the pictures grow out of, by index (may hold nulls)
     * @param urls     picture URLs or local file paths
     * @param canSave  whether a button saves the current picture to the phone
     */
    public static void startImageActivity(Activity activity, ImageView[] imgViews, String[] urls, int position, boolean canSave) {
        // Nothing is opened for a null or empty list.
        if (urls == null || urls.length == 0) {
            return;
        }
        // Clamps the start page into range; for example, with 3 URLs a position of 7 gives min(7,
        // 2) = 2, and -1 gives max(0, -1) = 0.
        int start = Math.max(0, Math.min(position, urls.length - 1));
        Intent intent = new Intent(activity, ImageShowActivity.class);
        intent.putExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, start);
        intent.putExtra(EXTRA_CAN_SAVE, canSave);
        // The thumbnail of the start page is used when imgViews is long enough to have one;
        // otherwise it is null.
        View from = imgViews != null && start < imgViews.length ? imgViews[start] : null;
        // The page grows out of the thumbnail's bounds; with no thumbnail, null options give the
        // default transition.
        Bundle options = from == null ? null
                : ActivityOptionsCompat.makeScaleUpAnimation(from, 0, 0, from.getWidth(), from.getHeight()).toBundle();
        activity.startActivity(intent, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the picture uses the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_show);
        mUrls = getIntent().getStringArrayExtra(EXTRA_URLS);
        // An intent that did not come through the starters can lack the list; the screen then
        // closes at once.
        if (mUrls == null || mUrls.length == 0) {
            finish();
            return;
        }
        ViewPager vpImages = findViewById(R.id.vp_image_show);
        mTvIndex = findViewById(R.id.tv_image_index);
        TextView tvSave = findViewById(R.id.tv_image_save);

        // Each page is a plain ImageView built on demand and removed when the pager drops it, so
        // pages far from the current one are not kept.
        vpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any picture closes the screen.
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide loads both web URLs and local paths into the page.
                Glide.with(imageView).load(mUrls[position]).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamped again because the intent could carry any index, not only one from the starters.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), mUrls.length - 1));
        // Jumps to the start page without a scroll animation.
        vpImages.setCurrentItem(position, false);
        // Set here because onPageSelected does not fire when the pager is already on the start
        // page, as with index 0.
        showIndex(position);

        // The save button stays hidden unless the starter asked for it.
        if (getIntent().getBooleanExtra(EXTRA_CAN_SAVE, false)) {
            tvSave.setVisibility(View.VISIBLE);
            // Reads the current page at tap time, so it saves the picture being viewed.
            tvSave.setOnClickListener(v -> save(mUrls[vpImages.getCurrentItem()]));
        }
    }

    private void showIndex(int position) {
        // Shows the 1-based page and the total, such as "2/5" on the second of five; a single
        // picture shows no label.
        mTvIndex.setText(mUrls.length > 1 ? (position + 1) + "/" + mUrls.length : "");
    }

    private void save(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // Anything that does not start with "http" (which covers "https") is treated as a local
        // file and decoded directly.
        if (!url.startsWith("http")) {
            saveBitmap(BitmapFactory.decodeFile(url));
            return;
        }
        // Web pictures are downloaded first, then saved through the same path as local ones.
        PicDownLoadUtils.downLoadPic(url, "", new PicDownLoadUtils.IPicDownLoad() {
            @Override
            public void onDownLoadSuccess(Bitmap response, String tag) {
                saveBitmap(response);
            }

            @Override
            public void onDownLoadFail(String errorText) {
                // Shows the downloader's error text as it is.
                ToastUtils.showShort(errorText);
            }
        });
    }

    private void saveBitmap(Bitmap bitmap) {
        // The file name is the current time in milliseconds, so repeated saves do not overwrite
        // each other.
        String imagePath = BaseGlobal.getImageFolder() + System.currentTimeMillis() + ".jpg";
        if (ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG, false)) {
            // The media scanner broadcast lets the phone's gallery list the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
            ToastUtils.showShort("图片保存成功");
        } else {
            ToastUtils.showShort("图片保存失败");
        }
    }
}
