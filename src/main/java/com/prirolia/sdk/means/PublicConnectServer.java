/*
 * Singleton that owns the server link. It stores host, port and app id, drives a shared
 * ClientCMDHelper, and as that helper's CommandListener forwards received commands and socket-open
 * and socket-closed events to PublicWLANCallBackManage. init() must run first so the helper knows
 * this listener. starConnect reconnects on a pool thread, and send() either queues a command or,
 * when the link is down, starts a reconnect to the stored host. exit() and closeConnect() close
 * the socket on a new thread.
 */
package com.prirolia.sdk.means;

import com.prirolia.protocol.ClientCMDHelper;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.listener.CommandListener;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.sdk.tool.Tool_Log4Trace;
import com.prirolia.sdk.tool.Tool_ThreadPool;

public class PublicConnectServer implements CommandListener {

    private String host;
    private int prot;
    private String appid;
    private ClientCMDHelper helper;
    private static PublicConnectServer instance;

    /**
     * True until a connection is made (onSocketConnected clears it) and again after exit(), so
     * only a drop of a live connection that exit() did not ask for posts 256.
     */
    private volatile boolean isExit = true;

    private PublicConnectServer() {
    }

    public static PublicConnectServer getInstance() {

        if (instance == null) {
            synchronized ("PublicConnectServer") {
                if (instance == null) {
                    instance = new PublicConnectServer();
                }
            }
        }
        return instance;
    }



    /**
     * The helper is reused if present, but this object is registered as its listener again on
     * every call. Both log flags are reset to off, which overrides an earlier
     * PublicServer.initLog(true).
     */
    public void init() {
        if (helper == null) {
            helper = ClientCMDHelper.getInstance();
        }
        helper.setCommandListener(this);
        LogUtil.Debug = false;
        Tool_Log4Trace.setIsOpen(false);
    }

    /**
     * The parameters are stored before they are checked. A rejected empty host therefore still
     * replaces the old one, and later send() calls will also refuse to reconnect.
     */
    public synchronized void starConnect(String host, int prot, String appid) {
        this.host = host;
        this.prot = prot;
        this.appid = appid;

        if ("".equals(this.host) || this.host == null || this.host.length() == 0) {
            Tool_Log4Trace.showError("服务器参数错误");
            return;
        }

        if (helper == null) {
            helper = ClientCMDHelper.getInstance();
        }
        Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                try {

                    // The method's lock ends once this task is queued, so the close, the 500 ms
                    // wait and the connect all run outside it. Each attempt starts from a closed
                    // socket.
                    helper.closeServer();
                    Thread.sleep(500);
                    // Host and port are read from the fields when the task runs, not when it was
                    // queued. A newer starConnect in between therefore changes the target.
                    helper.connectToServer(PublicConnectServer.this.host, PublicConnectServer.this.prot);
                } catch (IllegalStateException e) {

                    // Either failure is printed and the helper closed again; no retry is scheduled
                    // here.
                    e.printStackTrace();
                    helper.closeServer();
                } catch (InterruptedException e) {

                    e.printStackTrace();
                    helper.closeServer();
                }
            }
        });
    }

    /**
     * Never waits on the network. A connected helper gets the command on a pool thread. Otherwise
     * the command is not sent at all and only a reconnect to the stored host and port is started,
     * so callers must resend once the link is back.
     */
    public synchronized void send(ClientCommand cmd) {
        if (helper == null) {
            helper = ClientCMDHelper.getInstance();
        }

        if (helper.isConnected()) {
            Tool_Log4Trace.showError("发送指令");
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        helper.sendCMD(cmd);
                    } catch (Exception e) {
                        // Send errors are only printed; the caller is not told.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Tool_Log4Trace.showError("掉线");
            if ("".equals(this.host) || this.host == null || this.host.length() == 0) {
                Tool_Log4Trace.showError("服务器参数错误");
                return;
            }
            Tool_ThreadPool.getCachedThreadPool().execute(new Runnable() {

                @Override
                public void run() {
                    // Connects directly, without the close-and-wait step that starConnect uses.
                    helper.connectToServer(host, prot);
                }
            });
        }
    }



    /**
     * isExit is set before the close is started, so the flag is already true when the
     * socket-closed callback arrives. closeConnect() alone leaves the flag unchanged.
     */
    public void exit() {
        isExit = true;
        closeConnect();
    }


    /**
     * Returns at once because the close runs on a fresh thread, so isConnected() may still report
     * true right after this call.
     */
    public synchronized void closeConnect() {
        if (helper != null) {
            Tool_Log4Trace.showError("关闭服务");
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        helper.closeServer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }



    @Override
    public void onReceiveCommand(ServerCommand command) {

        // Called by the helper for each server command; all dispatch happens in
        // PublicWLANCallBackManage.
        PublicWLANCallBackManage.getInstance().manage(command);
    }

    @Override
    public void onSocketConnected() {
        // isExit is cleared on every successful connection, before the manager is notified.
        isExit = false;
        PublicWLANCallBackManage.getInstance().onSocketConnected();
    }

    @Override
    public void onSocketClosed() {

        PublicWLANCallBackManage.getInstance().onSocketClosed();
    }

    public void setExit(boolean isExit) {
        this.isExit = isExit;
    }

    public boolean isExit() {
        return isExit;
    }

    public boolean isConnected() {
        // This is false until a helper exists, which means before init, starConnect or send has
        // run.
        if (helper == null) {
            return false;
        }
        return helper.isConnected();
    }
}
