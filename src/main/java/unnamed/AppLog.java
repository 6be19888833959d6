/*
 * Static logging helpers that all funnel into print, which builds the text and writes it with
 * android.util.Log.println. The static methods log under the fixed tag "App", while tag and
 * withTag return a Logger bound to a caller's tag that reaches print the same way. Priority
 * follows the method name: debug, d and log log at DEBUG, info at INFO, warn at WARN and error at
 * ERROR.
 */
package unnamed;

/**
 * The app's one logging facade, over android.util.Log; Log, Logger, Logging, AppLogger and
 * TagLogger are the same facade under other names.
 */
public class AppLog {
    private static final String TAG = "App";

    public static void debug(String message, Object... args) {
        print(android.util.Log.DEBUG, TAG, null, message, args);
    }

    public static void d(String message, Object... args) {
        print(android.util.Log.DEBUG, TAG, null, message, args);
    }

    public static void log(String message, Object... args) {
        print(android.util.Log.DEBUG, TAG, null, message, args);
    }

    public static void log(Throwable t, String message, Object... args) {
        print(android.util.Log.DEBUG, TAG, t, message, args);
    }

    public static void info(String message, Object... args) {
        print(android.util.Log.INFO, TAG, null, message, args);
    }

    public static void warn(String message, Object... args) {
        print(android.util.Log.WARN, TAG, null, message, args);
    }

    public static void warn(Throwable t, String message, Object... args) {
        print(android.util.Log.WARN, TAG, t, message, args);
    }

    public static void error(String message, Object... args) {
        print(android.util.Log.ERROR, TAG, null, message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        print(android.util.Log.ERROR, TAG, t, message, args);
    }

    /**
     * Each call creates a new Logger object, and tag and withTag behave identically.
     */
    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public static Logger withTag(String tag) {
        return new Logger(tag);
    }

    /** Logs under one tag. */
    public static class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void debug(String message, Object... args) {
            print(android.util.Log.DEBUG, tag, null, message, args);
        }

        public void log(String message, Object... args) {
            print(android.util.Log.DEBUG, tag, null, message, args);
        }

        public void info(String message, Object... args) {
            print(android.util.Log.INFO, tag, null, message, args);
        }

        public void warn(String message, Object... args) {
            print(android.util.Log.WARN, tag, null, message, args);
        }

        public void error(String message, Object... args) {
            print(android.util.Log.ERROR, tag, null, message, args);
        }

        public void error(Throwable t, String message, Object... args) {
            print(android.util.Log.ERROR, tag, t, message, args);
        }
    }

    /**
     * A null message gives empty text and skips formatting. With no args the message is used as
     * is, so a stray % causes no error, but with args it goes through String.format, which throws
     * on a pattern that does not match its args. For example, error("x=%d", 5) logs "x=5" at ERROR
     * under "App". When a Throwable is given, a newline and its stack trace are appended.
     */
    private static void print(int priority, String tag, Throwable t, String message, Object[] args) {
        String text = message == null ? "" : args == null || args.length == 0 ? message : String.format(message, args);
        if (t != null) {
            text += "\n" + android.util.Log.getStackTraceString(t);
        }
        android.util.Log.println(priority, tag, text);
    }
}
