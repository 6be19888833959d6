package unnamed;

import com.ralvaren.android.theme.Branding;

/**
 * Hook run on newly loaded branding before it is saved. Screens read branding back through
 * BrandingProvider.getBranding, so there is no cached theme to update in this build.
 */
public final class BrandingApplier {
    /**
     * Does nothing, so any branding, null included, is left unchanged.
     */
    public void apply(Branding branding) {
    }
}
