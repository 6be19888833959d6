/*
 * Loads hotel previews, an optional property group and branding, choosing a path by which of
 * Constants.noGroupId and Constants.defaultGroupId is set. refresh fills state at once from the
 * HotelRepository, while setListener starts AsyncTask requests. Each request's callback sets a
 * ready flag and calls notifyIfReady, which calls the listener once all three flags are set.
 * Branding is requested only after the preview or property group request has finished; it is then
 * applied, saved and announced with a ResetEvent on the EventBus.
 */
package com.ralvaren.android;

import android.os.AsyncTask;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.models.PropertyGroup;
import com.ralvaren.android.network.BrandingTask;
import com.ralvaren.android.network.GroupHotelsTask;
import com.ralvaren.android.network.HotelPreviewTask;
import com.ralvaren.android.network.PropertyGroupTask;
import com.ralvaren.android.theme.Branding;

import java.util.Collections;
import java.util.List;

import unnamed.BrandingApplier;
import de.greenrobot.event.EventBus;
import unnamed.HotelRepository;
import unnamed.ResetEvent;

public final class StayDataLoader {
    /**
     * Filled from the application component on the first getInstance call and reused afterwards.
     */
    private static StayDataLoader instance;
    private final HotelRepository dataStore;
    private List<HotelPreview> previews;
    private PropertyGroup propertyGroup;
    private LoadCallback listener;

    /**
     * Set true by refresh once previews exist, by setListener when no id is set, and recomputed by
     * notifyIfReady.
     */
    private boolean loaded;
    /**
     * Each flag is set when its request finishes, even with a null result, and none is ever
     * cleared.
     */
    private boolean previewsReady;
    private boolean propertyReady;
    private boolean brandingReady;

    public interface LoadCallback {
        void onLoaded();
    }

    public static StayDataLoader getInstance() {
        if (instance == null) {
            instance = RalvaRen.getInstance().getComponent().getStayDataLoader();
        }
        return instance;
    }

    public StayDataLoader(HotelRepository dataStore) {
        this.dataStore = dataStore;
    }

    public static boolean hasPendingIds() {
        return Constants.defaultGroupId != null || Constants.noGroupId != null;
    }

    public boolean hasSingleHotel() {
        // With a default group there is always one hotel; otherwise this is true only when exactly
        // one preview has been loaded.
        return Constants.defaultGroupId != null || (previews != null && previews.size() == 1);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public List<HotelPreview> getPreviews() {
        return previews;
    }

    public PropertyGroup getPropertyGroup() {
        return propertyGroup;
    }

    public void refresh() {
        if (Constants.defaultGroupId != null) {
            HotelPreview preview = dataStore.getHotelPreview(Constants.defaultGroupId);
            // A missing cached preview leaves any earlier previews in place.
            if (preview != null) {
                previews = Collections.singletonList(preview);
            }
        } else {
            propertyGroup = dataStore.getPropertyGroup();
            previews = dataStore.getHotelPreviews();
        }
        // Only ever sets loaded to true, never back to false.
        if (previews != null) {
            this.loaded = true;
        }
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;

        // When both ids are set, the group path wins.
        if (Constants.noGroupId != null) {
            loadPropertyGroup();
            loadPreviewList();
        } else if (Constants.defaultGroupId != null) {
            loadPreview();
            // This path has no property group, so its flag is set before any request finishes.
            propertyReady = true;
        } else {
            // With no id there is nothing to fetch, so the listener is called at once and loaded
            // becomes true even if previews is null.
            previewsReady = true;
            propertyReady = true;
            brandingReady = true;
            if (listener != null) {
                this.loaded = true;
                listener.onLoaded();
            }
        }
    }

    private void loadPreview() {
        new HotelPreviewTask(null, Constants.defaultGroupId) {
            @Override
            protected void onPostExecute(HotelPreview result) {
                onPreviewLoaded(result);
            }

            protected void onPreviewLoaded(HotelPreview hotelPreview) {
                super.onPostExecute(hotelPreview);
                if (hotelPreview != null) {
                    previews = Collections.singletonList(hotelPreview);
                    dataStore.saveHotelPreviews(previews);
                    AppPreferences.getInstance().setEnvironmentHost(hotelPreview.getEnvironmentHost());
                }
                // Marked ready even on a null result so that the listener is still reached.
                previewsReady = true;
                notifyIfReady();
                // brandingReady is still false on first load, so the notify above waits for this
                // request.
                loadBranding(Constants.defaultGroupId, 0L);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadPropertyGroup() {
        new PropertyGroupTask(null, Constants.noGroupId) {
            @Override
            protected void onPostExecute(PropertyGroup result) {
                onPropertyGroupLoaded(result);
            }

            protected void onPropertyGroupLoaded(PropertyGroup propertyGroup) {
                super.onPostExecute(propertyGroup);
                // A null result is stored too, which later makes loaded false in group mode.
                StayDataLoader.this.propertyGroup = propertyGroup;
                if (StayDataLoader.this.propertyGroup != null) {
                    AppPreferences.getInstance().setEnvironmentHost(StayDataLoader.this.propertyGroup.getEnvironmentHost());
                }
                propertyReady = true;
                notifyIfReady();
                // The unused id is passed as 0L; for example, noGroupId 42 gives
                // BrandingTask(null, 0, 42).
                loadBranding(0L, Constants.noGroupId);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadPreviewList() {
        new GroupHotelsTask(null, Constants.noGroupId) {
            @Override
            protected void onPostExecute(List<HotelPreview> result) {
                onPreviewListLoaded(result);
            }

            protected void onPreviewListLoaded(List<HotelPreview> hotelPreviews) {
                super.onPostExecute(hotelPreviews);
                previews = hotelPreviews;
                previewsReady = true;
                notifyIfReady();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadBranding(long defaultGroupId, long noGroupId) {
        new BrandingTask(null, defaultGroupId, noGroupId) {
            @Override
            protected void onPostExecute(Branding result) {
                onBrandingLoaded(result);
            }

            protected void onBrandingLoaded(Branding branding) {
                super.onPostExecute(branding);

                applyBranding(branding);

                // Posted only after the branding has been applied and saved.
                EventBus.getDefault().post(new ResetEvent());

                // When this follows refreshBranding, all flags may already be set, so the listener
                // is called again.
                brandingReady = true;
                notifyIfReady();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads the branding of the white-label property or group again (a branding update arrived).
     */
    public void refreshBranding() {
        if (Constants.noGroupId != null) {
            loadBranding(0L, Constants.noGroupId);
        } else if (Constants.defaultGroupId != null) {
            loadBranding(Constants.defaultGroupId, 0L);
        }
    }

    private void applyBranding(Branding branding) {
        new BrandingApplier().apply(branding);
        // The branding is applied before it is saved to the repository.
        dataStore.saveBranding(branding);
    }

    // Reports completion once previews, property group and branding have all finished loading.
    private void notifyIfReady() {
        if (previewsReady && propertyReady && brandingReady && listener != null) {
            // For example, in group mode with previews loaded but a null property group, loaded is
            // false, yet the listener is still called.
            this.loaded = previews != null && (Constants.noGroupId == null || propertyGroup != null);
            listener.onLoaded();
        }
    }
}
