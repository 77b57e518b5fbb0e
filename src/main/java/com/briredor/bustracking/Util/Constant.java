/*
 * Holds the app's shared strings and two UI helpers. The web-service endpoints are built by
 * appending a method name to a base URL, and the user-facing messages are plain strings.
 * CustomToast shows a short, centered toast with a given text and font. Logout shows a
 * confirmation dialog whose Yes button toasts, opens DashBoard and finishes the calling activity.
 * Callers pass their own typeface so the popups match their screens.
 */
package com.briredor.bustracking.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.briredor.bustracking.DashBoard;
import com.briredor.bustracking.R;

public class Constant {

    // Queries for webservice URL...
    // The "busapi.url" system property points the app at another server..
    public static String Base_URL=System.getProperty("busapi.url", "http://api.example/busapi/api/BusTrackingMobile/");

    /**
     * Each endpoint is concatenated once, when the class is initialised, so assigning Base_URL
     * later does not change these values. For example, SIGNUP is whatever base was read at that
     * moment followed by RegisterParent.
     */
    public static String SIGNUP = Base_URL+"RegisterParent";
    public static String PARENT_LOGIN = Base_URL+"ParentLogin";
    public static String DRIVER_LOGIN = Base_URL+"DriverLogin";
    public static String DRIVER_LOCATION_ADD = Base_URL+"AddBusGeoLocations";
    public static String DRIVER_LOCATION_UPDATE = Base_URL+"UpdateBusGeoLocations";
    public static String CHANGE_PASSWORD = Base_URL+"ChangePassword" ;
    public static String PARENT_LOCATION_UPDATE = Base_URL+"GetBusGeoLocationsByBusIDAndSchoolID" ;
    public static String PARENT_FORGOT_PASSWORD = Base_URL+"ForgotPassword" ;
    public static String BUSLIST = Base_URL+"GetBusListBySchoolID" ;

    public static String AdMobUnitID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    // Error toast messages..
    public static String ServerProblem = "Server problem. Please try again later.";
    public static String NoInternet = "Please check your internet connection.";
    public static String Timeout = "Your session has expired. Please login again to continue.";
    public static String ErrorMessage = "Try again";
    public static String AlreadyExist = "Username already exists";

    /**
     * These strings are text only. The six- and three-character limits named in them are not
     * checked anywhere in this class.
     */
    public static String PasswordChanged = "Password changed successfully";
    public static String FailureReset = "Failure to reset the password";
    public static String PasswordSent = "Password sent to your email account successfully.";
    public static String FailureSend = "Failed to send your password";
    public static String EmailNotExist = "This email id does not exist.";
    public static String InvalidUsername = "Invalid username or password ";
    public static String InvalidAuthCode = "Invalid authorization code";
    public static String EmailExist = "Email id already exists";

    public static String ErrorName = "Enter name";
    public static String ErrorUsername = "Enter username";
    public static String ErrorPassword = "Enter password";
    public static String MinimumSix = "Password should be minimum six characters";
    public static String ErrorConfirm = "Enter confirm-password";
    public static String PasswordNotMatch = "Confirm password doesn't match";
    public static String NameMinimumThree = "Name should be minimum three characters";
    public static String BusNotFound = "Bus not found";
    public static String ErrorOldPassword = "Enter old password";
    public static String ErrorNewPassword = "Enter new password";
    public static String ErrorValidOldPassword = "Enter correct old password";
    public static String ErrorNewOldSame = "New password should not match with old password";
    public static String ErrorEmailID = "Enter email id";
    public static String ErrorInvalidEmail = "Invalid email address";
    public static String logoutmessage = "Logged out successfully";
    public static String SentMessage = "Message Sent successfully";
    public static String SentEmail = "Email Sent successfully";
    public static String TurnOnGPS="Please ON your gps location manager";
    public static String GPSConnection="Please check your gps connection";


    //Custom toast
    public static void CustomToast(Activity activity, String msg, Typeface typeface) {
        // getting LayoutInflator for inflating the custom toast layout

        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        // inflating the mytoast layout...
        View customToastroot = inflater.inflate(R.layout.mytoast, null);

        // setting message to the TextView of the toast layout..
        TextView text = (TextView) customToastroot.findViewById(R.id.toast_txt);
        text.setText(msg); // Set the toast message value
        text.setTypeface(typeface);

        // initiating custom Toast
        Toast customtoast = new Toast(activity);
        // The custom view replaces the standard toast look. Both gravity flags with zero offsets
        // center it on the screen, and LENGTH_SHORT keeps it up only briefly.
        customtoast.setView(customToastroot);
        customtoast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        customtoast.setDuration(Toast.LENGTH_SHORT);
        customtoast.show();
    }

    //logout alert
    public static void Logout(final Activity activity, final Typeface typeface) {

        // To Logout alert diaglog window

        final Dialog dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, because Android rejects
        // window features requested after content is added. The transparent background lets the
        // layout's own shape show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_alert);
        // The dialog is shown before its views are looked up. setCancelable(false) means the back
        // key or an outside touch cannot close it, so only the two buttons can.
        dialog.show();
        dialog.setCancelable(false);
        TextView txt_alert_title = (TextView) dialog.findViewById(R.id.txt_alert_title);
        txt_alert_title.setText("Are you sure do you want logout?");
        txt_alert_title.setTypeface(typeface);

        Button btn_alert_no = (Button) dialog.findViewById(R.id.btn_alert_no);
        btn_alert_no.setTypeface(typeface);
        Button btn_alert_yes = (Button) dialog.findViewById(R.id.btn_alert_yes);
        btn_alert_yes.setTypeface(typeface);

        // if button is clicked, close the custom dialog
        btn_alert_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // if button is clicked, finish && redirect to the dashboard..
        btn_alert_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toast is shown first, then DashBoard is started and the calling activity
                // finished. The dialog is dismissed last, after the activity it belongs to has
                // been finished.
                CustomToast(activity,logoutmessage,typeface);
                Intent pass = new Intent(activity, DashBoard.class);
                activity.startActivity(pass);
                activity.finish();
                dialog.dismiss();
            }
        });
    }
}
