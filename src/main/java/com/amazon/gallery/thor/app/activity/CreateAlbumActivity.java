/*
 * Runs a two-step album-creation screen: the user first types an album name, then picks photos in
 * a tabbed chooser. When the screen is launched from an add-to-album flow, a valid name instead
 * opens a creation dialog straight away. The State enum tracks which step is shown. onCreate picks
 * the step from intent extras or saved state, and setViewForState swaps the name field and the
 * chooser to match. Each edit to the name runs through InputValidator, whose result controls both
 * the toolbar next button and the keyboard Done action.
 */
package com.amazon.gallery.thor.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.PhotoChooserFragment;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.albums.CreateAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.NodeOwnerList;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;
import com.amazon.gallery.thor.app.ui.cab.CreateAlbumTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.widget.SupportTabPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Strings;

import java.util.ArrayList;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CreateAlbumActivity extends MediaItemStateRetainingActivity implements ContextBarUpdater,
        TabLayout.OnTabSelectedListener {

    /**
     * Classifies a candidate name without side effects, and the order of checks matters: null or
     * zero-length text is EMPTY, while whitespace-only text such as three spaces passes that test
     * and then fails isBlank, so it is INVALID.
     */
    public static final class InputValidator {

        public static AlbumNameInput getStringInputType(Context context, String stringInput) {
            final int max = context.getResources().getInteger(R.integer.max_title_chars);

            if (Strings.isNullOrEmpty(stringInput)) {
                return AlbumNameInput.EMPTY;
            }

            if (StringUtils.isBlank(stringInput)) {
                return AlbumNameInput.INVALID;
            }

            // Length is measured after trimming, so with a limit of 40 a name of 40 letters plus
            // two trailing spaces is still accepted.
            final String trimmedStringInput = stringInput.trim();
            if (trimmedStringInput.length() > max) {
                return AlbumNameInput.INVALID;
            }

            // The dot and slash checks also run on the trimmed text, so "  .trip" trims to ".trip"
            // and is rejected.
            if (StringUtils.startsWith(trimmedStringInput, ".")) {
                return AlbumNameInput.INVALID;
            }

            if (StringUtils.contains(trimmedStringInput, "/")) {
                return AlbumNameInput.INVALID;
            }
            return AlbumNameInput.VALID;
        }
    }

    public boolean isShouldOpenAlbum() {
        return shouldOpenAlbum;
    }

    /**
     * Keeps albumName in step with the field and refreshes the next button after every edit; the
     * private constructor means only the activity creates it.
     */
    public class AlbumNameTextWatcher implements TextWatcher {
        private AlbumNameTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            albumName = s.toString();
            AlbumNameInput inputType = getAlbumNameInputType();
            // Only INVALID sets an error; EMPTY input sets none, so clearing the field does not
            // flag it.
            if (inputType == AlbumNameInput.INVALID) {
                albumNameEditText.setError(getString(R.string.adrive_gallery_album_create_input_error));
            }
            // nextButton is null until onCreateOptionsMenu runs, so edits made before the menu
            // exists skip the toggle.
            if (nextButton != null) {
                // if input type valid set true otherwise set false
                nextButton.setVisible(inputType == AlbumNameInput.VALID);
            }
        }
    }

    public enum AlbumNameInput {
        EMPTY, INVALID, VALID
    }

    public enum State {
        SettingAlbumName, SelectingAlbumPhotos
    }

    /**
     * Read from the launching intent; when true, the next step creates the album directly from
     * nodes and localFilePaths instead of showing the chooser.
     */
    public boolean fromAddToAlbum;
    /**
     * Defaults to true when the extra is absent and is passed through unchanged to the creation
     * dialog.
     */
    public boolean shouldOpenAlbum;

    /**
     * Mirrors the name field, or comes from a preset extra or saved state; it is trimmed only when
     * handed to the validator and the dialog.
     */
    public String albumName;
    public State state;
    public EditText albumNameEditText;
    public View chooserView;
    public TextView yoursTextView;
    public TextView familysTextView;

    /**
     * Cached from the latest menu inflation or preparation so the text watcher can toggle it.
     */
    public MenuItem nextButton;
    public AlbumNameTextWatcher textWatcher;
    public ArrayList<String> localFilePaths;
    public NodeOwnerList nodes;

    @Inject public FamilyMembersCache familyMembersCache;
    @Inject public AccountStateManager accountStateManager;
    @Inject public CreateAlbumTimelineContextBar contextBar;
    @Inject public TimelineSelectionTracker<MediaItem> selectionTracker;
    @Inject public AlbumUploadHelper albumUploadHelper;

    @Override
    public int getLayoutId() {
        return R.layout.create_album_activity;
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
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        albumNameEditText = (EditText) findViewById(R.id.album_title_input);
        chooserView = findViewById(R.id.chooser_view);

        // Extras are read on every creation, including recreation after a configuration change.
        fromAddToAlbum = getIntent().getBooleanExtra("from_add_to_album", false);
        nodes = getIntent().getParcelableExtra("media_item_ids");
        localFilePaths = getIntent().getStringArrayListExtra("local_paths");
        shouldOpenAlbum = getIntent().getBooleanExtra("shouldOpenAlbum", true);
        // A preset name skips the naming step on a fresh launch; for example, presetAlbumName
        // "Beach" sets state to SelectingAlbumPhotos.
        if (getIntent().hasExtra("presetAlbumName")) {
            albumName = getIntent().getStringExtra("presetAlbumName");
        }
        if (savedInstanceState == null) {

            if (albumName == null || albumName.isEmpty()) {
                state = State.SettingAlbumName;
            } else {
                state = State.SelectingAlbumPhotos;
            }
        } else {
            state = State.valueOf(savedInstanceState.getString("FlowState"));
            albumName = savedInstanceState.getString("AlbumName");
        }

        // Must run after the views are looked up above, since it toggles their visibility.
        setViewForState();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        textWatcher = new AlbumNameTextWatcher();
        albumNameEditText.addTextChangedListener(textWatcher);
        // Returns true for Done even when the name is not valid, which consumes the action without
        // advancing; other actions return false and fall through.
        albumNameEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // same rule as the next button: only continue with a valid name
                if (getAlbumNameInputType() == AlbumNameInput.VALID) {
                    onNextClicked();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The context bar resumes after super here and pauses before super in onPause, so it is
        // active only while the activity is.
        contextBar.onResume();
        // Announces the create-album context on the global bus each time the screen comes back to
        // the foreground.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.CREATE_ALBUM));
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
        outState.putString("AlbumName", albumName);
        // Stored as the enum name so onCreate can rebuild it with State.valueOf.
        outState.putString("FlowState", state.name());
    }

    @Override
    public void onPause() {
        contextBar.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Detaches the watcher so the field stops calling back into the activity as it is
        // destroyed.
        albumNameEditText.removeTextChangedListener(textWatcher);
        textWatcher = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.create_album_toolbar_menu, menu);
        nextButton = menu.findItem(R.id.next_button);
        // if input type valid then set it true;
        nextButton.setVisible(AlbumNameInput.VALID == getAlbumNameInputType());
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Looked up again because the menu passed here may not be the one seen at creation;
        // visibility follows the same VALID rule.
        nextButton = menu.findItem(R.id.next_button);
        nextButton.setVisible(AlbumNameInput.VALID == getAlbumNameInputType());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next_button) {
            onNextClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void addFragments(SupportTabPagerAdapter adapter) {
        // The personal chooser is always added first at index 0 and receives the upload-to-album
        // flag; the family chooser always receives false.
        adapter.addFragment(PhotoChooserFragment.newInstance(MediaItemGalleryPresenter.ContentType.YOURS, albumUploadHelper.isUploadToAlbumEnabled()), getString(GalleryTab.YOURS.titleRes), 0);
        // The family tab is added only when the family archive feature is enabled and more than
        // one family member exists, so an account owner with no other members gets a single tab.
        if(accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED) &&
           familyMembersCache.getAllFamilyMembers().size() > 1) {
            adapter.addFragment(PhotoChooserFragment.newInstance(MediaItemGalleryPresenter.ContentType.FAMILY, false), getString(GalleryTab.FAMILY.titleRes), 1);
        }
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public void setupPagerAndTabs(Bundle savedInstanceState) {
        super.setupPagerAndTabs(savedInstanceState);

        // With the tabs hidden, no listener or custom views are installed and both tab text fields
        // stay null.
        if (tabs.getVisibility() == View.GONE) {
            return;
        }
        tabs.setOnTabSelectedListener(this);
        // Each tab gets a custom view whose title TextView is kept so selection changes can
        // recolour it; position 0 fills yoursTextView and any other position fills
        // familysTextView.
        for (GalleryTab tab : GalleryTab.values()) {
            View customTabView = getLayoutInflater().inflate(tab.customTabResId, null);
            TextView tabText = (TextView) customTabView.findViewById(R.id.tab_title);
            if(tab.position == 0) {
                yoursTextView = tabText;
            } else {
                familysTextView = tabText;
            }
            tabText.setText(tab.titleRes);
            tabs.getTabAt(tab.ordinal()).setCustomView(customTabView);
            ((TextView) customTabView.findViewById(R.id.tab_title)).setTextColor(tabs.getTabTextColors());
        }

        // Marks the currently selected tab's custom view as selected, so it starts in the selected
        // state before any tab event arrives.
        TabLayout.Tab selected = tabs.getTabAt(tabs.getSelectedTabPosition());
        selected.getCustomView().setSelected(true);
        ((TextView) selected.getCustomView().findViewById(R.id.tab_title)).setTextColor(tabs.getTabTextColors());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());

        // Any position other than the YOURS position maps to the family text view.
        TextView tabText = tab.getPosition() == GalleryTab.YOURS.position ? yoursTextView : familysTextView;
        tabText.setTextColor(tabs.getTabTextColors());

        // Publishes an item-change event after every tab switch.
        GlobalBusHelper.getInstance().publish(new ItemChangeEvent());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabText = tab.getPosition() == GalleryTab.YOURS.position ? yoursTextView : familysTextView;
        tabText.setTextColor(tabs.getTabTextColors());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // No op
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.adrive_gallery_create_album_toolbar_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cancel_action);
        // The cancel icon just finishes the activity, so no album is created.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void startActionMode() {
        contextBar.show();
    }

    public final void initSelectingItemsLayout() {
        // NOOP
    }

    public final void initSetAlbumNameLayout() {
        showKeyboard();
    }

    /**
     * Runs the step-specific setup, then sets visibility without animation;
     * transitionToSelectItemsState performs the same switch with animation.
     */
    public final void setViewForState() {
        if (state == State.SettingAlbumName) {
            initSetAlbumNameLayout();
        } else {
            initSelectingItemsLayout();
        }

        setViewVisibilityForState();
    }

    public final void setViewVisibilityForState() {
        if (state == State.SettingAlbumName) {
            albumNameEditText.setVisibility(View.VISIBLE);
            chooserView.setVisibility(View.GONE);
        } else {
            albumNameEditText.setVisibility(View.GONE);
            chooserView.setVisibility(View.VISIBLE);
        }
    }

    public String getAlbumName() {
        return albumName;
    }

    public final AlbumNameInput getAlbumNameInputType() {
        return InputValidator.getStringInputType(this, albumName);
    }

    /**
     * The animations run asynchronously, so state becomes SelectingAlbumPhotos immediately while
     * the views are still sliding.
     */
    public final void transitionToSelectItemsState() {
        hideKeyboard();
        animateGoneAlbumNameInputView();
        animateShownSelectItemView();
        contextBar.show();
        state = State.SelectingAlbumPhotos;
    }

    public final void animateGoneAlbumNameInputView() {
        View pickerContainer = findViewById(R.id.album_picker_container);

        // Slides the field left by the container width over 350 ms; with a 1080-pixel container it
        // moves from 0 to -1080 and is then set GONE.
        albumNameEditText.animate().translationXBy(pickerContainer.getWidth() * -1).setDuration(350)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        albumNameEditText.setVisibility(View.GONE);
                    }
                });
    }

    public final void animateShownSelectItemView() {
        View pickerContainer = findViewById(R.id.album_picker_container);

        // Places the chooser one container width to the right, for example at +1080, so sliding it
        // by -1080 lands it at 0; it becomes visible when the animation starts.
        chooserView.setTranslationX(pickerContainer.getWidth());
        chooserView.animate().translationXBy(pickerContainer.getWidth() * -1).setDuration(350)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animation) {
                        chooserView.setVisibility(View.VISIBLE);
                    }
                });
    }

    public final void showKeyboard() {
        // Asks for the soft keyboard through the window's input mode rather than through a direct
        // show call.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public final void hideKeyboard() {
        // Hiding the keyboard needs a window token, so nothing happens when no view has focus.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Expects albumName to be non-null, since both callers act only on a VALID name; the dialog
     * receives the trimmed name, so " Trip " becomes "Trip".
     */
    public final void onNextClicked() {
        if (fromAddToAlbum) {
            CreateAlbumSpinnerDialog.getInstance(albumName.trim(), nodes, localFilePaths, shouldOpenAlbum).show(getSupportFragmentManager(), CreateAlbumActivity.class.getName());
        } else {
            transitionToSelectItemsState();
        }
    }
}
