/*
 * Lets a parent set a pickup address either by typing it or by placing a draggable map marker,
 * then confirms it and stores it in preferences. onCreate binds the views and requests the map.
 * onMapReady then places the marker at the saved coordinates or at (0,0), and starts location
 * updates whose first fix moves the marker. The first fix, a marker drag and the my-location
 * button all reverse-geocode into the text field through GeocoderHandler. Save instead
 * forward-geocodes the typed text through EnteredAddressHandler, which opens the Confirm popup;
 * confirming writes the text and coordinates that onMapReady reads on the next visit.
 */
package com.briredor.bustracking;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.briredor.bustracking.Util.LatLngInterpolator;
import com.briredor.bustracking.Util.LocationAddress;
import com.briredor.bustracking.Util.PreferenceConnector;

public class AddressActivity extends FragmentActivity implements OnMapReadyCallback,
        LocationListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener
        , GoogleMap.OnMyLocationButtonClickListener {

    @Bind(R.id.address_hint)
    TextView address_hint;
    @Bind(R.id.txt_address)
    TextView txt_address;
    @Bind(R.id.txt_driver_add)
    TextView txt_driver_add;
    @Bind(R.id.img_back_add)
    ImageView img_back_add;
    @Bind(R.id.edt_address)
    EditText edt_address;
    @Bind(R.id.btn_save)
    Button btn_save;
    /**
     * Popup built by Confirm, kept in a field so its button listeners can dismiss it.
     */
    Dialog dialog;
    private GoogleMap mMap;
    Marker marker;
    /**
     * Latest chosen coordinates, updated by the first fix, marker drags, the my-location button
     * and forward geocoding.
     */
    LatLng address;
    /**
     * Starts as "1"; onLocationChanged switches it to "2" on the first call, so only that call
     * moves the marker and camera.
     */
    String mar = "1";
    Typeface typeface;
    Typeface typefacebold;
    boolean txt = false;
    LocationManager locationManager;
    /**
     * Newest fix from any update; the my-location button recenters on it, or prompts about GPS
     * while it is still null.
     */
    Location cur_location;
    /**
     * Field text from just before EnteredAddressHandler overwrote it, restored when the user
     * answers No in Confirm.
     */
    String oldAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Map setup waits for the onMapReady callback; mMap stays null until then.
        mapFragment.getMapAsync(this);

        // The back icon shows only when "parent pickupstatus" reads "parent"; a missing key reads
        // as "" and hides it. The back handler repeats this check to choose its destination.
        if (PreferenceConnector.readString(getApplicationContext(), "parent pickupstatus", "")
                .equals("parent")) {
            img_back_add.setVisibility(View.VISIBLE);
        } else {
            img_back_add.setVisibility(View.GONE);
        }


        typeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        typefacebold = Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");

        txt_driver_add.setTypeface(typefacebold);
        txt_address.setTypeface(typeface);

        address_hint.setSelected(true);

        OnClickFunction();
    }

    //Button OnClick event
    private void OnClickFunction() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save only starts geocoding; nothing is stored until Yes is pressed in Confirm.
                submitForm();
            }
        });

        img_back_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In the parent flow, leaving opens ParentDashboard; otherwise the activity just
                // finishes.
                if (PreferenceConnector.readString(getApplicationContext(),
                        "parent pickupstatus", "").equals("parent")) {
                    Intent i = new Intent(AddressActivity.this, ParentDashboard.class);
                    startActivity(i);
                    finish();
                } else
                    finish();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // The back key runs the icon's handler even while the icon is hidden, so both ways out
        // behave the same.
        img_back_add.performClick();
    }

    /**
     * A typed address is geocoded into coordinates; EnteredAddressHandler then fills the field and
     * asks for confirmation.
     */
    private void submitForm() {
        // Empty input stops here with a field error, and no geocoding request is made.
        if (validateAddress()) {

            LocationAddress.getAddressFromLatLongValue(edt_address.getText().toString().trim(),
                    getApplicationContext(), new EnteredAddressHandler());
        }
    }


    private boolean validateAddress() {

        // Only emptiness after trimming is checked, so "   " fails, but any other text goes on to
        // the geocoder.
        if (edt_address.getText().toString().trim().isEmpty()) {
            edt_address.setError(getString(R.string.err_parent_add));
            requestFocus(edt_address);
            return false;
        }

        return true;
    }

    //Request focus and show the soft keyboard
    private void requestFocus(View view) {
        // The keyboard is forced visible only if the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(

                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Only set up the map when location permission is granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ActivityCompat.
                checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            // Enabling the my-location layer needs the permission checked above. Without it, no
            // marker, listeners or location updates are set up.
            mMap.setMyLocationEnabled(true);
            mMap.setOnMarkerDragListener(this);
            mMap.setOnMapLongClickListener(this);
            mMap.setOnMapClickListener(this);
            mMap.setOnMyLocationButtonClickListener(this);

            // With no saved address, the marker starts at (0,0) as a placeholder until the first
            // fix moves it.
            if (PreferenceConnector.readString(getApplicationContext(), "parent pickupaddress", "")
                    .equals("")) {
                LatLng pickup = new LatLng(0, 0);

                marker = mMap.addMarker(new MarkerOptions()
                        .position(pickup)
                        .draggable(true));

                mMap.moveCamera(CameraUpdateFactory.newLatLng(pickup));
                // moveCamera jumps to the point first, then animateCamera zooms to level 18 on it.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pickup, 18));
            } else {
                // Literal "null" substrings are stripped from the saved text before it is shown.
                edt_address.setText(PreferenceConnector.readString(getApplicationContext(),
                        "parent pickupaddress","").replace("null","").trim());

                String latlng = PreferenceConnector.readString(getApplicationContext(),
                        "parent pickuplatlong", "");

                // Stored value is in LatLng.toString() form: "lat/lng: (lat,lng)"
                String[] latlong =  latlng.split(",");

                // The value is written by String.valueOf(latLng) in Confirm. For example,
                // "lat/lng: (12.5,77.6)" splits into "lat/lng: (12.5" and "77.6)"; stripping the
                // prefix and ")" leaves 12.5 and 77.6.
                if (latlong[0].contains("lat/lng: (")) {
                    latlong[0] = latlong[0].replace("lat/lng: (", "");
                }
                if (latlong[1].contains(")")) {
                    latlong[1] = latlong[1].replace(")", "");
                }

                double lat = Double.parseDouble(latlong[0]);
                double longi = Double.parseDouble(latlong[1]);

                LatLng pickup = new LatLng(lat, longi);

                marker = mMap.addMarker(new MarkerOptions()
                        .position(pickup)
                        .draggable(true));

                mMap.moveCamera(CameraUpdateFactory.newLatLng(pickup));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pickup,18));
            }

            // Updates start only after the marker exists, since onLocationChanged animates it.
            OnLocationChangeDetails();
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored on every call, so the my-location button always uses the newest fix.
        cur_location = location;
        if (mar.equals("1")) {
            mar = "2";
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                LatLng par = new LatLng(latitude, longitude);

                LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();
                MarkerAnimation.animateMarkerToGB(marker, par, latLngInterpolator);

                mMap.moveCamera(CameraUpdateFactory.newLatLng(par));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(par, 18));


                // The reverse-geocoded text arrives later on GeocoderHandler, which puts it into
                // edt_address.
                LocationAddress.getAddressFromLocation(latitude, longitude,
                        getApplicationContext(), new GeocoderHandler());

                address = new LatLng(latitude, longitude);
            } else {
                // mar is already "2" here, so later fixes only update cur_location.
                statusCheck();
            }
        }
    }

    /**
     * Empty LocationListener callbacks; provider changes are not acted on.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    private void OnLocationChangeDetails() {
        //Check GPS status
        statusCheck();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // Passing true limits the choice to enabled providers, and a Criteria with no requirements
        // accepts any of them.
        String provider = locationManager.getBestProvider(criteria, true);
        // With every provider switched off there is none to ask, and only the GPS prompt shows.
        if (provider != null && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            Location location = locationManager.getLastKnownLocation(provider);

            if (location != null) {
                // A cached fix is delivered at once, so the marker can move before the first live
                // update.
                onLocationChanged(location);
            }
            // Updates come at most every 3000 ms, with a 0 m minimum distance, to this activity.
            locationManager.requestLocationUpdates(provider, 3000, 0, this);
        }
    }


    @Override
    protected void onDestroy() {
        // Updates end with the screen, however it is left.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    //Ask to enable GPS when it is disabled
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked, so the prompt shows even if network location is on.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }
    }

    /**
     * Map click and long-click are registered in onMapReady but do nothing.
     */
    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
    }


    /**
     * Only the end of a drag is handled.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // The drop point becomes the chosen address. Its reverse-geocoded text replaces the field
        // once GeocoderHandler receives it.
        txt = false;
        LatLng dragPosition = marker.getPosition();
        double dragLat = dragPosition.latitude;
        double dragLong = dragPosition.longitude;

        address = new LatLng(dragLat, dragLong);


        LocationAddress.getAddressFromLocation(dragLat, dragLong,
                getApplicationContext(), new GeocoderHandler());
    }


    /**
     * Shows the geocoded text and asks for confirmation; latLng is what gets saved if the user
     * confirms.
     */
    public void Confirm(String address, final LatLng latLng) {

        dialog = new Dialog(AddressActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.popup_layout);
        dialog.show();
        // The user cannot dismiss the popup with back or an outside tap, so they must pick Yes or
        // No.
        dialog.setCancelable(false);

        // set the custom dialog components - text and buttons
        TextView txt_alert_title = (TextView) dialog.findViewById(R.id.txt_pop_title);
        txt_alert_title.setText("Are you sure this is your pickup address?");
        txt_alert_title.setTypeface(typeface);

        TextView txt_pop_add = (TextView) dialog.findViewById(R.id.txt_pop_address);
        txt_pop_add.setText(address);
        txt_pop_add.setTypeface(typeface);

        Button btn_alert_no = (Button) dialog.findViewById(R.id.btn_pop_no);
        btn_alert_no.setTypeface(typeface);
        Button btn_alert_yes = (Button) dialog.findViewById(R.id.btn_pop_yes);
        btn_alert_yes.setTypeface(typeface);

        btn_alert_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No restores the text typed before geocoding and puts the cursor at its end.
                edt_address.setText(oldAddress);
                edt_address.setSelection(edt_address.length());
                dialog.dismiss();
            }
        });

        btn_alert_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the field's text, which EnteredAddressHandler set to the same trimmed text
                // shown in the popup.
                PreferenceConnector.writeString(getApplicationContext(),
                        "parent pickupaddress", edt_address.getText().toString());

                // String.valueOf(latLng) produces the "lat/lng: (lat,lng)" form that onMapReady
                // splits on the next visit.
                PreferenceConnector.writeString(getApplicationContext(),
                        "parent pickuplatlong", String.valueOf(latLng));

                // Yes always opens ParentDashboard, whatever the pickup status preference holds.
                Intent i = new Intent(AddressActivity.this, ParentDashboard.class);
                startActivity(i);
                finish();

                dialog.dismiss();
            }
        });
    }


    //Location Service Alert Message
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The GPS prompt cannot be dismissed without choosing Yes or No.
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog,
                                        @SuppressWarnings("unused") final int id) {
                        // Opens the system location settings while this activity stays open
                        // underneath.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog,
                                        @SuppressWarnings("unused") final int id) {
                        // Declining GPS leaves this screen for DashBoard.
                        Intent in = new Intent(AddressActivity.this, DashBoard.class);
                        startActivity(in);
                        AddressActivity.this.finish();
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Recenters using the same steps as the first fix. Returning true consumes the click, so
        // the map's own camera move does not run.
        if (cur_location != null) {
            double latitude = cur_location.getLatitude();
            double longitude = cur_location.getLongitude();

            LatLng par = new LatLng(latitude, longitude);

            LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();
            MarkerAnimation.animateMarkerToGB(marker, par, latLngInterpolator);

            mMap.moveCamera(CameraUpdateFactory.newLatLng(par));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(par, 18));


            LocationAddress.getAddressFromLocation(latitude, longitude,
                    getApplicationContext(), new GeocoderHandler());

            address = new LatLng(latitude, longitude);
        } else {
            statusCheck();
        }
        return true;
    }


    //Get LatLong from entered address Handler
    private class EnteredAddressHandler extends Handler {
        /**
         * Expects what 1 with an "address" string of the form "text ak lat\nlon". For example, "5
         * Elm Rd ak 12.5\n77.6" gives the text "5 Elm Rd" and the point (12.5, 77.6).
         */
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }

            // This exact string signals failed geocoding: the field shows an error and no popup
            // opens.
            if (locationAddress.equals("Unable to get your address .")) {
                edt_address.setError("Please enter correct address or drag marker to set address");
            } else {
                String address[] = locationAddress.split(" ak ");

                // Captured before the field is overwritten, so No in Confirm can restore it.
                oldAddress = edt_address.getText().toString().trim();

                edt_address.setText(address[0].replace("null","").trim());

                String[] addlatlog = address[1].split("\n");
                double lat = Double.parseDouble(addlatlog[0]);
                double lon = Double.parseDouble(addlatlog[1]);

                LatLng latLng = new LatLng(lat, lon);

                // Sets the outer field, which the local array named address hides here.
                AddressActivity.this.address = latLng;

                Confirm(address[0].replace("null","").trim(), AddressActivity.this.address);
            }
        }
    }

    //Get Address from Marker Handler
    private class GeocoderHandler extends Handler {
        /**
         * Uses only the text before " ak "; the coordinates are ignored because each caller has
         * already set address itself.
         */
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }

            // The same failure string as in EnteredAddressHandler shows the field error and leaves
            // the text unchanged.
            if (locationAddress.equals("Unable to get your address .")) {
                edt_address.setError("Please enter correct address or drag marker to set address");
            } else {
                String address[] = locationAddress.split(" ak ");
                edt_address.setText(address[0].replace("null","").trim());
            }
        }
    }

}
