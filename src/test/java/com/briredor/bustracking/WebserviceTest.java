/*
 * Checks the raw answers of the Webservice helpers and the LocationAddress geocoding callbacks.
 * The first test logs the same parent in twice so it holds an older and a newer token, then
 * matches each kind of bad call to the text that GetData or PostData returns. The second test
 * collects handler messages in order and waits for each one before starting the next lookup.
 */
package com.briredor.bustracking;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.briredor.bustracking.Util.Constant;
import com.briredor.bustracking.Util.LocationAddress;
import com.briredor.bustracking.Util.Webservice;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WebserviceTest extends AppTest {

    /**
     * Logs the parent in with the fixed test password and returns the CurrentToken from the
     * answer; each call gets a fresh token.
     */
    static String parentToken(String email) throws Exception {
        return new JSONObject(Webservice.PostData(Constant.PARENT_LOGIN, new JSONStringer().object()
                .key("ParentEmail").value(email).key("Password").value("secret1").endObject())).getString("CurrentToken");
    }

    @Test
    public void serverAnswersMapToUnauthorizedTimeOutAndFaild() throws Exception {
        String email = newEmail();
        newParent(email, "secret1");
        String id = pref("parentid"), url = Constant.BUSLIST + "/1";
        // stale is taken first, so the second login replaces it and only current is accepted.
        String stale = parentToken(email), current = parentToken(email);

        assertTrue(Webservice.GetData(url, current, id, "Parent").startsWith("[{\"BusId\":\"11\""));
        // A replaced token answers TimeOut, which BusTrackingTest shows sends the app back to
        // DashBoard.
        assertEquals("TimeOut", Webservice.GetData(url, stale, id, "Parent"));
        // A token that was never issued answers Unauthorized, and so does a good token sent with
        // the wrong role.
        assertEquals("Unauthorized", Webservice.GetData(url, "never-issued", id, "Parent"));
        assertEquals("Unauthorized", Webservice.GetData(url, current, id, "Driver"));
        // A path the server does not know and a port with no server both come back as faild.
        assertEquals("faild", Webservice.GetData(Constant.Base_URL + "NoSuchCall", current, id, "Parent"));
        assertEquals("faild", Webservice.PostData("http://127.0.0.1:1/", new JSONStringer().object().endObject()));
    }

    @Test
    public void locationAddressSendsAddressAkPointOrItsFailureText() throws Exception {
        List<String> replies = new ArrayList<>();
        // The handler runs on the main looper and records each message's what value and address
        // text, in the order they arrive.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                replies.add(message.what + ":" + message.getData().getString("address"));
            }
        };
        LocationAddress.getAddressFromLatLongValue("park street", app, handler);
        // Each lookup is awaited before the next one starts, so replies keep the order in which
        // the calls were made.
        await(() -> replies.size() == 1);
        LocationAddress.getAddressFromLocation(12.9716, 77.5946, app, handler);
        await(() -> replies.size() == 2);
        LocationAddress.getAddressFromLatLongValue("Atlantis", app, handler);
        await(() -> replies.size() == 3);
        // The forward lookup of park street and the reverse lookup of its point give the same
        // text, with what set to 1.
        assertEquals("1:12 Park Street, Springfield ak 12.9716\n77.5946", replies.get(0));
        assertEquals(replies.get(0), replies.get(1));
        // An unknown place still sends what as 1, with the failure text as the address.
        assertEquals("1:Unable to get your address .", replies.get(2));
    }
}
