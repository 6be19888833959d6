/*
 * Runs as a foreground service that keeps the socket connected while the service is alive. After
 * promoting itself to foreground, onCreate gets its fields injected, routes parsed notifications
 * to the notifier, subscribes to EventBus events and connectivity broadcasts, and calls
 * ensureConnected. Events then trigger a reconnect, a config fetch or a disconnect. Config is
 * loaded by at most one WsConfigTask at a time; a null result retries after 5 s and a changed one
 * reconnects with it. onDestroy undoes the registrations and disconnects.
 */
package com.ralvaren.android.ws;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.NotificationHandler;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.network.ConnectivityReceiver;
import com.ralvaren.android.network.WsConfigTask;
import com.ralvaren.android.network.api.WsConfig;

import unnamed.BaseEvent;
import unnamed.FlagEvent;
import unnamed.SyncEvent;
import unnamed.ToggleEvent;
import de.greenrobot.event.EventBus;
import timber.log.Timber;

public class WsMessageService extends Service {
    /**
     * These fields are null until the inject call in onCreate fills them.
     */
    SocketManager socketManager;
    EventBus eventBus;
    Handler handler;
    AppPreferences configStore;
    NotificationHandler notifier;

    /**
     * Non-null while a fetch is in flight, so fetchConfig never starts a second one.
     */
    private WsConfigTask configTask;

    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();

    @Override
    public void onCreate() {
        super.onCreate();

        //act as foreground service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String NOTIFICATION_CHANNEL_ID = "com.ralvaren.android";
            String channelName = "WebSockets Background Service";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            assert manager != null;
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setOngoing(true)
                    .setContentTitle("App is running in background")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setCategory("service")
                    .build();

            // A service started with startForegroundService must call startForeground shortly
            // afterwards or the system stops it.
            startForeground(1, notification);
        } else {
            startForeground(1, new Notification());
        }

        // Injection must precede every use of the fields below.
        RalvaRen.getInstance().getComponent().inject(this);
        socketManager.setListener(new SocketManager.MessageListener() {
            @Override public void onNotification(final WsNotification notification) {
                notifier.handle(notification);
            }
        });

        // EventBus 2 finds the public onEvent methods below by name and delivers each event by its
        // type.
        eventBus.register(this);
        registerConnectivity();
        ensureConnected();
    }

    /**
     * Each start command, including a sticky restart, tries to reconnect; it does nothing if the
     * socket is already active.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        reconnectSocket();
        return START_STICKY;
    }

    @Override public void onDestroy() {
        // Listeners are removed before disconnecting, so no connectivity change or event can
        // reopen the socket after the close.
        unregisterConnectivity();
        eventBus.unregister(this);
        socketManager.disconnect();
        super.onDestroy();
    }

    @Override public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }

    private void reconnectSocket() {
        socketManager.reconnectIfNeeded();
    }

    private void registerConnectivity() {
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unregisterConnectivity() {
        unregisterReceiver(connectivityReceiver);
    }

    public void onEvent(ToggleEvent event) {
        if (event.enabled) {
            Timber.v("Connectivity changed: ONLINE");
            reconnectSocket();
        } else {
            Timber.v("Connectivity changed: OFFLINE");
        }
    }

    public void onEvent(BaseEvent event) {
        fetchConfig();
    }

    public void onEvent(SyncEvent event) {
        // No reconnect follows, because disconnect cancels pending reconnects and onClose
        // recognises its own close reason.
        socketManager.disconnect();
    }

    public void onEvent(FlagEvent event) {
        if (event.enabled) {
            fetchConfig();
        }
    }

    /**
     * Example: with config present and the socket CONNECTED, disconnect sets DISCONNECTING, so
     * reconnectIfNeeded calls connect, which finds the old socket and reconnects once its close
     * arrives, now using the new config.
     */
    private void ensureConnected() {
        // Without a session nothing is connected or fetched.
        if (RalvaRen.getInstance().getSession() == null) return;
        if (configStore.getWsConfig() == null) {
            fetchConfig();
        } else {
            if (socketManager.isActive()) {
                socketManager.disconnect();
            }

            socketManager.reconnectIfNeeded();
        }
    }

    private void fetchConfig() {
        // Ignores requests while a fetch is still running.
        if (configTask != null) return;

        configTask = new WsConfigTask() {
            // onPostExecute runs on the main thread, so the result is handled there.
            @Override protected void onPostExecute(WsConfig result) {
                onWsConfigLoaded(result);
            }

            @Override protected void onWsConfigLoaded(WsConfig config) {
                super.onWsConfigLoaded(config);

                // Cleared first so that ensureConnected or a later event can start a new fetch.
                configTask = null;

                final WsConfig existing = configStore.getWsConfig();
                // An equal non-null config changes nothing; a null result is stored and retried.
                if (config == null || !config.equals(existing)) {
                    Timber.d("Got different WS config (or null) %s -> %s", existing, config);
                    configStore.setWsConfig(config);
                    if (config == null) {
                        scheduleConfigRetry();
                    } else {
                        ensureConnected();
                    }
                }
            }
        };

        // Runs on the thread pool instead of the default serial AsyncTask executor.
        configTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void scheduleConfigRetry() {
        // After 5 s ensureConnected sees no stored config and fetches again, repeating until a
        // non-null config arrives.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                ensureConnected();
            }
        }, 5000L);
    }

    public static void startService(Context context) {
        Timber.i("Starting WsMessageService.");
        // Uses startForegroundService on Android O and later and plain startService before that.
        android.support.v4.content.ContextCompat.startForegroundService(context, new Intent(context, WsMessageService.class));
    }

    public static void stopService(Context context) {
        Timber.i("Stopping WsMessageService.");
        context.stopService(new Intent(context, WsMessageService.class));
    }
}
