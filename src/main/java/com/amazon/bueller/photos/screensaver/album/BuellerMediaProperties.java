/*
 * Defines two shared media property constants, each an anonymous MediaProperty whose getName
 * returns a fixed tag string.
 */
package com.amazon.bueller.photos.screensaver.album;

import com.amazon.gallery.framework.model.media.MediaProperty;

public final class BuellerMediaProperties {
    public static final MediaProperty STOCK_PHOTO = new MediaProperty() {
        public final String getName() {
            return "stock-photo";
        }
    };
    /**
     * Built the same way as STOCK_PHOTO; only the returned name differs.
     */
    public static final MediaProperty WHISPER_PLAY_PHOTO = new MediaProperty() {
        public final String getName() {
            return "whisper-play-photo";
        }
    };
}
