/*
 * Shows a parent's message screen. onCreate sets the layout, binds the views, sets bold fonts,
 * wires the back and logout buttons, fills a list with ten fixed entries, attaches a
 * MessageAdapter and shows the stored parent name. The order matters because ApplyFont and
 * OnClickFunction use the bound view fields, and the adapter is built after the list is filled.
 * The hardware back key is routed to the same handler as the on-screen back button.
 */
package com.briredor.bustracking;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briredor.bustracking.Adapter.MessageAdapter;
import com.briredor.bustracking.Util.Constant;
import com.briredor.bustracking.Util.Pojo;
import com.briredor.bustracking.Util.PreferenceConnector;

import java.util.ArrayList;

public class MessageActivity extends AppCompatActivity {
    @Bind(R.id.txt_parent_name)
    TextView txt_parent_name;
    @Bind(R.id.img_back_message)
    ImageView img_back_message;
    @Bind(R.id.img_logout_message)
    ImageView img_logout_message;
    @Bind(R.id.txt_message)
    TextView txt_message;
    @Bind(R.id.layout_message)
    LinearLayout layout_message;
    @Bind(R.id.message_list)
    ListView message_list;

    Typeface typeface, typefacebold;

    ArrayList<Pojo> message_array_list = new ArrayList<Pojo>();

    MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must follow setContentView so the views exist. It must also come before any use
        // of the annotated fields, which are null until then.
        ButterKnife.bind(this);
        // Both typefaces have to be loaded before ApplyFont, which reads typefacebold. The regular
        // typeface is also passed to the logout routine.
        typeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        typefacebold = Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");
        ApplyFont();
        OnClickFunction();
        AddList();
        // AddList has already run, so the list holds ten entries when the adapter is created.
        adapter = new MessageAdapter(MessageActivity.this, message_array_list);
        message_list.setAdapter(adapter);
        // Shows the name stored under "parentname", or an empty string if nothing was saved.
        txt_parent_name.setText(PreferenceConnector.readString(getApplicationContext(), "parentname", ""));
    }

    private void ApplyFont() {
        txt_parent_name.setTypeface(typefacebold);
        txt_message.setTypeface(typefacebold);
    }

    /**
     * Appends ten entries with ids 1 to 10 that share the same title, date and time text. A second
     * call would append another ten, giving twenty.
     */
    private void AddList() {
        Pojo pj;
        for (int i = 1; i <= 10; i++) {
            pj = new Pojo(i, "Breakdown", "7/9/16", "11.00AM");
            message_array_list.add(pj);
        }
    }


    private void OnClickFunction() {
        img_back_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this screen, so returning from the dashboard does not come back
                // here.
                Intent intent = new Intent(MessageActivity.this, ParentDashboard.class);
                startActivity(intent);
                finish();
            }
        });

        img_logout_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both preferences are written before Constant.Logout runs.
                PreferenceConnector.writeString(getApplicationContext(), "loginactivity", "logout");
                PreferenceConnector.writeString(getApplicationContext(), "driverorparent", "parent");

                Constant.Logout(MessageActivity.this,typeface);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pressing back behaves exactly like tapping the on-screen back image, which opens
        // ParentDashboard.
        img_back_message.performClick();
    }
}
