/*
 * Empty BaseEvent subclass whose type alone carries meaning; it adds no fields or methods.
 */
package unnamed;

public class PrimaryFileStore extends BaseEvent {
}
