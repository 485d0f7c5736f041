/*
 * Keeps an SmsReceiver registered for incoming SMS broadcasts while this service is alive. It
 * registers the receiver in onCreate, unregisters it in onDestroy, and shows a toast for each.
 */
package com.seltetra.autoreplydemo;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

public class SmsService extends Service {
    SmsReceiver smsReceiver;
    IntentFilter  intentFilter;
    public SmsService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        smsReceiver = new SmsReceiver();
        intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // The permission argument lets only senders holding BROADCAST_SMS deliver to the receiver,
        // and the null handler runs onReceive on the main thread.
        registerReceiver(smsReceiver,intentFilter, android.Manifest.permission.BROADCAST_SMS, null);
        Toast.makeText(this, "service is On", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
        Toast.makeText(this, "service is Off", Toast.LENGTH_SHORT).show();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
