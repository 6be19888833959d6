package unnamed;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.models.Reservation;

/**
 * Stores the guest's reservation in the repository and its guest fields in the preferences.
 */
public final class ReservationStore {
    private ReservationStore() {
    }

    public static void save(HotelRepository storage, Reservation reservation) {
        storage.saveReservation(reservation);
        AppPreferences.getInstance().saveReservation(reservation);
    }
}
