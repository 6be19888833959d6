/*
 * Full-screen alarm screen. On creation it shows the alarm layout over the keyguard, looks up the
 * alarm ringtone selected in AppPreferences, and plays it on the alarm stream unless that stream's
 * volume is zero. Touching the stop button stops playback and closes the activity, and key presses
 * are not handled.
 */
package com.ralvaren.android.activities;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.io.IOException;

public class AlarmReceiverActivity extends Activity {
  private MediaPlayer player;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);

    super.onCreate(savedInstanceState);

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.alarm);

    Button stopAlarm = (Button) findViewById(R.id.stopAlarm);
    // Any touch event, not only a release, stops the player and finishes; returning false leaves
    // the button's normal touch handling in place. If stop throws, finish is skipped and the error
    // is printed.
    stopAlarm.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {

        try {
          player.stop();
          finish();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        return false;
      }
    });

    playAlarm(this, getAlarmUri());
  }

  private void playAlarm(Context context, Uri alert) {
    // The player is created before the null check, so the stop handler has a player object even
    // when no alarm sound was found.
    player = new MediaPlayer();
    if (alert == null) {
      return;
    }

    try {

      player.setDataSource(context, alert);

      AudioManager audioManager = (AudioManager) context
              .getSystemService(Context.AUDIO_SERVICE);

      // With the alarm volume at zero the data source is set, but the player is never prepared or
      // started, so nothing plays.
      if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
        player.setAudioStreamType(AudioManager.STREAM_ALARM);
        player.prepare();
        player.start();
      }
    } catch (IOException e) {
      System.out.println("OOPS");
    }

  }

  // Returns the alarm sound chosen in the preferences, or null if no alarm sounds exist.
  private Uri getAlarmUri() {

    Uri alert = null;
    try {
      RingtoneManager ringtoneManager = new RingtoneManager(this);
      ringtoneManager.setType(RingtoneManager.TYPE_ALARM);
      Cursor cursor = ringtoneManager.getCursor();
      if (cursor.getCount() == 0) {
        if (!cursor.moveToFirst()) {
          return null;
        }
      }
      // The saved melody value is used as a position in the alarm ringtone cursor; for example, 0
      // picks the first alarm sound listed.
      int ringtone = AppPreferences.getInstance().getAlarmMelody();
      alert = ringtoneManager.getRingtoneUri(ringtone);
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return alert;
  }

  /**
   * No key is handled here and super is not called, so Activity's default key handling does not
   * run.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return false;
  }
}
