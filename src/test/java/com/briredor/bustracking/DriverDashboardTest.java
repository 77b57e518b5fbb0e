/*
 * Drives the driver's dashboard with simulated GPS fixes and follows each fix to what a parent
 * sees. The first fix moves the dashboard state to update and records a busgeoid. Later fixes keep
 * that record while the server's position for bus 11 changes, and a parent dashboard then draws
 * the bus at the new position. The second test turns the GPS provider off before the driver logs
 * in.
 */
package com.briredor.bustracking;

import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import com.briredor.bustracking.Util.Constant;
import com.briredor.bustracking.Util.Webservice;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DriverDashboardTest extends AppTest {

    @Test
    public void eachFixIsPostedAndTheParentSeesTheBusThere() throws Exception {
        AddressActivity address = newParent(newEmail(), "secret1");
        DriverDashboard driver = next(login(R.id.layout_driver_login, "11", "north11"), DriverDashboard.class);
        assertEquals("Green Valley School", ((TextView) driver.findViewById(R.id.txt_school_name)).getText().toString());

        simulateFix(13.5, 77.5946);
        // The dashboard pref changes from login to update once the first fix is handled, and only
        // then is busgeoid read.
        await(() -> pref("dashboard").equals("update"));
        String record = pref("busgeoid");
        simulateFix(13.1716, 77.5946);
        String url = Constant.PARENT_LOCATION_UPDATE + "/11/1";
        // Polls the parent-side location call for bus 11 until the server holds the second fix.
        await(() -> Webservice.GetData(url, pref("parenttoken"), pref("parentid"), "Parent").contains("13.1716"));
        // busgeoid still holds the value recorded after the first fix.
        assertEquals(record, pref("busgeoid"));

        ParentDashboard dashboard = savePickup(address);
        GoogleMap map = AddressTest.map(dashboard);
        await(() -> BusTrackingTest.marker(map, "Bus location") != null);
        assertEquals(13.1716, BusTrackingTest.marker(map, "Bus location").getPosition().latitude, 0);
        // 13.1716 is 0.2 degrees north of the pickup at 12.9716 on the same longitude, about twice
        // the 11.11 km shown for a 0.1 degree gap.
        assertEquals("Distance between you and the bus :22.23 km",
                ((TextView) dashboard.findViewById(R.id.txt_dis)).getText().toString());
    }

    @Test
    public void gpsOffGivesItsToast() throws Exception {
        // The provider is turned off before login, so the dashboard finds GPS disabled when it
        // starts.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        next(login(R.id.layout_driver_login, "11", "north11"), DriverDashboard.class);
        awaitToast(Constant.TurnOnGPS);
    }
}
