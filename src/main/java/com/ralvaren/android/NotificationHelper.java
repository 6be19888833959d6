/*
 * Posts status-bar notifications for socket messages and ticket updates. The constructor registers
 * channel "1" on Android O and later, and buildNotification targets that same id, so the two must
 * match. Both public methods build a back stack of MainActivity plus a detail screen and wrap it
 * in a PendingIntent. They post under an id derived from the ticket id, so a newer notification
 * for the same ticket replaces the older one.
 */
package com.ralvaren.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.ui.campaigns.CampaignMessageViewActivity;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.HotelRepository;

public class NotificationHelper
{
	private static final CharSequence channelName = "CONCIERGE";
	private final HotelRepository repository;
	private final NotificationManager notificationManager;
	private final Context context;

	public NotificationHelper(final Context context,
							  final NotificationManager notificationManager,
							  final HotelRepository repository)
	{
		this.context = context;
		this.notificationManager = notificationManager;
		this.repository = repository;

		// Channels exist only from API 26. Older versions rely on the builder's defaults and
		// priority instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel("1",
				channelName,
				importance);
			channel.enableLights(true);
			channel.setLightColor(Color.RED);
			channel.enableVibration(true);
			channel.setVibrationPattern(new long[]{100, 200, 100});
			notificationManager.createNotificationChannel(channel);
		}
	}

	public void showNotification(final WsNotification notification)
	{
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		Intent startMainIntent = new Intent(context, MainActivity.class);
		stackBuilder.addNextIntent(startMainIntent);
		// TICKET_COMMENT and CAMPAIGN add a detail screen above MainActivity. Any other type opens
		// MainActivity alone.
		switch (notification.type())
		{
			case TICKET_COMMENT:
			{
				stackBuilder.addNextIntent(TicketDetailsActivity.createIntent(context, notification.ticketId(), true));
				break;
			}
			case CAMPAIGN:
			{
				stackBuilder.addNextIntent(CampaignMessageViewActivity.createIntent(context, notification.campaignMessageId()));
				break;
			}
			default:
				break;
		}
		// The request code is the notification's id, so FLAG_UPDATE_CURRENT only replaces the extras
		// of the notification it replaces.
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(Long.valueOf(notification.ticketId()).hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);

		// Requests vibration and the default sound, with no large icon.
		postNotification(notification.ticketId(),
			pendingIntent,
			notification.text(),
			null,
			true,
			true,
			null);
	}

	public void showTicketUpdateNotification(final WsNotification notification)
	{
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		Intent startMainIntent = new Intent(context, MainActivity.class);
		stackBuilder.addNextIntent(startMainIntent);
		// This is the same stack as a ticket comment, except that createIntent receives false
		// instead of true.
		Intent intent = TicketDetailsActivity.createIntent(context, notification.ticketId(), false);
		stackBuilder.addNextIntent(intent);
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(Long.valueOf(notification.ticketId()).hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = buildNotification(pendingIntent,
			notification.text(),
			null,
			true,
			true,
			null);

		// The title is set after buildNotification, so it replaces the generic new-message title.
		int contentTitle = notification.isTicketRejected() ?
			R.string.dialog_ticket_rejected_title :
			R.string.dialog_ticket_update_title;
		builder.setContentTitle(context.getString(contentTitle));

		// The phone number comes from the ticket's facility and falls back to the current hotel.
		// If neither has one, no call action is added.
		String phoneNumber = null;
		Ticket ticket = this.repository.getTicket(notification.ticketId());
		if (ticket != null)
		{
			Facility facility = this.repository.getFacility(ticket.getFacilityId());
			if (facility != null)
			{
				phoneNumber = facility.getPhone();
			}
		}
		if (phoneNumber == null)
		{
			Hotel hotel = this.repository.getCurrentHotel();
			if (hotel != null)
			{
				phoneNumber = hotel.getPhone();
			}
		}
		if (phoneNumber != null)
		{
			Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber));
			// Every call action uses request code 0. The tel: URI is part of the intent's
			// identity, so different numbers still get distinct PendingIntents, and FLAG_ONE_SHOT
			// lets each one be sent only once.
			PendingIntent callPending = PendingIntent.getActivity(
				context,
				0,
				callIntent,
				PendingIntent.FLAG_ONE_SHOT);
			builder.addAction(0, context.getString(R.string.call), callPending);
		}

		postBuilderNotification(notification.ticketId(), builder);
	}

	private void postNotification(
		long ticketId,
		PendingIntent pendingIntent,
		String textMsg,
		Bitmap bigIcon,
		boolean vibrate,
		boolean playSoundEffect,
		Uri sound)
	{
		NotificationCompat.Builder builder = buildNotification(pendingIntent, textMsg, bigIcon, vibrate, playSoundEffect,
			sound);

		postBuilderNotification(ticketId, builder);
	}

	private void postBuilderNotification(final long ticketId, final NotificationCompat.Builder builder)
	{
		Notification notification = builder.build();
		// Long.hashCode folds the id to an int as (int)(id ^ (id >>> 32)). For example, ticket 42
		// maps to 42, and 4294967296 (2^32) maps to 1.
		notificationManager.notify(Long.valueOf(ticketId).hashCode(), notification);
	}

	private NotificationCompat.Builder buildNotification(
		PendingIntent pendingIntent,
		String textMsg,
		Bitmap bigIcon,
		boolean vibrate,
		boolean playSoundEffect,
		Uri sound)
	{
		// The accent colour is the hotel's colour, or the branding colour when Hotel.from returns
		// null.
		Hotel hotel = Hotel.from(context);
		int color = hotel != null ? hotel.getColor() :
			ContextCompat.getColor(context, R.color.branding);

		// On API 26 and later, the channel's lights and vibration settings govern the alert.
		// Priority 0 is PRIORITY_DEFAULT.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1")
			.setContentIntent(pendingIntent)
			.setContentTitle(context.getString(R.string.notification_title_new_message))
			.setContentText(textMsg)
			.setSmallIcon(R.drawable.ic_stat_notify)
			.setLargeIcon(bigIcon)
			.setAutoCancel(true)
			.setPriority(0)
			.setTicker(textMsg)
			.setColor(color)
			.setStyle(new NotificationCompat.BigTextStyle().bigText(textMsg));

		// Defaults form a bitmask. With playSoundEffect and vibrate both true and sound null, the
		// value becomes DEFAULT_SOUND | DEFAULT_VIBRATE (1 | 2 = 3). A custom sound is set
		// explicitly instead and keeps DEFAULT_SOUND out.
		int defaultValue = 0;
		if (playSoundEffect)
		{
			if (sound != null)
			{
				builder.setSound(sound);
			}
			else
			{
				defaultValue = defaultValue | Notification.DEFAULT_SOUND;
			}
		}

		if (vibrate)
		{
			defaultValue = defaultValue | Notification.DEFAULT_VIBRATE;
		}

		builder.setDefaults(defaultValue);
		return builder;
	}
}
