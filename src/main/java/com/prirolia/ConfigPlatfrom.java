package com.prirolia;

import java.io.InputStream;
import java.util.Properties;

/**
 * The addresses the app talks to, read from the settings file platform.properties beside this
 * class: the cloud server (host, port), the platform suffix sent at login, the name the app's files
 * go under, the web root of the update description and the help pages, the gateway's address
 * on its own hotspot, the address the one-key Wi-Fi sender sends to (the LAN's broadcast address),
 * the root of the IR-code service the universal remote's pairing reads and the root of the camera
 * firmware service the camera's firmware screen asks for a newer version.
 */
public class ConfigPlatfrom {

    public static String suffix;
    public static String host;
    public static int port;
    public static String fileName;
    public static String webRoot;
    public static String hotspotGateway;
    public static String lanBroadcast;
    public static String irCodeRoot;
    public static String firmwareRoot;

    static {
        Properties settings = new Properties();
        try (InputStream in = ConfigPlatfrom.class.getResourceAsStream("platform.properties")) {
            settings.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("platform.properties", e);
        }
        suffix = settings.getProperty("suffix");
        host = settings.getProperty("host");
        port = Integer.parseInt(settings.getProperty("port"));
        fileName = settings.getProperty("fileName");
        webRoot = settings.getProperty("webRoot");
        hotspotGateway = settings.getProperty("hotspotGateway");
        lanBroadcast = settings.getProperty("lanBroadcast");
        irCodeRoot = settings.getProperty("irCodeRoot");
        firmwareRoot = settings.getProperty("firmwareRoot");
    }

    public static String getFileName() {
        return fileName;
    }
}
