/*
 * Reports one outcome as a success flag plus a message.
 */
package com.syrorio.razT.view;

public interface ResultView extends MessageView {
    void showResult(boolean isSuccess, String msg);
}
