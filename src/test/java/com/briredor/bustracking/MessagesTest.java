/*
 * Opens the parent's message list from the dashboard, checks its ten rows and the first row's
 * text, deletes that row and returns with back. The delete button sits inside the row view the
 * adapter builds, and clicking it drops the adapter's count from 10 to 9.
 */
package com.briredor.bustracking;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessagesTest extends AppTest {

    @Test
    public void rowsShowDeleteRemovesOneAndBackReturns() throws Exception {
        ParentDashboard dashboard = savePickup(newParent(newEmail(), "secret1"));
        dashboard.findViewById(R.id.img_message).performClick();
        MessageActivity messages = next(dashboard, MessageActivity.class);
        ListView list = messages.findViewById(R.id.message_list);
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Breakdown", ((android.widget.TextView) row.findViewById(R.id.txt_list_message)).getText().toString());
        row.findViewById(R.id.img_list_delete).performClick();
        assertEquals(9, list.getAdapter().getCount());

        // Back on the message screen leads to ParentDashboard.
        messages.onBackPressed();
        next(messages, ParentDashboard.class);
    }
}
