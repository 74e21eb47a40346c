/*
 * Base for Robolectric tests of MainActivity against the local StubServer. Setup copies stubs/data
 * into the test's folder, starts the stub, routes plain http through it and resets the app
 * singletons. Teardown stops the stub and removes the proxy. Tests change what is served with
 * serve, count hits with requests, and pump the main looper with await or idle, since callbacks
 * run only when the looper is idled.
 */
package com.base.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bangladigitalapps.allexamresult.R;
import com.zenmevo.ads.AdPublishLauncher;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Each test gets its own copy of the stand-in's data, served on a free port that the JVM's
 * proxy setting points at; the app's singletons start empty as in a new process. The screen is
 * tall enough for every row of a list, the house ad in row 0 included, to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTestBase {
    /**
     * Matches APIs.getAppsPublish with folder publish.
     */
    protected static final String PUBLISH = "/publish/bangladigitalappsallexamresult.json";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected StubServer stub;
    protected File data;

    @Before
    public void startStub() throws Exception {
        data = folder.newFolder("data");
        Path from = new File("stubs/data").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk lists each directory before its contents, so every directory exists
            // before files are copied into it. Copying a directory makes an empty one.
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, data.toPath().resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Port 0 lets the stub take a free port, which port() reads back.
        stub = new StubServer(data, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // These JVM-wide settings send plain http requests to the stub, whatever host they name.
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        for (Class<?> c : new Class<?>[]{com.base.common.AppPreferences.class, base.data.prefs.AppPreferences.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            // Robolectric builds a new application for each test, but static singletons survive.
            // Nulling instance makes the next getInstance bind to this test's application.
            f.set(null, null);
        }
        // Otherwise a true value left from an earlier test would carry into this one.
        AdPublishLauncher.publishing = false;
    }

    @After
    public void stopStub() throws InterruptedException {
        stub.stop();
        // Requests still under way fail now, before the main looper is reset for the next test.
        Thread.sleep(100);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    protected void serve(String path, String body) throws IOException {
        File file = new File(data, path);
        // A null body deletes the file, so that path has nothing to serve; the result of the
        // delete is not checked.
        if (body == null) {
            file.delete();
        } else {
            // Replaces the whole body; the parent directory must already exist.
            Files.write(file.toPath(), body.getBytes());
        }
    }

    protected long requests(String path) {
        // Counts exact matches against every path the stub recorded.
        return stub.requests.stream().filter(path::equals).count();
    }

    /** Runs the main looper, where network callbacks land, until the condition holds. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of about 10 ms each, so roughly ten seconds before timing out.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle(10);
        }
        // Checked once more, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected void idle(long millis) throws InterruptedException {
        // Idling before and after the sleep runs the queued work first, then whatever background
        // threads posted in the meantime.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected ActivityController<MainActivity> start() {
        // setup takes the activity through create, start and resume, so onCreate's parsing and the
        // first list happen here.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected GpadDatabaseHelper db() {
        return new GpadDatabaseHelper(app());
    }

    protected void published() {
        // Writes the same flag that RetrofitPublisher stores from a publish response.
        db().setRunStatusInt("is_published", 1);
    }

    protected void offline() {
        // A null active network makes NetworkUtils.isNetworkAvailable return false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    protected View row(MainActivity activity, int index) {
        // Assumes the shown fragment's root view is a RecyclerView; index counts the laid-out
        // children.
        return ((RecyclerView) shown(activity).getView()).getChildAt(index);
    }

    /** The text of the view with that id in each child of the list. */
    protected List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child must hold a TextView with that id.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected List<String> titles(MainActivity activity) {
        return texts((ViewGroup) shown(activity).getView(), R.id.tvTitle);
    }
}
