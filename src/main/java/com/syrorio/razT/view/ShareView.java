/*
 * Delivers a share URL string and, separately, a share error message.
 */
package com.syrorio.razT.view;

public interface ShareView extends ProgressView {

    void showShareUrl(String shareUrl);

    void showShareError(String error);
}
