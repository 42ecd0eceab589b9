/* Small helpers: long-string logging, phone/code checks, soft keyboard, navigation bar and money subtraction. */
package com.leo.auction.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    private static final String TAG = "auction";
    /**
     * Long text is logged in pieces of this size to stay under logcat's limit per entry.
     */
    private static final int LOG_CHUNK = 3000;
    /**
     * Matches eleven digits starting with 1, with a second digit from 3 to 9, e.g. 13812345678.
     */
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    /**
     * An optional area code (0 plus 2 or 3 digits and a dash), then 5 to 11 digits. It is found
     * anywhere inside longer text.
     */
    private static final String PHONE_IN_TEXT = "(0\\d{2,3}-)?\\d{5,11}";

    public static void getLogString(String text) {
        if (text == null) {
            Log.e(TAG, "null");
            return;
        }
        // For example, 7000 chars are logged as three entries of 3000, 3000 and 1000.
        for (int i = 0; i < text.length(); i += LOG_CHUNK) {
            Log.e(TAG, text.substring(i, Math.min(text.length(), i + LOG_CHUNK)));
        }
    }

    public static boolean isMobile(String phone) {
        return phone != null && phone.matches(MOBILE);
    }

    /**
     * On empty or malformed input it shows a toast with the reason and returns false; isMobile
     * alone stays silent.
     */
    public static boolean isMobile11(String phone) {
        if (EmptyUtils.isEmpty(phone)) {
            ToastMyUtils.single("请输入手机号码");
            return false;
        }
        if (!isMobile(phone)) {
            ToastMyUtils.single("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    public static boolean isMCode(String code) {
        if (EmptyUtils.isEmpty(code)) {
            ToastMyUtils.single("请输入验证码");
            return false;
        }
        // Only 4 to 6 digits pass.
        if (!code.matches("^\\d{4,6}$")) {
            ToastMyUtils.single("请输入正确的验证码");
            return false;
        }
        return true;
    }

    public static String getPhone(String text) {
        // Null text is searched as empty; when the pattern is found, the first match is returned.
        Matcher matcher = Pattern.compile(PHONE_IN_TEXT).matcher(text == null ? "" : text);
        return matcher.find() ? matcher.group() : PHONE_IN_TEXT;
    }

    public static double suTr(double a, double b) {
        // valueOf goes through the decimal string, so 0.3 - 0.1 gives 0.2 rather than
        // 0.19999999999999998.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static void showInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm == null) {
            return;
        }
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // With no focused view to target, the keyboard is forced open with a toggle.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static boolean isNavigationBarShowing(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        // An empty frame is taken as not measurable and counts as no bar.
        if (visible.isEmpty()) {
            return false;
        }
        // Real pixels below or to the right of the visible frame count as a bar, so a side bar in
        // landscape counts too.
        return real.heightPixels > visible.bottom || real.widthPixels > visible.right;
    }
}
