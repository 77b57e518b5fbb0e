/*
 * Lets a logged-in parent change their password. The three password fields are validated on the UI
 * thread, then a background task posts the new password to the change-password endpoint and reacts
 * to the reply. onCreate inflates the layout, binds the views, applies the fonts, builds the
 * shared progress dialog and wires the listeners. submitForm runs the checks in a fixed order and
 * starts Change_Password only when every check passes and the network status reads "Internet". The
 * old password is compared with the value stored in preferences, and after a successful change the
 * new one is written back there.
 */
package com.briredor.bustracking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ChangePassword extends AppCompatActivity {

    @Bind(R.id.img_back_message)
    ImageView img_back_message;
    @Bind(R.id.txt_change_password)
    TextView txt_change_password;
    @Bind(R.id.txt_parent_name)
    TextView txt_parent_name;
    @Bind(R.id.txt_old_password)
    TextView txt_old_password;
    @Bind(R.id.txt_ch_password)
    TextView txt_ch_password;
    @Bind(R.id.edt_old_password)
    EditText edt_old_password;
    @Bind(R.id.edt_ch_password)
    EditText edt_ch_password;
    @Bind(R.id.txt_ch_conf_password)
    TextView txt_ch_conf_password;
    @Bind(R.id.edt_ch_conf_password)
    EditText edt_ch_conf_password;
    @Bind(R.id.btn_submit_changepassword)
    Button btn_submit_changepassword;
    @Bind(R.id.img_logout_message)
    ImageView img_logout_message;
    @Bind(R.id.img_oldpassword_show)
    ImageView img_oldpassword_show;
    @Bind(R.id.img_newpassword_show)
    ImageView img_newpassword_show;
    @Bind(R.id.img_confirmpassword_show)
    ImageView img_confirmpassword_show;
    @Bind(R.id.layout_change_password)
    LinearLayout layout_change_password;
    /**
     * Built once in onCreate and shared with the task, which shows it in onPreExecute and
     * dismisses it in onPostExecute. It is non-cancelable, so the user cannot close it while the
     * request runs.
     */
    ProgressDialog dialog;
    Typeface typeface, typefacebold;
    /**
     * True means the matching field currently masks its text. Each eye listener flips its own flag
     * together with the field's transformation and icon, so all three stay in step, starting from
     * the masked state.
     */
    boolean oldpassword = true;
    boolean newpassword = true;
    boolean newConfirmPassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView, because the binder looks the views up in the layout that was
        // just set. Every view field used below is null until this call.
        ButterKnife.bind(this);

        // Both typefaces are loaded before ApplyFont, which uses the bold one for the headings and
        // the regular one for the labels and the button.
        typeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        typefacebold = Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");

        ApplyFont();

        dialog = new ProgressDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setMessage("Please wait....");
        dialog.setCancelable(false);
        // Shows the stored parent name, or an empty string if none has been saved.
        txt_parent_name.setText(PreferenceConnector.readString(getApplicationContext(),
                "parentname", ""));

        OnClickFunction();
    }

    private void ApplyFont() {
        txt_parent_name.setTypeface(typefacebold);
        txt_change_password.setTypeface(typefacebold);

        txt_ch_password.setTypeface(typeface);
        txt_ch_conf_password.setTypeface(typeface);
        btn_submit_changepassword.setTypeface(typeface);
        txt_old_password.setTypeface(typeface);
    }

    private void OnClickFunction() {
        btn_submit_changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        img_back_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ParentDashboard and finishes this activity, so it is not left on the back
                // stack beneath the dashboard.
                Intent backIntent = new Intent(ChangePassword.this, ParentDashboard.class);
                startActivity(backIntent);
                finish();
            }
        });

        img_logout_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the logged-out state and the parent role in preferences before handing
                // the rest of the logout to Constant.Logout.
                PreferenceConnector.writeString(getApplicationContext(),
                        "loginactivity", "logout");
                PreferenceConnector.writeString(getApplicationContext(), "driverorparent", "parent");
                Constant.Logout(ChangePassword.this, typeface);
            }
        });

        img_oldpassword_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the field is masked shows plain text and the white eye; the next tap
                // restores masking and the black eye. In both branches the selection is moved to
                // the end of the text, so typing continues after the last character.
                if (oldpassword) {
                    img_oldpassword_show.setImageResource(R.drawable.ic_eye_white);
                    oldpassword = false;
                    edt_old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_old_password.setSelection(edt_old_password.length());
                } else {
                    img_oldpassword_show.setImageResource(R.drawable.ic_eye_black);
                    oldpassword = true;
                    edt_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_old_password.setSelection(edt_old_password.length());
                }
            }
        });

        // Same toggle as for the old password, applied to the new-password field with its own
        // flag.
        img_newpassword_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newpassword) {
                    img_newpassword_show.setImageResource(R.drawable.ic_eye_white);
                    newpassword = false;
                    edt_ch_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_ch_password.setSelection(edt_ch_password.length());
                } else {
                    img_newpassword_show.setImageResource(R.drawable.ic_eye_black);
                    newpassword = true;
                    edt_ch_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_ch_password.setSelection(edt_ch_password.length());
                }
            }
        });

        // Same toggle again, applied to the confirmation field.
        img_confirmpassword_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newConfirmPassword) {
                    img_confirmpassword_show.setImageResource(R.drawable.ic_eye_white);
                    newConfirmPassword = false;
                    edt_ch_conf_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_ch_conf_password.setSelection(edt_ch_conf_password.length());
                } else {
                    img_confirmpassword_show.setImageResource(R.drawable.ic_eye_black);
                    newConfirmPassword = true;
                    edt_ch_conf_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_ch_conf_password.setSelection(edt_ch_conf_password.length());
                }
            }
        });

    }

    private void submitForm() {
        // && stops at the first failing check, so at most one field shows an error and takes focus
        // at a time: old, then new, then confirm. The values are compared with each other only
        // after all three pass these checks.
        if (validateOldPassword() && validatePassword() && validateConfirmPassword()) {
            if (checkPassword()) {
                if (NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Internet")) {
                    new Change_Password().execute();
                } else {
                    Constant.CustomToast(ChangePassword.this, Constant.NoInternet, typeface);
                }
            }
        }
    }

    /**
     * The blank check uses trimmed text, but the length check uses the raw text. For example, "
     * abc" is not blank and has length 6, so it passes.
     */
    private boolean validatePassword() {
        if (edt_ch_password.getText().toString().trim().isEmpty()) {
            edt_ch_password.setError(getString(R.string.err_msg_password));
            requestFocus(edt_ch_password);
            return false;
        } else if (edt_ch_password.getText().toString().length() < 6) {
            edt_ch_password.setError(Constant.MinimumSix);
            requestFocus(edt_ch_password);
            return false;
        }
        return true;
    }

    /**
     * Applies the same blank and minimum-length checks as the new password. It then compares the
     * entered text with the stored "parent password" through PreferenceConnector.checkPassword, so
     * a wrong old password is rejected before any request is sent.
     */
    private boolean validateOldPassword() {
        if (edt_old_password.getText().toString().trim().isEmpty()) {
            edt_old_password.setError(getString(R.string.err_msg_password));
            requestFocus(edt_old_password);
            return false;
        } else if (edt_old_password.getText().toString().length() < 6) {
            edt_old_password.setError(Constant.MinimumSix);
            requestFocus(edt_old_password);
            return false;
        } else if (!PreferenceConnector.checkPassword(getApplicationContext(),
                "parent password", edt_old_password.getText().toString())) {
            edt_old_password.setError(Constant.ErrorValidOldPassword);
            requestFocus(edt_old_password);
            return false;
        }

        return true;
    }

    /**
     * Only checks that the field is not blank; whether it matches the new password is left to
     * checkPassword.
     */
    private boolean validateConfirmPassword() {
        if (edt_ch_conf_password.getText().toString().trim().isEmpty()) {
            edt_ch_conf_password.setError(getString(R.string.err_msg_conpassword));
            requestFocus(edt_ch_conf_password);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the confirmation equals the new password and the new password differs
     * from the old one. Comparisons are exact, case-sensitive and untrimmed. A mismatch is
     * reported on the confirmation field first. For example, old "abc123", new "abc123", confirm
     * "abc123" passes the first test and fails the second, so the error lands on the new-password
     * field.
     */
    private boolean checkPassword() {
        String pass = edt_ch_password.getText().toString();
        String conpass = edt_ch_conf_password.getText().toString();
        String oldpass = edt_old_password.getText().toString();
        if (!conpass.equals(pass)) {
            edt_ch_conf_password.setError(Constant.PasswordNotMatch);
            requestFocus(edt_ch_conf_password);
        } else if (oldpass.equals(pass)) {
            edt_ch_password.setError(Constant.ErrorNewOldSame);
            requestFocus(edt_ch_password);
        } else {
            return true;
        }
        return false;
    }

    private void requestFocus(View view) {
        // The soft keyboard is forced visible only when the view actually accepts focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back action through the back icon's listener, so both paths open
        // ParentDashboard and finish this activity.
        img_back_message.performClick();
    }

    /*--------------- Change Password ----------------*/
    private class Change_Password extends AsyncTask<Void, Void, Boolean> {
        /**
         * These initializers run when submitForm constructs the task on the UI thread, so the id,
         * the new password and the token are captured before doInBackground runs off that thread.
         * response starts empty, is filled by doInBackground and is read by onPostExecute.
         */
        String response = "";
        String parent_id = PreferenceConnector.readString(getApplicationContext(),
                "parentid", "");
        String Password = edt_ch_password.getText().toString();
        String token = PreferenceConnector.readString(getApplicationContext(),
                "parenttoken", "");

        @Override
        protected void onPreExecute() {
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            String url = Constant.CHANGE_PASSWORD;

            // Builds {"Id": parent_id, "Password": Password}. If building throws, the stack trace
            // is printed and the stringer is still passed to PostData.
            JSONStringer passwordjson = new JSONStringer();

            try {
                passwordjson = passwordjson.object()
                        .key("Id").value(parent_id)
                        .key("Password").value(Password)
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply string is kept in response for onPostExecute to interpret, together with
            // the stored token, the parent id and the "Parent" role.
            response = Webservice.PostData(url, passwordjson, token,
                    parent_id, "Parent");
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The dismiss call is guarded by isShowing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                // A "TimeOut" reply is handled like an expired session: the logged-out state and
                // parent role are written, a timeout toast is shown, DashBoard is opened and this
                // activity finishes.
                if (response.equals("TimeOut")) {
                    PreferenceConnector.writeString(getApplicationContext(), "loginactivity", "logout");
                    PreferenceConnector.writeString(getApplicationContext(), "driverorparent", "parent");
                    Constant.CustomToast(ChangePassword.this, Constant.Timeout, typeface);
                    Intent log = new Intent(ChangePassword.this, DashBoard.class);
                    startActivity(log);
                    finish();
                    Log.i("Respons:", response);
                } else if (response == null || response.equals("Unauthorized")
                        || response.equals("faild")) {
                    // "Unauthorized" is only logged and shows no message, while "faild" shows the
                    // server-problem toast.
                    if (response.equals("Unauthorized")) {
                        Log.i("Respons:", response);
                    } else {
                        Constant.CustomToast(ChangePassword.this, Constant.ServerProblem, typeface);
                    }
                } else {
                    // Any other reply is parsed as JSON. The mere presence of a "Success" key,
                    // whatever its value, counts as success.
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.has("Success")) {
                        // The new password is read from the field before the fields are cleared
                        // below, and it becomes the stored value that validateOldPassword will
                        // check next time.
                        PreferenceConnector.writePassword(getApplicationContext(),
                                "parent password", edt_ch_password.getText().toString());
                        Constant.CustomToast(ChangePassword.this,
                                Constant.PasswordChanged, typeface);
                        edt_ch_password.setText("");
                        edt_old_password.setText("");
                        edt_ch_conf_password.setText("");
                        Intent i = new Intent(ChangePassword.this, ParentDashboard.class);
                        startActivity(i);
                        finish();
                        Log.i("Respons:", response);
                    } else {
                        // If the reply has neither "Success" nor "Message", getString throws, and
                        // the catch below turns that into the server-problem toast.
                        String message = jobj.getString("Message");
                        Constant.CustomToast(ChangePassword.this, message, typeface);
                    }
                }
            } catch (Exception e) {
                // Any failure while handling the reply, such as text that is not valid JSON, ends
                // here in the server-problem toast.
                Constant.CustomToast(ChangePassword.this, Constant.ServerProblem, typeface);
            }
        }

    }

}
