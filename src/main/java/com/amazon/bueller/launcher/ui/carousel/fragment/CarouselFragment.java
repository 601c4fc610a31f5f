/*
 * Hosts a carousel inside a launcher menu fragment and coordinates its data loading, the loading,
 * empty and failure views, and the restoring of the selection. On show, a subclass's loadData
 * runs; the subclass is expected to call onListLoadStarted before loading and onListLoaded
 * afterwards. onListLoaded picks which placeholder view to show and then posts a
 * RestoreUiStateRunnable built from the saved bundle. onSaveInstanceState stores the selected
 * index before the subclass hook runs. Entering the fragment ignores joystick motion for a short
 * delay; leaving ignores it until the next entry.
 */
package com.amazon.bueller.launcher.ui.carousel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.util.CustomTypefaceSpan;
import com.amazon.bueller.launcher.util.FontUtils;
import com.amazon.bueller.launcher.util.Utils;
import com.amazon.bueller.sics.ImageManager;
import com.amazon.device.launcher.LauncherMenuActivity;
import com.amazon.device.launcher.LauncherMenuFragment;
import com.amazon.tv.audio.SoundIdUtils;

import java.lang.ref.WeakReference;

public abstract class CarouselFragment extends LauncherMenuFragment {

    private static final String S_TAG = CarouselFragment.class.getSimpleName();

    protected static final String SAVE_SELECTION_ITEM_INDEX = S_TAG + "_SELECTION_ITEM_INDEX";

    protected static final String SAVE_SELECTION_ITEM_ID = S_TAG + "_SELECTION_ITEM_NAME";

    protected final int mLayoutId;

    protected final int mCarouselId;

    /**
     * Dimension resource id, resolved into mUnselectedLeftOffset in onActivityCreated.
     */
    private final int mUnselectedDimenId;

    /**
     * Horizontal offset of the carousel when unselected, read from the dimension resource given
     * in the constructor.
     */
    float mUnselectedLeftOffset;

    /**
     * Restore task posted to the activity's main handler by onListLoaded; it stays non-null until
     * cleanup, which blocks any second post.
     */
    private RestoreUiStateRunnable mRestoreUiStateRunnable;

    /**
     * Posted by onFragmentEntered to turn joystick handling back on once the delay has passed.
     */
    private final Runnable mJoystickInputRunnable = new Runnable() {

        @Override
        public final void run() {
            setJoystickInputsEnabled();
        }
    };

    /**
     * This handler is used only to enable joystick inputs.
     */
    private final Handler mHandler = new Handler();

    private ImageManager mImageManager = null;

    /**
     * Carousel shown by this fragment.
     */
    public CarouselView<?> mCarousel;

    private View mLoadingTextContainer = null;

    public View mEmptyContainer;

    private View mFailureContainer;

    private ViewStub mLoadingStub;

    private ViewStub mEmptyStub;

    private ViewStub mFailureStub;

    public String mEmptyContainerTitle;

    public String mEmptyContainerSubtitle;

    /**
     * Bundle kept from creation until onListLoaded hands it to a restore task, or until cleanup
     * clears it.
     */
    private Bundle mSavedInstanceState = null;

    /**
     * Set after the first onResume, so images are reloaded only on later resumes.
     */
    private boolean mHasResumed = false;

    /**
     * This flag indicates that joystick events should be processed.
     */
    private boolean mJoystickInputsEnabled = true;

    /**
     * Delay in milliseconds passed to postDelayed when the fragment is entered.
     */
    private int mJoystickInputDelay = 130;

    /**
     * Holds the fragment through a WeakReference, so a queued task does not keep a discarded
     * fragment alive.
     */
    private static class RestoreUiStateRunnable implements Runnable {

        private static final String TAG = RestoreUiStateRunnable.class.getSimpleName();

        private final WeakReference<CarouselFragment> mFragment;

        private final Bundle mSavedInstanceState;

        private final int mIndexItem;

        RestoreUiStateRunnable(final CarouselFragment fragment, final Bundle savedInstanceState,
                final int indexItem) {
            mFragment = new WeakReference<CarouselFragment>(fragment);
            mSavedInstanceState = savedInstanceState;
            mIndexItem = indexItem;
        }

        @Override
        public void run() {
            try {
                final CarouselFragment fragment = mFragment.get();
                if ((fragment != null) && (!fragment.isFinishing())) {
                    // The range is checked again here because the carousel count can change
                    // between posting and running. A saved index of -1 (no key in the bundle)
                    // passes onListLoaded's check but fails here, so the subclass restore is
                    // skipped.
                    if ((mIndexItem >= 0) && (mIndexItem < fragment.getCarousel().getCount())) {
                        if (fragment.getCarousel().getAdapter() == null) {
                            Log.w(TAG, "null adapter");
                        } else {
                            fragment.onRestoredInstanceState(mSavedInstanceState);
                        }
                    } else {
                        Log.w(TAG, "item index mismatch");
                    }
                } else {
                    Log.i(TAG, "fragment hidden before we could restore selection");
                }
            } catch (final Throwable e) {
                Log.e(TAG, "restoreUiState: unexpected exception", e);
            }
        }
    };

    /**
     * Constructor.
     *
     * @param layoutId        layout view for the fragment, gets inflated during onCreateView()
     * @param carouselId      layout view id for the carousel, you probably want to make it
     *                        different for each fragment.
     * @param unselectedDimen offset amount when the fragment is not selected, using the dimens.xml
     */
    public CarouselFragment(final int layoutId, final int carouselId,
                            final int unselectedDimen) {
        mLayoutId = layoutId;
        mCarouselId = carouselId;
        mUnselectedDimenId = unselectedDimen;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle never clears a bundle that was stored earlier.
        if (savedInstanceState != null) {
            mSavedInstanceState = savedInstanceState;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(mLayoutId, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stored a second time so a bundle that first arrives at this stage is still restored
        // after loading.
        if (savedInstanceState != null) {
            mSavedInstanceState = savedInstanceState;
        }

        mCarousel = (CarouselView<?>) getView().findViewById(mCarouselId);

        mEmptyStub = (ViewStub) getView().findViewById(R.id.empty_stub);
        mLoadingStub = (ViewStub) getView().findViewById(R.id.loading_stub);
        mFailureStub = (ViewStub) getView().findViewById(R.id.failure_stub);

        // Looked up in the activity's view tree rather than the fragment's own view, so it may be
        // absent; the null check covers that case.
        final TextView failedLoadingTitleTextView = (TextView) getActivity().findViewById(
                R.id.failed_loading_title_view);
        if (failedLoadingTitleTextView != null) {
            failedLoadingTitleTextView.setText(getString(R.string.failed_loading_title, getFragmentName()));
        }


        // We manually notify the carousel when we receive focus etc.
        mCarousel.setEnabled(false);

        // The carousel starts shifted by the unselected offset.
        mUnselectedLeftOffset = getResources().getDimension(mUnselectedDimenId);
        mCarousel.setTranslationX(mUnselectedLeftOffset);
    }

    /**
     * Saves the selected carousel index, then lets the subclass save its own state through
     * {@link #onSavedInstanceState}.
     */
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);

        final int selectedItemPosition = mCarousel.getSelectedItemPosition();
        // When there is no valid selection or no adapter, the method returns before the subclass
        // hook, so the subclass saves nothing either. Restore then finds no index, and
        // getSavedSelectionIndex returns -1.
        if (selectedItemPosition < 0 || selectedItemPosition >= mCarousel.getCount()) {
            Log.w(TAG, "onSaveInstanceState: no selection");
            return;
        }

        if (mCarousel.getAdapter() == null) {
            Log.w(TAG, "onSaveInstanceState: null adapter");
            return;
        }

        bundle.putInt(SAVE_SELECTION_ITEM_INDEX, selectedItemPosition);

        if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onSaveInstanceState: saving selection index: " + selectedItemPosition);
        }

        onSavedInstanceState(bundle);
    }

    /**
     * Saves all necessary state for the implementor's implementation of state restoration
     *
     * Override this in derived classes that restore their own state.
     *
     * @param bundle
     */
    protected void onSavedInstanceState(final Bundle bundle) {
        if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onSavedInstanceState");
        }
    }

    /**
     * Override this in derived classes that restore their own state.
     *
     * @param savedInstanceState
     */
    protected void onRestoredInstanceState(final Bundle savedInstanceState) {
        if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onRestoredInstanceState");
        }
    }

    /**
     * Cleans up a fragment when it is hidden or onDestroy is called. Override this to do specific
     * cleanup for derived views.
     */
    protected void cleanup() {
        mSavedInstanceState = null;

        // The cast assumes the host activity is a LauncherMenuActivity, the same assumption
        // onListLoaded makes when it posts.
        if (mRestoreUiStateRunnable != null) {
            // Remove the pending restore runnable so it does not run against this fragment
            // after cleanup.
            ((LauncherMenuActivity)getActivity()).getMainHandler().removeCallbacks(mRestoreUiStateRunnable);
            mRestoreUiStateRunnable = null;
        }

        if (mCarousel != null) {
            mCarousel.onLeave();
            mCarousel.setEnabled(false);
        }
    }

    @Override
    public boolean handleKeyDown(final int keyCode, final KeyEvent event) {
        final boolean handled;
        switch (keyCode) {
            // Key repeats are consumed; on the first press the back navigation sound is played
            // and the event is left unhandled.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // For these two keys super.handleKeyDown is never called; returning false leaves
                // the first press to whatever handles it after this fragment.
                if (event.getRepeatCount() > 0) {
                    handled = true;
                    break;
                }
                if (getAudioManager() != null) {
                    getAudioManager().playNavigationSoundEffect(SoundIdUtils.getBackNavSoundId());
                }
                handled = false;
                break;
            default:
                handled = super.handleKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public void onFragmentReset() {
        // cleanup runs before the selection is reset to the first item, so a pending restore task
        // cannot move the selection back afterwards.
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

        // ignore joystick input right after entering, for mJoystickInputDelay milliseconds
        mHandler.removeCallbacks(mJoystickInputRunnable);
        mJoystickInputsEnabled = false;
        mHandler.postDelayed(mJoystickInputRunnable, mJoystickInputDelay);
    }

    @Override
    public void onFragmentLeave() {
        mCarousel.onLeave();
        super.onFragmentLeave();

        // ignore joystick input after leaving
        mHandler.removeCallbacks(mJoystickInputRunnable);
        mJoystickInputsEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHasResumed && mCarousel != null) {
            // Let the carousel know that images from this page could be reloaded upon resume.
            mCarousel.loadImages();
        }
        mHasResumed = true;
    }

    protected abstract void loadData();

    /**
     * Displays a loading message with the fragment name shown in a styled font.
     */
    protected void showLoadingText() {
        // setStubVisibility returns the container to use, and it is kept so that later calls reuse
        // the same view.
        mLoadingTextContainer =
                Utils.setStubVisibility(mLoadingStub, mLoadingTextContainer, View.VISIBLE);
        if (mLoadingTextContainer != null) {
            final TextView loadingTextView =
                    (TextView) mLoadingTextContainer.findViewById(R.id.loading_text);
            if (loadingTextView != null) {
                String title = getFragmentName();
                final String loadingText = getString(R.string.loading_with_title, title);
                // lastIndexOf finds the final occurrence of the title, so the styling lands on the
                // inserted name even if the template text also contains it. For example, if the
                // text were "Loading Apps" with title "Apps", the span would cover 8 to 12. When
                // the title is not found, the text is set without styling.
                int titleStartIndex = loadingText.lastIndexOf(title);
                if (titleStartIndex != -1) {
                    final SpannableString text = new SpannableString(loadingText);
                    // The title range gets a bold italic typeface span; SPAN_INCLUSIVE_INCLUSIVE
                    // makes the span also cover text inserted at either end.
                    text.setSpan(CustomTypefaceSpan.getTypefaceSpan(FontUtils.FontType.HelveticaNeueBoldItalic),
                            titleStartIndex, titleStartIndex + title.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    loadingTextView.setText(text, TextView.BufferType.SPANNABLE);
                } else {
                    loadingTextView.setText(loadingText);
                }
            }
        }
    }

    /**
     * Hides the loading text, shows the carousel and sets the visibility of the empty and
     * failure containers. Then schedules restoration of any saved UI state.
     */
    protected void onListLoaded(String error) {
        // The error argument is only logged; it does not change which view is shown.
        setFailureContainerVisibility(View.GONE);
        Log.i(TAG, "loaded " + error);
        mLoadingTextContainer = Utils.setStubVisibility(mLoadingStub, mLoadingTextContainer, View.GONE);
        mCarousel.setVisibility(View.VISIBLE);

        // Show the list empty message if the adapter is empty and we have a list empty message
        // to show.
        setEmptyContainerVisibility((mCarousel.getAdapter() != null && mCarousel.getAdapter().isEmpty()) &&
                mEmptyContainerTitle != null ? View.VISIBLE : View.GONE);

        // Show the list load failure message if no cards are visible but there is no list empty
        // message to show.
        final boolean showListLoadFailure = ((mCarousel.getAdapter() == null ||
                mCarousel.getAdapter().isEmpty()) && mEmptyContainerTitle == null);
        if (showListLoadFailure) {
            // The new RuntimeException is passed only so the log records a stack trace; it is not
            // thrown.
            Log.w(TAG, "showListLoadFailed. This is expected when there is a media browse error, " +
                    "or the error message does not stay visible. ES-15737", new RuntimeException());
        }
        setFailureContainerVisibility(showListLoadFailure ? View.VISIBLE : View.GONE);

        if (isFinishing()) {
            Log.i(TAG, "restoreUiState: fragment being destroyed before we could restore selection");
        } else {

            final boolean restoreSavedState = (mSavedInstanceState != null);
            // If the saved index is at or beyond the current count, for example 5 with 3 items,
            // nothing is posted and the bundle is kept. A later load with enough items can then
            // restore it.
            if (restoreSavedState && mRestoreUiStateRunnable == null) {
                final int savedSelectionIndex = getSavedSelectionIndex(mSavedInstanceState);
                if (savedSelectionIndex < mCarousel.getCount()) {
                    mRestoreUiStateRunnable = new RestoreUiStateRunnable
                            (this, mSavedInstanceState, savedSelectionIndex);
                    // The bundle is cleared once it is handed to the task, so a later load does
                    // not restore it again.
                    mSavedInstanceState = null;
                    (((LauncherMenuActivity) getActivity())).getMainHandler().post(mRestoreUiStateRunnable);
                }
            }
        }
    }

    /**
     * Clears both placeholder views while the loading text is shown; onListLoaded later hides the
     * loading text and picks a placeholder.
     */
    protected final void onListLoadStarted() {
        showLoadingText();
        setEmptyContainerVisibility(View.GONE);
        setFailureContainerVisibility(View.GONE);
    }

    /**
     * Fills in the empty container views with the text specified by {@link #mEmptyContainerTitle}
     * and {@link #mEmptyContainerSubtitle}.
     */
    public final void applyEmptyContainerText() {
        // Requires mEmptyContainer to be non-null. setEmptyContainerVisibility calls this only
        // after obtaining the container with VISIBLE.
        final TextView emptyText = (TextView) mEmptyContainer.findViewById(R.id.empty_text);
        if (emptyText != null) {
            emptyText.setText(mEmptyContainerTitle);
        }
        final TextView emptySubText = (TextView) mEmptyContainer.findViewById(R.id.empty_subtext);
        if (emptySubText != null) {
            emptySubText.setText(mEmptyContainerSubtitle);
        }
    }

    protected void setEmptyContainerVisibility(int visibility) {
        final View emptyView =  Utils.setStubVisibility(mEmptyStub, mEmptyContainer, visibility);
        // The cached container is replaced when the returned view differs, so later lookups use
        // the current view.
        if (emptyView != mEmptyContainer) {
            mEmptyContainer = emptyView;
        }
        // Text is applied every time the view is made visible, so changes to the title or subtitle
        // fields show up on the next display.
        if (visibility == View.VISIBLE && mEmptyContainer != null) {
            applyEmptyContainerText();
        }
    }

    private void setFailureContainerVisibility(int visibility) {
        final View failureView = Utils.setStubVisibility(mFailureStub, mFailureContainer, visibility);
        if (failureView != mFailureContainer) {
            mFailureContainer = failureView;
        }
    }

    protected int getSavedSelectionIndex(final Bundle savedInstanceState) {
        // Returns -1 when no index was saved; callers treat this as no selection.
        return savedInstanceState.getInt(SAVE_SELECTION_ITEM_INDEX, -1);
    }

    public final CarouselView<?> getCarousel() {
        return mCarousel;
    }

    @Override
    public final boolean handleGenericMotionEvent(MotionEvent paramMotionEvent)
    {
        // An event passes when joystick input is enabled or when its source lacks the joystick
        // class bit. Joystick events arriving while input is disabled are reported as handled, so
        // nothing else acts on them.
        boolean handled = mJoystickInputsEnabled ||
                ((paramMotionEvent.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) == 0);

        if (handled) {
            return super.handleGenericMotionEvent(paramMotionEvent);
        } else {
            return true; // Consume the input event
        }
    }

    /**
     * Public so the delayed runnable can call it; nothing here disables input again except
     * entering or leaving the fragment.
     */
    public final void setJoystickInputsEnabled()
    {
        mJoystickInputsEnabled = true;
    }
}
