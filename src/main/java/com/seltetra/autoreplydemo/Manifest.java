/*
 * Holds this package's custom permission name as a string constant.
 */
package com.seltetra.autoreplydemo;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.seltetra.autoreplydemo.permission.C2D_MESSAGE";
    }
}
