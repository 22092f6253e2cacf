/*
 * Carries the loading state as one boolean instead of separate show and hide calls.
 */
package com.syrorio.razT.view;

public interface LoadStateView extends ProgressView {
    void setLoadingState(boolean isLoading);
}
