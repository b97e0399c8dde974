/*
 * Stand-in for the EspTouch library's IEsptouchTask (com.espressif.iot.esptouch).
 */
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {

    void setEsptouchListener(IEsptouchListener listener);

    /**
     * Sends the Wi-Fi name and password until expectCount devices answered (all that answer if
     * expectCount is 0 or less), the time is up or interrupt() is called; blocks meanwhile. Returns
     * the devices that answered, or one unsuccessful result if none did.
     */
    List<IEsptouchResult> executeForResults(int expectCount);

    void interrupt();
}
