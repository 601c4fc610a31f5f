package com.amazon.gallery.foundation.ui.layout;

import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Performs layout translations on a background thread. Only the most recently
 * requested translation is processed.
 */
public class LayoutThread extends Thread 
{

	
	public static final String TAG = LayoutThread.class.getName(); 

	/**
	 * Set true by process and cleared by the worker. It is guarded by this object's monitor,
	 * together with x, y and direction.
	 */
	private boolean doTranslation = false;

	private float x;
	private float y;
	private LayoutDirection direction;

	private Layout currentLayout;

	private boolean firstRun = true;
	
	/**
	 * The thread starts as soon as it is constructed.
	 */
	public LayoutThread()
	{
		super("Layout Thread");
		start();
	}
	
	
	/** records the last call to translation so it can be processed later */
	public final void process(Layout layout, float x, float y, LayoutDirection direction)
	{
		// Assigned under the lock, so reset and run see it together with the parameters.
		synchronized(this) {
			currentLayout = layout;
			boolean response_run = firstRun;
			if (!response_run) {
				// A request identical to the last recorded one is dropped, unless this is the
				// first run after construction or reset.
				response_run = !(this.x == x && this.y == y && this.direction == direction);
			}

			if (!response_run) {
				return;
			}
			firstRun = false;
			doTranslation = true;
			this.x = x;
			this.y = y;
			this.direction= direction;

			notify();
		}
	}
	
	public final void reset()
	{		
		synchronized(this)
		{
			doTranslation = false;
			firstRun = true;
			currentLayout = null;
		}		
	}
	
	@Override
	public void run()
	{
		while(!Thread.interrupted())
		{
			float inX, inY;
			LayoutDirection inDirectionDelta;
			Layout inLayout;
			
			synchronized(this)
			{			
				while(!doTranslation)
				{				
					try{
						this.wait();
					} catch(InterruptedException e) {
						// executing thread was interrupted, return now
						return;
					}				
				}	
				
				// Parameters are copied under the lock, so later requests overwrite earlier ones
				// and only the newest is run.
				doTranslation = false;
				inX = x;
				inY = y;
				inDirectionDelta = direction;
				inLayout = currentLayout;
			}
			
			try
			{
				inLayout.layoutTranslation(inX, inY, inDirectionDelta);	
			}
			catch(Exception e)
			{
				GLogger.ex(TAG, "Layout translation problem", e);
			}			
		}
	}

}
