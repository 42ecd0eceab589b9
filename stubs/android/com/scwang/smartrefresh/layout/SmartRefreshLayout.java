/* Stand-in for the SmartRefreshLayout library's SmartRefreshLayout (not served by any registry): a
   FrameLayout around one content view that starts a refresh on a pull-down and a load-more on a
   pull-up or when a RecyclerView content scrolls to its end, with spinners shown meanwhile. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final int triggerDistance;
    private final Runnable finishRefreshTask = this::finishRefresh;
    private final Runnable finishLoadMoreTask = this::finishLoadMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean dragging;
    private float downY;

    /**
     * The AttributeSet reaches only FrameLayout, so srl attributes in the layout XML are ignored,
     * unlike the library, which reads them here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = dp(60);
        header = addIndicator(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = addIndicator(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addIndicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(dp(32), dp(32), gravity);
        params.topMargin = dp(8);
        params.bottomMargin = dp(8);
        bar.setVisibility(GONE);
        addView(bar, params);
        return bar;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header.bringToFront();
        footer.bringToFront();
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1) && canLoadMore()) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canRefresh() {
        View content = getContent();
        return enableRefresh && refreshListener != null && !refreshing && !loading
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        View content = getContent();
        return enableLoadMore && loadMoreListener != null && !noMoreData && !loading && !refreshing
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = event.getY() - downY;
            dragging = (dy > touchSlop && canRefresh()) || (dy < -touchSlop && canLoadMore());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE:
                moveContent(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(dy);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveContent(float dy) {
        View content = getContent();
        boolean down = dy > 0 && canRefresh();
        boolean up = dy < 0 && canLoadMore();
        if (content != null) {
            content.setTranslationY(down || up ? dy / 2 : 0);
        }
        header.setVisibility(down || refreshing ? VISIBLE : GONE);
        footer.setVisibility(up || loading ? VISIBLE : GONE);
    }

    private void release(float dy) {
        dragging = false;
        View content = getContent();
        if (content != null) {
            // Content always springs back to its resting place, and only a spinner shows a running
            // refresh; the library keeps the content pushed down under its expanded header until
            // the refresh finishes.
            content.animate().translationY(0).setDuration(200).start();
        }
        if (dy / 2 >= triggerDistance && canRefresh()) {
            startRefresh();
        } else if (-dy / 2 >= triggerDistance && canLoadMore()) {
            startLoadMore();
        } else {
            header.setVisibility(refreshing ? VISIBLE : GONE);
            footer.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    private void startRefresh() {
        refreshing = true;
        noMoreData = false;
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        removeCallbacks(finishRefreshTask);
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public void finishRefresh(int delayed) {
        removeCallbacks(finishRefreshTask);
        postDelayed(finishRefreshTask, delayed);
    }

    @Override
    public void finishLoadMore() {
        removeCallbacks(finishLoadMoreTask);
        loading = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore(int delayed) {
        removeCallbacks(finishLoadMoreTask);
        postDelayed(finishLoadMoreTask, delayed);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
    }
}
