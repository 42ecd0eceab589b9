/*
 * Sets the height of advert views from server advert data. Each method takes the first advert
 * entry, either from the DataBean at index i or straight from an AdvertBean list, copies its
 * height into the view's current layout params, and applies them again. The casts to
 * LinearLayout.LayoutParams or RecyclerView.LayoutParams require the view to already sit in that
 * kind of parent, or a ClassCastException follows. An empty list, or an index i out of range,
 * throws IndexOutOfBoundsException.
 */
package com.leo.auction.utils;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.bean.main.home.HomeAdvertModel;
import com.youth.banner.Banner;

import java.util.List;

public class LayoutParamsUtils {
    /**
     * Only the height changes; the width keeps whatever the layout already set.
     */
    public static void setImgLayoutParamsHeight(ImageView iv, int i, List<HomeAdvertModel.DataBean> list) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        params.height = list.get(i).getAdvert().get(0).getHeight();
        iv.setLayoutParams(params);
    }

    /**
     * Also forces full width, so the advert spans its LinearLayout parent while its height comes
     * from data.
     */
    public static void setLinenLayoutParamsHeight(LinearLayout iv, int i, List<HomeAdvertModel.DataBean> list) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = list.get(i).getAdvert().get(0).getHeight();
        iv.setLayoutParams(params);
    }

    /**
     * Same as the height-only ImageView variant, but for a LinearLayout container.
     */
    public static void setLinenLayoutParamsHeightFive(LinearLayout iv, int i, List<HomeAdvertModel.DataBean> list) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        params.height = list.get(i).getAdvert().get(0).getHeight();
        iv.setLayoutParams(params);
    }

    /**
     * List variant: the caller has already picked the DataBean, and only element 0 of its adverts
     * is read.
     */
    public static void setImgLayoutParamsHeight(ImageView iv, List<HomeAdvertModel.DataBean.AdvertBean> list) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        params.height = list.get(0).getHeight();
        iv.setLayoutParams(params);
    }

    public static void setLinenLayoutParamsHeight(LinearLayout iv, List<HomeAdvertModel.DataBean.AdvertBean> list) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = list.get(0).getHeight();
        iv.setLayoutParams(params);
    }

    /**
     * For a row inside a RecyclerView: params must be RecyclerView.LayoutParams, and MATCH_PARENT
     * is used only as its shared constant value.
     */
    public static void setRecycLayoutParamsHeight(LinearLayout iv, List<HomeAdvertModel.DataBean.AdvertBean> list) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) iv.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = list.get(0).getHeight();
        iv.setLayoutParams(params);
    }

    public static void setRecyImgParamsHeight(ImageView iv, List<HomeAdvertModel.DataBean.AdvertBean> list) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) iv.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = list.get(0).getHeight();
        iv.setLayoutParams(params);
    }

    /**
     * Sets only the banner height; the width stays as the RecyclerView row defined it.
     */
    public static void setRecyBannerParamsHeight(Banner iv, List<HomeAdvertModel.DataBean.AdvertBean> list) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) iv.getLayoutParams();
        params.height = list.get(0).getHeight();
        iv.setLayoutParams(params);
    }

    public static void setLinenLayoutParamsHeightFive(LinearLayout iv, List<HomeAdvertModel.DataBean.AdvertBean> list) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        params.height = list.get(0).getHeight();
        iv.setLayoutParams(params);
    }
}
