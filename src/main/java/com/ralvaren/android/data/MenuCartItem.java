/*
 * One line of a cart: a menu item, its quantity, a delivery time, a comment and the filled-in
 * field values. calculatePrice adds the prices of option children selected in the fields to the
 * item's base price. mergeWith combines two lines for the same item, and compareWith orders lines
 * by their menu items. Accessors that read the menu item return null or 0 when it is absent.
 */
package com.ralvaren.android.data;

import android.text.TextUtils;

import com.ralvaren.android.models.Child;
import com.ralvaren.android.models.MenuItem;
import com.ralvaren.android.models.MenuItemOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MenuCartItem implements Comparable {
  private final ArrayList<FieldDb> fields;
  private final MenuItem menuItem;
  private final String comment;
  private final String deliveryTime;
  private int quantity;

  @Override
  public int compareTo(Object o) {
    // The argument is cast, so comparing with anything other than a MenuCartItem throws
    // ClassCastException.
    return compareWith((MenuCartItem) o);
  }

  public MenuCartItem(MenuItem menuItem, int quantity, String deliveryTime, String comment, ArrayList<FieldDb> fields) {
    this.menuItem = menuItem;
    this.quantity = quantity;
    this.fields = fields;
    this.comment = comment;
    this.deliveryTime = deliveryTime;
  }

  public String getComment() {
    return comment;
  }

  public String getDeliveryTime() {
    return deliveryTime;
  }

  /**
   * Returns the base price plus the price of every selected child. Each option id maps to that
   * option's children by child id. A field whose value holds child ids is looked up by its own id
   * among the options. Example: base 5.0 and field value "3,7", with child 3 at 1.5 and child 7 at
   * 0.5, give 7.0. Unknown child ids add nothing, and a non-numeric id makes Long.parseLong throw.
   */
  public float calculatePrice() {
    if (menuItem == null)
      return 0;
    // option id -> (child id -> child)
    Map<Long, Map<Long, Child>> optionChilds = new HashMap<>();
    for (MenuItemOption option : menuItem.getMenuItemOptions()) {
      Map<Long, Child> childs = new HashMap<>();
      for (Child child : option.getChildren()) {
        childs.put(child.getId(), child);
      }
      optionChilds.put(option.getId(), childs);
    }
    float price = menuItem.getPrice();

    // fields holding comma separated child ids add the price of each selected child
    for (FieldDb field : fields) {
      if (field.getValueChildId()) {
        Map<Long, Child> childs = optionChilds.get(field.getId());
        if (childs != null && childs.size() != 0) {
          String[] childIds = TextUtils.split(field.getValue(), ",");
          for (String childIdStr : childIds) {
            Child child = childs.get(Long.parseLong(childIdStr));
            if (child != null) {
              price += child.getPrice();
            }
          }
        }
      }
    }

    return price;
  }

  public String getInformation() {
    return (menuItem != null) ? menuItem.getInformation() : null;
  }

  public long getId() {
    return (menuItem != null) ? menuItem.getId() : 0;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public String getName() {
    return (menuItem != null) ? menuItem.getName() : null;
  }

  public MenuItem getMenuItem() {
    return menuItem;
  }

  public String getImageUrl() {
    return (menuItem == null) ? null : menuItem.getImageUrl();
  }

  public ArrayList<FieldDb> getFields() {
    return fields;
  }

  public MenuCartItem mergeWith(MenuCartItem anotherItem) {
    // Adds the quantities, keeps this item's delivery time and comment, and takes the other item's
    // fields.
    return new MenuCartItem(this.menuItem, this.quantity + anotherItem.quantity, deliveryTime, comment, anotherItem.fields);
  }

  /**
   * Lines without a menu item sort before lines with one: null against non-null gives -1, and two
   * nulls give 0. Otherwise the menu items' own ordering decides.
   */
  public int compareWith(MenuCartItem another) {
    if (this.menuItem == null || another.menuItem == null) {
      return ((this.menuItem == null) ? 0 : 1) - ((another.menuItem == null) ? 0 : 1);
    }
    return this.menuItem.compareTo(another.menuItem);
  }
}
