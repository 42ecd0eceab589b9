/*
 * Binds one large image per row, sizing the ImageView to full screen width and to a height that
 * keeps the image's aspect ratio. The original dimensions are read from a "?image=width,height"
 * suffix on the path, and Glide then loads the image at that size.
 */
package com.leo.auction.adapter.myadapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.utils.EmptyUtils;

import java.util.List;

public class BigImgAdapter extends CommonAdapter<String> {
    public BigImgAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String imgPath, int position) {
        ImageView iv = holder.getView(R.id.item_big_img);
        String imgPathJiequ = "";
        double picWidth = 1;
        double picHeight = 1;
        // 图片地址末尾形如 "?image=宽,高"
        if (imgPath != null && !imgPath.isEmpty() && imgPath.contains("?image=")) {
            // Takes everything after the first '='. The split below expects two numbers, and
            // non-numeric text makes Integer.valueOf throw NumberFormatException.
            imgPathJiequ = imgPath.substring(imgPath.indexOf("=") + 1).trim();
        }
        if (!EmptyUtils.isEmpty(imgPathJiequ)) {
            String[] imgPathSplit = imgPathJiequ.split(",");
            picWidth = Integer.valueOf(imgPathSplit[0]);
            picHeight = Integer.valueOf(imgPathSplit[1]);
        }
        // 获取屏幕宽度   像素
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        double screenWidth = dm.widthPixels;
        // Height is scaled by screenWidth / picWidth. Example: 750x1000 on a 1080-pixel screen
        // gives 1000 / (750/1080) = 1440. Without a suffix both values stay 1, so the image
        // becomes a screen-wide square.
        double scyl = picWidth / screenWidth;
        picHeight = picHeight / scyl;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) picHeight;
        iv.setLayoutParams(layoutParams);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(imgPath).override(ViewGroup.LayoutParams.MATCH_PARENT, (int) picHeight).into(iv);
    }
}
