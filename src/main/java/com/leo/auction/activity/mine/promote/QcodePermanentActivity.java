/* The store's permanent QR code: pick the code alone or one of the posters it is printed on; the
   pick opens QcodeCreateActivity, which makes and saves it. */
package com.leo.auction.activity.mine.promote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.http.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * mTitles and mBgs are parallel lists: entry i of one belongs with entry i of the other, and the
 * grid's adapter position indexes both.
 */
public class QcodePermanentActivity extends BaseActivity {
    /** The title QcodeCreateActivity takes for the code without a poster. */
    private static final String ALONE = "单独二维码";
    /**
     * Posters are numbered 1 to POSTERS, and each number is appended to the background URL.
     */
    private static final int POSTERS = 3;

    private final List<String> mTitles = new ArrayList<>();
    private final List<String> mBgs = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, QcodePermanentActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qcode_permanent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle("永久二维码");
    }

    @Override
    protected void initData() {
        // Entry 0 is the bare code with an empty background; poster i then gets the poster title
        // plus i and the URL Constants.Api.QRCODE_BG_URL + i. With POSTERS at 3 that gives four
        // entries, the last ending in 3.
        mTitles.add(ALONE);
        mBgs.add("");
        for (int i = 1; i <= POSTERS; i++) {
            mTitles.add("推广海报" + i);
            mBgs.add(Constants.Api.QRCODE_BG_URL + i);
        }
    }

    @Override
    protected void initListeners() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The choices are shown in a two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        CommonAdapter<String> adapter = new CommonAdapter<String>(mActivity, R.layout.item_qcode_poster, mTitles) {
            @Override
            protected void convert(ViewHolder holder, String title, int position) {
                holder.setText(R.id.item_title, title);
                // The background is read by position from mBgs, which only works while both lists
                // share the same order and length.
                holder.setImageUrl(R.id.item_img, mBgs.get(position));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bare code passes an empty background together with the ALONE title.
                QcodeCreateActivity.start(mActivity, mBgs.get(position), mTitles.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
