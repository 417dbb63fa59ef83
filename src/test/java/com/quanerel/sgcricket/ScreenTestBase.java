package com.quanerel.sgcricket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.sgcricket.Activity.AC_HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInApiServer;

/**
 * Starts the stand-in API server on a free port with a copy of test-data.json, points the app at
 * it, launches screens as the app does, and pauses and destroys them after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public abstract class ScreenTestBase {
    protected Path data;
    protected StandInApiServer server;
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("cricket").resolve("data.json");
        Files.copy(Paths.get("src/test/resources/test-data.json"), data);
        server = serve(data);
    }

    /** Starts the stand-in server on a free port and points the app's native URLs at it. */
    static StandInApiServer serve(Path dataFile) {
        StandInApiServer server = StandInApiServer.start(0, dataFile);
        System.setProperty("cricket.baseURL", server.baseUrl());
        System.setProperty("cricket.imageURL", server.baseUrl() + "images/");
        System.setProperty("cricket.teamURL", server.baseUrl() + "images/");
        return server;
    }

    @After
    public void stopAll() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Rewrites the data file; the server reads it again on every request. */
    protected void replaceInData(String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(data), "UTF-8");
        assertTrue(from, text.contains(from));
        Files.write(data, text.replace(from, to).getBytes("UTF-8"));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the match screen with the extras the app puts. */
    protected AC_HomeActivity launchMatch(String id, String type, String format) {
        Intent intent = new Intent().putExtra("showfb", "true").putExtra("MatchId", id)
                .putExtra("Match", "Lions vs Tigers ").putExtra("MatchType", type).putExtra("MatchT", format);
        return launch(AC_HomeActivity.class, intent);
    }

    /** Lets the main looper run until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Lets the main looper run for millis, as replies and polls come in. */
    protected static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void waitForText(Activity activity, String text) throws InterruptedException {
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The texts of the shown TextViews under root, in screen order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.isShown()) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                out.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /** A finger's tap on the row at position, as the list's touch listener sees it. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
