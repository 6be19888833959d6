/*
 * Holds one cart for a single facility menu. The first constructor copies the menu settings and
 * starts the item list with one MenuCartItem. getItemCount and formatPriceSummary read those
 * items, and mergeWith combines two carts into a new object by matching item ids. An item id comes
 * from MenuCartItem.getId, which is the menu item's id, so two lines for the same menu item merge
 * into one even when their fields differ. mergeWith and findItem loop over items without a null
 * check, so they need a cart built with the first constructor or given a list through setItems.
 */
package com.ralvaren.android.data;

import android.content.Context;
import android.text.TextUtils;

import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.models.MenuItemOption;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Strings;

/**
 * A cart for one menu of a facility (its id, name, type and icon): it holds the chosen items and keeps its own copy of the menu settings read
 * when the cart was created. The class is Serializable, so every field must stay serializable.
 */
public class FacilityDb implements Serializable {

  private long id;
  private long menuId;
  private boolean sent;
  private String menuName;
  private String menuImageUrl;
  private String name;
  private String iconUrl;
  private List<MenuCartItem> items;
  private Date createdAt;
  private List<MenuItemOption> options;
  private boolean perItemDeliveryTime;
  private String startTime;
  private String endTime;
  private boolean deliveryDisabled;
  private String type;

  /**
   * The menu must not be null, because every menu setting is read from it. The cart starts unsent
   * and stamped with the current time, with cartItem as its only item. A null menu image URL is
   * stored as an empty string.
   */
  public FacilityDb(long id, String name, String type, String iconUrl, Menu menu, MenuCartItem cartItem) {
    this.id = id;
    this.menuId = menu.getId();
    this.sent = false;
    this.menuName = menu.getName();
    this.menuImageUrl = Strings.orDefault(menu.getImageUrl(), "");
    this.name = name;
    this.iconUrl = iconUrl;
    this.items = new ArrayList<>();
    this.items.add(cartItem);
    this.createdAt = new Date();
    this.options = menu.getMenuOptions();
    this.perItemDeliveryTime = menu.isPerItemDeliveryTime();
    this.startTime = menu.getStartTimeS();
    this.endTime = menu.getEndTimeS();
    this.deliveryDisabled = menu.isDisableDelivery();
    this.type = type;
  }

  /**
   * Leaves every field at its default, so items is null until it is set. getItemCount
   * tolerates that; formatPriceSummary and mergeWith iterate items directly.
   */
  public FacilityDb() {
  }

  public String getType() {
    return type;
  }

  public long getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public List<MenuItemOption> getOptions() {
    return options;
  }

  public void setOptions(List<MenuItemOption> options) {
    this.options = options;
  }

  public boolean isPerItemDeliveryTime() {
    return perItemDeliveryTime;
  }

  public void setPerItemDeliveryTime(boolean perItemDeliveryTime) {
    this.perItemDeliveryTime = perItemDeliveryTime;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public long getMenuId() {
    return menuId;
  }

  public void setMenuId(int menuId) {
    this.menuId = menuId;
  }

  public boolean isSent() {
    return sent;
  }

  public void setSent(boolean sent) {
    this.sent = sent;
  }

  public String getMenuName() {
    return menuName;
  }

  public void setMenuName(String menuName) {
    this.menuName = menuName;
  }

  public String getMenuImageUrl() {
    return menuImageUrl;
  }

  public void setMenuImageUrl(String menuImageUrl) {
    this.menuImageUrl = menuImageUrl;
  }

  public List<MenuCartItem> getItems() {
    return items;
  }

  public void setItems(List<MenuCartItem> items) {
    this.items = items;
  }

  /**
   * Sums quantities rather than counting lines, so items with quantities 2 and 3 give 5. A null
   * list gives 0.
   */
  public int getItemCount() {
    int totalQuantity = 0;
    if (items != null) {
      for (MenuCartItem item : items) {
        totalQuantity += item.getQuantity();
      }
    }
    return totalQuantity;
  }

  /**
   * Items without a price text override add calculatePrice times their quantity to one total. Each
   * item with an override adds its text, wrapped in the quantity format when the quantity is not
   * 1, and these texts are joined by " + ". For example, a 4.50 item with quantity 2 and an
   * override item "On request" with quantity 1 give the formatted 9.00, then " + On request". A
   * cart holding only zero-priced items without overrides yields an empty string.
   */
  public String formatPriceSummary(Context context) {
    StringBuilder priceSummaryBuilder = new StringBuilder();
    float totalPrice = 0;
    for (MenuCartItem cartItem : getItems()) {
      String priceTextOverride = cartItem.getMenuItem().getPriceTextOverride();

      if (TextUtils.isEmpty(priceTextOverride)) {
        totalPrice += cartItem.calculatePrice() * cartItem.getQuantity();
      } else {
        if (priceSummaryBuilder.length() > 0) {
          priceSummaryBuilder.append(" + ");
        }
        if (cartItem.getQuantity() == 1) {
          priceSummaryBuilder.append(priceTextOverride);
        } else {
          priceSummaryBuilder.append(context.getString(R.string.quantity_with_price_fmt, cartItem.getQuantity(), priceTextOverride));
        }
      }
    }
    // Only a positive total is shown. Inserting it at position 0 puts it ahead of the override
    // texts already appended.
    if (totalPrice > 0) {
      String totalPriceStr = Hotel.from(context).formatCurrency(totalPrice);
      if (priceSummaryBuilder.length() > 0) {
        priceSummaryBuilder.insert(0, totalPriceStr + " + ");
      } else {
        priceSummaryBuilder.append(totalPriceStr);
      }
    }
    return priceSummaryBuilder.toString();
  }

  public boolean isDeliveryDisabled() {
    return deliveryDisabled;
  }

  public void setDeliveryDisabled(boolean deliveryDisabled) {
    this.deliveryDisabled = deliveryDisabled;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Builds a new cart and changes neither input. Id, type and menu settings come from this cart,
   * createdAt is reset to now, and sent keeps its default of false. This cart's items keep their
   * order, and each one is merged with the same-id item of newFacilityDb when there is one. Items
   * found only in newFacilityDb come after them. Example: this cart holds ids 1 and 2 and the
   * other holds 2 and 3, so the result is 1, merged 2, then 3.
   */
  public FacilityDb mergeWith(FacilityDb newFacilityDb) {
    FacilityDb result = new FacilityDb();
    result.menuId = this.menuId;
    result.menuName = this.menuName;
    result.menuImageUrl = this.menuImageUrl;
    result.name = this.name;
    result.iconUrl = this.iconUrl;
    result.createdAt = new Date();
    result.options = this.options;
    result.perItemDeliveryTime = this.perItemDeliveryTime;
    result.startTime = this.startTime;
    result.endTime = this.endTime;
    result.id = this.id;
    result.deliveryDisabled = this.deliveryDisabled;
    result.type = this.type;

    List<MenuCartItem> resultItems = new ArrayList<>();
    for (MenuCartItem cartItem : this.items) {
      // findItem returns the first match, so only the first line with that id in newFacilityDb
      // takes part in the merge.
      MenuCartItem otherItem = newFacilityDb.findItem(cartItem.getId());
      if (otherItem == null) {
        resultItems.add(cartItem);
      } else {
        resultItems.add(cartItem.mergeWith(otherItem));
      }
    }

    // findItem searches this cart, not the result. If newFacilityDb holds the same id twice and
    // this cart lacks it, both lines are appended.
    for (MenuCartItem cartItem : newFacilityDb.items) {
      if (findItem(cartItem.getId()) == null) {
        resultItems.add(cartItem);
      }
    }

    result.items = resultItems;
    return result;
  }

  /**
   * Searches this cart's items in order by menu item id and returns the first match, or null when
   * none matches.
   */
  private MenuCartItem findItem(long itemId) {
    for (MenuCartItem item : this.items) {
      if (item.getId() == itemId) {
        return item;
      }
    }
    return null;
  }

}
