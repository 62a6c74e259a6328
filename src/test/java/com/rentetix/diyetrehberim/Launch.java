/*
 * Drives the app as a device would and reports what it shows. It keeps one ActivityController per
 * open screen on a stack whose head is the screen in front. start() builds a screen over the
 * current head in the system's lifecycle order and completes its WebView loads. follow(), called
 * after every action, runs queued services, opens each started screen and unwinds finished ones.
 * settle() advances the main looper between steps so delayed posts take effect, and print() writes
 * a view subtree as indented lines.
 */
package com.rentetix.diyetrehberim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;

/**
 * Starts the app under Robolectric (the Android host) from the manifest's launcher activity, then
 * -Dscreen=<Activity> on top with -Dextra.<key>=<value> extras; clicks -Dclick=<id>,<id>... in
 * order ("back" presses the back key, "steps=N" has the device's step counter report N steps),
 * follows each started activity and returns to the one below when the shown one finishes, as the
 * system does; runs started services; a page a WebView loads counts as loaded. Prints the shown
 * screen's view tree and the posted notifications, and writes -Dshot=<file> as PNG.
 * Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * The head is the screen in front; push, peek and pop all work on the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * One sensor object serves both the registration below and every reported event, so the
     * listeners the app registered for it receive the events.
     */
    private final Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private Application app;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The device has a step counter, as phones do.
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(stepCounter);
        // The app starts from its launcher, as a user opens it; a named screen then opens on top.
        Activity activity = follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        String screen = System.getProperty("screen");
        if (screen != null) {
            // The property is a simple class name inside the activity package; an unknown name
            // makes Class.forName throw and ends the run.
            Intent intent = new Intent(app, Class.forName("com.rentetix.diyetrehberim.activity." + screen));
            for (String name : System.getProperties().stringPropertyNames()) {
                if (!name.startsWith("extra.")) {
                    continue;
                }
                // Drops the six-character "extra." prefix. A value containing | becomes a string
                // list split with trailing empties kept, so "a|b|" gives a, b and an empty string.
                // An optional minus and digits becomes an int, and digits out of int range make
                // parseInt throw. Anything else stays a string, for example
                // -Dextra.gettext=Akdeniz.
                String key = name.substring(6);
                String value = System.getProperty(name);
                if (value.contains("|")) {
                    intent.putStringArrayListExtra(key, new ArrayList<>(Arrays.asList(value.split("\\|", -1))));
                } else if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
            activity = follow(start(intent));
        }
        String click = System.getProperty("click");
        if (click != null) {
            // Steps run in the given order. After a back or a click, follow() recomputes the
            // screen in front; a steps event leaves it as it is.
            for (String id : click.split(",")) {
                if (id.startsWith("steps=")) {
                    // the step counter reports this many steps since it started
                    System.out.println(id);
                    // Parsed as a float because the step counter reports its count as the event's
                    // first value.
                    float steps = Float.parseFloat(id.substring(6));
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepCounter, new float[]{steps}).build());
                    settle();
                    continue;
                }
                if (id.equals("back")) {
                    // the system back key
                    System.out.println("back");
                    activity.onBackPressed();
                    settle();
                    activity = follow(activity);
                    continue;
                }
                // The id name is looked up in the app's resources. A showing dialog is searched
                // first, so its views win over views with the same id in the activity below.
                int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                View view = dialog != null && dialog.isShowing() ? dialog.findViewById(res) : null;
                if (view == null) {
                    view = activity.findViewById(res);
                }
                // A view that is not found is reported and skipped, and the run goes on with the
                // next id.
                System.out.println("click " + id + (view == null ? ": not on screen" : ""));
                if (view != null) {
                    view.performClick();
                    settle();
                    activity = follow(activity);
                }
            }
        }
        System.out.println("screen " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // Only the content view is printed, leaving out the decor's own frame views.
        print(root.findViewById(android.R.id.content), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println("notification");
            // Each notification's custom content view is inflated into a throwaway FrameLayout so
            // it can be printed like a screen.
            print(notification.contentView.apply(app, new FrameLayout(app)), "");
        }
        String shot = System.getProperty("shot");
        if (shot != null) {
            // The bitmap takes the decor view's laid-out size; real drawing relies on the native
            // graphics mode set on the class.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private Activity start(Intent intent) throws Exception {
        // The intent must name an Activity subclass; asSubclass throws otherwise.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            // The screen in front pauses before the new one is created and stops only after the
            // new one is fully set up, the order the system uses when one activity opens over
            // another.
            stack.peek().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!stack.isEmpty()) {
            stack.peek().stop();
        }
        stack.push(controller);
        // Lets the new screen's posted work run, then completes its WebView loads so its pages
        // count as loaded.
        settle();
        loadPages(controller.get().getWindow().getDecorView());
        return controller.get();
    }

    private Activity follow(Activity activity) throws Exception {
        Intent service;
        // Services run first. Each queued start is created and given one start command with flags
        // 0 and startId 1, settling after each; a service that starts another is picked up by the
        // same loop.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("starts " + service.getComponent().getShortClassName());
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, service).create().startCommand(0, 1);
            settle();
        }
        Intent next;
        // Each screen started by the one in front is opened and becomes the new front, so a chain
        // of starts is followed to its end. Implicit intents with no component are only printed.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("opens " + next);
                continue;
            }
            activity = start(next);
        }
        // A screen that finished under the one it opened leaves the stack.
        stack.removeIf(controller -> controller != stack.peek() && controller.get().isFinishing());
        // A finishing front screen is popped through pause, stop and destroy, and the one below is
        // restarted and resumed; this repeats while the revealed screen is finishing too. The
        // bottom screen stays even when it is finishing, so there is always a screen to print.
        while (activity.isFinishing() && stack.size() > 1) {
            stack.pop().pause().stop().destroy();
            activity = stack.peek().restart().resume().get();
            settle();
        }
        return activity;
    }

    /** A page that a WebView was asked to load has loaded. */
    private static void loadPages(View view) {
        // A WebView with no client is left alone. A WebView is also a ViewGroup, but because this
        // branch is tested first its children are never searched.
        if (view instanceof WebView && shadowOf((WebView) view).getWebViewClient() != null) {
            WebView web = (WebView) view;
            // Reports the WebView's current URL as the page that finished.
            shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
            settle();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void settle() {
        // Runs every main-thread task due in the next 4 s of simulated time, so delays shorter
        // than that have taken effect before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private static void print(View view, String indent) {
        // an id made at run time has no package byte and no entry name
        String id = view.getId() > 0xffffff ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Text views add their text in quotes, and visibility is noted only when it is not
        // VISIBLE.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + shown);
        // Children of a GONE group are left out, while an INVISIBLE group's children are still
        // printed.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
