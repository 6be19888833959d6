/*
 * Keeps the guest's local carts in SQLite, with columns for creation time and sent state beside
 * the JSON of each FacilityDb. Callers go through withDatabase, which opens the database, runs one
 * callback and closes it in finally; the query and write methods need that open database. saveMenu
 * merges into an existing row, decrementItemCount edits one item and removes emptied carts, and
 * the list and count methods read only unsent rows.
 */
package com.ralvaren.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.ralvaren.android.RalvaRen;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The local cart: one row per menu (keyed by menu id) holding its FacilityDb as JSON of the app's
 * Gson. Every operation runs between open() and close().
 */
public class MenuDao {
    private static final String TABLE = "cart";
    private static final String MENU_ID = "menu_id";
    private static final String DATA = "data";

    public interface DatabaseCallback<T> {
        T execute(MenuDao dao);
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Database version 1; the table is created the first time the database is opened.
            super(context, "menus.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // menu_id is the primary key, so a second save for the same menu replaces the row.
            // created_at orders the carts and sent filters them.
            db.execSQL("CREATE TABLE " + TABLE + " (" + MENU_ID + " INTEGER PRIMARY KEY, created_at INTEGER, sent INTEGER, " + DATA + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private final Helper helper;
    private final Gson gson;
    private SQLiteDatabase db;

    public MenuDao(Context context) {
        helper = new Helper(context.getApplicationContext());
        gson = RalvaRen.getAppComponent().gson();
    }

    public static <T> T withDatabase(Context context, DatabaseCallback<T> callback) {
        MenuDao dao = new MenuDao(context);
        dao.open();
        try {
            return callback.execute(dao);
        } finally {
            dao.close();
        }
    }

    public void open() {
        // The first call creates the table through Helper.onCreate.
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
        db = null;
    }

    /**
     * Drops carts that were already sent.
     */
    public void prepare() {
        // Only rows whose sent value is non-zero are removed; unsent carts stay.
        db.delete(TABLE, "sent <> 0", null);
    }

    /**
     * Opens and closes the database itself, unlike the other operations.
     */
    public void clearMenus() {
        open();
        db.delete(TABLE, null, null);
        close();
    }

    public ArrayList<FacilityDb> getRequestedMenus() {
        ArrayList<FacilityDb> menus = new ArrayList<>();
        // Returns unsent carts, oldest first by created_at; an empty table gives an empty list.
        try (Cursor cursor = db.query(TABLE, new String[]{DATA}, "sent = 0", null, null, null, "created_at")) {
            while (cursor.moveToNext()) {
                menus.add(gson.fromJson(cursor.getString(0), FacilityDb.class));
            }
        }
        return menus;
    }

    public FacilityDb findMenu(long menuId) {
        try (Cursor cursor = db.query(TABLE, new String[]{DATA}, MENU_ID + " = ?", new String[]{String.valueOf(menuId)}, null, null, null)) {
            // Null when no row has that menu id.
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), FacilityDb.class) : null;
        }
    }

    /**
     * Adds the cart's items to the stored cart of the same menu, or stores it as a new cart.
     */
    public void saveMenu(FacilityDb menu) {
        FacilityDb stored = findMenu(menu.getMenuId());
        // The merged cart supplies the key, time and sent flag as well as the JSON.
        FacilityDb merged = stored == null ? menu : stored.mergeWith(menu);
        ContentValues values = new ContentValues();
        values.put(MENU_ID, merged.getMenuId());
        values.put("created_at", merged.getCreatedAt().getTime());
        values.put("sent", merged.isSent() ? 1 : 0);
        values.put(DATA, gson.toJson(merged));
        // CONFLICT_REPLACE overwrites the row with the same menu id, so a menu never has two rows.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateMenuItems(FacilityDb menu) {
        ContentValues values = new ContentValues();
        values.put(DATA, gson.toJson(menu));
        // Only the JSON column changes; created_at and sent keep their stored values.
        db.update(TABLE, values, MENU_ID + " = ?", new String[]{String.valueOf(menu.getMenuId())});
    }

    public void deleteMenu(long menuId) {
        db.delete(TABLE, MENU_ID + " = ?", new String[]{String.valueOf(menuId)});
    }

    /**
     * Takes one unit of the item out of the menu's cart; an item at 0 is removed, and so is a cart
     * left empty.
     */
    public void decrementItemCount(long menuId, long menuItemId) {
        FacilityDb menu = findMenu(menuId);
        if (menu == null) {
            return;
        }
        // Only the first item with that id changes. For example, quantity 2 becomes 1 and the item
        // stays; quantity 1 becomes 0 and the item is removed, and if it was the last item the
        // whole row is deleted.
        for (Iterator<MenuCartItem> it = menu.getItems().iterator(); it.hasNext(); ) {
            MenuCartItem item = it.next();
            if (item.getId() == menuItemId) {
                item.setQuantity(item.getQuantity() - 1);
                if (item.getQuantity() <= 0) {
                    it.remove();
                }
                break;
            }
        }
        if (menu.getItems().isEmpty()) {
            deleteMenu(menuId);
        } else {
            updateMenuItems(menu);
        }
    }

    /**
     * Sums getItemCount over unsent carts only, giving 0 when there are none.
     */
    public int countRequestedItems() {
        int count = 0;
        for (FacilityDb menu : getRequestedMenus()) {
            count += menu.getItemCount();
        }
        return count;
    }
}
