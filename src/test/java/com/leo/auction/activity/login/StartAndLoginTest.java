/*
 * Robolectric tests drive the splash, main-tab, phone-login and WeChat-login screens by tapping
 * views, then check the started intents, the visible tab fragments, toasts and the login state
 * kept through SPUtils. Most tests start the test server with server() before building a screen.
 * They use await to poll until asynchronous answers have landed, and they idle the main looper so
 * that posted work runs. captchaAnswer fetches the captcha page over HTTP and pulls out the link
 * that the page would hand back; the phone login test feeds that link to the WebView client as if
 * the captcha had been passed.
 */
package com.leo.auction.activity.login;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.fragment.first.FirstTabFragment;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.web.AgentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * All five permissions are granted together in the first test, and the array's length sizes
     * the all-denied result array in the second.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    /**
     * The shared Robolectric application; its shadow grants permissions and holds the app-wide
     * queue of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashLoadsInfoAndOpensMainWhenPermissionsAreGranted() {
        server();
        // Granting before setup means the splash's permission check finds everything allowed and
        // goes straight on to loading info.
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls until the splash's info request has stored the common model, since the jump to
        // main is only checked after that.
        await(() -> SPUtils.get().getCommomModel(app) != null);
        // Advances the paused main looper's clock by three seconds, so that delayed work the
        // splash posted, such as starting main, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosesWhenPermissionsAreRefused() {
        server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // RxPermissions asks through a headless fragment under this tag, so the test can answer
        // that request itself.
        Fragment asker = splash.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        int[] refused = new int[PERMISSIONS.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Delivering a denied result for every permission is expected to close the splash without
        // starting main.
        asker.onRequestPermissionsResult(42, PERMISSIONS, refused);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsNeedLoginFromTheThirdOn() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 0 of main_bar holds the tab buttons, so getChildAt(2) below is the third tab.
        View bar = ((android.view.ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0);
        ((android.view.ViewGroup) bar).getChildAt(2).performClick();
        assertEquals(LoginWxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The guarded tap leaves the first tab showing, while the login screen is only started,
        // not shown.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        ((android.view.ViewGroup) bar).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
    }

    @Test
    public void aRecreatedMainScreenKeepsOneOfEachTabAndItsLinks() {
        server();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Logs in first so the fifth tab (index 4) opens instead of sending the user to login.
        AppTestSupport.login(screen.get(), "13800000001");
        ((android.view.ViewGroup) ((android.view.ViewGroup) screen.get().findViewById(R.id.main_bar)).getChildAt(0)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity, restoring its fragments from saved state;
        // counting FirstTabFragment instances catches a home tab added a second time.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = screen.get();
        int homes = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            homes += f instanceof FirstTabFragment ? 1 : 0;
        }
        assertEquals(1, homes);
        // the restored mine tab's follow count still opens the following tab
        main.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(R.id.five_fouce_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tab2"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab2").isVisible());
    }

    @Test
    public void phoneLoginSendsACodeThenLogsInWithIt() throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_et)).setText("13912345678");
        WebView web = login.findViewById(R.id.webview);
        // A true return means the client handled the captcha link itself, which is what triggers
        // the code request.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, captchaAnswer()));
        await(() -> login.findViewById(R.id.cv_verif_code).getVisibility() == View.VISIBLE);
        String code = server().loginCode("13912345678");
        assertNotNull(code);

        ((EditText) login.findViewById(R.id.et_verif_code)).setText("000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "验证码错误".equals(AppTestSupport.toastText()));
        // The wrong code must leave the user logged out.
        assertFalse(SPUtils.getLoginStatus(login));

        ((EditText) login.findViewById(R.id.phone_et)).setText("13912345678");
        ((EditText) login.findViewById(R.id.et_verif_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        assertTrue(SPUtils.getLoginStatus(login));
        assertEquals("13912345678", SPUtils.get().getUserBean(login).getPhone());
        // A stored token shows the login answer was saved, not just the phone.
        assertNotNull(SPUtils.get(login, Constants.Nouns.TOKEN, null));
    }

    @Test
    public void phoneLoginRefusesAnEmptyPhone() {
        // No server is started, because the empty-phone check is expected to stop the tap before
        // any request.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号码", AppTestSupport.toastText());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatScreenReportsSignInRefusedAndLeadsOn() {
        server();
        LoginWxActivity wx = Robolectric.buildActivity(LoginWxActivity.class).setup().get();
        wx.findViewById(R.id.wx_login).performClick();
        // The tap is expected to end in the install-WeChat toast rather than in a started screen.
        await(() -> "请安装微信".equals(AppTestSupport.toastText()));
        wx.findViewById(R.id.tv_agree).performClick();
        // The protocol page is started through the application context, so the app-wide queue is
        // checked instead of wx's.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent protocol = shadowOf(app).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(Constants.HOST + "web/protocol?type=1", protocol.getStringExtra(AgentWebActivity.TAGURL));
        wx.findViewById(R.id.login_phone).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wx.isFinishing());
    }

    @Test
    public void aDeadSessionLogsTheUserOutAndOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, "13800000003");
        // Invalidates every session on the server, so the next user-info request comes back as a
        // dead session.
        server().expireAll();
        // Empties the queue so the intent read below can only come from the session expiry.
        shadowOf(app).clearNextStartedActivities();
        ApiHttp.getUserInfo(main);
        await(() -> !SPUtils.getLoginStatus(main));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The expiry relaunches main with the login flag set rather than opening the login screen
        // directly.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("login", false));
    }

    /** What the captcha page hands back to the app once passed. */
    private static String captchaAnswer() throws Exception {
        // A blocking OkHttp call on the test thread; the page body is read whole as text.
        String page = new OkHttpClient().newCall(new Request.Builder().url(Constants.WebApi.YZM_URL).build())
                .execute().body().string();
        // Takes the first single-quoted href in the page, and fails the test if there is none.
        Matcher m = Pattern.compile("href='([^']+)'").matcher(page);
        assertTrue(m.find());
        return m.group(1);
    }
}
