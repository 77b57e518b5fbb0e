/*
 * Drives the parent dashboard's bus view from end to end. A driver's position is posted to the
 * server, a parent is registered and their pickup saved, then the bus spinner, map markers, path,
 * stop icon and distance text are checked. The helpers depend on each other: busReports sets the
 * server state before the screen opens, buses waits until the spinner holds its two buses, and
 * marker finds map markers by title. A third test shows that a second login by the same parent
 * makes the first session's next request fail and return to the launcher screen.
 */
package com.briredor.bustracking;

import android.widget.Spinner;
import android.widget.TextView;

import com.briredor.bustracking.Util.Constant;
import com.briredor.bustracking.Util.Webservice;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class BusTrackingTest extends AppTest {

    /** The bus's driver reports a position straight to the server, as the driver's phone does. */
    static void busReports(String busId, String password, double lat, double lng, String busStop) throws Exception {
        // Logs in as the driver first, because the location post needs the CurrentToken from that
        // answer, sent together with the bus id and the Driver role.
        JSONObject driver = new JSONObject(Webservice.PostData(Constant.DRIVER_LOGIN,
                new JSONStringer().object().key("BusId").value(busId).key("Password").value(password).endObject()));
        Webservice.PostData(Constant.DRIVER_LOCATION_ADD, new JSONStringer().object()
                        .key("BusId").value(busId).key("Latitude").value(lat).key("Longitude").value(lng)
                        .key("IsBusStop").value(busStop).endObject(),
                driver.getString("CurrentToken"), busId, "Driver");
    }

    /**
     * Returns the first marker on the map with the given title, or null when none has been drawn
     * yet, so that await can poll it.
     */
    static Marker marker(GoogleMap map, String title) {
        for (Marker marker : map.markers) {
            if (title.equals(marker.title)) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Waits until the bus spinner has an adapter with exactly two rows, because the list arrives
     * from the server after the screen opens. Callers must not read the selection before this
     * returns.
     */
    static Spinner buses(ParentDashboard dashboard) throws Exception {
        Spinner spinner = dashboard.findViewById(R.id.spinner_school_list);
        await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        return spinner;
    }

    @Test
    public void chosenBusIsDrawnWithPickupPathStopAndDistance() throws Exception {
        // The position is posted before the parent exists, so the dashboard finds it on its first
        // load. It is 0.1 degrees of latitude north of the pickup at 12.9716, 77.5946 on the same
        // longitude, which gives the 11.11 km shown below.
        busReports("11", "north11", 13.0716, 77.5946, "true");
        ParentDashboard dashboard = savePickup(newParent(newEmail(), "secret1"));
        Spinner spinner = buses(dashboard);
        assertEquals("Route 1 - North Gate", ((TextView) spinner.getSelectedView().findViewById(R.id.txt_popup)).getText());

        GoogleMap map = AddressTest.map(dashboard);
        TextView distance = dashboard.findViewById(R.id.txt_dis);
        // Both markers are polled because they are drawn only after the server answers arrive.
        await(() -> marker(map, "Bus location") != null && marker(map, "Pickup Address") != null);
        assertEquals("Distance between you and the bus :11.11 km", distance.getText().toString());
        assertTrue(visible(dashboard.findViewById(R.id.layout_distence)));
        assertEquals(13.0716, marker(map, "Bus location").getPosition().latitude, 0);
        assertEquals(12.9716, marker(map, "Pickup Address").getPosition().latitude, 0);
        assertFalse(map.polylines.isEmpty());
        // The stop icon appears because the report was sent with IsBusStop set to true.
        assertTrue(map.markers.stream().anyMatch(m -> m.icon != null && m.icon.resourceId == R.drawable.ic_bus_stop));
        // A timer exists once a bus is chosen, and the choice of bus 11 is saved as selectedid.
        assertNotNull(dashboard.timer);
        assertEquals("11", pref("selectedid"));
    }

    @Test
    public void busWithNoPositionShowsOnlyThePickupAndLastChoiceIsKept() throws Exception {
        ParentDashboard dashboard = savePickup(newParent(newEmail(), "secret1"));
        Spinner spinner = buses(dashboard);
        // Row 1 is the bus with no position on the server in this test, so the screen shows a
        // toast and centres the camera on the pickup instead.
        spinner.setSelection(1);
        awaitToast("Bus location not available");
        GoogleMap map = AddressTest.map(dashboard);
        assertEquals(null, marker(map, "Bus location"));
        assertEquals(12.9716, map.camera.target.latitude, 0);
        assertEquals(77.5946, map.camera.target.longitude, 0);
        assertFalse(visible(dashboard.findViewById(R.id.layout_distence)));

        // Going to the messages screen and back must reopen the dashboard with row 1 still
        // selected, not the default first row.
        dashboard.findViewById(R.id.img_message).performClick();
        MessageActivity messages = next(dashboard, MessageActivity.class);
        messages.findViewById(R.id.img_back_message).performClick();
        assertEquals(1, buses(next(messages, ParentDashboard.class)).getSelectedItemPosition());
    }

    @Test
    public void expiredSessionLogsOutToDashBoard() throws Exception {
        String email = newEmail();
        ParentDashboard dashboard = savePickup(newParent(email, "secret1"));
        buses(dashboard);
        // the same parent logs in on another phone
        Webservice.PostData(Constant.PARENT_LOGIN, new JSONStringer().object()
                .key("ParentEmail").value(email).key("Password").value("secret1").endObject());
        // Tapping the bus list makes a request with the token that was just replaced. The server
        // answers TimeOut, the Timeout toast shows, DashBoard opens and loginactivity is stored as
        // logout.
        dashboard.findViewById(R.id.layout_school_list).performClick();
        awaitToast(Constant.Timeout);
        next(dashboard, DashBoard.class);
        assertEquals("logout", pref("loginactivity"));
    }
}
