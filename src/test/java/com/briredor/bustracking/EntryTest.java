/*
 * Checks the launcher screen's location-permission request and its three buttons across three
 * launches. While the permission is denied, each launch asks for fine location, including when a
 * rationale would be shown; once the permission is granted, no request is made. The driver and
 * parent buttons store the chosen role before they open the login screen.
 */
package com.briredor.bustracking;

import org.junit.Test;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class EntryTest extends AppTest {

    @Test
    public void launcherAsksForLocationOnceAndOpensEachScreen() throws Exception {
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION);
        DashBoard dashBoard = launch();
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION},
                shadowOf(dashBoard).getLastRequestedPermission().requestedPermissions);

        dashBoard.findViewById(R.id.layout_driver_login).performClick();
        // The role is saved under login status before the shared LoginActivity opens.
        assertEquals("driver", pref("login status"));
        next(dashBoard, LoginActivity.class);

        // With the rationale flag set, the next launch still makes the same request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        dashBoard = launch();
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION},
                shadowOf(dashBoard).getLastRequestedPermission().requestedPermissions);
        dashBoard.findViewById(R.id.layout_parent_login).performClick();
        assertEquals("parent", pref("login status"));
        next(dashBoard, LoginActivity.class);

        grantLocation();
        dashBoard = launch();
        // With the permission granted, the launch requests nothing, so there is no last request.
        assertNull(shadowOf(dashBoard).getLastRequestedPermission());
        dashBoard.findViewById(R.id.layout_registration).performClick();
        next(dashBoard, RegistrationActivity.class);
    }
}
