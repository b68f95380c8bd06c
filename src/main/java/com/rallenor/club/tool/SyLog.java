/*
 * Thin wrappers over android.util.Log that build the message with String.format before logging.
 */
package com.rallenor.club.tool;

import android.util.Log;

public class SyLog {
    private static final String TAG_ERROR = "syoo_error";

    public static void dt(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void it(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    /**
     * Logs at error level under the fixed tag TAG_ERROR rather than a caller-supplied tag.
     */
    public static void e(String format, Object... args) {
        Log.e(TAG_ERROR, String.format(format, args));
    }

    public static void et(String tag ,String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    private static void log(String tag, String msg, Object... args) {
    }
}
