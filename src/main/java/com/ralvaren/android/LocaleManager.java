/*
 * One process-wide manager works out the target locale from the stored language, falling back to
 * the device locale. It writes that locale into the default Locale and the application resources.
 * A lifecycle callback registered on first getInstance reapplies it to each activity created
 * afterwards. A language change is stored, applied and sent to the server, and after that the
 * current hotel is reloaded.
 */
package com.ralvaren.android;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.network.ChangeLocaleTask;
import com.ralvaren.android.network.HotelLoadTask;
import com.ralvaren.android.network.SupportedLanguagesTask;

import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import de.greenrobot.event.EventBus;

import unnamed.LoadEvent;

/**
 * Keeps the language the guest chose (or the device language when none is chosen) applied to the
 * default locale, the application resources and the resources of every activity created.
 */
public class LocaleManager {
    private static LocaleManager instance;
    /**
     * Locale from the last applyCurrentLocale call; it stays null until the first call, which
     * therefore reports no change.
     */
    private Locale appliedLocale;

    public static synchronized LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }
        return instance;
    }

    private LocaleManager() {
        // Activities created before the first getInstance call get no callback; later ones receive
        // the target locale at creation.
        RalvaRen.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                applyTo(activity.getResources(), targetLocale());
            }
        });
    }

    private static AppPreferences prefs() {
        return AppPreferences.getInstance();
    }

    private static Locale systemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }

    private static Locale toLocale(String language) {
        // Accepts underscore tags too: "pt_BR" becomes "pt-BR", that is language pt and region BR.
        return Locale.forLanguageTag(language.replace('_', '-'));
    }

    private Locale targetLocale() {
        String language = prefs().getSelectedLanguage();
        // TextUtils.isEmpty covers both null and "", each meaning no choice.
        return TextUtils.isEmpty(language) ? systemLocale() : toLocale(language);
    }

    private static void applyTo(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        // Works on a copy and calls updateConfiguration only when the locale actually differs.
        if (!locale.equals(config.locale)) {
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /**
     * Applies the chosen language; true when it differs from the one applied before.
     */
    public boolean applyCurrentLocale() {
        Locale locale = targetLocale();
        Locale.setDefault(locale);
        applyTo(RalvaRen.getInstance().getResources(), locale);
        // With de applied first this returns false; switching to fr returns true; fr again returns
        // false.
        boolean changed = appliedLocale != null && !locale.equals(appliedLocale);
        appliedLocale = locale;
        return changed;
    }

    /**
     * Back to the device language; the stored choice is already cleared with the preferences.
     */
    public void reset() {
        // The return value is dropped; the device locale wins only because the stored language was
        // cleared beforehand.
        applyCurrentLocale();
    }

    public String getCurrentLanguage() {
        String language = prefs().getSelectedLanguage();
        // Returns a stored tag unchanged, e.g. "pt_BR", but only the bare language code, e.g.
        // "en", for the device fallback.
        return TextUtils.isEmpty(language) ? systemLocale().getLanguage() : language;
    }

    public Collection<String> getSupportedLanguages() {
        Set<String> languages = prefs().getSupportedLanguages();
        return languages != null ? languages : Collections.<String>emptySet();
    }

    public void loadSupportedLanguages() {
        new SupportedLanguagesTask() {
            @Override protected void onPostExecute(Set<String> languages) {
                // A null result stores nothing and posts no LoadEvent, so the previous list stays.
                if (languages != null) {
                    prefs().setSupportedLanguages(languages);
                    EventBus.getDefault().post(new LoadEvent());
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores and applies the language, tells the server, then reloads the hotel in it.
     */
    public void setCurrentLanguage(String language) {
        // Must come before applyCurrentLocale, which reads the stored language.
        prefs().setSelectedLanguage(language);
        applyCurrentLocale();
        new ChangeLocaleTask(language) {
            @Override protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Runs once the server call completes; without a stored hotel id nothing is
                // reloaded.
                Long hotelId = prefs().getHotelId();
                if (hotelId != null) {
                    new HotelLoadTask(null, hotelId, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The language's own name for itself, capitalised, e.g. "de" gives "Deutsch".
     */
    public static String formatLanguageLabel(String language) {
        Locale locale = toLocale(language);
        String name = locale.getDisplayName(locale);
        // An empty display name falls back to the raw code; otherwise only the first character is
        // upper-cased, using the language's own case rules.
        return name.isEmpty() ? language : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
