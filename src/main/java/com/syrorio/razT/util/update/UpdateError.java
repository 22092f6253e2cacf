package com.syrorio.razT.util.update;

/**
 * Why an update check did not end with an update offer. NO_UPDATE (1002) means the installed
 * version is current.
 */
public class UpdateError extends Exception {
    public static final int NO_UPDATE = 1002;

    public final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }
}
