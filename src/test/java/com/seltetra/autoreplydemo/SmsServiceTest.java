/*
 * Robolectric tests for SmsService that fake incoming SMS broadcasts and read back the reply
 * recorded by the shadow SmsManager. receive() delivers the PDUs and runs the main looper, so the
 * broadcast is handled before any assertion. lastReply() returns only a reply sent during the
 * latest receive, because receive clears the record first.
 */
package com.seltetra.autoreplydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.SmsManager;
import java.util.Arrays;
import java.util.HexFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsServiceTest {
    // SMS-DELIVER PDUs of "Hi" from +15551234567 and from the short code 12345.
    static final String LONG = "00040B915155214365F700002080629173140802C834";
    static final String SHORT = "000405812143F500002080629173140802C834";

    // Sends SMS_RECEIVED as the phone's telephony does, holding BROADCAST_SMS; forgets earlier replies.
    static void receive(String... pdus) {
        Application application = RuntimeEnvironment.getApplication();
        // Granting this permission lets a receiver that requires its sender to hold BROADCAST_SMS
        // accept the broadcast.
        shadowOf(application).grantPermissions(android.Manifest.permission.BROADCAST_SMS);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        // Each hex PDU becomes a byte array in an Object[] under pdus, and the format 3gpp tells
        // the receiver how to parse them.
        application.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp")
                .putExtra("pdus", Arrays.stream(pdus).map(HexFormat.of()::parseHex).toArray()));
        ShadowLooper.idleMainLooper();
    }

    static ShadowSmsManager.TextSmsParams lastReply() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void stopsAnsweringOnceDestroyed() {
        Robolectric.buildService(SmsService.class).create().destroy();
        assertEquals("service is Off", ShadowToast.getTextOfLatestToast());
        receive(LONG);
        assertEquals("service is Off", ShadowToast.getTextOfLatestToast());
        assertNull(lastReply());
    }

    @Test
    public void answersEachLongNumberWithTheReplyText() {
        Robolectric.buildService(SmsService.class).create();
        assertEquals("service is On", ShadowToast.getTextOfLatestToast());
        receive(LONG, SHORT);
        // One toast comes from the service starting, plus one for each of the two messages.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("message received from 12345", ShadowToast.getTextOfLatestToast());
        // The latest reply still goes to the long number, so the short code, handled after it, got
        // no reply.
        assertEquals("+15551234567", lastReply().getDestinationAddress());
        assertEquals("In a meeting right now\nContact you later", lastReply().getText());
    }
}
