// Part of the Robolectric host that the app runs in here, for the tests and the start.
package host;

import android.app.Application;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * A device starts the app's content providers before the app; Robolectric starts none, so this
 * starts Firebase's, which sets up the FirebaseApp that MainActivity subscribes through.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }
}
