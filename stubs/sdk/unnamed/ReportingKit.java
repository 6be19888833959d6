package unnamed;

/** Stand-in for com.crashlytics.android.Crashlytics; reports nothing. */
public final class ReportingKit {
    public static void iconTracker(String key, String value) {
    }

    public static final class Builder {
        public Builder add(il core) {
            return this;
        }

        public ReportingKit build() {
            return new ReportingKit();
        }
    }
}
