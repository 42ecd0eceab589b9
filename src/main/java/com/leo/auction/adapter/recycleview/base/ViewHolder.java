/* The app's RecyclerView holder: finds and caches an item's views by id and offers chainable
 * setters (text, visibility, colours, images loaded with Glide, listeners) for convert(). */
package com.leo.auction.adapter.recycleview.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

/**
 * Caches the child views of an item, found by id, so that each id is looked up once per holder.
 * Each setter fetches its view through getView, casts it to the type it needs, applies one change
 * and returns this, so calls in convert can be chained. The image setters load URLs with Glide,
 * and every rounded variant goes through loadRounded with its own corner radii.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled lazily. An id that is not found stores null, so it is looked up again on every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Used only to turn colour resources into colour values.
     */
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Behaves exactly like setText.
     */
    public ViewHolder setRText(int viewId, CharSequence text) {
        return setText(viewId, text);
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * Takes a resource id and resolves it to a colour. Passing a resource id to setTextColor
     * instead would use the id itself as the colour.
     */
    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        return setTextColor(viewId, mContext.getResources().getColor(colorRes));
    }

    /**
     * Hides with GONE, which frees the view's space. setInvisible below hides with INVISIBLE,
     * which keeps the space.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setInvisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolder setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        // Works on any view that implements Checkable, not only CompoundButton.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnCheckedChangeListener(int viewId,
                                                 CompoundButton.OnCheckedChangeListener listener) {
        // A CompoundButton calls this listener when setChecked changes its state, so on a recycled
        // row, set the checked state before attaching a new listener.
        CompoundButton view = getView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide ties the request to the view, and a new load into the same view replaces the old
        // one, so a recycled row does not show the previous row's image.
        Glide.with(view).load(url).into(view);
        return this;
    }

    /**
     * Behaves exactly like setImageUrl.
     */
    public ViewHolder setRImageUrl(int viewId, String url) {
        return setImageUrl(viewId, url);
    }

    public ViewHolder setCircleImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // circleCrop crops the image to a circle in the loaded bitmap, whatever shape the view is.
        Glide.with(view).load(url).circleCrop().into(view);
        return this;
    }

    public ViewHolder setCornerImageUrl(int viewId, String url, int radius) {
        // The radius is in pixels and applies to all four corners.
        return loadRounded(viewId, url, radius, radius, radius, radius);
    }

    public ViewHolder setImageUrlLeftRadius(int viewId, String url, int radius) {
        // Rounds only the top-left and bottom-left corners.
        return loadRounded(viewId, url, radius, 0, 0, radius);
    }

    public ViewHolder setImageUrlRightRadius(int viewId, String url, int radius) {
        return loadRounded(viewId, url, 0, radius, radius, 0);
    }

    public ViewHolder setImageUrlLeftTopRightTopRadius(int viewId, String url, int radius) {
        return loadRounded(viewId, url, radius, radius, 0, 0);
    }

    /**
     * The corner order matches GranularRoundedCorners: top-left, top-right, bottom-right,
     * bottom-left. For example, setImageUrlRightRadius(id, url, 8) passes (0, 8, 8, 0).
     */
    private ViewHolder loadRounded(int viewId, String url, float topLeft, float topRight,
                                   float bottomRight, float bottomLeft) {
        ImageView view = getView(viewId);
        // CenterCrop runs first, so the corners are cut from the image once it is cropped to the
        // view's size.
        Glide.with(view)
                .load(url)
                .transform(new CenterCrop(),
                        new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft))
                .into(view);
        return this;
    }
}
