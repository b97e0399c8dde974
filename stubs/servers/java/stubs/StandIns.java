/*
 * Starts every stand-in on this machine: the cloud server (TCP, default 18000), its web files (HTTP, default 18001),
 * the IR-code service (HTTP, default 18002) and the gateway (LAN TCP 220, UDP 50000, answers to 50001 and 18266,
 * announcements to 50003).
 *
 *   java -cp ... stubs.StandIns [cloudPort [httpPort [lanPort configPort oneKeyReplyPort resultPort announcePort [irPort]]]]
 */
package stubs;

import java.util.Arrays;

public class StandIns {

    public static void main(String[] args) throws Exception {
        CloudStandIn cloud = new CloudStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 18000);
        cloud.start();
        System.out.println("[cloud] listening on 127.0.0.1:" + cloud.getPort());
        HttpStandIn.main(args.length > 1 ? new String[] { args[1] } : new String[0]);
        IrCodeStandIn.main(args.length > 7 ? new String[] { args[7] } : new String[0]);
        GatewayStandIn.main(args.length > 2 ? Arrays.copyOfRange(args, 2, args.length) : new String[0]);
    }
}
