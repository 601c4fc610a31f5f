/*
 * Keeps one process-wide list of running animations and advances each by the elapsed uptime on
 * every run() call, removing those that stop. Adding an animation requests a render, and so does
 * any run that leaves animations active, so a render loop that calls run() keeps going until the
 * list is empty. All list access is synchronized on the list.
 */
package com.amazon.gallery.foundation.anim;

import android.os.SystemClock;

import com.amazon.gallery.foundation.gfx.RenderDecision;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for updating animations and requesting a render while any
 * animation is still active.
 */
public final class AnimManager {
	
    private static final AnimManager instance = new AnimManager();
    
	private List<AbstractAnim> animations;

	/**
	 * Set at construction, so the first delta covers the time since the singleton was created.
	 */
	protected long prevTime;

	private AnimManager() {
		animations = new ArrayList<AbstractAnim>();
		prevTime = SystemClock.uptimeMillis();
	}

	public static AnimManager getInstance() {
		return instance;
	}

	public final void add(final AbstractAnim anim) {
		synchronized (animations) {
			// Re-adding an animation already in the list does nothing.
			if (animations.contains(anim)) {
				return;
			}
			animations.add(anim);
			RenderDecision.needsRender();
		}
	}

	public final void run() {
		long currTime = SystemClock.uptimeMillis();
		long delta = currTime - prevTime;
		prevTime = currTime;

		synchronized (animations) {
			// Iterating backwards means the element swapped in has already been updated. For
			// example, with [A, B, C], if B stops at index 1, C moves there, giving [A, C], and
			// the loop continues at 0. List order is not kept.
			for (int i = animations.size() - 1; i >= 0; --i) {
				AbstractAnim anim = animations.get(i);
				anim.update(delta);
				if (anim.isStopped()) {
					// Swap with last object in list and remove the last object,
					// avoid memory copy.
					int lastIndex = animations.size() - 1;
					AbstractAnim lastObj = animations.get(lastIndex);
					animations.set(i, lastObj);
					animations.remove(lastIndex);
				}
			}
			if (animations.size() > 0) {
				RenderDecision.needsRender();
			}
		}
	}

	public final void stopAllAnimations() {
		synchronized (animations) {
			for (int i = animations.size() - 1; i >= 0; --i) {
				// Stops every animation so its stop hook runs, then empties the list.
				animations.get(i).stop();
			}
			animations.clear();
		}
	}
}
