/*
 * Declares methods to show an editor error message and to hide the editor.
 */
package com.syrorio.razT.view;

public interface EditorView extends ProgressView {
    void showEditorError(String msg);

    void hideEditor();
}
