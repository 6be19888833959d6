/*
 * Copies a MenuItem's id, name, information, image URL, price and price override at construction,
 * plus an optional extra string that the one-argument constructor leaves null. Later changes to
 * the MenuItem do not reach this copy.
 */
package unnamed;

import com.ralvaren.android.models.MenuItem;

public class MenuItemData {

    private long id;
    private String name;
    private String information;
    private String imageUrl;
    /**
     * The only final field, so the price cannot change after construction.
     */
    private final float price;
    private String priceTextOverride;
    private String extra;

    public MenuItemData(MenuItem menuItem, String extra) {
        this.id = menuItem.getId();
        this.name = menuItem.getName();
        this.information = menuItem.getInformation();
        this.imageUrl = menuItem.getImageUrl();
        this.price = menuItem.getPrice();
        this.priceTextOverride = menuItem.getPriceTextOverride();
        this.extra = extra;
    }

    public MenuItemData(MenuItem menuItem) {
        this(menuItem, null);
    }

    public float getPrice(){
        return price;
    }

    public String getExtra(){
        return extra;
    }

    public long getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getInformation() {
        return information;
    }

    public String getPriceTextOverride(){
        return priceTextOverride;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
