package unnamed;

/**
 * Row of the apartment screen: an icon (a drawable, or a URL when iconResId is -1), a title, a
 * count and a message bubble.
 */
public class ApartmentItem {
    public final long id;
    public final String title;
    public final int iconResId;
    public final String iconUrl;
    public final int count;
    /**
     * Set apart from messageCount; neither constructor derives one from the other.
     */
    public final boolean hasMessages;
    public final int messageCount;

    /**
     * -1 in iconResId marks the URL form. The drawable form always leaves iconUrl null.
     */
    private ApartmentItem(long id, String title, int iconResId, String iconUrl, int count, boolean hasMessages, int messageCount) {
        this.id = id;
        this.title = title;
        this.iconResId = iconResId;
        this.iconUrl = iconUrl;
        this.count = count;
        this.hasMessages = hasMessages;
        this.messageCount = messageCount;
    }

    /**
     * iconUrl is always null here. Passing -1 would leave no icon set at all.
     */
    public ApartmentItem(long id, String title, int iconResId, int count, boolean hasMessages, int messageCount) {
        this(id, title, iconResId, null, count, hasMessages, messageCount);
    }

    /**
     * Fixes iconResId at -1. The URL passes through unchecked and may be null.
     */
    public ApartmentItem(long id, String title, String iconUrl, int count, boolean hasMessages, int messageCount) {
        this(id, title, -1, iconUrl, count, hasMessages, messageCount);
    }
}
