/*
 * Builds Retrofit REST clients that all share the OkHttp client, Gson instance and request
 * interceptor given to the constructor. createApi goes through createRestAdapter, so each AliceApi
 * proxy gets the same converter, interceptor and error handling, and differs only in its base URL.
 */
package com.ralvaren.android;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import timber.log.Timber;

public class ApiClientFactory
{
	private OkHttpClient httpClient;
	private RequestInterceptor requestInterceptor;
	private Gson gson;

	public ApiClientFactory(OkHttpClient httpClient, RequestInterceptor requestInterceptor, Gson gson)
	{
		this.httpClient = httpClient;
		this.requestInterceptor = requestInterceptor;
		this.gson = gson;
	}

	public AliceApi createApi(String baseUrl)
	{
		return createRestAdapter(baseUrl).create(AliceApi.class);
	}

	/**
	 * Each call builds a new adapter. Log level NONE suppresses request logging, so the Log
	 * override only matters if that level is raised; it then routes each chunk to Timber under the
	 * Retrofit tag.
	 */
	public RestAdapter createRestAdapter(String baseUrl)
	{
		return new RestAdapter.Builder()
			.setClient(new OkClient(httpClient))
			.setConverter(new GsonConverter(gson))
			.setEndpoint(baseUrl)
			.setLogLevel(RestAdapter.LogLevel.NONE)
			.setLog(new AndroidLog("Retrofit")
			{
				@Override public void logChunk(final String msg)
				{
					Timber.tag(getTag()).d(msg);
				}
			})
			.setRequestInterceptor(requestInterceptor)
			.setErrorHandler(httpErrorHandler)
			.build();
	}

	/**
	 * Conversion failures are logged and then returned as they are. Unexpected failures are
	 * rethrown inside a RuntimeException. Every other kind falls through and returns the original
	 * RetrofitError.
	 */
	private ErrorHandler httpErrorHandler = new ErrorHandler()
	{
		@Override public Throwable handleError(final RetrofitError cause)
		{
			switch (cause.getKind())
			{
				case CONVERSION:
				{
					Timber.e(cause, "Failed to convert response to %s.", cause.getSuccessType());
					break;
				}
				case UNEXPECTED:
				{
					throw new RuntimeException(cause);
				}
			}
			return cause;
		}
	};
}
