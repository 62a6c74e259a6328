package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The step counter's stored values (the STEPCOUNTER preferences): the daily records as JSON, the
 * last record id, today's steps, the daily goal, the tracking switch, the sensor baseline and the
 * day flags.
 */
public class StepPrefs {
    public static final int DEFAULT_GOAL = 6000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", Context.MODE_PRIVATE);
    }

    public static String getStepsJson(Context context) {
        return prefs(context).getString("stepsJson", null);
    }

    public static void saveStepsJson(Context context, String json) {
        prefs(context).edit().putString("stepsJson", json).apply();
    }

    public static int getLastId(Context context) {
        return prefs(context).getInt("lastId", 1);
    }

    public static void saveLastId(Context context, int id) {
        prefs(context).edit().putInt("lastId", id).apply();
    }

    /** Today's steps. */
    public static int getTotalSteps(Context context) {
        return prefs(context).getInt("todaySteps", 0);
    }

    public static void saveTodaySteps(Context context, int steps) {
        prefs(context).edit().putInt("todaySteps", steps).apply();
    }

    public static int getGoal(Context context) {
        return prefs(context).getInt("stepGoal", DEFAULT_GOAL);
    }

    /** The daily goal as text, for the goal field and the steps text. */
    public static String getStepGoal(Context context) {
        return String.valueOf(getGoal(context));
    }

    public static void saveGoal(Context context, int goal) {
        prefs(context).edit().putInt("stepGoal", goal).apply();
    }

    /** Whether step counting and its notification are switched on. */
    public static boolean isTrackingEnabled(Context context) {
        return prefs(context).getBoolean("trackingEnabled", false);
    }

    public static void saveTrackingEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("trackingEnabled", enabled).apply();
    }

    /** The raw sensor reading (or, after a sensor restart, the stored total) counted from. */
    public static void saveSensorBaseline(Context context, int steps) {
        prefs(context).edit().putInt("stepsAtReset", steps).apply();
    }

    /** True once the sensor restarted today: the baseline is then added to the reading. */
    public static boolean isCumulative(Context context) {
        return prefs(context).getBoolean("todayRun", false);
    }

    public static void clearDayFlags(Context context) {
        prefs(context).edit().remove("todayRun").remove("todayReset").apply();
    }

    public static void markNewDay(Context context) {
        prefs(context).edit().putBoolean("todayReset", true).apply();
    }

    /** Today's steps and the goal, "count / goal". */
    public static CharSequence getStepsText(Context context) {
        return getTotalSteps(context) + " / " + getStepGoal(context);
    }
}
