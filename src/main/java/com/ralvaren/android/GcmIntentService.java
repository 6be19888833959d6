/*
 * Processes push intents in the background. Each intent is queued as job work, and its data extra
 * is parsed from JSON into a WsNotification. The result is then handed to the notification
 * dispatcher through mainHandler. Pushes are dropped while the app is resumed, while the socket
 * connection is active, or when no guest is authorized.
 */
package com.ralvaren.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.JobIntentService;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.NotificationHandler;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.ws.SocketManager;

import timber.log.Timber;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GcmIntentService extends JobIntentService
{
	/**
	 * Injection in the constructor fills the fields below before any work is handled.
	 */
	public GcmIntentService()
	{
		RalvaRen.getInstance().getAppComponent().inject(this);
	}

	NotificationHandler messageDispatcher;
	Gson gson;
	AppPreferences session;
	SocketManager wsConnection;
	Handler mainHandler;

	public static void enqueue(final Context context, final Intent intent)
	{
		// Every push uses job id 1, so all of them queue under one job.
		enqueueWork(context, GcmIntentService.class, 1, intent);
	}

	@Override
	protected void onHandleWork(final Intent intent)
	{
		Bundle extras = intent.getExtras();

		if (extras != null)
		{
			extras.size(); // unparcels the extras
			Timber.d("Push notification: %s", extras);
			handlePushBundle(extras);
		}
	}

	private void handlePushBundle(final Bundle bundle)
	{
		boolean isAppResumed = RalvaRen.getInstance().isAppResumed();
		boolean isWsConnected = wsConnection.isActive();
		boolean isGuestAuthorized = session.isGuestAuthorized();

		if (isAppResumed
			|| isWsConnected
			|| !isGuestAuthorized)
		{
			Timber.d("Ignoring Push: (isAppResumed=%s, isWsConnected=%s, isGuestAuthorized=%s)",
				   isAppResumed, isWsConnected, isGuestAuthorized);
			return;
		}

		String data = bundle.getString("data");
		// A bundle without a data string is ignored without logging.
		if (data == null) return;

		try
		{
			WsNotification notification = gson.fromJson(data, WsNotification.class);
			Timber.i("Message: %s", notification);
			// The dispatch is posted rather than called directly, so the handler runs on
			// mainHandler's looper thread instead of this worker thread.
			mainHandler.post(new Runnable()
			{
				@Override public void run()
				{
					messageDispatcher.handle(notification);
				}
			});
		}
		catch (JsonSyntaxException e)
		{
			// Malformed JSON is only logged, and the push is dropped.
			Timber.d("Failed to convert WS message to JSON: %s", data);
		}
	}
}
