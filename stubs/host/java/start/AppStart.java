package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreStandIn;
import server.StandInServer;

/**
 * The host's part of a start: what a device does when the user taps the launcher icon, here under
 * Robolectric. It starts the local stand-in server, points the app's two settings at it, launches
 * the manifest's launcher activity, runs the main looper and the app's background work, follows
 * every activity the app starts, and prints each screen (activity, visible texts) and writes a PNG
 * of it to target/start/, until the main screen is up.
 *
 * Run it with the README's start command (mvn -Pstart test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The activity that ends the start. */
    public static final String MAIN = "com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity";

    /** The activities that are up, the newest last. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public int screens;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // The two settings: the ad SDK's ad-config URL and the API client's base URL
            System.setProperty("ads.config.url", server.adConfigUrl());
            System.setProperty("api.base.url", server.baseUrl());
            // The device's media store, over the shared storage
            Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            launch(launch);
            long deadline = System.currentTimeMillis() + 60_000;
            while (!top().getClass().getName().equals(MAIN)) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("the main screen did not come up; last screen: " + top().getClass().getName());
                }
                step();
            }
            // Let the main screen settle (its 50 ms toggles, image loads), then show it
            for (int i = 0; i < 10; i++) {
                step();
            }
            print(top());
        } finally {
            server.stop();
            System.clearProperty("ads.config.url");
            System.clearProperty("api.base.url");
        }
    }

    /** Runs the main looper for 100 ms of the app's time and lets background threads work, then follows new activities. */
    public void step() throws Exception {
        Thread.sleep(20);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Application app = RuntimeEnvironment.getApplication();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        if (next != null) {
            ComponentName component = next.getComponent();
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                print(top());
                launch(next);
            } else {
                System.out.println("[start] the app asked the system for: " + next);
            }
        }
        // Finished activities leave the stack
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing() && i < stack.size() - 1) {
                stack.remove(i).destroy();
            }
        }
    }

    /** Starts one of the app's activities as the system would: the one on top pauses and stops. */
    @SuppressWarnings("unchecked")
    public void launch(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
        if (top() != null) {
            ActivityController<? extends Activity> previous = stack.get(stack.size() - 1);
            previous.pause();
            if (previous.get().isFinishing()) {
                stack.remove(stack.size() - 1);
                previous.stop().destroy();
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        for (ActivityController<? extends Activity> below : stack) {
            if (!below.get().isFinishing()) {
                below.stop();
            }
        }
        stack.add(controller);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Prints the screen's activity and visible texts, and writes its PNG. */
    public void print(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        screens++;
        System.out.println("[start] screen " + screens + ": " + activity.getClass().getSimpleName() + " " + texts);
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] wrote " + png.getPath());
    }

    public void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
