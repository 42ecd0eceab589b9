/*
 * Shows the category screen as two linked lists: a left list of category names, and a right list
 * where each category shows its children in a grid. After the view is inflated, both adapters are
 * built on empty lists. onActivityCreated then fetches the categories, caches them as JSON and
 * fills both lists with the same entries. Clicking a left item scrolls the right list to the same
 * index, and dragging the right list moves the left highlight to the first visible section; the
 * isScroll flag keeps these two paths apart. The share button opens a share popup for a logged-in
 * user and the login screen otherwise.
 */
package com.leo.auction.fragment.second;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.leo.auction.R;
import com.leo.auction.activity.home.SerchActivity;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.SortLeftModel;
import com.leo.auction.bean.other.SharedModel;
import com.leo.auction.dialog.ShareDialog;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.fragment.second.rcyclerviewlinkage.AdvertiseLinearLayoutManager;
import com.leo.auction.fragment.second.rcyclerviewlinkage.LeftRecyclerAdapter;
import com.leo.auction.fragment.second.rcyclerviewlinkage.RightRecyclerAdapter;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 全部分类
 */
public class SecondTabFragment extends BaseMainFragment {

    /**
     * Assigned in initView. Index i of the right list shows the same category as index i of the
     * left list.
     */
    RecyclerView leftRecycler;
    RecyclerView rightRecycler;
    /**
     * True only while the user has touched the right list since the last left-item click; it
     * decides whether scrolling the right list moves the left highlight.
     */
    private boolean isScroll;
    private boolean mInAtTop = true;
    /**
     * Both lists receive the same category entries in getData, so their positions match one to
     * one.
     */
    private List<SortLeftModel.DataBean> rightRecyclerData = new ArrayList<>();
    private List<SortLeftModel.DataBean> leftRecyclerData = new ArrayList<>();
    private LeftRecyclerAdapter leftRecyclerAdapter;
    private RightRecyclerAdapter rightRecyclerAdapter;

    /**
     * Returns a fragment with an empty arguments Bundle.
     */
    public static SecondTabFragment newInstance() {
        Bundle args = new Bundle();
        SecondTabFragment fragment = new SecondTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_second, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        leftRecycler = view.findViewById(R.id.se_left_rv);
        rightRecycler = view.findViewById(R.id.se_right_rv);

        ImageView share_iv = view.findViewById(R.id.share_iv);
        share_iv.setOnClickListener(v -> shareDialog());

        view.findViewById(R.id.rlserch).setOnClickListener(v -> SerchActivity.start(_mActivity,2)
        );

        // Both adapters are created here, before getData's callback calls notifyDataSetChanged on
        // them.
        initData();
        initRecyclerView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapters already exist when the response arrives.
        getData();
    }

    private void getData() {
        ApiHttp.getCategoryData(new JsonCallback<SortLeftModel>() {
            @Override
            public void onSuccess(Response<SortLeftModel> response) {
                SortLeftModel sortModel = response.body();
                if (sortModel.getResult().isSuccess()){
                    List<SortLeftModel.DataBean> dataBeans=sortModel.getData();
                    // Removes at most one entry, the first one named 其他; the break right after
                    // remove stops the loop before it reads the shifted indices.
                    for (int j=0;j<dataBeans.size();j++){
                        if (dataBeans.get(j).getName().equals("其他")){
                            dataBeans.remove(j);
                            break;
                        }
                    }


                    // Caches the whole response as JSON after the filtering above.
                    SPUtils.setSortJson(_mActivity, GsonUtils.toJson(sortModel));
                    leftRecyclerData.addAll(sortModel.getData());
                    leftRecyclerAdapter.notifyDataSetChanged();

                    rightRecyclerData.addAll(sortModel.getData());
                    // Padding happens before the right adapter is notified, so the padded cells
                    // are drawn on the first bind.
                    setRightRecyclerData();
                    rightRecyclerAdapter.notifyDataSetChanged();
                }
            }
            
        });



    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {


    }

    /**
     * Pads the children of the last category with empty ChildrenBean entries up to 20. For
     * example, 7 children gain 13 placeholders, because the inner check stops adding once the size
     * reaches 20; a list with 20 or more is left unchanged. Returns early when there is no data.
     */
    private void setRightRecyclerData() {
        if (rightRecyclerData.isEmpty()) {
            return;
        }
        List<SortLeftModel.DataBean.ChildrenBean> childrenBeans = rightRecyclerData.get(rightRecyclerData.size() - 1).getChildren();
        if (childrenBeans.size() < 20) {
            for (int i = 0; i < 20; i++) {
                if (childrenBeans.size() < 20) {
                    childrenBeans.add(new SortLeftModel.DataBean.ChildrenBean("", "", ""));
                }
            }
        }
    }

    /**
     * Order matters: initLinkageListener uses both adapters, so they must be created first.
     */
    private void initRecyclerView() {

        initLeftRecycler();
        initRightRecycler();
        initLinkageListener();
    }

    private void initLeftRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecycler.setLayoutManager(linearLayoutManager);
        leftRecyclerAdapter = new LeftRecyclerAdapter(_mActivity, leftRecyclerData);
        leftRecycler.setAdapter(leftRecyclerAdapter);
    }

    private void initRightRecycler() {
        rightRecycler.setLayoutManager(new AdvertiseLinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        rightRecyclerAdapter = new RightRecyclerAdapter(_mActivity, rightRecyclerData);
        rightRecycler.setAdapter(rightRecyclerAdapter);
    }

    private void initLinkageListener() {
        // The adapter keeps a single listener, so the registration further down replaces this one.
        leftRecyclerAdapter.setOnItemClickListener(new LeftRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rightRecycler.smoothScrollToPosition(position);
                leftRecyclerAdapter.setSelectedPosition(position);
                rightRecyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        //右边列表滚动监听
        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Relies on the right list's layout manager being a LinearLayoutManager.
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                // Only scrolling the user starts moves the highlight; the smooth scroll started by
                // a left click runs with isScroll false.
                if (isScroll) {
                    //左侧分类跟随右侧滑动的逻辑
                    if (firstItemPosition % 2 == 0) {
                        leftRecyclerAdapter.setSelectedPosition(firstItemPosition);
                    } else {
                        leftRecyclerAdapter.setSelectedPosition(firstItemPosition);
                    }
                }
            }
        });
        // Returning false leaves the touch to the list, so it still scrolls.
        rightRecycler.setOnTouchListener((v, event) -> {
            isScroll = true;
            return false;
        });

        // This is the listener that stays in effect. It clears isScroll first, so the programmatic
        // scroll that follows cannot overwrite the clicked highlight.
        leftRecyclerAdapter.setOnItemClickListener(new LeftRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                isScroll = false;
                leftRecyclerAdapter.setSelectedPosition(position);
                rightRecycler.smoothScrollToPosition(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


    }


    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Reacts only to the event for tab position 0.
        if (event.position != 0) {
            return;
        }
        if (!mInAtTop) {
            scrollToTop();
        }
    }

    private void scrollToTop() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void shareDialog(){
        // Sharing needs a logged-in user; otherwise the login screen opens and nothing is shared.
        if (!SPUtils.get().isHasUserBean()){
            LoginWxActivity.startActivity(_mActivity);
            return;
        }

        UserBean userBean=SPUtils.get().getUserBean(_mActivity);
        // The shared link is SORT_URL with the user's id appended.
        String url= Constants.WebApi.SORT_URL+userBean.getUserId();
        SharedModel sharedModel=new SharedModel(29,
                "你想要的尽情挑吧！",
                "锤定分类频道--想你所想，点一下，珍宝立刻拍回家",
                "11",url);
        ShareDialog shareDialog=new ShareDialog(_mActivity,sharedModel);
        new XPopup.Builder(_mActivity)
                .asCustom(shareDialog)
                .show();
        shareDialog.ItemClickInterface(() -> {
        });
    }


}
