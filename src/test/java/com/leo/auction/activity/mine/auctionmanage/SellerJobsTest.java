/*
 * Tests of the seller tools run as user u2 on a screen 3000dp tall, so that a RecyclerView lays
 * out every row and row() can find it among its children. Public static helpers are shared with
 * other tests: sellerPage logs in and opens the Mine tab, open taps a view and builds whichever
 * activity that tap started using the started intent, and row, inDialog, confirm, type and release
 * look up or act on views. ownLot and ownDraft write rows straight into the test server's tables
 * before the screens load them. Tests that change seed rows (images, storeEnable, today's lots)
 * put them back in finally blocks so later tests see the seed again.
 */
package com.leo.auction.activity.mine.auctionmanage;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.TitleBar;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.mine.promote.AuctionNumActivity;
import com.leo.auction.activity.mine.publish.PublishActivity;
import com.leo.auction.activity.mine.publish.PublishEditActivity;
import com.leo.auction.activity.mine.surperstore.PublishShelvesActivity;
import com.leo.auction.activity.mine.surperstore.SuperAuctionDetailsActivity;
import com.leo.auction.activity.mine.surperstore.SuperStoreActivity;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistAdapter;
import com.leo.auction.fragment.five.manage.AuctionManageFragment;
import com.leo.auction.http.Constants;
import com.leo.auction.server.AuctionServer;
import com.leo.auction.web.AgentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Seller tools, as u2 (store s2), on a tall screen so that whole lists are laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SellerJobsTest {

    /** The seller's side of the Mine tab, logged in as u2 (the seed's verified store owner). */
    public static MainActivity sellerPage() {
        // Starts the test server before the activity exists, so that the screen's first requests
        // reach it.
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logs in as u2's phone and then taps the fifth tab (index 4), which is the Mine tab.
        AppTestSupport.login(main, "13800000002");
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0)).getChildAt(4).performClick();
        // Both the non-null and the isShown checks are needed: the view may exist before the tab
        // has been laid out and made visible.
        await(() -> main.findViewById(R.id.buy_sell_ll) != null && main.findViewById(R.id.buy_sell_ll).isShown());
        return main;
    }

    /** Taps the view and builds the screen it starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, View tap) {
        // The tap only records an intent under Robolectric; the intent is then used to build and
        // set up the real screen with its extras.
        tap.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // If the tap started nothing, next is null and this throws; an unknown class name is
            // rethrown as IllegalStateException.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static View row(RecyclerView list, String title) {
        // Matches rows by their item_title text.
        return row(list, R.id.item_title, title);
    }

    public static View row(RecyclerView list, int id, String text) {
        // Scans only the children that are laid out, which is why the class uses a tall screen; a
        // null list, or a list with no match, gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // contentEquals compares the text as a CharSequence, so a styled text still matches
            // its plain string.
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view of the newest showing dialog that has it. */
    public static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest, skipping dismissed ones, so a view id
        // used by several dialogs resolves to the latest one that is still open.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        return null;
    }

    public static void confirm() {
        // Waits for the warning dialog to appear, then presses its OK button.
        await(() -> inDialog(R.id.warning_ok) != null);
        inDialog(R.id.warning_ok).performClick();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the button and returns the toast it shows. */
    public static String release(Activity screen, int button) {
        // Clearing toasts first means toastText returns only what this tap shows or null; idling
        // the looper first lets earlier posted toasts fire before the reset.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(button).performClick();
        return toastText();
    }

    /** Answers the screen's album pick with count PNG files. */
    public static void pickPictures(Activity screen, RecyclerView pictures, int count) throws Exception {
        // The last child of the picture list is the add tile.
        View add = pictures.getChildAt(pictures.getChildCount() - 1);
        // Taps repeatedly until an AlertDialog is showing, because the tile may not respond before
        // the screen has finished loading.
        await(() -> {
            add.performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File png = File.createTempFile("pick", ".png");
            // File i gets a (40 + i) by 30 image, for example 40x30 and then 41x30, so the picked
            // pictures differ in size.
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", png);
            // The first URI creates the ClipData and the rest are added as further items, so count
            // 3 gives one clip of three items.
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(png));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(png)));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivers the album result to the screen as if the picker had returned it.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, picked);
    }

    /** The list of the manager's tab (0 open, 1 ended, 2 taken down, 3 drafts), or null before it is made. */
    public static RecyclerView list(AuctionManageActivity manage, int tab) {
        // Null until the fragment for that tab has a view, which lets callers poll it inside
        // await.
        View page = page(manage, tab);
        return page == null ? null : page.findViewById(R.id.recyclerView);
    }

    static View page(AuctionManageActivity manage, int tab) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the int stored under AuctionManageFragment.TAG in the
            // arguments, not by their position.
            if (f instanceof AuctionManageFragment && f.getArguments().getInt(AuctionManageFragment.TAG) == tab && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    static void showTab(AuctionManageActivity manage, int tab) {
        // Waits for the first page so the sliding tab strip has been built before its child is
        // tapped.
        await(() -> page(manage, 0) != null);
        ((ViewGroup) ((ViewGroup) manage.findViewById(R.id.slidingtab)).getChildAt(0)).getChildAt(tab).performClick();
    }

    /** An open lot of u2's store that nobody bid on. */
    static JSONObject ownLot(String title) {
        // Starts from a copy of the seeded lot P1001 and adds it back as a new row, so the seed
        // row is not edited in place.
        JSONObject lot = (JSONObject) AuctionServer.find(server().table("products"), "productInstanceCode", "P1001").clone();
        // newId makes the code unique, so titles and codes do not clash between tests; the goods
        // id is the same code prefixed with g.
        String code = "T" + server().newId();
        lot.fluentPut("productInstanceCode", code).fluentPut("goodsId", "g" + code).fluentPut("title", title)
                .fluentPut("bids", new JSONArray()).fluentPut("top", false).fluentPut("status", 1)
                .fluentPut("createTime", System.currentTimeMillis() - 30 * 86400000L);
        server().table("products").add(lot);
        return lot;
    }

    /** Waits for both answers the put-up screen asks for: the last settings (price) and the lot's details (attributes). */
    public static void loaded(PublishShelvesActivity shelves) {
        // The start price appears once the last settings arrive, and the attribute list fills once
        // the details arrive; the two answers can come in either order.
        await(() -> ((TextView) shelves.findViewById(R.id.item_start)).length() > 0
                && ((RecyclerView) shelves.findViewById(R.id.item_recycler)).getAdapter().getItemCount() > 0);
    }

    /** A draft of u2's without pictures. */
    static JSONObject ownDraft(String title) {
        // productId is 900000 plus a random int from 0 to 99998, so it lies in 900000 to 999998.
        JSONObject d = JSONObject.parseObject("{userId:'u2',content:'测试草稿的描述',images:[],categoryId:11,startPrice:'100',"
                + "markupRange:'10',attributes:[]}").fluentPut("productId", 900000 + (int) (Math.random() * 99999))
                .fluentPut("title", title).fluentPut("modifyTime", System.currentTimeMillis());
        // Appended to the seller area's drafts, which the draft tab of the manager lists.
        server().area("seller").getJSONArray("drafts").add(d);
        return d;
    }

    @Test
    public void managerTopsTakesDownAndRelistsALot() {
        // Seeded before the screens open so the manager's first load of the open tab includes it.
        JSONObject lot = ownLot("管理测试拍品");
        MainActivity main = sellerPage();
        AuctionManageActivity manage = open(main, main.findViewById(R.id.five_pp_ll));
        await(() -> row(list(manage, 0), "管理测试拍品") != null);
        TextView top = row(list(manage, 0), "管理测试拍品").findViewById(R.id.tv_dowm);
        assertEquals("置顶", top.getText().toString());
        top.performClick();
        confirm();
        // Waits both for the server row to be topped and for the list to reload and relabel the
        // button.
        await(() -> lot.getBooleanValue("top")
                && "取消置顶".contentEquals(((TextView) row(list(manage, 0), "管理测试拍品").findViewById(R.id.tv_dowm)).getText()));
        row(list(manage, 0), "管理测试拍品").findViewById(R.id.tv_up).performClick();
        confirm();
        // Taking the lot down changes its server status and drops it from the open tab.
        await(() -> lot.getIntValue("status") == 64 && row(list(manage, 0), "管理测试拍品") == null);
        assertEquals("下架成功", toastText());

        showTab(manage, 2);
        await(() -> row(list(manage, 2), "管理测试拍品") != null);
        row(list(manage, 2), "管理测试拍品").findViewById(R.id.tv_up).performClick();
        // Relisting starts the put-up screen for a result; it is built by hand from that intent.
        IntentForResult relist = shadowOf(manage).getNextStartedActivityForResult();
        PublishShelvesActivity shelves = Robolectric.buildActivity(PublishShelvesActivity.class, relist.intent).setup().get();
        loaded(shelves);
        shelves.findViewById(R.id.item_release).performClick();
        await(shelves::isFinishing);
        assertEquals(1, lot.getIntValue("status"));
        // Handing the put-up screen's result code back makes the manager reload the taken-down
        // tab, where the relisted lot no longer shows.
        shadowOf(manage).receiveResult(relist.intent, shadowOf(shelves).getResultCode(), null);
        await(() -> list(manage, 2) != null && row(list(manage, 2), "管理测试拍品") == null);
    }

    @Test
    public void draftBoxPublishesADraftWithAnUploadedPictureAndDeletesAnother() throws Exception {
        JSONObject draft = ownDraft("草稿发布测试");
        ownDraft("草稿删除测试");
        MainActivity main = sellerPage();
        PublishActivity publish = open(main, main.findViewById(R.id.five_fbpp_ll));
        AuctionManageActivity manage = open(publish, publish.findViewById(R.id.publish_manage));
        showTab(manage, 3);
        await(() -> row(list(manage, 3), "草稿发布测试") != null);
        row(list(manage, 3), "草稿发布测试").performClick();
        IntentForResult editing = shadowOf(manage).getNextStartedActivityForResult();
        PublishEditActivity edit = Robolectric.buildActivity(PublishEditActivity.class, editing.intent).setup().get();
        await(() -> "草稿发布测试".contentEquals(((TextView) edit.findViewById(R.id.et_title)).getText()));

        RecyclerView pictures = edit.findViewById(R.id.rv_imglist);
        pickPictures(edit, pictures, 1);
        ReleasePostOssImglistAdapter adapter = (ReleasePostOssImglistAdapter) pictures.getAdapter();
        // Two entries means the picked picture plus the add tile; the first entry must also have
        // finished uploading before release.
        await(() -> adapter.getData().size() == 2 && adapter.getData().get(0).isUploadComplete());
        edit.findViewById(R.id.goods_jpsj).performClick();
        await(() -> inDialog(R.id.recyclerView) != null && ((RecyclerView) inDialog(R.id.recyclerView)).getChildCount() > 1);
        ((RecyclerView) inDialog(R.id.recyclerView)).getChildAt(1).findViewById(R.id.item_time_tv).performClick();
        assertEquals("快速截拍30分钟后截拍", ((TextView) edit.findViewById(R.id.goods_jpsj)).getText().toString());
        ((CheckBox) edit.findViewById(R.id.cb_check)).setChecked(true);
        edit.findViewById(R.id.stb_release).performClick();
        await(edit::isFinishing);
        // The published lot keeps the draft's productId, which is how it is found.
        JSONObject lot = AuctionServer.find(server().table("products"), "productId", draft.getIntValue("productId"));
        assertEquals(adapter.getData().get(0).getImgPth(), lot.getJSONArray("images").getString(0));
        // The chosen option must end the lot within 30 * 60000 = 1,800,000 ms of now.
        assertTrue(lot.getLongValue("endTime") - System.currentTimeMillis() <= 30 * 60000L);

        // Passing the result back reloads the draft tab, where the published draft stays listed
        // with its status showing.
        shadowOf(manage).receiveResult(editing.intent, shadowOf(edit).getResultCode(), null);
        await(() -> row(list(manage, 3), "草稿发布测试") != null
                && row(list(manage, 3), "草稿发布测试").findViewById(R.id.item_status).isShown());
        row(list(manage, 3), "草稿删除测试").findViewById(R.id.tv_del).performClick();
        confirm();
        await(() -> row(list(manage, 3), "草稿删除测试") == null);
        assertEquals("删除成功", toastText());
    }

    @Test
    public void superStoreShowsGoodsSavesAndSharesThemAndPutsOneUp() {
        MainActivity main = sellerPage();
        SuperStoreActivity store = open(main, main.findViewById(R.id.five_super_ll));
        RecyclerView goods = store.findViewById(R.id.recyclerView);
        await(() -> row(goods, "山水小品") != null);
        SuperAuctionDetailsActivity details = open(store, row(goods, "山水小品"));
        await(() -> ((TextView) details.findViewById(R.id.item_price)).length() > 0);
        // The expected price comes from the server's g3 row, shown with the yuan suffix.
        String price = AuctionServer.find(server().table("products"), "goodsId", "g3").getString("startPrice");
        assertEquals(price + "元", ((TextView) details.findViewById(R.id.item_price)).getText().toString());

        details.findViewById(R.id.item_share).performClick();
        await(() -> inDialog(R.id.share_wx) != null);
        inDialog(R.id.share_wx).performClick();
        await(() -> inDialog(R.id.share_btn) != null);
        assertEquals("图片保存成功", toastText());
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sharing to WeChat saves the picture and puts a text that starts with the goods' name
        // line on the clipboard.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("【品名】山水小品\n"));
        ShadowDialog.getLatestDialog().dismiss();

        // The product count before release is also the index at which the new lot is appended.
        int before = server().table("products").size();
        PublishShelvesActivity shelves = open(details, details.findViewById(R.id.item_release));
        loaded(shelves);
        ((RadioButton) shelves.findViewById(R.id.item_radio_fu)).setChecked(true);
        shelves.findViewById(R.id.item_release).performClick();
        await(shelves::isFinishing);
        JSONObject lot = server().table("products").getJSONObject(before);
        assertEquals("2", lot.getString("sourceType"));
        assertEquals("g3", lot.getString("sourceGoodsId"));
        // Picking the fu radio button is what makes the put-up send distributeType 2.
        assertEquals(2, lot.getIntValue("distributeType"));
    }

    @Test
    public void superStoreGoodsWithoutPicturesStillShareTheirLink() {
        JSONObject goods = AuctionServer.find(server().table("products"), "goodsId", "g3");
        JSONArray images = goods.getJSONArray("images");
        // Empties g3's pictures for this test only; the finally block restores the original array.
        goods.put("images", new JSONArray());
        try {
            MainActivity main = sellerPage();
            // Opens the details straight from goods id g3 instead of going through the store list.
            SuperAuctionDetailsActivity.start(main, "g3");
            SuperAuctionDetailsActivity details = Robolectric.buildActivity(SuperAuctionDetailsActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            await(() -> ((TextView) details.findViewById(R.id.item_price)).length() > 0);
            details.findViewById(R.id.item_share).performClick();
            await(() -> inDialog(R.id.share_qq) != null);
            inDialog(R.id.share_qq).performClick();
            await(() -> inDialog(R.id.share_btn) != null);
            inDialog(R.id.share_btn).performClick();
            // With no picture to share, the QQ share is expected to end in the share-failed toast.
            await(() -> "分享失败".equals(toastText()));
        } finally {
            goods.put("images", images);
        }
    }

    @Test
    public void superStoreFilterNarrowsByCategoryAndPriceAndResetShowsAllAgain() {
        MainActivity main = sellerPage();
        SuperStoreActivity store = open(main, main.findViewById(R.id.five_super_ll));
        RecyclerView goods = store.findViewById(R.id.recyclerView);
        await(() -> row(goods, "行书对联") != null);
        ((TitleBar) store.findViewById(R.id.mtoor)).getRightView().performClick();
        await(() -> inDialog(R.id.sbtn_sure) != null);
        // Picks the category tag inside the filter dialog's category list.
        row((RecyclerView) inDialog(R.id.recyclerView_max), R.id.tv_attr_tag, "字画").performClick();
        ((EditText) inDialog(R.id.et_min_price)).setText("100");
        ((EditText) inDialog(R.id.et_max_price)).setText("500");
        inDialog(R.id.sbtn_sure).performClick();
        // The category and the 100 to 500 price range remove the first title and keep the one
        // asserted next.
        await(() -> row(goods, "行书对联") == null);
        assertNotNull(row(goods, "山水小品"));
        assertNull(row(goods, "和田玉籽料手把件"));

        ((TitleBar) store.findViewById(R.id.mtoor)).getRightView().performClick();
        await(() -> inDialog(R.id.sbtn_reset) != null);
        // Reset clears the filter so both hidden and kept goods are listed again.
        inDialog(R.id.sbtn_reset).performClick();
        await(() -> row(goods, "行书对联") != null && row(goods, "和田玉籽料手把件") != null);
    }

    @Test
    public void superStoreEntryLeadsASellerWithoutAStoreToOpeningOne() {
        JSONObject u2 = AuctionServer.find(server().table("users"), "userId", "u2");
        // With the store switched off, the entry opens the open-store web page instead of the
        // store; the finally block switches it back on.
        u2.put("storeEnable", false);
        try {
            MainActivity main = sellerPage();
            main.findViewById(R.id.five_super_ll).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(Constants.WebApi.OPEN_STORE, web.getStringExtra(AgentWebActivity.TAGURL));
        } finally {
            u2.put("storeEnable", true);
        }
    }

    static PublishEditActivity editor(JSONObject draft) {
        // Opens a draft by its productId, then waits until both the title and the end-time field
        // have been filled from the server.
        Intent intent = new Intent().putExtra(PublishEditActivity.TAG, draft.getString("productId"));
        PublishEditActivity edit = Robolectric.buildActivity(PublishEditActivity.class, intent).setup().get();
        await(() -> draft.getString("title").contentEquals(((TextView) edit.findViewById(R.id.et_title)).getText())
                && ((TextView) edit.findViewById(R.id.goods_jpsj)).length() > 0);
        return edit;
    }

    @Test
    public void aDraftMissingPicturesTitleCategoryPricesOrConsentIsNotSent() {
        JSONObject bare = ownDraft("无图草稿");
        // One picture under the server's base URL gets this draft past the picture check, so the
        // later checks can be reached.
        JSONObject draft = ownDraft("校验草稿").fluentPut("images", JSONArray.parseArray("['" + server().base + "api/details/pic/c_1.png']"));
        sellerPage();
        // Compared at the end to show that no refused release reached the server.
        int before = server().table("products").size();
        assertEquals("请上传拍品图片", release(editor(bare), R.id.stb_release));

        PublishEditActivity edit = editor(draft);
        // A title of only a space counts as empty, for saving as well as releasing.
        type(edit, R.id.et_title, " ");
        assertEquals("标题不能为空", release(edit, R.id.stb_release));
        assertEquals("标题不能为空", release(edit, R.id.tv_save));
        type(edit, R.id.et_title, "校验草稿");
        type(edit, R.id.et_selling_price, "");
        assertEquals("请输入起拍价", release(edit, R.id.stb_release));
        type(edit, R.id.et_selling_price, "100");
        type(edit, R.id.et_supply_price, "");
        assertEquals("请输入加价幅度", release(edit, R.id.stb_release));
        type(edit, R.id.et_supply_price, "10");
        // Every field is filled in here, so only the unticked consent box is left to refuse the
        // release.
        assertEquals("请勾选并同意发布协议", release(edit, R.id.stb_release));
        // picking another main category drops the sub-category
        edit.findViewById(R.id.fl_open_close_01).performClick();
        RecyclerView big = edit.findViewById(R.id.crl_one_sort);
        // Waits until the main-category list has more than one row, so a second category can be
        // tapped.
        await(() -> big.getChildCount() > 1);
        big.getChildAt(1).performClick();
        assertEquals("请选择拍品分类", release(edit, R.id.stb_release));
        assertEquals(before, server().table("products").size());
    }

    @Test
    public void managerFiltersEndedLotsByOutcomeAndPrice() {
        JSONObject sold = ownLot("截拍成交测试");
        JSONObject unsold = ownLot("截拍流拍测试");
        // One bid makes this lot end sold, while the other, with none, ends unsold.
        sold.getJSONArray("bids").add(JSONObject.parseObject("{userId:'u1',nickname:'拍友一号',bidPrice:'4321.00'}"));
        for (JSONObject lot : new JSONObject[]{sold, unsold}) {
            // An end time one hour ago puts both lots in the ended tab, both at price 4321.00.
            lot.fluentPut("endTime", System.currentTimeMillis() - 3600000L).fluentPut("price", "4321.00");
        }
        sellerPage();
        AuctionManageActivity manage = Robolectric.buildActivity(AuctionManageActivity.class).setup().get();
        showTab(manage, 1);
        await(() -> row(list(manage, 1), "截拍成交测试") != null && row(list(manage, 1), "截拍流拍测试") != null);
        // Outcome 1 with no price bounds leaves only the sold lot.
        filter(manage, 1, "", "");
        await(() -> row(list(manage, 1), "截拍流拍测试") == null);
        assertNotNull(row(list(manage, 1), "截拍成交测试"));
        // Outcome 2 with 4000 to 4500 contains 4321.00, so only the unsold lot is left.
        filter(manage, 2, "4000", "4500");
        await(() -> list(manage, 1).getChildCount() == 1 && row(list(manage, 1), "截拍流拍测试") != null);
        // A minimum of 4400 is above 4321.00, so the list empties.
        filter(manage, 2, "4400", "");
        await(() -> list(manage, 1).getChildCount() == 0);
    }

    /** Filters the ended tab by its outcome (1 sold, 2 unsold) and a price range. */
    static void filter(AuctionManageActivity manage, int outcome, String min, String max) {
        // Opens the ended tab's filter dialog.
        page(manage, 1).findViewById(R.id.ll_screent).performClick();
        await(() -> inDialog(R.id.sbtn_sure) != null);
        ((RecyclerView) inDialog(R.id.recyclerView_max)).getChildAt(outcome).performClick();
        ((TextView) inDialog(R.id.et_min_price)).setText(min);
        ((TextView) inDialog(R.id.et_max_price)).setText(max);
        inDialog(R.id.sbtn_sure).performClick();
    }

    @Test
    public void putUpIsRefusedWithoutMarkupAndOverTheDailyCount() {
        sellerPage();
        // Opens the put-up screen directly for goods g4 with these extras, skipping the store
        // screens.
        Intent intent = new Intent().putExtra(PublishShelvesActivity.TAG, "g4")
                .putExtra(PublishShelvesActivity.ACTIONTAG, "2").putExtra(PublishShelvesActivity.SOURCETYPE, "2");
        PublishShelvesActivity shelves = Robolectric.buildActivity(PublishShelvesActivity.class, intent).setup().get();
        await(() -> ((TextView) shelves.findViewById(R.id.item_range)).length() > 0);
        type(shelves, R.id.item_range, "");
        // An emptied markup field is refused before any request.
        assertEquals("请输入加价幅度", release(shelves, R.id.item_release));
        type(shelves, R.id.item_range, "10");
        List<JSONObject> today = new ArrayList<>();
        // Adds 100 lots created now, pushing u2's count for today up by 100, so the next put-up
        // hits the daily limit.
        for (int i = 0; i < 100; i++) {
            today.add(ownLot("今日已发" + i).fluentPut("createTime", System.currentTimeMillis()));
        }
        int before = server().table("products").size();
        try {
            release(shelves, R.id.item_release);
            await(() -> inDialog(R.id.warning_ok) != null);
            // Only the start of the limit message is checked, because its end includes the allowed
            // count.
            assertTrue(((TextView) inDialog(R.id.warning_content)).getText().toString().startsWith("当前发布数量已达上限，每天最多只能发布"));
            inDialog(R.id.warning_ok).performClick();
            // Pressing OK on the limit warning leads to AuctionNumActivity, and the put-up screen
            // stays open.
            assertEquals(AuctionNumActivity.class.getName(), shadowOf(shelves).getNextStartedActivity().getComponent().getClassName());
            assertEquals(before, server().table("products").size());
            assertFalse(shelves.isFinishing());
        } finally {
            // Removes the extra lots so later tests do not see today's count as full.
            server().table("products").removeAll(today);
        }
    }
}
