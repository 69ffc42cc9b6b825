package lib.log.core.util;

import android.util.Log;

/**
 * 应用日志
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
