package com.leo.auction;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.leo.auction.app.BaseActivity;
import com.leo.auction.http.Constants;
import com.leo.auction.server.AuctionServer;
import com.leo.auction.test.TestUserDialog;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: the backend stand-in, started once at Constants.HOST, and waiting for the
 * app's network answers while the main looper runs.
 */
public final class AppTestSupport {

    private static AuctionServer server;

    private AppTestSupport() {
    }

    public static synchronized AuctionServer server() {
        resetClickDebounce();
        if (server == null) {
            try {
                server = new AuctionServer(Constants.HOST, "stubs/server/seed.json");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            server.start();
        }
        return server;
    }

    /**
     * Logs in as a seeded test phone the way the app's test-login dialog does, and waits until the
     * login is stored.
     */
    public static void login(BaseActivity activity, String phone) {
        server();
        TestUserDialog dialog = new TestUserDialog(activity, "");
        new XPopup.Builder(activity).asCustom(dialog).show();
        ((EditText) dialog.findViewById(R.id.phone_et)).setText(phone);
        dialog.findViewById(R.id.btn).performClick();
        await(() -> SPUtils.getLoginStatus(activity));
        dialog.dismiss();
        shadowOf(activity).clearNextStartedActivities();
    }

    /** The row at the position of a laid-out list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView with the id under the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, also when it shows a custom view (the utility library's). */
    public static String toastText() {
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * ButterKnife ignores clicks until a posted runnable turns them back on; a test that ends
     * before it runs would leave clicks off for the tests after it.
     */
    private static void resetClickDebounce() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
