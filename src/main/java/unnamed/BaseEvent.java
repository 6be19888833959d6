package unnamed;

/**
 * Bus event without data; also posted on its own after the app re-entered the property.
 */
public class BaseEvent {
}
