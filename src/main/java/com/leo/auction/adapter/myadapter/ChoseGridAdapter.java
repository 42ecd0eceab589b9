/* The two flag tabs of the home "精选" page (lots / stores): the tab at currentItem is drawn
 * selected in red, and a tap on a tab reports its position. */
package com.leo.auction.adapter.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.leo.auction.R;
import com.leo.auction.bean.main.home.HomeFlagModel;

import java.util.List;

/**
 * Drives a GridView of HomeFlagModel.DataBean titles. getView either reuses convertView or
 * inflates item_chose_grid, then resets the text, the selected state, the colour and the click
 * handler on every call. A tap only reports its position; the highlight moves only when the caller
 * calls setCurrentItem and then notifyDataSetChanged.
 */
public class ChoseGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference rather than copied, so the count follows the caller's list after it
     * notifies.
     */
    private final List<HomeFlagModel.DataBean> list;
    /**
     * Starts at 0, so the first tab is highlighted before any call. There is no range check: an
     * index that matches no position leaves every tab unselected.
     */
    private int currentItem = 0;
    private OnSonItemGridViewClick onSonItemGridViewClick;

    public ChoseGridAdapter(Context context, List<HomeFlagModel.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Every property is set again below, so a recycled view never keeps the previous tab's
            // look.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chose_grid, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.item_chose_tv);
        tv.setText(list.get(position).getTitle());
        tv.setSelected(currentItem == position);
        // Uses the same test as the selected state, so the two stay in step. For example, with
        // currentItem 1, position 1 is main_red and position 0 is font_gray_dark.
        tv.setTextColor(context.getResources().getColor(currentItem == position ? R.color.main_red : R.color.font_gray_dark));
        // The handler is replaced on every call, so the lambda captures this call's position even
        // when the view is recycled. The listener is checked at tap time, so it may be set after
        // the grid is shown.
        convertView.setOnClickListener(v -> {
            if (onSonItemGridViewClick != null) {
                onSonItemGridViewClick.onClick(position);
            }
        });
        return convertView;
    }

    /**
     * Only stores the index; call notifyDataSetChanged to redraw.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public void setOnSonItemGridViewClick(OnSonItemGridViewClick onSonItemGridViewClick) {
        this.onSonItemGridViewClick = onSonItemGridViewClick;
    }

    public interface OnSonItemGridViewClick {
        void onClick(int position);
    }
}
