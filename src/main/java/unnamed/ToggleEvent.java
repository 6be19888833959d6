/*
 * Event that carries one boolean which, unlike FlagEvent's, is public and mutable.
 */
package unnamed;

public class ToggleEvent extends BaseEvent {
    public boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
