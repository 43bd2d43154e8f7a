// The start of the app on this machine: Robolectric is its host, the server stand-in its server.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydalor.ortablu.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import Tools.ApiInfo;
import server.ApiServer;

/**
 * Starts the server stand-in on a free local port, points ApiInfo.baseUrl at it, launches
 * SplashActivity, lets its download finish, opens the screen that it opens and prints that
 * screen's visible texts. Run it as the README says: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent next = download();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    /**
     * Starts the server on its shipped data and points the app at it.
     */
    public static void startServer() throws IOException {
        int port = ApiServer.start(new File("stubs/server/data"), 0).getAddress().getPort();
        ApiInfo.baseUrl = "http://127.0.0.1:" + port + "/";
    }

    /**
     * Starts the server, launches SplashActivity and waits for its download; returns the screen
     * that it opens, or null if it opens none.
     */
    public static Intent download() throws Exception {
        startServer();
        final Activity splash = launchSplash();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    public static Activity launchSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Runs the main thread's work while the download goes on in the background, until the
     * condition holds or ten seconds have passed; tells which.
     */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
