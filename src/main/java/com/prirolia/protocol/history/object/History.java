package com.prirolia.protocol.history.object;

/**
 * The RowData kind the server sends.
 */
public class History extends RowData {
}
