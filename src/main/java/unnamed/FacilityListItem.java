/*
 * Row model for a list that mixes facilities, facility groups and one hotel-info entry, each built
 * by its own constructor from its model. Items sort by sortIndex, and equality and hashCode depend
 * only on id. A click listener can be stored on the item and read back.
 */
package unnamed;

import android.view.View;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.UrlBuilder;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.FacilityGroup;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.whitelabel.hope.production.R;

/**
 * Raw Comparable: compareTo casts its argument, so comparing against another type throws
 * ClassCastException.
 */
public class FacilityListItem implements Comparable {

  private long id;
  private Integer sortIndex;
  private String name;
  private String iconUrl;
  /**
   * Set only by the hotel-info constructor; it stays 0 for facilities and groups.
   */
  private int iconResId;
  private String backgroundUrl;
  private boolean isGroup;
  private View.OnClickListener clickListener;

    @Override
    public int compareTo(Object o) {
        return compareSortIndex((FacilityListItem) o);
    }

    // Constructor for Hotel Info; falls back to a local drawable if no icon is attached
  public FacilityListItem(Hotel hotel) {
    // Integer.MAX_VALUE as the sort index places this entry after items with lower indexes;
    // against 5 the difference is positive.
    id = Integer.MAX_VALUE;
    name = hotel.getHotelInfoLabel(RalvaRen.getInstance().getResources());
    if (hotel.getHotelInfoIconId() != null) {
      iconUrl = UrlBuilder.buildAttachmentUrl(hotel.getHotelInfoIconId());
    }
    // A bundled drawable is used when there is no icon id, or when building the URL returned null.
    if (iconUrl == null) {
      iconResId = R.drawable.hotel_info;
    }
    sortIndex = Integer.MAX_VALUE;
    this.isGroup = false;
  }

  /**
   * Leaves id at 0 and sortIndex null, so such an item sorts first.
   */
  public FacilityListItem() {

  }

  public FacilityListItem(Facility facility) {
    this.id = facility.getId();
    this.name = facility.getName();
    this.iconUrl = facility.getIconUrl();
    this.sortIndex = facility.getSortIndex();
    this.backgroundUrl = facility.getBackgroundUrl();
    this.isGroup = false;
  }

  public FacilityListItem(FacilityGroup facilityGroup, String groupBackground) {
    this.id = facilityGroup.getId();
    this.name = facilityGroup.getName();
    this.iconUrl = facilityGroup.getIconUrl();
    this.sortIndex = facilityGroup.getSortIndex();
    // The background comes from the caller, not from the group model.
    this.backgroundUrl = groupBackground;
    this.isGroup = true;
  }

  public int compareSortIndex(FacilityListItem anotherItem) {
    // Null indexes sort first: null against 3 gives -1, and two nulls compare equal.
    if (sortIndex == null && anotherItem.getSortIndex() == null) {
      return 0;
    }
    if (sortIndex == null) {
      return -1;
    }
    if (anotherItem.getSortIndex() == null) {
      return 1;
    }
    // Returns the difference, and only its sign matters: 2 against 7 gives -5.
    return sortIndex - anotherItem.getSortIndex();
  }

    public Integer getSortIndex() {
        return sortIndex;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FacilityListItem)) return false;
        FacilityListItem other = (FacilityListItem) object;
        // Compares ids only, so a group and a facility with the same id are equal. hashCode hashes
        // the same id, so the two agree.
        return other.getId() == id;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }

    public String getBackgroundUrl() {
      return backgroundUrl;
    }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public int getIconResId() {
    return iconResId;
  }

  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

}
