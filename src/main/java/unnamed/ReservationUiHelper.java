package unnamed;

import android.app.Activity;

import com.ralvaren.android.models.Reservation;

import de.greenrobot.event.EventBus;

/**
 * Keeps the saved reservation and lets the profile screen (CloseEvent) show it.
 */
public final class ReservationUiHelper {
    private ReservationUiHelper() {
    }

    public static void onReservationSaved(Activity activity, Reservation reservation) {
        ReservationStore.save(HotelRepository.getInstance(), reservation);
        EventBus.getDefault().post(new CloseEvent());
    }
}
