/*
 * Runs SplashActivity under Robolectric three times: against the local server through
 * AppStart.download, with no active network, and with ApiInfo.baseUrl pointing at a port nothing
 * listens on. The first test checks which screen the splash opens and what ModelList holds after
 * the download. The other two check the alert the splash shows. ApiInfo.baseUrl is static and
 * every test sets it or relies on AppStart.download setting it.
 */
package com.sydalor.ortablu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import Models.ModelList;
import Models.SecimlerModel;
import Tools.ApiInfo;
import host.AppStart;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void downloadsTheChoicesAndLinksThenOpensTheMenu() throws Exception {
        // download starts the server, launches the splash and waits for the next started activity;
        // if none starts within the wait, the intent is null and getComponent throws here.
        assertEquals(Main2Activity.class.getName(), AppStart.download().getComponent().getClassName());
        // These counts and the fields checked below come from the rows the server reads out of
        // stubs/server/data, so editing those files means editing these assertions.
        assertEquals(10, ModelList.secimlerList.size());
        assertEquals(62, ModelList.secimlerBaglantiList.size());
        SecimlerModel stretch = ModelList.secimlerList.get(1);
        assertEquals("Stretch", stretch.isim);
        assertEquals(1, stretch.anakategori);
        assertEquals(3.5, stretch.global_warming_potential, 0);
        assertEquals(2, ModelList.secimlerBaglantiList.get(4).parent_baglanti);
    }

    @Test
    public void withoutAConnectionShowsTheAlertAndStays() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the splash is made to see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);

        Activity splash = AppStart.launchSplash();
        // Runs the main-thread work the launch posted, so any alert is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please check your internet connection.", Screens.alertMessage());
        assertNull(Screens.started(splash));
    }

    @Test
    public void aFailedDownloadShowsTheAI2Alert() throws Exception {
        // Binding port 0 takes a free port, and closing it straight away leaves a local address
        // with nothing listening, so the download fails to connect.
        ServerSocket closed = new ServerSocket(0);
        ApiInfo.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();

        AppStart.launchSplash();

        // waitUntil idles the main looper and polls up to 200 times, 50 ms apart, giving false if
        // no shown alert's message contains "AI2" by then.
        assertTrue(AppStart.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog
                        && shadowOf((AlertDialog) dialog).getMessage().toString().contains("AI2")) {
                    return true;
                }
            }
            return false;
        }));
    }
}
