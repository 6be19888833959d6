package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.ralvaren.android.RalvaRen;

/**
 * Intents to outside screens: the store listing, the app settings, the launcher, a URI.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static Intent createMarketIntent() {
        // Only resolves where a store app handles market: URIs; check it with canResolveOrToast.
        return createIntent("market://details?id=" + RalvaRen.getInstance().getPackageName());
    }

    public static Intent createAppSettingsIntent() {
        // The package URI opens this app's own details page in the system settings.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", RalvaRen.getInstance().getPackageName(), null));
    }

    /**
     * Restarts the app at its launcher screen; usable from the application context.
     */
    public static Intent createLauncherIntent() {
        RalvaRen app = RalvaRen.getInstance();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static Intent createIntent(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /**
     * False, after a toast with messageId, when no installed app handles the intent.
     */
    public static boolean canResolveOrToast(Context context, Intent intent, int messageId) {
        // Without this check, startActivity throws when no app handles the intent.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return true;
        }
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
        return false;
    }
}
