// Stand-in for the outside SDK's logger: writes through android.util.Log.
package logging;

import android.util.Log;

public final class Logger {
    public static final String TAG = "Logger";

    private Logger() {}

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void warn(Class<?> tag, String format, Object... args) {
        Log.w(tag.getSimpleName(), String.format(format, args));
    }
}
