/*
 * Builds a tabbed auction-management screen whose tabs come from the server's product categories
 * plus a locally added drafts tab. initData requests the categories; on success addData extends
 * the list and creates one AuctionManageFragment per entry, then setAdapter wires a
 * FragmentPagerAdapter to the ViewPager and sliding tab strip. The cates and listFragments lists
 * feed the adapter together and must keep the same length and order. Later refreshes, from a
 * fragment callback or an activity result, go through pagerAdapter.notifyDataSetChanged.
 */
package com.leo.auction.activity.mine.auctionmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.balance.CateProductModel;
import com.leo.auction.fragment.five.manage.AuctionManageFragment;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuctionManageActivity extends BaseActivity {


    @BindView(R.id.slidingtab)
    SlidingTabLayout slidingtab;
    @BindView(R.id.auction_vp)
    ViewPager auctionVp;

    private AuctionManageFragment fragment;
    private FragmentPagerAdapter pagerAdapter;


    public static void start(Context context) {
        Intent intent = new Intent(context, AuctionManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Tab entries in display order; the adapter's count and titles read this list directly, and
     * every fragment is handed the same list.
     */
    List<CateProductModel.DataBean> cates = new ArrayList<>();
    List<Fragment> listFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auction_manage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        initTitle(getString(R.string.auction_manage));


    }

    @Override
    protected void initListeners() {


    }

    @Override
    protected void initData() {
        // The dialog is hidden on both the error and success paths; a response that is not
        // successful or carries no data leaves the pager without an adapter.
        showWaitDialog();
        HashMap<String, String> mHash = new HashMap<>();
        HttpUtil.getRequest(Constants.Api.CATE_PRODUCT_URL, mActivity, mHash, new JsonCallback<CateProductModel>() {
            @Override
            public void onError(Response<CateProductModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<CateProductModel> response) {
                hideWaitDialog();
                CateProductModel cateProductModel = response.body();
                if (cateProductModel != null && cateProductModel.getResult().isSuccess()) {
                    if (cateProductModel.getData() != null) {
                        List<CateProductModel.DataBean> cateProductModels = cateProductModel.getData();
                        cates.addAll(cateProductModels);
                        // addData has to run before setAdapter so listFragments is filled before
                        // the adapter is asked for pages.
                        addData();
                        setAdapter();
                        slidingtab.notifyDataSetChanged();
                        pagerAdapter.notifyDataSetChanged();

                    }
                }
            }
        });


    }

    private void setAdapter() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are prebuilt by addData, so getItem only casts and returns them by index.
                fragment = (AuctionManageFragment) listFragments.get(position);

                return fragment;

            }

            @Override
            public int getCount() {
                return cates.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return cates.get(position).getName();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Reporting every page as changed makes notifyDataSetChanged rebuild all live
                // pages instead of keeping them as they are.
                return POSITION_NONE;
            }
        };
        slidingtab.setBackgroundColor(getResources().getColor(R.color.white));
        auctionVp.setOffscreenPageLimit(5);
        auctionVp.setAdapter(pagerAdapter);
        slidingtab.setViewPager(auctionVp);
    }

    /**
     * Lets a fragment ask the activity to refresh the pager by registering a lambda that calls
     * notifyDataSetChanged.
     */
    public void onInterfaceClick(AuctionManageFragment fragment) {

        fragment.setOnClickInter(() -> pagerAdapter.notifyDataSetChanged());


    }


    /**
     * Appends the drafts entry with id 0 after the server categories, then gives every entry a
     * leading selected child carrying that entry's own id, and the drafts entry also gets two
     * status children. Example: the server returns A and B, so cates becomes A, B, drafts; A's
     * leading child has an empty name, B's and the drafts entry's leading child is "全部" (all), and
     * drafts then ends with "上架中" and "未上架".
     */
    private void addData() {
        CateProductModel.DataBean dataBean = new CateProductModel.DataBean();
        dataBean.setId(0);
        dataBean.setName("草稿箱");
        List<CateProductModel.DataBean.ChildrenBean> childrenBean3 = new ArrayList<>();
        dataBean.setChildren(childrenBean3);
        cates.add(dataBean);
        for (int i = 0; i < cates.size(); i++) {
            CateProductModel.DataBean.ChildrenBean childrenBean = new CateProductModel.DataBean.ChildrenBean();
            childrenBean.setId(cates.get(i).getId());
            // Index 0 is the first server category, or the drafts entry if the server sent none,
            // and only its leading child gets an empty name.
            if (i == 0) {
                childrenBean.setName("");

            } else {
                childrenBean.setName("全部");

            }
            childrenBean.setSelected(true);
            cates.get(i).getChildren().add(0, childrenBean);


            if (cates.get(i).getName().equals("草稿箱")) {
                CateProductModel.DataBean.ChildrenBean childrenBean1 = new CateProductModel.DataBean.ChildrenBean();
                childrenBean1.setId(cates.get(i).getId());
                childrenBean1.setName("上架中");
                cates.get(i).getChildren().add(childrenBean1);
                CateProductModel.DataBean.ChildrenBean childrenBean2 = new CateProductModel.DataBean.ChildrenBean();
                childrenBean2.setId(cates.get(i).getId());
                childrenBean2.setName("未上架");
                cates.get(i).getChildren().add(childrenBean2);

            }
            // Each fragment gets its index and the whole shared list, so the i-th fragment lines
            // up with the i-th tab.
            listFragments.add(AuctionManageFragment.newInstance(i, cates));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("-onActivityResult-" + requestCode + resultCode);
        pagerAdapter.notifyDataSetChanged();

    }
}
