/*
 * Returns whether the running device's API level is at least sdk.
 */
package unnamed

import android.os.Build

fun isSdkAtLeast(sdk: Int) = Build.VERSION.SDK_INT >= sdk
