/*
 * Shows a vertical list of stores matching a search keyword, and reloads it whenever a new keyword
 * arrives on the RxBus "serchstr" channel. Every request goes through initData, which captures the
 * page number and a search generation counter. Pull-to-refresh, a new keyword and load-more each
 * change pageNum and searchGen before calling it. The response callback uses the captured values
 * to drop replies that belong to an earlier search. Results build up in mList, which the
 * StoreAdapter shares, and tapping a row opens StoreActivity for that row's product user.
 */
package com.leo.auction.fragment.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leo.auction.R;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.adapter.myadapter.StoreAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.main.auction.StoreModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.rxbus.RxBus;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class SerchStoreFragment extends BaseMainFragment {

    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;

    /**
     * Backing list shared by reference with mAdapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<StoreModel.DataBean> mList;
    private int listType = 0;
    /**
     * Starts empty, so the first load from initView runs before any keyword has arrived.
     */
    private String keyword = "";
    private StoreAdapter mAdapter;
    private int type;
    public static final String TAG = "tag";
    private CommonModel.DataBean dataCom;

    private boolean mInAtTop = true;

    private int pageNum = 1;

    /**
     * Incremented on each new keyword and each pull-to-refresh. A reply whose captured value
     * differs belongs to an older search and is ignored, e.g. a slow page-2 reply for the old
     * keyword arriving after searchGen went from 3 to 4.
     */
    private int searchGen = 0;


    public static SerchStoreFragment newInstance(int position) {
        Bundle args = new Bundle();
        SerchStoreFragment fragment = new SerchStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observable<String> sub;

    public SerchStoreFragment() {
        this.mList = new ArrayList<>();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_serch_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        EventBusActivityScope.getDefault(_mActivity).register(this);
        // Category sent as the fourth argument of every search request.
        type = getArguments().getInt(TAG);
        CommonModel commomModel = SPUtils.get().getCommomModel(_mActivity);
        // dataCom stays null when no common model is stored, and the adapter receives it as is.
        if (commomModel != null) {
            dataCom = commomModel.getData();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity).size(1)
                .color(getResources().getColor(R.color.divier_color)).build());
        mAdapter = new StoreAdapter(_mActivity, R.layout.item_third_store, mList, dataCom, false);
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Ends the indicator after 5000 ms as a fallback in case no reply arrives; a
            // successful page-1 reply ends it sooner.
            refreshLayout.finishRefresh(5000);
            pageNum = 1;
            // Bumping the generation discards any load-more reply still in flight, so it cannot
            // append onto the reloaded first page.
            searchGen++;
            initData();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(5000);
            // Advanced before the request; onError rolls it back so the same page is asked for
            // again next time.
            pageNum++;
            initData();
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mList directly, which matches because the adapter renders
                // exactly this list.
                StoreActivity.start(_mActivity, mList.get(position).getProductUser().getUserId(), mList.get(position).getProductUser().getNickname());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //订阅事件   订阅事件在onActivityCreated 和在 onDestroyViews 销毁
        sub = RxBus.get().register("serchstr", String.class);
        sub.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // A new keyword restarts paging at 1 and invalidates pending replies. It also
                // re-enables load-more after an earlier no-more-data state, and empties the list
                // at once so old stores are not shown while the new search runs.
                keyword = s;
                pageNum = 1;
                searchGen++;
                mRefreshLayout.resetNoMoreData();
                if(!mList.isEmpty()){
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                initData();
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    private void initData() {
        // Captured at send time because pageNum and searchGen may change before the callback runs.
        final int requestPage = pageNum;
        final int requestGen = searchGen;
        ApiHttp.getSerchStore(listType, keyword, pageNum, type, new JsonCallback<StoreModel>() {
            @Override
            public void onError(Response<StoreModel> response) {
                super.onError(response);
                // Rolls back only when this reply is still current and no later page was
                // requested. For example, if page 3 fails while pageNum is 3, pageNum becomes 2
                // and the next load-more asks for page 3 again. A failed page 1 is never
                // decremented.
                if (requestGen == searchGen && requestPage > 1 && pageNum == requestPage) {
                    pageNum--;
                }
            }

            @Override
            public void onSuccess(Response<StoreModel> response) {
                StoreModel model = response.body();
                // A reply from an older search must not touch the list of the current one.
                if (requestGen != searchGen) {
                    return;
                }
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    if (model.getData().size() != 0) {//有数据
                        // Page 1 replaces the list; later pages append to it.
                        if (requestPage == 1) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            if (!mList.isEmpty()) {
                                mList.clear();
                            }
                        }
                        mList.addAll(model.getData());
                    } else {//没有数据
                        // An empty later page marks the end of the data. An empty page 1 adds
                        // nothing, and the empty view then decides what is shown.
                        if (requestPage > 1 && mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                // These null checks cover replies that arrive after ButterKnife's unbind has
                // cleared the bound views.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                }
                mAdapter.notifyDataSetChanged();
                if (emptyFl != null) {
                    emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Reacts only to the first tab being reselected.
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
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        //取消注册事件
        RxBus.get().unregister("serchstr", sub);
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }
}
