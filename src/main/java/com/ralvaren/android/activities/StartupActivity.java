/*
 * Decides where the app goes at launch. It waits until the server status check marks data ready
 * and, when a Branch session exists, until its deep-link parameters arrive. It then routes to a
 * hotel named by those parameters or by an http link's last path segment, to the saved hotel, to
 * one or several properties, or to a search screen. Routing runs only while resumed, so onResume
 * retries it. Deep-link guest auth, sign-in results and FlagEvent handling end in launchHotel.
 * Location is requested only after the search screen sets startupReady, and the first fix per
 * start feeds a nearby-hotel snackbar and the search.
 */
package com.ralvaren.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.AppConfig;
import com.ralvaren.android.StayDataLoader;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.customViews.AliceTextView;
import com.ralvaren.android.fragments.PropertySearchFragment;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.models.PropertyGroup;
import com.ralvaren.android.network.AuthByAccessTokenTask;
import com.ralvaren.android.network.AuthGuestTask;
import com.ralvaren.android.network.BaseNetworkTask;
import com.ralvaren.android.network.HotelLoadTask;
import com.ralvaren.android.network.HotelSearchTask;
import com.ralvaren.android.network.NearbyHotelTask;
import com.ralvaren.android.network.UpdateServerStatusTask;
import com.ralvaren.android.network.api.GuestAuthResponse;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.ui.properties.PropertiesListActivity;
import com.ralvaren.android.whitelabel.hope.production.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.ConnectionErrorDialog;
import de.greenrobot.event.EventBus;
import unnamed.FlagEvent;
import unnamed.HotelRepository;
import unnamed.IntentUtils;
import unnamed.LocationSnackbarHelper;
import unnamed.PendingJsonHolder;
import unnamed.PendingPermissionRequest;

public class StartupActivity extends com.ralvaren.android.activities.BaseActivity implements HotelLoadTask.HotelLoadListener {

  /**
   * Deep-link parameters from Branch; proceedWithStartup consumes them and sets the field back to
   * null, so each delivery is routed once.
   */
  private JSONObject branchParams = null;
  /**
   * Set only by showPropertySearch; until then connectGoogleApiIfNeeded never connects the
   * location client.
   */
  private boolean startupReady;
  private PropertySearchFragment searchFragment;
  /**
   * Set by the server status check; routing waits for it.
   */
  private boolean dataReady;

  @BindView(R.id.fragment_container) ViewGroup container;
  @BindView(R.id.startupLabel) AliceTextView startupLabel;
  private String searchTerm;
  private Branch branchSession;
  private GoogleApiClient googleApiClient;
  /**
   * True while a location is still wanted after connecting; the location listener clears it after
   * the first fix, which makes handleLocationReady stop updates.
   */
  private boolean useLocationOnConnect;
  /**
   * First location found since the last onStart; onStart resets it.
   */
  private Location lastLocation;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GuestAnalytics.AppEvents.open();
    setContentView(R.layout.activity_startup);

    AppConfig.initView(findViewById(R.id.dev_settings), this);

    // The status check and the location client are both started here, but connect happens only
    // once connectGoogleApiIfNeeded finds startupReady set.
    checkSession();
    buildGoogleApiClient();
  }

  private void buildGoogleApiClient() {
    googleApiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
          @Override public void onConnected(@Nullable Bundle bundle) {
            AppLog.tag("GoogleApiClient").debug("Connected");
            // With no fix yet since this start, the connection leads to a permission request;
            // otherwise handleLocationReady stops updates.
            if (lastLocation == null) {
              useLocationOnConnect = true;
            }
            handleLocationReady();
          }

          @Override public void onConnectionSuspended(int i) {
            AppLog.tag("GoogleApiClient").debug("Suspended");
          }
        })
        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
          @Override
          public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            AppLog.tag("GoogleApiClient").debug("Failed");
          }
        })
        .addApi(LocationServices.API)
        .build();
  }

  private void handleLocationReady() {
    if(googleApiClient == null || !googleApiClient.isConnected())
      return;

    // While a fix is still wanted, permission is requested through LocationPermissionHelper;
    // otherwise any running updates are removed.
    if(useLocationOnConnect) {
      LocationPermissionHelper.requestLocationAccess(this);
    } else {
      stopLocationUpdates();
    }
  }

  /**
   * Requests fused location updates from the connected client; with both intervals at
   * Integer.MAX_VALUE milliseconds, about 24.8 days, in practice only the first fix arrives, and
   * the listener removes updates after it.
   */
  void applyNavBarColor() {
    if(googleApiClient == null || !googleApiClient.isConnected())
      return;

    LocationRequest request = new LocationRequest();
    request.setInterval(Integer.MAX_VALUE);
    request.setFastestInterval(Integer.MAX_VALUE);
    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, request, locationListener);
  }

  private void stopLocationUpdates() {
    LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient,
        locationListener);
  }

  /**
   * Dialog for the permission rationale: Allow proceeds with the pending request, Deny cancels it.
   */
  void showLocationRationale(final PendingPermissionRequest rationale) {
    new AlertDialog.Builder(this)
        .setTitle(R.string.location_permissions_rationale_title)
        .setMessage(R.string.location_permissions_rationale_message)
        .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            rationale.proceed();
          }
        })
        .setNegativeButton(R.string.deny, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            rationale.cancel();
          }
        })
        .show();
  }

  /**
   * Snackbar anchored to the container, whose action opens the app's settings screen and shows a
   * short hint toast.
   */
  void showLocationDeniedSnackbar() {
    Snackbar.make(container,
                            R.string.location_permissions_denied_notice,
                            Snackbar.LENGTH_LONG)
            .setAction(R.string.location_permissions_settings_btn, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                startActivity(IntentUtils.createAppSettingsIntent());
                Toast.makeText(v.getContext(), R.string.location_permissions_settings_hint, Toast.LENGTH_SHORT).show();
              }
            })
            .show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the grant result to LocationPermissionHelper with this activity.
    LocationPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
  }

  /**
   * Only the first location per start is used: it starts a nearby-hotel lookup, logs analytics and
   * passes the position to the search fragment.
   */
  private void onLocationFound(final Location location) {
    if (lastLocation != null) {
      // A location has already been found since the last start.
      return;
    }

    lastLocation = location;

    new NearbyHotelTask(this, location) {
      @Override protected void onPostExecute(HotelPreview hotelPreview) {
        showPreview(hotelPreview);
      }

      protected void showPreview(HotelPreview preview) {
        // The container may already be null when the lookup finishes, and a null preview means
        // nothing to show.
        if (preview != null && container != null) {
          LocationSnackbarHelper.showLocationSnackbar(container, preview, location);
        }
      }
    }.execute();

    GuestAnalytics.MainScreenEvents.findMe(location);
    updateSearchLocation();
  }

  private void updateSearchLocation() {
    if(lastLocation != null && searchFragment != null) {
      searchFragment.setLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // Resetting here lets each new start use a fresh first fix.
    lastLocation = null;
    EventBus.getDefault().register(this);
    connectGoogleApiIfNeeded();
  }

  private void connectGoogleApiIfNeeded() {
    // Connects only when Play Services is usable and the search screen has set startupReady, and
    // never while already connecting or connected.
    if (checkPlayServices() && startupReady) {
      if(googleApiClient != null && !googleApiClient.isConnecting() && !googleApiClient.isConnected())
        googleApiClient.connect();
    }

    // Runs whatever the location checks decided.
    initBranch();
  }

  /**
   * Returns true when Play Services needs no resolution; otherwise it shows the error dialog with
   * request code 1, and cancelling that dialog finishes the activity. On success it also reads a
   * search term from an http or https launch link.
   */
  private boolean checkPlayServices() {

    GoogleApiAvailability api = GoogleApiAvailability.getInstance();
    int availabilityCode = api.isGooglePlayServicesAvailable(getApplicationContext());
    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
      @Override public void onCancel(DialogInterface dialog) {
        finish();
      }
    };
    Dialog errorDialog = api.getErrorDialog(this, availabilityCode, 1, cancelListener);

    if (errorDialog != null) {
      errorDialog.show();
    } else {
      Uri data = getIntent().getData();

      if (data != null && data.getScheme().contains("http")) {
        List<String> pathSegments = data.getPathSegments();
        if (pathSegments != null && !pathSegments.isEmpty()) {
          // Last path segment with underscores turned into spaces: a link ending in Grand_Plaza
          // gives the search term "Grand Plaza".
          searchTerm = pathSegments.get(pathSegments.size() - 1).replace("_", " ");
        }
      }
    }

    return errorDialog == null;
  }

  /**
   * Starts a Branch session only when none is open; onStop clears branchSession, so each start
   * opens a new one and routing waits for its parameters again.
   */
  private void initBranch() {
    // registering for deep-links
    if (branchSession == null) {
      branchSession = Branch.getInstance();
      // Null when the build has no Branch key (RalvaRen registers Branch only with one).
      if (branchSession != null) branchSession.initSession(new Branch.BranchReferralInitListener() {
        @Override public void onInitFinished(JSONObject json, BranchError error) {
          onBranchParams(json);
        }
      }, getIntent().getData(), this);
    }
  }

  private void checkSession() {
    new UpdateServerStatusTask(this) {
      @Override protected void onPostExecute(Boolean ignored) {
        this.onStatusChecked(ignored);
      }

      // A null result marks data ready without connecting; any non-null result tries to connect,
      // and only true also marks data ready, so false leaves routing waiting.
      @Override protected void onStatusChecked(@Nullable Boolean ignored) {
        super.onStatusChecked(ignored);
        if (ignored == null) {
          setDataReady(true);
        } else {
          connectGoogleApiIfNeeded();

          if (ignored) {
            setDataReady(true);
          }
        }
      }
    }.execute();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 is the Play Services error dialog; after it, Play Services is checked again.
    if (requestCode == 1) {
      if (!checkPlayServices()) {
        Toast.makeText(this, R.string.failed_to_install_play_services, Toast.LENGTH_LONG).show();
      }
    } else if(requestCode == 11) {
      // Request code 11: on success the saved hotel is launched, or the last hotel is loaded; any
      // other result resets preferences and finishes.
      if(resultCode == RESULT_OK) {
        HotelBase savedHotel = resolveSavedHotel();
        if(savedHotel != null) {
          launchHotel(savedHotel);
        } else {
          loadLastHotel();
        }
      } else {
        AppPreferences.getInstance().reset();
        finish();
      }
    }
  }

  private void setDataReady(boolean dataReady) {
    // Only a change triggers routing, so repeated true results route once.
    if (this.dataReady == dataReady) return;
    this.dataReady = dataReady;
    proceedWithStartup();
  }

  public void onBranchParams(JSONObject json) {
    branchParams = json;
    AppLog.debug("Branch params: " + json.names());
    proceedWithStartup();
  }

  private void proceedWithStartup() {
    // Called again from onResume, so results that arrive while paused are handled there.
    if (!isActivityResumed()) return;
    // Waits for data and, when a Branch session exists, for its parameters. Without a session,
    // every resume after data is ready repeats the routing.
    if (!dataReady || (branchSession != null && branchParams == null)) return;

    String branchHotelId = null, branchHotelName = null;
    Hotel savedHotel = RalvaRen.getInstance().getHotel();

    // parsing branch params if any
    if (branchParams != null) {
      try {
        // Missing keys leave the values null; a malformed value is logged and routing goes on with
        // whatever was read. The whole JSON is kept pending for tryGuestAuth.
        branchHotelId = branchParams.has("hotel_id") ? branchParams.getString("hotel_id") : null;
        branchHotelName = branchParams.has("hotel_name") ? branchParams.getString("hotel_name") : null;
        PendingJsonHolder.getInstance().setPendingJson(branchParams);
      } catch (JSONException je) {
        AppLog.error(je, "Bad branch.io JSON");
      }
      branchParams = null;
    } else {
      PendingJsonHolder.getInstance().setPendingJson(null);
    }


    // A Branch link needs both an id and a non-empty name; with only an id, routing falls through
    // to the search term. A saved hotel with a different id is cleared before the search.
    if (branchHotelId != null && !TextUtils.isEmpty(branchHotelName)) {
      if (savedHotel != null && !branchHotelId.equals(String.valueOf(savedHotel.getId()))) {
        RalvaRen.getInstance().clearHotel();
      }
      loadHotelPreview(branchHotelName);
    } else if (!TextUtils.isEmpty(searchTerm)) {
      if (savedHotel != null && !searchTerm.equalsIgnoreCase(String.valueOf(savedHotel.getName()))) {
        RalvaRen.getInstance().clearHotel();
      }
      loadHotelPreview(searchTerm);
    } else {
      // With pending stay ids, routing waits for the loader; if the loader is still not loaded,
      // one refresh is tried before the error dialog.
      if(StayDataLoader.hasPendingIds()) {
        final StayDataLoader loader = StayDataLoader.getInstance();
        loader.setListener(new StayDataLoader.LoadCallback() {
          @Override
          public void onLoaded() {
            if(!loader.isLoaded()) {
              loader.refresh();

              if(!loader.isLoaded()){
                ConnectionErrorDialog.newInstance(R.string.fail_to_your_load_hotel)
                    .show(StartupActivity.this);
              }
            } else {
              routeToNextScreen();
            }
          }
        });
      } else {
        routeToNextScreen();
      }
    }
  }

  /**
   * Searches by name or term on the thread pool and opens whatever HotelSearchTask reports as
   * found.
   */
  public void loadHotelPreview(String searchTerm) {
    new HotelSearchTask(this, searchTerm) {
      @Override public void onHotelFound(HotelPreview previews) {
        openHotel(previews);
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Order of choice: the saved hotel profile, the only preview, the preview whose id equals the
   * last stored id, then the last hotel when there is no preview list. For example, previews with
   * ids 5 and 9 and a stored id of 9 return the preview with id 9.
   */
  private HotelBase resolveSavedHotel() {
    StayDataLoader loader = StayDataLoader.getInstance();
    List<HotelPreview> hotels = loader.getPreviews();
    Long lastHotelId = AppPreferences.getInstance().getHotelId();
    Hotel savedHotelProfile = RalvaRen.getInstance().getHotel();

    if(savedHotelProfile != null) {
      return savedHotelProfile;
    } else if (hotels != null && (hotels.size() == 1 || lastHotelId != null)) {
      if (hotels.size() == 1) {
        return hotels.get(0);
      } else {
        for (HotelBase hotel : hotels) {
          if (hotel.getId() == lastHotelId) {
            return hotel;
          }
        }
      }
    } else if (lastHotelId != null) {
      return RalvaRen.getInstance().getLastHotel();
    }

    // Also reached when several previews exist and none matches lastHotelId; the FlagEvent handler
    // then loads the hotel by its last id.
    return null;
  }

  /**
   * A saved hotel opens the main screen when it needs no guest auth or the guest is authorized.
   * Otherwise the choice follows the previews: none gives search, one opens it, and several give
   * the properties list, after applying the group's host.
   */
  void routeToNextScreen() {
    Hotel savedHotelProfile = RalvaRen.getInstance().getHotel();
    // We have hotel && user
    if (savedHotelProfile != null
                && (!savedHotelProfile.isGuestAuthRequired() || AppPreferences.getInstance().isGuestAuthorized())) {
      // App is ready, show main activity
      MainActivity.startFresh(this);
    } else {
      StayDataLoader loader = StayDataLoader.getInstance();
      List<HotelPreview> hotels = loader.getPreviews();
      if(hotels == null) {
        showPropertySearch();
      } else if (hotels.size() == 1) {
        openHotel(hotels.get(0));
      } else{
        // Open property list since we have hotels, but no saved hotel
        AppPreferences preferences = AppPreferences.getInstance();
        PropertyGroup propertyGroup = loader.getPropertyGroup();
        if(propertyGroup != null) {
          preferences.setEnvironmentHost(propertyGroup.getEnvironmentHost());
        }
        PropertiesListActivity.start(this);
      }
    }
  }

  /**
   * Deep-link credentials take precedence; if an auth task started, that flow takes over and
   * nothing else happens here.
   */
  public void openHotel(HotelBase selectedHotel) {
    if(tryGuestAuth(selectedHotel)) {
      return;
    }

    // A hotel needing guest auth is kept pending and goes to sign-in with its id and host saved;
    // other hotels launch directly.
    if (selectedHotel.isGuestAuthRequired()) {
      RalvaRen.getInstance().setPendingHotel(selectedHotel);
      signIn(selectedHotel);
    } else {
      launchHotel(selectedHotel);
    }
  }

  private void signIn(HotelBase hotel) {
    AppPreferences preferences = AppPreferences.getInstance();
    preferences.setHotelId(hotel.getId());
    preferences.setEnvironmentHost(hotel.getEnvironmentHost());
    SignInActivity.startWithHotel(this, hotel);
  }

  /**
   * Delivered on the main thread by EventBus while registered between onStart and onStop. An
   * enabled flag launches the resolved hotel, a disabled one sends it to sign-in, and with none
   * resolved the last hotel is loaded.
   */
  public void onEventMainThread(FlagEvent flagEvent) {
    HotelBase savedHotel = resolveSavedHotel();
    if(savedHotel == null) {
      loadLastHotel();
    } else if(flagEvent.enabled) {
      launchHotel(savedHotel);
    } else {
      signIn(savedHotel);
    }
  }

  /** Loads the last stored hotel, if any; onLoaded then launches it. */
  private void loadLastHotel() {
    Long lastHotelId = AppPreferences.getInstance().getHotelId();
    if(lastHotelId != null) {
      new HotelLoadTask(this, false, lastHotelId, this)
              .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
  }

  /**
   * A null result is ignored, so a failed load leaves the screen as it is.
   */
  @Override
  public void onLoaded(Hotel hotel) {
    if(hotel != null) {
      launchHotel(hotel);
    }
  }

  private boolean tryGuestAuth(HotelBase hotel){
    BaseNetworkTask<Void,Void, GuestAuthResponse> authTask = null;
    // An access token is preferred; otherwise a last name with a room or a reservation number is
    // needed. With neither, no task is made and false is returned.
    JSONObject pendingJson = PendingJsonHolder.getInstance().takePendingJson();

    if(pendingJson != null){
      String accessToken = null;
      String lastName = null;
      String hotelRoom = null;
      String reservationNumber = null;

      try {
        accessToken = pendingJson.has("access_token") ? pendingJson.getString("access_token") : null;
        lastName = pendingJson.has("last_name") ? pendingJson.getString("last_name") : null;
        hotelRoom = pendingJson.has("hotel_room") ? pendingJson.getString("hotel_room") : null;
        reservationNumber = pendingJson.has("reservation_number") ? pendingJson.getString("reservation_number") : null;
      } catch (JSONException je) {
        AppLog.error(je, "Bad branch.io JSON");
      }

      if(!TextUtils.isEmpty(accessToken))
        authTask = new AuthByAccessTokenTask(this, accessToken);
      else if (!TextUtils.isEmpty(lastName) && (!TextUtils.isEmpty(hotelRoom) || !TextUtils.isEmpty(reservationNumber)))
        authTask = new AuthGuestTask(this, lastName, hotelRoom, reservationNumber);
    }


    if(authTask == null)
      return false;

    // The hotel id and host are saved before authenticating so the auth request reaches the right
    // environment; a hotel that needs sign-in is kept pending for the FlagEvent handler.
    AppPreferences preferences = AppPreferences.getInstance();
    preferences.setHotelId(hotel.getId());
    preferences.setEnvironmentHost(hotel.getEnvironmentHost());
    if (hotel.isGuestAuthRequired()) {
      RalvaRen.getInstance().setPendingHotel(hotel);
    }


    authTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    return true;
  }

  /**
   * Clears any pending hotel and stores the id, and the host when it is non-null. Without a cached
   * profile, LoadingActivity fetches the hotel before the main screen opens.
   */
  private void launchHotel(HotelBase hotel) {
    Hotel hotelProfile = HotelRepository.getInstance().getHotel(hotel.getId());
    RalvaRen.getInstance().setPendingHotel(null);
    AppPreferences.getInstance()
            .setHotelId(hotel.getId());

    if(hotel.getEnvironmentHost() != null)
    AppPreferences.getInstance()
            .setEnvironmentHost(hotel.getEnvironmentHost());

    if(hotelProfile == null) {
      LoadingActivity.start(this, hotel);
    } else {
      MainActivity.startFresh(this);
    }
  }

  private void showPropertySearch() {
    searchFragment = PropertySearchFragment.newInstance();
    updateSearchLocation();
    // Views in the container are removed before the fragment is added.
    container.removeAllViews();
    getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.fragment_container, searchFragment)
            .commit();
    // Only now is location allowed, so the connect call that follows can start the client.
    startupReady = true;
    connectGoogleApiIfNeeded();
  }

  @Override protected void onStop() {
    // Ends the branch session each time the activity stops and clears the field, so initBranch
    // starts a new one on the next start.
    if (branchSession != null) branchSession.closeSession();
    branchSession = null;
    EventBus.getDefault().unregister(this);
    // The client is disconnected on each stop; onStart reconnects it through
    // connectGoogleApiIfNeeded.
    googleApiClient.disconnect();
    super.onStop();
  }

  @Override protected void onResume() {
    super.onResume();
    proceedWithStartup();
  }

  /**
   * Receives fused location updates; a null location is only logged.
   */
  private LocationListener locationListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      AppLog.tag("GoogleApiClient").debug("Location changed: %s", location != null? location.toString() : "null");
      if(location != null) {
        onLocationFound(location);
        // Clearing the flag before handleLocationReady makes it remove updates after the first
        // fix.
        useLocationOnConnect = false;
        handleLocationReady();
      }
    }
  };
}
