/*
 * Opens the forgot-password popup from the parent login screen and checks its three buttons, then
 * its two server answers. An empty submit sets an error on the email field, clear empties the
 * field and close dismisses the popup. A registered address and a fresh unregistered one each
 * produce their own toast, and after each new tap on the link the popup is fetched again through
 * latestDialog.
 */
package com.briredor.bustracking;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ForgotPasswordTest extends AppTest {

    @Test
    public void popupChecksTheEmailAndShowsTheServerAnswer() throws Exception {
        String email = newEmail();
        newParent(email, "secret1");
        LoginActivity login = next(openFromDashboard(R.id.layout_parent_login), LoginActivity.class);

        login.findViewById(R.id.txt_forgot_password).performClick();
        Dialog popup = latestDialog();
        EditText field = popup.findViewById(R.id.forgot_email);
        click(popup, R.id.forgot_submit);
        assertEquals(login.getString(R.string.err_msg_email), field.getError());
        field.setText("typed");
        click(popup, R.id.forgot_clear);
        assertEquals("", field.getText().toString());
        click(popup, R.id.forgot_close);
        assertFalse(popup.isShowing());

        login.findViewById(R.id.txt_forgot_password).performClick();
        ((EditText) latestDialog().findViewById(R.id.forgot_email)).setText(email);
        click(latestDialog(), R.id.forgot_submit);
        // The registered email gets the sent toast; newEmail gives an address that no parent has
        // used, so it gets the does-not-exist toast.
        awaitToast("Your password has been sent to your email id.");

        login.findViewById(R.id.txt_forgot_password).performClick();
        ((EditText) latestDialog().findViewById(R.id.forgot_email)).setText(newEmail());
        click(latestDialog(), R.id.forgot_submit);
        awaitToast("This email id does not exist.");
    }
}
