package unnamed;

import de.greenrobot.event.EventBus;

/** Handle on the one default EventBus. */
public final class acz {
    private static final acz DEFAULT = new acz();

    public static acz a() {
        return DEFAULT;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void c(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void d(Object event) {
        EventBus.getDefault().post(event);
    }
}
