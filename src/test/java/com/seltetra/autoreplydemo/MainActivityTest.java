/*
 * Robolectric tests that drive MainActivity through its views and check the stored settings, the
 * toasts it shows and the service start and stop requests it makes. Each test opens a new activity
 * with open(), and reopening it reads back what the previous instance saved.
 */
package com.seltetra.autoreplydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application application = RuntimeEnvironment.getApplication();

    // Starts the app as the phone does, through its launcher intent.
    MainActivity open() {
        // Resolving the launcher intent also checks that the manifest points the launcher at
        // MainActivity. setup() runs create, start and resume, so the views are filled in.
        return Robolectric.buildActivity(MainActivity.class, application.getPackageManager()
                .getLaunchIntentForPackage(application.getPackageName())).setup().get();
    }

    @Test
    public void opensWithTheDefaultReplyAndTheServiceOff() {
        MainActivity activity = open();
        assertEquals("In a meeting right now\nContact you later", activity.textMessage.getText().toString());
        assertFalse(activity.serviceSwitch.isChecked());
    }

    @Test
    public void savedTextIsTheReply() {
        MainActivity activity = open();
        activity.textMessage.setText("Driving");
        activity.findViewById(R.id.saveButton).performClick();
        assertEquals("Message Saved", ShadowToast.getTextOfLatestToast());
        // Creating the service here shows that the reply it sends comes from the text the activity
        // saved.
        Robolectric.buildService(SmsService.class).create();
        SmsServiceTest.receive(SmsServiceTest.LONG);
        assertEquals("Driving", SmsServiceTest.lastReply().getText());
    }

    @Test
    public void switchStartsAndStopsTheServiceAndStaysSet() {
        open().serviceSwitch.setChecked(true);
        // The shadow application records the start request instead of running the service, and
        // getNextStartedService takes that request off its list.
        assertEquals(SmsService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
        MainActivity reopened = open();
        assertTrue(reopened.serviceSwitch.isChecked());
        reopened.serviceSwitch.setChecked(false);
        assertEquals(SmsService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
        assertFalse(open().serviceSwitch.isChecked());
    }
}
