package com.ralvaren.android;

import android.content.pm.ApplicationInfo;

import timber.log.Timber;

/**
 * Runs before the component graph is built: plants the debug log tree on debuggable builds.
 */
final class AppInitializer {
    private AppInitializer() {}

    static void initialize(RalvaRen app) {
        // The tree-count check stops a second call from planting a duplicate debug tree.
        if ((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
