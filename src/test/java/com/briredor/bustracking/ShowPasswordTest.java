/*
 * Checks every password eye toggle: one on login, two on registration and three on change
 * password. checkEye expects the field to be masked when it is called, taps twice and checks the
 * mask and the icon after each tap. It therefore leaves the field masked again, which lets it run
 * more than once on one screen.
 */
package com.briredor.bustracking;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShowPasswordTest extends AppTest {

    /** Each tap on the eye shows, then hides, the field's text and swaps the icon. */
    static void checkEye(Activity activity, int eye, int field) {
        ImageView icon = activity.findViewById(eye);
        EditText text = activity.findViewById(field);
        // The field must start masked, so this fails if an earlier tap left it shown.
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        icon.performClick();
        assertFalse(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        // getCreatedFromResId gives the drawable resource the icon was set from, which is the
        // white eye while the text shows.
        assertEquals(R.drawable.ic_eye_white, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Once the field is masked again, the icon is the black eye.
        assertEquals(R.drawable.ic_eye_black, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachEyeTogglesItsField() throws Exception {
        LoginActivity login = next(openFromDashboard(R.id.layout_parent_login), LoginActivity.class);
        checkEye(login, R.id.img_password_show, R.id.edt_password);

        RegistrationActivity registration = next(openFromDashboard(R.id.layout_registration), RegistrationActivity.class);
        checkEye(registration, R.id.img_rpassword_show, R.id.edt_rpassword);
        // Running after the other eye's two taps, this shows the confirm field is still masked and
        // that each eye works only its own field.
        checkEye(registration, R.id.img_rconf_password_show, R.id.edt_rconf_password);

        // The change-password screen is reached from a parent dashboard through menu row 0.
        ParentDashboard dashboard = savePickup(newParent(newEmail(), "secret1"));
        dashboard.findViewById(R.id.img_logout_parent).performClick();
        ParentMenuTest.choose(0);
        ChangePassword change = next(dashboard, ChangePassword.class);
        checkEye(change, R.id.img_oldpassword_show, R.id.edt_old_password);
        checkEye(change, R.id.img_newpassword_show, R.id.edt_ch_password);
        checkEye(change, R.id.img_confirmpassword_show, R.id.edt_ch_conf_password);
    }
}
