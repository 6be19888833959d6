package unnamed;

import android.app.Application;

/**
 * First call of Application.onCreate; no debug tooling is attached in this build.
 */
public final class StartupHook {
    /**
     * Private, so the class is only used through its static method.
     */
    private StartupHook() {}

    public static void install(Application application) {
    }
}
