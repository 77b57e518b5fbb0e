/*
 * Shows the start screen, with three tiles for driver login, parent login and registration, and
 * asks for fine location permission when it is not already granted. onCreate first sets the layout
 * and binds the views. It then starts the permission request, wires the tile clicks, and loads the
 * Lato fonts from assets for the labels. Both login tiles open LoginActivity after saving "driver"
 * or "parent" under the "login status" preference key. The registration tile opens
 * RegistrationActivity without saving anything. Every tile finishes this activity, so pressing
 * back does not return to this screen.
 */
package com.briredor.bustracking;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briredor.bustracking.Util.PreferenceConnector;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class DashBoard extends AppCompatActivity {

    @Bind(R.id.img_driver_login)
    ImageView img_driver_login;
    @Bind(R.id.img_patent_login)
    ImageView img_patent_login;
    @Bind(R.id.img_registration)
    ImageView img_registration;
    @Bind(R.id.layout_driver_login)
    LinearLayout layout_driver_login;
    @Bind(R.id.layout_parent_login)
    LinearLayout layout_parent_login;
    @Bind(R.id.layout_registration)
    LinearLayout layout_registration;
    @Bind(R.id.txt_driver_login)
    TextView txt_driver_login;
    @Bind(R.id.txt_parent_login)
    TextView txt_parent_login;
    @Bind(R.id.txt_registration)
    TextView txt_registration;

    /**
     * Loaded from assets in onCreate. They must be loaded before ApplyFont runs, since it reads
     * typeface.
     */
    Typeface typeface,typefacebold;

    /**
     * Tags the location request so onRequestPermissionsResult can tell its result apart from other
     * requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // Must come after setContentView: the required views only exist once the layout is set,
        // and binding before that fails.
        ButterKnife.bind(this);
        // The request is asynchronous. onCreate carries on at once, and the user's answer arrives
        // later in onRequestPermissionsResult.
        if (!checkPermission()) {
            requestPermission();
        }

        OnClickFunction();
        typeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        typefacebold = Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");
        ApplyFont();

    }

    private void ApplyFont(){
        txt_driver_login.setTypeface(typeface);
        txt_parent_login.setTypeface(typeface);
        txt_registration.setTypeface(typeface);

    }

    private void OnClickFunction() {


        layout_driver_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent driverIntent = new Intent(DashBoard.this,LoginActivity.class);
                // The role is written before startActivity, so the stored value is already in
                // place when the next screen starts.
                PreferenceConnector.writeString(DashBoard.this.getApplication(),"login status","driver");
                startActivity(driverIntent);
                finish();
            }
        });


        layout_parent_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent parentIntent = new Intent(DashBoard.this,LoginActivity.class);
                PreferenceConnector.writeString(DashBoard.this.getApplication(),"login status","parent");
                startActivity(parentIntent);
                finish();
            }
        });

        layout_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the login tiles, this one writes no "login status" value.
                Intent registrationIntent = new Intent(DashBoard.this,RegistrationActivity.class);
                startActivity(registrationIntent);
                finish();
            }
        });

    }

    // Check permission

    private boolean checkPermission(){

        // Only PERMISSION_GRANTED yields true; a denied permission gives false.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        // Asked again after an earlier denial too, while the system still lets the app ask.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);

        } else {
            ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Results tagged with any other request code fall through the switch untouched.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty results array means the request was cancelled, so index 0 is read only
                // when at least one result came back.
                if (grantResults.length > 0) {
                    // Index 0 is the only permission that was requested, ACCESS_FINE_LOCATION.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (locationAccepted) {
                    } else {
                    }
                }

                break;
        }
    }

}
