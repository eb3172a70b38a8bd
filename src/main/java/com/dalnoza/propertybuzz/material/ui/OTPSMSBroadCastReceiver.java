/*
 * Receives SMS broadcasts and checks each message part for a fixed phrase, ignoring case. When a
 * part matches, it strips everything but digits and passes those digits to a static SmsListener.
 * The listener must be registered through setListener before a matching message arrives.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.dalnoza.propertybuzz.material.utils.SmsListener;

public class OTPSMSBroadCastReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance shares it, including instances the system creates itself.
     */
    private static SmsListener mlistener ;
    @Override
    public void onReceive(Context context, Intent intent) {
        String smsNumberString;
        if(intent != null && intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION))
        {
            Bundle bundle = intent.getExtras();
            SmsMessage[] smsMessages;
            String message = "";
            if(bundle != null)
            {
                // Each PDU is one raw message part, so a long text can arrive as several parts.
                Object[] pdus = (Object[]) bundle.get("pdus");
                smsMessages = new SmsMessage[pdus.length];
                for(int i=0; i<smsMessages.length; i++)
                {
                    smsMessages[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
                    if(smsMessages[i].getMessageBody().toLowerCase().contains("Team Acme Realty".toLowerCase()))
                    {
                        message += "\r\nMessage: ";
                        message += smsMessages[i].getMessageBody().toString();
                        message += "\r\n";

                        // remove characters except for numbers
                        smsNumberString = message.replaceAll("\\D+","");

                        mlistener.getSms(smsNumberString);
                    }
                }
            }

        }

    }

    public static void setListener(SmsListener listener) {
        mlistener = listener;
    }
}
