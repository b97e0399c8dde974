/*
 * Converts between a SafeDevice whose 16-character devdata describes an arming device and a
 * SafeDeploymentDefenceBean, and carries the alarm configuration across through PublicUtil.
 * getBean splits devdata into child type, version, instruction code and a four-character status
 * word that it maps to a state number. getDevice joins the same parts and maps the state back to a
 * status word. Each method holds its own copy of the status-word table, so the two must agree for
 * a round trip.
 */
package com.prirolia.sdk.convert;

import android.text.TextUtils;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.SafeDeploymentDefenceBean;
import com.prirolia.sdk.means.PublicUtil;

public class SafeDeploymentDefenceConvert {

    /**
     * Expects a SafeDevice; any other Device class fails the cast.
     */
    public BaseBean getBean(Device device) {
        if (device == null) return null;
        SafeDevice safeDevice = (SafeDevice) device;
        SafeDeploymentDefenceBean deploymentDefenceBean = new SafeDeploymentDefenceBean();
        deploymentDefenceBean.setSn(device.getId());
        deploymentDefenceBean.setPid(device.getPid());
        deploymentDefenceBean.setType(device.getType());
        deploymentDefenceBean.setIscenter(device.isIscenter());
        deploymentDefenceBean.setOnline(device.isOnline());
        deploymentDefenceBean.setName(device.getName());
        deploymentDefenceBean.setGroupid(device.getGroupid());
        deploymentDefenceBean.setPlace(device.getPlace());
        deploymentDefenceBean.setSubtype(device.getSubtype());
        String devData = safeDevice.getDevdata();
        // Missing data, or any length other than 16, is replaced by the default frame, whose
        // status word reads as state 2.
        if (TextUtils.isEmpty(devData) || devData.length() != 16) {
            devData = "0001000100008000";//默认值 设备类型码：0001 版本号码：0001 指令码：0000 状态：8000
        }
        deploymentDefenceBean.setChildType(devData.substring(0, 4));
        deploymentDefenceBean.setVersion(devData.substring(4, 8));
        deploymentDefenceBean.setInstructionCode(devData.substring(8, 12));
        // map the status word to a state
        if (devData.substring(12, 16).equals("8080")) {
            // Status words map as 8080 to 1, 8000 to 2, 2020 to 3, 2000 to 4, 0C00 to 6, 0C08 to 7
            // and 0C04 to 8; an unlisted word leaves the state as the bean was created. The
            // comparisons are case-sensitive, so "0c08" does not match.
            deploymentDefenceBean.setState(1);
        } else if (devData.substring(12, 16).equals("8000")) {
            deploymentDefenceBean.setState(2);
        } else if (devData.substring(12, 16).equals("2020")) {
            deploymentDefenceBean.setState(3);
        } else if (devData.substring(12, 16).equals("2000")) {
            deploymentDefenceBean.setState(4);
        } else if (devData.substring(12, 16).equals("0C08")) {
            deploymentDefenceBean.setState(7);
        } else if (devData.substring(12, 16).equals("0C04")) {
            deploymentDefenceBean.setState(8);
        } else if (devData.substring(12, 16).equals("0C00")) {
            deploymentDefenceBean.setState(6);
        }
        // The alarm configuration is converted by PublicUtil instead of being parsed from devdata.
        deploymentDefenceBean.setAlarmConfigList(PublicUtil.getInstance().getAlarmInfoBean(safeDevice.getAlarmconfig()));
        return deploymentDefenceBean;
    }

    public Device getDevice(BaseBean bean) {
        if (bean == null) return null;
        SafeDevice device = new SafeDevice();
        SafeDeploymentDefenceBean deploymentDefenceBean = (SafeDeploymentDefenceBean) bean;
        device.setId(deploymentDefenceBean.getSn());
        device.setPid(deploymentDefenceBean.getPid());
        device.setType(deploymentDefenceBean.getType());
        device.setIscenter(deploymentDefenceBean.isIscenter());
        device.setOnline(deploymentDefenceBean.isOnline());
        device.setName(deploymentDefenceBean.getName());
        device.setGroupid(deploymentDefenceBean.getGroupid());
        device.setPlace(deploymentDefenceBean.getPlace());
        device.setSubtype(deploymentDefenceBean.getSubtype());
        StringBuilder sb = new StringBuilder("");
        sb.append(deploymentDefenceBean.getChildType());
        sb.append(deploymentDefenceBean.getVersion());
        sb.append(deploymentDefenceBean.getInstructionCode());
        // Child type, version and instruction code are appended as stored and must be 4 characters
        // each to keep the 16-character frame. State 2 has no case of its own but falls to the
        // default "8000", which getBean reads back as 2; any other unlisted state is written the
        // same way.
        switch (deploymentDefenceBean.getState()) {
            case 1:
                sb.append("8080");
                break;
            case 3:
                sb.append("2020");
                break;
            case 4:
                sb.append("2000");
                break;
            case 6:
                sb.append("0C00");
                break;
            case 7:
                sb.append("0C08");
                break;
            case 8:
                sb.append("0C04");
                break;
            default:
                sb.append("8000");
                break;
        }
        device.setDevdata(sb.toString());
        // Reverse of the alarm conversion in getBean, again done through PublicUtil.
        device.setAlarmconfig(PublicUtil.getInstance().getAlarmInfo(deploymentDefenceBean.getAlarmConfigList()));
        return device;
    }
}
