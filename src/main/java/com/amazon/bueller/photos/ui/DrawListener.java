package com.amazon.bueller.photos.ui;

/**
 * Notified when code issues a draw.
 */
public interface DrawListener
{
    /**
     * Call this every time the code decides to issue an unmoderated draw.
     */
    public void notifyDraw();
}
