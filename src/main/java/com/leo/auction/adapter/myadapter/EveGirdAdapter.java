/*
 * Shows labels as a grid of check boxes and keeps the checked LabelBeans in checkLists, which
 * getCheckLists turns into numbers. With type 2 every label is drawn as selected and cannot be
 * toggled. Any other type binds each box from checkLists membership, then updates the list and the
 * styling as the user toggles it.
 */
package com.leo.auction.adapter.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.leo.auction.R;
import com.leo.auction.bean.mine.order.LabelBean;

import java.util.ArrayList;
import java.util.List;

public class EveGirdAdapter extends BaseAdapter {
    private Context context;
    /**
     * Labels currently checked, in the order they were checked; one list serves every recycled
     * view.
     */
    private List<LabelBean> checkLists = new ArrayList<>();
    private List<LabelBean> list;
    private boolean isEve = false;
    private int type;
    private int currentItem;

    public EveGirdAdapter(Context context, List<LabelBean> list,int type) {
        this.context = context;
        this.list = list;
        this.type=type;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_eve, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv = convertView.findViewById(R.id.tv_attr_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.tv.setText(list.get(position).getTitile());
        // The listener is cleared before setChecked below, so binding a recycled box does not fire
        // the previous position's listener and add or remove the wrong label.
        viewHolder.tv.setOnCheckedChangeListener(null);

        // Type 2 is read-only: the box is disabled, gets no listener and always shows the selected
        // style, whatever checkLists holds.
        if (type == 2) {
            viewHolder.tv.setClickable(false);
            viewHolder.tv.setEnabled(false);

            viewHolder.tv.setSelected(true);
            viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.shape_eve_sele));
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.main_red));

        }else {
            // Membership is tested with LabelBean.equals, and it decides which boxes reappear
            // checked after scrolling.
            boolean checked = checkLists.contains(list.get(position));
            viewHolder.tv.setChecked(checked);
            viewHolder.tv.setSelected(checked);
            viewHolder.tv.setBackground(context.getResources().getDrawable(checked ? R.drawable.shape_eve_sele : R.drawable.shape_eve_unsele));
            viewHolder.tv.setTextColor(context.getResources().getColor(checked ? R.color.main_red : R.color.font_gray_wiht));

            viewHolder.tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each change from unchecked to checked adds the label once; the restyling
                    // here matches the bound state set above.
                    if (isChecked) {
                        viewHolder.tv.setSelected(true);
                        viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.shape_eve_sele));
                        viewHolder.tv.setTextColor(context.getResources().getColor(R.color.main_red));

                        checkLists.add(list.get(position));
                    } else {
                        setRemoveList(list.get(position));
                        viewHolder.tv.setSelected(false);
                        viewHolder.tv.setTextColor(context.getResources().getColor(R.color.font_gray_wiht));
                        viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.shape_eve_unsele));
                    }
                }
            });
        }


        return convertView;
    }

    /**
     * Called when a box is unchecked; entries are compared with LabelBean.equals.
     */
    private void setRemoveList(LabelBean labelBean) {
        for (int i = 0; i < checkLists.size(); i++) {
            if (labelBean.equals(checkLists.get(i))) {
                checkLists.remove(i);
            }
        }
    }

    /**
     * 获取选中的标签数组
     */
    public List<Integer> getCheckLists() {
        // Builds a new list on each call by converting every checked label's num with
        // Integer.valueOf, in checking order. It returns an empty list when nothing is checked.
        List<Integer> checkstrs = new ArrayList<>();
        for (int i = 0; i < checkLists.size(); i++) {
            checkstrs.add(Integer.valueOf(checkLists.get(i).getNum()));
        }
        return checkstrs;
    }

    public void setIsEve(boolean b) {
        this.isEve = b;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    class ViewHolder {
        CheckBox tv;
    }
}
