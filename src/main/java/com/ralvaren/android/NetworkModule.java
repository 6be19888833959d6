/*
 * Builds the networking stack: a JVM-wide accept-all cookie manager, an OkHttp client with
 * timeouts, certificate pins and an interceptor that re-authenticates and resends a request after
 * a 401 or 403, a Gson with custom adapters, and a Retrofit interceptor that adds headers and
 * query parameters. The package's factories call these package-private methods. The API client
 * factory takes the client, interceptor and Gson, the rest adapter is built from that factory, and
 * the HotelApi service is built from the adapter. A static flag makes error responses pass through
 * untouched while a re-authentication is running.
 */
package com.ralvaren.android;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.network.api.AppAuthByHotelRequest;
import com.ralvaren.android.network.api.CheckinInfoInputRequest;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.squareup.okhttp.CertificatePinner;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

import unnamed.BaseEvent;
import unnamed.CustomTypeAdapters;
import de.greenrobot.event.EventBus;
import unnamed.FlagEvent;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import unnamed.IntentUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import unnamed.Log;
import unnamed.Strings;
import unnamed.SyncEvent;

public class NetworkModule {
  /**
   * Shared by every interceptor this module creates; while it is true, 401 and 403 responses are
   * returned as they are instead of starting another re-authentication.
   */
  private static boolean reauthenticating;

  /**
   * Sets the accept-all CookieManager as the JVM default; executeAndLogCookies casts
   * CookieManager.getDefault() back to CookieManager, so that cast relies on this constructor
   * having run first.
   */
  public NetworkModule() {
    CookieManager cookieManager = new CookieManager();
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    CookieHandler.setDefault(cookieManager);
  }

	ApiClientFactory createApiClient(OkHttpClient client, RequestInterceptor requestInterceptor, Gson gson) {
		return new ApiClientFactory(client, requestInterceptor, gson);
	}

  HotelApi createService(RestAdapter restAdapter) {
    return restAdapter.create(HotelApi.class);
  }

  RestAdapter buildRestAdapter(ApiClientFactory clientFactory) {
    return clientFactory.createRestAdapter(AppConfig.getEnvironmentName());
  }

  OkHttpClient createHttpClient() {
    OkHttpClient client = new OkHttpClient();
    // A connect may take up to 15 s and each read up to 20 s before the call fails with an I/O
    // error.
    client.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
    client.setReadTimeout(20000, TimeUnit.MILLISECONDS);
    // Registered as an application interceptor, so it sees each call once and can call
    // chain.proceed again to resend the request after re-authenticating.
    client.interceptors().add(createAuthInterceptor());
    // A connection to one of the listed hosts succeeds only if the server's certificate chain
    // holds a key matching that host's pin; hosts not listed are not pinned.
    client.setCertificatePinner(new CertificatePinner
      .Builder()
      .add("*.conciergeapp.example", "sha1/W/nVBONfYFn25kRFL+gu98kgngM=")
      .add("conciergeapp.example", "sha1/j4AELv22bbNS6GQSaeGeZnOAf2U=")
      .add("enterprise-stg.conciergeapp.example", "sha1/y3aYjB0lCNQGF5s0t5F0goH/XgE=")
      .add("www.conciergeplatform.example", "sha1/2jmj7l5rSw0yVb/vlWAYkK/YBwk=")
      .build()
    );
    // AppConfig.initClient gets the client after the timeouts, interceptor and pins are set.
    AppConfig.initClient(client);
    return client;
  }

	Gson createGson() {
		// Dates use a pattern with milliseconds and a numeric zone offset such as +0100.
		return new GsonBuilder()
			.registerTypeAdapterFactory(new CustomTypeAdapters())
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
			.create();
	}

  private Interceptor createAuthInterceptor() {
    return new Interceptor() {
      // Runs the request, then returns at once unless the code is 401 or 403 and no
      // re-authentication is running. A failing app_auth call resets the session. With no stored
      // hotel the call gives up. Otherwise it re-enters the hotel and, if a guest was authorized,
      // logs the guest in again by UUID or by check-in details. After a successful re-login the
      // original request is resent. Any other outcome returns the original error response.
      @Override public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        Response response = executeAndLogCookies(chain, request);
        int code = response.code();
        if (!(code == 403 || code == 401) || reauthenticating) {
          return response;
        }

        reauthenticating = true;
        // A 401 or 403 from the app_auth path itself is not retried: the session is reset, a
        // SyncEvent is posted and the launcher activity is started.
        if (response.request().uri().getPath().endsWith("app_auth")) {
          RalvaRen.getInstance().resetSession();
          EventBus.getDefault().post(new SyncEvent());
          RalvaRen.getInstance().startActivity(IntentUtils.createLauncherIntent());
          reauthenticating = false;
          return response;
        }

        AppPreferences prefs = AppPreferences.getInstance();
        Long hotelId = prefs.getHotelId();
        // Without a stored hotel id there is nothing to re-enter, so the original error response
        // goes back to the caller.
        if (hotelId == null) {
          reauthenticating = false;
          return response;
        }

        Log.info("Got HTTP code %d for request: %s", code, request);
        Log.info("Trying to reauthenticate.");
        final AliceApi api = RalvaRen.getApi();
        try {
          // Authenticate the app for the hotel first
          api.enterHotel(new AppAuthByHotelRequest(hotelId));
          // Once enterHotel returns without throwing, the hotel is marked as entered, a BaseEvent
          // is posted and the supported languages are reloaded.
          prefs.setPropertyEntered(true);
          EventBus.getDefault().post(new BaseEvent());
          LocaleManager.getInstance().loadSupportedLanguages();

          // If no guest was authorized before, entering the hotel is enough, and the original
          // request is sent again through chain.proceed.
          if (!prefs.isGuestAuthorized()) {
            reauthenticating = false;
            return executeAndLogCookies(chain, request);
          }

          // And then authenticate the guest
          String uuid = prefs.getAuthUuid();
          String lastName = prefs.getLastName();
          String room = prefs.getRoom();
          String reservationId = null;
          // reservationId stays null whenever a room is stored, so the check-in request uses the
          // reservation only when the room is empty.
          if (TextUtils.isEmpty(room)) {
            reservationId = prefs.getReservation();
          }
          // Without a stored UUID, authenticate with last name and room or reservation
          if ((!TextUtils.isEmpty(uuid)
              ? api.authWithUuid(uuid)
              : api.authGuest(new CheckinInfoInputRequest(lastName, room, reservationId))).isSuccess()) {
            // On a successful guest login a FlagEvent(true) is posted before the original request
            // is resent.
            EventBus.getDefault().post(new FlagEvent(true));
            reauthenticating = false;
            return executeAndLogCookies(chain, request);
          }

          // A rejected guest login drops the stored reservation, and the original 401 or 403
          // response is returned.
          prefs.clearReservation();
          reauthenticating = false;
        }
        catch (RetrofitError e) {
          // A Retrofit failure clears the stored UUID, so the next attempt takes the
          // last-name-and-room-or-reservation branch.
          Log.error(e, "Error while performing reauthentication.");
          prefs.clearAuthUuid();
        }
        catch (NullPointerException e2) {
          Log.error(e2, "Error while performing reauthentication.");
          // The failure is passed to the HTTP client as an I/O error.
          throw new IOException("Error while performing reauthentication.", e2);
        }
        finally {
          // Runs on every exit, including the returns inside the try, so the flag is cleared
          // whenever this method leaves.
          reauthenticating = false;
        }
        return response;
      }
    };
  }

  /**
   * Copies the name and value of each stored cookie before and after chain.proceed and logs at
   * debug level when JSESSIONID or SRVNAME was added, removed or changed. For example, a value abc
   * before and xyz after logs abc -> xyz, and a cookie that appears only afterwards logs null ->
   * its value. Cookies with the same name collapse to the last one seen.
   */
  private static Response executeAndLogCookies(Interceptor.Chain chain, Request request) throws IOException {
    CookieManager manager = (CookieManager) CookieManager.getDefault();
    CookieStore cookies = manager.getCookieStore();
    Map<String, String> before = new ArrayMap<String, String>();
    for (HttpCookie cookie : cookies.getCookies()) {
      before.put(cookie.getName(), cookie.getValue());
    }
    Response response = chain.proceed(request);

    Map<String, String> after = new ArrayMap<String, String>();
    for (HttpCookie cookie : cookies.getCookies()) {
      after.put(cookie.getName(), cookie.getValue());
    }

    String[] cookiesToLog = { "JSESSIONID", "SRVNAME" };
    for (String cookie : cookiesToLog) {
      String oldValue = before.get(cookie);
      String newValue = after.get(cookie);
      if (oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
        Log.debug("Cookie %s changed %s -> %s after request to %s", cookie, oldValue, newValue, request.urlString());
      }
    }
    return response;
  }

  /**
   * Runs for every Retrofit call: it adds the User-Agent and JSON Accept headers, ajax=true, and
   * lang, which is taken from LocaleManager's current language, with the device locale's language
   * passed to Strings.orDefault as the fallback.
   */
  RequestInterceptor createRequestInterceptor() {
    return new RequestInterceptor() {
      @Override
      public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", "ConciergeAndroid/20.2.000 329");
        request.addHeader("Accept", "application/json");
        request.addQueryParam("ajax", "true");
        request.addQueryParam("lang", Strings.orDefault(LocaleManager.getInstance().getCurrentLanguage(), Locale.getDefault().getLanguage()));
      }
    };
  }
}
