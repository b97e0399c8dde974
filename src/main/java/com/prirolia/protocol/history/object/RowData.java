package com.prirolia.protocol.history.object;

/**
 * Data of one history row; RowDataAdapter reads every one as a History.
 */
public class RowData {
}
