/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.cyrifen.inc.mobogenie;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.cyrifen.inc.mobogenie.permission.C2D_MESSAGE";
    }
}
