/*
 * Shows a two-column, paged grid of auction products filtered by a search keyword, a list type
 * chosen with three radio buttons, and the type and category id passed to newInstance. Keywords
 * arrive over the RxBus channel "serchstr". A new keyword, a radio change, a pull-to-refresh or a
 * load-more each adjust pageNum and keyword or listType, then call initData, which sends all of
 * these fields to ApiHttp.getSerchHome. A page-1 response replaces mList, later pages append, and
 * an empty-state frame is shown whenever mList ends up empty. A scroll listener sums scroll
 * distance to toggle the base class's top button, and onDestroyView releases the ButterKnife,
 * RxBus and EventBus hooks made while the view was built.
 */
package com.leo.auction.fragment.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.leo.auction.utils.rxbus.RxBus;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class SerchAuctionFragment extends BaseMainFragment {
    /**
     * Bundle key for the search type argument.
     */
    public static final String TAG = "jump";
    /**
     * Bundle key for the category id argument.
     */
    public static final String PARA = "para";
    private int type;
    private String categoryId;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.radio_a)
    RadioButton mRadioA;

    @BindView(R.id.radio_b)
    RadioButton mRadioB;

    @BindView(R.id.radio_c)
    RadioButton mRadioC;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;

    /**
     * Sent as the list type: 0, 1 or 2 from the radio buttons, or 3 when the view starts on the
     * special category.
     */
    private int listType = 0;
    /**
     * Empty until a keyword arrives over RxBus.
     */
    private String keyword = "";

    private boolean mInAtTop = true;
    List<HomeModel.DataBean> mList = new ArrayList<>();
    private HomeAdapter mAdapter;
    private Unbinder unbinder;
    private int pageNum = 1;
    /**
     * Sum of vertical scroll deltas since the view was built or the top button was tapped, used as
     * the distance from the top.
     */
    private int totalDy = 0;
    /**
     * Kept so that the same observable can be unregistered from the channel in onDestroyView.
     */
    private Observable<String> sub;

    public static SerchAuctionFragment newInstance(int type, String categoryId) {
        Bundle args = new Bundle();
        args.putInt(TAG, type);
        args.putString(PARA, categoryId);
        SerchAuctionFragment fragment = new SerchAuctionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_serch_auction, container, false);
        // Bound before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        EventBusActivityScope.getDefault(_mActivity).register(this);
        addTopView(view, Constants.Var.TOP_IMG);
        type = getArguments().getInt(TAG);
        categoryId = getArguments().getString(PARA);
        sub = RxBus.get().register("serchstr", String.class);
        // A new search keyword restarts the list from the first page
        sub.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // mList is cleared at once so the old rows vanish before the new results arrive,
                // and resetNoMoreData turns load-more back on if the previous search had reached
                // its end.
                keyword = s;
                pageNum = 1;
                mRefreshLayout.resetNoMoreData();
                if(!mList.isEmpty()){
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                initData();
            }
        });

        // For this one category string the third button is preselected with list type 3, not the 2
        // that tapping it later gives; both checks run before the listener is set, so they send no
        // request.
        if (categoryId != null && categoryId.equals("即将截拍")) {
            mRadioC.setChecked(true);
            listType = 3;
        } else {
            mRadioA.setChecked(true);
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRadioA.getId()) {
                    listType = 0;
                } else if (checkedId == mRadioB.getId()) {
                    listType = 1;
                } else if (checkedId == mRadioC.getId()) {
                    listType = 2;
                }
                // Unlike a new keyword, a radio change keeps the old rows on screen until the
                // page-1 response replaces them.
                pageNum = 1;
                mRefreshLayout.resetNoMoreData();
                initData();
            }
        });
        mAdapter = new HomeAdapter(_mActivity, R.layout.item_home, mList);
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(30));
        recyclerView.setAdapter(mAdapter);
        // The header closes after five seconds at most; a non-empty page 1 in initData closes it
        // sooner.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(5000);
            pageNum = 1;
            initData();

        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(5000);
            // The page is advanced before the request, so the request asks for the next page.
            pageNum = pageNum + 1;
            initData();
        });


        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mList directly because the adapter is backed by the same
                // list.
                ProductDetailsActivity.start(_mActivity,mList.get(position).getProductInstanceCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Show the back-to-top button once scrolled past one screen height
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // With a 1920-pixel screen, for example, the button appears once total scrolling
                // passes 1920 pixels and hides again at 1920 or less.
                if (totalDy <= ScreenUtils.getScreenHeight()) {
                    setTopGone();
                } else {
                    setTopVisibility();
                }
            }
        });
    }


    private void initData() {
        ApiHttp.getSerchHome(listType, keyword, pageNum, type, categoryId, new JsonCallback<HomeModel>() {
            @Override
            public void onError(Response<HomeModel> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<HomeModel> response) {
                // A null body, a failed result or null data leave mList as it was, but the steps
                // after these checks still run.
                HomeModel model = response.body();
                if(model!=null){
                    if (model.getResult().isSuccess()) {
                        if(model.getData()!=null){
                            if (model.getData().size() != 0) {
                                // Page 1 replaces the list: the header is closed and old rows are
                                // cleared before the new ones are added.
                                if (pageNum == 1) {
                                    mRefreshLayout.finishRefresh();
                                    if(!mList.isEmpty()){
                                        mList.clear();
                                    }
                                }
                                mList.addAll(model.getData());
                            } else {
                                // An empty later page marks the end of the data; an empty page 1
                                // clears the list, so the empty-state frame appears.
                                if (pageNum > 1) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mList.clear();
                                }
                            }
                        }
                    }
                }
                // Runs for every response, so the footer closes and the empty-state frame always
                // matches mList.
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                emptyFl.setVisibility(mList.isEmpty()?View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first request uses the listType and keyword set in initView, including type 3 for
        // the special category.
        initData();
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only events for tab position 0 are acted on.
        if (event.position != 0)
            return;

        if (!mInAtTop) {
            scrollToTop();
        }
    }

    private void scrollToTop() {
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Unregisters the observable stored in sub so the channel stops delivering keywords to
        // this fragment.
        RxBus.get().unregister("serchstr",sub);
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Override
    public void topOnClick() {
        super.topOnClick();
        LogUtil.e("......");
        // Resetting totalDy keeps the counter in line with the jump to position 0, so the next
        // scroll event near the top hides the button.
        totalDy = 0;
        recyclerView.scrollToPosition(0);
    }

}
