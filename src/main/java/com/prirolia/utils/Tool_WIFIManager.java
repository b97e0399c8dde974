package com.prirolia.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.prirolia.bean.WifiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi: the current network, scans, and joining a network (a gateway's hotspot and
 * back). Cipher types: 1 open, 2 WEP, 3 WPA/WPA2.
 */
public class Tool_WIFIManager {

    private static final int CIPHER_NONE = 1;
    private static final int CIPHER_WEP = 2;
    private static final int CIPHER_WPA = 3;

    private WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Whether the active network is Wi-Fi. */
    public boolean isWifi(Context context) {
        return Tool_Utlis.isWifi(context);
    }

    /** The current connection as the system reports it. */
    public WifiInfo getWifiInfoO(Context context) {
        return wifiManager(context).getConnectionInfo();
    }

    /**
     * The current connection: ssid without quotes, bssid, ip, mac, network id, and the cipher type
     * of the scan result of the same ssid (0 when it is in none).
     */
    public WifiBean getWifiInfo(Context context) {
        WifiInfo info = getWifiInfoO(context);
        WifiBean bean = new WifiBean();
        String ssid = info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        bean.setSsid(ssid);
        bean.setBssid(info.getBSSID() == null ? "" : info.getBSSID());
        int ip = info.getIpAddress();
        bean.setIp((ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff));
        bean.setMacAddress(info.getMacAddress());
        bean.setNetworkId(info.getNetworkId());
        ScanResult scanResult = getAppointWifi(context, ssid, true);
        if (scanResult != null) {
            bean.setCipherType(getCipherTypeFromScanResult(scanResult));
        }
        return bean;
    }

    /** Asks the system for a new scan; getNearbyVagueWifi and getAppointWifi read its results. */
    public void startSearchWifi(Context context) {
        wifiManager(context).startScan();
    }

    /** The networks of the last scan whose ssid contains part. */
    public List<ScanResult> getNearbyVagueWifi(Context context, String part) {
        List<ScanResult> found = new ArrayList<ScanResult>();
        List<ScanResult> results = wifiManager(context).getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (result.SSID != null && result.SSID.contains(part)) {
                    found.add(result);
                }
            }
        }
        return found;
    }

    /** The network of the last scan named ssid (exact) or whose name contains it; else null. */
    public ScanResult getAppointWifi(Context context, String ssid, boolean exact) {
        List<ScanResult> results = wifiManager(context).getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                String name = result.SSID == null ? "" : result.SSID.replace("\"", "");
                if (exact ? name.equals(ssid) : name.contains(ssid)) {
                    return result;
                }
            }
        }
        return null;
    }

    public int getCipherTypeFromScanResult(ScanResult scanResult) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (capabilities.contains("WPA")) {
            return CIPHER_WPA;
        }
        if (capabilities.contains("WEP")) {
            return CIPHER_WEP;
        }
        return CIPHER_NONE;
    }

    /** Joins the network ssid with password pwd of cipher type, in place of a saved one of that name. */
    public void connectWifi(Context context, String ssid, String pwd, int type) {
        removeWifiConfiguration(context, ssid);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == CIPHER_WPA) {
            config.preSharedKey = "\"" + pwd + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else if (type == CIPHER_WEP) {
            config.wepKeys[0] = "\"" + pwd + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        WifiManager manager = wifiManager(context);
        manager.enableNetwork(manager.addNetwork(config), true);
    }

    /** Forgets the saved networks named ssid. */
    public void removeWifiConfiguration(Context context, String ssid) {
        WifiManager manager = wifiManager(context);
        List<WifiConfiguration> configs = manager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    manager.removeNetwork(config.networkId);
                }
            }
        }
    }

    /** Joins the saved network networkId (named ssid) again. */
    public void connectToConfigredWifi(Context context, String ssid, int networkId) {
        wifiManager(context).enableNetwork(networkId, true);
    }
}
