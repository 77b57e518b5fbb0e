/*
 * Screen with two spinners filled from the same string array and a send button that shows a
 * confirmation toast. onCreate sets the layout and binds the views through ButterKnife. It then
 * loads two typefaces, applies them, wires the click handlers, fills the spinners and shows the
 * school name stored in preferences. The back icon and the system back key both lead to
 * DriverDashboard. The logout icon writes preferences, then hands over to the confirmation dialog
 * in Constant.Logout.
 */
package com.briredor.bustracking;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briredor.bustracking.Util.Constant;
import com.briredor.bustracking.Util.PreferenceConnector;

@SuppressWarnings("deprecation")
public class SendMessage extends AppCompatActivity {

    Typeface typeface,typefacebold;

    @Bind(R.id.img_back_send)
    ImageView img_back_send;
    @Bind(R.id.img_logout_send)
    ImageView img_logout_send;
    @Bind(R.id.txt_school_name)
    TextView txt_school_name;
    @Bind(R.id.txt_message_title)
    TextView txt_message_title;
    @Bind(R.id.layout_parent_admin)
    RelativeLayout layout_parent_admin ;
    @Bind(R.id.spinner_parent_admin)
    Spinner spinner_parent_admin;
    @Bind(R.id.layout_message)
    RelativeLayout layout_message ;
    @Bind(R.id.spinner_message)
    Spinner spinner_message;
    @Bind(R.id.btn_send_message)
    Button btn_send_message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the annotated views up
        // in it. Binding first would fail on the first required view.
        setContentView(R.layout.activity_send_message);
        // Butter Knife mapping..
        ButterKnife.bind(this);

        // Font family for buttons and text.
        typeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        // Both typefaces must exist before ApplyFont runs and before any click, because the
        // handlers pass typeface on to Constant's toast and dialog.
        typefacebold = Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");

        // To apply font function
        ApplyFont();

        // To onclick
        OnClickFunction();

        // To set spinner adapter
        // Both spinners are filled from the message_To string array resource.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.message_To, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_parent_admin.setAdapter(adapter);

        // A second adapter is built rather than sharing the first, so each spinner has its own
        // adapter object over the same array.
        ArrayAdapter<CharSequence> adapter_message = ArrayAdapter.createFromResource(this, R.array.message_To, android.R.layout.simple_spinner_item);
        adapter_message.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_message.setAdapter(adapter_message);

        // Falls back to an empty string when no school name has been saved, which leaves this
        // title blank.
        txt_school_name.setText(PreferenceConnector.readString(getApplicationContext(), "driverschoolname", ""));
    }

    private void ApplyFont() {
        txt_school_name.setTypeface(typefacebold);
        txt_message_title.setTypeface(typefacebold);

        btn_send_message.setTypeface(typeface);
    }

    private void OnClickFunction() {

        img_back_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pass = new Intent(SendMessage.this, DriverDashboard.class);
                // Writes "back" under the "dashboard" key before DriverDashboard is started.
                // finish then takes this screen off the back stack, so back from the dashboard
                // does not return here.
                PreferenceConnector.writeString(getApplicationContext(), "dashboard", "back");
                startActivity(pass);
                finish();
            }
        });


        img_logout_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // preference variable for log out function..
                PreferenceConnector.writeString(getApplicationContext(), "loginactivity", "logout");
                // Both values are written before the dialog opens, so they stay set even if the
                // user then answers No.
                PreferenceConnector.writeString(getApplicationContext(), "driverorparent", "driver");

                // Logout alert diaglog function..
                Constant.Logout(SendMessage.this, typeface);
            }
        });

        btn_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // To show custom message.
                Constant.CustomToast(SendMessage.this, Constant.SentMessage,typeface);
            }
        });

    }



    @Override
    public void onBackPressed() {
        // Routes the system back key through the back icon's handler, so both paths write the same
        // preference and open the same screen.
        img_back_send.performClick();
    }
}
