package com.leo.auction.http;

import android.content.Context;

import com.leo.auction.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.leo.auction.bean.base.BaseDataModel;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.base.BaseBlnModel;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.login.LoginVerModel;
import com.leo.auction.bean.login.UserModel;
import com.leo.auction.bean.main.HotModel;
import com.leo.auction.bean.main.auction.ShopModel;
import com.leo.auction.bean.main.SortLeftModel;
import com.leo.auction.bean.main.auction.StoreModel;
import com.leo.auction.bean.main.home.HomeAdvertModel;
import com.leo.auction.bean.main.home.HomeBrandShopModel;
import com.leo.auction.bean.main.home.HomeCategotyModel;
import com.leo.auction.bean.main.home.HomeFlagModel;
import com.leo.auction.bean.main.home.HomeLampModel;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.bean.main.auction.BidListModel;
import com.leo.auction.bean.main.auction.BidRespose;
import com.leo.auction.bean.main.auction.ProductModel;
import com.leo.auction.bean.main.home.DayActiveModel;
import com.leo.auction.bean.main.home.DayBidListModel;
import com.leo.auction.bean.main.home.DayBidModel;
import com.leo.auction.bean.main.home.DayBidNumModel;
import com.leo.auction.bean.main.home.DayBidRecordModel;
import com.leo.auction.bean.main.home.DayRecordModel;
import com.leo.auction.bean.main.home.ShareDayDay;
import com.leo.auction.bean.mine.code.EnsureServerModel;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistAdapter;
import com.leo.auction.bean.main.NewestModel;
import com.leo.auction.bean.mine.code.BrandModel;
import com.leo.auction.bean.mine.code.GenerateQrcodeModel;
import com.leo.auction.bean.mine.code.PromotePublishModel;
import com.leo.auction.bean.mine.code.PromotePublishTradeNoModel;
import com.leo.auction.bean.mine.code.PromotePubulishBuyLogModel;
import com.leo.auction.bean.mine.code.SafeModel;
import com.leo.auction.bean.mine.promote.DayCountdownModel;
import com.leo.auction.bean.mine.promote.DayEditeModel;
import com.leo.auction.bean.mine.promote.DayModel;
import com.leo.auction.bean.mine.publish.AuctionTimeModel;
import com.leo.auction.bean.mine.publish.ReleaseEditModel;
import com.leo.auction.bean.mine.publish.SceneModel;
import com.leo.auction.bean.mine.balance.AssetDetailModel;
import com.leo.auction.bean.mine.balance.DepositeDetailsModel;
import com.leo.auction.bean.mine.balance.DepositeLogModel;
import com.leo.auction.bean.mine.balance.DepositeModel;
import com.leo.auction.bean.mine.balance.DepositeTradeModel;
import com.leo.auction.bean.mine.order.PayCheckModel;
import com.leo.auction.bean.mine.order.EvalueteModel;
import com.leo.auction.bean.mine.order.ExpressModel;
import com.leo.auction.bean.mine.order.LossModel;
import com.leo.auction.bean.mine.order.OrderDetalsModel;
import com.leo.auction.bean.mine.order.OrderExpressModel;
import com.leo.auction.bean.mine.order.OrderListModel;
import com.leo.auction.bean.mine.order.ShortcatBuyModel;
import com.leo.auction.bean.other.RefundChartMode;
import com.leo.auction.bean.other.HxOtherInfo;
import com.leo.auction.chat.domain.SendProductModel;
import com.leo.auction.fragment.five.order.CommitEvaluationModel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.leo.auction.bean.mine.address.AddressModel;
import com.leo.auction.bean.mine.address.DistrictListModel;
import com.leo.auction.bean.mine.address.OneKeyFillingModel;
import com.leo.auction.bean.mine.fans.FanCountModel;
import com.leo.auction.bean.mine.fans.FanModel;
import com.leo.auction.bean.mine.publish.OssTokenModel;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.bean.mine.setting.UpdateNikenameModel;
import com.leo.auction.bean.mine.sevi.ServiceModel;
import com.leo.auction.bean.mine.web.OpenStoreModel;
import com.leo.auction.bean.notice.OfficialDetailsModel;
import com.leo.auction.bean.notice.OfficialNoticeModel;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.web.AgentWebActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One static method for each server call: sends the request through HttpUtil and hands the
 * answer to the caller's callback.
 */
public class ApiHttp {

    private static Context app() {
        return Utils.getApp();
    }

    /**
     * Records that the app was opened.
     */
    public static void actionHomeActivities() {
        sendActionLogRequest("4", "0", "", "1", new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
            }
        });
    }

    public static void sendActionLogRequest(String channelType, String actionType, String productInstanceId, String status, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelType", channelType);
        map.put("actionType", actionType);
        map.put("productInstanceId", productInstanceId);
        map.put("status", status);
        HttpUtil.postRequest(Constants.Api.ACTION_LOG_URL, app(), map, callback);
    }

    /**
     * Loads the common info and keeps it for SPUtils.getCommomModel.
     */
    public static void getCommomInfo(Context context) {
        getCommomInfo(new JsonCallback<CommonModel>() {
            @Override
            public void onSuccess(Response<CommonModel> response) {
                CommonModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    SPUtils.setCommonJson(context, GsonUtils.toJson(model));
                }
            }
        });
    }

    public static void getCommomInfo(JsonCallback<CommonModel> callback) {
        HttpUtil.getRequest(Constants.Api.COMMON_URL, app(), new HashMap<>(), callback);
    }

    /**
     * Loads the logged-in user and keeps it in SPUtils.
     */
    public static void getUserInfo(Context context) {
        getUserInfo(new JsonCallback<UserModel>() {
            @Override
            public void onSuccess(Response<UserModel> response) {
                UserModel model = response.body();
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    SPUtils.setUserJson(context, GsonUtils.toJson(model.getData()));
                }
            }
        });
    }

    public static void getUserInfo(JsonCallback<UserModel> callback) {
        HttpUtil.getRequest(Constants.Api.USER_URL, app(), new HashMap<>(), callback);
    }

    /**
     * Asks the server to send a login code to the phone, with the captcha's answer.
     */
    public static void httpPostVerifCode(String phone, int bssCode, LoginVerModel loginVerModel, JsonCallback<LoginVerModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bssCode", String.valueOf(bssCode));
        map.put("number", phone);
        map.put("sessionId", loginVerModel.getSessionId());
        map.put("token", loginVerModel.getToken());
        map.put("scene", loginVerModel.getScene());
        map.put("sign", loginVerModel.getSign());
        HttpUtil.postJsonRequest(Constants.Api.SMS_URL, app(), map, callback);
    }

    /**
     * Looks up the page of the given protocol or article and opens it.
     */
    public static void showProtocol(int type, Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        HttpUtil.getRequest(Constants.Api.PROTOCOL_URL, app(), map, new JsonCallback<BaseDataModel>() {
            @Override
            public void onSuccess(Response<BaseDataModel> response) {
                BaseDataModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    AgentWebActivity.startWebActivity(context, model.getData(), "", null);
                }
            }
        });
    }

    // == home ==

    /**
     * Opens the subsidy (百亿补贴) page.
     */
    public static void JumpByBt() {
        AgentWebActivity.startWebActivity(app(), Constants.WebApi.BYBT_URL, "百亿补贴", "");
    }

    /**
     * Logs a tap on a home advert that jumps to an app screen.
     */
    public static void actionHomeAdvers(int skipType, String pic, int skipScene) {
        HashMap<String, String> map = new HashMap<>();
        map.put("skipType", String.valueOf(skipType));
        map.put("pic", pic == null ? "" : pic);
        map.put("skipScene", String.valueOf(skipScene));
        sendHomeAction("advert", map);
    }

    /**
     * Logs a tap on the home category-more advert.
     */
    public static void actionHomeCagoryExcenple() {
        sendHomeAction("category", new HashMap<>());
    }

    /**
     * Logs a change of the home top tab (1 home, 2 chosen).
     */
    public static void actionHomeCategory(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("position", String.valueOf(position));
        sendHomeAction("tab", map);
    }

    private static void sendHomeAction(String action, HashMap<String, String> map) {
        map.put("action", action);
        HttpUtil.postRequest(Constants.Api.HOME_ACTION_URL, app(), map, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
            }
        });
    }

    /**
     * The home lamp messages.
     */
    public static void getHomeLamp(JsonCallback<HomeLampModel> callback) {
        HttpUtil.getRequest(Constants.Api.HOME_LAMP_URL, app(), new HashMap<>(), callback);
    }

    /**
     * The home flag tabs.
     */
    public static void getHomeFlag(JsonCallback<HomeFlagModel> callback) {
        HttpUtil.getRequest(Constants.Api.HOME_FLAG_URL, app(), new HashMap<>(), callback);
    }

    /**
     * The top categories (parentId -1) or the children of one category.
     */
    public static void getHomeCategory(int parentId, JsonCallback<HomeCategotyModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("parentId", String.valueOf(parentId));
        HttpUtil.getRequest(Constants.Api.HOME_CATEGORY_URL, app(), map, callback);
    }

    /**
     * The advert groups of a page (1 home, 2 chosen, 3 auction, 4 brand), for a category or all (-1).
     */
    public static void getHomeAdvert(int categoryId, int type, JsonCallback<HomeAdvertModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", String.valueOf(categoryId));
        map.put("type", String.valueOf(type));
        HttpUtil.getRequest(Constants.Api.HOME_ADVERT_URL, app(), map, callback);
    }

    /**
     * One page (20) of a home category's lots in the flag's order; advertId (-1 for none) narrows
     * them to a sub-category.
     */
    public static void getHomeData(int categoryId, int page, int flagType, int advertId, JsonCallback<HomeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", String.valueOf(categoryId));
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        map.put("flagType", String.valueOf(flagType));
        map.put("advertId", String.valueOf(advertId));
        HttpUtil.getRequest(Constants.Api.HOME_DATA_URL, app(), map, callback);
    }

    /**
     * One page (20) of the chosen lots.
     */
    public static void getChiceProduct(int page, JsonCallback<HomeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.HOME_CHOICE_PRODUCT_URL, app(), map, callback);
    }

    /**
     * One page (20) of the chosen stores.
     */
    public static void getChoiceStore(int page, JsonCallback<HotModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.HOME_CHOICE_STORE_URL, app(), map, callback);
    }

    /**
     * One page (20) of a store's lots; type picks the store tab (0 all, 1 bargains, 2 newest,
     * 3 ending soon) and shopUri is the store's uri or its owner's userId.
     */
    public static void getStoreFourList(int type, String pageNum, String shopUri, JsonCallback<HomeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("pageNum", pageNum);
        map.put("pageSize", "20");
        map.put("shopUri", shopUri == null ? "" : shopUri);
        HttpUtil.getRequest(Constants.Api.STORE_FOUR_LIST_URL, app(), map, callback);
    }

    // == category and following ==

    /**
     * The category tree: the top categories with their children.
     */
    public static void getCategoryData(JsonCallback<SortLeftModel> callback) {
        HttpUtil.getRequest(Constants.Api.CATEGORY_URL, app(), new HashMap<>(), callback);
    }

    /**
     * One page (20) of the user's lots: type 0 of the followed stores, 2 collected, 3 bid on,
     * 4 viewed.
     */
    public static void getFoceSort(int type, int page, JsonCallback<HomeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.FOCUS_PRODUCT_URL, app(), map, callback);
    }

    /**
     * One page (20) of the stores the user follows, pinned ones first.
     */
    public static void getFoceStore(int page, JsonCallback<StoreModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.FOCUS_STORE_URL, app(), map, callback);
    }

    /**
     * Follows (type 1) or unfollows (0) the seller with the given user id, or pins (2) or unpins
     * (4) a followed one.
     */
    public static void httpPostFocus(String userId, String type, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", type);
        HttpUtil.postRequest(Constants.Api.FOCUS_URL, app(), map, callback);
    }

    // == notices ==

    /**
     * One page (20) of notices: type 0 the official notices, 1 the system messages.
     */
    public static void getOfficialNotice(int pageNum, int type, JsonCallback<OfficialNoticeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        map.put("type", String.valueOf(type));
        HttpUtil.getRequest(Constants.Api.NOTICE_LIST_URL, app(), map, callback);
    }

    /**
     * One notice's details, by its code and list type (as getOfficialNotice).
     */
    public static void getNoticeDetails(String code, int type, JsonCallback<OfficialDetailsModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("noticeCode", code);
        map.put("type", String.valueOf(type));
        HttpUtil.getRequest(Constants.Api.NOTICE_DETAILS_URL, app(), map, callback);
    }

    // == mine ==

    /**
     * One page of the user's addresses of a type (0 shipping, 1 return); a non-empty status keeps
     * only the addresses in that status (e.g. "00B", the default one).
     */
    public static void httpAddressList(int pageNum, String status, String type, JsonCallback<AddressModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("status", status);
        map.put("type", type);
        HttpUtil.getRequest(Constants.Api.ADDRESS_URL, app(), map, callback);
    }

    /**
     * Adds an address; isDefault "1" makes it the default of its type.
     */
    public static void addAddressRequest(String linkman, String addr1, String addr2, String addr3, String phone, String address,
                                         String code, String isDefault, String type, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = addressMap(linkman, addr1, addr2, addr3, phone, address, code, isDefault, type);
        HttpUtil.postJsonRequest(Constants.Api.ADDRESS_URL, app(), map, callback);
    }

    /**
     * Changes the address with the given id at the given URL.
     */
    public static void putAddressSubmit(String url, String isDefault, String linkman, String id, String addr1, String addr2, String addr3,
                                        String phone, String address, String code, int type, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = addressMap(linkman, addr1, addr2, addr3, phone, address, code, isDefault, String.valueOf(type));
        map.put("id", id);
        HttpUtil.putRequest(url, app(), map, callback);
    }

    private static HashMap<String, String> addressMap(String linkman, String addr1, String addr2, String addr3, String phone,
                                                      String address, String code, String isDefault, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("linkman", linkman);
        map.put("addr1", addr1);
        map.put("addr2", addr2);
        map.put("addr3", addr3);
        map.put("phone", phone);
        map.put("address", address);
        map.put("code", code);
        map.put("isDefault", isDefault);
        map.put("type", type);
        return map;
    }

    public static void delAddress(String id, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtil.deleteRequest(Constants.Api.ADDRESS_URL, app(), map, callback);
    }

    /**
     * The regions of a level ("1" provinces, "2" cities, "3" districts) under the parent id.
     */
    public static void getAddressData(String parentId, String level, JsonCallback<DistrictListModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("parentId", parentId);
        map.put("level", level);
        HttpUtil.getRequest(Constants.Api.DISTRICT_URL, app(), map, callback);
    }

    /**
     * Reads name, phone, regions and the detail line out of pasted address text.
     */
    public static void oneKeyAddress(String text, JsonCallback<OneKeyFillingModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("text", text);
        HttpUtil.postJsonRequest(Constants.Api.ONE_KEY_ADDRESS_URL, app(), map, callback);
    }

    public static void httpUserHeadImg(String headImg, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("headImg", headImg);
        HttpUtil.putRequest(Constants.Api.USER_HEAD_URL, app(), map, callback);
    }

    /**
     * Changes the nickname; a verified store pays a fee first (code 701, data the fee order).
     */
    public static void httpUserName(String nickname, JsonCallback<UpdateNikenameModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        HttpUtil.putRequest(Constants.Api.USER_NAME_URL, app(), map, callback);
    }

    public static void httpPersonSign(String personalSign, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("personalSign", personalSign);
        HttpUtil.putRequest(Constants.Api.USER_SIGN_URL, app(), map, callback);
    }

    /**
     * Ends the session on the server.
     */
    public static void logout(JsonCallback<BaseModel> callback) {
        HttpUtil.postRequest(Constants.Api.LOGOUT_URL, app(), new HashMap<>(), callback);
    }

    /**
     * Sends feedback: text, contact phone, its kind (index into the screen's kinds) and the
     * uploaded pictures.
     */
    public static void adviceSubmit(String content, String phone, int type, List<ReleaseImageModel> images, JsonCallback<BaseModel> callback) {
        JSONArray urls = new JSONArray();
        for (ReleaseImageModel image : images) {
            if (image.isUploadComplete() && image.getImgPth() != null && !image.getImgPth().isEmpty()) {
                urls.add(image.getImgPth());
            }
        }
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("phone", phone);
        json.put("type", type);
        json.put("images", urls);
        HttpUtil.postJsonRequest(Constants.Api.ADVICE_URL, app(), json, callback);
    }

    /**
     * The counts of exclusive fans (and the suppliers among them) and of auction fans.
     */
    public static void getFansCount(JsonCallback<FanCountModel> callback) {
        HttpUtil.getRequest(Constants.Api.FANS_COUNT_URL, app(), new HashMap<>(), callback);
    }

    /**
     * One page of fans: type 1 exclusive fans, 2 auction fans; supplier keeps only the
     * suppliers; a non-empty keyword matches nicknames.
     */
    public static void getFansList(int type, String keyword, boolean supplier, int pageNum, JsonCallback<FanModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("keyword", keyword);
        map.put("supplier", String.valueOf(supplier));
        map.put("pageNum", String.valueOf(pageNum));
        HttpUtil.getRequest(Constants.Api.FANS_URL, app(), map, callback);
    }

    /**
     * One page of the customer service accounts.
     */
    public static void getServiceList(int pageNum, JsonCallback<ServiceModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        HttpUtil.getRequest(Constants.Api.SERVICE_URL, app(), map, callback);
    }

    /**
     * The encrypted OSS upload data (DesUtil decrypts it into a DecryOssDataModel).
     */
    public static void sendOssTokenRequest(Context context, JsonCallback<OssTokenModel> callback) {
        HttpUtil.getRequest(Constants.Api.OSS_TOKEN_URL, context, new HashMap<>(), callback);
    }

    /**
     * Deletes an uploaded file by its URL; extra holds further parameters to send, or is null.
     */
    public static void httpDeteleFile(Context context, String path, Map<String, String> extra, JsonCallback<String> callback) {
        HashMap<String, String> map = new HashMap<>();
        if (extra != null) {
            map.putAll(extra);
        }
        map.put("path", path);
        HttpUtil.postRequest(Constants.Api.DELETE_FILE_URL, context, map, callback);
    }

    // == lists and store ==

    /**
     * One page (20) of a home list type's lots (1 hot, 4 chosen, 7 to 9 one-yuan, 10 new, 11
     * returnable, 13 brand, ...).
     */
    public static void getHomeList(int type, int page, JsonCallback<HomeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.LIST_HOME_URL, app(), map, callback);
    }

    /**
     * One page (20) of a category's lots, narrowed by keyword, in order listType (0 default, 1
     * newest, 2 ending soonest).
     */
    public static void getSerchHttp(int listType, String keyword, int pageNum, int type, String categoryId, JsonCallback<HomeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("listType", String.valueOf(listType));
        map.put("keyword", keyword == null ? "" : keyword);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        map.put("type", String.valueOf(type));
        map.put("categoryId", categoryId == null ? "" : categoryId);
        HttpUtil.getRequest(Constants.Api.LIST_SEARCH_URL, app(), map, callback);
    }

    /**
     * The brand shops of the brand page.
     */
    public static void getHomeBrandShop(JsonCallback<HomeBrandShopModel> callback) {
        HttpUtil.getRequest(Constants.Api.LIST_BRAND_SHOP_URL, app(), new HashMap<>(), callback);
    }

    /**
     * One page (20) of the shops with lots on sale (type 1 most new lots first, 2 those that take
     * returns).
     */
    public static void getHomeShopList(int type, int page, JsonCallback<StoreModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.LIST_SHOP_URL, app(), map, callback);
    }

    /**
     * A store's header, by its shopUri or its owner's userId.
     */
    public static void getStoreInfo(String uri, JsonCallback<ShopModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("shopUri", uri);
        HttpUtil.getRequest(Constants.Api.STORE_INFO_URL, app(), map, callback);
    }

    /**
     * Whether the user follows the store (by shopUri or owner's userId); false when logged out.
     */
    public static void getStoreFocus(String uri, JsonCallback<BaseBlnModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("shopUri", uri);
        HttpUtil.getRequest(Constants.Api.STORE_FOCUS_URL, app(), map, callback);
    }

    // == lot details ==

    /**
     * One lot's details, by its instance code (or its goods id); T is the caller's model.
     */
    public static <T> void getGoodDetails(String productInstanceCode, JsonCallback<T> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productInstanceCode", productInstanceCode);
        HttpUtil.getRequest(Constants.Api.GOODS_DETAILS_URL, app(), map, callback);
    }

    /**
     * A page of five of the lot's bids, highest first.
     */
    public static void getBidList(String productInstanceCode, int page, JsonCallback<BidListModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productInstanceCode", productInstanceCode);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "5");
        HttpUtil.getRequest(Constants.Api.BID_LIST_URL, app(), map, callback);
    }

    /**
     * The seller's newest other lots on sale.
     */
    public static void getStoreNewst(String userId, String productInstanceCode, JsonCallback<HomeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("productInstanceCode", productInstanceCode);
        HttpUtil.getRequest(Constants.Api.STORE_NEWEST_URL, app(), map, callback);
    }

    /**
     * Collects (type 1) or uncollects (0) the lot.
     */
    public static void httpCollectGood(String productInstanceId, int type, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productInstanceId", productInstanceId);
        map.put("type", String.valueOf(type));
        HttpUtil.postRequest(Constants.Api.COLLECT_URL, app(), map, callback);
    }

    /**
     * The seller takes the lot off sale.
     */
    public static void httpDownAuction(String productInstanceCode, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productInstanceCode", productInstanceCode);
        HttpUtil.postRequest(Constants.Api.DOWN_AUCTION_URL, app(), map, callback);
    }

    /**
     * Bids the price on the lot; lxPrice is the leading price the bidder saw. The answer may ask
     * for the lot's deposit first (bssCode 105).
     */
    public static void resposeBid(ProductModel.DataBean product, String price, String lxPrice, JsonCallback<BidRespose> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productInstanceCode", product.getProductInstanceCode());
        map.put("bidPrice", price);
        map.put("lxPrice", lxPrice);
        HttpUtil.postRequest(Constants.Api.BID_URL, app(), map, callback);
    }

    // == daily auctions ==

    /**
     * A page of twenty of the day's auctions.
     */
    public static void getDayActiveList(int page, JsonCallback<DayActiveModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.DAY_LIST_URL, app(), map, callback);
    }

    public static void getDayDayDetails(String instanceCode, JsonCallback<DayBidModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("instanceCode", instanceCode);
        HttpUtil.getRequest(Constants.Api.DAY_DETAILS_URL, app(), map, callback);
    }

    /**
     * The user's bid chances left, and whether the user has bid in this auction.
     */
    public static void getDayBidNum(String instanceCode, JsonCallback<DayBidNumModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("instanceCode", instanceCode);
        HttpUtil.getRequest(Constants.Api.DAY_BID_NUM_URL, app(), map, callback);
    }

    public static void getDayBidList(String instanceCode, JsonCallback<DayBidListModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("instanceCode", instanceCode);
        HttpUtil.getRequest(Constants.Api.DAY_BID_LIST_URL, app(), map, callback);
    }

    /**
     * Bids one markup above the leading bid, spending one bid chance.
     */
    public static void goOnBid(String instanceCode, JsonCallback<EnsureServerModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("instanceCode", instanceCode);
        HttpUtil.postRequest(Constants.Api.DAY_BID_URL, app(), map, callback);
    }

    /**
     * A page of this auction's bids (thisBids true) or of the user's bid-chance changes.
     */
    public static void getDayBidChangeList(boolean thisBids, int page, String instanceCode, JsonCallback<DayBidRecordModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", thisBids ? "1" : "2");
        map.put("instanceCode", instanceCode);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.DAY_BID_RECORD_URL, app(), map, callback);
    }

    /**
     * A page of twenty of the daily auctions the user bid in.
     */
    public static void getDayRecord(int page, JsonCallback<DayRecordModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.DAY_RECORD_URL, app(), map, callback);
    }

    /**
     * The page content of a scene (14: the daily auction rules).
     */
    public static void httpGetScene(String type, JsonCallback<SceneModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpUtil.getRequest(Constants.Api.SCENE_URL, app(), map, callback);
    }

    /**
     * look true reads the share text; false reports a share, which grants a bid chance.
     */
    public static void shareDayDay(boolean look, JsonCallback<ShareDayDay> callback) {
        HashMap<String, String> map = new HashMap<>();
        if (look) {
            HttpUtil.getRequest(Constants.Api.DAY_SHARE_URL, app(), map, callback);
        } else {
            HttpUtil.postRequest(Constants.Api.DAY_SHARE_URL, app(), map, callback);
        }
    }

    // == search ==

    /**
     * One page (20) of lots matching the search word; listType orders them (0 default, 1 newest,
     * 2 and 3 ending soon). An empty word or category is not sent.
     */
    public static void getSerchHome(int listType, String keyword, int pageNum, int type, String categoryId, JsonCallback<HomeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("listType", String.valueOf(listType));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        map.put("type", String.valueOf(type));
        if (keyword != null && !keyword.isEmpty()) {
            map.put("keyword", keyword);
        }
        if (categoryId != null && !categoryId.isEmpty()) {
            map.put("categoryId", categoryId);
        }
        HttpUtil.getRequest(Constants.Api.SERCH_PRODUCT_URL, app(), map, callback);
    }

    /**
     * One page (20) of stores matching the search word. An empty word is not sent.
     */
    public static void getSerchStore(int listType, String keyword, int pageNum, int type, JsonCallback<StoreModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("listType", String.valueOf(listType));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        map.put("type", String.valueOf(type));
        if (keyword != null && !keyword.isEmpty()) {
            map.put("keyword", keyword);
        }
        HttpUtil.getRequest(Constants.Api.SERCH_STORE_URL, app(), map, callback);
    }

    // == orders ==

    /**
     * One page of the user's orders as buyer (isSeller "1") or seller ("2"); status 0 takes all,
     * any other value the orders whose status has one of its bits (e.g. 260 for 4 and 256).
     */
    public static void httpOrderList(int pageNum, String keyword, String isSeller, int status, JsonCallback<OrderListModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        map.put("keyword", keyword);
        map.put("isSeller", isSeller);
        map.put("status", String.valueOf(status));
        HttpUtil.getRequest(Constants.Api.ORDER_LIST_URL, app(), map, callback);
    }

    /**
     * One order as the user sees it; the details, pay and express screens read it into their own
     * models.
     */
    public static <T> void getOderDetailsOrEveluter(String orderCode, JsonCallback<T> callback) {
        HttpUtil.getRequest(Constants.Api.ORDER_DETAILS_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * One page (20) of lots the buyer may like, next to the lot (or order) of the given code and
     * around its price.
     */
    public static void getLikeData(String code, String price, String pageNum, JsonCallback<HomeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("price", price);
        map.put("pageNum", pageNum);
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.ORDER_LIKE_URL, app(), map, callback);
    }

    /**
     * The buyer takes once more time to pay.
     */
    public static void httpDelayPay(String orderCode, JsonCallback<BaseModel> callback) {
        HttpUtil.postRequest(Constants.Api.ORDER_DELAY_PAY_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * Delaying the shipping: type 1 the seller asks, 2 the buyer agrees, 4 the buyer refuses.
     */
    public static void httpDelaySendGood(String orderCode, int type, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = orderMap(orderCode);
        map.put("type", String.valueOf(type));
        HttpUtil.postRequest(Constants.Api.ORDER_DELAY_SEND_URL, app(), map, callback);
    }

    /**
     * The buyer takes once more time before the order is received by itself.
     */
    public static void httpDelayTake(String orderCode, JsonCallback<BaseModel> callback) {
        HttpUtil.postRequest(Constants.Api.ORDER_DELAY_TAKE_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * Trading face to face: type 1 the seller offers it, 2 the buyer agrees, 4 the buyer refuses.
     */
    public static void httpFaceTrade(String orderCode, int type, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = orderMap(orderCode);
        map.put("type", String.valueOf(type));
        HttpUtil.postRequest(Constants.Api.ORDER_FACE_TRADE_URL, app(), map, callback);
    }

    /**
     * The buyer reminds the seller to ship.
     */
    public static void httpSendGoodN(String orderCode, JsonCallback<BaseModel> callback) {
        HttpUtil.postRequest(Constants.Api.ORDER_REMIND_SEND_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * The buyer changes the order's address (once, before it ships).
     */
    public static void updateAddress(String orderCode, AddressModel.DataBean address, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = orderMap(orderCode);
        map.put("receiver", address.getLinkman());
        map.put("receiverMobile", address.getPhone());
        map.put("receiverCode", address.getCode());
        map.put("receiverAreaName", address.getAddr1Name() + " " + address.getAddr2Name() + " " + address.getAddr3Name() + " " + address.getAddress());
        HttpUtil.postRequest(Constants.Api.ORDER_ADDRESS_URL, app(), map, callback);
    }

    /**
     * Ships by express: type 1 the seller ships the order, type 2 the buyer sends the goods back.
     */
    public static void httpSendGood(int type, String orderCode, String expressCode, String number, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = orderMap(orderCode);
        map.put("type", String.valueOf(type));
        map.put("shippingCode", expressCode);
        map.put("shippingNum", number);
        HttpUtil.postRequest(Constants.Api.ORDER_SEND_URL, app(), map, callback);
    }

    /**
     * The seller corrects the express company and number of a shipped order (once).
     */
    public static void httpExpress(String orderCode, String number, String expressCode, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = orderMap(orderCode);
        map.put("shippingCode", expressCode);
        map.put("shippingNum", number);
        HttpUtil.postRequest(Constants.Api.ORDER_EXPRESS_UPDATE_URL, app(), map, callback);
    }

    /**
     * The buyer confirms the goods arrived.
     */
    public static void httpTakeGood(String orderCode, JsonCallback<BaseModel> callback) {
        HttpUtil.postRequest(Constants.Api.ORDER_TAKE_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * What the supplier's mini program needs to ship the order for the seller.
     */
    public static void oneShortcut_buy(String orderCode, JsonCallback<ShortcatBuyModel> callback) {
        HttpUtil.getRequest(Constants.Api.ORDER_SHORTCUT_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * The express companies to ship with: type 1 the seller's, 2 the buyer's for a return.
     */
    public static void getExpressUseList(String type, JsonCallback<OrderExpressModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpUtil.getRequest(Constants.Api.ORDER_EXPRESS_LIST_URL, app(), map, callback);
    }

    /**
     * The tracking of an express number, with its company.
     */
    public static void getExpress(String number, JsonCallback<ExpressModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("number", number);
        HttpUtil.getRequest(Constants.Api.ORDER_EXPRESS_TRACK_URL, app(), map, callback);
    }

    /**
     * The buyer rates a received order.
     */
    public static void httpOrderEvaluate(String orderCode, CommitEvaluationModel model, JsonCallback<BaseModel> callback) {
        JSONObject json = new JSONObject();
        json.put("orderCode", orderCode);
        json.put("score", model.getScore());
        json.put("content", model.getContent());
        json.put("label", model.getLabel());
        json.put("anonymous", model.getAnonymous());
        json.put("images", model.getImages());
        HttpUtil.postJsonRequest(Constants.Api.ORDER_EVALUATE_URL, app(), json, callback);
    }

    /**
     * An order's evaluation with the order.
     */
    public static void httpOrderEvaluateComleplete(String orderCode, JsonCallback<EvalueteModel> callback) {
        HttpUtil.getRequest(Constants.Api.ORDER_EVALUATE_INFO_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * The buyer asks for the money back (a return once the order shipped), with a reason, a note
     * and the uploaded pictures.
     */
    public static void refundOrder(String money, String content, String reason, String orderCode, List<ReleaseImageModel> images, JsonCallback<BaseModel> callback) {
        JSONObject json = new JSONObject();
        json.put("orderCode", orderCode);
        json.put("money", money);
        json.put("content", content);
        json.put("refundReason", reason);
        json.put("images", uploadedPaths(images));
        HttpUtil.postJsonRequest(Constants.Api.ORDER_REFUND_URL, app(), json, callback);
    }

    /**
     * The buyer withdraws the refund or return request.
     */
    public static void refundCancel(String orderCode, JsonCallback<BaseModel> callback) {
        HttpUtil.postRequest(Constants.Api.ORDER_REFUND_CANCEL_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * Asks the platform's customer service to step in.
     */
    public static void refundIntervene(String orderCode, JsonCallback<BaseModel> callback) {
        HttpUtil.postRequest(Constants.Api.ORDER_REFUND_INTERVENE_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * The seller answers the request: type 1 agrees to the return, 2 refuses it, 3 agrees to the
     * refund, 4 refuses it.
     */
    public static void refundAudit(String orderCode, int type, String content, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = orderMap(orderCode);
        map.put("type", String.valueOf(type));
        map.put("content", content);
        HttpUtil.postRequest(Constants.Api.ORDER_REFUND_AUDIT_URL, app(), map, callback);
    }

    /**
     * The seller confirms the returned goods arrived; the money goes back to the buyer.
     */
    public static void httpRefundTakeGood(String orderCode, JsonCallback<BaseModel> callback) {
        HttpUtil.postRequest(Constants.Api.ORDER_REFUND_TAKE_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * The history of the order's refund.
     */
    public static void refundDetails(String orderCode, JsonCallback<RefundChartMode> callback) {
        HttpUtil.getRequest(Constants.Api.ORDER_REFUND_HISTORY_URL, app(), orderMap(orderCode), callback);
    }

    /**
     * The buyer asks for compensation for a fake or lost item, with a reason and pictures.
     */
    public static void refundFakeProduct(String orderCode, String content, List<ReleaseImageModel> images, JsonCallback<BaseModel> callback) {
        JSONObject json = new JSONObject();
        json.put("orderCode", orderCode);
        json.put("content", content);
        json.put("images", uploadedPaths(images));
        HttpUtil.postJsonRequest(Constants.Api.ORDER_FAKE_URL, app(), json, callback);
    }

    /**
     * The order's compensation request.
     */
    public static void getLossDada(String orderCode, JsonCallback<LossModel> callback) {
        HttpUtil.getRequest(Constants.Api.ORDER_LOSS_URL, app(), orderMap(orderCode), callback);
    }

    private static HashMap<String, String> orderMap(String orderCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode);
        return map;
    }

    /** The stored URLs of the pictures whose upload finished (the add cell has none). */
    private static JSONArray uploadedPaths(List<ReleaseImageModel> images) {
        JSONArray paths = new JSONArray();
        for (ReleaseImageModel image : images) {
            if (image.isUploadComplete() && image.getImgPth() != null && !image.getImgPth().isEmpty()) {
                paths.add(image.getImgPth());
            }
        }
        return paths;
    }

    /**
     * The short state of an order in a list row. Status bits: 1 to pay, 2 to ship, 4 shipped, 8
     * received, 16 closed, 32 rated, 64 in after-sale (refundStatus: 1 asked, 2 return agreed, 4
     * returned, 8 refunded, 16 refused, 32 withdrawn, 64 customer service), 128 refunded, 256
     * refused at delivery. isSeller is 1 for the buyer's view, 2 for the seller's.
     */
    public static String getOrderTv(Context context, int status, int isSeller, boolean isDM, boolean isDoFace, int refundStatus, boolean isDoSend) {
        boolean buyer = isSeller == 1;
        switch (status) {
            case 1:
                if (isDoFace) {
                    return "当面交易";
                }
                if (isDM) {
                    return "当面交易待确认";
                }
                return buyer ? "待付款" : "待买家付款";
            case 2:
                return isDoFace ? "当面交易" : "待发货";
            case 4:
                return buyer ? "待收货" : "已发货";
            case 8:
                return buyer ? "待评价" : "交易成功";
            case 16:
                return "交易关闭";
            case 32:
                return "交易成功";
            case 64:
                return refundTv(refundStatus, isDoSend);
            case 128:
                return "退款成功";
            case 256:
                return "买家拒收";
            default:
                return "";
        }
    }

    private static String refundTv(int refundStatus, boolean isDoSend) {
        String what = isDoSend ? "退货" : "退款";
        switch (refundStatus) {
            case 1:
                return what + "申请中";
            case 2:
                return "待买家退货";
            case 4:
                return "买家已退货";
            case 8:
                return "退款成功";
            case 16:
                return "卖家拒绝" + what;
            case 64:
                return "客服介入中";
            default:
                return "售后处理中";
        }
    }

    /**
     * The longer state at the top of an order's details, by the same rules as getOrderTv.
     */
    public static String getOrderDetailsTv(Context context, int status, int isSeller, boolean isDM, boolean isDoFace, int refundStatus, boolean isDoSend) {
        boolean buyer = isSeller == 1;
        switch (status) {
            case 1:
                if (isDM && !isDoFace) {
                    return buyer ? "卖家申请当面交易，请确认" : "已申请当面交易，等待买家确认";
                }
                return buyer ? "等待您付款" : "等待买家付款";
            case 2:
                if (isDoFace) {
                    return "当面交易，请与对方约定交易";
                }
                return buyer ? "等待卖家发货" : "买家已付款，请尽快发货";
            case 4:
                return buyer ? "卖家已发货，请注意查收" : "已发货，等待买家收货";
            case 8:
                return buyer ? "交易成功，快去评价吧" : "交易成功，等待买家评价";
            case 16:
                return "交易已关闭";
            case 32:
                return "交易成功，已评价";
            case 64:
                return refundTv(refundStatus, isDoSend);
            case 128:
                return "退款成功，货款已原路退回";
            case 256:
                return "买家已拒收";
            default:
                return "";
        }
    }

    /**
     * The icon of an order's state at the top of its details: the drawable named
     * ic_order_status_<pay|send|receive|done|closed|refund>, or 0 (no icon) when the app has none.
     */
    public static int getOrderImgDrawable(Context context, int status, int isSeller, boolean isDM, boolean isDoFace, int refundStatus, boolean isDoSend) {
        switch (status) {
            case 1:
                return R.drawable.ic_order_status_pay;
            case 2:
                return R.drawable.ic_order_status_send;
            case 4:
            case 256:
                return R.drawable.ic_order_status_receive;
            case 8:
            case 32:
                return R.drawable.ic_order_status_done;
            case 16:
                return R.drawable.ic_order_status_closed;
            case 64:
            case 128:
                return R.drawable.ic_order_status_refund;
            default:
                return 0;
        }
    }

    /**
     * Fills the time and note lines under the state at the top of an order's details; a line with
     * nothing to say is hidden.
     */
    public static void setOrderDetailsHeadTime(TextView timeTv, TextView reasonTv, OrderDetalsModel.DataBean data) {
        String time = "";
        String reason = "";
        String pattern = "yyyy-MM-dd HH:mm";
        switch (data.getStatus()) {
            case 1:
                reason = "超时未付款，订单将自动关闭";
                break;
            case 2:
                time = "付款时间：" + TimeUtils.millis2String(data.getPaymentTime(), pattern);
                if (data.isDelaySend() != null && data.isRejectDelaySend() == null) {
                    reason = "卖家申请延迟发货，等待买家同意";
                } else if (data.isRemindSend()) {
                    reason = "已提醒卖家发货";
                }
                break;
            case 4:
                if (!data.getConsignTime().isEmpty()) {
                    time = "发货时间：" + TimeUtils.millis2String(Long.parseLong(data.getConsignTime()), pattern);
                }
                reason = data.isDelayConfirmTake() ? "已延长收货时间" : "";
                break;
            case 64:
            case 128:
                if (data.getRefund() != null) {
                    time = "申请时间：" + TimeUtils.millis2String(data.getRefund().getRefundTime(), pattern);
                    reason = "原因：" + data.getRefund().getRefundReason();
                }
                break;
            case 16:
                reason = "订单已关闭";
                break;
            default:
                break;
        }
        timeTv.setText(time);
        timeTv.setVisibility(time.isEmpty() ? View.GONE : View.VISIBLE);
        reasonTv.setText(reason);
        reasonTv.setVisibility(reason.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // == wallet ==

    /**
     * The balance and the money held in the user's orders.
     */
    public static void getBalcanceInfo(JsonCallback<AssetDetailModel> callback) {
        HttpUtil.getRequest(Constants.Api.BALANCE_URL, app(), new HashMap<>(), callback);
    }

    /**
     * Withdraws money from the balance (type 1) or from the coins (type 2), with the pay password.
     */
    public static void balcanceWithdraw(int type, String money, String payPwd, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("money", money);
        map.put("payPwd", payPwd);
        HttpUtil.postRequest(Constants.Api.BALANCE_WITHDRAW_URL, app(), map, callback);
    }

    /**
     * The user's deposit, with what it allows.
     */
    public static void getDepositeData(JsonCallback<DepositeModel> callback) {
        HttpUtil.getRequest(Constants.Api.DEPOSIT_URL, app(), new HashMap<>(), callback);
    }

    /**
     * One page of the deposit's changes.
     */
    public static void getDepositeDetailsData(int pageNum, JsonCallback<DepositeDetailsModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.DEPOSIT_DETAIL_URL, app(), map, callback);
    }

    /**
     * One change of the deposit.
     */
    public static void getDepositeDetailsLogData(int logId, JsonCallback<DepositeLogModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logId", String.valueOf(logId));
        HttpUtil.getRequest(Constants.Api.DEPOSIT_LOG_URL, app(), map, callback);
    }

    /**
     * Makes the trade for paying the money into the deposit.
     */
    public static void getDepositeTradeNo(String money, JsonCallback<DepositeTradeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("money", money);
        HttpUtil.postRequest(Constants.Api.DEPOSIT_TRADE_URL, app(), map, callback);
    }

    /**
     * Takes money out of the deposit back into the balance, with the pay password.
     */
    public static void postWithdraDeposite(String money, String payPwd, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("payPwd", payPwd);
        HttpUtil.postRequest(Constants.Api.DEPOSIT_WITHDRAW_URL, app(), map, callback);
    }

    /**
     * Asks whether the trade has been paid.
     */
    public static void payChek(String tradeNo, JsonCallback<PayCheckModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tradeNo", tradeNo);
        HttpUtil.getRequest(Constants.Api.PAY_CHECK_URL, app(), map, callback);
    }

    // == seller ==

    /**
     * The seller's newest publishing settings for a lot (type 1), or the defaults.
     */
    public static void httpNewest(int type, JsonCallback<NewestModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        HttpUtil.getRequest(Constants.Api.PRODUCT_NEWEST_URL, app(), map, callback);
    }

    /**
     * The end times a new auction may take: quick ones and those of today and the next two days.
     */
    public static void httpTimeModel(Context context, JsonCallback<AuctionTimeModel> callback) {
        HttpUtil.getRequest(Constants.Api.PRODUCT_TIME_URL, context, new HashMap<>(), callback);
    }

    /**
     * Puts a lot up for auction. auctionType "3" publishes the draft goodsId (its fields replaced
     * by these); otherwise sourceType "2" the super-store goods goodsId and "1" the seller's lot
     * productInstanceCode again. The end time is timeType's node timeNodeId. The answer's bssCode
     * "1101" means today's publish count is used up.
     */
    public static void httpUpper(List<ReleaseEditModel.DataBean.AttributesBean> attributes, String categoryId, String comment,
                                 String content, String cutPic, int distributeType, String goodsId, List<String> images,
                                 String markupRange, String sourceType, String startPrice, String timeNode, int timeNodeId,
                                 String timeType, String title, String video, String productInstanceCode, String auctionType,
                                 JsonCallback<EnsureServerModel> callback) {
        JSONObject json = new JSONObject();
        json.put("attributes", attributes);
        json.put("categoryId", categoryId);
        json.put("comment", comment);
        json.put("content", content);
        json.put("cutPic", cutPic);
        json.put("distributeType", distributeType);
        json.put("goodsId", goodsId);
        json.put("images", images);
        json.put("markupRange", markupRange);
        json.put("sourceType", sourceType);
        json.put("startPrice", startPrice);
        json.put("timeNode", timeNode);
        json.put("timeNodeId", timeNodeId);
        json.put("timeType", timeType);
        json.put("title", title);
        json.put("video", video);
        json.put("productInstanceCode", productInstanceCode);
        json.put("auctionType", auctionType);
        HttpUtil.postJsonRequest(Constants.Api.PRODUCT_UPPER_URL, app(), json, callback);
    }

    // == promotion ==

    /**
     * The seller's brand-hall application and its conditions.
     */
    public static void getBrandData(JsonCallback<BrandModel> callback) {
        HttpUtil.getRequest(Constants.Api.BRAND_URL, app(), new HashMap<>(), callback);
    }

    /**
     * Applies for the brand hall; every condition must be met.
     */
    public static void postBrandApply(JsonCallback<BaseModel> callback) {
        HttpUtil.postRequest(Constants.Api.BRAND_APPLY_URL, app(), new HashMap<>(), callback);
    }

    /**
     * Sets the brand hall's business category.
     */
    public static void postBrandBusiness(String categoryId, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        HttpUtil.postRequest(Constants.Api.BRAND_BUSINESS_URL, app(), map, callback);
    }

    /**
     * The seller's daily publish count and the offers to raise it.
     */
    public static void getPublishAuctionNum(JsonCallback<PromotePublishModel> callback) {
        HttpUtil.getRequest(Constants.Api.PUBLISH_NUM_URL, app(), new HashMap<>(), callback);
    }

    /**
     * Makes the trade for raising the daily publish count by publishNum for yearNum years.
     */
    public static void getPublishBuy(String publishNum, String yearNum, JsonCallback<PromotePublishTradeNoModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("publishNum", publishNum);
        map.put("yearNum", yearNum);
        HttpUtil.postRequest(Constants.Api.PUBLISH_BUY_URL, app(), map, callback);
    }

    /**
     * One page (20) of the paid publish-count purchases, newest first.
     */
    public static void getPublishLog(int pageNum, JsonCallback<PromotePubulishBuyLogModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.PUBLISH_LOG_URL, app(), map, callback);
    }

    /**
     * The guarantee services and which of them the seller has on.
     */
    public static void getSafe(JsonCallback<SafeModel> callback) {
        HttpUtil.getRequest(Constants.Api.SAFE_URL, app(), new HashMap<>(), callback);
    }

    /**
     * Asks whether the deposit allows the service (ensure false: data.satisfy), or turns it on
     * (true; bssCode "801" with the missing money when the deposit is short).
     */
    public static void ensureServer(boolean ensure, int serviceCode, JsonCallback<EnsureServerModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ensure", String.valueOf(ensure));
        map.put("serviceCode", String.valueOf(serviceCode));
        HttpUtil.postRequest(Constants.Api.SAFE_ENSURE_URL, app(), map, callback);
    }

    /**
     * The URL of the user's QR code of the given type ("5" the store's permanent code).
     */
    public static void sendGenerateQrcodeRequest(String type, JsonCallback<GenerateQrcodeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpUtil.getRequest(Constants.Api.QRCODE_URL, app(), map, callback);
    }

    /**
     * The URL of the QR code for sharing (share type, goods id and lot code as the share has them).
     */
    public static void httpGetQrcodeRequest(int type, String goodsId, String productInstanceCode, JsonCallback<GenerateQrcodeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("goodsId", goodsId);
        map.put("productInstanceCode", productInstanceCode == null ? "" : productInstanceCode);
        HttpUtil.getRequest(Constants.Api.QRCODE_SHARE_URL, app(), map, callback);
    }

    /**
     * One page (20) of the seller's daily-auction entries, newest first.
     */
    public static void getDayAuctionList(int pageNum, JsonCallback<DayModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.PROMOTE_DAY_LIST_URL, app(), map, callback);
    }

    /**
     * Withdraws a daily-auction entry that is still under review.
     */
    public static void dayCancel(String productId, JsonCallback<BaseModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        HttpUtil.postRequest(Constants.Api.PROMOTE_DAY_CANCEL_URL, app(), map, callback);
    }

    /**
     * One daily-auction entry, to edit it.
     */
    public static void getDayAuctionDetails(String productId, JsonCallback<DayEditeModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        HttpUtil.getRequest(Constants.Api.PROMOTE_DAY_INFO_URL, app(), map, callback);
    }

    /**
     * The auction lengths a daily-auction entry may take.
     */
    public static void getDayCountdon(JsonCallback<DayCountdownModel> callback) {
        HttpUtil.getRequest(Constants.Api.PROMOTE_DAY_COUNTDOWN_URL, app(), new HashMap<>(), callback);
    }

    /**
     * Enters a lot for the daily auction (productId above 0: changes that entry; save keeps its
     * state), with the form's fields and the uploaded pictures in their order; delImgs are the
     * pictures removed. bssCode "801" means the store deposit is short.
     */
    public static void postDayAuction(boolean save, int productId, EditText title, EditText content, ReleasePostOssImglistAdapter imgAdapter,
                                      String countdown, TextView startPrice, EditText markupRange, EditText marketPrice, EditText topPrice,
                                      EditText comment, List<String> delImgs, JsonCallback<EnsureServerModel> callback) {
        JSONArray images = new JSONArray();
        for (ReleaseImageModel image : imgAdapter.getData()) {
            if (image.isUploadComplete() && image.getImgPth() != null && !image.getImgPth().isEmpty()) {
                images.add(image.getImgPth());
            }
        }
        JSONObject json = new JSONObject();
        json.put("save", save);
        json.put("productId", productId);
        json.put("title", title.getText().toString().trim());
        json.put("content", content.getText().toString().trim());
        json.put("images", images);
        json.put("countdown", countdown);
        json.put("startPrice", startPrice.getText().toString().trim());
        json.put("markupRange", markupRange.getText().toString().trim());
        json.put("marketPrice", marketPrice.getText().toString().trim());
        json.put("topPrice", topPrice.getText().toString().trim());
        json.put("comment", comment.getText().toString().trim());
        json.put("delImgs", delImgs);
        HttpUtil.postJsonRequest(Constants.Api.PROMOTE_DAY_APPLY_URL, app(), json, callback);
    }

    // == chat ==

    /**
     * The other side of a chat, by its chat id: whether it has a store to send lots of.
     */
    public static void getOtherInfo(String hxId, JsonCallback<HxOtherInfo> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hxId", hxId);
        HttpUtil.getRequest(Constants.Api.CHAT_OTHER_INFO_URL, app(), map, callback);
    }

    /**
     * One page of the store's lots that can be sent in a chat: title holds part of a lot's title
     * (empty: all), sortField "api.current_price" or "api.create_time" with sortType "1" down or
     * "0" up, and a price range whose empty ends are open.
     */
    public static void getSendProduct(int pageNum, String shopUri, String title, String sortType, String sortField, String startPrice, String endPrice, JsonCallback<SendProductModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("shopUri", shopUri);
        map.put("title", title);
        map.put("sortType", sortType);
        map.put("sortField", sortField);
        map.put("startPrice", startPrice);
        map.put("endPrice", endPrice);
        HttpUtil.getRequest(Constants.Api.CHAT_SEND_PRODUCT_URL, app(), map, callback);
    }

    // == web ==

    /**
     * The fee order for opening the super store.
     */
    public static void getApplyAgent(JsonCallback<OpenStoreModel> callback) {
        HttpUtil.getRequest(Constants.Api.APPLY_AGENT_URL, app(), new HashMap<>(), callback);
    }

    // == uploads ==
}
