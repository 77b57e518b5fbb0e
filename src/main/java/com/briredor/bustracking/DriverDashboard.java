/*
 * Driver's screen. It shows the stored school name, offers a message button and a logout button,
 * and registers for GPS updates at a 5 s minimum interval. For each location, when a network is
 * connected, a new BusLocationAPI task posts the position with the driver's token. The reply can
 * store the returned location id and switch the stored mode to updating. It can instead show the
 * server's message, or on a session timeout mark the driver logged out and open DashBoard. Updates
 * are removed in onDestroy.
 */
package com.briredor.bustracking;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briredor.bustracking.Util.Constant;
import com.briredor.bustracking.Util.NetworkUtil;
import com.briredor.bustracking.Util.PreferenceConnector;
import com.briredor.bustracking.Util.Webservice;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Driver's screen. Each GPS fix is posted as the bus position, which the parents' dashboard then
 * shows: the first fix after a login adds the bus location, later ones update it.
 */
public class DriverDashboard extends AppCompatActivity implements LocationListener {

    /**
     * These three fields stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.txt_school_name)
    TextView txt_school_name;
    @Bind(R.id.img_message)
    ImageView img_message;
    @Bind(R.id.img_logout_driver)
    ImageView img_logout_driver;

    /**
     * The regular face goes to every toast and to the logout call; the bold face is only set on
     * the school name.
     */
    Typeface typeface, typefacebold;
    /**
     * Kept as a field so onDestroy can remove the listener that OnLocationChangeDetails
     * registered.
     */
    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_dashboard);
        // Has to follow setContentView, because the binder looks the views up in the inflated
        // layout, and the lines below use them at once.
        ButterKnife.bind(this);

        typeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        typefacebold = Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");
        txt_school_name.setTypeface(typefacebold);
        // Read with an empty default, so the title stays blank when driverschoolname was never
        // written.
        txt_school_name.setText(PreferenceConnector.readString(getApplicationContext(), "driverschoolname", ""));

        OnClickFunction();
        OnLocationChangeDetails();
    }

    private void OnClickFunction() {
        img_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish closes this screen, so its onDestroy removes the location
                // listener and no more positions are posted.
                Intent m = new Intent(DriverDashboard.this, SendMessage.class);
                startActivity(m);
                finish();
            }
        });

        img_logout_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same two writes the timeout branch of BusLocationAPI makes before
                // leaving the screen.
                PreferenceConnector.writeString(getApplicationContext(), "loginactivity", "logout");
                PreferenceConnector.writeString(getApplicationContext(), "driverorparent", "driver");
                Constant.Logout(DriverDashboard.this, typeface);
            }
        });
    }

    private void OnLocationChangeDetails() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A disabled GPS only raises a toast; the request below is made either way.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Constant.CustomToast(DriverDashboard.this, Constant.TurnOnGPS, typeface);
        }
        // The request depends on either fine or coarse permission already being granted; without
        // one, no listener is registered and onLocationChanged never runs.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Minimum interval 5000 ms and minimum distance 0, so positions keep coming while the
            // bus stands still.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Compares with the exact string NetworkUtil returns. Any other value drops this location
        // with a toast; nothing is queued for later.
        if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Internet")) {
            // A new task is needed per location, because an AsyncTask can run only once. The
            // constructor copies the coordinates and the field initialisers read the stored ids.
            new BusLocationAPI(location).execute();
        } else {
            Constant.CustomToast(DriverDashboard.this, Constant.NoInternet, typeface);
        }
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

    @Override
    protected void onDestroy() {
        // The removal repeats the permission check of the request. The null check covers a manager
        // that OnLocationChangeDetails never set.
        if (locationManager != null
                && (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            locationManager.removeUpdates(DriverDashboard.this);
        }
        super.onDestroy();
    }

    /*--------------- Post the bus position ----------------*/
    private class BusLocationAPI extends AsyncTask<Void, Void, Boolean> {
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after it on the
         * main thread.
         */
        String response = "";
        // "login" until the first position after a login has been added; then it is updated.
        String dashboard = PreferenceConnector.readString(getApplicationContext(), "dashboard", "");
        /**
         * These preference reads run when the task is constructed on the main thread, so each task
         * takes the ids and token as stored at that moment.
         */
        String bus_id = PreferenceConnector.readString(getApplicationContext(), "driverbusid", "");
        String school_id = PreferenceConnector.readString(getApplicationContext(), "driverschoolid", "");
        String bus_geo_id = PreferenceConnector.readString(getApplicationContext(), "busgeoid", "");
        String token = PreferenceConnector.readString(getApplicationContext(), "drivertoken", "");
        double latitude, longitude;

        /**
         * Only the two doubles are kept, so the task does not hold on to the Location.
         */
        BusLocationAPI(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Any value other than login, including the empty default, selects the update
            // endpoint.
            String url = dashboard.equals("login") ? Constant.DRIVER_LOCATION_ADD : Constant.DRIVER_LOCATION_UPDATE;
            JSONStringer locationjson = new JSONStringer();
            try {
                // Ids are sent as JSON strings and the coordinates as JSON numbers.
                locationjson = locationjson.object()
                        .key("BusGeoLocationId").value(bus_geo_id)
                        .key("BusId").value(bus_id)
                        .key("SchoolId").value(school_id)
                        .key("Latitude").value(latitude)
                        .key("Longitude").value(longitude)
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sends the driver's token, the bus id as user id and the role Driver. The call blocks
            // this worker thread up to Webservice's 30 s connect and read timeouts.
            response = Webservice.PostData(url, locationjson, token, bus_id, "Driver");
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            try {
                // Webservice returns TimeOut for HTTP 440. The driver is then marked logged out
                // and sent to DashBoard, and this screen finishes, which stops its updates.
                if (response.equals("TimeOut")) {
                    PreferenceConnector.writeString(getApplicationContext(), "loginactivity", "logout");
                    PreferenceConnector.writeString(getApplicationContext(), "driverorparent", "driver");
                    Constant.CustomToast(DriverDashboard.this, Constant.Timeout, typeface);
                    Intent log = new Intent(DriverDashboard.this, DashBoard.class);
                    startActivity(log);
                    finish();
                    Log.i("Respons:", response);
                } else if (response.equals("Unauthorized") || response.equals("faild")) {
                    if (response.equals("Unauthorized")) {
                        Log.i("Respons:", response);
                    } else {
                        Constant.CustomToast(DriverDashboard.this, Constant.ServerProblem, typeface);
                    }
                } else {
                    // Any other value is a 200 body. If it is not a JSON object, parsing throws
                    // and the catch shows the server-problem toast.
                    JSONObject jobj = new JSONObject(response);
                    // A Message key is shown as a toast and the stored state is left unchanged.
                    if (jobj.has("Message")) {
                        Constant.CustomToast(DriverDashboard.this, jobj.getString("Message"), typeface);
                    } else {
                        // Later fixes update the location record that this reply names.
                        PreferenceConnector.writeString(getApplicationContext(), "busgeoid", jobj.getString("BusGeoLocationId"));
                        // From now on, tasks created for later locations post to the update
                        // endpoint.
                        PreferenceConnector.writeString(getApplicationContext(), "dashboard", "update");
                    }
                    Log.i("Respons:", response);
                }
            } catch (Exception e) {
                // Also reached when a reply has neither Message nor BusGeoLocationId, since
                // getString then throws.
                Constant.CustomToast(DriverDashboard.this, Constant.ServerProblem, typeface);
            }
        }
    }
}
