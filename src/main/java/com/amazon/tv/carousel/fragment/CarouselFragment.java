/*
 * Shows a carousel-based launcher menu page and manages how its list loads, what state it shows,
 * and how its saved selection comes back. Lifecycle callbacks find the carousel and three view
 * stubs (empty, loading, failure), start the carousel disabled and shifted sideways, and call the
 * subclass's loadData each time the fragment is shown. Subclasses call onListLoadStarted before
 * loading and onListLoaded afterwards: loading text appears only if loading takes more than a
 * second, and then either the carousel, the empty message or the failure message is shown. A
 * selection index saved in the bundle is handed back later through onRestoredInstanceState. After
 * the fragment is entered, joystick motion is ignored for a short time.
 */
package com.amazon.tv.carousel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.amazon.tv.audio.SoundIdUtils;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.launcher.LauncherMenuActivity;
import com.amazon.tv.launcher.LauncherMenuFragment;
import com.amazon.tv.sics.ImageManager;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.Utils;

import java.lang.ref.WeakReference;

/**
 * Common functionality for carousel based launcher menu fragments.
 *
 * Handles carousel data loading and user selection save states.
 */
public abstract class CarouselFragment extends LauncherMenuFragment {
    private static final String S_TAG = CarouselFragment.class.getSimpleName();
    protected static final String SAVE_SELECTION_ITEM_INDEX = S_TAG + "_SELECTION_ITEM_INDEX";
    protected static final String SAVE_SELECTION_ITEM_ID = S_TAG + "_SELECTION_ITEM_NAME";
    protected static final String SAVE_ENTEREDSTATE_ID = S_TAG + "ENTEREDSTATE";
    protected final int mLayoutId;
    protected final int mCarouselId;
    private final int mUnselectedDimenId;
    public CarouselView<?> mCarousel;
    /**
     * Horizontal translation in pixels, read from mUnselectedDimenId in onActivityCreated and
     * applied to the carousel there.
     */
    float mUnselectedLeftOffset;
    private ViewStub mEmptyStub;
    private View mEmptyContainer;
    private String mEmptyContainerTitle;
    private String mEmptyContainerSubtitle;
    private ViewStub mLoadingStub;
    private ViewStub mFailureStub;
    private View mFailureContainer;
    /**
     * Holds the one pending or finished restore task; while it is non-null, onListLoaded will not
     * schedule another, and only cleanup clears it.
     */
    private RestoreUiStateRunnable mRestoreUiStateRunnable;
    /**
     * Posted by onFragmentEntered after mJoystickInputDelay milliseconds to end the joystick
     * block.
     */
    private final Runnable mJoystickInputRunnable = new Runnable() {
         @Override
    public final void run() {
             setJoystickInputsEnabled();
         }
    };
    /**
     * Runs 1000 ms after showLoadingText. It inflates or shows the loading stub, fades the text in
     * over 500 ms, and sets text based on getFragmentName.
     */
    private final Runnable mLoadingTextRunnable = new Runnable() {
        @Override
    public final void run() {
            mLoadingTextContainer = Utils.setStubVisibility(mLoadingStub, mLoadingTextContainer, View.VISIBLE);
            final TextView tv;
            if (mLoadingTextContainer != null
                    && (tv = (TextView) mLoadingTextContainer.findViewById(R.id.loading_text)) != null) {
                tv.setAlpha(0f);
                tv.animate().alpha(1f).setDuration(500);
                Utils.setLoadingText(tv, getFragmentName());
            }
        }
    };
    private final Handler mHandler = new Handler();
    private ImageManager mImageManager = null;
    private View mLoadingTextContainer = null;
    /**
     * Bundle kept from onCreate or onActivityCreated until onListLoaded hands it to a restore task
     * or cleanup drops it.
     */
    private Bundle mSavedInstanceState = null;
    /**
     * False until the first onResume, so that the first resume does not reload images.
     */
    private boolean mHasResumed = false;
    private boolean mJoystickInputsEnabled = true;
    /**
     * Milliseconds that joystick motion events are consumed after each onFragmentEntered.
     */
    private int mJoystickInputDelay = 130;
    /**
     * True from showLoadingText until onListLoaded, so at most one loading-text post is queued at
     * a time.
     */
    private boolean mLoadingTextPending = false;

    /**
     * Create a Carousel
     * @param layoutId the inflation ID for the layout for this fragment
     * @param carouselId view resource id for the carousel
     * @param unselectedDimenId how much of the carousel should be off screen when not selected
     */
    public CarouselFragment(final int layoutId, final int carouselId, final int unselectedDimenId) {
        mLayoutId = layoutId;
        mCarouselId = carouselId;
        mUnselectedDimenId = unselectedDimenId;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle never overwrites a bundle kept earlier.
        if (savedInstanceState != null) {
            mSavedInstanceState = savedInstanceState;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final View view = inflater.inflate(mLayoutId, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            mSavedInstanceState = savedInstanceState;
        }

        // The layout must contain the carousel id, or the calls below fail on null; the stubs may
        // be absent.
        mCarousel = (CarouselView<?>) getView().findViewById(mCarouselId);
        mEmptyStub = (ViewStub) getView().findViewById(R.id.empty_stub);
        mLoadingStub = (ViewStub) getView().findViewById(R.id.loading_stub);
        mFailureStub = (ViewStub) getView().findViewById(R.id.failure_stub);
        // The title view is looked up in the activity, not in this fragment's view, so it may
        // belong to a shared layout.
        final TextView titleView = (TextView) getActivity().findViewById(R.id.failed_loading_title_view);

        if (titleView != null) {
            titleView.setText(getString(R.string.failed_loading_title, getFragmentName()));
        }

        // The carousel stays disabled here and is shifted off by the unselected offset.
        mCarousel.setEnabled(false);
        mUnselectedLeftOffset = getResources().getDimension(mUnselectedDimenId);
        mCarousel.setTranslationX(mUnselectedLeftOffset);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        final int selectedIndex = mCarousel.getSelectedItemPosition();
        // An index is saved only if it lies in [0, count) and an adapter exists, so
        // getSavedSelectionIndex returns -1 when there was no selection.
        if (selectedIndex >= 0 && selectedIndex < mCarousel.getCount()) {
            if (mCarousel.getAdapter() == null) {
                Log.w(TAG, "onSaveInstanceState: null adapter");
            } else {
                outState.putInt(SAVE_SELECTION_ITEM_INDEX, selectedIndex);
                if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "onSaveInstanceState: saving selection index: " + selectedIndex);
                }
                // Subclasses override this hook to add their own entries to the same bundle after
                // the index is written.
                onSavedInstanceState(outState);
            }
        } else {
            Log.w(TAG, "onSaveInstanceState: no selection");
        }
    }

    protected void onSavedInstanceState(final Bundle outState) {
        if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onSavedInstanceState");
        }
    }

    /**
     * Called from RestoreUiStateRunnable only after the index has been checked against the current
     * carousel count and the adapter is non-null.
     */
    protected void onRestoredInstanceState(Bundle savedInstanceState) {
        if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onRestoredInstanceState");
        }
    }

    /**
     * Drops saved state and any queued restore task, then makes the carousel leave and disables
     * it; onFragmentReset calls it before resetting the selection to 0.
     */
    protected void cleanup() {
        mSavedInstanceState = null;

        // Remove any pending UI restore task.
        if (mRestoreUiStateRunnable != null) {
            ((LauncherMenuActivity) getActivity()).getMainHandler().removeCallbacks(mRestoreUiStateRunnable);
            mRestoreUiStateRunnable = null;
        }

        if (mCarousel != null) {
            mCarousel.onLeave();
            mCarousel.setEnabled(false);
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Auto-repeated BACK or LEFT presses are consumed here. The first press plays the
                // back sound and returns false, so the caller still performs the navigation.
                if (event.getRepeatCount() > 0) {
                    handled = true;
                } else if (getAudioManager() != null) {
                    getAudioManager().playNavigationSoundEffect(
                            SoundIdUtils.getBackNavSoundId());
                }
                break;
            default:
                handled = super.handleKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onFragmentReset() {
        cleanup();
        if (mCarousel != null) {
            mCarousel.setSelection(0);
        }
        super.onFragmentReset();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();

        if (mCarousel != null) {
            mCarousel.onShow();
        }

        if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onFragmentShow: calling loadData");
        }
        // Data is reloaded every time the fragment is shown, not only once.
        loadData();
    }

    @Override
    public void onFragmentHide() {
        if (mCarousel != null) {
            mCarousel.onHide();
        }
        super.onFragmentHide();
    }

    @Override
    public void onFragmentEntered() {
        mCarousel.onEnter();
        super.onFragmentEntered();

        // artificially block joystick movement for mJoystickInputDelay
        mHandler.removeCallbacks(mJoystickInputRunnable);
        mJoystickInputsEnabled = false;
        mHandler.postDelayed(mJoystickInputRunnable, mJoystickInputDelay);
    }

    @Override
    public void onFragmentLeave() {
        mCarousel.onLeave();
        super.onFragmentLeave();

        // With no re-enable queued, joystick input stays blocked until the next onFragmentEntered
        // or a direct call to setJoystickInputsEnabled.
        mHandler.removeCallbacks(mJoystickInputRunnable);
        mJoystickInputsEnabled=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Images are reloaded only on second and later resumes, for example when returning from
        // another activity.
        if ((mHasResumed) && (mCarousel != null)) {
            mCarousel.loadImages();
        }
        mHasResumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a loading-text reveal that has not yet run; text already shown stays pending so
        // that onListLoaded hides it.
        mHandler.removeCallbacks(mLoadingTextRunnable);
        if (mLoadingTextContainer == null || mLoadingTextContainer.getVisibility() != View.VISIBLE) {
            mLoadingTextPending = false;
        }
    }

    protected void showLoadingText() {
        // Example: calls at 0 ms and at 400 ms post once, so text appears at 1000 ms unless
        // onListLoaded arrives first.
        if (!mLoadingTextPending) {
            mHandler.postDelayed(mLoadingTextRunnable, 1000);
            mLoadingTextPending = true;
        }
    }

    /**
     * Hide the loading text, show the carousel and the empty or failure text as needed,
     * and restore the saved selection.
     * @param listName name of the loaded list
     */
    @SuppressWarnings("ThrowableInstanceNeverThrown")
    protected void onListLoaded(final String listName) {
        setFailureContainerVisibility(View.GONE);
        Log.i(TAG, "loaded " + listName);
        // If the delayed text is already showing it is hidden; otherwise the queued reveal is
        // cancelled so it cannot appear after the list is loaded.
        if (mLoadingTextPending) {
            if (mLoadingTextContainer != null
                    && mLoadingTextContainer.getVisibility() == View.VISIBLE) {
                mLoadingTextContainer = Utils.setStubVisibility(mLoadingStub, mLoadingTextContainer, View.GONE);
            } else {
                mHandler.removeCallbacks(mLoadingTextRunnable);
            }
            mLoadingTextPending = false;
        }
        mCarousel.setVisibility(View.VISIBLE);
        // The empty message needs an adapter with no items and a title set through
        // setEmptyContainerText.
        final boolean mShowEmpty = mCarousel.getAdapter() != null && mCarousel.getAdapter().isEmpty()
                && mEmptyContainerTitle != null;
        setEmptyContainerVisibility(mShowEmpty ? View.VISIBLE : View.GONE);
        // The failure view shows when the adapter is null or empty and no empty title is set.
        // Example: empty adapter with title "None" shows the empty view only; null adapter with a
        // title shows neither.
        boolean mShowFailure = (mCarousel.getAdapter() == null || mCarousel.getAdapter().isEmpty())
                && mEmptyContainerTitle == null;
        if (mShowFailure) {
            final String logstring = "showListLoadFailed."
                    +" This is expected when there is a media browse error," +
                    " or the error message does not stay visible. ES-15737";
            Log.w(TAG, logstring, new RuntimeException());
        }
        setFailureContainerVisibility(mShowFailure ? View.VISIBLE : View.GONE);

        if (isFinishing()) {
            Log.i(TAG, "restoreUiState: fragment being destroyed before we could restore selection");
        } else if (mSavedInstanceState != null && mRestoreUiStateRunnable == null) {
            final int indexItem = getSavedSelectionIndex(mSavedInstanceState);
            // An index of -1 passes this check; the task itself rejects negative indexes.
            if (indexItem < mCarousel.getCount()) {
                mRestoreUiStateRunnable = new RestoreUiStateRunnable(this, mSavedInstanceState, indexItem);
                mSavedInstanceState = null;
                ((LauncherMenuActivity) getActivity()).getMainHandler().post(mRestoreUiStateRunnable);
            }
        }
    }

    protected final void onListLoadStarted() {
        showLoadingText();
        setEmptyContainerVisibility(View.GONE);
        setFailureContainerVisibility(View.GONE);
    }

    /**
     * Text given before the empty view exists is kept and applied when setEmptyContainerVisibility
     * later makes it visible.
     */
    protected final void setEmptyContainerText(String title, String subTitle) {
        mEmptyContainerTitle = title;
        mEmptyContainerSubtitle = subTitle;
        if (mEmptyContainer != null) {
            applyEmptyContainerText();
        }
    }

    /**
     * Needs mEmptyContainer to be non-null, which both callers ensure before calling.
     */
    private void applyEmptyContainerText() {
        TextView textview = (TextView) mEmptyContainer.findViewById(R.id.empty_text);
        if (textview != null) {
            textview.setText(mEmptyContainerTitle);
        }
        textview = (TextView) mEmptyContainer.findViewById(R.id.empty_subtext);
        if (textview != null) {
            textview.setText(mEmptyContainerSubtitle);
        }
    }

    protected void setEmptyContainerVisibility(final int visibility) {
        // Whatever Utils.setStubVisibility returns is stored as the container, so later calls pass
        // it back in.
        mEmptyContainer = Utils.setStubVisibility(mEmptyStub, mEmptyContainer, visibility);
        if (visibility == View.VISIBLE && mEmptyContainer != null) {
            applyEmptyContainerText();
        }
    }

    private void setFailureContainerVisibility(final int visibility) {
        mFailureContainer = Utils.setStubVisibility(mFailureStub, mFailureContainer, visibility);
    }

    /**
     * Returns -1 when no index was saved, for example when onSaveInstanceState found no selection.
     */
    protected int getSavedSelectionIndex(final Bundle savedState) {
        return savedState.getInt(SAVE_SELECTION_ITEM_INDEX, -1);
    }

    /**
     * Called on every onFragmentShow; implementations are expected to call onListLoadStarted and
     * then onListLoaded.
     */
    protected abstract void loadData();

    public final CarouselView<?> getCarousel() {
        return mCarousel;
    }

    /**
     * Posted to the activity's main handler by onListLoaded. It holds the fragment only weakly, so
     * a queued task does not keep a discarded fragment alive.
     */
    private static class RestoreUiStateRunnable implements Runnable {
        private static final String TAG = RestoreUiStateRunnable.class.getSimpleName();
        private final WeakReference<CarouselFragment> mFragment;
        private final Bundle mSavedInstanceState;
        private final int mIndexItem;

        RestoreUiStateRunnable(final CarouselFragment fragment, final Bundle savedInstanceState,
                               final int indexItem) {
            mFragment = new WeakReference<>(fragment);
            mSavedInstanceState = savedInstanceState;
            mIndexItem = indexItem;
        }

        public void run() {
            try {
                final CarouselFragment fragment = mFragment.get();
                if (fragment != null && !fragment.isFinishing()) {
                    // The index is checked again against the current count because the list may
                    // have changed between posting and running.
                    if (mIndexItem >= 0 && mIndexItem < fragment.getCarousel().getCount()) {
                        if (fragment.getCarousel().getAdapter() == null) {
                            Log.w(TAG, "null adapter");
                            return;
                        }
                        fragment.onRestoredInstanceState(mSavedInstanceState);
                    } else {
                        Log.w(TAG, "item index mismatch");
                    }
                } else {
                    Log.i(TAG, "fragment hidden before we could restore selection");
                }
            } catch (Throwable t) {
                Log.e(TAG, "restoreUiState: unexpected exception", t);
            }
        }
    }

    @Override
    public final boolean handleGenericMotionEvent(final MotionEvent event) {
        // if joyStickInputs are disabled, don't propagate input up the hierarchy
        // to the CarouselView for handling in order to insure the correct delay is kept between
        // inputs
        if(!mJoystickInputsEnabled
            && ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0)) {
            return true;
        } else {
            return super.handleGenericMotionEvent(event);
        }
    }

    /**
     * Public, so besides the delayed runnable, other code can lift the joystick block directly.
     */
    public final void setJoystickInputsEnabled() {
        mJoystickInputsEnabled = true;
    }
}
