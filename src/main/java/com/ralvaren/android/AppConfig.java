/*
 * Fixed configuration for a production build: the environment getters return PRODUCTION values,
 * the flags report production, and the client, context and view hooks do nothing.
 */
package com.ralvaren.android;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.OkHttpClient;

/**
 * Values and hooks that change between build flavors.
 */
public final class AppConfig
{
	/**
	 * Returns the environment's url field, not an enum name.
	 */
	public static String getEnvironmentName() {
		return getEnvironment().url;
	}

	public static AuthEnvironment getEnvironment()
	{
		return AuthEnvironment.PRODUCTION;
	}

	public static PaymentEnvironment getBuildFlavor()
	{
		return PaymentEnvironment.PRODUCTION;
	}

	public static void initClient(final OkHttpClient client)
	{
	}

	public static void initContext(final Context context)
	{
	}

	public static void initView(final View view, final Context context)
	{
	}

	public static boolean isProduction()
	{
		return true;
	}

	public static boolean isStaging()
	{
		return false;
	}
}
