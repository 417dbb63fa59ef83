package com.quanerel.sgcricket;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanerel.sgcricket.Activity.AC_MultiHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import standin.StandInApiServer;

/**
 * The start: runs the app in its host, Robolectric, against the stand-in API server, and prints
 * the texts the home screen shows. Run it with `mvn -q test -Dtest=StartApp`; -Dcricket.data
 * names another data file. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        StandInApiServer server = ScreenTestBase.serve(
                Paths.get(System.getProperty("cricket.data", "stubs/standin/example-data.json")));
        ActivityController<AC_MultiHomeActivity> controller = Robolectric.buildActivity(AC_MultiHomeActivity.class).setup();
        for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ScreenTestBase.texts(controller.get().getWindow().getDecorView()).forEach(System.out::println);
        controller.pause().stop().destroy();
        server.stop();
    }
}
