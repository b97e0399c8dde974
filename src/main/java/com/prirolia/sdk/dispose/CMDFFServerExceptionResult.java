/*
 * Reacts to a server exception command. For codes 7, 109 and 623 it first calls exit() on the
 * server connection. Then, for every non-null command, it passes the code and info text to the
 * error listener.
 */
package com.prirolia.sdk.dispose;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMDFF_ServerException;
import com.prirolia.sdk.listener.ErrorListener;
import com.prirolia.sdk.means.PublicConnectServer;

public class CMDFFServerExceptionResult {

    public void Result(ServerCommand sCommand, final ErrorListener listener) {

        CMDFF_ServerException command = (CMDFF_ServerException) sCommand;
        if (command != null) {

            if (command.getCode() == 7) {
                PublicConnectServer.getInstance().exit();
            } else if (command.getCode() == 109) {
                PublicConnectServer.getInstance().exit();
            } else if (command.getCode() == 623) {
                PublicConnectServer.getInstance().exit();
            }
            // This runs for every code and comes after exit() has been requested. The listener
            // therefore hears of the error even while the connection is being closed.
            listener.CallBack(command.getCode(), command.getInfo());
        }
    }


}
