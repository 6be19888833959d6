package unnamed;

import com.ralvaren.android.models.Facility;

/**
 * Row of a facility group: the facility's id, name and information.
 */
public class FacilityItem {
    private final long id;
    private final String name;
    private final String info;

    /**
     * Values are read once here; later changes to the facility do not show in the row.
     */
    public FacilityItem(Facility facility) {
        id = facility.getId();
        name = facility.getName();
        info = facility.getInformation();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
