/*
 * Forwards each received push intent unchanged to GcmIntentService's work queue and marks the
 * broadcast result as RESULT_OK.
 */
package com.ralvaren.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmPushReceiver extends WakefulBroadcastReceiver
{
	@Override public void onReceive(final Context context, final Intent intent)
	{
		GcmIntentService.enqueue(context, intent);
		setResultCode(Activity.RESULT_OK);
	}
}
