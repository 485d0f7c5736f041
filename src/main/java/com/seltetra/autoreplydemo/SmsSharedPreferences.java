/*
 * Stores the auto-reply settings in a private preferences file: a flag for whether the service is
 * on, and the reply text. Every write goes through the one editor made in the constructor and
 * commits synchronously. Reads fall back to defaults for absent keys. SmsReceiver makes a new
 * instance for each broadcast and reads the reply text from it.
 */
package com.seltetra.autoreplydemo;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class SmsSharedPreferences {
    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private static final String PREFS_NAME = "smsPrefs";
    private static final String SERVICE = "service";
    private static final String TEXT_MESSAGE = "textMessage";
    private static final String DEFAULT_AUTO_REPLY = "In a meeting right now\nContact you later";

    public SmsSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        this.context = context;
    }

    //turn service On
    public void turnOnService() {
        editor.putBoolean(SERVICE, true);
        editor.commit();
    }

    //turn service Off
    public void turnOffService() {
        editor.putBoolean(SERVICE, false);
        editor.commit();
    }

    //check if service is on

    public boolean isServiceOn() {
        // Defaults to false, so an unset flag reads as off.
        return sharedPreferences.getBoolean(SERVICE, false);
    }

    //save the text message
    public void saveTextMessage(String textMessage) {
        editor.putString(TEXT_MESSAGE, textMessage);
        editor.commit();
        Toast.makeText(context, "Message Saved", Toast.LENGTH_SHORT).show();
    }

    //retrieve the message from preferences

    public String getTextMessage() {
        // Until a message is saved, this returns the built-in default reply.
        return sharedPreferences.getString(TEXT_MESSAGE, DEFAULT_AUTO_REPLY);
    }
}
