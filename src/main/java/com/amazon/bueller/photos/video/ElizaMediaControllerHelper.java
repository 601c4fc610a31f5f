/*
 * Adds D-pad seeking on top of the shared gallery key handling: right seeks forward and left seeks
 * back.
 */
package com.amazon.bueller.photos.video;

import android.view.KeyEvent;

import com.amazon.gallery.framework.gallery.video.GalleryMediaControllerHelper;

public final class ElizaMediaControllerHelper extends GalleryMediaControllerHelper {
	
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	if(super.dispatchKeyEvent(event)) {
    		return true;
    	} else {
    	    // Seeking happens on key-down and its repeats; key-up is passed on unhandled.
    	    if (event.getAction() == KeyEvent.ACTION_UP) {
    	    	return false;
    	    }
    	
    	    switch(event.getKeyCode()) {
    	    case KeyEvent.KEYCODE_DPAD_RIGHT:
    	    	seekPlayerByDeltaTime(fastForwardMilliseconds);
    	    	return true;
    	    case KeyEvent.KEYCODE_DPAD_LEFT:
    	    	seekPlayerByDeltaTime(-rewindMilliseconds);
    	    	return true;
    	    }
    	    
    	    return false;
    	}
    }
}
