package com.leo.auction.http;

import com.hyphenate.easeui.model.msg.VideoLoadPreviewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Server addresses and shared names. HOST is the one setting for the backend: the system property
 * "auction.server", this machine by default.
 */
public class Constants {

    public static final String HOST = System.getProperty("auction.server", "http://localhost:8090/");

    /** Chat videos being uploaded, by local file path; an entry goes when its upload ends. */
    public static final Map<String, VideoLoadPreviewModel> UPLOADING_VIDEOS = new HashMap<>();

    public static class Api {
        /** The other side of a chat by its chat id, and a store's lots to send in a chat. */
        public static final String CHAT_OTHER_INFO_URL = HOST + "api/chat/other/info";
        public static final String CHAT_SEND_PRODUCT_URL = HOST + "api/chat/send/product";
        public static final String HOMEPAGE_USER_PHONE_LOGIN_URL = HOST + "api/user/login/phone";
        public static final String HOMEPAGE_USER_WX_LOGIN_URL = HOST + "api/user/login/wx";
        public static final String SMS_URL = HOST + "api/sms/code";
        public static final String USER_URL = HOST + "api/user/info";
        public static final String COMMON_URL = HOST + "api/common/info";
        public static final String ACTION_LOG_URL = HOST + "api/action/log";
        public static final String PROTOCOL_URL = HOST + "api/protocol";
        public static final String PAY_ORDER_URL = HOST + "api/pay/order";
        // orders
        public static final String ORDER_LIST_URL = HOST + "api/order/list";
        public static final String ORDER_DETAILS_URL = HOST + "api/order/details";
        public static final String ORDER_LIKE_URL = HOST + "api/order/like";
        public static final String ORDER_DELAY_PAY_URL = HOST + "api/order/delay/pay";
        public static final String ORDER_DELAY_SEND_URL = HOST + "api/order/delay/send";
        public static final String ORDER_DELAY_TAKE_URL = HOST + "api/order/delay/take";
        public static final String ORDER_FACE_TRADE_URL = HOST + "api/order/face";
        public static final String ORDER_REMIND_SEND_URL = HOST + "api/order/remind";
        public static final String ORDER_ADDRESS_URL = HOST + "api/order/address";
        public static final String ORDER_SEND_URL = HOST + "api/order/send";
        public static final String ORDER_TAKE_URL = HOST + "api/order/take";
        public static final String ORDER_SHORTCUT_URL = HOST + "api/order/shortcut";
        public static final String ORDER_EXPRESS_LIST_URL = HOST + "api/order/express/list";
        public static final String ORDER_EXPRESS_TRACK_URL = HOST + "api/order/express/track";
        public static final String ORDER_EXPRESS_UPDATE_URL = HOST + "api/order/express/update";
        public static final String ORDER_EVALUATE_URL = HOST + "api/order/evaluate";
        public static final String ORDER_EVALUATE_INFO_URL = HOST + "api/order/evaluate/info";
        public static final String ORDER_REFUND_URL = HOST + "api/order/refund";
        public static final String ORDER_REFUND_CANCEL_URL = HOST + "api/order/refund/cancel";
        public static final String ORDER_REFUND_INTERVENE_URL = HOST + "api/order/refund/intervene";
        public static final String ORDER_REFUND_AUDIT_URL = HOST + "api/order/refund/audit";
        public static final String ORDER_REFUND_TAKE_URL = HOST + "api/order/refund/take";
        public static final String ORDER_REFUND_HISTORY_URL = HOST + "api/order/refund/history";
        public static final String ORDER_FAKE_URL = HOST + "api/order/fake";
        public static final String ORDER_LOSS_URL = HOST + "api/order/loss";
        // mine
        public static final String ADDRESS_URL = HOST + "api/mine/address";
        public static final String DISTRICT_URL = HOST + "api/mine/district";
        public static final String ONE_KEY_ADDRESS_URL = HOST + "api/mine/address/parse";
        public static final String USER_HEAD_URL = HOST + "api/mine/headImg";
        public static final String USER_NAME_URL = HOST + "api/mine/nickname";
        public static final String USER_SIGN_URL = HOST + "api/mine/sign";
        public static final String UPDATE_PHONE_URL = HOST + "api/mine/phone";
        public static final String REAL_NAME_URL = HOST + "api/mine/realName";
        public static final String LOGOUT_URL = HOST + "api/mine/logout";
        public static final String ADVICE_URL = HOST + "api/mine/advice";
        public static final String FANS_COUNT_URL = HOST + "api/mine/fans/count";
        public static final String FANS_URL = HOST + "api/mine/fans";
        public static final String SERVICE_URL = HOST + "api/mine/service";
        public static final String SUPER_STORE_URL = HOST + "api/mine/superStore";
        /** OSS folders (object key prefixes) of goods and user pictures. */
        public static final String OSS_FOLDER_IMG_GOODS = "img/goods";
        public static final String OSS_FOLDER_IMG_USER = "img/user";
        /** Upload storage: the encrypted OSS data, and deleting a stored file by its URL. */
        public static final String OSS_TOKEN_URL = HOST + "api/upload/token";
        public static final String DELETE_FILE_URL = HOST + "api/upload/delete";
        // web
        public static final String APPLY_AGENT_URL = HOST + "api/web/applyAgent";
        // category and following
        public static final String CATEGORY_URL = HOST + "api/category/list";
        public static final String FOCUS_PRODUCT_URL = HOST + "api/category/follow/products";
        public static final String FOCUS_STORE_URL = HOST + "api/category/follow/stores";
        public static final String FOCUS_URL = HOST + "api/category/follow";
        // notices
        public static final String NOTICE_LIST_URL = HOST + "api/notice/list";
        public static final String NOTICE_DETAILS_URL = HOST + "api/notice/details";
        // lists and store
        public static final String LIST_HOME_URL = HOST + "api/lists/home";
        public static final String LIST_SEARCH_URL = HOST + "api/lists/search";
        public static final String LIST_BRAND_SHOP_URL = HOST + "api/lists/brand/shops";
        public static final String LIST_SHOP_URL = HOST + "api/lists/shops";
        public static final String STORE_INFO_URL = HOST + "api/lists/store/info";
        public static final String STORE_FOCUS_URL = HOST + "api/lists/store/focus";
        // wallet
        public static final String PAY_CHECK_URL = HOST + "api/pay/check";
        public static final String BALANCE_URL = HOST + "api/wallet/balance";
        public static final String BALANCE_CATEGORY_URL = HOST + "api/wallet/balance/category";
        public static final String BALANCE_DETAIL_URL = HOST + "api/wallet/balance/detail";
        public static final String BALANCE_LOG_URL = HOST + "api/wallet/balance/log";
        public static final String BALANCE_WITHDRAWNUM_URL = HOST + "api/wallet/balance/withdrawnum";
        public static final String BALANCE_WITHDRAW_URL = HOST + "api/wallet/withdraw";
        public static final String BALANCE_EXEMPT_URL = HOST + "api/wallet/balance/exempt";
        public static final String COIN_BALANCE = HOST + "api/wallet/coin";
        public static final String COIN_CATEGORY = HOST + "api/wallet/coin/category";
        public static final String COIN_DETAIL = HOST + "api/wallet/coin/detail";
        public static final String COIN_LOG = HOST + "api/wallet/coin/log";
        public static final String COIN_WITHDRAW_NUM = HOST + "api/wallet/coin/withdrawnum";
        public static final String DEPOSIT_URL = HOST + "api/wallet/deposit";
        public static final String DEPOSIT_DETAIL_URL = HOST + "api/wallet/deposit/detail";
        public static final String DEPOSIT_LOG_URL = HOST + "api/wallet/deposit/log";
        public static final String DEPOSIT_TRADE_URL = HOST + "api/wallet/deposit/trade";
        public static final String DEPOSIT_WITHDRAW_URL = HOST + "api/wallet/deposit/withdraw";
        public static final String PAY_PWD_URL = HOST + "api/wallet/paypwd";
        public static final String RESET_PWD_URL = HOST + "api/wallet/paypwd/reset";
        public static final String HOT_URL = HOST + "api/home/hot";
        public static final String HOME_LAMP_URL = HOST + "api/home/lamp";
        public static final String HOME_FLAG_URL = HOST + "api/home/flag";
        public static final String HOME_CATEGORY_URL = HOST + "api/home/category";
        public static final String HOME_ADVERT_URL = HOST + "api/home/advert";
        public static final String HOME_DATA_URL = HOST + "api/home/data";
        public static final String HOME_CHOICE_PRODUCT_URL = HOST + "api/home/choiceProduct";
        public static final String HOME_CHOICE_STORE_URL = HOST + "api/home/choiceStore";
        public static final String HOME_ACTION_URL = HOST + "api/home/action";
        public static final String STORE_FOUR_LIST_URL = HOST + "api/home/storeProducts";
        public static final String SERCH_PRODUCT_URL = HOST + "api/search/product";
        public static final String SERCH_STORE_URL = HOST + "api/search/store";
        // lot details
        public static final String GOODS_DETAILS_URL = HOST + "api/details/info";
        public static final String BID_LIST_URL = HOST + "api/details/bids";
        public static final String BID_URL = HOST + "api/details/bid";
        public static final String STORE_NEWEST_URL = HOST + "api/details/store/newest";
        public static final String COLLECT_URL = HOST + "api/details/collect";
        public static final String DOWN_AUCTION_URL = HOST + "api/details/down";
        // daily auctions
        public static final String DAY_LIST_URL = HOST + "api/daily/list";
        public static final String DAY_DETAILS_URL = HOST + "api/daily/details";
        public static final String DAY_BID_NUM_URL = HOST + "api/daily/bid/num";
        public static final String DAY_BID_LIST_URL = HOST + "api/daily/bid/list";
        public static final String DAY_BID_URL = HOST + "api/daily/bid";
        public static final String DAY_BID_RECORD_URL = HOST + "api/daily/bid/record";
        public static final String DAY_RECORD_URL = HOST + "api/daily/record";
        public static final String DAY_SHARE_URL = HOST + "api/daily/share";
        public static final String SCENE_URL = HOST + "api/daily/scene";
        // seller
        /** The lot-state tabs of the auction manager. */
        public static final String CATE_PRODUCT_URL = HOST + "api/seller/cates";
        /** The seller's lots (GET); "/" and a draft's productId: that draft for editing. */
        public static final String PRODUCT_URL = HOST + "api/seller/product";
        /** The seller's drafts: GET the list, POST saves one, DELETE (productId) removes one. */
        public static final String PRODUCT_DRAFT_URL = HOST + "api/seller/draft";
        public static final String PRODUCT_TOP = HOST + "api/seller/top";
        public static final String GOODS_LOWER_URL = HOST + "api/seller/lower";
        /** One super-store goods item (goodsId). */
        public static final String GOODS_STORE_URL = HOST + "api/seller/goods";
        public static final String PRODUCT_NEWEST_URL = HOST + "api/seller/newest";
        public static final String PRODUCT_TIME_URL = HOST + "api/seller/time";
        public static final String PRODUCT_UPPER_URL = HOST + "api/seller/upper";
        // promotion
        public static final String BRAND_URL = HOST + "api/promote/brand";
        public static final String BRAND_APPLY_URL = HOST + "api/promote/brand/apply";
        public static final String BRAND_BUSINESS_URL = HOST + "api/promote/brand/business";
        public static final String PUBLISH_NUM_URL = HOST + "api/promote/publishNum";
        public static final String PUBLISH_BUY_URL = HOST + "api/promote/publishNum/buy";
        public static final String PUBLISH_LOG_URL = HOST + "api/promote/publishNum/log";
        public static final String SAFE_URL = HOST + "api/promote/safe";
        public static final String SAFE_ENSURE_URL = HOST + "api/promote/safe/ensure";
        /** The URL of the user's store QR code (type 5), or of a lot's (share). */
        public static final String QRCODE_URL = HOST + "api/promote/qrcode";
        public static final String QRCODE_SHARE_URL = HOST + "api/promote/qrcode/share";
        /** Poster backgrounds of the permanent QR code; the poster's number follows. */
        public static final String QRCODE_BG_URL = HOST + "api/promote/qrcode/bg/";
        public static final String PROMOTE_DAY_LIST_URL = HOST + "api/promote/day/list";
        public static final String PROMOTE_DAY_CANCEL_URL = HOST + "api/promote/day/cancel";
        public static final String PROMOTE_DAY_INFO_URL = HOST + "api/promote/day/info";
        public static final String PROMOTE_DAY_COUNTDOWN_URL = HOST + "api/promote/day/countdown";
        public static final String PROMOTE_DAY_APPLY_URL = HOST + "api/promote/day/apply";
    }

    public static class WebApi {
        public static final String USERRULE = HOST + "web/protocol?type=1";
        public static final String YZM_URL = HOST + "web/captcha";
        public static final String OPEN_STORE = HOST + "web/openStore";
        public static final String SCHOOL = HOST + "web/school";
        /** A lesson's page; its strategyId follows, then "&isMargin=". */
        public static final String SCHOOL_DETEALS = HOST + "web/school/detail?strategyId=";
        /** The lessons a chat can send as a card. */
        public static final String SCHOOL_SEND = HOST + "web/school/send";
        /** The category page to share; the sharer's user id follows. */
        public static final String SORT_URL = HOST + "web/sort?tpm_shareAgentId=";
        /** One category's page to share; its URL-encoded JSON (CategoryShare) follows. */
        public static final String SORT_URL_DETIAL = HOST + "web/sort/detail?data=";
        /** A store's page to share; its shopUri follows, then "&tpm_shareAgentId=". */
        public static final String SHARE_SHOP_URL = HOST + "web/shop?shopUri=";
        public static final String BYBT_URL = HOST + "web/subsidy";
        /** A lot's page to share; its instance code follows, then "&tpm_shareAgentId=". */
        public static final String SHARE_PRODUCT_URL = HOST + "web/product?productInstanceCode=";
        /** The complaint page of a lot; its instance code follows. */
        public static final String WEB_REPROCT_URL = HOST + "web/report?productInstanceCode=";
        /** A daily auction's page to share; its instance code follows, then "&tpm_shareAgentId=". */
        public static final String DADAYSHARE = HOST + "web/dayday?instanceCode=";
        /** A super-store goods item's page to share; its goodsId follows. */
        public static final String PRODUCT_SUPER = HOST + "web/superGoods?goodsId=";
    }

    public static class Nouns {
        public static final String TOKEN = "token";
        public static final String WEIXINAPPID = "wx_auction_app";
        /** Original id of the supplier's WeChat mini program that ships an order for the seller. */
        public static final String WEIXINA_SMALL = "gh_auction_supply";
    }

    public static class Var {
        public static final String FINISH = "com.leo.auction.FINISH";
        /** Request and result code of a screen whose return asks its opener to refresh. */
        public static final int ON_RESULT = 3;
        /** JavaScript function the subsidy page defines; called after its fee is paid. */
        public static final String PAY_SUEECSS = "paySuccess";
        /** Bottom margin (dp) of the back-to-top button that addTopView adds. */
        public static final int TOP_IMG = 80;
        /** The same above the 50 dp bottom bar that addBottomView adds. */
        public static final int TOP_IMG_BOTTOM = 130;
        /** Address status of the default address (httpAddressList keeps only that one). */
        public static final String DEFAULT_ADDRESS_STATUS = "00B";
        /** Picture-size suffixes: IMG_GUI for a URL that already has a query, IMG_GUI_W for one without. */
        public static final String IMG_GUI = "&x-oss-process=image/resize,w_400";
        public static final String IMG_GUI_W = "?x-oss-process=image/resize,w_400";
    }

    public static class Action {
        /** Channel of the next lot-view log: screens set it before opening a lot ("3" from a store). */
        public static String ACTION_ACTION = "0";
        /** strategyId of the lesson card last opened from a chat. */
        public static String ACTION_SCHOOL = "";
        /** Page of the supplier's mini program that places a one-click shipping order; its query follows. */
        public static final String ONESHORTCAT = "pages/order/shortcut?";
        /** Page of the supplier's mini program that shows one super-store goods item; its goodsId follows. */
        public static String PRODUCTDETAIL = "pages/goods/detail?goodsId=";
    }
}
