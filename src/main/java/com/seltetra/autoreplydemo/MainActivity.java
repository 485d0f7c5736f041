/*
 * Shows and edits the auto-reply settings kept in SmsSharedPreferences, and starts or stops
 * SmsService to match them. On create it fills the text field and the switch from the stored
 * values. It then wires the switch to save the on/off state before starting or stopping the
 * service, and wires the save button to store the typed reply, which the service later sends.
 */
package com.seltetra.autoreplydemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

public class MainActivity extends Activity {
    SmsSharedPreferences smsSharedPreferences;
    Switch serviceSwitch;
    EditText textMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        smsSharedPreferences = new SmsSharedPreferences(this);
        serviceSwitch = findViewById(R.id.serviceSwitch);
        textMessage = findViewById(R.id.textMessage);

        //show the stored reply text and service state
        textMessage.setText(smsSharedPreferences.getTextMessage());
        // The stored state is set before the listener is attached, so restoring it here neither
        // starts nor stops the service.
        serviceSwitch.setChecked(smsSharedPreferences.isServiceOn());

        //turn the service on or off
        serviceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent intent = new Intent(MainActivity.this, SmsService.class);
                if (isChecked) {
                    // The state is written first, so a reopened activity shows the switch as the
                    // user last left it.
                    smsSharedPreferences.turnOnService();
                    startService(intent);
                } else {
                    smsSharedPreferences.turnOffService();
                    stopService(intent);
                }
            }
        });

        //save the reply text
        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field's current text is passed as it is, even when empty, and it becomes the
                // text the service replies with.
                smsSharedPreferences.saveTextMessage(textMessage.getText().toString());
            }
        });

        // From M on, the SMS permissions are granted only when asked for at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.RECEIVE_SMS,
                    android.Manifest.permission.SEND_SMS}, 0);
        }
    }
}
