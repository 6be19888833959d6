/*
 * Dagger-style factory that builds a NotificationHelper from three providers. get and
 * provideNotificationHelper both create a new helper on every call, and each call resolves the
 * providers again. create is a static shortcut for the constructor.
 */
package com.ralvaren.android;

import android.app.NotificationManager;
import android.content.Context;

import unnamed.HotelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<NotificationHelper>
{
	/**
	 * Because this is the constant true, the null checks in the constructor short-circuit and
	 * never throw. Providers are stored as passed.
	 */
	private static final boolean assertionsDisabled = true;

	private final Provider<Context> contextProvider;
	private final Provider<NotificationManager> notificationManagerProvider;
	private final Provider<HotelRepository> repositoryProvider;

	public NotificationHelperFactory(
		Provider<Context> contextProvider,
		Provider<NotificationManager> notificationManagerProvider,
		Provider<HotelRepository> repositoryProvider)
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
	public NotificationHelper get()
	{
		return provideNotificationHelper();
	}

	public NotificationHelper provideNotificationHelper()
	{
		// Each new helper's constructor registers the notification channel again on API 26 and
		// later.
		return new NotificationHelper(contextProvider.get(),
			notificationManagerProvider.get(),
			repositoryProvider.get());
	}

	public static Factory<NotificationHelper> create(
		Provider<Context> contextProvider,
		Provider<NotificationManager> notificationManagerProvider,
		Provider<HotelRepository> repositoryProvider)
	{
		return new NotificationHelperFactory(
			contextProvider, notificationManagerProvider,
			repositoryProvider);
	}
}
