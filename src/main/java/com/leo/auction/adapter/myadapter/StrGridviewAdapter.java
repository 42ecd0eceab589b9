/* Grid of text labels of which one is the current choice, shown in red. */
package com.leo.auction.adapter.myadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.leo.auction.R;
import com.leo.auction.utils.DensityUtils;

/**
 * Builds each cell as a plain TextView in code, with no layout file: text centred and 8dp of
 * padding converted to px by DensityUtils. The cell at currentItem gets white text on main_red,
 * and every other cell gets font_black on bg_color_gray. The titles array is used as given.
 */
public class StrGridviewAdapter extends BaseAdapter {
    private final Context context;
    private final String[] titles;
    /**
     * Defaults to 0, so the first label is chosen until setCurrentItem is called. The setter only
     * stores the value, so the caller must notify for the grid to redraw.
     */
    private int currentItem;

    public StrGridviewAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever returns TextViews. Gravity and padding are
        // set only on a new view, and a recycled one keeps them.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            int padding = DensityUtils.dip2px(context, 8);
            tv.setPadding(padding, padding, padding, padding);
        }
        // Both the text colour and the background are set on every call, so a recycled cell that
        // was once chosen does not stay red.
        boolean chosen = position == currentItem;
        tv.setText(titles[position]);
        tv.setTextColor(ContextCompat.getColor(context, chosen ? R.color.white : R.color.font_black));
        tv.setBackgroundColor(ContextCompat.getColor(context, chosen ? R.color.main_red : R.color.bg_color_gray));
        return tv;
    }
}
