/*
 * Marker event with no fields; its class alone carries the meaning.
 */
package unnamed;

public class CloseEvent extends BaseEvent {
}
