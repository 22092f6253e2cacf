package com.syrorio.razT.callback;

/**
 * Reports whether an operation, such as playing a recording, succeeded.
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
