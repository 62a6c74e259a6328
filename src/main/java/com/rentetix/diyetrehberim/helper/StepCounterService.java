/*
 * Turns the hardware step counter's raw running total into a daily step count and keeps a JSON
 * list of per-day records through StepPrefs. onStartCommand creates the notification builder,
 * manager and channel, registers for sensor events, loads the saved baseline, and shows a
 * foreground notification while tracking is enabled. Each sensor event goes to onSensorChanged,
 * which may move the baseline and then passes either the sum or the difference of reading and
 * baseline to saveSteps. A preference listener refreshes or cancels the notification on every
 * change to the STEPCOUNTER preferences file, so showNotification needs the builder and manager
 * that onStartCommand sets up.
 */
package com.rentetix.diyetrehberim.helper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import com.rentetix.diyetrehberim.R;
import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.rentetix.diyetrehberim.activity.SplashActivity;

import helpers.DateFormatHelper;

import helpers.StepPrefs;

import models.DailyStepsRecord;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

/**
 * Servis: Toplam Adım sensörünü (TYPE_STEP_COUNTER) dinler; bildirimi günceller.
 */
public class StepCounterService extends Service implements SensorEventListener {

    /**
     * Initialised to the service itself and used for preferences, system services and pending
     * intents.
     */
    public Context context = this;
    public PendingIntent contentIntent;
    /**
     * Used as the id for notify, cancel and startForeground, and as the request code of the
     * ExerciseActivity pending intent.
     */
    public static final Integer notificationId = 8;
    /**
     * Raw sensor value that counts as zero steps today. Non-cumulative counts are the reading
     * minus this. It is loaded in onStartCommand and changed on a new day, a negative stored total
     * or a zero reading.
     */
    public int stepsAtReset;
    /**
     * Latest raw reading, kept so that saveSteps can use it as the new baseline when the date
     * changes.
     */
    public int lastSensorSteps = 0;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * Held in a field so that a later start command and onDestroy can unregister the same
     * instance.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    /**
     * Takes today's count in i and follows one of three paths. With no stored list it writes a
     * first record. If the last record has an older date it appends an empty record for today.
     * Otherwise it overwrites the last record with i.
     */
    @SuppressLint("LogConditional")
    public final void saveSteps(int i) {


        ArrayList<DailyStepsRecord> daily = null;
        Gson gson = new Gson();
        String json = StepPrefs.getStepsJson(context);
        Type type = new TypeToken<ArrayList<DailyStepsRecord>>() {
        }.getType();
        // A null result from Gson leads to the first-record path below.
        daily = gson.fromJson(json, type);
        if (daily == null) {
            // Percentage of the goal. The numerator is cast to float, so the division is a float
            // division. For example, a total of 2500 and a goal of 10000 give 250000 / 10000 =
            // 25.0.
            float p = (float) (StepPrefs.getTotalSteps(StepCounterService.this) * 100) / StepPrefs.getGoal(StepCounterService.this);

            daily = new ArrayList<>();
            // The first record is built from the stored total rather than from i, and it keeps the
            // current last id.
            daily.add(new DailyStepsRecord(StepPrefs.getLastId(context), getDateLabel(), getCurrentDate(), StepPrefs.getTotalSteps(StepCounterService.this), p, StepPrefs.getGoal(StepCounterService.this)));
            String currentDate = gson.toJson(daily);

            // Saves i as today's steps even though the record above holds the stored total.
            StepPrefs.saveTodaySteps(StepCounterService.this, i);
            StepPrefs.saveLastId(context, StepPrefs.getLastId(context));
            StepPrefs.saveStepsJson(context, currentDate);

        } else {

            // Debug output only: id, label, date and the cumulative setting of each stored record.
            for (int x = 0; x < daily.size(); x++) {
                Log.d("TAG_SERVICE", "" + daily.get(x).id + "\t" + daily.get(x).dateLabel + "\t" + daily.get(x).date + "\t" + StepPrefs.isCumulative(this));
            }

            // Only the newest record is checked or updated, since it stands for the most recent
            // day tracked.
            DailyStepsRecord record = daily.get(daily.size() - 1);
            String lastDate = record.date;
            String currentDate = getCurrentDate();
            // Dates are compared as the "dd/MM/yyyy" strings from getCurrentDate, so any change of
            // calendar day takes this branch.
            if (!lastDate.equals(currentDate)) {

                // Record ids increase by one per day, and the new id is stored as the last id
                // below.
                int newId = StepPrefs.getLastId(this) + 1;
                // Today's record starts at 0 steps and 0 percent. The count i from this event is
                // not written on this path.
                daily.add(new DailyStepsRecord(newId, getDateLabel(), getCurrentDate(), 0, 0, StepPrefs.getGoal(this)));
                String curDate = gson.toJson(daily);
                StepPrefs.saveStepsJson(this, curDate);
                StepPrefs.saveLastId(this, newId);
                StepPrefs.saveTodaySteps(this, 0);
                StepPrefs.clearDayFlags(this);
                StepPrefs.markNewDay(this) ;
                // The current raw reading becomes the new zero. For example, a reading of 12000 at
                // the change of day makes a later reading of 12050 count as 50 in non-cumulative
                // mode.
                stepsAtReset = lastSensorSteps;
                StepPrefs.saveSensorBaseline(context,stepsAtReset);

                // Clears the todayRun flag, and the block below clears todayReset. Each apply also
                // fires the preference listener, which refreshes the notification.
                SharedPreferences.Editor editSharedPreferences = getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", MODE_PRIVATE).edit();
                editSharedPreferences.putBoolean("todayRun", false);
                editSharedPreferences.apply();


                SharedPreferences.Editor editSharedPreferencesReset = getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", MODE_PRIVATE).edit();
                editSharedPreferencesReset.putBoolean("todayReset", false);
                editSharedPreferencesReset.apply();


            } else {

                // For example, i = 3000 with a goal of 8000 gives 300000 / 8000 = 37.5 percent.
                float p = (float) (i * 100) / StepPrefs.getGoal(StepCounterService.this);
                // Replaces today's record in place and keeps its id, so the list grows only by one
                // entry per day.
                daily.set(daily.size() - 1, new DailyStepsRecord(StepPrefs.getLastId(this), getDateLabel(), getCurrentDate(), i, p, StepPrefs.getGoal(this)));
                StepPrefs.saveTodaySteps(this, i);

                // todayReset is written false on every same-day update.
                SharedPreferences.Editor editSharedPreferences = getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", MODE_PRIVATE).edit();
                editSharedPreferences.putBoolean("todayReset", false);
                editSharedPreferences.apply();
                // The currentDate variable is reused here to hold the serialized list.
                currentDate = gson.toJson(daily);
                StepPrefs.saveLastId(this, StepPrefs.getLastId(this));
                StepPrefs.saveStepsJson(this, currentDate);
            }
        }


    }

    public void cancelNotification() {
        // Removes the notification posted under notificationId.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notificationId);
    }


    public String getCurrentDate() {
        // The formatted string is the date key that saveSteps stores and compares.
        SimpleDateFormat sdfDateShort = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String date = DateFormatHelper.format(sdfDateShort);
        return date;
    }

    /**
     * Builds a label of the form "<day of month> <full month name> <four-digit year>". dayOfYear
     * holds the day of the month, and yearAbbrev holds the full year.
     */
    public String getDateLabel() {
        Calendar c = Calendar.getInstance();
        Date time = c.getTime();
        int yearAbbrev = c.get(Calendar.YEAR);

        int dayOfYear = c.get(Calendar.DAY_OF_MONTH);
        // No locale is given, so the month name uses the device's default locale.
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String month_name = month_date.format(time);
        String currentDate = dayOfYear + " " + month_name + " " + yearAbbrev;
        return currentDate;
    }

    /**
     * Fills a custom layout with the step text and a calorie estimate and posts it. When inFront
     * is true, it also makes the service a foreground service.
     */
    @SuppressLint({"WrongConstant", "DefaultLocale"})
    public final void showNotification(boolean inFront) {

        // activityRunning defaults to true. While it is true a tap opens ExerciseActivity,
        // otherwise SplashActivity with request code 0. FLAG_UPDATE_CURRENT reuses a matching
        // pending intent and replaces its extras.
        if (getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", Context.MODE_PRIVATE).getBoolean("activityRunning", true)) {
            Intent intent = new Intent(context, ExerciseActivity.class);
            contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // A stored colour choice, with a default of 6, selects both the text colours and the
        // background below.
        int notcolor = context.getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", MODE_PRIVATE).getInt("notificationColor", 6);
        // Estimate of 0.05 per step. For example, 4000 steps give 200.0.
        double burnedCal = 0.05 * StepPrefs.getTotalSteps(this);

        RemoteViews customView = new RemoteViews(getPackageName(), R.layout.notification_small_layout);
        // Choices 3 to 7 get light text. Every other value, including 1 and 2, gets dark text.
        if (notcolor == 3 || notcolor == 4 || notcolor == 5 || notcolor == 6 || notcolor == 7) {
            customView.setTextColor(R.id.adimsayisi, getResources().getColor(R.color.beyaz));
            customView.setTextColor(R.id.gkcaltext, getResources().getColor(R.color.beyaz));
            customView.setTextColor(R.id.adimtext, getResources().getColor(R.color.colorWhiteGreyUn));
            customView.setTextColor(R.id.kcaldesc, getResources().getColor(R.color.colorWhiteGreyUn));
        } else {

            customView.setTextColor(R.id.adimsayisi, getResources().getColor(R.color.siyah));
            customView.setTextColor(R.id.gkcaltext, getResources().getColor(R.color.siyah));
            customView.setTextColor(R.id.adimtext, getResources().getColor(R.color.gridefaultv4));
            customView.setTextColor(R.id.kcaldesc, getResources().getColor(R.color.gridefaultv4));

        }

        // Values outside 1 to 7 match no case, so the layout keeps its own background.
        switch (notcolor) {
            case 1:
                customView.setInt(R.id.notificationlayout, "setBackgroundColor", getResources().getColor(R.color.notification0color));
                break;
            case 2:
                customView.setInt(R.id.notificationlayout, "setBackgroundColor", getResources().getColor(R.color.notification1color));
                break;
            case 3:
                customView.setInt(R.id.notificationlayout, "setBackgroundColor", getResources().getColor(R.color.notification2color));
                break;
            case 4:
                customView.setInt(R.id.notificationlayout, "setBackgroundColor", getResources().getColor(R.color.notification3color));
                break;
            case 5:
                customView.setInt(R.id.notificationlayout, "setBackgroundColor", getResources().getColor(R.color.notification4color));

                break;
            case 6:
                customView.setInt(R.id.notificationlayout, "setBackgroundColor", getResources().getColor(R.color.notification5color));

                break;
            case 7:
                customView.setInt(R.id.notificationlayout, "setBackgroundColor", getResources().getColor(R.color.notification6color));
                break;
        }

        customView.setTextViewText(R.id.adimsayisi, StepPrefs.getStepsText(StepCounterService.this));

        // Locale.ROOT keeps a dot as the decimal separator whatever the device locale, for example
        // "200.0".
        customView.setTextViewText(R.id.gkcaltext, String.format(Locale.ROOT, "%.1f", burnedCal));
        // Builder fields are assigned directly, so every call replaces the view and tap target on
        // the same long-lived builder.
        notificationBuilder.mContentView = customView;
        notificationBuilder.mContentIntent = contentIntent;
        Notification notification;
        // Foreground mode sets the icon, maximum priority, and the ongoing and alert-once flags on
        // the shared builder. These settings stay on the builder, so later background refreshes
        // keep them.
        if (inFront) {
            notificationBuilder.mNotification.icon = R.drawable.ic_run;
            notificationBuilder.mPriority = Notification.PRIORITY_MAX;
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
            notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
            notification = notificationBuilder.build();
            startForeground(notificationId, notification);
        } else {
            notification = notificationBuilder.build();

        }
        // Posting again under the same id updates the existing notification in place.
        notificationManager.notify(notificationId, notification);
    }

    /**
     * A TYPE_STEP_COUNTER value is the total since the last reboot. This method derives today's
     * count from it and the baseline, then saves it.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {

            lastSensorSteps = (int) event.values[0];
            // Both forms are computed for the isCumulative choice below. For example, a reading of
            // 1500 with a baseline of 1200 gives a sum of 2700 and a difference of 300.
            int stepsSinceResetSum = lastSensorSteps + stepsAtReset;
            int stepsSinceReset = lastSensorSteps - stepsAtReset;

            Log.d("TAG_SERVICE_STEPS11 ", "\tgetStepCounter " + StepPrefs.getTotalSteps(StepCounterService.this) + "\teventValues " + (int) event.values[0] + "\tstepAtReset " + stepsAtReset + "\tstepsSinceReset " + stepsSinceReset + "\tstepsSinceResetSum " + stepsSinceResetSum + "\t" + StepPrefs.isCumulative(this));


            // A negative stored total rebaselines on the current reading, which is also saved as the
            // baseline, so today's count goes back to 0.
            if (StepPrefs.getTotalSteps(context) < 0) {

                stepsAtReset = lastSensorSteps;

                stepsSinceReset = lastSensorSteps - stepsAtReset;
                StepPrefs.saveTodaySteps(context, 0);
                StepPrefs.saveSensorBaseline(context,stepsAtReset);

            }

            // A raw reading of 0 follows a restart of the sensor's counter. The stored total
            // becomes the baseline, the sum is taken again from it and "todayRun" is set.
            if (lastSensorSteps == 0) {
                SharedPreferences.Editor editSharedPreferences = getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", MODE_PRIVATE).edit();
                editSharedPreferences.putBoolean("todayRun", true);
                editSharedPreferences.apply();
                stepsAtReset = StepPrefs.getTotalSteps(StepCounterService.this);
                StepPrefs.saveSensorBaseline(context,StepPrefs.getTotalSteps(StepCounterService.this));
                // The reading is 0 here, so the sum equals the stored total. For example, a stored
                // total of 4200 makes the sum 4200.
                stepsSinceResetSum = lastSensorSteps + stepsAtReset;
            }

            // The stored setting decides whether saveSteps gets the baseline plus the reading or
            // the reading minus the baseline.
            if (StepPrefs.isCumulative(this)) {
                Log.d("TAG_SERVICE_TF", " TRUE");
                saveSteps(stepsSinceResetSum);

            } else {

                Log.d("TAG_SERVICE_TF", " FALSE");
                saveSteps(stepsSinceReset);
            }

            Log.d("TAG_SERVICE_STEPS22 ", "\tgetStepCounter " + StepPrefs.getTotalSteps(StepCounterService.this) + "\teventValues " + (int) event.values[0] + "\tstepAtReset " + stepsAtReset + "\tstepsSinceReset " + stepsSinceReset + "\tstepsSinceResetSum " + stepsSinceResetSum + "\t" + StepPrefs.isCumulative(this));


        }
    }

    /**
     * Accuracy changes are ignored; only onSensorChanged has an effect.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The builder and manager are created here on every start command, and showNotification
        // depends on both.
        super.onStartCommand(intent, flags, startId);
        notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), context.getString(R.string.counter_channel));
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 onward. The id, name and description all use the same
        // string resource, and the channel uses high importance.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = new NotificationChannel(context.getString(R.string.counter_channel), context.getString(R.string.counter_channel), NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(context.getString(R.string.counter_channel));
            Objects.requireNonNull(mNotifyManager).createNotificationChannel(mChannel);
        }

        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Without a step counter the service stops itself and returns at once.
        if (stepCounter != null) {
            Toast.makeText(this, "Adım sayıcı başlatıldı.", Toast.LENGTH_LONG).show();
            // SENSOR_DELAY_UI is the delivery rate requested for step events.
            sensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_UI);
        } else {
            Toast.makeText(this, "Cihazınız adım sayıcı ile uyumlu değil.", Toast.LENGTH_LONG).show();
            cancelNotification();
            stopSelf();
            return START_NOT_STICKY;
        }

        // Restores the baseline from the "stepsAtReset" key, or 0 if it is missing, so counts
        // carry over when the service restarts.
        stepsAtReset = context.getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", MODE_PRIVATE)
                .getInt("stepsAtReset", 0);
        // With tracking enabled the service posts a foreground notification and listens for
        // changes. With tracking disabled it stops itself and removes the notification.
        if (StepPrefs.isTrackingEnabled(context)) {

            showNotification(true);
            // The listener replaces the one of an earlier start command. Any change to this
            // preferences file either refreshes the notification or cancels it.
            getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER",
                    MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(prefsListener);
            getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER",
                    MODE_PRIVATE).registerOnSharedPreferenceChangeListener(prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if (StepPrefs.isTrackingEnabled(context)) {
                        showNotification(false);
                    } else {
                        cancelNotification();
                    }
                }
            });
        } else {

            stopSelf();
            cancelNotification();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The sensor and preference listeners are released with the service.
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        // Uses the same listener instance that onStartCommand registered.
        getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(prefsListener);
        super.onDestroy();
    }
}
