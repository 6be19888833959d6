package unnamed;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.models.Reservation;

import de.greenrobot.event.EventBus;

/**
 * Stores the guest's reservation in the repository and its guest fields in the preferences, and
 * lets the profile screen (CloseEvent) show it.
 */
public final class ReservationStore {
    private ReservationStore() {
    }

    public static void save(HotelRepository storage, Reservation reservation) {
        storage.saveReservation(reservation);
        AppPreferences.getInstance().saveReservation(reservation);
        // Posted last, so subscribers reading either store find the new reservation.
        EventBus.getDefault().post(new CloseEvent());
    }
}
