/* Stand-in for the huantansheng helper module's VibratorUtils (not served by any registry):
   a singleton that gives a short one-shot vibration through android.os.Vibrator. */
package com.huantansheng.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibratorUtils {
    private static final VibratorUtils INSTANCE = new VibratorUtils();

    private VibratorUtils() {
    }

    public static VibratorUtils getInstance() {
        return INSTANCE;
    }

    public void vibrator(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }
}
