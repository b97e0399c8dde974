/*
 * Keeps a shared device list in step with server pushes and routes outgoing client commands either
 * over a per-device LAN socket or through the server helper. Each update method locks the list and
 * finds the entry whose id matches the pushed device. It copies locally kept fields such as parent
 * id, name, place and firmware onto the pushed object and puts that object back at the same index,
 * so list order is kept. dispatchCommand sends control and match-status commands for a device on
 * the current AP through connectLan and LanSocketRegistry, holding the command in pendingCommand
 * until a LAN login permit arrives. The lanSocket and pendingCommand fields are shared between
 * these calls and the LAN listener callback.
 */
package com.prirolia.protocol.dispatch;

import com.prirolia.protocol.ClientCMDHelper;
import com.prirolia.protocol.task.ConnectTask;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.client.CMD08_ControlDevice;
import com.prirolia.protocol.cmd.client.CMD60_SetMatchStatus;
import com.prirolia.protocol.cmd.server.CMD01_ServerLoginPermit;
import com.prirolia.protocol.cmd.server.CMD09_ServerControlResult;
import com.prirolia.protocol.cmd.server.CMDFC_ServerNotifiOnline;
import com.prirolia.protocol.lan.LanSocket;
import com.prirolia.protocol.listener.LANCommandListener;
import com.prirolia.protocol.listener.NetWorkListener;
import com.prirolia.protocol.object.device.AirType5Device;
import com.prirolia.protocol.object.device.AirTypeADevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.GateLockDevice;
import com.prirolia.protocol.object.device.SafeDevice;
import com.prirolia.protocol.object.device.TranDevice;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceCommandHandler {
    /**
     * AP MAC of the current network. DeviceLocator upper-cases a device's AP MAC and then compares
     * with equals, so this value must be upper-case for any LAN route to be found.
     */
    private String apMac;

    /**
     * Receives every command that arrives on a LAN socket created by connectLan. When it is null
     * those commands go no further than the login-permit check.
     */
    private NetWorkListener listener;

    /**
     * Command waiting for a LAN login permit. The connectLan callback sends and clears it. It is
     * cleared at once when the socket is already connected or when no LAN device is found.
     */
    private ClientCommand pendingCommand;

    /**
     * Socket most recently looked up or created. The login-permit callback sends through this
     * field, so it uses whichever socket was assigned last, not necessarily the one that raised
     * the callback.
     */
    private LanSocket lanSocket;

    public void setListener(NetWorkListener listener) {
        this.listener = listener;
    }

    public void setApMac(String apMac) {
        this.apMac = apMac;
    }

    /**
     * Overlay a status push onto the live device list.
     */
    public void updateStatus(ServerCommand mCommand, List<Device> deviceList) {
        // The cast throws ClassCastException for any other ServerCommand, so callers must pass a
        // CMD09 control result.
        CMD09_ServerControlResult CMD09_ServerControlResult = (CMD09_ServerControlResult) mCommand;
        // Locking the list object itself means other readers must synchronize on the same list to
        // avoid seeing a remove/add pair half done.
        synchronized (deviceList) {
            for (int i = 0; i < deviceList.size(); i++) {
                Device device = deviceList.get(i);
                // Type 254 is checked before the general id match. Only pid, name, place, firmware
                // and group are copied, so the pushed object keeps its own type and subtype, and
                // no network info is carried over.
                if (device.getId().equals(CMD09_ServerControlResult.getStatus().getId()) && CMD09_ServerControlResult.getStatus().getType() == 254) {
                    TranDevice tranDevice = (TranDevice) CMD09_ServerControlResult.getStatus();
                    tranDevice.setPid(device.getPid());
                    tranDevice.setName(device.getName());
                    tranDevice.setPlace(device.getPlace());
                    tranDevice.setFirmver(device.getFirmver());
                    tranDevice.setGroupid(device.getGroupid());
                    // Removing and then adding at index i swaps the entry without shifting later
                    // items, so positions stay stable for anyone indexing the list.
                    deviceList.remove(i);
                    deviceList.add(i, tranDevice);
                    break;
                }
                if (device.getId().equals(CMD09_ServerControlResult.getStatus().getId())) {
                    if (CMD09_ServerControlResult.getStatus().getType() == 5) { // air conditioner
                        // For type 5 the pushed status must be an AirType5Device or the cast
                        // throws. The replacement takes the stored type and subtype.
                        AirType5Device airType5Device = (AirType5Device) CMD09_ServerControlResult.getStatus();
                        airType5Device.setPid(device.getPid());
                        airType5Device.setName(device.getName());
                        airType5Device.setPlace(device.getPlace());
                        airType5Device.setFirmver(device.getFirmver());
                        airType5Device.setGroupid(device.getGroupid());
                        airType5Device.setType(device.getType());
                        airType5Device.setSubtype(device.getSubtype());
                        deviceList.remove(i);
                        deviceList.add(i, airType5Device);
                    } else if (CMD09_ServerControlResult.getStatus().getType() == 10) {
                        AirTypeADevice airTypeADevice = (AirTypeADevice) CMD09_ServerControlResult.getStatus();
                        airTypeADevice.setPid(device.getPid());
                        airTypeADevice.setName(device.getName());
                        airTypeADevice.setPlace(device.getPlace());
                        airTypeADevice.setFirmver(device.getFirmver());
                        airTypeADevice.setGroupid(device.getGroupid());
                        airTypeADevice.setType(device.getType());
                        airTypeADevice.setSubtype(device.getSubtype());
                        deviceList.remove(i);
                        deviceList.add(i, airTypeADevice);
                    } else {
                        // Type is copied onto the pushed object here, so the checks below test the
                        // stored entry's type, not the pushed one. For example, a stored type 25
                        // entry takes the gate-lock branch whatever type was pushed, as long as
                        // that type is not 254, 5 or 10.
                        CMD09_ServerControlResult.getStatus().setPid(device.getPid());
                        CMD09_ServerControlResult.getStatus().setName(device.getName());
                        CMD09_ServerControlResult.getStatus().setPlace(device.getPlace());
                        CMD09_ServerControlResult.getStatus().setFirmver(device.getFirmver());
                        CMD09_ServerControlResult.getStatus().setGroupid(device.getGroupid());
                        CMD09_ServerControlResult.getStatus().setType(device.getType());
                        CMD09_ServerControlResult.getStatus().setSubtype(device.getSubtype());
                        if (CMD09_ServerControlResult.getStatus().getType() == 25) { // gate lock
                            GateLockDevice gateLockDevice = (GateLockDevice) CMD09_ServerControlResult.getStatus();
                            // Alarm configuration is kept from the stored entry. Both the stored
                            // entry and the pushed object must be GateLockDevice, or a cast throws
                            // ClassCastException.
                            gateLockDevice.setAlarmconfig(((GateLockDevice) device).getAlarmconfig());
                            deviceList.remove(i);
                            deviceList.add(i, gateLockDevice);
                        } else if (CMD09_ServerControlResult.getStatus().getType() == 21 || CMD09_ServerControlResult.getStatus().getType() == 22 ||
                                CMD09_ServerControlResult.getStatus().getType() == 26 || CMD09_ServerControlResult.getStatus().getType() == 44) { // safe devices
                            SafeDevice safeDevice = (SafeDevice) CMD09_ServerControlResult.getStatus();
                            safeDevice.setAlarmconfig(((SafeDevice) device).getAlarmconfig());
                            deviceList.remove(i);
                            deviceList.add(i, safeDevice);
                        } else {
                            deviceList.remove(i);
                            deviceList.add(i, CMD09_ServerControlResult.getStatus());
                        }
                    }
                    // Stops at the first id match, so a later entry with the same id is left
                    // untouched.
                    break;
                }
            }
        }
    }

    /**
     * Apply an online-status notification in place, reporting whether anything actually changed.
     */
    public boolean applyOnlineNotify(ServerCommand command, List<Device> deviceList) {
        CMDFC_ServerNotifiOnline serverNotifiOnline = (CMDFC_ServerNotifiOnline) command;
        synchronized (deviceList) {
            // Return value. It is true when any child of an offline type-9 entry is set offline,
            // even if that child already was, or when a matched entry's online state differs from
            // the notification.
            boolean flag = false;
            for (Device device1 : serverNotifiOnline.getDeviceList()) {
                if (device1.getType() == 9 && !device1.isOnline()) { // type 9 offline: mark its children offline
                    Device primaryDevice;
                    // Every stored entry whose pid equals the offline type-9 id is set offline,
                    // whatever its current state.
                    for (int i = 0; i < deviceList.size(); i++) {
                        primaryDevice = deviceList.get(i);
                        if (primaryDevice.getPid() != null && primaryDevice.getPid().equals(device1.getId())) {
                            primaryDevice.setOnline(false);
                            flag = true;
                        }
                    }
                    // Returns right after the first offline type-9 entry, so later entries in the
                    // notification are not applied.
                    return flag;
                }
                // Each notification entry scans the list until its id matches. Entries with no
                // matching id change nothing.
                for (int i = 0; i < deviceList.size(); i++) {
                    Device primaryDevice = deviceList.get(i);
                    if (device1.getId().equals(primaryDevice.getId())) {
                        // Example: stored online true and notified false sets flag to true. The
                        // method then returns at the check below.
                        if (primaryDevice.isOnline() != device1.isOnline()) {
                            flag = true;
                        }
                        // Online is written before the branch checks, so an entry that then
                        // returns early still keeps the new offline state.
                        primaryDevice.setOnline(device1.isOnline());
                        if (!primaryDevice.isOnline()) {
                            // A matched entry going offline ends the whole method. The entry is
                            // not replaced, and the remaining notification entries are skipped.
                            return flag;
                        }
                        if (device1.getType() == 9) { // type 9: update online status only
                            primaryDevice.setOnline(device1.isOnline());
                            // Type 9 only has its online flag changed. The same object is removed
                            // and re-added at the same index, leaving the list contents as they
                            // were.
                            deviceList.remove(i);
                            deviceList.add(i, primaryDevice);
                            break;
                        } else if (device1.getType() == 254) {
                            // Netinfo is carried over for type 254 as well, so LAN routing still
                            // finds the AP MAC and device IP.
                            TranDevice tranDevice = (TranDevice) device1;
                            tranDevice.setPid(primaryDevice.getPid());
                            tranDevice.setName(primaryDevice.getName());
                            tranDevice.setPlace(primaryDevice.getPlace());
                            tranDevice.setFirmver(primaryDevice.getFirmver());
                            tranDevice.setGroupid(primaryDevice.getGroupid());
                            tranDevice.setType(primaryDevice.getType());
                            tranDevice.setSubtype(primaryDevice.getSubtype());
                            tranDevice.setNetinfo(primaryDevice.getNetinfo());
                            deviceList.remove(i);
                            deviceList.add(i, tranDevice);
                            break;
                        } else if (device1.getType() == 5) { // air conditioner
                            AirType5Device airType5Device = (AirType5Device) device1;
                            airType5Device.setPid(primaryDevice.getPid());
                            airType5Device.setName(primaryDevice.getName());
                            airType5Device.setPlace(primaryDevice.getPlace());
                            airType5Device.setFirmver(primaryDevice.getFirmver());
                            airType5Device.setGroupid(primaryDevice.getGroupid());
                            airType5Device.setType(primaryDevice.getType());
                            airType5Device.setSubtype(primaryDevice.getSubtype());
                            // Unlike updateStatus, network info is carried over for types 5 and 10
                            // and the remaining types, which keeps the AP MAC and device IP that
                            // LAN routing reads.
                            airType5Device.setNetinfo(primaryDevice.getNetinfo());
                            deviceList.remove(i);
                            deviceList.add(i, airType5Device);
                            break;
                        } else if (device1.getType() == 10) {
                            AirTypeADevice airTypeADevice = (AirTypeADevice) device1;
                            airTypeADevice.setPid(primaryDevice.getPid());
                            airTypeADevice.setName(primaryDevice.getName());
                            airTypeADevice.setPlace(primaryDevice.getPlace());
                            airTypeADevice.setFirmver(primaryDevice.getFirmver());
                            airTypeADevice.setGroupid(primaryDevice.getGroupid());
                            airTypeADevice.setType(primaryDevice.getType());
                            airTypeADevice.setSubtype(primaryDevice.getSubtype());
                            airTypeADevice.setNetinfo(primaryDevice.getNetinfo());
                            deviceList.remove(i);
                            deviceList.add(i, airTypeADevice);
                            break;
                        } else {
                            // As in updateStatus, type is copied before the gate-lock and safe
                            // checks, so those checks use the stored entry's type.
                            device1.setPid(primaryDevice.getPid());
                            device1.setName(primaryDevice.getName());
                            device1.setPlace(primaryDevice.getPlace());
                            device1.setFirmver(primaryDevice.getFirmver());
                            device1.setGroupid(primaryDevice.getGroupid());
                            device1.setType(primaryDevice.getType());
                            device1.setSubtype(primaryDevice.getSubtype());
                            device1.setNetinfo(primaryDevice.getNetinfo());
                            if (device1.getType() == 25) { // gate lock
                                GateLockDevice gateLockDevice = (GateLockDevice) device1;
                                // The stored entry must already be a GateLockDevice for the alarm
                                // configuration copy, or the cast throws.
                                gateLockDevice.setAlarmconfig(((GateLockDevice) primaryDevice).getAlarmconfig());
                                deviceList.remove(i);
                                deviceList.add(i, gateLockDevice);
                            } else if (device1.getType() == 21 || device1.getType() == 22 ||
                                    device1.getType() == 26 || device1.getType() == 44) { // safe devices
                                SafeDevice safeDevice = (SafeDevice) device1;
                                safeDevice.setAlarmconfig(((SafeDevice) primaryDevice).getAlarmconfig());
                                deviceList.remove(i);
                                deviceList.add(i, safeDevice);
                            } else {
                                deviceList.remove(i);
                                deviceList.add(i, device1);
                            }
                            break;
                        }
                    }
                }
            }
            // Reached only when no entry caused an early return.
            return flag;
        }
    }

    /**
     * Merge a status push into the live device list.
     */
    public void mergeStatus(ServerCommand mCommand, List<Device> deviceList) {
        // Matches by id like updateStatus. Network info is copied for every replaced type, type 9
        // only has its flag set, and nothing is returned.
        CMD09_ServerControlResult cmd09ServerControlResult = (CMD09_ServerControlResult) mCommand;
        synchronized (deviceList) {
            Device serverResultDevice = cmd09ServerControlResult.getStatus();
            for (int i = 0; i < deviceList.size(); i++) {
                Device primaryDevice = deviceList.get(i);
                if (serverResultDevice.getId().equals(primaryDevice.getId())) {
                    if (serverResultDevice.getType() == 9) { // type 9: update online status only
                        // For type 9 the stored object stays in the list, and only its online flag
                        // changes.
                        primaryDevice.setOnline(serverResultDevice.isOnline());
                    } else if (serverResultDevice.getType() == 254) {
                        // Type 254 here also receives the stored type, subtype and network info,
                        // unlike in updateStatus.
                        TranDevice tranDevice = (TranDevice) serverResultDevice;
                        tranDevice.setPid(primaryDevice.getPid());
                        tranDevice.setName(primaryDevice.getName());
                        tranDevice.setPlace(primaryDevice.getPlace());
                        tranDevice.setFirmver(primaryDevice.getFirmver());
                        tranDevice.setGroupid(primaryDevice.getGroupid());
                        tranDevice.setType(primaryDevice.getType());
                        tranDevice.setSubtype(primaryDevice.getSubtype());
                        tranDevice.setNetinfo(primaryDevice.getNetinfo());
                        deviceList.remove(i);
                        deviceList.add(i, tranDevice);
                    } else if (serverResultDevice.getType() == 5) { // air conditioner
                        AirType5Device airType5Device = (AirType5Device) serverResultDevice;
                        airType5Device.setPid(primaryDevice.getPid());
                        airType5Device.setName(primaryDevice.getName());
                        airType5Device.setPlace(primaryDevice.getPlace());
                        airType5Device.setFirmver(primaryDevice.getFirmver());
                        airType5Device.setGroupid(primaryDevice.getGroupid());
                        airType5Device.setType(primaryDevice.getType());
                        airType5Device.setSubtype(primaryDevice.getSubtype());
                        airType5Device.setNetinfo(primaryDevice.getNetinfo());
                        deviceList.remove(i);
                        deviceList.add(i, airType5Device);
                    } else if (serverResultDevice.getType() == 10) {
                        AirTypeADevice airTypeADevice = (AirTypeADevice) serverResultDevice;
                        airTypeADevice.setPid(primaryDevice.getPid());
                        airTypeADevice.setName(primaryDevice.getName());
                        airTypeADevice.setPlace(primaryDevice.getPlace());
                        airTypeADevice.setFirmver(primaryDevice.getFirmver());
                        airTypeADevice.setGroupid(primaryDevice.getGroupid());
                        airTypeADevice.setType(primaryDevice.getType());
                        airTypeADevice.setSubtype(primaryDevice.getSubtype());
                        airTypeADevice.setNetinfo(primaryDevice.getNetinfo());
                        deviceList.remove(i);
                        deviceList.add(i, airTypeADevice);
                    } else {
                        serverResultDevice.setPid(primaryDevice.getPid());
                        serverResultDevice.setName(primaryDevice.getName());
                        serverResultDevice.setPlace(primaryDevice.getPlace());
                        serverResultDevice.setFirmver(primaryDevice.getFirmver());
                        serverResultDevice.setGroupid(primaryDevice.getGroupid());
                        serverResultDevice.setType(primaryDevice.getType());
                        serverResultDevice.setSubtype(primaryDevice.getSubtype());
                        // Network info comes from the stored entry, so whatever network info the
                        // pushed object carried is overwritten.
                        serverResultDevice.setNetinfo(primaryDevice.getNetinfo());
                        if (serverResultDevice.getType() == 25) { // gate lock
                            GateLockDevice gateLockDevice = (GateLockDevice) serverResultDevice;
                            // The stored entry must be a GateLockDevice, or the cast throws
                            // ClassCastException.
                            gateLockDevice.setAlarmconfig(((GateLockDevice) primaryDevice).getAlarmconfig());
                            deviceList.remove(i);
                            deviceList.add(i, gateLockDevice);
                        } else if (serverResultDevice.getType() == 21 || serverResultDevice.getType() == 22 ||
                                serverResultDevice.getType() == 26 || serverResultDevice.getType() == 44) { // safe devices
                            SafeDevice safeDevice = (SafeDevice) serverResultDevice;
                            safeDevice.setAlarmconfig(((SafeDevice) primaryDevice).getAlarmconfig());
                            deviceList.remove(i);
                            deviceList.add(i, safeDevice);
                        } else {
                            deviceList.remove(i);
                            deviceList.add(i, serverResultDevice);
                        }
                    }
                    // Only the first entry with a matching id is merged.
                    break;
                }
            }
        }
    }

    /**
     * Apply an online-status notification, changing the online flag only when it differs; returns whether anything changed.
     */
    public boolean applyOnlineNotifyAndSync(ServerCommand command, List<Device> deviceList) {
        // Works like applyOnlineNotify, except that the online flag is written only when it
        // differs and an offline type-9 entry breaks out of the loop instead of returning. The
        // flag reported is the same.
        CMDFC_ServerNotifiOnline serverNotifiOnline = (CMDFC_ServerNotifiOnline) command;
        // Declared outside the lock so the single return at the end covers the break paths. The
        // early return inside the loop still returns the same variable.
        boolean flag = false;
        synchronized (deviceList) {
            for (Device device1 : serverNotifiOnline.getDeviceList()) {
                // An offline type-9 entry marks its children offline and ends the loop over the
                // notification. Entries after it are ignored.
                if (device1.getType() == 9 && !device1.isOnline()) { // type 9 offline: mark its children offline
                    if (device1.isOnline()) {
                        break;
                    }
                    Device device1_1;
                    // Every child whose pid matches the offline id is marked offline and counted
                    // as a change.
                    for (int i = 0; i < deviceList.size(); i++) {
                        device1_1 = deviceList.get(i);
                        if (device1_1.getPid() != null && device1_1.getPid().equals(device1.getId())) {
                            device1_1.setOnline(false);
                            flag = true;
                        }
                    }
                    break;
                }
                for (int i = 0; i < deviceList.size(); i++) {
                    Device device2 = deviceList.get(i);
                    if (device1.getId().equals(device2.getId())) {
                        // Example: stored offline and notified online sets the flag to true. An
                        // entry that already matches keeps its flag unchanged and still goes on to
                        // the type handling.
                        if (device2.isOnline() != device1.isOnline()) {
                            device2.setOnline(device1.isOnline());
                            flag = true;
                        }
                        if (!device2.isOnline()) {
                            // An entry that is offline after the update ends the method at once.
                            // The entry is not replaced and later notification entries are
                            // skipped.
                            return flag;
                        }
                        if (device1.getType() == 9) { // type 9: update online status only
                            device2.setOnline(device1.isOnline());
                            // Type 9 keeps its stored object. This setOnline writes the value
                            // already set above.
                            break;
                        }
                        // For other types the notification object replaces the stored one after
                        // taking its local fields, including network info.
                        if (device1.getType() == 254) {
                            TranDevice tranDevice = (TranDevice) device1;
                            tranDevice.setPid(device2.getPid());
                            tranDevice.setName(device2.getName());
                            tranDevice.setPlace(device2.getPlace());
                            tranDevice.setFirmver(device2.getFirmver());
                            tranDevice.setGroupid(device2.getGroupid());
                            tranDevice.setType(device2.getType());
                            tranDevice.setSubtype(device2.getSubtype());
                            tranDevice.setNetinfo(device2.getNetinfo());
                            deviceList.remove(i);
                            deviceList.add(i, tranDevice);
                            break;
                        } else if (device1.getType() == 5) { // air conditioner
                            AirType5Device airType5Device = (AirType5Device) device1;
                            airType5Device.setPid(device2.getPid());
                            airType5Device.setName(device2.getName());
                            airType5Device.setPlace(device2.getPlace());
                            airType5Device.setFirmver(device2.getFirmver());
                            airType5Device.setGroupid(device2.getGroupid());
                            airType5Device.setType(device2.getType());
                            airType5Device.setSubtype(device2.getSubtype());
                            airType5Device.setNetinfo(device2.getNetinfo());
                            deviceList.remove(i);
                            deviceList.add(i, airType5Device);
                            break;
                        } else if (device1.getType() == 10) {
                            AirTypeADevice airTypeADevice = (AirTypeADevice) device1;
                            airTypeADevice.setPid(device2.getPid());
                            airTypeADevice.setName(device2.getName());
                            airTypeADevice.setPlace(device2.getPlace());
                            airTypeADevice.setFirmver(device2.getFirmver());
                            airTypeADevice.setGroupid(device2.getGroupid());
                            airTypeADevice.setType(device2.getType());
                            airTypeADevice.setSubtype(device2.getSubtype());
                            airTypeADevice.setNetinfo(device2.getNetinfo());
                            deviceList.remove(i);
                            deviceList.add(i, airTypeADevice);
                            break;
                        } else {
                            device1.setPid(device2.getPid());
                            device1.setName(device2.getName());
                            device1.setPlace(device2.getPlace());
                            device1.setFirmver(device2.getFirmver());
                            device1.setGroupid(device2.getGroupid());
                            device1.setType(device2.getType());
                            device1.setSubtype(device2.getSubtype());
                            device1.setNetinfo(device2.getNetinfo());
                            // Type was overwritten just above, so this tests the stored entry's
                            // type.
                            if (device1.getType() == 25) { // gate lock
                                GateLockDevice gateLockDevice = (GateLockDevice) device1;
                                gateLockDevice.setAlarmconfig(((GateLockDevice) device2).getAlarmconfig());
                                deviceList.remove(i);
                                deviceList.add(i, gateLockDevice);
                            } else if (device1.getType() == 21 || device1.getType() == 22 ||
                                    device1.getType() == 26 || device1.getType() == 44) { // safe devices
                                SafeDevice safeDevice = (SafeDevice) device1;
                                // The stored entry must be a SafeDevice for this cast to succeed.
                                safeDevice.setAlarmconfig(((SafeDevice) device2).getAlarmconfig());
                                deviceList.remove(i);
                                deviceList.add(i, safeDevice);
                            } else {
                                deviceList.remove(i);
                                deviceList.add(i, device1);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Route a client command to the device's LAN socket when possible, else to the server helper.
     *
     * @return false when the helper is not connected or sending failed, true otherwise.
     */
    public boolean dispatchCommand(ClientCommand command, ClientCMDHelper clientCMDHelper, List<Device> deviceList) {
        try {
            // CMDByte decides the route. Control and match-status commands may go over LAN, and
            // all others go straight to the server helper.
            if (command.CMDByte == CMD08_ControlDevice.Command) {
                // The two LAN-capable routes do not check isConnected, so they report true unless
                // a cast, lookup or send throws.
                routeControlDevice(command, clientCMDHelper, deviceList);
            } else if (command.CMDByte == CMD60_SetMatchStatus.Command) {
                routeMatchStatus(command, clientCMDHelper, deviceList);
            } else {
                if (clientCMDHelper.isConnected()) {
                    clientCMDHelper.sendCMD(command);
                } else {
                    // Only commands outside the two LAN-capable routes report false for a
                    // disconnected helper.
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            // Any exception from a cast, lookup or send is printed and turned into a false result.
            e.printStackTrace();
            return false;
        }
    }

    private void routeControlDevice(ClientCommand command, ClientCMDHelper clientCMDHelper, List<Device> deviceList) {
        CMD08_ControlDevice cmd08ControlDevice = (CMD08_ControlDevice) command;
        // Locates the command's status device by AP MAC. For a sub-device the parent is returned,
        // so the LAN socket used is the parent's.
        Device device = DeviceLocator.findByApMac(apMac, cmd08ControlDevice.getStatus(), deviceList);
        if (device != null) {
            // Set before connectLan, so a login permit arriving on a newly created socket sends
            // this command.
            pendingCommand = cmd08ControlDevice;
            connectLan(device);
            // connectLan already put the socket in lanSocket. Reading the registry again yields
            // the socket registered for the id, or null if a close callback has since removed it.
            lanSocket = LanSocketRegistry.getSockets().get(device.getId());
            // When the registry has no socket for the id, nothing is sent here and the command
            // stays in pendingCommand.
            if (lanSocket != null) {
                if (lanSocket.isConnected()) {
                    pendingCommand = null;
                    lanSocket.send(cmd08ControlDevice); // send immediately when the LAN socket is up
                } else {
                    // pendingCommand stays set on this path, so if this socket later receives a
                    // login permit the command is also sent over LAN.
                    clientCMDHelper.sendCMD(cmd08ControlDevice); // otherwise send through the server helper
                }
            }
        } else {
            // Clears any command left from an earlier call, so a later login permit does not send
            // it.
            pendingCommand = null;
            clientCMDHelper.sendCMD(command); // no device on this AP: send via server
        }
    }

    private void routeMatchStatus(ClientCommand command, ClientCMDHelper clientCMDHelper, List<Device> deviceList) {
        CMD60_SetMatchStatus cmd60SetMatchStatus = (CMD60_SetMatchStatus) command;
        Device device = null;
        // When no entry has the serial, device stays null and the command goes via the server.
        for (int i = 0; i < deviceList.size(); i++) {
            // Matches the device id against the command's serial number, and the first match wins.
            if (deviceList.get(i).getId().equals(cmd60SetMatchStatus.getSn())) {
                device = deviceList.get(i);
                break;
            }
        }
        // The found entry is then checked against the current AP MAC, so a device on another AP
        // falls through to the server path.
        device = device == null ? null : DeviceLocator.findByApMac(apMac, device, deviceList);
        if (device != null) {
            // Same handoff as routeControlDevice: the command waits in pendingCommand for a login
            // permit on a new socket.
            pendingCommand = cmd60SetMatchStatus;
            connectLan(device);
            lanSocket = LanSocketRegistry.getSockets().get(device.getId());
            if (lanSocket != null) {
                if (lanSocket.isConnected()) {
                    pendingCommand = null;
                    lanSocket.send(cmd60SetMatchStatus); // send immediately when the LAN socket is up
                } else {
                    // As in routeControlDevice, pendingCommand is left set when the command goes
                    // through the server helper.
                    clientCMDHelper.sendCMD(command); // otherwise send through the server helper
                }
            }
        } else {
            pendingCommand = null;
            clientCMDHelper.sendCMD(command); // no device on this AP: send via server
        }
    }

    /**
     * Create the LAN socket for the given device if none is registered, and start its connection task.
     */
    public void connectLan(Device device) {
        // Reuses a registered socket. When one exists, this method only updates the lanSocket
        // field and starts nothing.
        lanSocket = LanSocketRegistry.getSockets().get(device.getId());
        if (lanSocket == null) {
            // Devices that reach here through routing have non-null netinfo, because DeviceLocator
            // returns only devices whose netinfo has an AP MAC. A direct call with null netinfo
            // throws NullPointerException. The port is fixed at 220.
            lanSocket = new LanSocket(device.getNetinfo().getDevip(), 220);
            lanSocket.setCommandListener(new LANCommandListener() {
                @Override
                public void onLANSocketConnected() {
                }

                @Override
                public void onLANSocketClosed() {
                    // On any socket closing, every registry entry whose socket is not connected is
                    // removed, not only this device's. Removal goes through the iterator so the
                    // map is not modified during iteration.
                    for (Iterator<Map.Entry<String, LanSocket>> it = LanSocketRegistry.getSockets().entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, LanSocket> item = it.next();
                        if (!item.getValue().isConnected()) {
                            it.remove();
                        }
                    }
                }

                @Override
                public void onLANReceiveCommand(ServerCommand command) {
                    // A login permit triggers the pending send through the shared lanSocket field,
                    // then clears the command so it goes out only once.
                    if (command.CMDByte == CMD01_ServerLoginPermit.Command) {
                        if (pendingCommand != null && lanSocket != null) {
                            lanSocket.send(pendingCommand);
                            pendingCommand = null;
                        }
                    }
                    // Every LAN command, login permit included, is forwarded to the listener with
                    // true as the second argument.
                    if (listener != null) {
                        listener.cmdRecevice(command, true);
                    }
                }
            });
            // Registered before the connect task runs, so a second call for the same id reuses
            // this socket instead of opening another.
            LanSocketRegistry.getSockets().put(device.getId(), lanSocket);
            TaskExecutor.getInstance().execute(new ConnectTask(lanSocket)); // queue the socket task
        }
    }
}
