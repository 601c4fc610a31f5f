/*
 * Cover state container that shares one CoverPresenterFactory per Context, so every container
 * built with the same Context gets the same factory while it is still reachable.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class CoverStateContainer extends AbstractCoverStateContainer {

	/**
	 * Static and not synchronized; keys are weak through WeakHashMap and values through
	 * WeakReference, so an entry keeps neither the Context nor the factory alive.
	 */
	public static final Map<Context, WeakReference<CoverPresenterFactory>> PRESENTER_FACTORIES = new WeakHashMap<Context, WeakReference<CoverPresenterFactory>>();
	
	public CoverStateContainer(Context context) {
		this(context, null);
	}
	
	public CoverStateContainer(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.f_coverStateContainerStyle);
	}
	
	public CoverStateContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public AbstractStatePresenterFactory initStatePresenterFactory(Context ctx) {
		WeakReference<CoverPresenterFactory> factoryRef = PRESENTER_FACTORIES.get(ctx);
		
		// A missing entry and a cleared reference both lead to a new factory, which overwrites the
		// stale entry.
		CoverPresenterFactory existing = factoryRef != null ? factoryRef.get() : null;
		if(existing != null) {
			return existing;
		}
		else {
			CoverPresenterFactory factory = new CoverPresenterFactory(CACHE_POLICY);
			PRESENTER_FACTORIES.put(ctx, new WeakReference<CoverPresenterFactory>(factory));
			return factory;
		}
		
	}
	
}
