package unnamed;

import timber.log.Timber;

/** Timber under its obfuscated names. */
public final class aqp {
    private aqp() {
    }

    public static void a(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void b(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void c(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void a(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void b(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
