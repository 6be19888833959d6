/*
 * Marker event with no fields; its type is its only content.
 */
package unnamed;

public class ResetEvent extends BaseEvent {
}
