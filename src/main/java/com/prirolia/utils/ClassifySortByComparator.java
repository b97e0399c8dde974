/*
 * Sorts rooms ascending by sort index; compare returns the first index minus the second, so
 * negative places first earlier.
 */
package com.prirolia.utils;

import com.prirolia.sdk.bean.RoomBean;

import java.util.Comparator;

/**
 * Orders rooms by their sort index.
 */
public class ClassifySortByComparator implements Comparator<RoomBean> {

    @Override
    public int compare(RoomBean first, RoomBean second) {
        return first.getSortidx() - second.getSortidx();
    }
}
