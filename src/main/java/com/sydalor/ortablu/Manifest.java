/*
 * Holds one string constant naming a custom C2D_MESSAGE permission, reached as
 * Manifest.permission.C2D_MESSAGE.
 */
package com.sydalor.ortablu;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ortaapps.ortablu.permission.C2D_MESSAGE";
    }
}
