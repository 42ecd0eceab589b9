/*
 * Centered popup with two panels: a WebView showing HTML rules text, and a paged list of the
 * user's day-auction records. The isTwoBtn flag selects which panel shows, and the two tab buttons
 * flip it through setBtnStyle. onCreate requests the HTML, builds the list adapter over mList,
 * loads page 1, and wires pull-to-refresh and load-more to getData. getData shares pageNum and
 * mList with those listeners: it appends each page and steps pageNum back when a later page fails.
 * Tapping a record dismisses the popup and opens the details screen; this requires the context to
 * be a BaseActivity.
 */
package com.leo.auction.dialog.day;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.just.agentweb.WebViewClient;
import com.leo.auction.R;
import com.leo.auction.activity.home.DayDayDetailsActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.main.home.DayRecordModel;
import com.leo.auction.bean.mine.publish.SceneModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 天天拍 查看竞拍记录
 */
public class DayRecordDialog extends CenterPopupView {
    @BindView(R.id.nestscroll)
    NestedScrollView nestscroll;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.btn_one)
    RTextView btnOne;
    @BindView(R.id.btn_two)
    RTextView btnTwo;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    @BindView(R.id.img_del)
    ImageView imgDel;
    private Unbinder unbinder;
    private Context mContext;
    public DialogItemClickInterface itemClickInterface;

    /**
     * Accumulates every loaded page; only onRefresh clears it.
     */
    private List<DayRecordModel.DataBean> mList = new ArrayList<>();
    private CommonAdapter<DayRecordModel.DataBean> commonAdapter;
    /**
     * One-based page index. Load-more increments it before requesting, and getData decrements it
     * when a page after the first fails, so the next load-more asks for the same page again.
     */
    private int pageNum = 1;

    /**
     * True shows the record list panel; false shows the WebView panel.
     */
    private boolean isTwoBtn;
    private String title;
    private String content;
    private String btnContent;
    /**
     * When this is 2, a tapped record also finishes the host activity before the details screen
     * opens.
     */
    private int type;

    public DayRecordDialog(@NonNull Context context, boolean isTwo, int type) {
        super(context);
        mContext = context;
        this.isTwoBtn = isTwo;
        this.title = title;
        this.content = content;
        this.btnContent = btnContent;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_day_record_bid;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        setBtnStyle();

        // Fetches scene content by id and renders its HTML string in the WebView.
        ApiHttp.httpGetScene(String.valueOf(14), new JsonCallback<SceneModel>() {
            @Override
            public void onSuccess(Response<SceneModel> response) {
                // The response can arrive after onDestroy has unbound the views, so a null WebView
                // means the popup is gone.
                if (webview == null) {
                    return;
                }
                SceneModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    webview.getSettings().setJavaScriptEnabled(true);
                    webview.setWebViewClient(new ArticleWebViewClient());
                    // A null base URL renders the HTML string directly, with no origin for
                    // relative links.
                    webview.loadDataWithBaseURL(null, model.getData().getContent(), "text/html", "utf-8", null);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(1)
                .color(getResources().getColor(R.color.divier_color))
                .build());
        commonAdapter = new CommonAdapter<DayRecordModel.DataBean>(mContext, R.layout.item_day_record_bid, mList) {
            @Override
            protected void convert(ViewHolder holder, DayRecordModel.DataBean dataBean, int position) {
                holder.setText(R.id.item_name, dataBean.getTitle());
                holder.setText(R.id.item_price, "竞拍价" + dataBean.getNewestPrice() + "元");
                holder.setText(R.id.item_status, dataBean.getStatusName());
                holder.setCircleImageUrl(R.id.item_head, dataBean.getFirstPic());
            }
        };
        recyclerView.setAdapter(commonAdapter);

        getData();

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The delayed finish closes the header after three seconds even if no response
            // arrives; a successful page-1 response closes it sooner.
            refreshLayout.finishRefresh(3000);
            onRefresh();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(3000);
            // pageNum is advanced before the request, and getData reads it again when the response
            // arrives.
            pageNum++;
            getData();
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                DayRecordDialog.this.dismiss();
                // The cast throws ClassCastException unless the popup was created with a
                // BaseActivity context.
                BaseActivity activity = (BaseActivity) mContext;
                // With type 2 the current activity finishes, so the details screen replaces it
                // instead of stacking on top of it.
                if (type == 2){
                    activity.finish();
                }
                DayDayDetailsActivity.start(activity, mList.get(position).getInstanceCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Clears the list and restarts at page 1; the adapter is notified only when getData's response
     * arrives.
     */
    private void onRefresh() {
        if (!mList.isEmpty()){
            mList.clear();
        }
        pageNum = 1;
        getData();
    }

    private void setBtnStyle() {
        // Exactly one of the two panels is visible at a time.
        contentFl.setVisibility(isTwoBtn ? View.VISIBLE : View.GONE);
        nestscroll.setVisibility(isTwoBtn ? View.GONE : View.VISIBLE);
        // The selected tab gets the dark red fill with rounded corners; the other tab gets a white
        // fill with its own rounded corners.
        if (isTwoBtn) {
            btnOne.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.font_red_dark2));
            btnOne.getHelper().setCornerRadiusTopLeft(DensityUtils.dip2px(10));
            btnOne.getHelper().setCornerRadiusBottomRight(DensityUtils.dip2px(10));

            btnTwo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.white));
            btnTwo.getHelper().setCornerRadius(0, DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10));
        } else {
            btnTwo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.font_red_dark2));
            btnTwo.getHelper().setCornerRadiusTopRight(DensityUtils.dip2px(10));

            btnOne.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.white));
            btnOne.getHelper().setCornerRadius(DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10), 0);
        }
    }

    private void getData() {
        ApiHttp.getDayRecord(pageNum, new JsonCallback<DayRecordModel>() {
            @Override
            public void onSuccess(Response<DayRecordModel> response) {
                // Views are null after unbind, so a late response is dropped.
                if (mRefreshLayout == null) {
                    return;
                }
                if (pageNum == 1 && mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                DayRecordModel model = response.body();

                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        // An empty page after the first marks the end of the data; an empty first
                        // page leaves mList empty, and the empty view shows.
                        if (model.getData().size() == 0) {
                            if (pageNum > 1) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A page shorter than 20 items is treated as the last page. For
                            // example, 12 items on page 2 set no-more-data and still append those
                            // 12.
                            if (model.getData().size() < Integer.valueOf("20")) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            mList.addAll(model.getData());
                        }
                    }
                } else if (pageNum > 1) {
                    pageNum--;
                }
                // These three steps run on every response that reaches this point, empty or failed
                // included.
                mRefreshLayout.finishLoadMore();
                commonAdapter.notifyDataSetChanged();
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onError(Response<DayRecordModel> response) {
                super.onError(response);
                // Only the page counter is restored here; the refresh header and the load-more
                // footer close through the three-second fallbacks set by the listeners.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    @OnClick({R.id.img_del, R.id.btn_one, R.id.btn_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_del:
                dismiss();
                break;
            case R.id.btn_one:
                // Switches to the WebView panel.
                isTwoBtn = false;
                setBtnStyle();
                break;
            case R.id.btn_two:
                isTwoBtn = true;
                setBtnStyle();

                break;
        }
    }

    private class ArticleWebViewClient extends WebViewClient {
        /**
         * Runs after each page load so the injected script can resize images.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        /**
         * Loads the clicked link inside this same WebView and returns true to mark it handled.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * webview图片自适应
     */
    private void imgReset() {
        // The injected script caps each img element at the container width with auto height, so
        // wide images fit without horizontal scrolling.
        webview.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++)  " + "{" + "var img = objs[i];       " + "img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}" + "})()");
    }

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    public interface DialogItemClickInterface {
        void onClick();
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
