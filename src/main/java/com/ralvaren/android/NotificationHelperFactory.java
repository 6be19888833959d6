package com.ralvaren.android;

import android.app.NotificationManager;
import android.content.Context;

import unnamed.HotelRepository;
import unnamed.acu;
import unnamed.aho;

public final class NotificationHelperFactory implements acu<NotificationHelper>
{
	/**
	 * Fixed to true, so the provider null checks never run.
	 */
	private static final boolean assertionsDisabled = true;

	private final aho<Context> contextProvider;
	private final aho<NotificationManager> notificationManagerProvider;
	private final aho<HotelRepository> repositoryProvider;

	public NotificationHelperFactory(
		aho<Context> contextProvider,
		aho<NotificationManager> notificationManagerProvider,
		aho<HotelRepository> repositoryProvider)
	{
		if (!assertionsDisabled && contextProvider == null)
		{
			throw new AssertionError();
		}
		this.contextProvider = contextProvider;
		if (!assertionsDisabled && notificationManagerProvider == null)
		{
			throw new AssertionError();
		}
		this.notificationManagerProvider = notificationManagerProvider;
		if (!assertionsDisabled && repositoryProvider == null)
		{
			throw new AssertionError();
		}
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public NotificationHelper b()
	{
		return provideNotificationHelper();
	}

	/**
	 * Returns a new helper on every call, which also calls createNotificationChannel again on O
	 * and later.
	 */
	public NotificationHelper provideNotificationHelper()
	{
		return new NotificationHelper(contextProvider.b(),
			notificationManagerProvider.b(),
			repositoryProvider.b());
	}

	public static acu<NotificationHelper> create(
		aho<Context> contextProvider,
		aho<NotificationManager> notificationManagerProvider,
		aho<HotelRepository> repositoryProvider)
	{
		return new NotificationHelperFactory(
			contextProvider, notificationManagerProvider,
			repositoryProvider);
	}
}
