/*
 * Shows an indefinite snackbar asking whether to open the given hotel preview. Yes logs
 * findMeSelect and opens the preview through StartupActivity. Every dismissal logs findMeDiscard
 * with the same location.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.whitelabel.hope.production.R;

public class LocationSnackbarHelper {

  public static void showLocationSnackbar(View view, final HotelPreview preview, final Location location) {
    // The view's context must be a StartupActivity for the cast in the Yes action to succeed.
    final Context context = view.getContext();
    Snackbar snackbar = Snackbar.make(view, context.getString(R.string.location_search_dialog_message_fmt, preview.getName()), Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.yes, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A yes logs the choice, then opens the chosen preview as the search list does.
            GuestAnalytics.mainScreenEvents.findMeSelect(location);
            ((StartupActivity) context).openHotel(preview);
          }
        })
        .setCallback(new Snackbar.Callback() {
          @Override
          public void onDismissed(Snackbar snackbar, int event) {
            GuestAnalytics.mainScreenEvents.findMeDiscard(location);
          }
        });
    snackbar.show();
  }
}
