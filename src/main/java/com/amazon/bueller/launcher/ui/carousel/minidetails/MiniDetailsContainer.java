/*
 * Holds two interchangeable mini details views inflated from one layout and maps any carousel
 * position onto one of them by position % 2, so neighbouring positions alternate slots. Alpha and
 * layer type are stored per slot, so values set before the children exist or before attachment are
 * applied once the views are added or the container enters the window. setLayoutIdInternal
 * inflates both copies, adds them, then notifies a one-shot inflation listener; callers should
 * check isInflationFinished or register that listener before relying on the views. Key presses go
 * to whichever child is fully opaque.
 */
package com.amazon.bueller.launcher.ui.carousel.minidetails;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.amazon.bueller.launcher.ui.view.FrameLayoutLTR;
import com.amazon.bueller.launcher.util.Utils;

public class MiniDetailsContainer extends FrameLayoutLTR{
    /**
     * Per-slot alpha for slots 0 and 1, kept so values set while a slot has no child are applied
     * when the views are added.
     */
    private final float            [] mViewAlpha                        = new float[] { 0.0f, 0.0f };
    /**
     * Per-slot layer type, reapplied after inflation and again on attach so a hardware layer can
     * be built then.
     */
    private final int              [] mViewLayerType                    = new int[] { LAYER_TYPE_NONE, LAYER_TYPE_NONE };
    private final InflateTask         mInflateTask                      = new InflateTask();
    private OnInflationFinishedListener mOnInflationFinishedListener;

    private boolean                   mAttachedToWindow                 = false;
    /**
     * Set once both views have been added; nothing shown resets it.
     */
    private boolean                   mInflationFinished                = false;

    public MiniDetailsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnInflationFinishedListener(OnInflationFinishedListener listener) {
        mOnInflationFinishedListener = listener;
    }

    public final boolean isInflationFinished() {
        return mInflationFinished;
    }

    public MiniDetailsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToWindow = true;

        // When the MiniDetailsContainer is attached to a parent view, if any of the layer types were set before they were
        // re-applied now that we are in the window
        final int childCount = getChildCount();
        // Needed because setViewLayerTypeImpl builds a hardware layer only while attached, so a
        // type set earlier has no built layer yet.
        for (int i = 0; i < childCount; ++i) {
            setViewLayerTypeImpl(getChildAt(i), mViewLayerType[i]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttachedToWindow = false;
    }

    /**
     * Inflates views from the layout to be put in the container.
     */
    private class InflateTask extends AsyncTask<Integer, Object, Object> {
        /**
         * The two inflated copies, one per slot, held between inflation and being added to the
         * container.
         */
        private final View []mMiniDetails = new View[] { null, null };

        protected Object doInBackground(Integer... mdResource) {
            inflateViews(mdResource[0]);
            return null;
        }

        protected void onPostExecute(Object result) {
            addViewsToContainer();
        }

        /**
         * Inflates mini details views from the layout.
         * @param mdResource resource ID specifying the view layout to be inflated
         */
        public void inflateViews(int mdResource) {
            final LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < mMiniDetails.length; ++i) {
                // attachToRoot is false so the container's layout params are generated but the
                // view is only added later by addViewsToContainer; each copy starts fully
                // transparent.
                mMiniDetails[i] = inflater.inflate(mdResource, MiniDetailsContainer.this, false);
                mMiniDetails[i].setAlpha(0.0f);
                if (!Utils.isUserBuild()) {
                    // Non-user builds check the IMiniDetailsView cast that handleKeyDown and the
                    // manager rely on.
                    if (!(mMiniDetails[i] instanceof IMiniDetailsView)) {
                        throw new AssertionError();
                    }
                }
            }
        }

        public void addViewsToContainer() {
            // Clears earlier children so a second call replaces the pair instead of appending to
            // it.
            removeAllViews();

            for (int i = 0; i < mMiniDetails.length; ++i) {
                final View md = mMiniDetails[i];
                addView(md);
                setViewAlphaImpl(md, mViewAlpha[i]);
                setViewLayerTypeImpl(md, mViewLayerType[i]);
            }
            // The listener fires once and is then dropped; this is the only place it is called, so
            // a listener set after inflation is never notified and late callers must read
            // isInflationFinished instead.
            if (mOnInflationFinishedListener != null) {
                mOnInflationFinishedListener.onInflationFinished();
                mOnInflationFinishedListener = null;
            }
            mInflationFinished = true;

        }
    }

    /**
     * Inflates and adds on the calling thread, so both views exist and the listener has fired by
     * the time this returns.
     */
    final void setLayoutIdInternal(int layoutId) {
        mInflateTask.inflateViews(layoutId);
        mInflateTask.addViewsToContainer();
    }

    public void setLayoutId(int layoutId) {
        setLayoutIdInternal(layoutId);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding resets both slots to transparent with no layer, in the stored state too, so the
        // next show starts faded out.
        if (visibility != VISIBLE) {
            final int count = getChildCount();
            for (int i = 0; i < count; ++i) {
                setViewAlpha(i, 0);
                setViewLayerType(i, LAYER_TYPE_NONE);
            }
        }
    }
    public final View getView(int position) {
        // Position 4 maps to slot 0 and position 5 to slot 1.
        return getChildAt(position % 2);
    }

    public final float getViewAlpha(int position) {
        if (position < 0) {
            return 0.0f;
        }
        else {
            final int index = position % 2;
            final View currentView = getChildAt(index);
            // Before the child exists, the stored slot value is returned instead of the view's
            // alpha.
            return ((currentView != null) ? currentView.getAlpha() : mViewAlpha[index]);
        }
    }

    public final void setViewLayerType(int position, int layerType) {
        if (position >= 0) {
            final int index = position % 2;
            mViewLayerType[index] = layerType;
            final View currentView = getChildAt(index);
            if (currentView != null) {
                setViewLayerTypeImpl(currentView, layerType);
            }
        }
    }

    private void setViewLayerTypeImpl(View view, int layerType) {
        view.setLayerType(layerType, null);
        // buildLayer needs an attached view, so the layer is built here only when attached and
        // otherwise in onAttachedToWindow.
        if (layerType == LAYER_TYPE_HARDWARE && mAttachedToWindow) {
            view.buildLayer();
        }
    }

    public final void setViewAlpha(int position, float alpha) {
        if (position >= 0) {
            final int index = position % 2;
            mViewAlpha[index] = alpha;
            final View currentView = getChildAt(index);
            if (currentView != null) {
                setViewAlphaImpl(currentView, alpha);
            }
        }
    }

    private static void setViewAlphaImpl(View view, float alpha) {
        view.setAlpha(alpha);
        // A view fainter than one 8-bit alpha step (1/255) is marked will-not-draw, so faded-out
        // slots skip drawing.
        view.setWillNotDraw(alpha < (1.0f / 255.0f));
    }

    public final boolean handleKeyDown(Context context, int keyCode, KeyEvent event, IMiniDetailsListener miniDetailsListener) {
        boolean itemSelected = false;
        for (int i = 0; i < getChildCount(); ++i) {
            final View view = getChildAt(i);
            // Only an exactly opaque child receives the key, which is the one a finished fade-in
            // left at 1.0; a view still mid-fade is skipped.
            if (view.getAlpha() == 1.0f) {
                itemSelected = ((IMiniDetailsView)view).handleKeyDown(context, keyCode, event, miniDetailsListener);
                break;
            }
        }

        // Consume an unhandled DPAD down event
        if (!itemSelected && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            itemSelected = true;
        }
        return itemSelected;
    }

    /**
     * Listens for mini details inflation to finish.
     */
    public static interface OnInflationFinishedListener {
        void onInflationFinished();
    }
}
