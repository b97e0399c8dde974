package com.prirolia.sdk.convert;

import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.cmd.client.CMD08_ControlDevice;
import com.prirolia.protocol.lan.LanSocket;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.means.PublicLANManage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the LAN socket of one gateway, so that whatever a control class sends to a device
 * hanging on that gateway is kept here instead of going out.
 */
final class SentControls extends LanSocket {

    private final String gateway;
    private final List<Device> sent = new ArrayList<>();

    private SentControls(String gateway) {
        super("127.0.0.1", 220);
        this.gateway = gateway;
    }

    static SentControls on(String gateway) {
        SentControls socket = new SentControls(gateway);
        sockets().put(gateway, socket);
        return socket;
    }

    void remove() {
        sockets().remove(gateway);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, LanSocket> sockets() {
        try {
            Field field = PublicLANManage.class.getDeclaredField("tcps");
            field.setAccessible(true);
            return (Map<String, LanSocket>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void send(ClientCommand command) {
        sent.add(((CMD08_ControlDevice) command).getStatus());
    }

    /** The last device body sent, as its own class. */
    @SuppressWarnings("unchecked")
    <T extends Device> T last() {
        if (sent.isEmpty()) {
            throw new AssertionError("nothing was sent");
        }
        return (T) sent.get(sent.size() - 1);
    }

    /** The devdata of the last body, upper-cased. */
    String devdata() {
        return ((TranDevice) last()).getDevdata().toUpperCase();
    }
}
