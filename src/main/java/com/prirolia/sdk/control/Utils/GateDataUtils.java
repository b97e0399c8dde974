/*
 * Builds byte frames for gate commands. Three builders write an opcode, the first four bytes of a
 * device id and a 15-byte zero-padded password; two of them then add a length byte and a variable
 * string. canOpenGate builds a short 6-byte frame with no password. Each call returns a new array,
 * but the first three also overwrite the shared static head, so its value depends on which builder
 * ran last.
 */
package com.prirolia.sdk.control.Utils;

public class GateDataUtils {

    /**
     * This array is shared by all calls. Each builder sets head[0] to its own opcode and writes
     * that opcode into its own frame directly.
     */
    public static byte[] head = {(byte) 0};

    /**
     * The frame is 20 bytes: opcode 0xa0 at index 0, uidByte[0..3] at 1–4 and password bytes at
     * 5–19. uidByte needs at least four bytes or arraycopy throws.
     */
    public static byte[] oneShotOpenGate(byte[] uidByte, String password) {
        byte[] priChange = null;
        byte[] buff = null;
        // A null or empty password becomes fifteen '0' characters, and a shorter one is
        // right-padded with '0', so "1234" becomes "123400000000000". A longer one is kept whole,
        // and only its first 15 bytes are copied.
        if (password == null || "".equals(password)) {
            password = "000000000000000";
        } else {
            if (password.length() < 15) {
                int len = password.length();
                for (int i = 0; i < 15 - len; i++) {
                    password += "0";
                }
            }
        }
        // getBytes uses the platform default charset, so a non-ASCII character can take several
        // bytes and push later characters past the 15 that are copied.
        priChange = password.getBytes();
        buff = new byte[20];
        head[0] = (byte) 0xa0;
        buff[0] = (byte) 0xa0;
        System.arraycopy(uidByte, 0, buff, 1, 4);
        System.arraycopy(priChange, 0, buff, 5, 15);
        return buff;
    }

    /**
     * The first 20 bytes match oneShotOpenGate with opcode 0xa1, followed by a length byte and the
     * pass bytes. For pass "abc" the frame is 24 bytes with buff[20] = 3.
     */
    public static byte[] remotePasOpenGate(byte[] uidByte, String pass, String password) {
        byte[] priChange = null;
        byte[] passChange = null;
        byte[] buff = null;
        if (password == null || "".equals(password)) {
            password = "000000000000000";
        } else {
            if (password.length() < 15) {
                int len = password.length();
                for (int i = 0; i < 15 - len; i++) {
                    password += "0";
                }
            }
        }
        priChange = password.getBytes();
        passChange = pass.getBytes();
        head[0] = (byte) 0xa1;
        buff = new byte[20 + passChange.length + 1];
        buff[0] = (byte) 0xa1;
        System.arraycopy(uidByte, 0, buff, 1, 4);
        System.arraycopy(priChange, 0, buff, 5, 15);
        // The length is cast to a byte, so it reads back correctly only up to 127 as a signed
        // value, or 255 unsigned.
        buff[20] = (byte) passChange.length;
        System.arraycopy(passChange, 0, buff, 21, passChange.length);
        return buff;
    }

    /**
     * Uses the same layout as remotePasOpenGate, but with opcode 0xa2, and address supplies the
     * length-prefixed tail.
     */
    public static byte[] setChangePas(byte[] uidByte, String address, String password) {
        byte[] priChange = null;
        byte[] passChange = null;
        byte[] buff = null;
        if (password == null || "".equals(password)) {
            password = "000000000000000";
        } else {
            if (password.length() < 15) {
                int len = password.length();
                for (int i = 0; i < 15 - len; i++) {
                    password += "0";
                }
            }
        }
        priChange = password.getBytes();
        passChange = address.getBytes();
        head[0] = (byte) 0xa2;
        buff = new byte[20 + passChange.length + 1];
        buff[0] = (byte) 0xa2;
        System.arraycopy(uidByte, 0, buff, 1, 4);
        System.arraycopy(priChange, 0, buff, 5, 15);
        buff[20] = (byte) passChange.length;
        System.arraycopy(passChange, 0, buff, 21, passChange.length);
        return buff;
    }

    /**
     * Writes opcode 0xa3, four id bytes, then the change byte, and leaves head untouched.
     */
    public static byte[] canOpenGate(byte change, byte[] uidByte) {
        byte[] buff = new byte[6];
        buff[0] = (byte) 0xa3;
        buff[1] = uidByte[0];
        buff[2] = uidByte[1];
        buff[3] = uidByte[2];
        buff[4] = uidByte[3];
        buff[5] = change;
        return buff;
    }

}
