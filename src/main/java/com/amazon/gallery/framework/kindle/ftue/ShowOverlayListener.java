package com.amazon.gallery.framework.kindle.ftue;

/**
 * Marker interface with no methods; implementers take on no contract.
 */
public interface ShowOverlayListener {
}
