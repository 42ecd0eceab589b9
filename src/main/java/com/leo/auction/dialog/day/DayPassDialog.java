/*
 * Centered popup listing the bidders in a day auction, with the top row highlighted red as the one
 * about to win and every other row marked as out. The constructor keeps a reference to the
 * caller's list, and onCreate builds the adapter over that same list, so changes made by onRefresh
 * also change the caller's list. onCreate must run before onRefresh, because it creates the
 * adapter and sets up the RecyclerView that onRefresh notifies and scrolls. The two close controls
 * dismiss the popup, and onDestroy releases the view bindings.
 */
package com.leo.auction.dialog.day;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.home.DayBidBean;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RRelativeLayout;

import java.util.List;

/**
 * 天天拍-出局弹窗
 */

public class DayPassDialog extends CenterPopupView {

    @BindView(R.id.recyle)
    RecyclerView recyle;
    @BindView(R.id.img_del)
    ImageView imgDel;
    @BindView(R.id.btn_back)
    TextView btnBack;
    private Unbinder unbinder;
    private Context mContext;
    public DialogItemClickInterface itemClickInterface;

    /**
     * Backing list for the adapter; onRefresh inserts new rows at the front, and convert treats
     * position 0 as the current leader.
     */
    private List<DayBidBean> mList;
    private CommonAdapter<DayBidBean> commonAdapter;

    private UserBean userBean;

    public DayPassDialog(@NonNull Context context, List<DayBidBean> beans) {
        super(context);
        mContext = context;
        mList = beans;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_day_bid_pass;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Read once here; convert compares each row's account id against it to decide where the
        // status badge shows.
        userBean = SPUtils.get().getUserBean(mContext);
        recyle.setLayoutManager(new LinearLayoutManager(mContext));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Slow add and move timings let new rows fade in and older rows slide down visibly after
        // onRefresh.
        animator.setAddDuration(1000);
        animator.setMoveDuration(3000);
        recyle.setItemAnimator(animator);
        commonAdapter = new CommonAdapter<DayBidBean>(mContext, R.layout.item_day_dialog_bid_pass, mList) {
            @Override
            protected void convert(ViewHolder holder, DayBidBean dataBean, int position) {
                RRelativeLayout relativeLayout = holder.getView(R.id.item_rl);
                // Only the row at position 0 gets the red fill; the rest stay transparent so their
                // state reads as out.
                relativeLayout.getHelper().setBackgroundColorNormal(position == 0 ? getResources().getColor(R.color.font_red) : getResources().getColor(R.color.transparent));
                holder.setText(R.id.item_name, dataBean.getNickname());
                holder.setCircleImageUrl(R.id.item_head, dataBean.getHeadImg());
                // The status badge appears only on rows whose account id matches the logged-in
                // user.
                holder.setVisible(R.id.item_status, dataBean.getUserAccountId() == userBean.getId());
                holder.setText(R.id.item_money, position == 0?"即将拍得":"出局");
                holder.setTextColorRes(R.id.item_name, position == 0 ? R.color.white : R.color.font_yellow_drak);
                holder.setTextColorRes(R.id.item_money, position == 0 ? R.color.white : R.color.font_yellow_drak);
            }
        };
        recyle.setAdapter(commonAdapter);
    }

    /**
     * Both controls only dismiss; neither calls itemClickInterface.
     */
    @OnClick({R.id.btn_back, R.id.img_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.img_del:
                DayPassDialog.this.dismiss();
                break;
        }
    }

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    public interface DialogItemClickInterface {
        void onClick();
    }

    @Override
    public void onDestroy() {
        // The null check keeps unbind from running twice, because a second unbind throws
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * 刷新出局者
     */
    public void onRefresh(List<DayBidBean> ars){
        // Both lists must be non-empty, or get(0) throws. An unchanged top bid price is treated as
        // no new bid and leaves the list untouched.
        if (mList.get(0).getBidPrice() == ars.get(0).getBidPrice()) {
            LogUtil.e("8888");
            return;
        }

        LogUtil.e("ars==" + ars.get(0).getBidPrice());
        // A two-element update contributes only its first entry; any other size is inserted whole.
        // For example, 2 entries insert 1 row, while 3 entries insert 3.
        if (ars.size() == 2){
            mList.add(0, ars.get(0));
        }else {
            mList.addAll(0, ars);
        }

        // This count must match the branch above so the adapter's insert notification covers
        // exactly the rows added.
        int inserted = ars.size() == 2 ? 1 : ars.size();
        commonAdapter.notifyItemRangeInserted(0, inserted);

        // The previous leader now sits just below the inserted rows and must be rebound so it
        // loses the red highlight and shows "out".
        if (mList.size() > inserted) {
            commonAdapter.notifyItemChanged(inserted);
        }
        // Scrolls back to the top so the new leader is visible.
        recyle.smoothScrollToPosition(0);
    }
}
