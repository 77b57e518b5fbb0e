/*
 * Shows a parent a map with the live position of a chosen school bus, the parent's saved pickup
 * point and the distance between them. onCreate binds the views and starts the BusList task, which
 * fills bus_list and passes it to SetBus. Picking a bus in the spinner resets the state strings,
 * clears the map and starts BusLocation. The first successful location fetch starts a Timer that
 * repeats the fetch every 30 seconds, and each result extends a polyline trail, moves the bus
 * marker through displayLocation and updates the distance text. The strings trip, Zoom, load and
 * update act as one-shot flags shared by these steps, and fixes from the LocationManager also feed
 * displayLocation.
 */
package com.briredor.bustracking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.briredor.bustracking.Adapter.POPUPAdapter;
import com.briredor.bustracking.Adapter.SpinnerAdapter;
import com.briredor.bustracking.Util.Constant;
import com.briredor.bustracking.Util.LatLngInterpolator;
import com.briredor.bustracking.Util.NetworkUtil;
import com.briredor.bustracking.Util.Pojo;
import com.briredor.bustracking.Util.PreferenceConnector;
import com.briredor.bustracking.Util.Webservice;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ParentDashboard extends FragmentActivity
        implements OnMapReadyCallback, LocationListener {
    /**
     * Last bus coordinates from the server. Zero in bus_lat means no bus position is known, which
     * is also what a Message response sets.
     */
    double bus_lat, bus_long;
    Context ctx;
    ProgressDialog progressDialog;
    /**
     * Id of the bus picked in the spinner. BusLocation builds its request URL from it, so it must
     * be set before that task runs.
     */
    String bus_id;
    //---------POPUP----------->>
    POPUPAdapter popadapter;
    LoginActivity l;
    /**
     * Labels for the account menu, rebuilt each time the menu opens. Their order decides which
     * branch the click handler takes.
     */
    ArrayList<String> popup;
    /**
     * True for 2000 ms after a first back press; a second press in that window ends the process.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Buses in spinner order. A spinner position indexes straight into this list.
     */
    ArrayList<Pojo> bus_list;
    Typeface typeface, typefacebold;

    LocationManager locationManager;
    /**
     * Endpoints of the newest trail segment: dest is the latest bus fix and src is the fix before
     * it.
     */
    LatLng src, dest;
    Marker marker_parent, marker_bus;
    private GoogleMap mMap;
    /**
     * Repeats BusLocation every 30 seconds. It is cancelled on pause, destroy, logout, timeout and
     * each new bus selection.
     */
    Timer timer;

    /**
     * Holds "1" until the repeating timer has been started and "2" afterwards, so the timer starts
     * once per selection.
     */
    String trip = "1";
    /**
     * "1" makes the next displayLocation add the markers and frame the camera. It then becomes
     * "2", so later calls only move the bus marker.
     */
    String Zoom = "1";
    /**
     * "1" shows the progress dialog for the first location fetch after a selection only.
     */
    String load = "1";
    /**
     * "1" means no bus fix has been drawn yet, so the first fix starts the trail at a single
     * point.
     */
    String update = "1";
    /**
     * Set when a fetch returned a Message instead of coordinates. The next good fix uses it to
     * redraw the markers and reframe the camera.
     */
    boolean error = false;
    /**
     * Latest device fix. It is only checked for null, to decide whether the pickup marker is drawn
     * while no bus position is known.
     */
    Location cur_location;
    List<LatLng> routeArray;

    private static final String TAG = "ParentDashboard";

    @Bind(R.id.txt_parent_title)
    TextView txt_parent_title;

    @Bind(R.id.img_message)
    ImageView img_message;

    @Bind(R.id.img_logout_parent)
    ImageView img_logout_parent;

    @Bind(R.id.layout_school_list)
    RelativeLayout layout_school_list;

    @Bind(R.id.spinner_school_list)
    Spinner spinner_school_list;

    @Bind(R.id.layout_distence)
    RelativeLayout layout_distence;

    @Bind(R.id.txt_dis)
    TextView txt_dis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_dashboard);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The listeners set in OnClickFunction need these bound fields.
        ButterKnife.bind(this);
        ctx = this;

        //----------MAP INITILIZATION----->>
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Map setup is asynchronous. onMapReady stores mMap and only then starts device location
        // updates, so mMap is null until that callback.
        mapFragment.getMapAsync(this);
        // Keeps the screen on while this window is showing, so the map stays visible during
        // tracking.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //----------SCRREN ON---------->>

        //-------FONT CHANGE-------->>
        typeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        typefacebold = Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");
        txt_parent_title.setTypeface(typefacebold);
        progressDialog = new ProgressDialog(ParentDashboard.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("Please wait....");
        // The dialog cannot be cancelled, so the user waits until a request task dismisses it in
        // onPostExecute.
        progressDialog.setCancelable(false);
        l = new LoginActivity();
        popup = new ArrayList<>();
        bus_list = new ArrayList<>();
        routeArray = new ArrayList<>();
        popup.clear();
        bus_list.clear();
        OnClickFunction();
        Buslist();
    }

    /**
     * Starts the bus list request only when the connectivity check reports "Internet". Otherwise
     * it shows the no-internet toast and leaves bus_list unchanged.
     */
    private void Buslist() {
        if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Internet")) {
            new BusList().execute();
        } else {
            Constant.CustomToast(ParentDashboard.this, Constant.NoInternet, typeface);
        }
    }

    /**
     * Builds a new spinner adapter over bus_list and restores the bus saved under "selectedid". It
     * runs from onResume, possibly with an empty list, and again after BusList has filled the
     * list. The loop keeps the last index whose id matches. With no match or no saved id, the
     * spinner keeps its default selection.
     */
    private void SetBus() {
        spinner_school_list.setAdapter(new SpinnerAdapter(ParentDashboard.this, bus_list));

        String pos = PreferenceConnector.readString(getApplicationContext(), "selectedid", "");

        if (!pos.equals("")) {
            for (int j = 0; j < bus_list.size(); j++) {
                String bId = bus_list.get(j).getBusid();
                if (bId.equals(pos)) {
                    spinner_school_list.setSelection(j);
                }
            }
        }

        spinner_school_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Saves the choice so SetBus can restore it. If the device is online, tracking
                // restarts from scratch: the old timer is cancelled, all four flags return to "1"
                // and the map is cleared. The next BusLocation result therefore draws fresh
                // markers, starts a new trail and starts a new timer.
                bus_id = bus_list.get(position).getBusid();

                PreferenceConnector.writeString(getApplicationContext(), "selectedid", bus_id);
                if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Internet")) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    trip = "1";
                    Zoom = "1";
                    load = "1";
                    update = "1";
                    // Requires onMapReady to have run before a selection arrives, since mMap is
                    // assigned there.
                    mMap.clear();
                    new BusLocation().execute();
                } else {
                    Constant.CustomToast(ParentDashboard.this, Constant.NoInternet, typeface);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Wires the three header controls. Opening messages also finishes this activity.
     */
    private void OnClickFunction() {
        img_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent m = new Intent(ParentDashboard.this, MessageActivity.class);
                startActivity(m);
                finish();
            }
        });

        img_logout_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPopupWindow(v);
            }
        });

        layout_school_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BusList appends to bus_list, so the list is cleared first to keep each bus from
                // being listed twice.
                bus_list.clear();
                Buslist();
            }
        });
    }

    /**
     * Shows the account menu anchored to the tapped icon. Click positions 0, 1 and 2 match the
     * labels added below in that order, so labels and branches must change together.
     */
    private void displayPopupWindow(View v) {
        popup.clear();
        popup.add("Change Password");
        popup.add("Change Address");
        popup.add("Logout");

        final ListPopupWindow popupWindow = new ListPopupWindow(this);

        popadapter = new POPUPAdapter(this, popup);
        popupWindow.setAnchorView(v);
        popupWindow.setAdapter(popadapter);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent pass = new Intent(ParentDashboard.this, ChangePassword.class);
                    startActivity(pass);
                    finish();
                    popupWindow.dismiss();
                } else if (position == 1) {
                    popupWindow.dismiss();
                    // Marks the address change as coming from a parent before AddressActivity
                    // opens.
                    PreferenceConnector.writeString(getApplicationContext(), "parent pickupstatus", "parent");
                    Intent pass = new Intent(ParentDashboard.this, AddressActivity.class);
                    startActivity(pass);
                    finish();
                } else {
                    // Logout stops the polling timer first, so no location request fires after the
                    // session ends. The two preferences record the logout and the role before
                    // Constant.Logout runs.
                    if (timer != null) {
                        timer.cancel();
                    }
                    PreferenceConnector.writeString(getApplicationContext(), "loginactivity", "logout");
                    PreferenceConnector.writeString(getApplicationContext(), "driverorparent", "parent");
                    Constant.Logout(ParentDashboard.this, typeface);
                    popupWindow.dismiss();
                }
            }
        });
        // ListPopupWindow takes this width in pixels.
        popupWindow.setWidth(400);
        popupWindow.show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        OnLocationChangeDetails();
    }

    /**
     * The first press arms the flag and shows a hint, and a second press within 2000 ms kills the
     * whole process. The delayed runnable disarms the flag, so a press after 2 seconds starts the
     * cycle over.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Sets trip to "2" and schedules BusLocation every 30000 ms, with the first run right away.
     * TimerTask runs on the Timer's own thread, so the task is started through runOnUiThread,
     * because an AsyncTask must be executed from the main thread.
     */
    private void GetCurrentLocation() {
        trip = "2";
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Internet")) {
                            new BusLocation().execute();
                        } else {
                            Constant.CustomToast(ParentDashboard.this, Constant.NoInternet, typeface);
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                            }
                        }, 30000);
                    }
                });
            }
        }, 0, 30000);
    }

    /**
     * Places the pickup and bus markers. The pickup point comes from the "parent pickuplatlong"
     * preference in LatLng text form. For "lat/lng: (12.5,77.6)", the split yields "lat/lng:
     * (12.5" and "77.6)", and removing the prefix and the bracket leaves 12.5 and 77.6. The stored
     * text must hold two numbers separated by a comma, or parsing throws.
     */
    private void displayLocation() {
         /*---------------FOR BUS LOCATION---------->>*/
        LatLng bus_location = new LatLng(bus_lat, bus_long);

         /*---------------FOR PARENT LOCATION---------->>*/

        String loc = PreferenceConnector.readString(getApplicationContext(), "parent pickuplatlong", "");
        String[] split = loc.split(",");
        if (split[0].contains("lat/lng: (")) {
            split[0] = split[0].replace("lat/lng: (", "");
        }

        if (split[1].contains(")")) {
            split[1] = split[1].replace(")", "");
        }

        double pickup_lat = Double.parseDouble(split[0]);
        double pickup_long = Double.parseDouble(split[1]);

        LatLng pickup = new LatLng(pickup_lat, pickup_long);

        /*--------------------------FOR LATLNG BOUNDS--------------->>*/

        if (bus_lat != 0) {
            // On the first call after a reset, both markers are added and the camera fits the
            // pickup point and the bus with 150 px of padding. Later calls skip this block.
            if (Zoom.equals("1")) {
                marker_parent = mMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_locate_parent))
                        .anchor(0.0f, 1.0f)
                        .title("Pickup Address")
                        .position(pickup));

                marker_bus = mMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_front))
                        .anchor(0.0f, 1.0f)
                        .title("Bus location")
                        .position(bus_location));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(bus_location));

                // fit pickup address and bus on screen
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(pickup);
                builder.include(bus_location);
                LatLngBounds bounds = builder.build();
                int padding = 150;
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                mMap.animateCamera(cu);

                Zoom = "2";
            }

            // Runs on every call, not only the first, and animates the existing bus marker to the
            // new position along a spherical path. marker_bus must already exist, which the Zoom
            // block above provides after each reset.
            LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();
            MarkerAnimation.animateMarkerToGB(marker_bus, bus_location, latLngInterpolator);

        } else {
            // Without a bus position, only the pickup point is shown, centred at zoom level 12.
            // The pickup marker is added only once a device fix exists.
            if (Zoom.equals("1")) {
                if (cur_location != null) {
                    marker_parent = mMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_locate_parent))
                            .anchor(0.0f, 1.0f)
                            .title("Pickup Address")
                            .position(pickup));
                }
                mMap.moveCamera(CameraUpdateFactory.newLatLng(pickup));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pickup, 12.0f));
                Zoom = "2";
            }
        }
    }

    /**
     * Stops polling while the activity is not in the foreground.
     */
    protected void onPause() {
        if (timer != null) {
            timer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Rebuilds the spinner from the current list, and the Zoom reset asks the next
        // displayLocation to add markers and reframe the map.
        SetBus();
        Zoom = "1";
        super.onResume();
    }

    @Override
    protected void onStart() {
        Zoom = "1";
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Uses the same permission test as registration. Removing the listener stops the
        // LocationManager from calling back into this destroyed activity.
        if (locationManager != null
                && (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            locationManager.removeUpdates(ParentDashboard.this);
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Fetches the buses of the stored school. The token, parent id and school id are read from
     * preferences when the task is created on the main thread. The Boolean result is not read;
     * onPostExecute works from the response field.
     */
    private class BusList extends AsyncTask<Void, Void, Boolean> {
        String response = "";
        String token = PreferenceConnector.readString(getApplicationContext(), "parenttoken", "");
        String parentid = PreferenceConnector.readString(getApplicationContext(), "parentid", "");
        String schoolid = PreferenceConnector.readString(getApplicationContext(), "schoolid", "");

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            String url = Constant.BUSLIST + "/" + schoolid;
            response = Webservice.GetData(url, token, parentid, "Parent");
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // The string "TimeOut" from Webservice.GetData leads to logout: the session
                // preferences are written, polling stops and the app returns to DashBoard.
                if (response.equals("TimeOut")) {
                    PreferenceConnector.writeString(getApplicationContext(), "loginactivity", "logout");
                    PreferenceConnector.writeString(getApplicationContext(), "driverorparent", "parent");
                    if(timer!=null){
                        timer.cancel();
                    }
                    Constant.CustomToast(ParentDashboard.this, Constant.Timeout, typeface);
                    Intent log = new Intent(ParentDashboard.this, DashBoard.class);
                    startActivity(log);
                    finish();
                    Log.i(".....", response);
                } else if (response != null && !response.equals("Unauthorized")) {
                    // JSONTokener looks at the first value to tell an object, which carries a
                    // server Message, from an array of buses.
                    Object json = new JSONTokener(response).nextValue();
                    if (json instanceof JSONObject) {
                        JSONObject jobj = new JSONObject(response);
                        if (jobj.has("Message")) {
                            String message = jobj.getString("Message");
                            Constant.CustomToast(ParentDashboard.this, message, typeface);
                        }
                    } else if (json instanceof JSONArray) {
                        JSONArray jarry = new JSONArray(response);
                        if (jarry.length() == 0) {
                            Constant.CustomToast(ParentDashboard.this, Constant.BusNotFound, typeface);
                        } else {
                            // Each element needs "BusId" and "RouteName". A missing key throws
                            // into the catch, which shows the server-problem toast without calling
                            // SetBus and leaves the buses added so far in bus_list.
                            for (int i = 0; i < jarry.length(); i++) {

                                JSONObject jsonObject = jarry.getJSONObject(i);
                                String bus_id = jsonObject.getString("BusId");
                                String bus_name = jsonObject.getString("RouteName");
                                bus_list.add(new Pojo(bus_id, bus_name));
                            }
                            SetBus();
                        }
                    }
                } else {
                    Constant.CustomToast(ParentDashboard.this, Constant.ServerProblem, typeface);
                    Log.i(".....", response);
                }
            } catch (Exception e) {
                Log.i(".....", e.toString());
                Constant.CustomToast(ParentDashboard.this, Constant.ServerProblem, typeface);
            }
        }
    }


    /**
     * Fetches the position of the selected bus and drives the map update. Like BusList, it reads
     * the credentials when it is created, while the school id is read in doInBackground.
     */
    private class BusLocation extends AsyncTask<Void, Void, Boolean> {
        String response = "";
        String token = PreferenceConnector.readString(getApplicationContext(), "parenttoken", "");
        String parentid = PreferenceConnector.readString(getApplicationContext(), "parentid", "");

        @Override
        protected void onPreExecute() {
            // Only the first fetch after a selection shows the dialog. Timer-driven fetches run
            // without it because load is then "2".
            if (load.equals("1")) {
                progressDialog.show();
                load = "2";
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            String schoolid = PreferenceConnector.readString(getApplicationContext(), "schoolid", "");
            String url = Constant.PARENT_LOCATION_UPDATE + "/" + bus_id + "/" + schoolid;
            response = Webservice.GetData(url, token, parentid, "Parent");
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // Handles a timeout the same way BusList does, ending the session and returning to
                // DashBoard.
                if (response.equals("TimeOut")) {
                    Constant.CustomToast(ParentDashboard.this, Constant.Timeout, typeface);
                    PreferenceConnector.writeString(getApplicationContext(), "loginactivity", "logout");
                    PreferenceConnector.writeString(getApplicationContext(), "driverorparent", "parent");
                    if (timer != null) {
                        timer.cancel();
                    }
                    Intent log = new Intent(ParentDashboard.this, DashBoard.class);
                    startActivity(log);
                    finish();
                    Log.i(".....", response);
                } else if (response != null && !response.equals("Unauthorized")) {
                    JSONObject jobj = new JSONObject(response);
                    // A Message means no position is available. The distance panel is hidden,
                    // bus_lat and bus_long go to zero and error is set, so displayLocation shows
                    // only the pickup point.
                    if (jobj.has("Message")) {
                        String message = jobj.getString("Message");
                        Constant.CustomToast(ParentDashboard.this, message, typeface);

                        layout_distence.setVisibility(View.GONE);
                        bus_lat = 0;
                        bus_long = 0;
                        error = true;

                        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            displayLocation();
                        } else {
                            displayLocation();
                        }

                    } else {

                        // Latitude and Longitude must be numbers, and IsBusStop and ActivityID are
                        // read as strings. Any missing key lands in the catch with the
                        // server-problem toast.
                        bus_lat = jobj.getDouble("Latitude");
                        bus_long = jobj.getDouble("Longitude");
                        String busstop = jobj.getString("IsBusStop");
                        String act_id = jobj.getString("ActivityID");

                        LatLng rou = new LatLng(bus_lat, bus_long);

                        // Trail example: when fixes A, B and C arrive, A draws A to A, B draws A
                        // to B and C draws B to C, so the polyline grows by one segment per fetch.
                        if (update.equals("1")) {
                            src = rou;
                            dest = rou;
                            update = "2";
                        } else {
                            src = dest;
                            dest = rou;
                        }

                        mMap.addPolyline(new PolylineOptions()
                                .geodesic(true)
                                .color(getResources().getColor(R.color.titlebar))
                                .add(src)
                                .add(dest));

                        // After a Message response the markers may be missing. Resetting Zoom
                        // makes the delayed displayLocation add them and reframe the camera.
                        if (error) {
                            Zoom = "1";
                            error = false;
                        }
                        // The one-second delay runs displayLocation after this post has finished.
                        // The timer starts only when trip is still "1", which GetCurrentLocation
                        // changes to "2". The comparison is by reference and works because both
                        // sides are the same literal.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (trip == "1") {
                                    GetCurrentLocation();
                                }
                                LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    displayLocation();
                                } else {
                                    displayLocation();
                                }
                            }
                        }, 1000);


                        // IsBusStop is compared with the text "true". Each such fix leaves a stop
                        // marker that stays until the map is cleared.
                        if (busstop.equals("true")) {
                            mMap.addMarker(new MarkerOptions()
                                    .position(rou)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_stop)));
                        }

                        // ActivityID "3" hides the distance panel, and any other value shows the
                        // updated distance.
                        if (act_id.equals("3")) {
                            layout_distence.setVisibility(View.GONE);
                        } else {
                            DistanceCalculation(rou);
                        }
                        Log.i(".....", response);
                    }
                } else {
                    Constant.CustomToast(ParentDashboard.this, Constant.ServerProblem, typeface);
                    Log.i(".....", response);
                }
            } catch (Exception e) {
                Log.i(".....", e.toString());
                Constant.CustomToast(ParentDashboard.this, Constant.ServerProblem, typeface);
            }
        }
    }

    /**
     * Only prompts the user. It does not wait for the answer, and location setup continues either
     * way.
     */
    public  void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }
    }

    /**
     * Yes opens the system location settings and No closes the dialog. The dialog cannot be
     * dismissed by tapping outside it.
     */
    private  void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, you can't see your location, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each device fix redraws through displayLocation. Before any bus fix, bus_lat is zero, so
        // this only affects the pickup-only view.
        cur_location = location;
        displayLocation();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Called from onMapReady, so mMap exists when the first onLocationChanged reaches
     * displayLocation. getBestProvider with true considers only enabled providers. The last known
     * fix is delivered at once, and updates then follow every 5000 ms with no minimum distance.
     */
    private void OnLocationChangeDetails() {
        statusCheck();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        String provider = locationManager.getBestProvider(criteria, true);
        // If no provider is enabled or neither location permission is held, this returns without
        // registering, and the map then gets no device fixes.
        if (provider == null || (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            onLocationChanged(location);
        }
        locationManager.requestLocationUpdates(provider, 5000, 0, this);
    }

    /**
     * Shows the straight-line distance from the pickup point to the bus, cut (not rounded) to two
     * decimals: 3.14159 km gives floor(314.159) = 314, then 3.14. It parses the pickup preference
     * the same way displayLocation does and needs the same comma-separated pair.
     */
    private void DistanceCalculation(LatLng bus_location) {
        layout_distence.setVisibility(View.VISIBLE);
        /*---------------FOR PARENT LOCATION---------->>*/
        String loc = PreferenceConnector.readString(getApplicationContext(), "parent pickuplatlong", "");
        String[] split = loc.split(",");
        if (split[0].contains("lat/lng: (")) {
            split[0] = split[0].replace("lat/lng: (", "");
        }
        if (split[1].contains(")")) {
            split[1] = split[1].replace(")", "");
        }
        double pickup_lat = Double.parseDouble(split[0]);
        double pickup_long = Double.parseDouble(split[1]);
        LatLng pickup = new LatLng(pickup_lat, pickup_long);
        double x = CalculationByDistance(pickup, bus_location);
        x = (Math.floor(x * 100)) / 100;
        txt_dis.setText("Distance between you and the bus :" + String.valueOf(x) + " km");
    }

    /**
     * Computes the haversine great-circle distance in kilometres on a sphere of radius 6371 km. a
     * is the squared half-chord between the points and c is the central angle in radians, so
     * points one degree of latitude apart give c ≈ 0.01745, about 111.19 km. The formatted kmInDec
     * and meterInDec go only to the log, and the returned value is the unformatted distance.
     */
    public double CalculationByDistance(LatLng StartP, LatLng EndP) {
        int Radius = 6371;// radius of earth in Km
        double lat1 = StartP.latitude;
        double lat2 = EndP.latitude;
        double lon1 = StartP.longitude;
        double lon2 = EndP.longitude;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult = Radius * c;
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec = Integer.valueOf(newFormat.format(valueResult));
        double meter = valueResult % 1000;
        int meterInDec = Integer.valueOf(newFormat.format(meter));
        Log.i("Radius Value", "" + valueResult + "   KM  " + kmInDec
                + " Meter   " + meterInDec);
        return Radius * c;
    }
}
