/*
 * Constant names for this package's custom permissions, for cloud-to-device messages and Maps
 * receive.
 */
package com.dalvavio.partners;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dalvavio.partners.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.dalvavio.partners.permission.MAPS_RECEIVE";
    }
}
