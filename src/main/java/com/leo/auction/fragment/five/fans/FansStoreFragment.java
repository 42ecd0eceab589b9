/*
 * Shows a searchable, paged list of the user's fans in a pull-to-refresh list, with a follow
 * button on each row. onCreateView binds the views, registers on the activity-scoped event bus and
 * wires the adapter and listeners. The first page is fetched in onLazyInitView. The fields pageNum
 * and keyWord are shared state: refresh and the Enter key reset the page to 1 and re-read the
 * search box, load-more increments the page, and initData sends both. mList backs the adapter and
 * is replaced on page 1 and appended to on later pages.
 */
package com.leo.auction.fragment.five.fans;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.mine.fans.FanModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.view.SearchTextView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的粉丝
 */
public class FansStoreFragment extends BaseMainFragment {


    public static final String TAG = "tag";


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private Unbinder unbinder;
    /**
     * Built in setAdapter over mList. Every change to mList is followed by notifyDataSetChanged so
     * the rows are redrawn.
     */
    private CommonAdapter<FanModel.DataBean> mAdapter;

    /**
     * Read only by onTabSelectedEvent to decide whether to scroll; starts true.
     */
    private boolean mInAtTop = true;

    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.live_search)
    SearchTextView liveSearch;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;


    /**
     * Shared by reference with mAdapter, so changing this list and notifying the adapter updates
     * the rows.
     */
    List<FanModel.DataBean> mList = new ArrayList<>();

    /**
     * Page sent to the server, starting at 1. Refresh and search set it to 1, load-more increments
     * it, and a failed request steps it back.
     */
    private int pageNum = 1;
    /**
     * Taken from the search box only on refresh or Enter, so typing alone does not change the
     * query.
     */
    private String keyWord = "";

    public static FansStoreFragment newInstance() {
        Bundle args = new Bundle();
        FansStoreFragment fragment = new FansStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because setAdapter uses the bound views.
        View view = inflater.inflate(R.layout.fangment_fans_chlid, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }


    private void initView(View view) {
        // Lets onTabSelectedEvent receive events. Paired with the unregister in onDestroyView, so
        // each created view registers once.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        setAdapter();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first request waits until here rather than running in onCreateView.
        initData();
    }

    private void setAdapter() {
        // Rows are recycled, so convert sets text, colours, border and clickability in both
        // branches.
        mAdapter = new CommonAdapter<FanModel.DataBean>(_mActivity, R.layout.item_fans, mList) {
            @Override
            protected void convert(ViewHolder holder, FanModel.DataBean dataBean, int position) {
                holder.setCornerImageUrl(R.id.item_img, dataBean.getUser().getHeadImg(), DensityUtils.dip2px(3.0F));
                holder.setText(R.id.item_name, dataBean.getUser().getNickname());
                holder.setVisible(R.id.item_fouce, dataBean.isFollowEnable());

                RTextView rtv = holder.getView(R.id.item_fouce);
                //判断是互相关注还是关注
                if (dataBean.isFollow()) {
                    rtv.setText("互相关注");
                    rtv.setTextColor(getResources().getColor(R.color.font_gray_dark));
                    rtv.getHelper().setBorderColorNormal(getResources().getColor(R.color.font_gray_dark));
                } else {
                    rtv.setText("关注");
                    rtv.setTextColor(getResources().getColor(R.color.main_red));
                    rtv.getHelper().setBorderColorNormal(getResources().getColor(R.color.main_red));
                }

                // Checks the text set just above, so this follows isFollow().
                if (rtv.getText().equals("互相关注")) {//互相关注 不可点击
                    rtv.setClickable(false);
                } else {
                    rtv.setClickable(true);

                    //可点击才能调用关注接口
                    rtv.setOnClickListener(v -> {
                        ApiHttp.httpPostFocus(dataBean.getUser().getId() + "", "1", new JsonCallback<BaseModel>() {
                                    @Override
                                    public void onSuccess(Response<BaseModel> response) {
                                        BaseModel baseModel = response.body();
                                        if (baseModel != null && baseModel.getResult().isSuccess()) {
                                            // The row's model changes only on a successful result;
                                            // otherwise isFollow stays false and the rebind shows
                                            // the plain follow style again.
                                            dataBean.setFollow(true);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Response<BaseModel> response) {
                                        super.onError(response);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                        );
                        // The button switches to the mutual-follow look as soon as it is tapped,
                        // before the reply arrives, and becomes unclickable so the request is sent
                        // only once. The reply rebinds the rows, which undoes a failed follow.
                        rtv.setClickable(false);
                        rtv.setText("互相关注");
                        rtv.setTextColor(getResources().getColor(R.color.font_gray_dark));
                        rtv.getHelper().setBorderColorNormal(getResources().getColor(R.color.font_gray_dark));
                    });
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a 1-pixel divider between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity).size(1).color(getResources().getColor(R.color.divier_color)).build());
        recyclerView.setAdapter(mAdapter);

        //设置刷新和加载监听
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Closes the header after 3000 ms at the latest; a successful page-1 reply closes it
            // sooner.
            refreshLayout.finishRefresh(3000);
            // Pulling to refresh applies any edited search text and restarts from page 1.
            keyWord = liveSearch.getText().toString().trim();
            pageNum = 1;
            initData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(3000);
            // Requests the next page. For example, after page 1 this sends 2 and its rows are
            // appended.
            pageNum++;
            initData();

        });


        //键盘回车事件
        liveSearch.setOnKeyListener((v, keyCode, event) -> {
            //当回车键且键盘是按下状态时才能触发回车事件
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Hides the soft keyboard before the search runs.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //网络获取数据

                pageNum = 1;
                keyWord = liveSearch.getText().toString().trim();
                initData();
            }
            // Returning false leaves the key event unconsumed, so other handling still sees it.
            return false;
        });
    }

    private void initData() {
        // Records which page this request asked for. If pageNum changes before the reply arrives,
        // onSuccess drops the reply. For example, a page-2 load still pending when a search resets
        // the page to 1 is ignored.
        final int requestPage = pageNum;
        ApiHttp.getFansList(1, keyWord, true, pageNum, new JsonCallback<FanModel>() {

            @Override
            public void onError(Response<FanModel> response) {
                super.onError(response);
                // Steps back so the next load-more asks for the same page again. For example, a
                // failed page 3 leaves pageNum at 2, and the next load-more requests 3.
                if (pageNum > 1) pageNum--;
            }

            @Override
            public void onSuccess(Response<FanModel> response) {
                if (requestPage != pageNum) return;
                FanModel fanModel = response.body();
                if (fanModel != null) {
                    if (fanModel.getResult().isSuccess()) {
                        if (fanModel.getData() != null) {
                            if (fanModel.getData().size() != 0) {
                                // A non-empty page 1 replaces the whole list; later pages are
                                // appended.
                                if (pageNum == 1) {
                                    mRefreshLayout.finishRefresh();
                                    if (!mList.isEmpty()) mList.clear();
                                }
                                mList.addAll(fanModel.getData());
                            } else {
                                // An empty later page stops further load-more. An empty page 1
                                // clears the list so the empty view appears.
                                if (pageNum > 1) {//没有更多数据
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else if (pageNum == 1) {
                                    mRefreshLayout.finishRefresh();
                                    if (!mList.isEmpty()) mList.clear();
                                }

                            }
                        }

                    }
                }
                // Runs for every accepted reply, including ones whose result is unsuccessful or
                // has no data.
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                // The placeholder tracks the list after each accepted reply.
                emptyFl.setVisibility(mList.isEmpty() ?
                        View.VISIBLE : View.GONE);
            }
        });


    }


    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only tab position 0 is handled here.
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
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Override
    public void onDestroy() {
        // Guarded and set to null so the views are unbound only once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
