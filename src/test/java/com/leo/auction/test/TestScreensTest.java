/*
 * Robolectric tests of debugging screens: the buttons of TestActivity, CopyActivity's copy button
 * and TestUserDialog, which reports each phone picked by a radio button and logs in as the phone
 * typed. Tests that need login first start the in-process server through server() and build
 * MainActivity.
 */
package com.leo.auction.test;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    @Test
    public void testScreenButtonsRun() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, "13800000001");
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyle);
        assertEquals(40, list.getAdapter().getItemCount());

        // Robolectric has no WeChat installed, so the pay button ends in its failure toast and the
        // share button ends in its own.
        screen.findViewById(R.id.btpay).performClick();
        await(() -> "失败==未安装微信".equals(AppTestSupport.toastText()));

        screen.findViewById(R.id.btnwxfx).performClick();
        await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.xj).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera button starts an image-capture intent, which Robolectric records instead of
        // opening a camera.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivity().getAction());

        screen.findViewById(R.id.tcdl).performClick();
        // Logging out clears the stored status at once, so no await is needed.
        assertFalse(SPUtils.getLoginStatus(screen));
    }

    @Test
    public void copyScreenCopiesItsText() {
        // The text arrives under the extra key t, and the button puts it on the clipboard as the
        // first clip item.
        CopyActivity copy = Robolectric.buildActivity(CopyActivity.class,
                new Intent().putExtra("t", "拍品链接")).setup().get();
        copy.findViewById(R.id.btn1).performClick();
        ClipboardManager clipboard = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("拍品链接", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void testLoginDialogLogsInAsThePhoneChosen() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        TestUserDialog dialog = shownDialog(main, chosen);
        ((RadioButton) dialog.findViewById(R.id.rd2)).setChecked(true);
        // Checking rd2 reports its phone at once through the click interface. That phone is then
        // typed into phone_et, and login is judged by the stored user id u2 and by MainActivity
        // being started again.
        assertEquals("13800000002", chosen.get(0));
        ((EditText) dialog.findViewById(R.id.phone_et)).setText(chosen.get(0));
        dialog.findViewById(R.id.btn).performClick();
        await(() -> SPUtils.getLoginStatus(main));
        assertEquals("u2", SPUtils.get().getUserBean(main).getUserId());
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));
    }

    @Test
    public void switchingTheTestNumberReportsTheNewOneLast() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        TestUserDialog dialog = shownDialog(main, chosen);
        ((RadioButton) dialog.findViewById(R.id.rd2)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.rd3)).setChecked(true);
        // The list keeps every phone reported, so only the last entry, from rd3, is checked.
        assertEquals("13800000003", chosen.get(chosen.size() - 1));
    }

    /** The test-login dialog shown over main, reporting each chosen phone into chosen. */
    private static TestUserDialog shownDialog(MainActivity main, List<String> chosen) {
        TestUserDialog dialog = new TestUserDialog(main, "");
        dialog.setItemClickInterface(chosen::add);
        // XPopup shows the custom dialog over main; after that its views can be found and clicked.
        new XPopup.Builder(main).asCustom(dialog).show();
        return dialog;
    }
}
