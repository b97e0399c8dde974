/*
 * Stand-in for the EspTouch library's IEsptouchListener (com.espressif.iot.esptouch).
 */
package com.espressif.iot.esptouch;

public interface IEsptouchListener {

    /** Called on the task's thread for each device that answers, as it answers. */
    void onEsptouchResultAdded(IEsptouchResult result);
}
