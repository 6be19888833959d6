package unnamed;

/** Stand-in for Crashlytics' CrashlyticsCore (obfuscated); no crash reporting here. */
public final class il {
    /** CrashlyticsCore.Builder. */
    public static final class a {
        public a a(boolean disabled) {
            return this;
        }

        public il a() {
            return new il();
        }
    }
}
