/*
 * Builds the home screen's header as a RecyclerView list, where each entry's styleType picks one
 * of seven row layouts: two image carousels, a category grid or carousel, and fixed layouts of
 * one, two or three images. getItemViewType maps styleType to a view type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder hands that entry's advert list to the
 * holder's setData. Every click, whatever the row, goes through setOnSknScreenType. That method
 * reads the advert's skipType and skipScene and then opens a screen, opens a web page, or calls
 * back to the host through OnItemGridViewClick. The holders share the host Context, the tab
 * position and the listener, all held in adapter fields.
 */
package com.leo.auction.adapter.myadapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.activity.home.DayDayAuctionActivity;
import com.leo.auction.activity.home.HomeBrandActivity;
import com.leo.auction.activity.home.HomeFragmentActivity;
import com.leo.auction.activity.home.HomeListActivity;
import com.leo.auction.activity.home.SecondLeveActivity;
import com.leo.auction.activity.home.SerchActivity;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.myadapter.HomeBnnaerAdapter;
import com.leo.auction.adapter.myadapter.HomeTypeTwoGirdAdapter;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.home.HomeAdvertModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.LayoutParamsUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.view.MyGridView;
import com.leo.auction.web.AgentWebActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's advert list sets that row's sizes and images, and each image or banner page reopens
 * its own advert on click. Holders are inner classes so they can reach mContext, tabPostion and
 * the shared click dispatcher.
 */
public class HeadHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private Context                        mContext;
    /**
     * The caller's list is held by reference, so the host must call a notify method after changing
     * it.
     */
    private List<HomeAdvertModel.DataBean> advers;
    /**
     * View type values equal styleType 1 to 7 one for one; getItemViewType returns 0 for any other
     * styleType, which matches none of these constants.
     */
    private static final int SMALLBANNER = 0x01;//小banner轮播图
    private static final int CATEGORY    = 0x02;//品类
    private static final int THIRDIMG    = 0x03;//两个图片
    private static final int FOURVERAGEIMG = 0x04;//三个图片
    private static final int FIVEIMG = 0x05;
    private static final int SIXIMG = 0x06;
    private static final int BIGBANNER   = 0x07;//大图轮播图

    private boolean isActivity;
    /**
     * Defaults to 0 until setTabPosition is called. A value of -1 turns off check marking in the
     * category grid, and the value is also passed to the category carousel's adapter when it is
     * bound.
     */
    private int tabPostion;





    /**
     * Only this constructor sets isActivity; the two-argument form leaves it false.
     */
    public HeadHomeAdapter(Context mContext, List<HomeAdvertModel.DataBean> lists, boolean isActivity) {
        this.mContext = mContext;
        this.advers=lists;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.isActivity = isActivity;
    }
    public HeadHomeAdapter(Context mContext, List<HomeAdvertModel.DataBean> lists) {
        this.mContext = mContext;
        this.advers=lists;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Row types come from getItemViewType; a styleType outside 1 to 7 gets an empty row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SMALLBANNER){
            return  new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_head_home_one, parent, false));
        }else if (viewType == CATEGORY){
            return  new CategoryViewHolder(mLayoutInflater.inflate(R.layout.item_head_home_two, parent, false));
        }
        else if (viewType == THIRDIMG){
            return  new ThirdViewHolder(mLayoutInflater.inflate(R.layout.item_head_home_third, parent, false));
        }
        else if (viewType == FOURVERAGEIMG){
            return  new FourViewHolder(mLayoutInflater.inflate(R.layout.item_head_home_four, parent, false));
        }else if (viewType == FIVEIMG){
            return  new FiveViewHolder(mLayoutInflater.inflate(R.layout.item_head_home_five, parent, false));
        }else if (viewType == SIXIMG){
            return  new SixViewHolder(mLayoutInflater.inflate(R.layout.item_head_home_six, parent, false));
        }else if (viewType == BIGBANNER){
            return  new BigBannerViewHolder(mLayoutInflater.inflate(R.layout.item_head_home_seven, parent, false));
        }
        else {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps a blank
            // View for unknown types.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on onCreateViewHolder having built the holder for the same view type.
        // Rows of type 0 fall through every branch and stay blank.
        if (getItemViewType(position) == SMALLBANNER) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.setData(advers.get(position).getAdvert());
        }else if (getItemViewType(position) == CATEGORY){
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.setData(advers.get(position).getAdvert());
        }else if (getItemViewType(position) == THIRDIMG){
            ThirdViewHolder thirdViewHolder = (ThirdViewHolder) holder;
            thirdViewHolder.setData(advers.get(position).getAdvert());
        }else if (getItemViewType(position) == FOURVERAGEIMG){
            FourViewHolder fourViewHolder = (FourViewHolder) holder;
            fourViewHolder.setData(advers.get(position).getAdvert());
        }else if (getItemViewType(position) == FIVEIMG){
            FiveViewHolder fiveViewHolder = (FiveViewHolder) holder;
            fiveViewHolder.setData(advers.get(position).getAdvert());
        }else if (getItemViewType(position) == SIXIMG){
            SixViewHolder sixViewHolder = (SixViewHolder) holder;
            sixViewHolder.setData(advers.get(position).getAdvert());
        }else if (getItemViewType(position) == BIGBANNER){
            BigBannerViewHolder bigBannerViewHolder = (BigBannerViewHolder) holder;
            bigBannerViewHolder.setData(advers.get(position).getAdvert());
        }
    }

    @Override
    public int getItemCount() {
        // One row per DataBean; the advert list inside each DataBean fills that one row.
        return advers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, styleType 4 returns FOURVERAGEIMG (0x04), so the row uses
        // item_head_home_four with three images.
        int type = advers.get(position).getStyleType();
        if (type == 1){
            return SMALLBANNER;
        }else if(type == 2){
            return CATEGORY;
        }else if(type == 3){
            return THIRDIMG;
        }else if(type == 4){
            return FOURVERAGEIMG;
        }else if(type == 5){
            return FIVEIMG;
        }else if(type == 6){
            return SIXIMG;
        }else if(type == 7){
            return BIGBANNER;
        } else {
            return 0;
        }
    }

    class BigBannerViewHolder extends RecyclerView.ViewHolder{
        Banner sevenBanner;
        public BigBannerViewHolder(@NonNull View headView) {
            super(headView);
            sevenBanner = headView.findViewById(R.id.item_home_head_banner_seven);
            // The cast requires the adapter's Context to implement LifecycleOwner, or creating
            // this holder throws ClassCastException. It ties the banner to that owner's lifecycle.
            sevenBanner.addBannerLifecycleObserver((LifecycleOwner) mContext);
        }
        public void setData(List<HomeAdvertModel.DataBean.AdvertBean> advertBeans){
            // The banner height is set from the advert list before the adapter is attached, so the
            // first layout pass already uses it.
            LayoutParamsUtils.setRecyBannerParamsHeight(sevenBanner,advertBeans);
            sevenBanner.setAdapter(new BannerImageAdapter<HomeAdvertModel.DataBean.AdvertBean>(advertBeans) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeAdvertModel.DataBean.AdvertBean data, int position, int size) {
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideUtils.setImageUrl(holder.imageView,data.getFirstPic());
                }
            });
            // The listener's position indexes the same list given to the banner adapter, so it
            // selects the advert whose page was tapped.
            sevenBanner.setOnBannerListener((data, position) -> {
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(position);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
        }
    }
    class SixViewHolder extends RecyclerView.ViewHolder{
        private final ImageView sixIv;
        public SixViewHolder(@NonNull View headView){
            super(headView);
            sixIv = headView.findViewById(R.id.item_home_head_six_ll);
        }
        public void setData(List<HomeAdvertModel.DataBean.AdvertBean> advertBeans){
            LayoutParamsUtils.setRecyImgParamsHeight(sixIv,advertBeans);
            // Needs at least one advert; an empty list throws IndexOutOfBoundsException here.
            GlideUtils.setImageUrl(sixIv,advertBeans.get(0).getFirstPic());
            sixIv.setOnClickListener((View v)->{
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(0);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
        }
    }
    class FiveViewHolder extends RecyclerView.ViewHolder{
        private final ImageView fiveOneIv;
        private final ImageView fiveTwoIv;
        private final ImageView fiveThirdIv;
        private final LinearLayout fiveLL;
        private final LinearLayout fiveChildLL;
        public FiveViewHolder(@NonNull View headView){
            super(headView);
            fiveLL = headView.findViewById(R.id.item_home_head_five_ll);
            fiveChildLL = headView.findViewById(R.id.item_home_head_five_chind_ll);
            fiveOneIv = headView.findViewById(R.id.item_home_head_five_one_iv);
            fiveTwoIv = headView.findViewById(R.id.item_home_head_five_two_iv);
            fiveThirdIv = headView.findViewById(R.id.item_home_head_five_thid_iv);
        }
        public void setData(List<HomeAdvertModel.DataBean.AdvertBean> advertBeans){
            // Sizes the outer row, the child row and the first image only; the second and third
            // images keep their layout sizes. Needs at least three adverts, or the get(2) call
            // below throws.
            LayoutParamsUtils.setRecycLayoutParamsHeight(fiveLL,advertBeans);
            LayoutParamsUtils.setLinenLayoutParamsHeightFive(fiveChildLL,advertBeans);
            LayoutParamsUtils.setImgLayoutParamsHeight(fiveOneIv,advertBeans);
            GlideUtils.setImageUrl(fiveOneIv,advertBeans.get(0).getFirstPic());
            GlideUtils.setImageUrl(fiveTwoIv,advertBeans.get(1).getFirstPic());
            GlideUtils.setImageUrl(fiveThirdIv,advertBeans.get(2).getFirstPic());
            fiveOneIv.setOnClickListener((View v)->{
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(0);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
            fiveTwoIv.setOnClickListener((View v)->{
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(1);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
            fiveThirdIv.setOnClickListener((View v)->{
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(2);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
        }
    }
    class FourViewHolder extends RecyclerView.ViewHolder {
        private final ImageView fourOneIv;
        private final ImageView fourTwoIv;
        private final ImageView fourThirdIv;
        private final LinearLayout fourLL;

        public FourViewHolder(@NonNull View headView) {
            super(headView);
            fourLL = headView.findViewById(R.id.item_home_head_four_ll);
            fourOneIv = headView.findViewById(R.id.item_home_head_four_one_iv);
            fourTwoIv = headView.findViewById(R.id.item_home_head_four_two_iv);
            fourThirdIv = headView.findViewById(R.id.item_home_head_four_third_iv);
        }

        public void setData(List<HomeAdvertModel.DataBean.AdvertBean> advertBeans) {
            // The outer row and all three images are sized from the list before loading. Indexes 0
            // to 2 are read, so the list must hold at least three adverts.
            LayoutParamsUtils.setRecycLayoutParamsHeight(fourLL,advertBeans);
            LayoutParamsUtils.setImgLayoutParamsHeight(fourOneIv,advertBeans);
            LayoutParamsUtils.setImgLayoutParamsHeight(fourTwoIv,advertBeans);
            LayoutParamsUtils.setImgLayoutParamsHeight(fourThirdIv,advertBeans);
            GlideUtils.setImageUrl(fourOneIv,advertBeans.get(0).getFirstPic());
            GlideUtils.setImageUrl(fourTwoIv,advertBeans.get(1).getFirstPic());
            GlideUtils.setImageUrl(fourThirdIv,advertBeans.get(2).getFirstPic());
            // Each listener is replaced on every bind, so a recycled holder opens the adverts of
            // its current row, not the ones from its earlier use.
            fourOneIv.setOnClickListener((View v)->{
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(0);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
            fourTwoIv.setOnClickListener((View v)->{
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(1);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
            fourThirdIv.setOnClickListener((View v)->{
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(2);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
        }
    }
    class ThirdViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thirdOneIv;
        private final ImageView thirdTwoIv;
        private final LinearLayout thirdLL;
        public ThirdViewHolder(@NonNull View headView) {
            super(headView);
            thirdLL = headView.findViewById(R.id.item_home_head_third_ll);
            thirdOneIv = headView.findViewById(R.id.item_home_head_third_one_iv);
            thirdTwoIv = headView.findViewById(R.id.item_home_head_third_two_iv);
        }

        public void setData(List<HomeAdvertModel.DataBean.AdvertBean> advertBeans) {
            // Needs at least two adverts; index n in the list fills the nth image and handles its
            // click.
            LayoutParamsUtils.setRecycLayoutParamsHeight(thirdLL,advertBeans);
            LayoutParamsUtils.setImgLayoutParamsHeight(thirdOneIv,advertBeans);
            LayoutParamsUtils.setImgLayoutParamsHeight(thirdTwoIv,advertBeans);
            GlideUtils.setImageUrl(thirdOneIv,advertBeans.get(0).getFirstPic());
            GlideUtils.setImageUrl(thirdTwoIv,advertBeans.get(1).getFirstPic());
            thirdOneIv.setOnClickListener((View v)->{
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(0);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
            thirdTwoIv.setOnClickListener((View v)->{
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(1);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
        }
    }
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final Banner twoBanner;
        private final MyGridView homeHeadGridview;
        private final FrameLayout home_head_two_fl;
        public CategoryViewHolder(@NonNull View headView) {
            super(headView);
            home_head_two_fl = headView.findViewById(R.id.item_home_head_two_fl);
            twoBanner = headView.findViewById(R.id.item_home_head_banner_two);
            // Same LifecycleOwner requirement as the other banners; the cast runs when the holder
            // is created, even if this row later shows the grid.
            twoBanner.addBannerLifecycleObserver((LifecycleOwner) mContext);
            homeHeadGridview = headView.findViewById(R.id.item_home_head_gridview);
        }

        public void setData(List<HomeAdvertModel.DataBean.AdvertBean> advertBeans) {
            // Both views are hidden first because holders are recycled; without this, a row that
            // once showed the carousel could show it next to the grid.
            homeHeadGridview.setVisibility(View.GONE);
            twoBanner.setVisibility(View.GONE);
            // More than ten adverts gives the carousel: for example, 11 adverts show the banner
            // and 10 show the grid.
            if (advertBeans.size() > 10){
                twoBanner.setVisibility(View.VISIBLE);
                List<String> bannerLists = new ArrayList<>();
                bannerLists.clear();
                bannerLists.add("1");
                bannerLists.add("2");
                // The two-entry list sets the banner's page count, and the full advert list goes
                // to HomeBnnaerAdapter. Taps on its items come back through the lambda to the
                // shared dispatcher.
                HomeBnnaerAdapter homeBnnaerAdapter = new HomeBnnaerAdapter(mContext, bannerLists, advertBeans, (advertBean) -> {
                    setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
                });
                // A RecyclerView adapter rejects setHasStableIds once observers are registered, so
                // this call must come before twoBanner.setAdapter.
                homeBnnaerAdapter.setHasStableIds(true);
                homeBnnaerAdapter.setCurrentPositon(tabPostion);
                twoBanner.setAdapter(homeBnnaerAdapter);
                twoBanner.setIndicator(new CircleIndicator(mContext));
                twoBanner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Rebinds the page that has just been selected, so it is drawn again with
                        // the adapter's current state.
                        homeBnnaerAdapter.notifyItemChanged(position);
                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }else {
                homeHeadGridview.setVisibility(View.VISIBLE);
                HomeTypeTwoGirdAdapter homeTypeTwoGirdAdapter = new HomeTypeTwoGirdAdapter(mContext,advertBeans);
                homeHeadGridview.setAdapter(homeTypeTwoGirdAdapter);
                // The grid reports the tapped index, which indexes advertBeans directly.
                homeTypeTwoGirdAdapter.setOnSonItemGridViewClick(postion -> {
                    HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(postion);
                    // Unless the tab position is -1, only the tapped advert ends up checked. For
                    // example, with five adverts and a tap on 2, item 2 gets true and items 0, 1,
                    // 3 and 4 get false.
                    if (tabPostion != -1){
                        for (int i=0;i<advertBeans.size();i++){
                            if (i == postion){
                                advertBean.setCheck(true);
                            }else {
                                advertBeans.get(i).setCheck(false);
                            }
                        }
                    }
                    setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
                    // Redraws the whole grid so the changed check flags show.
                    homeTypeTwoGirdAdapter.notifyDataSetChanged();
                });
            }
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner oneBanner;

        public BannerViewHolder(@NonNull View headView) {
            super(headView);
            oneBanner = headView.findViewById(R.id.home_head_banner_one);
            oneBanner.addBannerLifecycleObserver((LifecycleOwner) mContext);
        }

        public void setData(List<HomeAdvertModel.DataBean.AdvertBean> advertBeans) {
            LayoutParamsUtils.setRecyBannerParamsHeight(oneBanner,advertBeans);
            // Turns on the banner library's gallery mode, which the big banner at styleType 7 does
            // not use.
            oneBanner.setBannerGalleryMZ(50);
            oneBanner.setAdapter(new BannerImageAdapter<HomeAdvertModel.DataBean.AdvertBean>(advertBeans) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeAdvertModel.DataBean.AdvertBean data, int position, int size) {
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideUtils.setImageUrl(holder.imageView,data.getFirstPic());
                }
            });
            oneBanner.setOnBannerListener((data, position) -> {
                HomeAdvertModel.DataBean.AdvertBean advertBean = advertBeans.get(position);
                setOnSknScreenType(advertBean.getSkipType(),advertBean.getSkipScene(),advertBean);
            });
        }
    }

    /**
     * Central click handler for every row. skipType 2 opens an in-app screen chosen by skipScreen,
     * skipType 1 opens a web page, and skipType 0 with scene 0 hands the advert to the host
     * listener. Any other combination does nothing.
     */
    private void setOnSknScreenType(int skipType, int skipScreen, HomeAdvertModel.DataBean.AdvertBean advertBean) {
        LogUtil.e("skiptype=="+skipType+"----skipScreen+"+skipScreen+"---advbern");
        if (skipType == 2){//跳转Screen
            if (skipScreen == 14){//首页双排列表
                // Without skip params this scene opens nothing, but the statistics call below
                // still runs.
                if (advertBean.getSkipParams() != null) {
                    LogUtil.e("skiptype=="+advertBean.getSkipParams().getValue());
                    SecondLeveActivity.start(mContext,1,advertBean.getSkipParams().getValue(),advertBean.getFirstPic(),advertBean.getTitle());
                }
            }else if (skipScreen == 1 ||skipScreen == 3  || skipScreen == 9  || skipScreen == 6 || skipScreen == 8){
                // These five scenes all open the same activity; the scene number is passed on to
                // it.
                HomeFragmentActivity.start(mContext,skipScreen);
            }else if (skipScreen == 2){//分类
                // Both the category callback and the ApiHttp call depend on a listener being set;
                // with none, this scene only records statistics.
                if (onItemGridViewClick!=null){
                    onItemGridViewClick.onClickCategory(1);
                    ApiHttp.actionHomeCagoryExcenple();
                }
            }else if (skipScreen == 4){
                HomeListActivity.start(mContext,12);
            }else if (skipScreen == 5|| skipScreen == 10){
                // these scenes open nothing
            }else if (skipScreen == 17){//品牌
                HomeBrandActivity.start(mContext);
            }else if (skipScreen == 16){//未登录时先登录
                // A null stored user means nobody is logged in, so the login screen opens instead
                // of ApiHttp.JumpByBt.
                UserBean userBean = SPUtils.get().getUserBean(mContext);
                if (userBean == null) {
                    LoginWxActivity.startActivity(mContext);
                } else {
                    ApiHttp.JumpByBt();
                }
            }else if (skipScreen == 12){//商品详情
                // Skip params must be present to get the product value; otherwise nothing opens.
                if (advertBean.getSkipParams() != null)
                    ProductDetailsActivity.start(mContext,advertBean.getSkipParams().getValue());
            }else if (skipScreen == 11){//商家店铺
                if (advertBean.getSkipParams() != null)
                    StoreActivity.start(mContext,advertBean.getSkipParams().getValue(),advertBean.getTitle());
            }else if(skipScreen == 7){
                SerchActivity.startParamater(mContext,1,"即将截拍");
            }else if (skipScreen == 18){
                DayDayAuctionActivity.start(mContext);
            }
            // Runs for every skipType 2 click, including scenes that open nothing and scene
            // numbers matched by no branch.
            actionAdvers(skipType,advertBean.getFirstPic(),skipScreen);
        }else if (skipType == 0 && skipScreen == 0){
            if (onItemGridViewClick!=null)
                onItemGridViewClick.onClick(advertBean);
        }
        else if (skipType == 1){//跳转h5
            LogUtil.e("-----url="+(advertBean.getSkipParams() != null ? advertBean.getSkipParams().getUrl() : null));
            // Opens the page only when skip params exist and the URL is non-null and not empty by
            // EmptyUtils; otherwise the click only logs.
            if (advertBean.getSkipParams() != null  && advertBean.getSkipParams().getUrl() != null && !EmptyUtils.isEmpty(advertBean.getSkipParams().getUrl())){
                AgentWebActivity.startWebActivity(mContext,advertBean.getSkipParams().getUrl(),advertBean.getTitle(),"");
            }
        }
    }

    /*首页统计数据*/
    private void actionAdvers(int skiptype, String pic, int skpScreen) {
        // Sends the skip type, picture URL and scene of the clicked advert to ApiHttp.
        ApiHttp.actionHomeAdvers(skiptype,pic,skpScreen);
    }

    /**
     * Read when a category carousel is bound and again on each grid tap, so call it before those
     * rows are bound or tapped.
     */
    public void setTabPosition(int tab) {
        this.tabPostion = tab;
    }

    /**
     * May be null; every use in setOnSknScreenType checks it first.
     */
    OnItemGridViewClick onItemGridViewClick;
    public interface OnItemGridViewClick{
        void onClick(HomeAdvertModel.DataBean.AdvertBean advertBean);
        /**
         * Called from this adapter only with 1, for skip scene 2.
         */
        void onClickCategory(int bottomfoumber);
    }
    public void setOnItemGridViewClick(OnItemGridViewClick onItemGridViewClick){
        this.onItemGridViewClick = onItemGridViewClick;
    }
}
