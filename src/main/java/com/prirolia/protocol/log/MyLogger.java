/*
 * Three-level logging contract (info, warn, error), each level accepting any Object.
 */
package com.prirolia.protocol.log;

/**
 * Backend of LogUtil.
 */
public interface MyLogger {
    void info(Object message);

    void warn(Object message);

    void error(Object message);
}
