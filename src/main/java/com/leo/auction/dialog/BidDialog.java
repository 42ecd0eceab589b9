/*
 * Shows a bottom popup for bidding on an auction product. onCreate derives the lowest allowed bid
 * from the bid list and the product's prices, and fills the two quick-bid buttons. initBt then
 * shows the chosen amount split into two halves for subsidy products. Taps pick one of the preset
 * amounts, open BidEtDialog for a custom amount, or confirm. Confirming or a custom entry hands
 * the amount string plus lxPrice to the caller's DialogItemClickInterface. Every later step reads
 * dataBeans and bidPrice, so onCreate must have run first.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leo.auction.R;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.auction.BidBean;
import com.leo.auction.bean.main.auction.BidListModel;
import com.leo.auction.bean.main.auction.ProductModel;
import com.leo.auction.http.ApiHttp;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class BidDialog extends BottomPopupView {
    @BindView(R.id.bid_dqtv)
    TextView bidDqtv;
    @BindView(R.id.bid_jptv)
    TextView bidJptv;
    @BindView(R.id.bid_bttv)
    TextView bidBttv;
    @BindView(R.id.bid_dstv)
    TextView bidDstv;
    @BindView(R.id.bid_lxjtv)
    TextView bidLxjtv;
    @BindView(R.id.bid_lxjnum)
    TextView bidLxjnum;

    @BindView(R.id.dialog_bid_sm)
    RTextView dialogBidSm;
    @BindView(R.id.bid_num_1)
    TextView bidNum1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.bid_rljp_1)
    RRelativeLayout bidRljp1;
    @BindView(R.id.bid_num_2)
    TextView bidNum2;
    @BindView(R.id.bid_rljp_2)
    RRelativeLayout bidRljp2;
    @BindView(R.id.bid_num_othoer)
    TextView bidNumOthoer;
    @BindView(R.id.bid_othoer)
    RRelativeLayout bidOthoer;
    @BindView(R.id.btn)
    RTextView btn;
    @BindView(R.id.fwxy)
    TextView fwxy;
    @BindView(R.id.ysbh)
    TextView ysbh;
    @BindView(R.id.dialog_bid_ll)
    LinearLayout dialogBidLl;
    private Context context;
    private ProductModel.DataBean mGoodsDetailModelData;
    private UserBean userBean;
    private BidListModel bidListModel;
    private List<BidBean> dataBeans;
    private Unbinder unbinder;
    /**
     * Lowest amount the dialog offers, set once in onCreate; the second quick-bid button is this
     * plus one markup step.
     */
    private int bidPrice = 0;
    /**
     * Amount the confirm button submits; it starts equal to bidPrice and the two quick-bid buttons
     * switch it.
     */
    private int btbidPrice = 0;
    /**
     * Price of the first bid-list entry, or 0 when the list is empty; forwarded unchanged with
     * every submitted bid.
     */
    private int lxPrice = 0;


    //出价对话框
    public BidDialog(@NonNull Context context, ProductModel.DataBean mGoodsDetailModelData, UserBean userBean, BidListModel bidListModel) {
        super(context);
        this.context = context;
        this.mGoodsDetailModelData = mGoodsDetailModelData;
        this.userBean = userBean;
        this.bidListModel = bidListModel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bid;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The split rows appear only for subsidy products, matching the guard in initBt.
        dialogBidLl.setVisibility(mGoodsDetailModelData.isSubsidyProduct() ? View.VISIBLE : View.GONE);
        if (userBean != null) {
            // INVISIBLE rather than GONE keeps their space in the layout for users at level 0 or
            // below.
            bidRljp1.setVisibility(userBean.getLevel() > 0 ? View.VISIBLE : View.INVISIBLE);
            bidOthoer.setVisibility(userBean.getLevel() > 0 ? View.VISIBLE : View.INVISIBLE);
            if (userBean.getLevel() <= 0) {
                // This must run after ButterKnife.bind, because registering a click listener makes
                // a view clickable again; afterwards this button is outlined as already chosen and
                // ignores taps.
                bidRljp2.getHelper().setBorderColorNormal(context.getResources().getColor(R.color.main_red));
                bidRljp2.setClickable(false);
            }
        }
        dataBeans = bidListModel.getData();
        // Example: with no bids, start price "100" gives 100, while start price "0" with markup
        // "10" gives 10; with a first entry of "250" and markup "10", bidPrice is 260 and lxPrice
        // 250.
        if (dataBeans.size() == 0) {
            if (Integer.valueOf(mGoodsDetailModelData.getStartPrice()) > 0) {
                bidPrice = Integer.valueOf(mGoodsDetailModelData.getStartPrice());
            } else {
                bidPrice = Integer.valueOf(mGoodsDetailModelData.getMarkupRange());
            }
            bidLxjnum.setText("0");
        } else {
            bidPrice = Integer.valueOf(dataBeans.get(0).getBidPrice()) + Integer.valueOf(mGoodsDetailModelData.getMarkupRange());
            bidLxjnum.setText(dataBeans.get(0).getBidPrice());
            lxPrice = Integer.valueOf(dataBeans.get(0).getBidPrice());
        }
        // Users above level 0 see bidPrice and bidPrice plus one markup (260 and 270 in the
        // example); everyone else, including a null user, sees only bidPrice on the second button.
        if (userBean != null && userBean.getLevel() > 0) {
            bidNum1.setText(String.valueOf(bidPrice));
            bidNum2.setText(String.valueOf(bidPrice + Integer.valueOf(mGoodsDetailModelData.getMarkupRange())));
        } else {
            bidNum2.setText(String.valueOf(bidPrice));
        }

        // initBt reads btbidPrice, so it has to be set before the call.
        btbidPrice = bidPrice;
        initBt();
    }

    /**
     * For subsidy products, shows the current price and the chosen amount, plus that amount split
     * into a floor half and a ceiling half that add back to it: 261 gives 130 and 131, and 260
     * gives 130 and 130.
     */
    private void initBt() {
        if (mGoodsDetailModelData.isSubsidyProduct()) {
            bidDqtv.setText(dataBeans.size() == 0 ? "￥0" : ("￥" + dataBeans.get(0).getBidPrice()));
            bidJptv.setText("￥" + btbidPrice);
            bidBttv.setText("￥" + (int) (Math.floor(btbidPrice / 2d)));
            bidDstv.setText("￥" + (int) (Math.ceil(btbidPrice / 2d)));
        }
    }

    @Override
    public void onDestroy() {
        // Clears the bound views and their click listeners before the popup tears down; nulling
        // unbinder keeps a second call from throwing the binder's already-cleared exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.bid_rljp_1, R.id.bid_rljp_2, R.id.bid_num_othoer, R.id.btn, R.id.fwxy, R.id.ysbh, R.id.dialog_bid_sm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bid_rljp_1:
                // Select the base amount and move the red outline to this button.
                btbidPrice = bidPrice;
                bidRljp1.getHelper().setBorderColorNormal(context.getResources().getColor(R.color.main_red));
                bidRljp2.getHelper().setBorderColorNormal(context.getResources().getColor(R.color.font_gray_dark));
                initBt();
                break;
            case R.id.bid_rljp_2:
                // Select base plus one markup, e.g. 260 + 10 = 270, and outline this button
                // instead.
                btbidPrice = bidPrice + Integer.valueOf(mGoodsDetailModelData.getMarkupRange());
                bidRljp2.getHelper().setBorderColorNormal(context.getResources().getColor(R.color.main_red));
                bidRljp1.getHelper().setBorderColorNormal(context.getResources().getColor(R.color.font_gray_dark));
                initBt();
                break;
            case R.id.bid_num_othoer:
                // Hands off to BidEtDialog, which starts at bidPrice and rejects anything lower.
                // Its entered text reaches this dialog's listener together with lxPrice, so that
                // listener must still be set when the second dialog confirms.
                dismiss();
                BidEtDialog bidEtDialog = new BidEtDialog(context, bidPrice,  lxPrice);
                new XPopup.Builder(context).autoOpenSoftInput(true)
                        .asCustom(bidEtDialog).show();
                bidEtDialog.setItemClickInterface(new BidEtDialog.DialogItemClickInterface() {
                    @Override
                    public void onClick(String string) {
                        if (itemClickInterface != null) {
                            itemClickInterface.onClick(string+"",lxPrice);
                        }
                    }
                });
                break;
            case R.id.btn:
                if (itemClickInterface != null) {
                    // Reports the selected amount before the popup closes.
                    itemClickInterface.onClick(btbidPrice+"",lxPrice);
                }
                dismiss();
                break;
            case R.id.ysbh:
                dismiss();
                ApiHttp.showProtocol(3, context);
                break;
            case R.id.fwxy:
                dismiss();
                ApiHttp.showProtocol(2, context);
                break;
            case R.id.dialog_bid_sm:
                dismiss();
                ApiHttp.JumpByBt();
                break;
        }
    }

    /**
     * Receives the bid amount as a decimal string and the first bid entry's price, which is 0 when
     * there were no bids.
     */
    public interface DialogItemClickInterface {
        void onClick(String content,int lxPrice);
    }

    public DialogItemClickInterface itemClickInterface;

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
}
