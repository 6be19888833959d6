package unnamed;

import android.content.Context;

/** Stand-in for Fabric (obfuscated); with(Context, Kit...) starts nothing. */
public final class ads {
    private ads() {
    }

    public static void a(Context context, Object... kits) {
    }
}
