/*
 * Covers parent registration: what a good form stores, the order of the field rules, and server
 * refusals shown as toasts. After newParent runs a full registration, the prefs hold the parent's
 * email, school, name, token and pickup status. The rule test fixes one field per submit, so each
 * assertion reaches the next rule in turn.
 */
package com.briredor.bustracking;

import com.briredor.bustracking.Util.Constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RegistrationTest extends AppTest {

    @Test
    public void goodFormRegistersStoresTheParentAndOpensAddress() throws Exception {
        String email = newEmail();
        newParent(email, "secret1");
        assertEquals(email, pref("parent emailid"));
        // The password pref must be non-empty and must not hold the plain text.
        assertFalse(pref("parent password").isEmpty() || pref("parent password").contains("secret1"));
        assertEquals("1", pref("schoolid"));
        assertEquals("Asha Rao", pref("parentname"));
        assertFalse(pref("parenttoken").isEmpty());
        // pickupstatus is login right after registration, before any pickup is saved.
        assertEquals("login", pref("parent pickupstatus"));
    }

    @Test
    public void eachFieldRuleGivesItsError() throws Exception {
        RegistrationActivity form = next(openFromDashboard(R.id.layout_registration), RegistrationActivity.class);
        int submit = R.id.r_btn_submit;
        form.findViewById(submit).performClick();
        assertEquals(form.getString(R.string.err_msg_name), error(form, R.id.edt_name));
        type(form, R.id.edt_name, "Asha");
        // Text that is not an email address fails the email rule, not only an empty field.
        type(form, R.id.edt_remail, "not-an-email");
        form.findViewById(submit).performClick();
        assertEquals(form.getString(R.string.err_msg_email), error(form, R.id.edt_remail));
        type(form, R.id.edt_remail, newEmail());
        form.findViewById(submit).performClick();
        // This error text is a literal, while the others come from resources or Constant.
        assertEquals("Enter authorization code", error(form, R.id.edt_authorization));
        type(form, R.id.edt_authorization, SCHOOL_CODE);
        type(form, R.id.edt_rpassword, "12345");
        form.findViewById(submit).performClick();
        assertEquals(Constant.MinimumSix, error(form, R.id.edt_rpassword));
        type(form, R.id.edt_rpassword, "123456");
        form.findViewById(submit).performClick();
        assertEquals(form.getString(R.string.err_msg_conpassword), error(form, R.id.edt_rconf_password));
        // Both passwords are long enough, so the mismatch rule is reached.
        type(form, R.id.edt_rconf_password, "1234567");
        form.findViewById(submit).performClick();
        assertEquals(Constant.PasswordNotMatch, error(form, R.id.edt_rconf_password));
    }

    @Test
    public void serverMessageShowsAsToast() throws Exception {
        String email = newEmail();
        newParent(email, "secret1");
        RegistrationActivity form = next(openFromDashboard(R.id.layout_registration), RegistrationActivity.class);
        // The email belongs to the parent just registered, so the server refuses it with its own
        // message.
        type(form, R.id.edt_name, "Other");
        type(form, R.id.edt_remail, email);
        type(form, R.id.edt_authorization, SCHOOL_CODE);
        type(form, R.id.edt_rpassword, "secret1");
        type(form, R.id.edt_rconf_password, "secret1");
        form.findViewById(R.id.r_btn_submit).performClick();
        awaitToast("Email id already exists");
        type(form, R.id.edt_remail, newEmail());
        // A fresh email with a wrong code gets past the email check and reaches the server's code
        // check.
        type(form, R.id.edt_authorization, "WRONG");
        form.findViewById(R.id.r_btn_submit).performClick();
        awaitToast("Invalid authorization code");
    }
}
