package unnamed;

import android.app.Activity;

import com.ralvaren.android.models.Reservation;

/**
 * Keeps the saved reservation; the store lets the profile screen show it.
 */
public final class ReservationUiHelper {
    private ReservationUiHelper() {
    }

    public static void onReservationSaved(Activity activity, Reservation reservation) {
        // Uses the repository singleton; see ReservationStore.save for the order of the writes.
        ReservationStore.save(HotelRepository.getInstance(), reservation);
    }
}
