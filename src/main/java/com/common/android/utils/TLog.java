/*
 * Each level method builds one string from its parts and hands it to the matching android.util.Log
 * call under the given tag.
 */
package com.common.android.utils;

import android.util.Log;

/**
 * Logs over android.util.Log; the parts of a message are joined as they come.
 */
public class TLog {
    public static void d(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void i(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void w(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // StringBuilder.append(Object) writes nulls as "null" and adds no separators: d("T",
            // "id=", 7) logs "id=7".
            sb.append(part);
        }
        return sb.toString();
    }
}
