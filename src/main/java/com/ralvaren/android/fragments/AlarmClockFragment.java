/*
 * Shows a live 12-hour clock and date, three alarm slots, a spinner of the device's alarm
 * ringtones and a weather web view. Each slot's time is kept in AppPreferences, where 0 means
 * unset. Tapping a slot's text or button toggles it: an unset slot opens a time picker and
 * schedules a one-shot AlarmManager broadcast to AlarmReceiver, while a set slot is cleared and
 * cancelled. One Handler drives a one-second clock tick between onResume and onPause and also
 * stops ringtone previews. preferences is assigned in onAttach and must exist before setupViews
 * runs, and playMelody relies on the RingtoneManager that loadRingtoneTitles creates.
 */
package com.ralvaren.android.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.ralvaren.android.common.AlarmReceiver;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.common.UrlBuilder;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmClockFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.textViewTime)
    TextView textViewTime;
    @BindView(R.id.textViewTime1)
    TextView textViewTime1;
    @BindView(R.id.textViewTime2)
    TextView textViewTime2;
    @BindView(R.id.textViewTime3)
    TextView textViewTime3;
    @BindView(R.id.imageButtonTime1)
    ImageButton imageButtonTime1;
    @BindView(R.id.imageButtonTime2)
    ImageButton imageButtonTime2;
    @BindView(R.id.imageButtonTime3)
    ImageButton imageButtonTime3;
    @BindView(R.id.imageButtonMelody)
    ImageButton imageButtonMelody;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.spinnerMelody)
    Spinner spinnerMelody;

    /**
     * Assigned in onAttach, so it is available in onResume, in setupViews and in every slot
     * helper.
     */
    private AppPreferences preferences;
    /**
     * Created lazily in loadRingtoneTitles together with ringtoneCursor; playMelody uses it and
     * assumes it already exists.
     */
    private RingtoneManager ringtoneManager;
    private Cursor ringtoneCursor;
    private AlarmManager alarmManager;
    /**
     * Shared by clockTicker and by the delayed ringtone stops in playMelody.
     */
    private Handler handler;
    /**
     * These flags live only in memory and start as false in every new instance; toggleAlarm is the
     * only code that changes them.
     */
    private boolean alarm1Enabled = false;
    private boolean alarm2Enabled = false;
    private boolean alarm3Enabled = false;
    /**
     * Set to true in onResume so that the spinner callback caused by restoring the saved melody
     * neither saves it nor plays it.
     */
    private boolean ignoreMelodySelection = true;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_alarm_clock;
    }

    public static AlarmClockFragment newInstance()
    {
        return new AlarmClockFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The first tick comes after one second; setupViews calls updateClock directly, so the
        // display is current at once.
        handler.postDelayed(clockTicker, 1000);
        // Must be reset before setupViews calls setSelection, because that call fires
        // onItemSelected again after each resume.
        ignoreMelodySelection = true;
        setupViews();
    }

    @Override
    public void onPause()
    {
        // Removes only the pending clock tick, so the display stops updating while paused;
        // clockTicker would otherwise keep rescheduling itself.
        handler.removeCallbacks(clockTicker);
        super.onPause();
    }

    private Runnable clockTicker = new Runnable()
    {
        @Override
        public void run()
        {
            updateClock();
            // Reposting itself turns the runnable into a loop that runs until onPause removes it.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Plays the ringtone at the given cursor position for five seconds, then stops it. The stop is
     * posted to the handler, so the calling UI thread is not blocked.
     */
    private void playMelody(int melodyId)
    {
        try {
            // A new preview stops any preview still playing, so fast taps never overlap two
            // ringtones.
            ringtoneManager.setStopPreviousRingtone(true);
            // melodyId is a cursor position, which matches the spinner position because
            // loadRingtoneTitles builds the titles in cursor order.
            final Ringtone ringtone = ringtoneManager.getRingtone(melodyId);
            ringtone.play();
            handler.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    ringtone.stop();
                }
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupViews()
    {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Used below to make the web view one eighth of the screen height.
        final int displayHeight = displayMetrics.heightPixels;

        try {
            updateClock();

            // The titles are in cursor order, so the spinner position, the ringtone position and
            // the stored melody index all refer to the same ringtone.
            ArrayAdapter<String> melodyAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_melody, loadRingtoneTitles());
            melodyAdapter.setDropDownViewResource(R.layout.item_melody);
            spinnerMelody.setAdapter(melodyAdapter);
            spinnerMelody.setPromptId(R.string.select_alarm_melody);
            // This restore triggers the first onItemSelected, which the ignoreMelodySelection flag
            // skips.
            spinnerMelody.setSelection(preferences.getAlarmMelody());
            spinnerMelody.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // The first callback comes from the initial setSelection, not from the user
                    if (!ignoreMelodySelection) {
                        saveMelody(position);
                        playMelody(position);
                    }
                    // Cleared after any callback, so every later selection saves and previews the
                    // chosen ringtone.
                    ignoreMelodySelection = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }
            });
            imageButtonMelody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Previews whatever the spinner currently shows, without saving it.
                    int melodyId = spinnerMelody.getSelectedItemPosition();
                    playMelody(melodyId);
                }
            });

            // For each slot, both the time text and the button call toggleAlarm with the same slot
            // number.
            textViewTime1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    toggleAlarm(1);
                }
            });
            textViewTime2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    toggleAlarm(2);
                }
            });
            textViewTime3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    toggleAlarm(3);
                }
            });

            imageButtonTime1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    toggleAlarm(1);
                }
            });
            imageButtonTime2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    toggleAlarm(2);
                }
            });
            imageButtonTime3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    toggleAlarm(3);
                }
            });

            // A stored time other than 0 shows the bell and the stored time; 0 shows the
            // placeholder text.
            if (getAlarmTime(1) != 0) {
                imageButtonTime1.setBackgroundResource(R.drawable.bell);
                setTimeText(textViewTime1, DateTimeUtils.formatTime12h(getAlarmTime(1)));
            } else {
                setTimeText(textViewTime1, null);
            }
            if (getAlarmTime(2) != 0) {
                imageButtonTime2.setBackgroundResource(R.drawable.bell);
                setTimeText(textViewTime2, DateTimeUtils.formatTime12h(getAlarmTime(2)));
            } else {
                setTimeText(textViewTime2, null);
            }
            if (getAlarmTime(3) != 0) {
                imageButtonTime3.setBackgroundResource(R.drawable.bell);
                setTimeText(textViewTime3, DateTimeUtils.formatTime12h(getAlarmTime(3)));
            } else {
                setTimeText(textViewTime3, null);
            }

            RelativeLayout.LayoutParams weatherLayoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            // For example, a display 1920 px high gives a web view 240 px high.
            weatherLayoutParams.height = displayHeight / 8;
            webView.setLayoutParams(weatherLayoutParams);
            // Swallow move events so the web view cannot be scrolled
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    // Every other action returns false and reaches the web view normally, so taps
                    // still work.
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setBackgroundColor(Color.BLACK);
            Hotel hotel = Hotel.from(getActivity());
            // The forecast loads only when both coordinates are known; otherwise the view stays
            // black and empty.
            if (hotel.getLng() != null && hotel.getLat() != null) {
                webView.loadUrl(UrlBuilder.buildForecastUrl(hotel.getLat().floatValue(), hotel.getLng().floatValue()));
            }
        } catch (Exception e) {
            // Any exception above skips all the remaining steps; for example, a failure while
            // building the spinner leaves the alarm slots without listeners and the web view
            // unloaded.
            e.printStackTrace();
        }
    }

    /**
     * Null shows the placeholder at 15 sp; a time string is shown at 30 sp.
     */
    private void setTimeText(TextView target, String timeText)
    {
        if (timeText == null) {
            target.setText(R.string.placeholder_time);
            target.setTextSize(15.0f);
        } else {
            target.setText(timeText);
            target.setTextSize(30.0f);
        }
    }

    /**
     * The stored time decides the direction: 0 means ask for a time and schedule the alarm, any
     * other value means clear the slot and cancel it.
     */
    private void toggleAlarm(final int alarmNumber)
    {
        final ImageButton imageButton;
        final TextView timeText;

        long alarmTime = getAlarmTime(alarmNumber);
        switch (alarmNumber) {
        case 1:
            imageButton = imageButtonTime1;
            timeText = textViewTime1;
            break;
        case 2:
            imageButton = imageButtonTime2;
            timeText = textViewTime2;
            break;
        case 3:
            imageButton = imageButtonTime3;
            timeText = textViewTime3;
            break;
        default:
            // Only slots 1 to 3 exist; any other number fails before a view or a preference is
            // touched.
            throw new IllegalArgumentException("Unexpected AlarmNumber: " + alarmNumber);
        }

        if (alarmTime == 0) {
            // The bell is shown before the user picks a time.
            imageButton.setBackgroundResource(R.drawable.bell);
            // The picker starts at the current hour and minute, and the false flag asks for AM/PM
            // mode.
            final Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                {
                    // The chosen time falls on today's date, with seconds and milliseconds taken
                    // from now. At 14:30, picking 07:00 stores 07:00 today, a time already past,
                    // and scheduleAlarm moves it to tomorrow.
                    Calendar selectedTime = Calendar.getInstance();
                    selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selectedTime.set(Calendar.MINUTE, minute);
                    long time = selectedTime.getTimeInMillis();
                    setAlarmTime(alarmNumber, time);
                    setTimeText(timeText, DateTimeUtils.formatTime12h(time));
                    // This guard skips scheduling while the slot's flag is still true; the clear
                    // branch below resets the flag to false.
                    if (!isAlarmEnabled(alarmNumber)) {
                        scheduleAlarm(alarmNumber);
                        setAlarmEnabled(alarmNumber, true);
                    }
                }
            }, hour, minutes, false);
            timePickerDialog.setTitle(R.string.time_picker_title);
            timePickerDialog.show();
        } else {
            // Clearing reverses each step of setting: it shows the crossed-out bell, stores 0,
            // shows the placeholder, cancels the broadcast and drops the flag.
            imageButton.setBackgroundResource(R.drawable.bell_taboo);
            setAlarmTime(alarmNumber, 0L);
            setTimeText(timeText, null);
            cancelAlarm(alarmNumber);
            setAlarmEnabled(alarmNumber, false);
        }
    }

    private boolean isAlarmEnabled(int alarmNumber)
    {
        switch (alarmNumber) {
        case 1:
            return alarm1Enabled;
        case 2:
            return alarm2Enabled;
        case 3:
            return alarm3Enabled;
        default:
            throw new IllegalArgumentException("Unexpected AlarmNumber: " + alarmNumber);
        }
    }

    private void setAlarmEnabled(int alarmNumber, boolean enabled)
    {
        switch (alarmNumber) {
        case 1:
            alarm1Enabled = enabled;
            return;
        case 2:
            alarm2Enabled = enabled;
            return;
        case 3:
            alarm3Enabled = enabled;
            return;
        default:
            throw new IllegalArgumentException("Unexpected AlarmNumber: " + alarmNumber);
        }
    }

    private void setAlarmTime(int alarmNumber, long time)
    {
        switch (alarmNumber) {
        case 1:
            preferences.setAlarmTime1(time);
            return;
        case 2:
            preferences.setAlarmTime2(time);
            return;
        case 3:
            preferences.setAlarmTime3(time);
            return;
        default:
            throw new IllegalArgumentException("Unexpected AlarmNumber: " + alarmNumber);
        }
    }

    /**
     * Unlike the other slot helpers, an unknown number returns 0 instead of throwing, and callers
     * read 0 as no alarm.
     */
    private long getAlarmTime(int alarmNumber)
    {
        switch (alarmNumber) {
        case 1:
            return preferences.getAlarmTime1();
        case 2:
            return preferences.getAlarmTime2();
        case 3:
            return preferences.getAlarmTime3();
        default:
            return 0l;
        }
    }

    /**
     * Takes the stored time and zeroes its seconds. If the result is already past, it adds 24
     * hours. For example, 07:00 today read at 14:30 fires at 07:00 tomorrow. The request code is
     * 10000, 20000 or 30000 for slots 1, 2 and 3.
     */
    private void scheduleAlarm(int alarmNumber)
    {
        long time = getAlarmTime(alarmNumber);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.SECOND, 0);
        Intent alarmIntent = new Intent(getActivity(), AlarmReceiver.class);
        // Each alarm slot uses its own request code so they can be cancelled separately
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(getActivity().getApplicationContext(), alarmNumber * 10000, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            calendar.add(Calendar.HOUR, 24);
        }
        long triggerAt = calendar.getTimeInMillis();
        // API 21 and later use setAlarmClock, API 19 and 20 use setExact with RTC_WAKEUP, and
        // older versions use set with RTC_WAKEUP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAt, null), alarmPendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, alarmPendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, alarmPendingIntent);
        }
    }

    /**
     * Rebuilds a PendingIntent with the same target class, request code and flag as scheduleAlarm,
     * so that AlarmManager matches it to the alarm scheduled for this slot.
     */
    private void cancelAlarm(int alarmNumber)
    {
        Intent alarmIntent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(getActivity().getApplicationContext(), alarmNumber * 10000, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
        try {
            alarmManager.cancel(alarmPendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The animated background belongs to the activity's layout rather than the fragment's; it
        // is shown here and then faded away.
        View background = getActivity().findViewById(R.id.anim_background);
        background.setVisibility(View.VISIBLE);
        fadeOutAndHide(background);
    }

    /**
     * Fades the view from fully opaque to transparent over 2000 ms with a decelerating curve, then
     * sets it to GONE so it no longer takes up space in the layout.
     */
    private void fadeOutAndHide(final View view)
    {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(2000);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        view.setAnimation(set);
    }

    /**
     * The date uses the default locale with the full weekday, the full month and an unpadded day,
     * for example "Tuesday, March 5".
     */
    private void updateClock()
    {
        textViewTime.setText(DateTimeUtils.formatTime12h(System.currentTimeMillis()));
        Date dateNow = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d");
        textViewDate.setText(dateFormat.format(dateNow));
    }

    private void saveMelody(int melodyId)
    {
        preferences.setAlarmMelody(melodyId);
    }

    /**
     * Reuses the manager and cursor while the cursor is open; otherwise it creates a new
     * alarm-type manager. It returns one title per cursor row, and returns an empty array when
     * there are no rows or when anything throws, which leaves the spinner empty.
     */
    private String[] loadRingtoneTitles()
    {
        try {
            if (ringtoneCursor == null || ringtoneCursor.isClosed()) {
                ringtoneManager = new RingtoneManager(getActivity());
                ringtoneManager.setType(RingtoneManager.TYPE_ALARM);
                ringtoneCursor = ringtoneManager.getCursor();
            }
            int size = ringtoneCursor.getCount();
            if (size == 0) {
                return new String[0];
            } else {
                String[] melodies = new String[size];
                for (int i = 0; i < size; i++) {
                    melodies[i] = ringtoneManager.getRingtone(i).getTitle(getActivity());
                }
                return melodies;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Fetched here so it exists before onCreate and setupViews; the ISO timestamp of the
        // attach is stored at the same time.
        preferences = AppPreferences.getInstance();
        preferences.setLastTimeUsingAlarm(DateTimeUtils.ISO_DATE_TIME_FORMAT.format(new Date()));
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // An empty string replaces the timestamp once the fragment detaches.
        preferences.setLastTimeUsingAlarm("");
    }
}
