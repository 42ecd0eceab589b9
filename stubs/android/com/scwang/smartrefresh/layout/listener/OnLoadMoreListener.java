/* Stand-in for the SmartRefreshLayout library's OnLoadMoreListener (not served by any registry):
   told when the content reaches its end and the next page should load. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
