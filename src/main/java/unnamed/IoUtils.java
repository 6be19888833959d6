/*
 * Closes a Closeable if it is non-null, discarding any IOException from close.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

final class IoUtils {
    private IoUtils() {}

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
