/*
 * Loads fans page by page from ApiHttp.getFansList, with 1 as its first argument, into mList,
 * which is also the CommonAdapter's backing list, and lets the user follow a fan from a row. The
 * first page is requested in onLazyInitView. Pull-to-refresh and the search box's Enter key both
 * reset pageNum to 1 and reread the keyword, while load-more raises pageNum before asking.
 * initData replaces the list on page 1 and appends on later pages. It drops a response whose page
 * no longer matches pageNum, then refreshes the adapter and the empty view.
 */
package com.leo.auction.fragment.five.fans;

import android.annotation.SuppressLint;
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
 * @descrpition 全部粉丝
 */
public class FansAllFragment extends BaseMainFragment {
    public static final String TAG = "tag";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.live_search)
    SearchTextView liveSearch;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    private Unbinder unbinder;
    private boolean mInAtTop = true;
    private CommonAdapter<FanModel.DataBean> mAdapter;
    /**
     * Shared with the adapter: initData changes this list in place and then calls
     * notifyDataSetChanged, so it must not be swapped for another list object.
     */
    List<FanModel.DataBean> mList = new ArrayList<>();
    /**
     * 1-based page to ask for next. Load-more raises it, a failed request lowers it, and refresh
     * and search reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Search text sent with every request. It changes only on refresh or Enter, so text typed
     * without either is not used by load-more.
     */
    private String keyWord = "";


    public static FansAllFragment newInstance() {
        Bundle args = new Bundle();
        FansAllFragment fragment = new FansAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fangment_fans_chlid, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }


    private void initView(View view) {
        EventBusActivityScope.getDefault(_mActivity).register(this);
        setAdapter();
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setAdapter() {
        mAdapter = new CommonAdapter<FanModel.DataBean>(_mActivity, R.layout.item_fans, mList) {
            @Override
            protected void convert(ViewHolder holder, FanModel.DataBean dataBean, int position) {
                holder.setCornerImageUrl(R.id.item_img, dataBean.getUser().getHeadImg(), DensityUtils.dip2px(3));
                holder.setText(R.id.item_name, dataBean.getUser().getNickname());
                holder.setVisible(R.id.item_fouce, dataBean.isFollowEnable());
                RTextView rtv = holder.getView(R.id.item_fouce);
                // The tag records which fan this recycled view currently shows; the follow
                // callback compares against it before touching the view.
                rtv.setTag(dataBean);
                if (dataBean.isFollow()) {
                    rtv.setText("互相关注");
                    rtv.setTextColor(getResources().getColor(R.color.font_gray_dark));
                    rtv.getHelper().setBorderColorNormal(getResources().getColor(R.color.font_gray_dark));
                } else {
                    rtv.setText("关注");
                    rtv.setTextColor(getResources().getColor(R.color.main_red));
                    rtv.getHelper().setBorderColorNormal(getResources().getColor(R.color.main_red));
                }
                // Clickability follows the text just set, so a row already showing 互相关注 cannot
                // start another follow request.
                if (rtv.getText().equals("互相关注")) {
                    rtv.setClickable(false);
                } else {
                    rtv.setClickable(true);
                    // Each tap posts a follow for this fan's id. Nothing changes on screen until a
                    // successful response arrives.
                    rtv.setOnClickListener(v -> ApiHttp.httpPostFocus("" + dataBean.getUser().getId(), "1", new JsonCallback<BaseModel>() {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {
                            BaseModel baseModel = response.body();
                            // The button changes only after the server reports success, and only
                            // while the row still shows that fan; the bean is marked followed.
                            if (baseModel != null && baseModel.getResult().isSuccess()) {
                                dataBean.setFollow(true);
                                // Example: while the follow for fan A is in flight, the view is
                                // rebound to fan B, so the tag is B and the view is left as it is.
                                // A's flag is already true, so A shows 互相关注 the next time it is
                                // bound.
                                if (rtv.getTag() != dataBean) {
                                    return;
                                }
                                rtv.setClickable(false);
                                rtv.setText("互相关注");
                                rtv.setTextColor(getResources().getColor(R.color.font_gray_dark));
                                rtv.getHelper().setBorderColorNormal(getResources().getColor(R.color.font_gray_dark));
                            }
                        }
                    }));
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity).size(1).color(getResources().getColor(R.color.divier_color)).build());
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The 5000 ms delay is a fallback that closes the header if no result comes back;
            // initData closes it sooner when a page-1 result arrives.
            refreshLayout.finishRefresh(5000);
            // The keyword is read before the request, so a refresh uses whatever is in the search
            // box, and the list restarts from page 1.
            keyWord = liveSearch.getText().toString().trim();
            pageNum = 1;
            initData();
        });
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            // The same fallback for the footer; initData calls finishLoadMore on every response it
            // does not drop.
            refreshLayout.finishLoadMore(5000);
            // The page count goes up before the request and is lowered again if the request
            // fails.
            pageNum++;
            initData();
        });
        liveSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the Enter key-down starts a search, so the matching key-up is ignored.
            // Returning false leaves the key event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                pageNum = 1;
                keyWord = liveSearch.getText().toString().trim();
                initData();
            }
            return false;
        });
    }

    private void initData() {
        // The page at send time, compared in onSuccess to spot responses that are out of date.
        final int requestPage = pageNum;
        ApiHttp.getFansList(1,keyWord,false,pageNum, new JsonCallback<FanModel>() {
            @Override
            public void onError(Response<FanModel> response) {
                super.onError(response);
                // Undoes the load-more increment. Example: a request for page 3 fails, pageNum
                // goes back to 2, and the next load-more asks for page 3 again. Page 1 is never
                // lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onSuccess(Response<FanModel> response) {
                // Drops a response whose page no longer matches, such as a page-2 response that
                // arrives after a refresh has set pageNum back to 1.
                if (requestPage != pageNum) return;
                FanModel model = response.body();
                if (model != null && model.getResult().isSuccess()){
                    if (model.getData() != null){
                        if (model.getData().size() != 0){
                            // Page 1 replaces the whole list; any later page is appended to it.
                            if (pageNum == 1){
                                mRefreshLayout.finishRefresh();
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                                mList.addAll(model.getData());
                            }
                            else{
                                mList.addAll(model.getData());
                            }
                        }
                        else {
                            // An empty page after the first marks the end of the data. An empty
                            // first page clears the list so that the empty view shows.
                            if (pageNum > 1){
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            else if(pageNum == 1){
                                mRefreshLayout.finishRefresh();
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                            }
                        }
                    }
                }
                // Reached for every response that is not dropped, including a missing body or a
                // failed result, so the footer closes and the rows match mList.
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                // The empty view is shown exactly when mList holds no rows.
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void followOnclick() {
    }

    /**
     * 点击Tab选中了自己时会触发该事件
     */
    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        switch (event.position) {
            case 0:
                if (mInAtTop) {

                } else {
                    scrollToTop();
                }
                break;
        }
    }

    private void scrollToTop() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, once for each created view.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            // Releases the view bindings once; the null check makes a second call do nothing.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
