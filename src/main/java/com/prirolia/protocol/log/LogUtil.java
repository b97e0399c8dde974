/*
 * Static logging gate: a message passes only when Debug is true and its level is at least
 * Default_LogLevel, and then goes to a replaceable MyLogger. ERROR maps to error and WARN maps to
 * warn; every other level, including DUMP and PUBLISH, goes to info.
 */
package com.prirolia.protocol.log;

public class LogUtil {

    public static boolean Debug = true;

    /**
     * Left unset it is 0 (LOG_LEVEL_INFO), so every defined level passes the threshold check.
     */
    public static int Default_LogLevel;

    public static final int LOG_LEVEL_INFO = 0;
    public static final int LOG_LEVEL_DUMP = 1;
    public static final int LOG_LEVEL_PUBLISH = 2;
    public static final int LOG_LEVEL_WARN = 3;
    public static final int LOG_LEVEL_ERROR = 4;

    private static MyLogger logger;

    public static void setLogger(MyLogger logger) {
        LogUtil.logger = logger;
    }

    public static void log(Object message, int level) {
        if (!Debug) {
            return;
        }

        // Falls back to ClientLoggerImpl on first use when setLogger was never called or was given
        // null.
        if (logger == null) {
            logger = new ClientLoggerImpl();
        }

        if (level >= Default_LogLevel) {
            switch (level) {
                case LOG_LEVEL_ERROR:
                    logger.error(message);
                    break;

                case LOG_LEVEL_WARN:
                    logger.warn(message);
                    break;

                default:
                    logger.info(message);
                    break;
            }
        }
    }

    public static boolean debug(int level) {
        if (Debug && level >= Default_LogLevel) {
            return true;
        }
        return false;
    }

    public static void syso(String str) {
        System.out.println(str);
    }
}
