/*
 * Renders a card-style chat message for a product, an order or a school article, each with an
 * image, a title and a price or subtitle. onSetUpView() picks the data class from the message
 * type, copies its fields into headImg, title and price, and fills the card. onBubbleClick() later
 * reads the bean that onSetUpView() stored to open the matching detail screen. Any view update
 * redraws the whole list through the adapter.
 */
package com.leo.auction.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.msg.MsgBaseModel;
import com.hyphenate.easeui.model.msg.MsgOrderBean;
import com.hyphenate.easeui.model.msg.MsgProductBean;
import com.hyphenate.easeui.model.msg.MsgSchoolBean;
import com.hyphenate.easeui.utils.CornersTransform;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.leo.auction.R;
import com.leo.auction.activity.mine.order.OrderDetailsActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.http.Constants;
import com.leo.auction.web.AgentWebActivity;

public class ChatRowProductInfo extends EaseChatRow {
    private ImageView rivProductIcon;
    private TextView tvProductMoney;
    private TextView tv_chatcontent;
    private String headImg;
    private String title;
    private String price;
    private MsgProductBean productBean;
    private MsgOrderBean orderBean;
    private MsgSchoolBean schoolBean;

    public ChatRowProductInfo(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_product : R.layout.ease_row_sent_product, this);
    }

    @Override
    protected void onFindViewById() {
        rivProductIcon = findViewById(R.id.riv_product_icon);
        tvProductMoney = findViewById(R.id.tv_price);
        tv_chatcontent = findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onSetUpView() {
        try {
            if (null != msgBaseModel) {
                // The type string is compared with the enum constants' names; a type matching none
                // of the three leaves headImg, title and price at whatever they held before, which
                // is null for a fresh row.
                if (msgBaseModel.getType().equals(MsgBaseModel.Type.goods.toString())) {
                    productBean = gson.fromJson(JSON.toJSONString(msgBaseModel.getData()), MsgProductBean.class);
                    headImg = productBean.getHeadimg();
                    title = productBean.getTitle();
                    price = productBean.getPrice();
                } else if (msgBaseModel.getType().equals(MsgBaseModel.Type.order.toString())) {
                    orderBean = gson.fromJson(JSON.toJSONString(msgBaseModel.getData()), MsgOrderBean.class);
                    headImg = orderBean.getHeadimg();
                    title = orderBean.getTitle();
                    price = orderBean.getPrice();
                } else if (msgBaseModel.getType().equals(MsgBaseModel.Type.school.toString())) {
                    schoolBean = gson.fromJson(JSON.toJSONString(msgBaseModel.getData()), MsgSchoolBean.class);
                    headImg = schoolBean.getHeadimg();
                    title = schoolBean.getTitle();
                    // School messages put their subtitle into the price slot, and the text set
                    // below then shows it without the currency sign.
                    price = schoolBean.getSubTitle();
                }
                // Corners are rounded by CornersTransform(10) and the fade-in is turned off; the
                // return value of dontAnimate() is ignored, which the CheckResult suppression
                // allows.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new CornersTransform(10));
                requestOptions.dontAnimate();
                Glide.with(getContext()).load(headImg).apply(requestOptions).into(rivProductIcon);
                tv_chatcontent.setText(title);
                // Example: a price of "99" on a goods or order message shows as ￥99, while a
                // school subtitle is shown as is.
                tvProductMoney.setText(msgBaseModel.getType().equals(MsgBaseModel.Type.school.toString()) ? price : "￥" + price);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBubbleClick() {
        if (null != msgBaseModel) {
            String type = msgBaseModel.getType();
            if (type.equals(MsgBaseModel.Type.school.toString())) {
                // Writes the strategy id into the static Constants.Action.ACTION_SCHOOL, which is
                // shared across the app and overwritten on each school click.
                Constants.Action.ACTION_SCHOOL = schoolBean.strategyId + "";
                if (schoolBean.getRedirectType() == 1) {
                    // Redirect type 1 opens the detail page with the strategy id and "&isMargin=4"
                    // appended; any other value opens the SCHOOL_SEND page.
                    AgentWebActivity.startWebActivity(activity, Constants.WebApi.SCHOOL_DETEALS + schoolBean.strategyId + "&isMargin=" + "4", "", "");
                } else {
                    AgentWebActivity.startWebActivity(activity, Constants.WebApi.SCHOOL_SEND, "", "");
                }
            } else if (type.equals(MsgBaseModel.Type.order.toString())) {
                OrderDetailsActivity.start(activity, orderBean.orderCode);
            } else {
                ProductDetailsActivity.start(activity, productBean.productInstanceCode);
            }
        }
    }
}
