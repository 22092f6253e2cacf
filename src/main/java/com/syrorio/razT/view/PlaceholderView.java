/*
 * Declares no methods of its own and only inherits MessageView.
 */
package com.syrorio.razT.view;

public interface PlaceholderView extends MessageView {
}
