/*
 * Robolectric test of the alarm clock, with the TestSupport server started before and stopped
 * after the test. It opens a stay link, sets 7:30 in the time picker and checks the alarm
 * scheduled for AlarmReceiver. It then fires that alarm and checks that the ringing screen plays
 * and stops on touch. Sounds stands in for the media provider so RingtoneManager finds one
 * ringtone, and ShadowMediaPlayer is given that ringtone's URI so playback can start.
 */
package com.ralvaren.android;

import static com.ralvaren.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ralvaren.android.activities.AlarmReceiverActivity;
import com.ralvaren.android.activities.LoadingActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.common.AlarmReceiver;
import com.ralvaren.android.whitelabel.hope.production.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** The alarm clock from the home screen's menu: one alarm is set, and when it goes off the alarm screen rings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class AlarmTest {
    @Before public void setUp() throws Exception { startServer(); }
    @After public void tearDown() throws Exception { stopServer(); }

    @Test public void alarmIsSetAndRings() throws Exception {
        Robolectric.setupContentProvider(Sounds.class, "media");
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        // Gives the ringtone's URI a 60000 ms duration and zero preparation delay, which
        // ShadowMediaPlayer needs before the player can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("content://media/internal/audio/media/1")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A VIEW intent for the stay link starts the app the way a link tap would, then the
        // loading and main screens follow.
        launch(StartupActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://hope.example/stay/Hope_Harbour_Inn"),
                RuntimeEnvironment.getApplication(), StartupActivity.class));
        next(LoadingActivity.class);
        MainActivity main = next(MainActivity.class);
        // Waits for the home screen's content before the options menu is used.
        waitFor(() -> findText(main.getWindow().getDecorView(), "Reception") != null);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_alarm_clock));
        waitFor(() -> main.findViewById(R.id.textViewTime1) != null);
        TextView slot = main.findViewById(R.id.textViewTime1);
        click(slot);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's positive button commits 7:30, and the slot must then show it in 12-hour
        // form.
        picker.updateTime(7, 30);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("7:30 AM", slot.getText().toString());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The next scheduled alarm's PendingIntent must target AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Sending the PendingIntent stands for the alarm going off; the ringing screen should open
        // next.
        alarm.operation.send();
        AlarmReceiverActivity ringing = next(AlarmReceiverActivity.class);
        // player is a private field, so it is read by reflection to check playback.
        Field player = AlarmReceiverActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(ringing)).isPlaying());
        View stop = ringing.findViewById(R.id.stopAlarm);
        // A single ACTION_DOWN at (1,1) must be enough to stop playback and finish the screen, as
        // the next asserts check.
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(((MediaPlayer) player.get(ringing)).isPlaying());
        assertTrue(ringing.isFinishing());
    }

    /** The system's sounds: one internal sound, whatever columns RingtoneManager asks for. */
    public static class Sounds extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any projection with a cursor of exactly those columns.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            // The _id column gets 1, a column name in double quotes gets that name without quotes,
            // and every other column gets Morning.
            for (int i = 0; i < columns.length; i++) row[i] = columns[i].equals("_id") ? (Object) 1 : columns[i].startsWith("\"") ? columns[i].replace("\"", "") : "Morning";
            // Only paths under /internal get the row; other queries return an empty cursor.
            if (uri.getPath().startsWith("/internal")) c.addRow(row);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
