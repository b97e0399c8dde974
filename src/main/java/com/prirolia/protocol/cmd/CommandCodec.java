/*
 * Turns raw packets into server command objects and commands into packets, using a 17-byte header:
 * a two-byte 0xAA marker, version at offset 2, length from offset 3, serial number at 7, timestamp
 * at 9 and checksum at 13, then the command byte at 17 and any body after it. parse checks marker
 * and checksum, decrypts and decompresses the body with a key derived from the shared
 * ClientCMDHelper key and the timestamp bytes, then dispatches on the command byte. encode runs
 * the reverse path and signs last. A login-permit packet replaces the shared key used by later
 * calls.
 */
package com.prirolia.protocol.cmd;

import com.prirolia.protocol.ClientCMDHelper;
import com.prirolia.protocol.error.ErrorMessages;
import com.prirolia.protocol.error.ProtocolException2;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.server.CMD01_ServerLoginPermit;
import com.prirolia.protocol.cmd.server.CMD03_ServerLoginRespond;
import com.prirolia.protocol.cmd.server.CMD05_ServerRespondAllDeviceList;
import com.prirolia.protocol.cmd.server.CMD07_ServerRespondDeviceStatus;
import com.prirolia.protocol.cmd.server.CMD09_ServerControlResult;
import com.prirolia.protocol.cmd.server.CMD0B_ServerRegisterResult;
import com.prirolia.protocol.cmd.server.CMD0D_ServerAddMasterDeviceResult;
import com.prirolia.protocol.cmd.server.CMD0F_ServerAddSlaveDeviceResult;
import com.prirolia.protocol.cmd.server.CMD11_ServerDelDeviceResult;
import com.prirolia.protocol.cmd.server.CMD13_ServerModifyDeviceResult;
import com.prirolia.protocol.cmd.server.CMD15_ServerModifyUserResult;
import com.prirolia.protocol.cmd.server.CMD17_ServerQueryUserResult;
import com.prirolia.protocol.cmd.server.CMD19_ServerAddTimerResult;
import com.prirolia.protocol.cmd.server.CMD21_ServerModifyTimerResult;
import com.prirolia.protocol.cmd.server.CMD23_ServerDelTimerResult;
import com.prirolia.protocol.cmd.server.CMD25_ServerQueryTimerResult;
import com.prirolia.protocol.cmd.server.CMD27_ServerAddNormalDeviceResult;
import com.prirolia.protocol.cmd.server.CMD29_ServerDelNormalDeviceResult;
import com.prirolia.protocol.cmd.server.CMD2B_ServerSortNormalDeviceResult;
import com.prirolia.protocol.cmd.server.CMD2D_ServerQueryNormalDevices;
import com.prirolia.protocol.cmd.server.CMD2F_ServerAddSceneResult;
import com.prirolia.protocol.cmd.server.CMD31_ServerDelSceneResult;
import com.prirolia.protocol.cmd.server.CMD33_ServerModifySceneResult;
import com.prirolia.protocol.cmd.server.CMD35_ServerQuerySceneListResult;
import com.prirolia.protocol.cmd.server.CMD37_ServerAddSceneDeviceResult;
import com.prirolia.protocol.cmd.server.CMD39_ServerDelSceneDeviceResult;
import com.prirolia.protocol.cmd.server.CMD3B_ServerModifySceneDeviceResult;
import com.prirolia.protocol.cmd.server.CMD3D_ServerQuerySceneModeDevicesResult;
import com.prirolia.protocol.cmd.server.CMD45_ServerSortModeResult;
import com.prirolia.protocol.cmd.server.CMD47_ServerForgetPassResult;
import com.prirolia.protocol.cmd.server.CMD49_ServerRegisterWithMethodResult;
import com.prirolia.protocol.cmd.server.CMD4B_ServerRegisterWithCodeResult;
import com.prirolia.protocol.cmd.server.CMD4D_ServerCheckEmaiOrPhone;
import com.prirolia.protocol.cmd.server.CMD4F_ServerSubmitCodeResult;
import com.prirolia.protocol.cmd.server.CMD51_ServerModifyPassWithCodeResult;
import com.prirolia.protocol.cmd.server.CMD5F_ServerQueryHisrotyResult;
import com.prirolia.protocol.cmd.server.CMD61_ServerBeginMatchStatus;
import com.prirolia.protocol.cmd.server.CMD65_ServerAddHistroy;
import com.prirolia.protocol.cmd.server.CMD67_ServerEditAdditionalInfo;
import com.prirolia.protocol.cmd.server.CMD69_ServerEditGroup;
import com.prirolia.protocol.cmd.server.CMD6F_ServerEditVUserInfo;
import com.prirolia.protocol.cmd.server.CMD71_ServerEditVCatInfo;
import com.prirolia.protocol.cmd.server.CMD73_ServerQueryVirtualGroup;
import com.prirolia.protocol.cmd.server.CMD75_ServerQueryVirtualAuth;
import com.prirolia.protocol.cmd.server.CMD77_ServerQueryCatList;
import com.prirolia.protocol.cmd.server.CMD79_ServerQueryPageDevice;
import com.prirolia.protocol.cmd.server.CMD7B_ServerQueryLinkageInformation;
import com.prirolia.protocol.cmd.server.CMD7D_ServerEditTriggerAction;
import com.prirolia.protocol.cmd.server.CMD7F_QueryDeviceTypeResult;
import com.prirolia.protocol.cmd.server.CMDFA_ServerQueryNotification;
import com.prirolia.protocol.cmd.server.CMDFB_ServerIdle;
import com.prirolia.protocol.cmd.server.CMDFC_ServerNotifiOnline;
import com.prirolia.protocol.cmd.server.CMDFD_ServerIdleSucc;
import com.prirolia.protocol.cmd.server.CMDFF_ServerException;
import com.prirolia.protocol.cmd.server.CMD_Idle;
import com.prirolia.protocol.log.LogUtil;

/**
 * Holds no per-packet state; all key material is fetched from ClientCMDHelper at call time, so one
 * instance can be reused for every packet.
 */
public class CommandCodec {
    private static CommandCodec instance = null;

    /**
     * Lazily creates the single instance; synchronized so two threads arriving first cannot each
     * build one.
     */
    public static synchronized CommandCodec getInstance() {
        if (instance == null) {
            instance = new CommandCodec();
        }
        return instance;
    }

    /**
     * Returns a parsed command, a CMD_Idle for an empty array, or throws ProtocolException2 with
     * code -1 for a packet failing isValidPacket and -2 for an unknown command byte. Every
     * throwable, including index errors, leaves through sneakyThrow with its original type, so
     * callers can receive checked exceptions without a throws clause.
     */
    public ServerCommand parse(byte[] packetData) {
        try {
            // An empty read is treated as idle traffic rather than an error, and returns before
            // any header access that would index past the array.
            if (packetData.length == 0) {
                return new CMD_Idle();
            }

            // Validation includes the checksum, which is derived from the current shared key, so a
            // packet signed under a different key is rejected here.
            if (!isValidPacket(packetData)) {
                if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR))
                    LogUtil.log("Illegal data, ignore it!" , LogUtil.LOG_LEVEL_ERROR);
                throw new ProtocolException2(-1,
                        ErrorMessages.messageFor(-1));
            }

            // Header fields are read only after validation has guaranteed at least 18 bytes, so
            // offsets 2 through 17 exist.
            byte protocolVer = packetData[2];
            short serNum = readSerNum(packetData);

            // The command byte at offset 17 is never encrypted; starting data with it keeps
            // data[0] the command byte whether or not a body follows.
            byte[] data = new byte[] {packetData[17]};
            ClientCMDHelper mClientCMDHelper = ClientCMDHelper.getInstance();
            // An 18-byte packet carries only the command byte and skips decryption; from 19 bytes
            // on, the bytes from offset 18 onward are the encrypted, compressed body.
            if (packetData.length >= 19) {
                byte[] temp = CodecUtils.copyOfRange(packetData, 18, packetData.length - 18);
                // The four timestamp bytes at offsets 9 to 12 are combined with the shared key to
                // derive this packet's decryption key.
                byte[] timeBuf = new byte[4];
                for (int i = 0; i < timeBuf.length; i++) {
                    timeBuf[i] = packetData[i + 9];
                }
                // Decryption comes before decompression because encode compresses first and
                // encrypts second; the plain body is then appended after the command byte so
                // fromBytes sees command byte plus body.
                byte[] decryptByte = CodecUtils.decryptDes(temp,CodecUtils.extractBytes(CodecUtils.deriveKey(mClientCMDHelper.getKey(),timeBuf)));
                data = CodecUtils.concat(data,CodecUtils.gzipDecompress(decryptByte));
            }
            byte order = data[0];
            // Each case label is the constant Command field of a server class, so two classes
            // sharing a value would not compile. Every branch builds a fresh object, fills it with
            // fromBytes, then stamps the version and serial number read from the header.
            switch (order) {
                case CMD01_ServerLoginPermit.Command:
                    // The cast depends on fromBytes returning the CMD01_ServerLoginPermit itself;
                    // any other returned object would raise ClassCastException.
                    CMD01_ServerLoginPermit permit = (CMD01_ServerLoginPermit)new CMD01_ServerLoginPermit()
                            .fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                    // The permit's key replaces the shared key only after this packet was checked
                    // and decrypted with the previous one; every later parse, checksum and encode
                    // derives from the new key.
                    mClientCMDHelper.setKey(permit.getKey());
                    return permit;
                case CMD03_ServerLoginRespond.Command:
                    return new CMD03_ServerLoginRespond().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD05_ServerRespondAllDeviceList.Command:
                    return new CMD05_ServerRespondAllDeviceList().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD07_ServerRespondDeviceStatus.Command:
                    return new CMD07_ServerRespondDeviceStatus().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD09_ServerControlResult.Command:
                    return new CMD09_ServerControlResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD0B_ServerRegisterResult.Command:
                    return new CMD0B_ServerRegisterResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD0D_ServerAddMasterDeviceResult.Command:
                    return new CMD0D_ServerAddMasterDeviceResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD0F_ServerAddSlaveDeviceResult.Command:
                    return new CMD0F_ServerAddSlaveDeviceResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD11_ServerDelDeviceResult.Command:
                    return new CMD11_ServerDelDeviceResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD13_ServerModifyDeviceResult.Command:
                    return new CMD13_ServerModifyDeviceResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD15_ServerModifyUserResult.Command:
                    return new CMD15_ServerModifyUserResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD17_ServerQueryUserResult.Command:
                    return new CMD17_ServerQueryUserResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD19_ServerAddTimerResult.Command:
                    return new CMD19_ServerAddTimerResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD21_ServerModifyTimerResult.Command:
                    return new CMD21_ServerModifyTimerResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD23_ServerDelTimerResult.Command:
                    return new CMD23_ServerDelTimerResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD25_ServerQueryTimerResult.Command:
                    return new CMD25_ServerQueryTimerResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD27_ServerAddNormalDeviceResult.Command:
                    return new CMD27_ServerAddNormalDeviceResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD29_ServerDelNormalDeviceResult.Command:
                    return new CMD29_ServerDelNormalDeviceResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD2B_ServerSortNormalDeviceResult.Command:
                    return new CMD2B_ServerSortNormalDeviceResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD2D_ServerQueryNormalDevices.Command:
                    return new CMD2D_ServerQueryNormalDevices().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD2F_ServerAddSceneResult.Command:
                    return new CMD2F_ServerAddSceneResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD31_ServerDelSceneResult.Command:
                    return new CMD31_ServerDelSceneResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD33_ServerModifySceneResult.Command:
                    return new CMD33_ServerModifySceneResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD35_ServerQuerySceneListResult.Command:
                    return new CMD35_ServerQuerySceneListResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD37_ServerAddSceneDeviceResult.Command:
                    return new CMD37_ServerAddSceneDeviceResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD39_ServerDelSceneDeviceResult.Command:
                    return new CMD39_ServerDelSceneDeviceResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD3B_ServerModifySceneDeviceResult.Command:
                    return new CMD3B_ServerModifySceneDeviceResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD3D_ServerQuerySceneModeDevicesResult.Command:
                    return new CMD3D_ServerQuerySceneModeDevicesResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD45_ServerSortModeResult.Command:
                    return new CMD45_ServerSortModeResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD47_ServerForgetPassResult.Command:
                    return new CMD47_ServerForgetPassResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD49_ServerRegisterWithMethodResult.Command:
                    return new CMD49_ServerRegisterWithMethodResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD4B_ServerRegisterWithCodeResult.Command:
                    return new CMD4B_ServerRegisterWithCodeResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD4D_ServerCheckEmaiOrPhone.Command:
                    return new CMD4D_ServerCheckEmaiOrPhone().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD4F_ServerSubmitCodeResult.Command:
                    return new CMD4F_ServerSubmitCodeResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD51_ServerModifyPassWithCodeResult.Command:
                    return new CMD51_ServerModifyPassWithCodeResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD5F_ServerQueryHisrotyResult.Command:
                    return new CMD5F_ServerQueryHisrotyResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD61_ServerBeginMatchStatus.Command:
                    return new CMD61_ServerBeginMatchStatus().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD65_ServerAddHistroy.Command:
                    return new CMD65_ServerAddHistroy().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD67_ServerEditAdditionalInfo.Command:
                    return new CMD67_ServerEditAdditionalInfo().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD69_ServerEditGroup.Command:
                    return new CMD69_ServerEditGroup().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD6F_ServerEditVUserInfo.Command:
                    return new CMD6F_ServerEditVUserInfo().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD71_ServerEditVCatInfo.Command:
                    return new CMD71_ServerEditVCatInfo().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD73_ServerQueryVirtualGroup.Command:
                    return new CMD73_ServerQueryVirtualGroup().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD75_ServerQueryVirtualAuth.Command:
                    return new CMD75_ServerQueryVirtualAuth().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD77_ServerQueryCatList.Command:
                    return new CMD77_ServerQueryCatList().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD79_ServerQueryPageDevice.Command:
                    return new CMD79_ServerQueryPageDevice().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD7B_ServerQueryLinkageInformation.Command:
                    return new CMD7B_ServerQueryLinkageInformation().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD7D_ServerEditTriggerAction.Command:
                    return new CMD7D_ServerEditTriggerAction().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMD7F_QueryDeviceTypeResult.Command:
                    return new CMD7F_QueryDeviceTypeResult().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                // The high-valued commands are listed after the numbered results, but case order
                // does not affect matching and they are built the same way.
                case CMDFF_ServerException.Command:
                    return new CMDFF_ServerException().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMDFC_ServerNotifiOnline.Command:
                    return new CMDFC_ServerNotifiOnline().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMDFB_ServerIdle.Command:
                    return new CMDFB_ServerIdle().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMDFD_ServerIdleSucc.Command:
                    return new CMDFD_ServerIdleSucc().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                case CMDFA_ServerQueryNotification.Command:
                    return new CMDFA_ServerQueryNotification().fromBytes(data).setVerAndSerNum(protocolVer,serNum);
                // An unrecognised command byte is logged, with a hex dump of the whole packet at
                // dump level, and rejected with code -2 even though the packet already passed its
                // checksum.
                default:
                    if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR))
                        LogUtil.log("Parse error, unkonwn command!", LogUtil.LOG_LEVEL_ERROR);
                    if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
                        LogUtil.log(
                                "Unable to parse command from the bytes: \n " + CodecUtils.toHex(packetData),
                                LogUtil.LOG_LEVEL_DUMP);
                    }
                    throw new ProtocolException2(-2,
                                ErrorMessages
                                        .messageFor(-2));
            }
        } catch (Throwable e) {
            // sneakyThrow never returns; the throw here only tells the compiler the method ends,
            // and the caught exception reaches the caller with its own type.
            throw sneakyThrow(e);
        }
    }

    // 验证checkSum
    private boolean verifyChecksum(byte[] packetData) {
        // 获取checkSum
        byte[] checkSum = new byte[4];
        // The received checksum sits at offsets 13 to 16 of the packet.
        for (int i = 0; i < checkSum.length; i++) {
            checkSum[i] = packetData[i + 13];
        }
        ClientCMDHelper mClientCMDHelper = ClientCMDHelper.getInstance();
        byte[] timeBuf = new byte[4];
        for (int i = 0; i < timeBuf.length; i++) {
            timeBuf[i] = packetData[i + 9];
        }
        // The signature covers the packet as received, with a key derived from the shared key and
        // timestamp bytes 9 to 12, the same derivation writeChecksum uses.
        byte[] signature = CodecUtils.signature(packetData,CodecUtils.deriveKey(mClientCMDHelper.getKey(),timeBuf));

        // The loop runs over signature.length entries, so it depends on the signature being no
        // longer than the four bytes read; the first differing byte returns false.
        for(int i = 0;i < signature.length; i++){
            if(signature[i] != checkSum[i]){
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the two-byte serial number at offsets 7 and 8; the array needs at least 9 bytes, which
     * parse ensures through isValidPacket.
     */
    public short readSerNum(byte[] data) {
        byte[] serNumBuf = new byte[2];
        for (int i = 0; i < serNumBuf.length; i++) {
            serNumBuf[i] = data[i + 7];
        }
        return CodecUtils.bytesToShort(serNumBuf);
    }

    // 判断数据包是否合法
    public boolean isValidPacket(byte[] data) {
        // 有效性验证 - length
        if (data == null || data.length < 18) {
            // Anything shorter than 18 bytes, the header plus the command byte, cannot be a
            // packet; null is rejected here with false rather than an exception.
            if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR))
                LogUtil.log("Data's length is illegal!", LogUtil.LOG_LEVEL_ERROR);
            return false;
        } else if (data[0] == (byte) 0xAA && data[1] == (byte) 0xAA) {
            // Both marker bytes must be 0xAA before the checksum runs, so data without the marker
            // never reaches key derivation.
            if(!verifyChecksum(data)){
                if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR))
                    LogUtil.log("Check data's checkSum fail!", LogUtil.LOG_LEVEL_ERROR);
                return false;
            }
            return true;
        } else {
            // Only the two marker bytes are dumped, which keeps the error log short for arbitrary
            // input.
            if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR))
                LogUtil.log("Data's header is illegal for :\n"
                        + CodecUtils.toHex(new byte[] {data[0], data[1]}), LogUtil.LOG_LEVEL_ERROR);
            return false;
        }
    }

    /**
     * Fields are written in header order with the checksum last, because it signs the otherwise
     * complete array. Example: a plain Command, whose getBytes returns one byte, skips encryption
     * and yields an 18-byte packet.
     */
    public byte[] encode(Command command) {
        byte[] serializedData = command.getBytes();
        // latest time
        long time = System.currentTimeMillis() * 1000;
        // compress and encrypt the body, if there is one
        if (serializedData.length > 1) {
            // The command byte stays in clear so the receiver can read it at offset 17; only the
            // bytes after it are compressed and then encrypted, the reverse of parse's
            // decrypt-then-decompress.
            byte[] head = new byte[] {serializedData[0]};
            byte[] compressed = CodecUtils.gzipCompress(CodecUtils.copyOfRange(serializedData, 1,serializedData.length - 1));
            byte[] timeBytes = CodecUtils.longToBytes(time);
            byte[] encrypted = CodecUtils.encryptDes(compressed,CodecUtils.extractBytes(CodecUtils.deriveKey(ClientCMDHelper.getInstance().getKey(),timeBytes)));
            serializedData = CodecUtils.concat(head, encrypted);
        }

        // build the packet: 17 bytes of header fields precede the body
        byte[] packetData = new byte[serializedData.length + 17];

        // write headers
        writeHeader(packetData);
        // write protocol version
        writeVersion(packetData, command.getProtocolVer());
        // write packet's length
        writeLength(packetData, packetData.length);
        // write packet's sequence number
        writeSerNum(packetData, command.getSerNum());
        // write timestamp
        writeTimestamp(packetData, time);
        // write body
        writeBody(packetData, serializedData);
        // generate and write checkSum
        writeChecksum(packetData);

        // The length field holds the full packet length, header and body included, since
        // writeLength receives packetData.length.
        return packetData;
    }

    // 写入发送数据时间戳
    private void writeTimestamp(byte[] data, long time) {
        // Only the first four bytes of longToBytes(time) fit the field at offsets 9 to 12; these
        // are the bytes parse and both checksum methods read back for key derivation.
        byte[] timeBuffer = CodecUtils.longToBytes(time);
        data[9] = timeBuffer[0];
        data[10] = timeBuffer[1];
        data[11] = timeBuffer[2];
        data[12] = timeBuffer[3];
    }

    // 生成并写入checkSum验证
    private void writeChecksum(byte[] data) {
        // Must run after writeTimestamp, because the signing key is derived from bytes 9 to 12 of
        // the packet.
        ClientCMDHelper mClientCMDHelper = ClientCMDHelper.getInstance();
        byte[] timeBuf = new byte[4];
        for (int i = 0; i < timeBuf.length; i++) {
            timeBuf[i] = data[i + 9];
        }
        // The signature is computed while offsets 13 to 16 still hold the zeros from array
        // creation, then written into them.
        byte[] signature = CodecUtils.signature(data,CodecUtils.deriveKey(mClientCMDHelper.getKey(),timeBuf));
        // write the generated checkSum
        for (int i = 0; i < signature.length; i++) {
            data[i + 13] = signature[i];
        }
    }

    /**
     * Copies the command byte and encrypted body from offset 17; the array was sized as body
     * length plus 17, so it fits exactly.
     */
    private void writeBody(byte[] data, byte[] serializedData) {
        for (int i = 0; i < serializedData.length; i++) {
            data[i + 17] = serializedData[i];
        }
    }

    // 写入数据包头
    private void writeHeader(byte[] data) {
        // Both marker bytes are 0xAA, the value isValidPacket requires on receipt.
        data[0] = (byte) 0xAA;
        data[1] = data[0];
    }

    /**
     * The version goes to offset 2, where parse reads it back.
     */
    private void writeVersion(byte[] data, byte protocalVer) {
        data[2] = protocalVer;
    }

    // 写入数据包长度
    private void writeLength(byte[] data, int length) {
        // The length bytes start at offset 3 and must end before the serial number at offset 7.
        byte[] lengthBuffer = CodecUtils.intToBytes(length);
        for (int i = 0; i < lengthBuffer.length; i++) {
            data[i + 3] = lengthBuffer[i];
        }
    }

    // 写入发送数据序列号
    private void writeSerNum(byte[] data, short serNum) {
        // Writes the serial number at offsets 7 and 8, read back by readSerNum on the receiving
        // side.
        byte[] serNumBuffer = CodecUtils.shortToBytes(serNum);
        for (int i = 0; i < serNumBuffer.length; i++) {
            data[i + 7] = serNumBuffer[i];
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable, checked or not, is thrown
        // unwrapped; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

}
