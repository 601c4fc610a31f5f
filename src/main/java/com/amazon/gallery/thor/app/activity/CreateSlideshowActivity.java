/*
 * Runs a two-step slideshow creation screen: the user picks photos in a chooser tab, then types a
 * title, while a view model holds the current step, the title, its error and whether creation is
 * allowed. Observers attached in onCreate drive the screen from that model: state changes slide
 * the chooser and title field horizontally across the container, the enabled flag shows or hides
 * the toolbar create button, and title errors appear on the field. Typed text flows back into the
 * view model, and the create button or the keyboard Done action opens a spinner dialog with the
 * view model's nodes and title. Two global bus observers, paused and resumed with the activity,
 * show dialogs when selection runs into the 50-item limit set in addFragments, and cancelling from
 * the toolbar or from the action mode logs a cancel metric and finishes.
 */
package com.amazon.gallery.thor.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.SlideshowPhotoChooserFragment;
import com.amazon.gallery.framework.ui.selection.ItemSelectionMaxLimitExceedEvent;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionMaxLimitExceedEvent;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.BaseContextBar;
import com.amazon.gallery.thor.app.ui.cab.CreateSlideshowTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.app.viewmodel.CreateSlideshowViewModel;
import com.amazon.gallery.thor.app.viewmodel.CreateSlideshowViewModelFactory;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.slideshow.CreateSlideshowSpinnerDialog;
import com.amazon.gallery.thor.slideshow.SlideshowMetricsHelper;
import com.amazon.gallery.thor.widget.SupportTabPagerAdapter;
import com.amazon.gallery.thor.widget.TimelineScrollerProvider;
import com.amazon.mixtape.utils.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Serves as the ContextBarUpdater by handing out its injected context bar and selection tracker
 * and by showing the bar when action mode is requested.
 */
public class CreateSlideshowActivity extends MediaItemStateRetainingActivity implements ContextBarUpdater {
    public EditText slideshowTitleEditText;
    public View containerView;
    /**
     * Obtained in onCreate from ViewModelProviders with the injected factory, so it is scoped to
     * this activity and survives configuration changes; every observer, listener and menu method
     * below reads it, so none of them may run before onCreate.
     */
    public CreateSlideshowViewModel viewModel;

    /**
     * Must already be set when onCreate asks ViewModelProviders for the view model.
     */
    @Inject
    public CreateSlideshowViewModelFactory createSlideshowViewModelFactory;

    /**
     * Returned from getTimelineSelectionTracker; its item cap is set to 50 in addFragments and
     * read back when the timeline limit dialog is built.
     */
    @Inject
    public TimelineSelectionTracker<MediaItem> selectionTracker;

    @Inject
    public AccountStateManager accountStateManager;

    @Inject
    public CreateSlideshowTimelineContextBar contextBar;

    @Inject
    public SlideshowMetricsHelper slideshowMetricsHelper;

    /**
     * Both are created in onCreate, resumed in onResume, paused in onPause and disposed in
     * onDestroy.
     */
    public PausableDisposableObserver<ItemSelectionMaxLimitExceedEvent> itemSelectionMaxLimitExceedObserver;
    public PausableDisposableObserver<TimelineSelectionMaxLimitExceedEvent> timelineSelectionMaxLimitExceedObserver;

    public View chooserView;
    /**
     * Stays null until the options menu is inflated, which is why updateCreateButtonVisibility
     * checks it before use.
     */
    public MenuItem createButton;

    @VisibleForTesting
    public CreateSlideshowViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh launch records the start metric, so recreation with saved state does not
        // count the same flow twice.
        if (null == savedInstanceState) {
            slideshowMetricsHelper.onCreateSlideShowStart();
        }

        containerView = findViewById(R.id.slideshow_picker_container);
        slideshowTitleEditText = (EditText)findViewById(R.id.slideshow_title_input);
        chooserView = findViewById(R.id.chooser_view);

        // view models are scoped to the activity
        viewModel = ViewModelProviders.of(this, createSlideshowViewModelFactory).get(CreateSlideshowViewModel.class);
        // Seeds the view model from the saved bundle or the launch intent before any observer is
        // attached.
        viewModel.initialize(savedInstanceState, getIntent());

        // observe the liveData branches
        viewModel.getSlideshowTitleError().observe(this, this::updateSlideshowTitleError);
        // LiveData replays its latest value on attach and delivers only while the activity is
        // started, so after rotation the screen returns to the restored step.
        viewModel.getState().observe(this, this::setViewForState);
        viewModel.getCreateSlideshowEnabled().observe(this, this::updateCreateButtonVisibility);

        // The supplier subscribes to the global bus for this event type with delivery on the main
        // thread, so the handler can show a dialog directly.
        itemSelectionMaxLimitExceedObserver = PausableDisposableObserver.newIfDisposed(itemSelectionMaxLimitExceedObserver,
            () -> GlobalBusHelper.getInstance().subscribe(ItemSelectionMaxLimitExceedEvent.class,
                CreateSlideshowActivity.this::onItemSelectionMaxLimitExceedEvent,
                AndroidSchedulers.mainThread()));
        timelineSelectionMaxLimitExceedObserver = PausableDisposableObserver.newIfDisposed(timelineSelectionMaxLimitExceedObserver,
            () -> GlobalBusHelper.getInstance().subscribe(TimelineSelectionMaxLimitExceedEvent.class,
                CreateSlideshowActivity.this::onTimelineSelectionMaxLimitExceededEvent,
                AndroidSchedulers.mainThread()));

        // When the action mode is destroyed while photos are being selected, the user is
        // cancelling the whole create process: log a cancel and finish.
        contextBar.setActionModeListener(new BaseContextBar.OnActionModeListener() {
            @Override
            public void onCreateActionMode() {

            }

            @Override
            public void onDestroyActionMode() {
                // Only a destroy while still in SelectingSlideshowPhotos counts as cancelling; in
                // the title step, where transitionToSettingSlideshowTitleState hides the bar, the
                // activity stays open.
                if (viewModel.getState().getValue() == CreateSlideshowViewModel.State.SelectingSlideshowPhotos) {
                    slideshowMetricsHelper.onCreateSlideShowCancel();
                    finish();
                }
            }
        });
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attached in onPostCreate, which runs after onRestoreInstanceState, so text the EditText
        // restores itself does not fire the watcher; later edits push the whole string to the view
        // model.
        slideshowTitleEditText.addTextChangedListener(getSlideshowTitleTextWatcher());
        slideshowTitleEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Boolean.TRUE.equals treats a null value as disabled; Done is consumed by
                // returning true even when creation is blocked, so the default Done handling is
                // skipped.
                if (Boolean.TRUE.equals(viewModel.getCreateSlideshowEnabled().getValue())) {
                    launchCreateStorySpinner();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        contextBar.onResume();
        itemSelectionMaxLimitExceedObserver.resume();
        timelineSelectionMaxLimitExceedObserver.resume();
        // Published on every resume, so listeners on the bus can tell that the create slideshow
        // screen is current.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.CREATE_SLIDESHOW));
    }

    @Override
    public MediaItemContextBar getMediaItemContextBar() {
        return contextBar;
    }

    @Override
    public TimelineSelectionTracker<MediaItem> getTimelineSelectionTracker() {
        return selectionTracker;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the view model write its state into the same bundle that initialize reads in
        // onCreate.
        viewModel.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Mirrors onResume in reverse, and super.onPause runs last so the bar and observers pause
        // before the base class does.
        contextBar.onPause();
        itemSelectionMaxLimitExceedObserver.pause();
        timelineSelectionMaxLimitExceedObserver.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Ends both bus subscriptions so they no longer reach this activity once it is destroyed.
        itemSelectionMaxLimitExceedObserver.dispose();
        timelineSelectionMaxLimitExceedObserver.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_slideshow_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.create_slideshow_toolbar_menu, menu);
        createButton = menu.findItem(R.id.create_button);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The item is looked up again each time the menu is prepared, and the current enabled
        // value is applied to it, which covers a value that arrived before the menu existed.
        this.createButton = menu.findItem(R.id.create_button);
        updateCreateButtonVisibility(viewModel.getCreateSlideshowEnabled().getValue());
        return true;
    }

    public final void updateSlideshowTitleError(@Nullable Integer resId) {
        // A null resource id leaves errorText null and clears the error; otherwise the string
        // resource is shown as the field's error.
        String errorText = null;
        if (resId != null) {
            errorText = getString(resId);
        }
        slideshowTitleEditText.setError(errorText);
    }

    public void updateCreateButtonVisibility(Boolean enabled) {
        // Called both by the LiveData observer and from onPrepareOptionsMenu; it does nothing
        // until the menu has been created.
        if (this.createButton != null) {
            this.createButton.setVisible(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item other than the create button, the home button included, is left to the base
        // class.
        if (item.getItemId() != R.id.create_button) {
            return super.onOptionsItemSelected(item);
        }
        launchCreateStorySpinner();
        return true;
    }

    public final void launchCreateStorySpinner() {
        // The keyboard is hidden first so it does not stay over the dialog, then the completion
        // metric is logged and the selected nodes and title go to the spinner dialog, tagged with
        // this activity's class name.
        hideKeyboard();
        slideshowMetricsHelper.onCreateSlideShowComplete();
        CreateSlideshowSpinnerDialog.getInstance((ArrayList) viewModel.getNodes().getValue(), viewModel.getSlideshowTitle().getValue(), true).show(getSupportFragmentManager(), CreateSlideshowActivity.class.getName());
    }


    @Override
    public boolean hasTabLayout() {
        return true;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public void addFragments(SupportTabPagerAdapter pagerAdapter) {
        // The cap is set before the single YOURS chooser tab is added at position 0; the timeline
        // dialog later formats this same value into its message.
        selectionTracker.setMaxItemsLimit(50);
        pagerAdapter.addFragment(SlideshowPhotoChooserFragment.newInstance(MediaItemGalleryPresenter.ContentType.YOURS), getString(GalleryTab.YOURS.titleRes), 0);
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) {
        // Fills the @Inject fields of this activity through the component.
        galleryComponent.inject(this);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The toolbar becomes the support action bar so the create button menu inflates into it;
        // its navigation icon is turned into a cancel that logs the cancel metric and finishes.
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.adrive_gallery_create_slideshow_toolbar_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cancel_action);
        toolbar.setNavigationOnClickListener( v -> {
            slideshowMetricsHelper.onCreateSlideShowCancel();
            finish();
        });
    }


    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public void startActionMode() {
        contextBar.show();
    }

    @Override
    public Lazy<TimelineScrollerProvider> getScrollerProvider() {
        return new Lazy<TimelineScrollerProvider>() {
            @Override
            public TimelineScrollerProvider instantiateItem() {
                return new TimelineScrollerProvider() {

                    // Looked up once when instantiateItem builds the provider, while the scroller
                    // group below is looked up again on every call.
                    public final View recyclerView = CreateSlideshowActivity.this.findViewById(R.id.recycler_view);

                    @Override
                    public int getTrackBarTopOffset() {
                        return 0;
                    }

                    @Override
                    public boolean timelineEnabled() {
                        return true;
                    }

                    @Override
                    public int getTrackBarHeight() {
                        // The track bar spans the recycler view's current height with zero top
                        // offset; before layout that height is 0.
                        return recyclerView.getHeight();
                    }

                    @Override
                    public ViewGroup getScrollerViewGroup() {
                        return ((ViewGroup) findViewById(R.id.recycler_view_scroller));
                    }
                };
            }
        };
    }

    /**
     * Sets the state when the state value changes.
     * @param state The state of the activity.
     */
    public final void setViewForState(CreateSlideshowViewModel.State state) {
        // Any state other than SettingSlideshowTitle, including null, is treated as photo
        // selection.
        if(state == CreateSlideshowViewModel.State.SettingSlideshowTitle) {
            transitionToSettingSlideshowTitleState();
        } else {
            transitionToSelectingSlideshowPhotosState();
        }
    }

    /**
     * Prepares the view for "Setting slideshow title" state.
     * Displays the EditText for slideshow title and hides the items for selection.
     */
    public void transitionToSettingSlideshowTitleState() {
        // The chooser slides out to the left while the title field slides in from the right, and
        // the context bar is hidden.
        animateGoneSelectItemView();
        animateShownSlideshowTitleInputView();
        contextBar.hide();
    }

    /**
     * Prepares the view for "Selecting slideshow photos" state.
     * Hides the slideshow title and displays select items.
     */
    public void transitionToSelectingSlideshowPhotosState() {
        // The keyboard is hidden before the title field slides away, so it does not stay open for
        // a field that is leaving.
        hideKeyboard();
        animateShownSelectItemView();
        animateGoneSlideshowTitleInputView();
        contextBar.show();
    }

    public final void animateShownSlideshowTitleInputView() {
        // Example: with a 1080-pixel-wide container the field starts at an x offset of 1080 and
        // moves by -1080 to 0 over 350 ms; it becomes visible, takes focus and asks for the
        // keyboard when the animation starts.
        slideshowTitleEditText.setTranslationX(containerView.getWidth());
        slideshowTitleEditText.animate().translationXBy(-containerView.getWidth())
                .setDuration(350L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        slideshowTitleEditText.setVisibility(View.VISIBLE);
                        slideshowTitleEditText.requestFocus();
                        showKeyboard();
                    }
                });
    }

    public final void animateGoneSelectItemView() {
        // Moves from 0 to minus the container width, fully off the left edge; GONE is set only
        // when the animation ends, so the chooser stays visible while it slides.
        chooserView.setTranslationX(0);
        chooserView.animate().translationXBy(-containerView.getWidth())
                .setDuration(350L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        chooserView.setVisibility(View.GONE);
                    }
                });
    }

    public final void animateGoneSlideshowTitleInputView() {
        // Mirrors the show animation, moving from 0 to plus the container width and becoming GONE
        // at the end.
        slideshowTitleEditText.setTranslationX(0);
        slideshowTitleEditText.animate().translationXBy(containerView.getWidth())
                .setDuration(350L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        slideshowTitleEditText.setVisibility(View.GONE);
                    }
                });
    }

    public final void animateShownSelectItemView() {
        // Starts at minus the width, for example -1080, and moves by +1080 back to 0; if the
        // container has not been laid out its width is 0, and the view only becomes visible
        // without moving.
        chooserView.setTranslationX(-containerView.getWidth());
        chooserView.animate().translationXBy(containerView.getWidth())
                .setDuration(350L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        chooserView.setVisibility(View.VISIBLE);
                    }
                });
    }

    public final void showKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT requests the keyboard without forcing it; this is called at slide-in
        // start, right after requestFocus.
        manager.showSoftInput(slideshowTitleEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void hideKeyboard() {
        // The window token comes from whichever view has focus; with no focused view there is
        // nothing to hide and the call is skipped.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Method gets called when user tries to select items beyond limit.
     * @param event The event indicating the max items selection limit
     */
    public final void onItemSelectionMaxLimitExceedEvent(ItemSelectionMaxLimitExceedEvent event) {
        showMaxItemsSelectionDialog();
    }

    /**
     * Method gets called when user tries to disable timeline view
     * before max items selected when Max limits of count of items exceeds.
     * @param event The event indicating the max items selection limit in timeline
     */
    public final void onTimelineSelectionMaxLimitExceededEvent(TimelineSelectionMaxLimitExceedEvent event) {
        // The limit is read from the tracker rather than repeating 50, so the message follows
        // whatever addFragments set.
        showMaxTimelineDisabledDialog(selectionTracker.getMaxItemsLimit());
    }

    /**
     * Shows max item selection exceeded reached dialog
     */
    public final void showMaxItemsSelectionDialog() {
        showDialog(R.string.adrive_gallery_stories_maximum_items_selected_title,
                  getResources().getString(R.string.adrive_gallery_stories_maximum_items_selected_description));
    }

    /**
     * Shows when user tries to disable timeline before selecting max items
     * @param MAX_ITEMS max items allowed int
     */
    public final void showMaxTimelineDisabledDialog(int MAX_ITEMS) {
        // MAX_ITEMS fills the format argument of the description string.
        showDialog(R.string.adrive_gallery_stories_maximum_items_selected_in_timeline_title,
                   getResources().getString(R.string.adrive_gallery_stories_maximum_items_selected_in_timeline_description, MAX_ITEMS));
    }

    public final void showDialog(int titleId, String description){
        // dialogManager is an inherited field; the dialog gets one positive button whose click
        // only dismisses it.
        dialogManager.createCustomDialog(this,
                getResources().getString(titleId),
                description,
                getResources().getString(R.string.adrive_gallery_common_dialog_positive),
                null,
                (dialog, which) -> { dialog.dismiss(); }).show();
    }

    public final TextWatcher getSlideshowTitleTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged is the only callback that does work: it sends the full current
                // text to the view model on every edit.
                viewModel.setSlideshowTitle(s.toString());
            }
        };
    }
}
