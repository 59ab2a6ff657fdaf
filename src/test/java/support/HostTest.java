package support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import mediastore.MediaStoreStandIn;
import server.StandInServer;
import start.AppStart;

/**
 * Base of the job tests: the local stand-in server on 127.0.0.1 with the app's two settings pointed
 * at it, the media-store stand-in, and the start's host (launch, step, top) to drive activities.
 * Subclasses carry @RunWith(RobolectricTestRunner.class).
 */
public abstract class HostTest {

    public StandInServer server;
    public AppStart host;

    @Before
    public void startHost() {
        server = StandInServer.start(0);
        System.setProperty("ads.config.url", server.adConfigUrl());
        System.setProperty("api.base.url", server.baseUrl());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        host = new AppStart();
    }

    @After
    public void stopHost() {
        server.stop();
        System.clearProperty("ads.config.url");
        System.clearProperty("api.base.url");
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts one of the app's activities as the system would, and lets it settle. */
    public <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        host.launch((intent == null ? new Intent() : intent).setClass(app(), cls));
        settle();
        return cls.cast(host.top());
    }

    /** Runs the main looper and the background work until the condition holds (at most 30 s of real time). */
    public void until(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out; top screen: " + host.top());
            }
            host.step();
        }
    }

    /** A few steps: posted work and short delays run. */
    public void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            host.step();
        }
    }

    /** The user grants the storage permissions. */
    public void grantStorage() {
        Shadows.shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Taps a view of the top screen. */
    public void click(int id) throws Exception {
        View view = host.top().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + host.top());
        }
        view.performClick();
        settle();
    }

    public String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }
}
