/*
 * On device boot, or on a broadcast with no action, opens AlarmReceiverActivity in a new task when
 * any of the three stored alarm times is set. A time of 0 counts as no alarm, and 0 is also what
 * AppPreferences returns when no time is stored.
 */
package com.ralvaren.android.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvaren.android.activities.AlarmReceiverActivity;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() == null || intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            AppPreferences preferences = AppPreferences.getInstance();

            boolean alarm1 = preferences.getAlarmTime1() != 0;
            boolean alarm2 = preferences.getAlarmTime2() != 0;
            boolean alarm3 = preferences.getAlarmTime3() != 0;

            if (alarm1 || alarm2 || alarm3) {
                Intent alarmReceiverIntent = new Intent(context, AlarmReceiverActivity.class);
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                alarmReceiverIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(alarmReceiverIntent);
            }
        }
    }
}
