/* The seller's entry to publishing: pick goods from the super store to put up, or manage the lots
 * already published. */
package com.leo.auction.activity.mine.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.leo.auction.R;
import com.leo.auction.activity.mine.auctionmanage.AuctionManageActivity;
import com.leo.auction.activity.mine.surperstore.SuperStoreActivity;
import com.leo.auction.app.BaseActivity;

/**
 * Only a menu: each of its two entries opens another screen, and nothing is loaded.
 */
public class PublishActivity extends BaseActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so context must be an Activity.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PublishActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.auction_send));
    }

    @Override
    protected void initListeners() {
        // One entry opens the super store to pick goods, the other opens the auction manager.
        findViewById(R.id.publish_store).setOnClickListener(v -> SuperStoreActivity.startActivity(mActivity));
        findViewById(R.id.publish_manage).setOnClickListener(v -> AuctionManageActivity.start(mActivity));
    }

    @Override
    protected void initData() {
    }
}
