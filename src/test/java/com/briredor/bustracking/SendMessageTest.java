/*
 * Opens the driver's send-message screen from the dashboard. It checks that both spinners list two
 * entries starting with Parents, that sending shows a toast, and that back returns to the
 * dashboard with its state set to back.
 */
package com.briredor.bustracking;

import android.widget.Spinner;

import com.briredor.bustracking.Util.Constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SendMessageTest extends AppTest {

    @Test
    public void spinnersListRecipientsSendShowsToastAndBackReturns() throws Exception {
        DriverDashboard driver = next(login(R.id.layout_driver_login, "12", "lake122"), DriverDashboard.class);
        driver.findViewById(R.id.img_message).performClick();
        SendMessage send = next(driver, SendMessage.class);
        for (int id : new int[]{R.id.spinner_parent_admin, R.id.spinner_message}) {
            Spinner spinner = send.findViewById(id);
            assertEquals(2, spinner.getAdapter().getCount());
            assertEquals("Parents", spinner.getAdapter().getItem(0).toString());
        }
        // Send is tapped with both spinners left on their first rows.
        send.findViewById(R.id.btn_send_message).performClick();
        awaitToast(Constant.SentMessage);
        send.onBackPressed();
        next(send, DriverDashboard.class);
        // The dashboard pref becomes back on this path, unlike login after a login or update after
        // a fix.
        assertEquals("back", pref("dashboard"));
    }
}
