package com.seltetra.autoreplydemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.widget.Toast;

public class SmsReceiver extends BroadcastReceiver {
    SmsSharedPreferences smsSharedPreferences;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Built per broadcast, because the Context arrives only with onReceive.
        smsSharedPreferences = new SmsSharedPreferences(context);

        //extract information from the intent
        Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {
            //extract pdus (Protocol Data Units) from the extras
            Object[] pdusArray = (Object[]) intentExtras.get("pdus");
            if (pdusArray != null) {
                // One broadcast may carry several PDUs. Each is parsed and answered on its own, so
                // a three-part message triggers three replies.
                for (int i = 0; i < pdusArray.length; i++) {
                    //extract sms from pdus
                    SmsMessage smsMessage = getSmsMessage(pdusArray[i], intentExtras);
                    //get sender phone number
                    String mobileNum = smsMessage.getDisplayOriginatingAddress();
                    Toast.makeText(context, "message received from " + mobileNum, Toast.LENGTH_SHORT).show();
                    //reply to sender if number is valid (longer than 10 characters)
                    if (mobileNum.length() > 10) {
                        String textMessage = smsSharedPreferences.getTextMessage();
                        //send the reply
                        SmsManager smsManager = SmsManager.getDefault();
                        smsManager.sendTextMessage(mobileNum, null, textMessage, null, null);
                    }
                }
            }
        }
    }

    private SmsMessage getSmsMessage(Object pdu, Bundle bundle) {
        SmsMessage smsMessage;
        // From M on, the "format" extra tells the parser which PDU encoding to use. The
        // two-argument overload exists only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String format = bundle.getString("format");
            smsMessage = SmsMessage.createFromPdu((byte[]) pdu, format);
        } else {
            //creates a SmsMessage from a raw PDU.
            smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
        }
        return smsMessage;
    }
}
