package com.ralvaren.android.ui.editticket;

/**
 * A plain, typed counterpart to the MembersInjector classes for EditInventoryItemActivity.
 */
public interface EditInventoryItemMembersInjector {
    void inject(EditInventoryItemActivity activity);
}
