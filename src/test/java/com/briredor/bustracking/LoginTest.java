/*
 * Checks where each login goes and what it stores. A parent without a saved pickup is sent to the
 * address screen and a parent with one goes to the dashboard, while a different parent's login
 * empties the pickup prefs. Driver login stores the bus, the school and a token. The other tests
 * show server refusals as toasts and client-side rule errors set on the form fields.
 */
package com.briredor.bustracking;

import com.briredor.bustracking.Util.Constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginTest extends AppTest {

    @Test
    public void parentLoginOpensAddressFirstThenDashboardAndClearsAnotherParentsPickup() throws Exception {
        String first = newEmail(), second = newEmail();
        newParent(second, "secret2");
        newParent(first, "secret1");
        // The first login of a parent with no saved pickup opens AddressActivity; saving the
        // pickup there makes later logins go to the dashboard.
        savePickup(next(login(R.id.layout_parent_login, first, "secret1"), AddressActivity.class));

        next(login(R.id.layout_parent_login, first, "secret1"), ParentDashboard.class);
        // The pickup is stored as the text form of a lat/lng pair, here the point that savePickup
        // chose.
        assertEquals("lat/lng: (12.9716,77.5946)", pref("parent pickuplatlong"));
        // The password pref is checked only for not holding the plain text.
        assertFalse(pref("parent password").contains("secret1"));

        // Another parent's login empties the pickup prefs left by the first parent and sends this
        // parent to the address screen.
        next(login(R.id.layout_parent_login, second, "secret2"), AddressActivity.class);
        assertEquals("", pref("parent pickuplatlong"));
        assertEquals("", pref("parent pickupaddress"));
        assertEquals(second, pref("parent emailid"));
        assertEquals("parent", pref("driverorparent"));
    }

    @Test
    public void driverLoginStoresTheDriverAndOpensItsDashboard() throws Exception {
        // Bus 21 belongs to school 2, and the school's id and name are stored along with the bus
        // id.
        next(login(R.id.layout_driver_login, "21", "hill211"), DriverDashboard.class);
        assertEquals("21", pref("driverbusid"));
        assertEquals("2", pref("driverschoolid"));
        assertEquals("Hill Top School", pref("driverschoolname"));
        // dashboard starts as login; DriverDashboardTest shows that it becomes update after the
        // first fix.
        assertEquals("login", pref("dashboard"));
        // Only the token's length is checked, because each login issues a new token.
        assertEquals(36, pref("drivertoken").length());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        login(R.id.layout_driver_login, "21", "wrong-password");
        // The toast text comes from the server and is worded differently for each role.
        awaitToast("Invalid bus id or password");
        String email = newEmail();
        newParent(email, "secret1");
        login(R.id.layout_parent_login, email, "secret9");
        awaitToast("Invalid username or password");
    }

    @Test
    public void formRulesGiveTheirErrors() throws Exception {
        LoginActivity parent = login(R.id.layout_parent_login, "", "");
        // Each submit reports the first failing rule, so the form is filled one field at a time:
        // empty email, then empty password, then a password under six characters.
        assertEquals(parent.getString(R.string.err_msg_email), error(parent, R.id.edt_user_name));
        type(parent, R.id.edt_user_name, "someone@example.com");
        parent.findViewById(R.id.btn_submit).performClick();
        assertEquals(parent.getString(R.string.err_msg_password), error(parent, R.id.edt_password));
        type(parent, R.id.edt_password, "12345");
        parent.findViewById(R.id.btn_submit).performClick();
        assertEquals(Constant.MinimumSix, error(parent, R.id.edt_password));

        // A single space counts as no bus id, and the six-character password is valid, so only the
        // bus id fails.
        LoginActivity driver = login(R.id.layout_driver_login, " ", "123456");
        assertEquals(driver.getString(R.string.err_bus_id), error(driver, R.id.edt_user_name));
    }
}
