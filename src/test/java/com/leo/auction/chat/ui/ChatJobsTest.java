/*
 * Robolectric tests that drive the chat screens end to end: opening a chat from a lot page or a
 * store page, sending emoji text, lot cards, pictures, video and voice, handling broadcasts and
 * pushes, recalling messages, and sorting and filtering lots in the lot picker. Each test calls
 * server() and logs in through AppTestSupport, then clicks views located by their visible text or
 * content description with find, or by type with first. Rows are read through row, which has the
 * adapter build a fresh view for a position. Asynchronous work is waited on with await, and the
 * main looper is idled after broadcasts and message delivery so that their handlers have run.
 */
package com.leo.auction.chat.ui;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.push.platform.mi.EMMiMsgReceiver;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.activity.imgshow.VideoPlayerActivity;
import com.leo.auction.activity.login.SplashActivity;
import com.leo.auction.chat.model.IMProductModel;
import com.leo.auction.chat.receiver.ChatConversionReceiver;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.chat.utils.ImageSpanAlignCenter;
import com.leo.auction.chat.widget.ChatRowImage;
import com.leo.auction.chat.widget.ChatRowProductInfo;
import com.leo.auction.chat.widget.ChatRowText;
import com.leo.auction.chat.widget.ChatRowVideo;
import com.leo.auction.chat.widget.voice.VoicePlayer;
import com.leo.auction.http.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.xiaomi.mipush.sdk.MiPushMessage;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Test
    public void letterButtonOpensChatThatSendsEmojiTextAndTheLotCard() {
        // Opens a chat from lot P1002's detail page, logged in as this phone, so the lot travels
        // into the chat as an extra.
        ChatActivity chat = chatFromLot("P1002", "13800000001");
        ChatFragment f = (ChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.container);
        View root = f.getView();
        // The "+" button opens the extended menu, whose "发送商品" entry appears only later, hence the
        // await.
        find(root, "+").performClick();
        await(() -> find(root, "发送商品") != null);
        assertNotNull(find(root, "与老玉斋聊天"));
        assertNotNull(find(root, "翡翠平安扣"));

        // The conversation may already hold history, so n is recorded and every new row is counted
        // from it.
        ListView list = first(root, ListView.class);
        int n = list.getAdapter().getCount();
        EditText edit = first(root, EditText.class);
        edit.setText("看这个");
        // Selection 3 puts the cursor after the three typed characters, so the emoji is appended
        // at the end; the copy check below relies on that order.
        edit.setSelection(3);
        find(root, "表情").performClick();
        // The emoji key inserts its code into the text, and the text is displayed with that code
        // drawn as an image.
        find(root, "[赞]").performClick();
        find(root, "发送").performClick();
        find(root, "发送拍品").performClick();

        // One row for the text and one for the lot card.
        assertEquals(n + 2, list.getAdapter().getCount());
        View textRow = row(list, n);
        assertTrue(textRow instanceof ChatRowText);
        Spanned shown = (Spanned) ((TextView) textRow.findViewById(R.id.tv_chatcontent)).getText();
        // Exactly one centred image span, for the single [赞] code.
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpanAlignCenter.class).length);
        View card = row(list, n + 1);
        assertTrue(card instanceof ChatRowProductInfo);
        assertEquals("翡翠平安扣", ((TextView) card.findViewById(R.id.tv_chatcontent)).getText().toString());
        // Tapping the card's bubble opens the lot's detail page with the lot code under
        // ProductDetailsActivity.TAG.
        card.findViewById(R.id.bubble).performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P1002", details.getStringExtra(ProductDetailsActivity.TAG));

        // A long click opens the message menu dialog; copying puts the raw text on the clipboard,
        // with the emoji as its code and not as an image.
        textRow.findViewById(R.id.bubble).performLongClick();
        View bubble = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        bubble.findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("看这个[赞]", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theLotCardGoesOutAlsoWhenThePeersInfoCannotBeHad() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, "13800000001");
        // Chat with a peer account the server does not know, still carrying a lot as an extra.
        Intent intent = new Intent(main, ChatActivity.class).putExtra("userId", "hx13800000099").putExtra("chatType", 1)
                .putExtra("extra_product_info_id", new IMProductModel("P1002", "翡翠平安扣", "", "2", "", "", "100"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View root = chat.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The peer lookup fails with the "用户不存在" toast; the rest of the test shows the lot card
        // can still be sent.
        await(() -> "用户不存在".equals(AppTestSupport.toastText()));
        ListView list = first(root, ListView.class);
        int n = list.getAdapter().getCount();
        find(root, "发送拍品").performClick();
        assertEquals(n + 1, list.getAdapter().getCount());
        assertEquals("翡翠平安扣", ((TextView) row(list, n).findViewById(R.id.tv_chatcontent)).getText().toString());
    }

    @Test
    public void storeLetterThenSendProductSendsTheChosenLotAsACard() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, "13800000003");
        // The store page is opened by its URI "laoyuzhai" and display name.
        Intent intent = new Intent(main, StoreActivity.class).putExtra(StoreActivity.URI, "laoyuzhai").putExtra(StoreActivity.NAME, "老玉斋");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        // The shop name fills in once the store data has loaded, and only then is the letter
        // button clicked.
        await(() -> ((TextView) store.findViewById(R.id.shop_name)).getText().length() > 0);
        store.findViewById(R.id.shop_letter).performClick();
        // The chat is built from the intent the letter button started, since Robolectric does not
        // launch it by itself.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        View root = chat.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // No lot came with this chat, so the "发送拍品" button is not visible.
        assertNull(find(root, "发送拍品"));
        find(root, "+").performClick();
        await(() -> find(root, "发送商品") != null);
        ((View) find(root, "发送商品").getParent()).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        // The lot picker receives the store's URI as the recipient.
        assertEquals("laoyuzhai", pick.getStringExtra(SendProductActivity.TOUSER));

        SendProductActivity send = Robolectric.buildActivity(SendProductActivity.class, pick).setup().get();
        await(() -> prices(send).size() > 0);
        View row = ((RecyclerView) send.findViewById(R.id.recyclerView)).getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.item_title)).getText().toString();
        // Choosing a lot shows a confirmation dialog; confirming finishes the picker with a
        // result.
        row.findViewById(R.id.tv_up).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.warning_ok).performClick();
        assertTrue(send.isFinishing());
        // The picker's result is handed to the chat by hand, because the two activities were built
        // separately.
        shadowOf(chat).receiveResult(pick, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());

        ListView list = first(root, ListView.class);
        // The chosen lot arrives as the last row, a card titled with the lot's title.
        View card = row(list, list.getAdapter().getCount() - 1);
        assertEquals(title, ((TextView) card.findViewById(R.id.tv_chatcontent)).getText().toString());
    }

    @Test
    public void picturesVideosAndVoiceGoUpAndShowAsTheirRows() throws Exception {
        ChatActivity chat = chatFromLot("P1001", "13800000001");
        View root = chat.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ListView list = first(root, ListView.class);
        find(root, "+").performClick();
        await(() -> find(root, "照片") != null);
        int n = list.getAdapter().getCount();

        // A real 60×40 PNG in the cache directory stands as the picked picture so that it can be
        // decoded and sent.
        File png = new File(chat.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((View) find(root, "照片").getParent()).performClick();
        // The gallery request is answered with the file's Uri, as a picker app would.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The row shows up only after asynchronous work, so the count is awaited.
        await(() -> list.getAdapter().getCount() == n + 1);
        View picture = row(list, n);
        assertTrue(picture instanceof ChatRowImage);
        picture.findViewById(R.id.bubble).performClick();
        assertEquals(ImageShowActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        ((View) find(root, "录像").getParent()).performClick();
        // Idling the main looper lets the camera intent be started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(chat).getNextStartedActivity();
        // The camera is expected to write to the Uri passed in EXTRA_OUTPUT, so a short byte
        // stream is registered as that Uri's content.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(chat.getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(new byte[]{0, 0, 0, 24}));
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Waiting for the row alone is not enough; the video must also have left
        // Constants.UPLOADING_VIDEOS.
        await(() -> list.getAdapter().getCount() == n + 2 && Constants.UPLOADING_VIDEOS.isEmpty());
        View video = row(list, n + 1);
        assertTrue(video instanceof ChatRowVideo);
        video.findViewById(R.id.bubble).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // Switches the input to voice mode, which shows the press-to-talk button.
        find(root, "语音").performClick();
        View speak = find(root, "按住 说话");
        // Pressing the button starts a recording into EaseChatInputMenu's private voiceFile.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Field mic = EaseChatInputMenu.class.getDeclaredField("voiceFile");
        mic.setAccessible(true);
        // The field is read by reflection and the file is filled with a few bytes, so the
        // recording has content.
        Files.write(((File) mic.get(first(root, EaseChatInputMenu.class))).toPath(), new byte[]{35, 33, 65, 77, 82});
        // Holding for over a second makes the recorded length come out as 1, which the row shows
        // as 1".
        Thread.sleep(1100);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> list.getAdapter().getCount() == n + 3);
        View voice = row(list, n + 2);
        assertEquals("1\"", ((TextView) voice.findViewById(R.id.tv_length)).getText().toString());
        // ShadowMediaPlayer needs media info for a source before it can play, here a duration of
        // 1000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        voice.findViewById(R.id.bubble).performClick();
        await(() -> VoicePlayer.getInstant().isPlaying());
    }

    @Test
    public void receiversRefreshTheChatReportTheHeadsetAndOpenTheAppFromAPush() {
        ChatActivity chat = chatFromLot("P1003", "13800000001");
        ListView list = first(chat.getSupportFragmentManager().findFragmentById(R.id.container).getView(), ListView.class);
        int n = list.getAdapter().getCount();
        // A message is saved locally without any listener being told, so the list changes only
        // after the refresh broadcast.
        EMClient.getInstance().chatManager().saveMessage(incoming("{}"));
        ChatConversionReceiver.sendRefreshBroadCastAction(chat);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n + 1, list.getAdapter().getCount());

        Application app = RuntimeEnvironment.getApplication();
        // state 1 and microphone 0 give the toast "插入: true" and "有麦克风: false".
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("耳机插入: true, 有麦克风: false", ShadowToast.getTextOfLatestToast());

        MiPushMessage push = new MiPushMessage();
        // The push content carries the sender under "f" and the receiver under "t".
        push.setContent("{\"f\":\"hx13800000002\",\"t\":\"hx13800000001\"}");
        app.sendBroadcast(new Intent(EMMiMsgReceiver.ACTION_NOTIFICATION_CLICKED).putExtra(EMMiMsgReceiver.EXTRA_MESSAGE, push));
        shadowOf(Looper.getMainLooper()).idle();
        // A click on the notification stores the sender in the "HMSPushReceiver" preferences and
        // restarts the app at the splash screen.
        assertEquals("hx13800000002", SPUtils.getInstance("HMSPushReceiver").getString("pushUserId"));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyOwnMessagesCanBeRecalledAndTheOtherSideRecallsOnlyItsOwn() {
        ChatActivity chat = chatFromLot("P1004", "13800000001");
        View root = chat.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ListView list = first(root, ListView.class);
        int n = list.getAdapter().getCount();
        // An empty input sends nothing, so the count stays at n.
        find(root, "发送").performClick();
        assertEquals(n, list.getAdapter().getCount());
        first(root, EditText.class).setText("mine");
        find(root, "发送").performClick();
        // Both incoming messages have the same text; they differ only in their message ids.
        String json = "{\"type\":\"text\",\"data\":{\"content\":\"hi\"},\"sendUser\":{\"singleReceiveUserId\":\"hx13800000001\"}}";
        EMMessage a = incoming(json);
        EMMessage b = incoming(json);
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(a, b));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n + 3, list.getAdapter().getCount());

        // Row n+1 is message a, received from the peer: its menu hides the recall entry but lets
        // it be deleted.
        row(list, n + 1).findViewById(R.id.bubble).performLongClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.cmdwith).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.del).performClick();
        // Deleting a moves b up to row n+1.
        assertEquals(n + 2, list.getAdapter().getCount());

        EMMessage mine = (EMMessage) list.getAdapter().getItem(n);
        // The peer tries to recall both the own message and b.
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(recall(mine), recall(b)));
        shadowOf(Looper.getMainLooper()).idle();
        // The own message is still shown, because the peer cannot recall it.
        assertEquals(View.VISIBLE, row(list, n).findViewById(R.id.bubble).getVisibility());
        // b's row now shows the recall notice in place of the message.
        assertEquals("对方撤回了一条消息", ((TextView) row(list, n + 1).findViewById(R.id.timestamp)).getText().toString());

        row(list, n).findViewById(R.id.bubble).performLongClick();
        // Recalling one's own message asks for confirmation, given by tv_dialog_pay.
        ShadowDialog.getLatestDialog().findViewById(R.id.cmdwith).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_pay).performClick();
        assertEquals("你撤回了一条消息", ((TextView) row(list, n).findViewById(R.id.timestamp)).getText().toString());
    }

    @Test
    public void lotPickerNeedsTheStoreSortsByPriceBothWaysAndEmptiesOnAFilterWithNoMatch() {
        server();
        // Without a recipient in the intent, the picker finishes at once.
        assertTrue(Robolectric.buildActivity(SendProductActivity.class, new Intent()).setup().get().isFinishing());
        Intent intent = new Intent().putExtra(SendProductActivity.TOUSER, "laoyuzhai");
        SendProductActivity send = Robolectric.buildActivity(SendProductActivity.class, intent).setup().get();
        AppTestSupport.login(send, "13800000004");
        List<BigDecimal> expected = new ArrayList<>();
        // The expected prices are read straight from the server's products table: storeId "s2"
        // with status 1.
        for (Object p : server().table("products")) {
            JSONObject lot = (JSONObject) p;
            if ("s2".equals(lot.getString("storeId")) && lot.getIntValue("status") == 1) {
                expected.add(lot.getBigDecimal("price"));
            }
        }
        // The first click on the price header sorts from high to low; only the first page of at
        // most 10 lots is compared.
        expected.sort(Comparator.reverseOrder());
        send.findViewById(R.id.ll_price).performClick();
        await(() -> prices(send).equals(expected.subList(0, Math.min(10, expected.size()))));
        // A second click flips the order, so the reversed list is expected.
        send.findViewById(R.id.ll_price).performClick();
        Collections.reverse(expected);
        await(() -> prices(send).equals(expected.subList(0, Math.min(10, expected.size()))));

        send.findViewById(R.id.ll_screent).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_min_price)).setText("99999999");
        ShadowDialog.getLatestDialog().findViewById(R.id.sbtn_sure).performClick();
        await(() -> send.findViewById(R.id.empty_fl).getVisibility() == View.VISIBLE);
        assertEquals(0, prices(send).size());
    }

    /**
     * Collects the displayed prices of the lot list in display order.
     */
    static List<BigDecimal> prices(SendProductActivity send) {
        RecyclerView lots = send.findViewById(R.id.recyclerView);
        // The list has no window here, so it is measured and laid out by hand at 1080×8000;
        // without this it would have no children, and only rows that fit in that height are read.
        lots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        lots.layout(0, 0, 1080, 8000);
        List<BigDecimal> out = new ArrayList<>();
        for (int i = 0; i < lots.getChildCount(); i++) {
            // The first character of the price text is dropped and the rest is parsed as a
            // BigDecimal.
            out.add(new BigDecimal(((TextView) lots.getChildAt(i).findViewById(R.id.item_price)).getText().toString().substring(1)));
        }
        return out;
    }

    /**
     * A null convertView makes the adapter build a new view for position i, not attached to the
     * list, whose click handlers still act on the chat.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The other side's command that recalls the message. */
    static EMMessage recall(EMMessage message) {
        EMMessage cmd = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        cmd.setFrom("hx13800000002");
        cmd.addBody(new EMCmdMessageBody(ChatFragment.TYPE_RECALL_CMD));
        // The recalled message is named by its id inside a small JSON object under the
        // withDrawMessageId attribute.
        cmd.setAttribute("withDrawMessageId", "{\"messageId\":\"" + message.getMsgId() + "\"}");
        return cmd;
    }

    /** A text message from the other side of the chat with hx13800000002. */
    static EMMessage incoming(String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("hx13800000002");
        // The body is the raw text as given, so the tests can pass either a JSON payload or "{}".
        message.addBody(new EMTextMessageBody(text));
        return message;
    }

    /**
     * Opens a lot's detail page as the user with this phone, waits for the store name to load,
     * clicks its letter button and builds the ChatActivity it started.
     */
    static ChatActivity chatFromLot(String code, String phone) {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, phone);
        Intent intent = new Intent(main, ProductDetailsActivity.class).putExtra(ProductDetailsActivity.TAG, code);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        await(() -> ((TextView) details.findViewById(R.id.de_store_name)).getText().length() > 0);
        details.findViewById(R.id.detail_letter).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, next).setup().get();
    }

    /** The shown view whose text, or whose description, is s. */
    static View find(View v, String s) {
        // Hidden views, whether GONE or INVISIBLE, are skipped along with their whole subtree, so
        // a hidden button gives null.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // && binds tighter than ||, so the description is checked on every view; a missing
        // description becomes the string "null".
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText()) || s.contentEquals(String.valueOf(v.getContentDescription()))) {
            return v;
        }
        // Children are searched depth-first in order, and the first match wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first view of the type in depth-first order, the root included; unlike find, it
     * ignores visibility.
     */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
