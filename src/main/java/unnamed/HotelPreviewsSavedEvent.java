package unnamed;

/**
 * Posted after the hotel previews were stored.
 */
public class HotelPreviewsSavedEvent {
}
