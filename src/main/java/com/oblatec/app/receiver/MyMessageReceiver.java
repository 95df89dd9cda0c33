/*
 * Holds one ringtone shared through a static field so that any class can stop it.
 */
package com.oblatec.app.receiver;

import android.media.Ringtone;

public class MyMessageReceiver {
    public static Ringtone ringtone;

    /**
     * ringtone must be assigned before this is called.
     */
    public static void stopRingtone() {
        ringtone.stop();
    }
}
