/*
 * Base for the Robolectric tests. A static block starts a BusServer from a JSON data file and
 * publishes its URL as the busapi.url system property, unless that property is already set. Before
 * each test it fetches the application and grants fine location. The helpers drive the app as a
 * user would: launching the manifest's launcher, typing, clicking, and following each started
 * activity with next. await pumps the main looper because geocoding and HTTP replies arrive from
 * other threads. newParent, login and savePickup chain these steps into the registration, login
 * and pickup flows.
 */
package com.briredor.bustracking;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import busserver.BusServer;

import com.briredor.bustracking.Util.PreferenceConnector;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared start for the tests: the bus server stand-in on 127.0.0.1 (Base_URL pointed at it before
 * Constant loads) and the app started from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // Runs once, when the class loads. A busapi.url given from outside skips starting a
        // server, so the tests use that address instead.
        if (System.getProperty("busapi.url") == null) {
            try {
                System.setProperty("busapi.url", BusServer.start("stubs/server/bus-data.json").url());
            } catch (Exception e) {
                // Failing to start the server fails class initialisation, so no test that extends
                // this class runs.
                throw new IllegalStateException(e);
            }
        }
    }

    static final String SCHOOL_CODE = "GVS-2026";
    /**
     * Counter for newEmail. It is static so that addresses stay distinct across test instances in
     * one JVM.
     */
    static int users;
    Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // Only fine location is granted, which is enough for the fine-or-coarse checks such as
        // DriverDashboard's.
        grantLocation();
    }

    /** Starts the activity the manifest names as launcher. */
    DashBoard launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent rather than being named here, so the test follows
        // the manifest. The cast then requires that class to be a DashBoard.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return (DashBoard) Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    /** The activity that {@code from} starts, checked to be {@code type}, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Waits because screens start activities from callbacks after asynchronous work. peek
        // leaves the intent queued, and getNextStartedActivity then takes it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes a wrong activity fail with both names shown; a null intent
        // fails the same assertion.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, letting time pass, until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // At most 1000 rounds, each of 20 ms looper time and 10 ms real sleep so that worker
        // threads can run. That is 20 s of looper time and at least 10 s of wall time before the
        // test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static void awaitToast(String text) throws Exception {
        // Matches only custom toasts whose text view has the id toast_txt and shows exactly this
        // text.
        await(() -> ShadowToast.showedCustomToast(text, R.id.toast_txt));
    }

    void grantLocation() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
    }

    String pref(String key) {
        return PreferenceConnector.readString(app, key, "");
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity activity, int id) {
        // Returns null while the field has no error, which AddressTest's await relies on.
        return ((TextView) activity.findViewById(id)).getError();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    static Dialog latestDialog() {
        // The most recent dialog shown, which may be an older one; callers check isShowing and
        // look for their views.
        return ShadowDialog.getLatestDialog();
    }

    static String newEmail() {
        // The counter plus nanoTime makes each address new, even across runs.
        return "parent" + (++users) + "." + System.nanoTime() + "@example.com";
    }

    static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Both timestamps are set, so the Location carries a current time.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** A GPS fix, after the 5 s that the screens ask between updates. */
    void simulateFix(double lat, double lng) {
        // Advancing 5 s of looper time first lets the 5000 ms minimum interval since the previous
        // position pass, so this one is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(lat, lng));
        // Runs the listener callbacks that the simulated location queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A registered parent, logged in from the launcher: the AddressActivity it lands on. */
    AddressActivity newParent(String email, String password) throws Exception {
        // The registration screen is reached by clicking its layout on the launcher screen.
        RegistrationActivity registration = next(openFromDashboard(R.id.layout_registration), RegistrationActivity.class);
        type(registration, R.id.edt_name, "Asha Rao");
        type(registration, R.id.edt_remail, email);
        type(registration, R.id.edt_authorization, SCHOOL_CODE);
        type(registration, R.id.edt_rpassword, password);
        type(registration, R.id.edt_rconf_password, password);
        registration.findViewById(R.id.r_btn_submit).performClick();
        // A newly registered parent has to land on AddressActivity.
        return next(registration, AddressActivity.class);
    }

    /** Logs in from the launcher as a parent or a driver; returns the login screen. */
    LoginActivity login(int layout, String user, String password) throws Exception {
        LoginActivity login = next(openFromDashboard(layout), LoginActivity.class);
        type(login, R.id.edt_user_name, user);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.btn_submit).performClick();
        // Returns the login screen itself rather than the next one, so callers can check what it
        // started or showed.
        return login;
    }

    DashBoard openFromDashboard(int layout) throws Exception {
        DashBoard dashBoard = launch();
        // layout is the id of the clickable layout on DashBoard that picks the flow, for example
        // registration.
        dashBoard.findViewById(layout).performClick();
        return dashBoard;
    }

    /** Saves the pickup address through the confirm dialog; returns the ParentDashboard. */
    ParentDashboard savePickup(AddressActivity address) throws Exception {
        // Always the same street text, so every caller stores the same geocoded pickup that
        // AddressTest checks.
        type(address, R.id.edt_address, "12 Park Street");
        address.findViewById(R.id.btn_save).performClick();
        // Waits for the yes button specifically, because an older dialog may still be the latest
        // one.
        await(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.btn_pop_yes) != null);
        click(latestDialog(), R.id.btn_pop_yes);
        // Answering yes saves the pickup and starts ParentDashboard, which is returned already
        // created and resumed.
        return next(address, ParentDashboard.class);
    }

    static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
