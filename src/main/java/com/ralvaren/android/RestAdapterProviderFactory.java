package com.ralvaren.android;

import retrofit.RestAdapter;

import unnamed.acu;
import unnamed.acw;
import unnamed.aho;

public final class RestAdapterProviderFactory implements acu<RestAdapter>
{
	/**
	 * Fixed to true, so the null checks below never run.
	 */
	private static final boolean assertionsDisabled = true;

	private final NetworkModule module;
	private final aho<ApiClientFactory> retrofitProvider;

	public RestAdapterProviderFactory(
		NetworkModule module,
		aho<ApiClientFactory> retrofitProvider
	)
	{
		if (!assertionsDisabled && module == null) throw new AssertionError();
		this.module = module;
		if (!assertionsDisabled && retrofitProvider == null) throw new AssertionError();
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public RestAdapter b()
	{
		return provideRestAdapter();
	}

	/**
	 * Builds a new RestAdapter from the module on every call; a null result fails with the given
	 * message.
	 */
	public RestAdapter provideRestAdapter()
	{
		return acw.a(module.buildRestAdapter(retrofitProvider.b()),
			"Cannot return null from a non-@Nullable @Provides method");
	}

	public static acu<RestAdapter> create(
		NetworkModule module,
		aho<ApiClientFactory> retrofitProvider
	)
	{
		return new RestAdapterProviderFactory(module, retrofitProvider);
	}
}
