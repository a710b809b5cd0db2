// Stand-in for the VasDolly helper, which reads the channel a packaging tool wrote into the APK:
// this build packages no channel, so there is none to read.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
