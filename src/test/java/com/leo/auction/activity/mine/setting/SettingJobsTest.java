/*
 * These tests drive the settings screens under Robolectric against the test server returned by
 * `server()`. They click views, then check both the on-screen text and the server's stored user,
 * address and advice records. Each test builds `MainActivity` and logs in by phone, through
 * `settings()` or `AppTestSupport.login`. Child screens are opened by clicking and then building
 * the activity from the intent that was started. Their changes reach the parent either by
 * delivering the result by hand with `receiveResult` or by pausing and resuming the parent's
 * controller. Helpers read server records, form text, the region wheel dialog, the picture picker
 * and the captcha page.
 */
package com.leo.auction.activity.mine.setting;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.fragment.five.MineJobsTest.SELLER;
import static com.leo.auction.fragment.five.MineJobsTest.dialogView;
import static com.leo.auction.fragment.five.MineJobsTest.fill;
import static com.leo.auction.fragment.five.MineJobsTest.layout;
import static com.leo.auction.fragment.five.MineJobsTest.mine;
import static com.leo.auction.fragment.five.MineJobsTest.open;
import static com.leo.auction.fragment.five.MineJobsTest.opens;
import static com.leo.auction.fragment.five.MineJobsTest.text;
import static com.leo.auction.fragment.five.MineJobsTest.toast;
import static com.leo.auction.fragment.five.MineJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.TitleBar;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistOerivertionAdapter;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.fragment.first.HomeJobsTest;
import com.leo.auction.http.Constants;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The settings: picture, nickname, signature, phone, logout, addresses and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Runs four edits in sequence on one `SettingActivity`: picture, nickname, signature and
     * phone. It then logs out, and checks each change both on screen and in the server's record
     * for 13800000902.
     */
    @Test
    public void settingsChangeThePictureNameSignatureAndPhoneThenLogOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The controller is kept, not just the activity, because later steps pause and resume it
        // to make the screen reload.
        ActivityController<SettingActivity> controller = settings(main, "13800000902");
        SettingActivity setting = controller.get();

        setting.findViewById(R.id.rl_head_icon).performClick();
        pickPicture(setting);
        toast("头像修改成功");
        String head = user("13800000902").getString("headImg");
        // The uploaded head image must be served from the user image folder under
        // `Constants.HOST`. The locally saved user bean must hold the same URL.
        assertTrue(head.startsWith(Constants.HOST + "files/img/user/"));
        assertEquals(head, SPUtils.get().getUserBean(setting).getHeadImg());

        // The suffix runs from 0 to 999 (for example 新名字417), so the saved name is checked against
        // a fresh value rather than an earlier one.
        String name = "新名字" + (int) (Math.random() * 1000);
        setting.findViewById(R.id.rl_contacts_name).performClick();
        NickNameActivity nick = open(setting, NickNameActivity.class);
        fill(nick, R.id.et_content, name);
        nick.findViewById(R.id.stb_sure_update).performClick();
        await(nick::isFinishing);
        // Robolectric does not route a finished child's result back to its caller. The result code
        // and intent that `NickNameActivity` set are therefore delivered to the settings screen by
        // hand, and without this `tv_contacts_name` would keep the old name.
        shadowOf(setting).receiveResult(new Intent(setting, NickNameActivity.class), shadowOf(nick).getResultCode(),
                shadowOf(nick).getResultIntent());
        assertEquals(name, text(setting, R.id.tv_contacts_name));
        assertEquals(name, user("13800000902").getString("nickname"));

        setting.findViewById(R.id.rl_contacts_sign).performClick();
        SignatureActivity sign = open(setting, SignatureActivity.class);
        fill(sign, R.id.et_content, "只收老玉");
        ((TitleBar) sign.findViewById(R.id.mtoor)).getRightView().performClick();
        await(sign::isFinishing);
        // The signature is not passed back as a result. It shows up only after the settings screen
        // is paused and resumed, which the wait below relies on.
        controller.pause().resume();
        await(() -> "只收老玉".equals(text(setting, R.id.tv_contacts_sign)));
        // back on the screen, the name's editor opens with the name just saved
        setting.findViewById(R.id.rl_contacts_name).performClick();
        // `opens` gives the intent the settings screen started, so the name handed to the editor
        // can be read from its extra.
        assertEquals(name, opens(setting, NickNameActivity.class).getStringExtra(NickNameActivity.TAG));

        // This builds an 11-digit number: "139" plus eight zero-padded digits. For example, 0.0123
        // × 1e8 = 1230000 gives 13901230000.
        String phone = "139" + String.format("%08d", (int) (Math.random() * 1e8));
        setting.findViewById(R.id.rl_contacts_phone).performClick();
        PhoneActivity change = open(setting, PhoneActivity.class);
        fill(change, R.id.et_phone, phone);
        WebView captcha = change.findViewById(R.id.webview);
        // The captcha WebView's client is handed the link the captcha page carries once passed,
        // and must consume it (return true). Only after that does the server hold a login code for
        // the new phone, which the next line polls for.
        assertTrue(shadowOf(captcha).getWebViewClient().shouldOverrideUrlLoading(captcha, captchaAnswer()));
        await(() -> server().loginCode(phone) != null);
        fill(change, R.id.et_verification_code, server().loginCode(phone));
        change.findViewById(R.id.stb_sure_update).performClick();
        await(change::isFinishing);
        controller.pause().resume();
        await(() -> phone.equals(text(setting, R.id.tv_contacts_phone)));

        // Logging out needs the confirm button of the warning dialog. The screen then finishes and
        // the stored login status is cleared.
        setting.findViewById(R.id.sbtn_exit_account).performClick();
        dialogView(R.id.warning_ok).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(SPUtils.getLoginStatus(setting));
        // Idling the main looper lets `MainActivity` process the logout, after which the first tab
        // must be the one visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
    }

    /**
     * Checks that empty, malformed or wrong input is refused, and that each refused change leaves
     * the server record as it was.
     */
    @Test
    public void nameAndPhoneChangesAreRefusedWhenEmptyWrongOrNeedingAFee() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = settings(main, SELLER).get();
        String name = user(SELLER).getString("nickname");

        setting.findViewById(R.id.rl_contacts_name).performClick();
        NickNameActivity nick = open(setting, NickNameActivity.class);
        // A name of only spaces counts as empty and is refused before any request.
        fill(nick, R.id.et_content, "  ");
        nick.findViewById(R.id.stb_sure_update).performClick();
        toast("请输入要修改的昵称！");
        // a verified store pays to rename: the fee is asked and the name stays until paid
        fill(nick, R.id.et_content, "墨韵新轩");
        nick.findViewById(R.id.stb_sure_update).performClick();
        // Several dialogs may be shown, so the wait looks for a showing one with
        // `warning_content`, which is the fee prompt.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.warning_content) != null));
        assertTrue(((TextView) dialogView(R.id.warning_content)).getText().toString().contains("10.00元"));
        assertFalse(nick.isFinishing());
        // The server still holds the old name, since the fee prompt is only shown and never
        // confirmed.
        assertEquals(name, user(SELLER).getString("nickname"));

        setting.findViewById(R.id.rl_contacts_phone).performClick();
        PhoneActivity change = open(setting, PhoneActivity.class);
        // Seven digits fail the phone format check before the code is looked at.
        fill(change, R.id.et_phone, "1380000");
        change.findViewById(R.id.stb_sure_update).performClick();
        toast("请输入正确的手机号码");
        fill(change, R.id.et_phone, "13800000001");
        fill(change, R.id.et_verification_code, "000000");
        change.findViewById(R.id.stb_sure_update).performClick();
        // The number 13800000001 is well-formed, so 000000 is refused at the code step.
        toast("验证码错误");
        fill(change, R.id.et_verification_code, "123456");
        change.findViewById(R.id.stb_sure_update).performClick();
        // With 123456 the code error no longer appears, and the refusal becomes that the number
        // already belongs to an account. The seller's phone must stay unchanged.
        toast("该手机号已被使用");
        assertEquals(SELLER, user(SELLER).getString("phone"));
    }

    @Test
    public void addressesAreAddedFromPastedTextListedAndDeleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = settings(main, "13800000903").get();
        setting.findViewById(R.id.rl_address).performClick();
        // Building `AddressActivity` from the intent the settings screen started keeps the extras
        // the real launch passed.
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class, opens(setting, AddressActivity.class)).setup();
        AddressActivity addresses = list.get();
        // A fresh account has no addresses, so the empty view must appear once loading ends.
        await(() -> addresses.findViewById(R.id.empty_fl).getVisibility() == View.VISIBLE);

        addresses.findViewById(R.id.stb_add).performClick();
        AddressChangeActivity add = open(addresses, AddressChangeActivity.class);
        // One-key filling splits the pasted text into name, phone, a three-part region and the
        // rest as detail. Here 广东省广州市天河区 goes to the region fields and 体育西路2号 to the detail field.
        fill(add, R.id.et_one_key_filling, "李四 13912345678\n广东省广州市天河区体育西路2号");
        add.findViewById(R.id.stb_one_key_filling).performClick();
        await(() -> "李四".equals(text(add, R.id.et_consignee_name)));
        assertEquals("13912345678", text(add, R.id.et_phone));
        assertEquals("广东省广州市天河区", region(add));
        assertEquals("体育西路2号", text(add, R.id.et_detail_address));
        fill(add, R.id.et_postal_code, "510000");
        // Turning on the default switch is what makes the saved row show `stv_default` below.
        add.findViewById(R.id.sb_default).performClick();
        add.findViewById(R.id.stb_sure).performClick();
        await(add::isFinishing);
        toast("添加地址成功");

        // The list reloads only on resume, so the new address appears after pause and resume.
        list.pause().resume();
        RecyclerView rows = addresses.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        // The list has to be laid out before `getChildAt(0)` returns a row view.
        layout(rows, 1920);
        View row = rows.getChildAt(0);
        // The row shows name and phone separated by two spaces.
        assertEquals("李四  13912345678", text(row, R.id.tv_person_info));
        assertEquals("广东省广州市天河区体育西路2号", text(row, R.id.tv_address));
        assertEquals(View.VISIBLE, row.findViewById(R.id.stv_default).getVisibility());

        row.findViewById(R.id.btn_delete).performClick();
        await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.empty_fl).getVisibility());
        // Deleting must remove the record from the server as well as from the list.
        assertTrue(addressesOf("13800000903").isEmpty());
    }

    @Test
    public void addressesLoadedPastTheFirstPageAreNotRepeatedOnReturn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, "13800000904");
        // Twelve records are put straight into the server's shared address array for this user.
        // The `finally` block removes them so other tests see the array unchanged.
        JSONArray all = server().area("mine").getJSONArray("addresses");
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Each record gets id pg0 to pg11, a distinct linkman and street number, and status
            // 00A.
            added.add(JSONObject.parseObject("{id:'pg" + i + "',userAccountId:'" + user("13800000904").getString("userId")
                    + "',type:'0',linkman:'翻页" + i + "',phone:'13912345678',addr1Name:'浙江省',addr2Name:'杭州市',"
                    + "addr3Name:'西湖区',address:'文三路" + i + "号',status:'00A'}"));
        }
        all.addAll(added);
        try {
            ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class,
                    new Intent(main, AddressActivity.class).putExtra(AddressActivity.RESULT_DATA, 0)).setup();
            RecyclerView rows = list.get().findViewById(R.id.recyclerView);
            // The first page holds 10 of the 12 records.
            await(() -> rows.getAdapter().getItemCount() == 10);
            rows.scrollToPosition(9);
            shadowOf(Looper.getMainLooper()).idle();
            // Scrolling to the last row and pulling up by 300 asks for the next page, which brings
            // the count to 12.
            HomeJobsTest.pull(rows, -300);
            await(() -> rows.getAdapter().getItemCount() == 12);
            list.pause().resume();
            // Waiting until OkGo has no running calls ensures the reload after resume has
            // finished. The count of 10 then shows the list was replaced by the first page, not
            // extended.
            await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            assertEquals(10, rows.getAdapter().getItemCount());
        } finally {
            // This runs even when an assertion fails, so the added records never leak into later
            // tests.
            all.removeAll(added);
        }
    }

    @Test
    public void addressFormRefusesMissingFieldsAndItsWheelFollowsTheChosenRegion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = settings(main, "13800000905").get();
        // `rl_return` also opens `AddressActivity`, here from the settings screen.
        setting.findViewById(R.id.rl_return).performClick();
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class, opens(setting, AddressActivity.class)).setup();
        list.get().findViewById(R.id.stb_add).performClick();
        AddressChangeActivity add = open(list.get(), AddressChangeActivity.class);
        // Each row is a value to type and the refusal expected after submitting. `fields` runs in
        // parallel, and its 0 for the first step means the blank form is submitted untouched.
        String[][] steps = {{"", "请输入收货人姓名"}, {"王二", "请输入手机号码"}, {"13912345679", "请选择地址"}};
        int[] fields = {0, R.id.et_consignee_name, R.id.et_phone};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) {
                fill(add, fields[i], steps[i][0]);
            }
            add.findViewById(R.id.stb_sure).performClick();
            toast(steps[i][1]);
        }
        fill(add, R.id.et_one_key_filling, "火星某处");
        add.findViewById(R.id.stb_one_key_filling).performClick();
        // Text with no recognizable name, phone or region leaves the form as it was and asks for
        // manual entry.
        toast("未能识别地址，请手动填写");
        // the wheel loads the provinces, then the cities and districts of the one shown
        add.findViewById(R.id.add_address_change).performClick();
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        // The wheel fills in steps, so the wait runs until all three pickers show a province, city
        // and district.
        await(() -> "浙江省杭州市西湖区".equals(wheel(wheel)));
        wheel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the confirmed choice reach the three region fields.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省杭州市西湖区", region(add));
        add.findViewById(R.id.stb_sure).performClick();
        toast("请输入详细地址");
        fill(add, R.id.et_detail_address, "文一路1号");
        add.findViewById(R.id.stb_sure).performClick();
        toast("请输入邮政编码");
        // Both refusals happen before saving, so the server still has no address for this user.
        assertTrue(addressesOf("13800000905").isEmpty());

        // Name, phone and address on one line are split as well.
        fill(add, R.id.et_one_key_filling, "王二 13912345679 广东省深圳市南山区科技园3号");
        add.findViewById(R.id.stb_one_key_filling).performClick();
        await(() -> "广东省深圳市南山区".equals(region(add)));
        fill(add, R.id.et_postal_code, "518000");
        add.findViewById(R.id.stb_sure).performClick();
        await(add::isFinishing);
        // Without the default switch, the new record is stored with status 00A.
        assertEquals("00A", addressesOf("13800000905").get(0).getString("status"));

        // editing: the wheel opens on the address's own region; the switch makes it the default
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows, 1920);
        rows.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        AddressChangeActivity edit = open(list.get(), AddressChangeActivity.class);
        edit.findViewById(R.id.add_address_change).performClick();
        // The latest dialog is the one just opened for editing, not the earlier wheel.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        await(() -> "广东省深圳市南山区".equals(wheel(again)));
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省深圳市南山区", region(edit));
        edit.findViewById(R.id.sb_default).performClick();
        edit.findViewById(R.id.stb_sure).performClick();
        await(edit::isFinishing);
        toast("更新地址成功");
        JSONObject saved = addressesOf("13800000905").get(0);
        // After switching to default, the record holds status 00B and type 1, and `addr3` holds
        // 440305 for the district chosen.
        assertEquals("00B", saved.getString("status"));
        assertEquals("1", saved.getString("type"));
        assertEquals("440305", saved.getString("addr3"));
    }

    @Test
    public void feedbackSendsTheTextWithTheUploadedPicturesLeftAfterRemoval() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = settings(main, "13800000001").get();
        setting.findViewById(R.id.rl_idea).performClick();
        AdviseActivity advise = open(setting, AdviseActivity.class);
        RecyclerView pictures = advise.findViewById(R.id.recyleview);
        ReleasePostOssImglistOerivertionAdapter adapter = (ReleasePostOssImglistOerivertionAdapter) pictures.getAdapter();
        // The last child is tapped each time because that is where the add entry sits. The
        // adapter's data keeps one entry beyond the pictures, so after n picks it holds n+1 items,
        // and the wait also needs picture n to have finished uploading.
        for (int i = 1; i <= 2; i++) {
            layout(pictures, 300);
            pictures.getChildAt(pictures.getChildCount() - 1).performClick();
            pickPicture(advise);
            // `i` changes between iterations, so an effectively final copy is needed for the
            // lambda.
            int n = i;
            await(() -> adapter.getData().size() == n + 1 && adapter.getData().get(n - 1).isUploadComplete());
        }
        List<ReleaseImageModel> data = adapter.getData();
        String removed = data.get(0).getImgPth();
        String kept = data.get(1).getImgPth();
        // The served file must match the local file's length, which proves the upload stored the
        // whole picture.
        assertEquals(data.get(0).getFile().length(), fetch(removed).length);
        layout(pictures, 300);
        pictures.getChildAt(0).findViewById(R.id.tv_release_delete).performClick();
        // Three items (two pictures plus one) become two.
        assertEquals(2, pictures.getAdapter().getItemCount());
        // The server answers "no such file" for the removed URL only after its delete request has
        // gone through, hence the wait.
        await(() -> new String(fetch(removed), "UTF-8").contains("no such file"));

        advise.findViewById(R.id.stb_sure).performClick();
        // Empty content is refused before any send.
        toast("请输入内容");
        fill(advise, R.id.et_content, "拍品图片加载慢");
        fill(advise, R.id.etphone, "13800000001");
        advise.findViewById(R.id.stb_sure).performClick();
        await(advise::isFinishing);
        JSONArray advices = server().area("mine").getJSONArray("advices");
        JSONObject advice = advices.getJSONObject(advices.size() - 1);
        assertEquals("拍品图片加载慢", advice.getString("content"));
        // Only the kept picture's URL remains in the stored advice's images.
        assertEquals("[\"" + kept + "\"]", advice.getJSONArray("images").toJSONString());
    }

    // ---- helpers ----

    /** Logs in, opens the mine tab and taps the picture, which opens the settings. */
    private static ActivityController<SettingActivity> settings(MainActivity main, String phone) {
        mine(main, phone).findViewById(R.id.five_head_iv).performClick();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                opens(main, SettingActivity.class)).setup();
        // Waits until the screen shows the server's nickname, so the settings screen has loaded
        // before any test touches it.
        await(() -> user(phone).getString("nickname").equals(text(controller.get(), R.id.tv_contacts_name)));
        return controller;
    }

    /**
     * Filters the server's shared address array by the user's id and returns the stored objects
     * themselves, so callers read fields as saved.
     */
    private static List<JSONObject> addressesOf(String phone) {
        String userId = user(phone).getString("userId");
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = server().area("mine").getJSONArray("addresses");
        for (int i = 0; i < all.size(); i++) {
            if (userId.equals(all.getJSONObject(i).getString("userAccountId"))) {
                out.add(all.getJSONObject(i));
            }
        }
        return out;
    }

    private static String region(Activity form) {
        // Joins the three region fields, for example 浙江省 + 杭州市 + 西湖区.
        return text(form, R.id.tv_address_1) + text(form, R.id.tv_address_2) + text(form, R.id.tv_address_3);
    }

    /** The names the province, city and district wheels of the region dialog show. */
    private static String wheel(AlertDialog dialog) {
        StringBuilder names = new StringBuilder();
        // The dialog's custom view holds one container whose children are the pickers, in
        // province, city, district order. Each picker's label is the displayed value at its
        // current index.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < wheels.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) wheels.getChildAt(i);
            names.append(picker.getDisplayedValues()[picker.getValue()]);
        }
        return names.toString();
    }

    /** Chooses the album in the screen's camera-or-album dialog and answers the picker with a picture file. */
    private static void pickPicture(Activity activity) throws Exception {
        // `nanoTime` gives each pick its own file, so a second pick never overwrites the first.
        // The picture is a 40×30 PNG.
        File png = new File(activity.getFilesDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Idling lets the camera-or-album dialog appear before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()) {
                items = ((androidx.appcompat.app.AlertDialog) d).getListView();
            }
        }
        // `items` stays null if no AndroidX AlertDialog is showing, so the click fails there. Item
        // 1 is the album entry.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        // The picker intent the screen started is answered with `RESULT_OK` and the file's Uri as
        // data.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    private static byte[] fetch(String url) throws Exception {
        // Performs a blocking GET with its own client, outside the app's OkGo client.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** What the captcha page hands back to the app once passed. */
    private static String captchaAnswer() throws Exception {
        // Takes the first single-quoted `href` on the captcha page, and the test fails if there is
        // none.
        Matcher m = Pattern.compile("href='([^']+)'").matcher(new String(fetch(Constants.WebApi.YZM_URL), "UTF-8"));
        assertTrue(m.find());
        return m.group(1);
    }
}
