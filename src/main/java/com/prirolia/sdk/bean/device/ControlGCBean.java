package com.prirolia.sdk.bean.device;

import com.prirolia.sdk.bean.BaseBean;

/**
 * Holds one control request: a childType target, a command string, an on or off flag and a delay.
 * Unlike the other beans here, its toString prints only these four fields and leaves out the
 * inherited BaseBean fields.
 */
public class ControlGCBean extends BaseBean{
  private String childType;
  private String cmd;
  /**
   * Named isOn, so the accessors are isOn and setOn.
   */
  private boolean isOn;
  private long delayTime;

  public ControlGCBean(){

  }

  public String getChildType() {
    return childType;
  }

  public void setChildType(String childType) {
    this.childType = childType;
  }

  public String getCmd() {
    return cmd;
  }

  public void setCmd(String cmd) {
    this.cmd = cmd;
  }

  public boolean isOn() {
    return isOn;
  }

  public void setOn(boolean on) {
    isOn = on;
  }

  public long getDelayTime() {
    return delayTime;
  }

  public void setDelayTime(long delayTime) {
    this.delayTime = delayTime;
  }

  @Override
  public String toString() {
    return "ControlGCBean{" +
            "childType='" + childType + '\'' +
            ", cmd='" + cmd + '\'' +
            ", isOn=" + isOn +
            ", delayTime=" + delayTime +
            '}';
  }
}
