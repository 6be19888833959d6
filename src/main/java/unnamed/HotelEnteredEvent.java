package unnamed;

/**
 * Posted after enterHotel succeeded.
 */
public class HotelEnteredEvent extends BaseEvent {
}
