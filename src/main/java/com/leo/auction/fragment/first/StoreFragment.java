/*
 * Shows one store's products in a two-column grid, loaded page by page from getStoreFourList using
 * the position and shop URI passed to newInstance. Pull-to-refresh is off: the first page loads
 * from initView, and each load-more increments pageNum before calling initData, whose reply
 * appends to mList, the list the HomeAdapter draws. A scroll listener keeps a running vertical
 * offset to show or hide the back-to-top button. topOnClick resets that offset while jumping back
 * to the first item.
 */
package com.leo.auction.fragment.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.decoration.GridSpacesItemDecoration;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class StoreFragment extends BaseMainFragment{

    public static final String NAME = "name";
    public static final String URI = "uri";
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refrelayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;

    private boolean mInAtTop = true;  private int mPosition;
    private int pageNum = 1;

    public static String TAG = "tag";


    /**
     * Packs the arguments that initView reads back: position under TAG, the shop URI and the
     * nickname.
     */
    public static StoreFragment newInstance(int position,String uri,String nikeName) {
        Bundle args = new Bundle();
        args.putInt(TAG, position);
        args.putString(URI,uri);
        args.putString(NAME, nikeName);
        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private String nikeName;
    private String shopUri;
    private HomeAdapter mAdapter;

    /**
     * Shared by reference with mAdapter; item clicks index into it directly.
     */
    List<HomeModel.DataBean> mList ;

    public StoreFragment() {
        this.mList = new ArrayList<>();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }
    private void initView(View view) {
        EventBusActivityScope.getDefault(_mActivity).register(this);
        // Adds the back-to-top view whose visibility the scroll listener toggles through
        // setTopGone and setTopVisibility.
        addTopView(view,Constants.Var.TOP_IMG);

        mPosition = getArguments().getInt(TAG);
        nikeName = getArguments().getString(NAME);
        shopUri = getArguments().getString(URI);
        mAdapter = new HomeAdapter(_mActivity, R.layout.item_home, mList);
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(30));
        recyclerView.setAdapter(mAdapter);
        // Only load-more is enabled, so pageNum changes only through the listener below and the
        // reset in initView.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Ends the indicator after 5000 ms as a fallback if no reply arrives.
            refreshLayout.finishLoadMore(5000);
            pageNum++;
            initData();
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ProductDetailsActivity.start(_mActivity,mList.get(position).getProductInstanceCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so totalDy tracks the distance from the top.
                // For example, on a 1920 px screen, 2000 px of downward scrolling shows the
                // button, and scrolling back 100 px leaves 1900 and hides it.
                totalDy = totalDy + dy;
                if(totalDy <= ScreenUtils.getScreenHeight()) {
                   //隐藏二级页面置顶按钮
                    setTopGone();
                }else{
                    //显示二级页面置顶按钮
                    setTopVisibility();
                }
            }
        });

        // The first load always asks for page 1.
        pageNum = 1;
        initData();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }
    private void initData() {
        // The page number is sent as a string.
        ApiHttp.getStoreFourList(mPosition, pageNum + "",shopUri, new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                // unbinder is null once onDestroyView has run, so a reply arriving after the view
                // is gone touches no views.
                if (unbinder == null) {
                    return;
                }
                HomeModel model = response.body();
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    if (model.getData().size() != 0) {//有数据
                        // Uses pageNum as it is at reply time: page 1 replaces the list, and later
                        // pages append to it.
                        if (pageNum == 1) {
                            mRefreshLayout.finishRefresh();
                            if (!mList.isEmpty()) {
                                mList.clear();
                            }
                        }
                        mList.addAll(model.getData());
                    } else {//没有数据
                        // An empty later page marks the end of the data and stops further
                        // load-more.
                        if (pageNum > 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                LogUtils.e("jinlai  shuju---店铺");
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                emptyFl.setVisibility(mList.isEmpty()?View.VISIBLE:View.GONE);
                recyclerView.scrollTo(0,0);
            }
        });
    }



    private int totalDy = 0;




    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only the first tab's event is handled, and only when the list is not already at the top.
        switch (event.position) {
            case 0:
                if (mInAtTop) return;
                scrollToTop();
                break;
        }
    }


    private void scrollToTop() {
    }



    @Override
    public void onDestroyView() {
        // Nulling unbinder is the signal that onSuccess checks to skip late replies.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Override
    public void topOnClick() {
        super.topOnClick();
        LogUtil.e("......");
        // Reset together with the jump, so the next scroll measures from the top again and the
        // button is hidden on the next scroll.
        totalDy = 0;
        recyclerView.scrollToPosition(0);
    }
}
