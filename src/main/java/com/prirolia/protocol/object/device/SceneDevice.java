/*
 * Pairs a scene id with an enabled flag as a JSONObject subclass. The no-arg constructor leaves
 * the id null and the flag false until the setters run.
 */
package com.prirolia.protocol.object.device;

import com.prirolia.protocol.object.JSONObject;

/**
 * 场景设备
 */
public class SceneDevice extends JSONObject {

    private String sceneid;
    /**
     * A plain boolean cannot be absent, so an unset flag reads as false.
     */
    private boolean enabled;

    public String getSceneid() {
        return sceneid;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public SceneDevice() {
    }

    public SceneDevice(String sceneid, boolean enabled) {
        this.sceneid = sceneid;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "SceneDevice{" +
                "sceneid='" + sceneid + '\'' +
                ", enabled=" + enabled +
                '}';
    }
}
