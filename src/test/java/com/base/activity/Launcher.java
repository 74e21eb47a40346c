/*
 * Runs the app once against a local file server to look at its first screen. The app's HTTP is
 * routed through that server as a proxy, and the main looper is pumped with short sleeps so that
 * replies from background threads can land. The drawer and list texts are then printed, and the
 * window's decor view is drawn into a PNG. The finally block stops the server and drops the proxy
 * settings so that later code in the same JVM does not use them.
 */
package com.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bangladigitalapps.allexamresult.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The start command's host (not a test; run by name: mvn -q test -Dtest=Launcher): starts the
 * stand-in server, launches MainActivity, lets the network callbacks run, prints the screen's
 * texts and draws the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * Walks the view tree depth first and prints each non-empty TextView on its own indented line;
     * empty TextViews and other kinds of leaf view add nothing.
     */
    private static void print(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system pick a free port, and port() reads the chosen one back for the
        // proxy setting.
        StubServer stub = new StubServer(new File("stubs/data"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // 300 rounds of idle plus a 10 ms sleep give about three seconds for network replies
            // to be posted and then run on the main thread.
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            StringBuilder out = new StringBuilder("\n== Screen: " + activity.getTitle() + "\n-- Drawer\n");
            print(activity.findViewById(R.id.drawer_list), out);
            out.append("-- List\n");
            print(activity.findViewById(R.id.container_body), out);
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and the native graphics mode set on
            // the class is what makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream file = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            System.out.println(out.append("== Drawn to target/screen.png\n"));
        } finally {
            stub.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
