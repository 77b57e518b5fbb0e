/*
 * Registration screen that collects name, email, authorization code, password and password
 * confirmation, then checks them in a fixed order. If the device reports an internet connection,
 * it posts them with the device's ANDROID_ID to the signup endpoint from a background task. On a
 * success reply it saves the returned ids, name and token plus the entered email and password in
 * preferences. It also refills the shared static bus list and opens AddressActivity. The back
 * arrow and the system back key both return to DashBoard and finish this screen.
 */
package com.briredor.bustracking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briredor.bustracking.Util.Constant;
import com.briredor.bustracking.Util.NetworkUtil;
import com.briredor.bustracking.Util.Pojo;
import com.briredor.bustracking.Util.PreferenceConnector;
import com.briredor.bustracking.Util.Webservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class RegistrationActivity extends  AppCompatActivity {
    /**
     * A single progress dialog is created in onCreate and shown and dismissed by each
     * RegistrationAPI run.
     */
    ProgressDialog dialog;
    @Bind(R.id.keyhide_registration)
    RelativeLayout keyhide_registration;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.edt_name)
    EditText edt_name;
    @Bind(R.id.txt_remail)
    TextView txt_remail;
    @Bind(R.id.edt_remail)
    EditText edt_remail;
    @Bind(R.id.txt_authorization)
    TextView txt_authorization;
    @Bind(R.id.edt_authorization)
    EditText edt_authorization;
    @Bind(R.id.txt_rpassword)
    TextView txt_rpassword;
    @Bind(R.id.edt_rpassword)
    EditText edt_rpassword;
    @Bind(R.id.img_rpassword_show)
    ImageView img_rpassword_show;
    @Bind(R.id.txt_rconf_password)
    TextView txt_rconf_password;
    @Bind(R.id.edt_rconf_password)
    EditText edt_rconf_password;
    @Bind(R.id.img_rconf_password_show)
    ImageView img_rconf_password_show;
    @Bind(R.id.r_btn_submit)
    Button r_btn_submit;
    @Bind(R.id.txt_driver_parent)
    TextView txt_driver_parent;
    @Bind(R.id.img_back_registration)
    ImageView img_back_registration;

    /**
     * Read once in onCreate and sent as CurrentDeviceId with the signup request.
     */
    String android_id;
            /**
             * True while the password field is masked; each tap on its eye icon flips this flag
             * and the field's transformation method together.
             */
            boolean password = true;
            /**
             * Same masking flag as password, but for the confirmation field and its own eye icon.
             */
            boolean confirm_password = true;

    Typeface typeface;
    Typeface typefacebold;

    LoginActivity la;
    /**
     * Static, so it outlives this activity; after a successful signup LoginActivity.buslist points
     * at this same list object.
     */
    public static ArrayList<Pojo> bus_list = new ArrayList<Pojo>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Must run before ApplyFont and OnClickFunction, because both use the bound view fields
        // and would fail on null.
        ButterKnife.bind(this);
        typeface= Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        typefacebold= Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");
        ApplyFont();

        // Not cancelable, so the user cannot dismiss it while the signup request is still running.
        dialog = new ProgressDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setMessage("Please wait....");
        dialog.setCancelable(false);

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        OnClickFunction();
        KeyboardHide();

        la=new LoginActivity();


    }

    private void ApplyFont() {
        txt_driver_parent.setTypeface(typefacebold);
        txt_name.setTypeface(typefacebold);
        txt_remail.setTypeface(typefacebold);

        txt_authorization.setTypeface(typefacebold);
        txt_rpassword.setTypeface(typefacebold);
        txt_rconf_password.setTypeface(typefacebold);
        r_btn_submit.setTypeface(typeface);
    }

    private void OnClickFunction() {
        // The back arrow behaves the same as onBackPressed: it opens DashBoard and finishes this
        // screen.
        img_back_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent b = new Intent(RegistrationActivity.this, DashBoard.class);
                startActivity(b);
                finish();
            }
        });

        r_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        // Tapping while masked shows the plain text and the white eye icon; tapping again masks it
        // and restores the black eye icon.
        img_rpassword_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (password) {
                    img_rpassword_show.setImageResource(R.drawable.ic_eye_white);
                    password = false;
                    edt_rpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    edt_rpassword.setSelection(edt_rpassword.length());
                } else {
                    img_rpassword_show.setImageResource(R.drawable.ic_eye_black);
                    password = true;
                    edt_rpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_rpassword.setSelection(edt_rpassword.length());
                }
            }
        });

        img_rconf_password_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirm_password) {
                    img_rconf_password_show.setImageResource(R.drawable.ic_eye_white);
                    confirm_password = false;
                    edt_rconf_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_rconf_password.setSelection(edt_rconf_password.length());
                } else {
                    img_rconf_password_show.setImageResource(R.drawable.ic_eye_black);
                    confirm_password = true;
                    edt_rconf_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_rconf_password.setSelection(edt_rconf_password.length());
                }
            }
        });

        // The root layout covers the screen, so tapping outside the inputs hides the soft
        // keyboard.
        keyhide_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardHide();

            }
        });

    }

    private void submitForm() {
        // The && chain short-circuits: the first failing check sets its error and takes focus, and
        // later checks do not run. Only one error shows at a time.
        if (validateName() && validateEmail() && validateAuthcode() && validatePassword() && validateConfirmPassword() && checkPassword()) {
            // Only the exact status string "Internet" counts as connected; any other value shows
            // the no-internet toast and sends nothing.
            if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Internet")) {
                new RegistrationAPI().execute();
            } else {
                Constant.CustomToast(this, Constant.NoInternet, typeface);
            }
        }
    }

    private boolean validateName() {
        // Trimming makes a name of only spaces count as empty.
        if (edt_name.getText().toString().trim().isEmpty()) {
            edt_name.setError(getString(R.string.err_msg_name));
            requestFocus(edt_name);
            return false;
        }
        return true;
    }

    private boolean validateAuthcode() {
        if (edt_authorization.getText().toString().trim().isEmpty()) {
            edt_authorization.setError(getString(R.string.err_msg_lastname));
            requestFocus(edt_authorization);
            return false;
        }
        return true;
    }

    private boolean validateEmail() {
        String email = edt_remail.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            edt_remail.setError(getString(R.string.err_msg_email));
            requestFocus(edt_remail);
            return false;
        }
        return true;
    }

    private boolean validatePassword() {

        if (edt_rpassword.getText().toString().trim().isEmpty()) {
            edt_rpassword.setError(getString(R.string.err_msg_password));
            requestFocus(edt_rpassword);
            return false;
        } else if (edt_rpassword.getText().toString().length()<6) {
            edt_rpassword.setError(Constant.MinimumSix);
            requestFocus(edt_rpassword);
            return false;
        }

        return true;

    }


    private boolean validateConfirmPassword() {
        // This only rejects an empty confirmation; checkPassword then compares it with the
        // password.
        if (edt_rconf_password.getText().toString().trim().isEmpty()) {
            edt_rconf_password.setError(getString(R.string.err_msg_conpassword));
            requestFocus(edt_rconf_password);
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        String pass = edt_rpassword.getText().toString();
        String conpass = edt_rconf_password.getText().toString();
        // The comparison is exact and untrimmed, so "secret1" and "secret1 " do not match.
        if(conpass.equals(pass)){
            return true;
        }else {
            edt_rconf_password.setError(Constant.PasswordNotMatch);
            requestFocus(edt_rconf_password);
            return false;
        }
    }


    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }



    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    protected void KeyboardHide() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view's window token works for hiding the keyboard; the root layout's is used because
        // it is always bound.
        imm.hideSoftInputFromWindow(keyhide_registration.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Starts DashBoard explicitly instead of popping the stack, and finishes this screen so it
        // is not left behind.
        Intent b = new Intent(this, DashBoard.class);
        startActivity(b);
        finish();
    }

    private class RegistrationAPI extends AsyncTask<Void, Void, Boolean> {
        /**
         * The form values are copied in the constructor, which runs on the UI thread, so
         * doInBackground never reads the EditTexts. response is written in doInBackground and read
         * in onPostExecute.
         */
        String response = "", name, password, email, auth;

        public RegistrationAPI() {
            name = edt_name.getText().toString();
            email = edt_remail.getText().toString();
            password = edt_rpassword.getText().toString();
            auth = edt_authorization.getText().toString();
        }

        @Override
        protected void onPreExecute() {
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            String url = Constant.SIGNUP;
            JSONStringer registrationjson = new JSONStringer();
            try {
                // Request body keys are Name, ParentEmail, Password, AuthorizationCode and
                // CurrentDeviceId, in that order. The password goes as entered, untrimmed.
                registrationjson = registrationjson.object()
                        .key("Name").value(name)
                        .key("ParentEmail").value(email)
                        .key("Password").value(password)
                        .key("AuthorizationCode").value(auth)
                        .key("CurrentDeviceId").value(android_id)
                        .endObject();


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The server's raw reply, or a status word such as "TimeOut" or "Unauthorized", is
            // kept in response for onPostExecute to interpret.
            response = Webservice.PostData(url, registrationjson);
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The dialog is dismissed before any branch, so it closes on every outcome, including
            // parse failures.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            try {

                if (response.equals("TimeOut")) {
                    Constant.CustomToast(RegistrationActivity.this, Constant.Timeout, typeface);
                    Log.i("Respons:", response);

                } else if (response == null || response.equals("Unauthorized")) {
                    // An "Unauthorized" reply is only logged, so the user sees no toast.
                    if (response.equals("Unauthorized")) {
                        Log.i("Respons:", response);
                    } else {
                        Constant.CustomToast(RegistrationActivity.this, Constant.ServerProblem, typeface);
                    }
                } else {
                    JSONObject jobj = new JSONObject(response);
                    // A reply carrying Message means signup did not complete. The server text is
                    // shown as-is and the user stays on the form.
                    if (jobj.has("Message")) {
                        String message = jobj.getString("Message");
                        Constant.CustomToast(RegistrationActivity.this, message, typeface);
                    } else {
                        String  parent_id = jobj.getString("Id");
                        String  school_id = jobj.getString("SchoolId");
                        String  parent_name = jobj.getString("Name");
                        String  parent_token = jobj.getString("CurrentToken");

                        JSONArray jarry = jobj.getJSONArray("BusList");
                        // The list is cleared before refilling, so buses from an earlier run do
                        // not remain.
                        bus_list.clear();

                        for (int i = 0; i < jarry.length(); i++) {
                            JSONObject jobj2 = jarry.getJSONObject(i);
                            String bus_id = jobj2.getString("BusId");
                            String bus_name = jobj2.getString("RouteName");

                            // Routes named "-" are dropped. For example,
                            // [{BusId:"3",RouteName:"-"},{BusId:"5",RouteName:"North"}] leaves
                            // only bus 5 in the list.
                            if (!bus_name.equals("-")) {
                                bus_list.add(new Pojo(bus_id, bus_name));
                            }
                        }
                        // Email and password are read from the fields again here, not from the
                        // copies the task captured.
                        PreferenceConnector.writeString(getApplicationContext(), "parent emailid", edt_remail.getText().toString());
                        PreferenceConnector.writePassword(getApplicationContext(), "parent password", edt_rpassword.getText().toString());
                        PreferenceConnector.writeString(getApplicationContext(), "parentid", parent_id);
                        PreferenceConnector.writeString(getApplicationContext(), "parentname", parent_name);
                        PreferenceConnector.writeString(getApplicationContext(), "schoolid", school_id);
                        PreferenceConnector.writeString(getApplicationContext(), "parenttoken", parent_token);
                        // The selected id is reset to empty, so no earlier selection carries over
                        // to the new account.
                        PreferenceConnector.writeString(getApplicationContext(), "selectedid", "");
                        // Both static fields now refer to one list object, so a later clear
                        // through either name empties both.
                        LoginActivity.buslist = RegistrationActivity.bus_list;


                        Intent b = new Intent(RegistrationActivity.this, AddressActivity.class);
                        PreferenceConnector.writeString(getApplicationContext(), "parent pickuplatlong","");
                        PreferenceConnector.writeString(getApplicationContext(), "parent pickupaddress","");
                        // The pickup location and address are reset to empty and the status set to
                        // "login" before AddressActivity opens.
                        PreferenceConnector.writeString(getApplicationContext(), "parent pickupstatus","login");
                        startActivity(b);
                        finish();
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a reply that is not JSON or lacks Id, SchoolId, Name,
                // CurrentToken or BusList, ends here with the server-problem toast. Preferences
                // written before the failure stay written.
                Constant.CustomToast(RegistrationActivity.this, Constant.ServerProblem, typeface);
            }
        }
    }


}
