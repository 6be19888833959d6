package unnamed;

import dagger.internal.Preconditions;

public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
