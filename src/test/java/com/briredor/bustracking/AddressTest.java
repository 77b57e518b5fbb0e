/*
 * Robolectric tests of the parent's pickup-address screen, driven through the real flow from the
 * launcher with AppTest's helpers. They cover the following. A typed address is geocoded and
 * confirmed in a dialog; answering no keeps the text, and answering yes stores the address and its
 * coordinate and opens ParentDashboard. An unknown address gives its own error. A GPS position, a
 * marker drag and the my-location button each fill the field. A saved pickup reopens on its
 * marker. Location updates end with the screen, and disabled providers bring up the enable-GPS
 * prompt.
 */
package com.briredor.bustracking;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {

    static GoogleMap map(android.app.Activity activity) {
        // Reads the GoogleMap from the fragment's map field, so tests can reach its markers and
        // listeners directly.
        return ((SupportMapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).map;
    }

    static String text(android.app.Activity activity) {
        return ((EditText) activity.findViewById(R.id.edt_address)).getText().toString();
    }

    @Test
    public void typedAddressIsGeocodedConfirmedAndStored() throws Exception {
        AddressActivity address = newParent(newEmail(), "secret1");
        // Right after registration the back arrow is hidden. The last test checks that it shows
        // once a pickup is saved.
        assertFalse(visible(address.findViewById(R.id.img_back_add)));
        address.findViewById(R.id.btn_save).performClick();
        assertEquals(address.getString(R.string.err_parent_add), error(address, R.id.edt_address));

        type(address, R.id.edt_address, "12 Park");
        address.findViewById(R.id.btn_save).performClick();
        // Geocoding finishes on a worker thread, so the looper is pumped until the confirm dialog
        // shows.
        await(() -> latestDialog() != null && latestDialog().isShowing());
        Dialog confirm = latestDialog();
        // The dialog shows the full geocoded address, not the partial text that was typed.
        assertEquals("12 Park Street, Springfield", ((TextView) confirm.findViewById(R.id.txt_pop_address)).getText().toString());
        click(confirm, R.id.btn_pop_no);
        // Answering no leaves the field as typed.
        assertEquals("12 Park", text(address));

        // savePickup types a longer street text and answers yes, so the stored values come from
        // that second lookup.
        ParentDashboard dashboard = savePickup(address);
        assertEquals("12 Park Street, Springfield", pref("parent pickupaddress"));
        // The coordinate is stored in LatLng's string form, with latitude then longitude.
        assertEquals("lat/lng: (12.9716,77.5946)", pref("parent pickuplatlong"));
        // ParentDashboard is checked to still be running once it has opened.
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void unknownAddressGivesItsError() throws Exception {
        AddressActivity address = newParent(newEmail(), "secret1");
        type(address, R.id.edt_address, "Nowhere at all");
        address.findViewById(R.id.btn_save).performClick();
        await(() -> error(address, R.id.edt_address) != null);
        // The exact text for a failed lookup, which differs from the resource string shown for an
        // empty field.
        assertEquals("Please enter correct address or drag marker to set address", error(address, R.id.edt_address));
    }

    @Test
    public void fixDragAndMyLocationFillTheFieldFromTheMap() throws Exception {
        AddressActivity address = newParent(newEmail(), "secret1");
        GoogleMap map = map(address);
        Marker marker = map.markers.get(0);

        // A GPS position both moves the marker and is reverse geocoded into the field; the await
        // covers both because the geocoding is asynchronous.
        simulateFix(12.90, 77.60);
        await(() -> text(address).equals("1 Lake Road") && marker.getPosition().latitude == 12.90);

        // A drag is simulated by moving the marker and then firing drag end, which reverse
        // geocodes the marker's new position.
        marker.setPosition(new com.google.android.gms.maps.model.LatLng(12.9716, 77.5946));
        map.markerDragListener.onMarkerDragEnd(marker);
        await(() -> text(address).equals("12 Park Street, Springfield"));

        // The activity itself is the my-location button listener.
        assertSame(address, map.myLocationButtonClickListener);
        simulateFix(12.80, 77.70);
        // Returning true consumes the click. The screen then moves the marker to the newest
        // position, 77.70 in longitude, and fills in its address.
        assertTrue(map.myLocationButtonClickListener.onMyLocationButtonClick());
        await(() -> text(address).equals("7 Hill Lane") && marker.getPosition().longitude == 77.70);
    }

    @Test
    public void savedPickupReopensOnItsMarkerWithBackArrow() throws Exception {
        ParentDashboard dashboard = savePickup(newParent(newEmail(), "secret1"));
        dashboard.findViewById(R.id.img_logout_parent).performClick();
        // ParentMenuTest.choose(1) picks a menu entry, and the next line checks that it opens
        // AddressActivity.
        ParentMenuTest.choose(1);
        AddressActivity address = next(dashboard, AddressActivity.class);
        assertTrue(visible(address.findViewById(R.id.img_back_add)));
        assertEquals("12 Park Street, Springfield", text(address));
        Marker marker = map(address).markers.get(0);
        // Delta 0: the marker has to sit exactly on the stored coordinate.
        assertEquals(12.9716, marker.getPosition().latitude, 0);
        assertEquals(77.5946, marker.getPosition().longitude, 0);
        address.findViewById(R.id.img_back_add).performClick();
        // The back arrow has to start ParentDashboard; next fails the test if another activity
        // starts.
        next(address, ParentDashboard.class);
    }

    @Test
    public void locationUpdatesEndWithTheScreenAndNeedAnEnabledProvider() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ActivityController<AddressActivity> screen = Robolectric.buildActivity(AddressActivity.class).setup();
        // setup runs create, start and resume, and by then the activity is a registered listener.
        // Destroying it has to remove it.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().contains(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(shadowOf(manager).getLocationUpdateListeners().contains(screen.get()));

        for (String provider : manager.getAllProviders()) {
            // With every provider turned off, creating the screen has to show the enable-GPS
            // dialog.
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        Robolectric.buildActivity(AddressActivity.class).setup();
        assertEquals("Your GPS seems to be disabled, do you want to enable it?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // ParentDashboard is also started with the providers off; this passes as long as setup
        // doesn't throw.
        Robolectric.buildActivity(ParentDashboard.class).setup();
    }
}
