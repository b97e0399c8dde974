package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD5F_ServerQueryHisrotyResult;
import com.prirolia.protocol.history.object.History;
import com.prirolia.protocol.object.QueryHistory;
import com.prirolia.protocol.object.Row;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.GateLockDevice;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.HistoryBean;
import com.prirolia.sdk.bean.HistoryLowAirDetectorBean;
import com.prirolia.sdk.bean.HistoryLowBean;
import com.prirolia.sdk.bean.HistoryLowLockDoorBean;
import com.prirolia.sdk.bean.HistoryLowSafeBean;
import com.prirolia.sdk.bean.device.AirDetetorBean;
import com.prirolia.sdk.bean.device.LockDoorApartmentBean;
import com.prirolia.sdk.bean.device.LockDoorFaceBean;
import com.prirolia.sdk.bean.device.LockDoorMDeputyBean;
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean;
import com.prirolia.sdk.convert.AirDetetorConvert;
import com.prirolia.sdk.convert.LockDoorOrdinaryConvert;
import com.prirolia.sdk.listener.OnHisrotyListener;
import com.prirolia.sdk.means.PublicDeviceConvert;
import com.prirolia.sdk.means.PublicUtil;
import com.prirolia.sdk.tool.Tool_ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询设备历史记录返回
 */
public class CMD5FQueryHisrotyResult {
    /**
     * Created on first use and reused by later calls on this instance.
     */
    private LockDoorOrdinaryConvert lockDoorOrdinaryConvert;
    private AirDetetorConvert airDetetorConvert;

    public CMD5FQueryHisrotyResult() {

    }

    /**
     * Runs on a pool thread. All rows of a page belong to the queried device, so its cached entry
     * gives every row its type and subtype, and picks how the row's device data is read: security
     * sensors (types 21, 22, 26, 44), door locks (25) and the air detector (18 subtype 3) get
     * their own row beans, any other device the plain one. The page is delivered once, in server
     * order, empty when there are no rows.
     */
    public void Result(final ServerCommand command, final OnHisrotyListener callBack) {
        final CMD5F_ServerQueryHisrotyResult CmdResult = (CMD5F_ServerQueryHisrotyResult) command;
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                QueryHistory query = CmdResult.getQuery();
                String id = query != null ? query.getId() : null;
                Device device = null;
                for (Device dev : PublicUtil.getInstance().getDeviceList()) {
                    if (dev.getId().equals(id)) {
                        device = dev;
                        break;
                    }
                }
                ArrayList<HistoryLowBean> list = new ArrayList<HistoryLowBean>();
                List<Row> rows = CmdResult.getRows();
                if (rows != null) {
                    for (Row row : rows) {
                        list.add(convertRow(row, id, device));
                    }
                }
                HistoryBean bean = new HistoryBean();
                bean.setId(id);
                bean.setHisrotyList(list);
                callBack.onHistory(bean);
            }
        });
    }

    /**
     * A row without data, or with a time shorter than "yyyy-MM-dd HH:mm", keeps hour and minute 0.
     * A device that is not cached gives type and subtype 0 and a plain row bean.
     */
    private HistoryLowBean convertRow(Row row, String id, Device device) {
        History data = row.getData() instanceof History ? (History) row.getData() : null;
        String devdata = data != null ? data.getDevdata() : null;
        int type = device != null ? device.getType() : 0;
        int subtype = device != null ? device.getSubtype() : 0;

        HistoryLowBean bean;
        if (type == 21 || type == 22 || type == 26 || type == 44) {
            HistoryLowSafeBean safeBean = new HistoryLowSafeBean();
            safeBean.setAlarmOperation(getAlarmOperation(devdata));
            bean = safeBean;
        } else if (type == 25) {
            bean = getLockDoorRow(device, devdata);
        } else if (type == 18 && subtype == 3) {
            bean = getAirDetectorRow(device, devdata);
        } else {
            bean = new HistoryLowBean();
        }
        bean.setLogid(row.getLogid());
        bean.setId(id);
        bean.setType(type);
        bean.setSubtype(subtype);
        String time = data != null ? data.getTime() : null;
        if (time != null && time.length() >= 16) {
            bean.setKey_hour(Integer.parseInt(time.substring(11, 13)));
            bean.setKey_minute(Integer.parseInt(time.substring(14, 16)));
        }
        return bean;
    }

    /**
     * The state block of a sensor's 16-character data field, read with the table every security
     * sensor converter shares: 8080 alarm (1), 8000 normal (2), 2020 low battery (3), 2000 battery
     * back (4), 4040 tamper (9), 4000 tamper cleared (10), and the arming button's 0C00 disarmed (6),
     * 0C08 armed away (7), 0C04 armed home (8). Anything else gives 0, which the history list shows
     * no text for.
     */
    private int getAlarmOperation(String devdata) {
        if (devdata == null || devdata.length() != 16) {
            return 0;
        }
        String state = devdata.substring(12, 16);
        if (state.equals("8080")) {
            return 1;
        } else if (state.equals("8000")) {
            return 2;
        } else if (state.equals("2020")) {
            return 3;
        } else if (state.equals("2000")) {
            return 4;
        } else if (state.equals("4040")) {
            return 9;
        } else if (state.equals("4000")) {
            return 10;
        } else if (state.equals("0C00")) {
            return 6;
        } else if (state.equals("0C08")) {
            return 7;
        } else if (state.equals("0C04")) {
            return 8;
        }
        return 0;
    }

    /**
     * The row's data field is read with the converter of the lock's own kind, as
     * PublicDeviceConvert picks it by subtype (a deputy lock's 44 characters, an apartment lock's
     * 68); any other subtype is read as an ordinary lock.
     */
    private HistoryLowBean getLockDoorRow(Device device, String devdata) {
        GateLockDevice row = new GateLockDevice(device.getId(), device.getPid(), device.getName(), device.getPlace(),
                device.isOnline(), devdata);
        row.setSubtype(device.getSubtype());
        BaseBean lock = PublicDeviceConvert.getInstance().convertBean(row);
        if (lock instanceof LockDoorMDeputyBean) {
            LockDoorMDeputyBean l = (LockDoorMDeputyBean) lock;
            return getLockDoorRow(l.getLockID(), l.getUnlockEnable(), l.getUnlockState(), l.getAlertState(), l.getRegisteredEnable(),
                    l.getRegisteredState(), l.getLogoutEnable(), l.getLogoutState(), l.getFunctionEnable());
        } else if (lock instanceof LockDoorFaceBean) {
            LockDoorFaceBean l = (LockDoorFaceBean) lock;
            return getLockDoorRow(l.getLockID(), l.getUnlockEnable(), l.getUnlockState(), l.getAlertState(), l.getRegisteredEnable(),
                    l.getRegisteredState(), l.getLogoutEnable(), l.getLogoutState(), l.getFunctionEnable());
        } else if (lock instanceof LockDoorApartmentBean) {
            LockDoorApartmentBean l = (LockDoorApartmentBean) lock;
            return getLockDoorRow(l.getLockID(), l.getUnlockEnable(), l.getUnlockState(), l.getAlertState(), l.getRegisteredEnable(),
                    l.getRegisteredState(), l.getLogoutEnable(), l.getLogoutState(), l.getFunctionEnable());
        }
        if (lockDoorOrdinaryConvert == null) {
            lockDoorOrdinaryConvert = new LockDoorOrdinaryConvert();
        }
        LockDoorOrdinaryBean l = (LockDoorOrdinaryBean) (lock instanceof LockDoorOrdinaryBean ? lock : lockDoorOrdinaryConvert.getBean(row));
        return getLockDoorRow(l.getLockID(), l.getUnlockEnable(), l.getUnlockState(), l.getAlertState(), l.getRegisteredEnable(),
                l.getRegisteredState(), l.getLogoutEnable(), l.getLogoutState(), l.getFunctionEnable());
    }

    /**
     * The lock's mode codes are the ones the history list shows: the first mode set, in the order
     * unlock (group 0x00), alert (0x02), register (0x03), cancel (0x04), function (0x1D), names
     * the event, with its state byte as the result (5 success, 6 failure). The lock id is the user
     * shown.
     */
    private HistoryLowBean getLockDoorRow(String lockID, int unlockEnable, int unlockState, int alertState, int registeredEnable,
                                          int registeredState, int logoutEnable, int logoutState, int functionEnable) {
        HistoryLowLockDoorBean bean = new HistoryLowLockDoorBean();
        bean.setUserID(lockID);
        if (isSet(unlockEnable)) {
            bean.setOperationType(0x00);
            bean.setOperation(unlockEnable);
            bean.setResult(unlockState);
        } else if (isSet(alertState)) {
            bean.setOperationType(0x02);
            bean.setOperation(alertState);
        } else if (isSet(registeredEnable)) {
            bean.setOperationType(0x03);
            bean.setOperation(registeredEnable);
            bean.setResult(registeredState);
        } else if (isSet(logoutEnable)) {
            bean.setOperationType(0x04);
            bean.setOperation(logoutEnable);
            bean.setResult(logoutState);
        } else if (isSet(functionEnable)) {
            bean.setOperationType(0x1D);
            bean.setOperation(functionEnable);
        }
        return bean;
    }

    /**
     * The lock converter gives 28 for a mode byte with no single flag set, and leaves 0 when the
     * data field could not be read.
     */
    private boolean isSet(int mode) {
        return mode != 0 && mode != 28;
    }

    /**
     * The row's data field is read as the detector's own: the readings go into the row bean
     * (formaldehyde still scaled by 100, as the chart expects).
     */
    private HistoryLowBean getAirDetectorRow(Device device, String devdata) {
        HistoryLowAirDetectorBean bean = new HistoryLowAirDetectorBean();
        if (airDetetorConvert == null) {
            airDetetorConvert = new AirDetetorConvert();
        }
        AirDetetorBean detector = (AirDetetorBean) airDetetorConvert.getBean(new TranDevice(device.getId(),
                device.getPid(), device.getName(), device.getPlace(), device.isOnline(), devdata));
        bean.setPm25(detector.getPm());
        bean.setCh2o(detector.getFormalDehyde());
        bean.setTemp(detector.getTemp());
        bean.setHumidity(detector.getHumidity());
        bean.setVoc(detector.getVoc());
        bean.setCo2(detector.getCarbonDioxide());
        return bean;
    }
}
