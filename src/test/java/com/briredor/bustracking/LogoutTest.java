/*
 * Checks that every screen offering logout ends on DashBoard, through each screen's own icon and
 * through the third row of the parent menu. checkLogout answers No on one dialog and then opens a
 * second one to answer Yes, which shows that a dismissed dialog does not log out. The parent
 * screens are checked first, then a driver logs in and the driver screens are checked in the same
 * run.
 */
package com.briredor.bustracking;

import android.app.Activity;
import android.app.Dialog;

import com.briredor.bustracking.Util.Constant;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class LogoutTest extends AppTest {

    /** The icon opens the logout dialog: No closes it, Yes says so and opens DashBoard. */
    static void checkLogout(Activity screen, int icon) throws Exception {
        screen.findViewById(icon).performClick();
        Dialog dialog = latestDialog();
        click(dialog, R.id.btn_alert_no);
        assertFalse(dialog.isShowing());
        screen.findViewById(icon).performClick();
        click(latestDialog(), R.id.btn_alert_yes);
        awaitToast(Constant.logoutmessage);
        next(screen, DashBoard.class);
    }

    @Test
    public void everyScreenThatOffersLogoutLogsOut() throws Exception {
        ParentDashboard dashboard = savePickup(newParent(newEmail(), "secret1"));
        ChangePassword change = ChangePasswordTest.open(dashboard);
        // The change-password and message screens share the img_logout_message id.
        checkLogout(change, R.id.img_logout_message);

        dashboard.findViewById(R.id.img_message).performClick();
        checkLogout(next(dashboard, MessageActivity.class), R.id.img_logout_message);

        dashboard.findViewById(R.id.img_logout_parent).performClick();
        ParentMenuTest.choose(2);
        // The menu row opens the same dialog on the dashboard itself, so Yes is tapped directly.
        click(latestDialog(), R.id.btn_alert_yes);
        next(dashboard, DashBoard.class);

        // Bus 12 is used for the driver dashboard and its SendMessage screen.
        DriverDashboard driver = next(login(R.id.layout_driver_login, "12", "lake122"), DriverDashboard.class);
        checkLogout(driver, R.id.img_logout_driver);
        driver.findViewById(R.id.img_message).performClick();
        checkLogout(next(driver, SendMessage.class), R.id.img_logout_send);
    }
}
