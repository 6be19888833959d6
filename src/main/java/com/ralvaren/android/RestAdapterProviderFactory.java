/*
 * Dagger-style factory that supplies a RestAdapter by passing an ApiClientFactory from its
 * provider to the module's buildRestAdapter. Each get call asks the module again; nothing is
 * cached here.
 */
package com.ralvaren.android;

import retrofit.RestAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RestAdapterProviderFactory implements Factory<RestAdapter>
{
	/**
	 * This is the constant true, so the constructor's null checks never run.
	 */
	private static final boolean assertionsDisabled = true;

	private final NetworkModule module;
	private final Provider<ApiClientFactory> retrofitProvider;

	public RestAdapterProviderFactory(
		NetworkModule module,
		Provider<ApiClientFactory> retrofitProvider
	)
	{
		if (!assertionsDisabled && module == null) throw new AssertionError();
		this.module = module;
		if (!assertionsDisabled && retrofitProvider == null) throw new AssertionError();
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public RestAdapter get()
	{
		return provideRestAdapter();
	}

	public RestAdapter provideRestAdapter()
	{
		// If the module returns null, checkNotNull throws a NullPointerException carrying this
		// message.
		return Preconditions.checkNotNull(module.buildRestAdapter(retrofitProvider.get()),
			"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<RestAdapter> create(
		NetworkModule module,
		Provider<ApiClientFactory> retrofitProvider
	)
	{
		return new RestAdapterProviderFactory(module, retrofitProvider);
	}
}
