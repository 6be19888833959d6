package unnamed;

import de.greenrobot.event.EventBus;

public class EventDispatcher extends EventBus {
    public static EventBus getInstance() {
        return getDefault();
    }
}
