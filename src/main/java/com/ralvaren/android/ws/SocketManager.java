/*
 * Keeps at most one OkHttp WebSocket per manager open to a URI built from the stored config,
 * parses incoming text frames as JSON notifications and hands each one to a single listener
 * through the handler or the main thread. Every state change goes through setState, which posts a
 * StateChange on the EventBus. The socket listener's callbacks and callers of connect, disconnect
 * and reconnectIfNeeded share the state, webSocket and reconnectAfterClose fields across threads,
 * hence the volatile fields. Unexpected closes and failures post reconnectTask on the handler
 * after 5 s, and disconnect cancels it before closing the socket on a background thread.
 */
package com.ralvaren.android.ws;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.UrlBuilder;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.network.ConnectivityReceiver;
import com.ralvaren.android.network.api.WsConfig;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import okio.Buffer;
import okio.BufferedSource;

import de.greenrobot.event.EventBus;
import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class SocketManager {

    /**
     * isActive counts only CONNECTING and CONNECTED, so a manager in DISCONNECTING can be
     * reconnected.
     */
    enum ConnectionState {CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED}

    /**
     * Receives each successfully parsed message through callbackExecutor; it runs on the handler
     * when delivered off the main thread, otherwise inline.
     */
    interface MessageListener {
        void onNotification(WsNotification msg);
    }

    private final Gson gson;
    private final OkHttpClient okHttpClient;
    private final EventBus eventBus;
    private final Handler handler;
    private final AppPreferences configStore;
    /**
     * Name given to the background executor's thread.
     */
    private String threadName = "Ws-Idle-Thread";
    /**
     * Sent as the close reason by disconnect and compared in onClose to tell a client-initiated
     * close from any other.
     */
    private String closeMessage = "Closed by client!";
    /**
     * Single-thread executor used only to run the blocking close call off the caller's thread.
     */
    private Executor backgroundExecutor;
    private Executor callbackExecutor;

    /**
     * One shared instance, so that cancelReconnect's removeCallbacks can remove every pending post
     * of it.
     */
    private final Runnable reconnectTask = new Runnable() {
        @Override public void run() {
            Timber.v("Started ReconnectTask.");
            reconnectIfNeeded();
        }
    };

    /**
     * Passed to every enqueued call; its callbacks can run off the main thread, which is why
     * messages are forwarded through callbackExecutor.
     */
    private WebSocketListener socketListener = new WebSocketListener() {

        @Override public void onOpen(WebSocket webSocket, Request request, Response response) {
            Timber.i("WebSocket opened.");
            // Storing the socket lets connect detect a live connection and lets disconnect close
            // it.
            SocketManager.this.webSocket = webSocket;

            setState(ConnectionState.CONNECTED);
        }

        @Override public void onMessage(BufferedSource payload, WebSocket.PayloadType type) throws IOException {
            // Binary frames are ignored; only text is read and parsed.
            if (type == WebSocket.PayloadType.TEXT) {
                final String data = payload.readUtf8();
                Timber.v("Raw WebSocket data: %s", data);
                try {
                    // A syntax error is logged and the message dropped, so the listener never sees
                    // malformed input.
                    final WsNotification msg = gson.fromJson(data, WsNotification.class);
                    Timber.i("Message: %s", msg);

                    callbackExecutor.execute(new Runnable() {
                        @Override public void run() {
                            listener.onNotification(msg);
                        }
                    });
                } catch (JsonSyntaxException error) {
                    Timber.d("Failed to convert WS message to JSON: %s\nError: %s", data, error.getMessage());
                }
                // Closes the payload after a text frame whether parsing succeeded or not.
                payload.close();
            }
        }

        @Override public void onPong(Buffer pong) {
            Timber.v("WebSocket PONG: %s", pong.readUtf8());
        }

        @Override public void onClose(int code, String reason) {
            Timber.i("WebSocket closed (%d, %s)", code, reason);
            setState(ConnectionState.DISCONNECTED);
            // Clearing the field makes the next connect open a new socket instead of reusing this
            // one.
            webSocket = null;

            // A close whose reason matches closeMessage came from disconnect(), so no reconnect is
            // wanted, unless connect() was called while it was closing. Any other close reason
            // reconnects after the fixed delay.
            if (closeMessage.equals(reason) && !reconnectAfterClose) {
                cancelReconnect();
            } else {
                scheduleReconnect();
            }
        }

        @Override public void onFailure(IOException e) {
            Timber.i("WebSocket closed on failure (%s)", e);
            setState(ConnectionState.DISCONNECTED);
            webSocket = null;

            // A failure is treated like an unexpected close: a reconnect is always scheduled.
            scheduleReconnect();
        }
    };

    private Request request = null;
    private volatile ConnectionState state = ConnectionState.DISCONNECTED;
    private volatile WebSocket webSocket = null;
    /** Set when connect() finds the live socket closing after disconnect(). */
    private volatile boolean reconnectAfterClose = false;
    /**
     * Must be set before messages arrive, since onMessage calls it without checking.
     */
    private MessageListener listener = null;

    public SocketManager(final Gson gson, final OkHttpClient okHttpClient, EventBus eventBus, Handler handler,
                         AppPreferences configStore) {
        this.gson = gson;
        // The injected client is cloned so the read timeout below changes only this manager's
        // copy.
        this.okHttpClient = okHttpClient.clone();
        // Read timeout of 60 000 ms, that is 60 s.
        this.okHttpClient.setReadTimeout(60000, TimeUnit.MILLISECONDS);
        this.eventBus = eventBus;
        this.handler = handler;
        this.configStore = configStore;

        backgroundExecutor = createBackgroundExecutor();
        callbackExecutor = createCallbackExecutor();

        // Publishes the initial DISCONNECTED state with force set, so subscribers see a snapshot
        // before any transition.
        eventBus.post(currentState());
    }

    /**
     * Synchronized so the field write and its matching event post from different threads are not
     * interleaved; each call posts a non-forced StateChange.
     */
    private synchronized void setState(ConnectionState state) {
        this.state = state;
        Timber.i("WebSocket state changed: %s", this.state);
        eventBus.post(new StateChange(this.state));
    }

    /**
     * Every task runs on one thread at background priority, so close calls are serialized in
     * submission order.
     */
    private Executor createBackgroundExecutor() {
        return Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override public Thread newThread(final Runnable task) {
                return new Thread(new Runnable() {
                    @Override public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        task.run();
                    }
                }, threadName);
            }
        });
    }

    /**
     * Posts to the handler when called off the main looper, else runs the command immediately on
     * the main thread.
     */
    private Executor createCallbackExecutor() {
        return new Executor() {
            @Override public void execute(Runnable command) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    handler.post(command);
                } else {
                    command.run();
                }
            }
        };
    }

    private StateChange currentState() {
        return new StateChange(this.state, true);
    }

    public boolean isActive() {
        return this.state == ConnectionState.CONNECTING || this.state == ConnectionState.CONNECTED;
    }

    /**
     * Example: disconnect sets DISCONNECTING, then connect runs before the close arrives, so
     * reconnectAfterClose becomes true and onClose schedules a reconnect instead of cancelling it.
     */
    void connect() {
        Timber.i("Opening WebSocket connection...");

        // A live socket is reused; the state is just reported as CONNECTED again. One that
        // disconnect() is closing is connected anew once its close arrives.
        if (this.webSocket != null) {
            Timber.w("Old WebSocket is still active. Do not create new.");
            reconnectAfterClose = this.state == ConnectionState.DISCONNECTING;
            setState(ConnectionState.CONNECTED);
            return;
        }

        setState(ConnectionState.CONNECTING);

        final WsConfig config = this.configStore.getWsConfig();
        // With no stored config nothing is enqueued.
        if (config == null) return;

        final Uri uri = UrlBuilder.buildWebSocketUri(config);
        this.request = new Request.Builder().url(uri.toString()).build();

        // The call completes asynchronously; onOpen or onFailure on socketListener reports the
        // outcome.
        WebSocketCall ws = WebSocketCall.create(this.okHttpClient, request);
        ws.enqueue(socketListener);
    }

    void disconnect() {
        Timber.i("Closing WebSocket connection...");
        setState(ConnectionState.DISCONNECTING);
        // Clears any pending reconnect request from connect and cancels a scheduled reconnect, so
        // this close ends the session.
        reconnectAfterClose = false;
        cancelReconnect();

        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Read once into a local, because onClose or onFailure may null the field
                    // concurrently.
                    final WebSocket socket = webSocket;
                    if (socket != null) {
                        // Code 1000 is the normal-closure status; closeMessage as the reason lets
                        // onClose recognise this close.
                        socket.close(1000, closeMessage);
                    }
                } catch (IOException e) {
                    Timber.e(e, "Failed to close WebSocket.");
                }
            }
        });
    }

    void setListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * Connects only when neither connecting nor connected and the device reports connectivity;
     * repeated calls while active do nothing.
     */
    void reconnectIfNeeded() {
        if (!isActive() && ConnectivityReceiver.isConnected()) {
            connect();
        }
    }

    // Fixed reconnect interval.
    private boolean scheduleReconnect() {
        // Fires reconnectIfNeeded after 5000 ms; callers ignore the returned post result.
        return handler.postDelayed(reconnectTask, 5000L);
    }

    private void cancelReconnect() {
        this.handler.removeCallbacks(reconnectTask);
    }

}
