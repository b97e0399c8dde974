package com.prirolia.protocol.log;

/**
 * Default MyLogger: writes to System.out and System.err, which Android routes to logcat.
 */
public class ClientLoggerImpl implements MyLogger {

    @Override
    public void info(Object message) {
        System.out.println(message);
    }

    @Override
    public void warn(Object message) {
        System.out.println(message);
    }

    @Override
    public void error(Object message) {
        System.err.println(message);
    }
}
