/*
 * Checks the parent's change-password screen, which is reached from the first row of the dashboard
 * menu. One test changes the password, then reuses the form and a fresh login to show that the
 * server now accepts the new one. The other test walks through the validation rules in the order
 * the form applies them, since each submit reports only the first field that fails.
 */
package com.briredor.bustracking;

import com.briredor.bustracking.Util.Constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChangePasswordTest extends AppTest {

    /**
     * Taps the menu icon, picks row 0 and returns the ChangePassword screen that opens; the given
     * dashboard must be the current screen.
     */
    static ChangePassword open(ParentDashboard dashboard) throws Exception {
        dashboard.findViewById(R.id.img_logout_parent).performClick();
        ParentMenuTest.choose(0);
        return next(dashboard, ChangePassword.class);
    }

    /**
     * Fills the old, new and confirm fields in that order and submits; an empty string leaves a
     * field blank for the rule checks.
     */
    static void fill(ChangePassword form, String old, String password, String confirm) {
        type(form, R.id.edt_old_password, old);
        type(form, R.id.edt_ch_password, password);
        type(form, R.id.edt_ch_conf_password, confirm);
        form.findViewById(R.id.btn_submit_changepassword).performClick();
    }

    @Test
    public void newPasswordIsStoredAndWorksForTheNextLogin() throws Exception {
        String email = newEmail();
        ChangePassword form = open(savePickup(newParent(email, "secret1")));
        // The name comes from the registration that newParent performed.
        assertEquals("Asha Rao", ((android.widget.TextView) form.findViewById(R.id.txt_parent_name)).getText().toString());
        fill(form, "secret1", "newpass1", "newpass1");
        awaitToast(Constant.PasswordChanged);
        ParentDashboard dashboard = next(form, ParentDashboard.class);
        // The stored password is checked only for not holding the plain text.
        assertFalse(pref("parent password").contains("newpass1"));
        form = open(dashboard);
        // Submitting newpass1 as the old password passes the old-password check, which proves the
        // change took effect, and then fails on the rule that the new password must differ from
        // the old one.
        fill(form, "newpass1", "newpass1", "newpass1");
        assertEquals(Constant.ErrorNewOldSame, error(form, R.id.edt_ch_password));

        // A fresh login with the new password must go straight to the dashboard, because a pickup
        // is already saved.
        next(login(R.id.layout_parent_login, email, "newpass1"), ParentDashboard.class);
    }

    @Test
    public void eachRuleGivesItsError() throws Exception {
        ChangePassword form = open(savePickup(newParent(newEmail(), "secret1")));
        fill(form, "", "", "");
        assertEquals(form.getString(R.string.err_msg_password), error(form, R.id.edt_old_password));
        fill(form, "12345", "", "");
        assertEquals(Constant.MinimumSix, error(form, R.id.edt_old_password));
        // secret9 is six characters long and well formed, so this error can only come from
        // comparing it with the registered password.
        fill(form, "secret9", "", "");
        assertEquals(Constant.ErrorValidOldPassword, error(form, R.id.edt_old_password));
        fill(form, "secret1", "", "");
        assertEquals(form.getString(R.string.err_msg_password), error(form, R.id.edt_ch_password));
        fill(form, "secret1", "12345", "");
        assertEquals(Constant.MinimumSix, error(form, R.id.edt_ch_password));
        fill(form, "secret1", "newpass1", "");
        assertEquals(form.getString(R.string.err_msg_conpassword), error(form, R.id.edt_ch_conf_password));
        fill(form, "secret1", "newpass1", "newpass2");
        assertEquals(Constant.PasswordNotMatch, error(form, R.id.edt_ch_conf_password));
        // The new password equal to the old one is rejected only after all the field rules pass.
        fill(form, "secret1", "secret1", "secret1");
        assertEquals(Constant.ErrorNewOldSame, error(form, R.id.edt_ch_password));
    }
}
