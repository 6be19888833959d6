/*
 * Stores the app's settings and guest session in an EncryptedPreferences instance, with one typed
 * getter and setter per key built on private put and get helpers. On construction it copies every
 * entry of the older plain preferences file into the encrypted store, then clears the old file.
 * Missing values read as 0, false or null depending on type, and getHotelId turns its -1 default
 * into null. Guest state is written in groups by saveReservation, saveAuthorization,
 * authorizeGuest and clearReservation, and WsConfig is kept as Gson JSON.
 */
package com.ralvaren.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.network.api.WsConfig;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.EncryptedPreferences;
import com.google.gson.Gson;
import unnamed.Strings;

public final class AppPreferences {

    /**
     * Set from the app component on the first call and reused afterwards; the constructor is
     * public so the component can build the object.
     */
    private static AppPreferences instance;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = RalvaRen.getInstance().getAppComponent().getAppPreferences();
        }
        return instance;
    }

    // Preference keys
    private static final String PREF_LAST_NOTIFICATION_ID = "LAST_NOTIFICATION_ID";
    /**
     * Migration copies keys unchanged, so each name must match the legacy file's key for its value
     * to carry over; renaming a key leaves the stored value under the old name unread.
     */
    private static final String PREF_RESERVATION_ID = "RESERVATION_ID";
    private static final String PREF_HOTEL_NAME = "HOTEL_NAME";
    private static final String PREF_GCM = "GCM_ID";
    private static final String PREF_LAST_TIME_USING_ALARM = "LAST_TIME_USING_ALARM";
    private static final String PREF_DEFAULT_ROOM = "DEFAULT_ROOM";
    private static final String PREF_ALARM_TIME1 = "ALARM_TIME1";
    private static final String PREF_ALARM_TIME2 = "ALARM_TIME2";
    private static final String PREF_ALARM_TIME3 = "ALARM_TIME3";
    private static final String PREF_ALARM_MELODY = "ALARM_MELODY";
    private static final String PREF_IS_LOCK_HOTEL = "IS_LOCK_HOTEL";
    private static final String PREF_IS_LOCK_ROOM = "IS_LOCK_ROOM";
    private static final String PREF_IS_LOCK_APP = "IS_LOCK_APP";
    private static final String PREF_LAST_NAME = "LAST_NAME";
    private static final String PREF_ROOM = "ROOM";
    private static final String PREF_RESERVATION = "RESERVATION";
    private static final String PREF_GUEST_AUTHORIZED = "GUEST_AUTHORIZED";
    private static final String PREF_PROPERTY_ENTERED = "PROPERTY_ENTERED";
    private static final String PREF_HOTEL_ID = "HOTEL_ID";
    private static final String PREF_HOTEL_BASE_URL = "HOTEL_BASE_URL";
    private static final String PREF_AUTH_UUID = "AUTH_UUID";
    private static final String PREF_WS_CONFIG = "WS_CONFIG_KEY";
    private static final String PREF_ENABLE_MESSAGING = "ENABLE_MESSAGING";
    private static final String PREF_SELECTED_LANGUAGE = "SELECTED_LANGUAGE";
    private static final String PREF_SUPPORTED_LANGUAGES = "SUPPORTED_LANGUAGES";

    // Migration from
    private static final String OLD_PREFERENCES_NAME = "ALICE_PREFERENCES";

    // Migration to
    private static final String NEW_PREFERENCES_NAME = "ALICE_NEW_PREFERENCES.xml";

    private final Context context;
    /**
     * Used only to turn WsConfig to and from JSON.
     */
    private final Gson serializer;
    /**
     * Backs every accessor; the legacy plain file is touched only during migration.
     */
    private final SharedPreferences preferences;

    public AppPreferences(Context context, Gson serializer) {
        this.context = context;
        this.serializer = serializer;

        String aliasKey = FirebaseInstanceId.getInstance().getId();
        this.preferences = new EncryptedPreferences(context, aliasKey, "ENCRYPTION_PASSWORD_PLACEHOLDER", NEW_PREFERENCES_NAME);

        // Must run after the encrypted store is assigned, because it writes into it. It runs on
        // every construction, and once the old file has been cleared there is nothing left to
        // copy.
        migrateLegacyPreferences();
    }

    /**
     * Copies each legacy entry by its runtime type and skips any type not listed below. An old
     * value overwrites any entry the encrypted store already holds under the same key. The old
     * file is cleared only after the new entries are applied.
     */
    private void migrateLegacyPreferences() {
        Editor newEditor = preferences.edit();

        // Read all entries from old preferences and write them into encrypted shared preferences
        SharedPreferences oldPreferences = context.getSharedPreferences(OLD_PREFERENCES_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : oldPreferences.getAll().entrySet()) {

            String key = entry.getKey();
            Object value = entry.getValue();

            // As old preferences store only primitive types, we can use simple cast
            if (value instanceof String) {
                newEditor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                newEditor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                newEditor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                newEditor.putLong(key, (Long) value);
            } else if (value instanceof Set) {
                Set<?> oldSet = (Set<?>) value;
                // Only String members are kept, because putStringSet takes a Set<String>; any
                // other member is dropped.
                Set<String> newSet = new HashSet<>(oldSet.size());

                for (Object v : oldSet) {
                    if (v instanceof String) {
                        newSet.add((String) v);
                    }
                }

                newEditor.putStringSet(key, newSet);
            }
        }
        newEditor.apply();

        // Clear old preferences file
        oldPreferences.edit().clear().apply();
    }

    public void setLastNotificationId(long id) {
        putLong(PREF_LAST_NOTIFICATION_ID, id);
    }

    /**
     * Reads 0 when no reservation has been stored.
     */
    public long getReservationId() {
        return getLong(PREF_RESERVATION_ID);
    }

    public void setReservationId(long reservationId) {
        putLong(PREF_RESERVATION_ID, reservationId);
    }

    public String getHotelName() {
        return getString(PREF_HOTEL_NAME);
    }

    public void setHotelName(String hotelName) {
        putString(PREF_HOTEL_NAME, hotelName);
    }

    public String getGcmId() {
        // Reads null until setGcmId stores a value; clearReservation later sets it to an empty
        // string, not null.
        return getString(PREF_GCM);
    }

    public void setGcmId(String GCMId) {
        putString(PREF_GCM, GCMId);
    }

    public String getLastTimeUsingAlarm() {
        return getString(PREF_LAST_TIME_USING_ALARM);
    }

    public void setLastTimeUsingAlarm(String time) {
        putString(PREF_LAST_TIME_USING_ALARM, time);
    }

    public void setDefaultRoom(String room) {
        putString(PREF_DEFAULT_ROOM, room);
    }

    public String getDefaultRoom() {
        return getString(PREF_DEFAULT_ROOM);
    }

    public void setAlarmTime1(long alarmTime) {
        putLong(PREF_ALARM_TIME1, alarmTime);
    }

    /**
     * Each alarm time reads 0 when unset, which AlarmReceiver treats as no alarm.
     */
    public long getAlarmTime1() {
        return getLong(PREF_ALARM_TIME1);
    }

    public void setAlarmTime2(long alarmTime) {
        putLong(PREF_ALARM_TIME2, alarmTime);
    }

    public long getAlarmTime2() {
        return getLong(PREF_ALARM_TIME2);
    }

    public void setAlarmTime3(long alarmTime) {
        putLong(PREF_ALARM_TIME3, alarmTime);
    }

    public long getAlarmTime3() {
        return getLong(PREF_ALARM_TIME3);
    }

    public void setAlarmMelody(int melody) {
        putInt(PREF_ALARM_MELODY, melody);
    }

    /**
     * Reads 0 when no melody has been chosen.
     */
    public int getAlarmMelody() {
        return getInt(PREF_ALARM_MELODY);
    }

    public void setLockHotel(boolean lock) {
        putBoolean(PREF_IS_LOCK_HOTEL, lock);
    }

    public boolean isLockHotel() {
        return getBoolean(PREF_IS_LOCK_HOTEL);
    }

    public void setLockRoom(boolean lock) {
        putBoolean(PREF_IS_LOCK_ROOM, lock);
    }

    public boolean isLockRoom() {
        return getBoolean(PREF_IS_LOCK_ROOM);
    }

    public void setLockApp(boolean lock) {
        putBoolean(PREF_IS_LOCK_APP, lock);
    }

    public boolean isLockApp() {
        return getBoolean(PREF_IS_LOCK_APP);
    }

    public void setLastName(String lastName) {
        putString(PREF_LAST_NAME, lastName);
    }

    public String getLastName() {
        return getString(PREF_LAST_NAME);
    }

    public void setRoom(String room) {
        putString(PREF_ROOM, room);
    }

    public void setReservation(String reservation) {
        putString(PREF_RESERVATION, reservation);
    }

    public String getRoom() {
        return getString(PREF_ROOM);
    }

    /**
     * Holds the reservation number as text, apart from the numeric id kept under RESERVATION_ID.
     */
    public String getReservation() {
        return getString(PREF_RESERVATION);
    }

    public void setGuestAuthorized(boolean guestAuthorized) {
        putBoolean(PREF_GUEST_AUTHORIZED, guestAuthorized);
    }

    /**
     * Reads false until authorizeGuest or saveAuthorization sets it, and again after
     * clearReservation.
     */
    public boolean isGuestAuthorized() {
        return getBoolean(PREF_GUEST_AUTHORIZED);
    }

    public boolean isPropertyEntered() {
        return getBoolean(PREF_PROPERTY_ENTERED);
    }

    public void setPropertyEntered(boolean isPropertyEntered) {
        putBoolean(PREF_PROPERTY_ENTERED, isPropertyEntered);
    }

    public void clearPreferences() {
        // Wipes every key in the encrypted store, including hotel, alarm and language settings,
        // not just the guest session.
        preferences.edit().clear().apply();
    }

    public void reset() {
        // Has the same effect as clearPreferences.
        clearPreferences();
    }

    public void setHotelId(long id) {
        putLong(PREF_HOTEL_ID, id);
    }

    public Long getHotelId() {
        // -1 is the default, so an unset id reads as null rather than 0; a stored -1 also reads as
        // null.
        long id = getLongOr(PREF_HOTEL_ID, -1);
        return id == -1 ? null : id;
    }

    /**
     * Also written by setEnvironmentHost.
     */
    public String getHotelBaseUrl() {
        return getString(PREF_HOTEL_BASE_URL);
    }

    public void setHotelBaseUrl(String url) {
        putString(PREF_HOTEL_BASE_URL, url);
    }

    /**
     * The host of a chosen property or group becomes the base URL of the hotel API.
     */
    public void setEnvironmentHost(String host) {
        setHotelBaseUrl(host);
    }

    public String getAuthUuid() {
        return getString(PREF_AUTH_UUID);
    }

    /**
     * Private, so the uuid changes only through saveReservation, authorizeGuest, saveAuthorization
     * and the clear methods.
     */
    private void setAuthUuid(String uuid) {
        putString(PREF_AUTH_UUID, uuid);
    }

    public WsConfig getWsConfig() {
        String json = Strings.orDefault(getString(PREF_WS_CONFIG), null);
        // Parses the stored JSON with the injected Gson, reversing setWsConfig.
        return serializer.fromJson(json, WsConfig.class);
    }

    public void setWsConfig(WsConfig wsConfig) {
        // A null config is stored as a null string instead of being serialised.
        String json = (wsConfig == null) ? null : serializer.toJson(wsConfig);
        putString(PREF_WS_CONFIG, json);
    }

    public void setMessagingEnabled(boolean enable) {
        putBoolean(PREF_ENABLE_MESSAGING, enable);
    }

    public boolean isMessagingEnabled() {
        return getBoolean(PREF_ENABLE_MESSAGING);
    }

    public void setSelectedLanguage(String language) {
        putString(PREF_SELECTED_LANGUAGE, language);
    }

    public String getSelectedLanguage() {
        return getString(PREF_SELECTED_LANGUAGE);
    }

    public void setSupportedLanguages(Set<String> supportedLanguages) {
        putStringSet(PREF_SUPPORTED_LANGUAGES, supportedLanguages);
    }

    public Set<String> getSupportedLanguages() {
        // Reads null when the set was never stored.
        return getStringSet(PREF_SUPPORTED_LANGUAGES);
    }

    /**
     * Copies the id, last name, reservation number, room and uuid from the reservation, each as
     * its own write; the guest-authorized flag is left unchanged.
     */
    public void saveReservation(Reservation reservation) {
        setReservationId(reservation.getId());
        setLastName(reservation.getLastName());
        setReservation(reservation.getReservationNumber());
        setRoom(reservation.getRoomNumber());
        setAuthUuid(reservation.getUuid());
    }

    public void clearAuthUuid() {
        setAuthUuid(null);
    }

    public void clearReservation() {
        // Ends the guest session. The flag becomes false, the text fields and the GCM id become
        // empty strings, and the uuid becomes null. The reservation id, hotel data and settings
        // stay as they were.
        setGuestAuthorized(false);
        setLastName("");
        setRoom("");
        setReservation("");
        setAuthUuid(null);
        setGcmId("");
    }

    public void authorizeGuest(String authUuid) {
        // Sets only the flag and the uuid; name, room and reservation keep their stored values.
        setGuestAuthorized(true);
        setAuthUuid(authUuid);
    }

    public void saveAuthorization(String lastName, String room, String reservation, String authUuid) {
        // Stores the login details and marks the guest authorized; the reservation id is not
        // touched.
        setGuestAuthorized(true);
        setLastName(lastName);
        setRoom(room);
        setReservation(reservation);
        setAuthUuid(authUuid);
    }

    // Internal methods

    private void putLong(String key, long val) {
        // Every put opens its own editor and applies it, so a method that calls several setters
        // makes separate writes, not one combined edit.
        Editor editor = preferences.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    private long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    private long getLongOr(String key, long defael) {
        // Lets the caller choose the missing-value default; getHotelId passes -1.
        return preferences.getLong(key, defael);
    }

    private void putInt(String key, int val) {
        Editor editor = preferences.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    private int getInt(String key) {
        return getIntOr(key, 0);
    }

    private int getIntOr(String key, int defael) {
        return preferences.getInt(key, defael);
    }

    private void putString(String key, String val) {
        Editor editor = preferences.edit();
        editor.putString(key, val);
        editor.apply();
    }

    private String getString(String key) {
        // Missing strings read as null, not as an empty string.
        return preferences.getString(key, null);
    }

    private void putStringSet(String key, Set<String> val) {
        Editor editor = preferences.edit();
        editor.putStringSet(key, val);
        editor.apply();
    }

    private Set<String> getStringSet(String key) {
        return preferences.getStringSet(key, null);
    }

    private void putBoolean(String key, Boolean val) {
        Editor editor = preferences.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    private boolean getBoolean(String key) {
        // Missing flags read as false.
        return preferences.getBoolean(key, false);
    }

}
