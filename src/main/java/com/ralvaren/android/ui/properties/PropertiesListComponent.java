/*
 * Component contract whose single method injects a PropertiesListActivity.
 */
package com.ralvaren.android.ui.properties;

public interface PropertiesListComponent {
    void inject(PropertiesListActivity activity);
}
