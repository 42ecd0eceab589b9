/*
 * Searches one category's products and shows them as a paged two-column grid, with three sort
 * tabs, a keyword box, pull-to-refresh, load-more, a back-to-top button and a share button. Each
 * trigger (tab change, search click, refresh, load-more) changes listType, keyword or pageNum and
 * calls initData. initData sends all of these, plus the type and category from the intent, to
 * getSerchHttp. Its callback drops responses for a page that is no longer current, then replaces
 * or extends mList, which HomeAdapter reads directly. shareDialog builds a link from the share
 * extras and the stored user, or opens login first.
 */
package com.leo.auction.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.decoration.GridSpacesItemDecoration;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.bean.other.CategoryShare;
import com.leo.auction.bean.other.SharedModel;
import com.leo.auction.dialog.ShareDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SecondLeveActivity extends BaseActivity {

    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_search)
    EditText searchSearch;
    @BindView(R.id.radio_a)
    RadioButton mRadioA;
    @BindView(R.id.radio_b)
    RadioButton mRadioB;
    @BindView(R.id.radio_c)
    RadioButton mRadioC;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;

    /**
     * Sort tab sent as the first search argument: 0, 1 or 2 for radio A, B or C.
     */
    private int listType = 0;
    /**
     * Stays empty until the search button is pressed. Later refreshes, tab changes and load-mores
     * reuse the last submitted text, not whatever is typed in the box now.
     */
    private String keyword = ""; //查询关键字

    public static final String TAG = "jump";
    public static final String PARA = "para";//当前级别的分类id
    /**
     * Filled only by the five-argument start; after the three-argument start, shareUrl and
     * shareName are null.
     */
    public static final String SHAREURL = "share";//分享的链接与shareName联合使用
    public static final String NAME = "shname";

    private boolean mInAtTop = true;
    List<HomeModel.DataBean> mList = new ArrayList<>();
    private int pageNum = 1;
    private int totalDy = 0;
    private HomeAdapter mAdapter;
    /**
     * Read from the TAG extra with -1 as the default and passed on as the fourth search argument.
     */
    private int type;
    private String categoryId;
    private String shareUrl;
    private String shareName;
    private Unbinder unbinder;

    public static void start(Context context, int type, String para) {
        Intent intent = new Intent(context, SecondLeveActivity.class);
        intent.putExtra(TAG, type);
        intent.putExtra(PARA, para);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String para, String shareUrl, String shareName) {
        Intent intent = new Intent(context, SecondLeveActivity.class);
        intent.putExtra(TAG, type);
        intent.putExtra(PARA, para);
        intent.putExtra(SHAREURL, shareUrl);
        intent.putExtra(NAME, shareName);
        context.startActivity(intent);
    }

    @Override
    protected boolean isKeybor() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_secondlevel;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        addTopView(Constants.Var.TOP_IMG);
        initImmersionBar(R.color.white);
        type = getIntent().getIntExtra(TAG, -1);
        categoryId = getIntent().getStringExtra(PARA);
        shareUrl = getIntent().getStringExtra(SHAREURL);
        shareName = getIntent().getStringExtra(NAME);

        searchSearch.setHint("请输入你想要搜索的产品");
        shareIv.setVisibility(View.VISIBLE);
        // Checked before the group listener is attached, so it selects tab A without sending a
        // request.
        mRadioA.setChecked(true);

        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == mRadioA.getId()) {
                listType = 0;
            } else if (checkedId == mRadioB.getId()) {
                listType = 1;
            } else if (checkedId == mRadioC.getId()) {
                listType = 2;
            }
            // Changing the tab restarts paging. The old items stay until page 1 comes back.
            pageNum = 1;
            initData();
        });

        mAdapter = new HomeAdapter(mActivity, R.layout.item_home, mList);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(30));
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Closes the refresh header after at most 5000 ms if no response arrives first.
            refreshLayout.finishRefresh(5000);
            pageNum = 1;
            initData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(5000);
            // Raised before the request; initData snapshots it so the callback can tell whether
            // the answer is still wanted.
            pageNum++;
            initData();
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes mList directly because the adapter was built on that list.
                ProductDetailsActivity.start(mActivity, mList.get(position).getProductInstanceCode());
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
                totalDy += dy;//滑动的距离等于滑的总和
                // Hides the top button within one screen height of scrolling and shows it beyond,
                // using the same totalDy sum that topOnClick resets.
                if (totalDy <= ScreenUtils.getScreenHeight()) {
                    setTopGone();//设置不可见
                } else {
                    setTopVisibility();//设置可见
                }

            }
        });
    }

    @Override
    protected void initListeners() {

        searchBack.setOnClickListener(v -> {
            finish();
        });

        tvSearch.setOnClickListener(v -> {
            // Trimmed, so a box holding only spaces searches with an empty keyword, the same as
            // the initial state.
            keyword = searchSearch.getText().toString().trim();
            pageNum = 1;
            initData();
        });

        //分享
        shareIv.setOnClickListener(v -> {
            shareDialog();
        });
    }

    @Override
    protected void initData() {
        // Snapshot of the page this request asks for. If pageNum changes before the answer
        // arrives, the response is ignored. For example, a refresh that resets it to 1 while page
        // 3 is loading makes the page-3 reply return at the check below without touching mList.
        final int reqPage = pageNum;
        ApiHttp.getSerchHttp(listType, keyword, pageNum, type, categoryId, new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                if (reqPage != pageNum) {
                    return;
                }
                HomeModel homeModel = response.body();
                if (homeModel != null) {
                    if (homeModel.getResult().isSuccess()) {
                        if (homeModel.getData() != null) {
                            // An empty page 1 empties the list (nothing matches). An empty later
                            // page ends load-more.
                            if (homeModel.getData().size() == 0) {
                                if (pageNum > 1) {//刷新列表，后台返回空数据处理
                                    // Marks the footer as having no more data, so further
                                    // load-mores stop for this query.
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mList.clear();
                                }
                            } else {
                                // A non-empty page 1 replaces the old items, including those kept
                                // on screen during a tab change or new search.
                                if (pageNum == 1) {
                                    mRefreshLayout.finishRefresh();
                                    if (!mList.isEmpty()) {
                                        mList.clear();
                                    }
                                }
                                mList.addAll(homeModel.getData());
                            }
                        }
                    }
                }
                // Runs after every accepted response, including an empty page 1 or an unsuccessful
                // result.
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response<HomeModel> response) {
                super.onError(response);
                // Only a failure for the still-current page is rolled back, and only past page 1.
                // A failed page 3 sets pageNum back to 2, while a failure from a request overtaken
                // by a refresh leaves the new page number alone.
                if (reqPage == pageNum && pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    private void shareDialog() {
        UserBean userBean = SPUtils.get().getUserBean(mActivity);
        // With no stored user, the login screen opens and nothing is shared.
        if (userBean == null) {
            LoginWxActivity.startActivity(mActivity);
        } else {
            // Serialises a CategoryShare of an empty string, shareName, categoryId, shareUrl and
            // the user id to JSON. It is then URL-encoded so that the JSON can be appended to the
            // SORT_URL_DETIAL prefix.
            String mUrlpare = GsonUtils.toJson(new CategoryShare("", shareName, categoryId, shareUrl,
                    userBean.getUserId()));
            String mUrl = Constants.WebApi.SORT_URL_DETIAL + URLEncoder.encode(mUrlpare);
            // The title joins shareName with a fixed slogan; shareUrl and the encoded link are
            // passed as the last two arguments.
            SharedModel mShareModel = new SharedModel(29, shareName + "- " + "你想要的尽情挑吧！", "锤定分类频道--想你所想，点一下，珍宝立刻拍回家", shareUrl, mUrl);
            ShareDialog mShareDialog = new ShareDialog(mActivity, mShareModel);
            new XPopup.Builder(mActivity)
                    .asCustom(mShareDialog)
                    .show();
            // The item callback has an empty body, so picking a share target triggers nothing more
            // in this activity.
            mShareDialog.ItemClickInterface(() -> {
            });
        }
    }

    @Override
    public void topOnClick() {
        super.topOnClick();
        LogUtil.e("......");
        // scrollToPosition reports no distance through onScrolled, so totalDy is cleared here to
        // keep the button logic matched to the top position.
        totalDy = 0;
        recyclerView.scrollToPosition(0);
    }
}
