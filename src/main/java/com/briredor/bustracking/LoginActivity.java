/*
 * Runs one login screen for two roles, chosen by the stored "login status" preference: a driver
 * signs in with a bus id, a parent with an email address, and parents can ask for a password reset
 * from a popup. Taps run field validation, then a connectivity check through NetworkUtil, then one
 * of three AsyncTasks. Each task captures the typed values, posts a JSON body through
 * Webservice.PostData off the UI thread and handles the reply back on it. A successful login
 * stores the returned ids and token in preferences and replaces this screen with the next one.
 */
package com.briredor.bustracking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class LoginActivity extends AppCompatActivity {

	@Bind(R.id.txt_driver_parent)
	TextView txt_driver_parent;
	@Bind(R.id.img_driver_parent)
	ImageView img_driver_parent;
	@Bind(R.id.txt_user_name)
	TextView txt_user_name;
	@Bind(R.id.edt_user_name)
	EditText edt_user_name;
	@Bind(R.id.txt_password)
	TextView txt_password;
	@Bind(R.id.edt_password)
	EditText edt_password;
	@Bind(R.id.img_password_show)
	ImageView img_password_show;
	@Bind(R.id.txt_forgot_password)
	TextView txt_forgot_password;
	@Bind(R.id.btn_submit)
	Button btn_submit;
	@Bind(R.id.img_back_login)
	ImageView img_back_login;

	ProgressDialog dialog;
	Typeface typeface, typefacebold;
	Dialog popup_dialog;
	EditText edt_popup_email;
	boolean password = true;
	/**
	 * Public and static, so other classes can read the parent's buses after this activity
	 * finishes. onCreate empties it, and ParentLoginAPI appends one Pojo per returned bus.
	 */
	public static ArrayList<Pojo> buslist=new ArrayList<>();
	/**
	 * The device's Settings.Secure.ANDROID_ID. ParentLoginAPI sends it as CurrentDeviceId.
	 */
	String android_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Must come after setContentView, because the binder searches the layout just set, and
		// every setup call below uses the bound fields.
		ButterKnife.bind(this);

		// Built once and shared by all three request tasks. Each task shows it in onPreExecute and
		// dismisses it in onPostExecute; setCancelable(false) blocks the back key from closing it
		// mid-request.
		dialog = new ProgressDialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setMessage("Please wait....");
		dialog.setCancelable(false);

		// Both fonts must be loaded before ApplyFont runs; the regular face is also passed to
		// every toast on this screen.
		typeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
		typefacebold = Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");

		ApplyFont();
		// Gives each new login screen an empty list, so a parent login only fills it with the
		// buses from its own reply.
		buslist.clear();
		ParentORdriver(); // checking Parent Or Driver
		OnClickFunction(); // all onclick function

		android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Labels get the bold face; the inputs, the forgot-password link and the submit button get the
	 * regular face.
	 */
	private void ApplyFont() {

		txt_driver_parent.setTypeface(typefacebold);
		txt_user_name.setTypeface(typefacebold);
		txt_password.setTypeface(typefacebold);
		txt_forgot_password.setTypeface(typeface);
		edt_user_name.setTypeface(typeface);
		edt_password.setTypeface(typeface);
		btn_submit.setTypeface(typeface);

	}

	private void OnClickFunction() {

		// This button and onBackPressed both open DashBoard and finish this screen, so
		// LoginActivity is not left underneath it.
		img_back_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent=new Intent(LoginActivity.this,DashBoard.class);
				startActivity(intent);
				finish();
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				submitForm(); // SUbmit Button function

			}
		});

		// TO Show and Hide method for Password field, Icon change for show and hide password
		img_password_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// password is true while the text is masked. Each tap switches the eye icon and
				// the transformation method together, then puts the cursor after the last
				// character.
				if(password == true) {
					img_password_show.setImageResource(R.drawable.ic_eye_white);
					password = false;
					edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					edt_password.setSelection(edt_password.length());
				}else{
					img_password_show.setImageResource(R.drawable.ic_eye_black);
					password = true;
					edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
					edt_password.setSelection(edt_password.length());
				}

			}
		});

		// FOr Showing popupwindow for Forgot password
		txt_forgot_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ForgotPopup();
			}
		});

	}

//   Parent or Driver login ( Both Login Screen Using Same UI , but value and form validation changed )
	private void ParentORdriver() {
		// Any value other than "driver", including the empty default when the key was never
		// written, gives the parent form with the email label and the forgot-password link.
		String driver = PreferenceConnector.readString(getApplication(), "login status", "");
		if (driver.equals("driver")) { // Driver Login
			txt_forgot_password.setVisibility(View.GONE);
			txt_driver_parent.setText(getResources().getString(R.string.driverlogin));
			img_driver_parent.setImageResource(R.drawable.ic_driver_default_new);
			txt_user_name.setText(getResources().getString(R.string.busid));
			edt_user_name.setText("");
			edt_password.setText("");
		} else {
			txt_forgot_password.setVisibility(View.VISIBLE);
			txt_driver_parent.setText(getResources().getString(R.string.parentlogin));
			img_driver_parent.setImageResource(R.drawable.ic_parent_default);
			txt_user_name.setText(getResources().getString(R.string.email));
			edt_user_name.setText("");
			edt_password.setText("");
		}

	}

//	 FOr submit function
	private void submitForm() {
		String readString = PreferenceConnector.readString(getApplication(), "login status", "");
			// The ternary picks the bus-id or email check by role. With &&, the password is
			// checked only once the first field passes, so each tap shows at most one field error.
			if ( (readString.equals("driver") ? validateBusId() : validateEmail()) // FOr Driver or Parent form validation
					&& validatePassword()) {
				if ((PreferenceConnector.readString(getApplication(), "login status", "")).equals("driver")) { // FOr Driver apicall
					// The network counts as available only when NetworkUtil returns exactly
					// "Internet". Any other string shows the no-internet toast, and no task is
					// started.
					boolean Result = NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Internet");
					if (Result) { // Check Internet Is On Or Off
						new DriverLoginAPI().execute();  // DRIVER LOGIN API CALL
					} else {
						Constant.CustomToast(LoginActivity.this, Constant.NoInternet, typeface);
					}
				} else { // For Parent Api Call
					boolean Result = NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Internet");
					if (Result) { // Check Internet Is On Or Off
						new ParentLoginAPI().execute();  // PARENT LOGIN API CALL
					} else {
						Constant.CustomToast(LoginActivity.this, Constant.NoInternet, typeface);
					}
				}
			}

	}

//	BusId Field Validation For Driver
	private boolean validateBusId() {
		// A bus id is only checked for being non-empty. Whitespace alone counts as empty because
		// of trim.
		if (edt_user_name.getText().toString().trim().isEmpty()) {
			edt_user_name.setError(getString(R.string.err_bus_id));
			requestFocus(edt_user_name);
			return false;
		}

		return true;
	}
// FOr password validation
	private boolean validatePassword() {
		// The empty test uses trimmed text but the length test uses raw text. Six spaces fail
		// here, while " abcd " is six characters and passes both tests.
		if (edt_password.getText().toString().trim().isEmpty()) {
			edt_password.setError(getString(R.string.err_msg_password));
			requestFocus(edt_password);
			return false;
		} else if (edt_password.getText().toString().length() < 6) {   // Check Password Length Is Above 6 or Not
			edt_password.setError(Constant.MinimumSix);
			requestFocus(edt_password);
			return false;
		}
		return true;
	}
// Edittext email id validation For PArent
	private boolean validateEmail() {
		// Leading and trailing spaces are removed before the pattern test, so they do not cause a
		// rejection.
		String email = edt_user_name.getText().toString().trim();

		if (email.isEmpty() || !isValidEmail(email)) {
			edt_user_name.setError(getString(R.string.err_msg_email));
			requestFocus(edt_user_name);
			return false;
		}

		return true;
	}

	private static boolean isValidEmail(String email) {
		// TextUtils.isEmpty also returns true for null. matches() needs Patterns.EMAIL_ADDRESS to
		// cover the whole string, not just part of it.
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	private void requestFocus(View view) {
		// The soft keyboard is forced visible only when the view actually accepted focus.
		if (view.requestFocus()) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	private class DriverLoginAPI extends AsyncTask<Void, Void, Boolean> {
		/**
		 * These fields are set when the task is constructed on the UI thread. doInBackground then
		 * works on a snapshot of the typed values and never reads the views.
		 */
		String bus_Id = edt_user_name.getText().toString();
		String driver_Password = edt_password.getText().toString();
		/**
		 * doInBackground fills this with what PostData returns, and onPostExecute reads it on the
		 * UI thread.
		 */
		String response = "";

		@Override
		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			//call driver api
			String url = Constant.DRIVER_LOGIN;
			JSONStringer driverjson = new JSONStringer();  // create object
			try {
				// The body is an object with BusId and Password, taken from the captured fields.
				driverjson = driverjson.object()
						.key("BusId").value(bus_Id) // pass edittext value as parameter
						.key("Password").value(driver_Password)
						.endObject();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// PostData is called directly on this background thread. Its string decides which
			// branch onPostExecute takes.
			response = Webservice.PostData(url, driverjson);
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// The spinner is dismissed before the reply is examined, so every branch below, a
			// parse failure included, ends with it hidden.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// The reply is first compared with the literal markers "TimeOut", "Unauthorized" and
			// "faild". Any other string is parsed as a JSON object.
			try {
//			 for checking Timeout
				if (response.equals("TimeOut")) {
					Constant.CustomToast(LoginActivity.this, Constant.Timeout, typeface);
					Log.i("Respons:", response);

				} else if (response == null || response.equals("Unauthorized") || response.equals("faild")) {
//				for checking unauthorized Driver
					if (response.equals("Unauthorized")) {
						Log.i("Respons:", response);

					} else {
						Constant.CustomToast(LoginActivity.this, Constant.ServerProblem, typeface);
					}
				} else { // For Server Success Response

					JSONObject jobj = new JSONObject(response);
					// A Message key marks a refusal from the server. Its text is shown as sent,
					// and the user stays on this screen.
					if (jobj.has("Message")) { // for Getting Warning in case of Passowrd Error, user not found,password wrong etc
						String message = jobj.getString("Message");
						Constant.CustomToast(LoginActivity.this, message, typeface);


					}
					else
					{
						// Json Parsing for getting Response of Driver Data
						jobj.getString("Id");
						// getString throws for any missing key. The catch below then shows the
						// server-problem toast, and no preference is written and no navigation
						// happens.
						String driver_school_id = jobj.getString("SchoolId");
						String driver_busid = jobj.getString("BusId");
						String driver_token = jobj.getString("CurrentToken");
						String bus_geo_id=jobj.getString("BusGeoLocationId");
						String driver_school_name=jobj.getString("SchoolName");
						// Write Preference connector for Setting value to preference

						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "loginactivity" , "login");
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "driverorparent" , "driver"); // Driver or Parent PReference value set
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "driverschoolid", driver_school_id);
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "driverbusid", driver_busid);
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "drivertoken", driver_token); // Token value set
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(),"busgeoid",bus_geo_id);
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(),"driverschoolname",driver_school_name);

						Intent intent = new Intent(LoginActivity.this, DriverDashboard.class); // Navigate driver dashboard after successful Login
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "dashboard" , "login");
						startActivity(intent);
						finish();
					}


					// the success response carries the session token, so it is not logged
					Log.i("Respons:", jobj.has("Message") ? response : "driver login successful");
				}

			} catch (Exception e) {
				// Catches JSONException from parsing and any other Exception raised in this
				// handler, and reports them all with the same server-problem toast.
				Constant.CustomToast(LoginActivity.this, Constant.ServerProblem, typeface);

			}

		}
	}

	// Forgot popup window Function and oncick,validation etc implemented and Api call
	private void ForgotPopup() {

		// A new Dialog is built on each tap, and popup_dialog and edt_popup_email are overwritten.
		// EmailForm and ForgotAPI therefore act on the most recent popup.
		popup_dialog = new Dialog(LoginActivity.this);
		popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup_dialog.setContentView(R.layout.forgot_dialog);
		popup_dialog.show();
		TextView txt_popup_title = (TextView) popup_dialog.findViewById(R.id.forgottitle);
		txt_popup_title.setTypeface(typeface);
		edt_popup_email = (EditText) popup_dialog.findViewById(R.id.forgot_email);
		Button btn_popup_submit = (Button) popup_dialog.findViewById(R.id.forgot_submit);
		btn_popup_submit.setTypeface(typeface);
		Button btn_popup_clear = (Button) popup_dialog.findViewById(R.id.forgot_clear);
		btn_popup_clear.setTypeface(typeface);
		LinearLayout close = (LinearLayout) popup_dialog.findViewById(R.id.forgot_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup_dialog.dismiss();
			}
		});

		btn_popup_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edt_popup_email.setText("");
			}
		});

		btn_popup_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EmailForm();
			}
		});


	}
// FOr Popup form submit
	public void EmailForm() {
		// An invalid email leaves the popup open with a field error. Once the email is valid, the
		// popup closes whether the request started or the no-internet toast was shown.
		if (validateForgotEmail()) {
			boolean Result = NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Internet");
			if (Result) { // Check Internet Is On Or Off
				new ForgotAPI().execute();  // FORGOT API CALL
			} else {
				Constant.CustomToast(LoginActivity.this, Constant.NoInternet, typeface);
			}
			popup_dialog.dismiss();
		}
	}

	// Popup email Validation
	private boolean validateForgotEmail() {

		String email = edt_popup_email.getText().toString().trim();

		if (email.isEmpty() || !isValidEmail(email)) {
			edt_popup_email.setError(getString(R.string.err_msg_email));
			requestFocus(edt_popup_email);
			return false;
		}

		return true;
	}
// ForgotApi for Forgot password for Parent, the server message is displayed as a warning
	private class ForgotAPI extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Read when EmailForm constructs the task, which happens before it dismisses the popup.
		 */
		String user_email = edt_popup_email.getText().toString();
		String response = "";

		@Override
		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			//call forgot password api
			String url = Constant.PARENT_FORGOT_PASSWORD;
			JSONStringer forgotjson = new JSONStringer();  // create object
			try {
				// The body carries only ParentEmail.
				forgotjson = forgotjson.object()
						.key("ParentEmail").value(user_email) // pass edittext value as parameter
						.endObject();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			response = Webservice.PostData(url, forgotjson);
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			try {
//			 for checking Timeout
				if (response.equals("TimeOut")) {
					Constant.CustomToast(LoginActivity.this, Constant.Timeout, typeface);
					Log.i("Respons:", response);

				} else if (response == null || response.equals("Unauthorized") || response.equals("faild")) {
//				for checking unauthorized Parent
					if (response.equals("Unauthorized")) {
						Log.i("Respons:", response);

					} else {
						Constant.CustomToast(LoginActivity.this, Constant.ServerProblem, typeface);
					}
				} else { // For Server Success Response

					JSONObject jobj = new JSONObject(response);
					// Any Message text is shown whatever it says, and the whole reply is then
					// logged. A reply without Message only gets logged.
					if (jobj.has("Message")) { // for Getting Warning in case of Passowrd Error, user not found,password wrong etc
						String message = jobj.getString("Message");
						Constant.CustomToast(LoginActivity.this, message, typeface);

					}
					Log.i("Respons:", response);
				}

			} catch (Exception e) {
				Constant.CustomToast(LoginActivity.this, Constant.ServerProblem, typeface);

			}

		}

	}

//	Used for Parent Api call
	private class ParentLoginAPI extends AsyncTask<Void, Void, Boolean> {
		String parent_Email = edt_user_name.getText().toString();
		String parent_Password = edt_password.getText().toString();
		String response = "";

		@Override
		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			//call parent api
			String url = Constant.PARENT_LOGIN;
			JSONStringer parentjson = new JSONStringer();  // create object
			try {
				// CurrentDeviceId carries the ANDROID_ID read in onCreate, alongside the email and
				// password.
				parentjson = parentjson.object()
						.key("ParentEmail").value(parent_Email) // pass edittext value as parameter
						.key("Password").value(parent_Password)
						.key("CurrentDeviceId").value(android_id)
						.endObject();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			response = Webservice.PostData(url, parentjson);
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			try {
//			 for checking Timeout
				if (response.equals("TimeOut")) {
					Constant.CustomToast(LoginActivity.this, Constant.Timeout, typeface);
					Log.i("Respons:", response);

				} else if (response == null || response.equals("Unauthorized")) {
//				for checking unauthorized Parent
					if (response.equals("Unauthorized")) {
						// Here Unauthorized shows the server-problem toast, where the driver task
						// only logs it.
						Constant.CustomToast(LoginActivity.this, Constant.ServerProblem, typeface);
					}
				} else { // For Server Success Response

					JSONObject jobj = new JSONObject(response);
					if (jobj.has("Message")) { // for Getting Warning in case of Passowrd Error, user not found,password wrong etc
						String message = jobj.getString("Message");
						Constant.CustomToast(LoginActivity.this, message, typeface);


					} else { // For Successful login Response, json parsing of values
						String parent_id = jobj.getString("Id");
						String school_id = jobj.getString("SchoolId");
						String parent_name = jobj.getString("Name");
						String parent_token = jobj.getString("CurrentToken");
						// Each BusList element adds one Pojo of BusId and RouteName to buslist, in
						// array order. An empty array adds nothing.
						JSONArray jarry = jobj.getJSONArray("BusList");
						for(int i=0;i<jarry.length();i++)
						{
							JSONObject jsonObject = jarry.getJSONObject(i);
							String bus_id = jsonObject.getString("BusId");
							String bus_name = jsonObject.getString("RouteName");
							buslist.add(new Pojo(bus_id,bus_name));
						}
						// Unlike the other values, the password is stored through writePassword
						// under "parent password".
						PreferenceConnector.writePassword(LoginActivity.this.getApplicationContext(), "parent password", edt_password.getText().toString());
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "loginactivity" , "login");
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "driverorparent" , "parent"); // Preference value of Parent

						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "parentid", parent_id);  // Preference for Parent id
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "parentname", parent_name);  // Preference for Parent name
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "schoolid", school_id);  // Preference for school id
						PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "parenttoken", parent_token);  // Preference for parent token

// Navigation Pickup address or parent Dashboard
						if (PreferenceConnector.readString(LoginActivity.this.getApplicationContext(), "parent pickupaddress", "").equals("")) {

							// Reached when no pickup address is stored. The entered email is
							// recorded so the next login can be compared with it, and the parent
							// goes to AddressActivity.
							PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "parent pickupstatus", "login");
							PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "parent emailid", edt_user_name.getText().toString());
							Intent intent = new Intent(LoginActivity.this, AddressActivity.class);
							startActivity(intent);
							finish();
						} else {

							if (PreferenceConnector.readString(LoginActivity.this.getApplicationContext(), "parent emailid", "").equals(edt_user_name.getText().toString())) {
								Intent intent = new Intent(LoginActivity.this, ParentDashboard.class);
								startActivity(intent);
								finish();
							} else {
								// A different account: the stored email is replaced and the pickup
								// latlong and address are cleared, so AddressActivity starts
								// without the previous parent's location.
								PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "parent emailid", edt_user_name.getText().toString());
								PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "parent pickuplatlong", "");
								PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "parent pickupaddress", "");
								PreferenceConnector.writeString(LoginActivity.this.getApplicationContext(), "parent pickupstatus", "login");
								Intent intent = new Intent(LoginActivity.this, AddressActivity.class);
								startActivity(intent);
								finish();
							}

						}

						// the success response carries the session token, so it is not logged
						Log.i("Respons:", "parent login successful");
					}
				}

			} catch (Exception e) {
				Constant.CustomToast(LoginActivity.this, Constant.ServerProblem, typeface);

			}

		}

	}

	//	Device back press
	@Override
	public void onBackPressed() {

		// Replaces the default back action. Instead of returning to whatever screen was
		// underneath, it opens DashBoard and finishes this screen, the same as img_back_login.
		Intent intent=new Intent(LoginActivity.this,DashBoard.class);
		startActivity(intent);
		finish();
	}
}
