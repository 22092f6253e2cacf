/*
 * Declares no calls of its own; it only inherits the toast and error message calls.
 */
package com.syrorio.razT.view;

public interface ViewStateListener extends MessageView {
}
