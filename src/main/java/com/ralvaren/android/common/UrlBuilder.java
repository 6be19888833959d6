/*
 * Builds URLs for the websocket status channel, file attachments and an embedded weather forecast.
 */
package com.ralvaren.android.common;

import android.net.Uri;

import com.ralvaren.android.AppConfig;
import com.ralvaren.android.network.api.WsConfig;

import unnamed.ObjectUtils;

public final class UrlBuilder {
    /**
     * Base URL is the config's, else the stored hotel base URL, else empty. The
     * query holds the fixed Atmosphere handshake parameters for a websocket transport, plus the
     * config key.
     */
    public static Uri buildWebSocketUri(WsConfig config) {
        AppPreferences store = AppPreferences.getInstance();

        // appendEncodedPath adds the path as written, while appendQueryParameter percent-encodes
        // each value.
        return Uri.parse(ObjectUtils.defaultIfNull(config.getBaseUrl(), ObjectUtils.defaultIfNull(store.getHotelBaseUrl(), ""))).buildUpon()
                .appendEncodedPath("atmosphere/chat/status")
                .appendQueryParameter("X-Atmosphere-tracking-id", "0")
                .appendQueryParameter("X-Atmosphere-Framework", "1.1.0.beta2")
                .appendQueryParameter("X-Atmosphere-Transport", "websocket")
                .appendQueryParameter("X-Cache-Date", "0")
                .appendQueryParameter("Content-Type", "application/json")
                .appendQueryParameter("key", config.getKey())
                .build();
    }

    public static String buildAttachmentUrl(long fileId) {
        final int maxWidth = 800;
        final int maxHeight = 600;
        // Uses the environment name as the base URL and asks for the file scaled to fit 800 by
        // 600.
        return Uri.parse(AppConfig.getEnvironmentName()).buildUpon()
                .appendEncodedPath("attachment/showFile")
                .appendQueryParameter("id", String.valueOf(fileId))
                .appendQueryParameter("w", String.valueOf(maxWidth))
                .appendQueryParameter("h", String.valueOf(maxHeight))
                .toString();
    }

    public static String buildForecastUrl(float latitude, float longitude) {
        // Every parameter is inside the fragment after "#", so none of it reaches the server as a
        // query. Nothing is encoded: latitude 1.5 and longitude -2.25 give
        // "#lat=1.5&lon=-2.25&color=#666…".
        return "http://forecast.io/embed/#" +
                "lat=" + latitude +
                "&lon=" + longitude +
                "&color=#666" +
                "&hide-header=true" +
                "&text-color=#666";
    }
}
