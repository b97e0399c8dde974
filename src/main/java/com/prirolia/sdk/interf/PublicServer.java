/*
 * Entry point the app calls to drive the SDK; each method forwards to the PublicConnectServer
 * singleton for the server link or to PublicLANManage for LAN links. initWlan should come before
 * connect, because PublicConnectServer.init() is where the connection registers itself as the
 * helper's command listener. initLog only keeps its setting if it runs after initWlan, because
 * init() turns both log flags off.
 */
package com.prirolia.sdk.interf;

import com.prirolia.protocol.log.LogUtil;
import com.prirolia.sdk.means.PublicConnectServer;
import com.prirolia.sdk.means.PublicLANManage;
import com.prirolia.sdk.tool.Tool_Log4Trace;

public class PublicServer {

    private static PublicServer instance;
    private PublicServer() {
    }

    public static PublicServer getInstance() {

        if (instance == null) {
            // The lock is a string literal, which the JVM interns, so any other code locking on
            // the same literal text shares this monitor.
            synchronized ("PublicServer") {
                if (instance == null) {
                    instance = new PublicServer();
                }
            }
        }
        return instance;
    }

    public void initLog(boolean log){

        LogUtil.Debug = log;
        Tool_Log4Trace.setIsOpen(log);
    }

    public void initWlan(){

        PublicConnectServer.getInstance().init();
    }

    public void connect(String host, int port,String appkey){

        PublicConnectServer.getInstance().starConnect(host, port, appkey);
    }

    public void exit(){

        PublicConnectServer.getInstance().exit();
    }

    public void closeConnect(){

        PublicConnectServer.getInstance().closeConnect();
    }



    public void initLan(){

        PublicLANManage.getInstance().init();
    }

    public void connectLan(String id, String ip){

        // Port 220 is fixed for every LAN link opened through here.
        PublicLANManage.getInstance().connectLan(id, ip, 220);
    }

    public void startSearchCenter(){

        PublicLANManage.getInstance().start();
    }

    public void stopSearchCenter(){

        PublicLANManage.getInstance().stop();
        PublicLANManage.getInstance().clear();
    }

    public boolean isConnected() {
        return PublicConnectServer.getInstance().isConnected();
    }
}
