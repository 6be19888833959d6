package unnamed;

import dagger.internal.Preconditions;

public final class acw {
    private acw() {
    }

    public static <T> T a(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
