package unnamed;

import de.greenrobot.event.EventBus;

public class EventBusHelper extends EventBus {
}
