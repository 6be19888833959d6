package unnamed;

import de.greenrobot.event.EventBus;

public class Bus extends EventBus {
    public static EventBus getInstance() {
        return getDefault();
    }
}
