/*
 * Checks the parent dashboard's menu popup and icons. Row 0 opens change password, row 1 the
 * address screen with its back icon shown, row 2 the logout dialog, and the message icon opens the
 * message list. The menu icon is tapped again before each choose, because choose reads the latest
 * popup the application has shown. Finally, one back press only shows a toast and a second one
 * kills the process.
 */
package com.briredor.bustracking;

import android.os.Process;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParentMenuTest extends AppTest {

    /** Picks a row of the dashboard's menu popup. */
    static void choose(int position) {
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        ListView list = popup.getListView();
        // performItemClick needs a row view, so one is built from the adapter at the same
        // position, and the position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void menuAndIconsOpenTheirScreensAndBackTwiceExits() throws Exception {
        ParentDashboard dashboard = savePickup(newParent(newEmail(), "secret1"));
        dashboard.findViewById(R.id.img_logout_parent).performClick();
        choose(0);
        next(dashboard, ChangePassword.class);

        dashboard.findViewById(R.id.img_logout_parent).performClick();
        choose(1);
        // When opened from the menu, the address screen shows a back icon.
        assertTrue(visible(next(dashboard, AddressActivity.class).findViewById(R.id.img_back_add)));

        dashboard.findViewById(R.id.img_logout_parent).performClick();
        choose(2);
        assertTrue(latestDialog().isShowing());
        assertEquals("Are you sure do you want logout?",
                ((TextView) latestDialog().findViewById(R.id.txt_alert_title)).getText().toString());

        dashboard.findViewById(R.id.img_message).performClick();
        next(dashboard, MessageActivity.class);

        dashboard.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // The first press only warns; the process is killed on the second press.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        dashboard.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
