/*
 * Event that carries one boolean, fixed at construction.
 */
package unnamed;

public class FlagEvent extends BaseEvent {
    public final boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
