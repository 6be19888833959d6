/*
 * NamedItem tagged with one of four ItemType values and a description, all set at construction.
 */
package unnamed;

public class TypedItem extends NamedItem {

  public static enum ItemType {SERVICE, MENU_ITEM, INVENTORY, WEB_SURFACE};

  private String description;
  private ItemType type;

  public TypedItem(long id, ItemType type, String name, String description) {
    super(id, name);
    this.description = description;
    this.type = type;
  }

  public ItemType getType() {
    return type;
  }

}
