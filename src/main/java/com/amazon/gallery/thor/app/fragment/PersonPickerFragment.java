/*
 * A person-picker screen that lists people from the injected picker view and lets the user search
 * them or type a name for a new person. It returns the choice to the calling activity as a
 * RESULT_OK intent, then finishes that activity. onActivityCreated subscribes to three global bus
 * events on the main thread and sets up the toolbar and search view. It then restores the query,
 * create-person mode, pick state and search visibility from saved state. Selection changes flip
 * isPersonPicked, and together with the query text and create-person mode they decide whether done
 * is enabled in onPrepareOptionsMenu, which is re-run through invalidateOptionsMenu.
 */
package com.amazon.gallery.thor.app.fragment;

import static com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver.newIfDisposed;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.CreateNewPersonItemSelectedEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.provider.search.model.BaseGalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.PersonPickerView;
import com.amazon.gallery.framework.ui.base.view.SearchableContentCollectionView;
import com.amazon.gallery.framework.ui.main.BaseFacesFragment;
import com.amazon.gallery.framework.ui.selection.SelectionChangedEvent;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Fragment for showing list of person and allow to search any person.
 * It shows a list of person and allow to pick one of it or
 * create new one, then return back.
 */
public class PersonPickerFragment extends BaseFacesFragment implements SearchView.OnQueryTextListener {

    /**
     * Bundle keys for the four pieces of state written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private static final String KEY_BASE_QUERY = "KEY_BASE_QUERY";
    private static final String KEY_IS_PERSON_PICKED = "KEY_IS_PERSON_PICKED";
    private static final String KEY_CREATE_PERSON_SELECTED = "KEY_CREATE_PERSON_SELECTED";
    private static final String KEY_SEARCH_VIEW_VISIBLE = "KEY_SEARCH_VIEW_VISIBLE";

    public static final String TAG = PersonPickerFragment.class.getName();

    @Inject
    public NetworkConnectivity networkConnectivity;

    @Inject
    public SearchMetrics searchMetrics;

    @Inject
    public PersonPickerView personPickerView;

    @Inject
    public GlobalBusHelper globalBusHelper;

    public SearchView searchView;
    /**
     * Current search text; set on every query change, cleared by hideSearchView, and used as the
     * new person's name in create-person mode.
     */
    public String baseQuery;
    /**
     * True while the search view is in create-person mode; enables done only together with a
     * non-empty baseQuery.
     */
    public boolean createPersonSelected = false;

    /**
     * Bus subscriptions created in onActivityCreated and disposed in onDestroyView.
     */
    public PausableDisposableObserver<CreateNewPersonItemSelectedEvent> createNewPersonItemSelectedObserver;
    public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;
    /**
     * Whether any person is selected in the picker view; updated by updateDoneButton and replaced
     * with a new instance when state is restored.
     */
    public AtomicBoolean isPersonPicked = new AtomicBoolean(false);

    public PausableDisposableObserver<SelectionChangedEvent> selectionChangedEventObserver;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.person_picker_fragment_bg_color));
    }

    @Override
    public int getMenuResourceId() {
        return R.menu.menu_person_picker;
    }

    @Override
    public void updateMenuItemsVisibility(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.search_button);
        // Search is offered only when the enhanced search account feature is in the enabled state.
        searchItem.setVisible(accountStateManager.isFeatureInGivenState(
                AccountFeatures.ENHANCED_SEARCH, AccountFeatureState.ENABLED));
    }

    public final void setupToolbar() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cancel_action);
        // Outside search mode the navigation button cancels the picker by finishing the activity
        // without setting a result.
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        setupSearchView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final MenuItem doneButton = menu.findItem(R.id.done_button);
        MenuItem searchButton = menu.findItem(R.id.search_button);

        if (searchView != null) {
            // The search button is hidden while the search view is visible, so search cannot be
            // opened a second time.
            searchButton.setVisible(!(searchView.getVisibility() == View.VISIBLE));
        }

        // Done is enabled when a person is selected, or in create-person mode with typed text;
        // create-person mode with an empty query leaves it disabled.
        doneButton.setEnabled(isPersonPicked.get() || (createPersonSelected && !TextUtils.isEmpty(baseQuery)));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done_button: {
                onDoneButtonPressed();
                return true;
            }
            case R.id.search_button: {
                // When offline, promptIfOffline returns true and search is not opened. Otherwise
                // clearing the selection means done will not return a person picked before the
                // search began, and the view opens in plain search mode.
                if (!networkConnectivity.promptIfOffline(getActivity())) {
                    searchMetrics.track(SearchMetrics.MetricsEvent.SearchStart);
                    personPickerView.clearSelection();
                    showSearchView(false);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectThis(GalleryComponent injector) {
        injector.inject(this);
    }

    @Override
    public SearchableContentCollectionView<GalleryFace> getContentCollectionView() {
        // Configuration comes from the launching intent: show_unnamed_person defaults to false,
        // and disabled_person_id is null when the extra is absent.
        personPickerView.setShowUnnamedPerson(getActivity().getIntent().getBooleanExtra("show_unnamed_person", false));
        personPickerView.setDisabledPersonId(getActivity().getIntent().getStringExtra("disabled_person_id"));
        return this.personPickerView;
    }

    @Override
    public void onDestroyView() {
        createNewPersonItemSelectedObserver.dispose();
        itemChangeEventObserver.dispose();
        selectionChangedEventObserver.dispose();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_BASE_QUERY, this.baseQuery);
        outState.putBoolean(KEY_CREATE_PERSON_SELECTED, this.createPersonSelected);
        outState.putBoolean(KEY_IS_PERSON_PICKED, this.isPersonPicked.get());
        // Records search visibility so that onActivityCreated can reopen the search view with the
        // saved query and mode.
        outState.putBoolean(KEY_SEARCH_VIEW_VISIBLE, searchView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each handler runs on the Android main thread, so it can touch views and the options menu
        // directly.
        createNewPersonItemSelectedObserver = newIfDisposed(createNewPersonItemSelectedObserver, () -> globalBusHelper.subscribe(
                CreateNewPersonItemSelectedEvent.class, this::onCreateNewPersonItemSelectedEvent, AndroidSchedulers.mainThread()));

        itemChangeEventObserver = newIfDisposed(itemChangeEventObserver, () -> globalBusHelper.subscribe(
                ItemChangeEvent.class, this::onItemChangeEvent, AndroidSchedulers.mainThread()));

        selectionChangedEventObserver = newIfDisposed(selectionChangedEventObserver, () -> globalBusHelper.subscribe(
                SelectionChangedEvent.class, this::onSelectionChangedEvent, AndroidSchedulers.mainThread()));

        // The toolbar and search view are set up before saved state is read, so the restored query
        // is written to the search view again below.
        setupToolbar();

        if (savedInstanceState != null) {
            // A missing query is read back as an empty string rather than null.
            baseQuery = savedInstanceState.getString(KEY_BASE_QUERY, "");

            createPersonSelected = savedInstanceState.getBoolean(KEY_CREATE_PERSON_SELECTED, false);
            isPersonPicked = new AtomicBoolean(savedInstanceState.getBoolean(KEY_IS_PERSON_PICKED, false));

            if (savedInstanceState.getBoolean(KEY_SEARCH_VIEW_VISIBLE, false)) {
                // showSearchView assigns its argument to createPersonSelected, so passing the
                // restored flag keeps the mode. The saved query is then set without submitting it.
                showSearchView(createPersonSelected);
                searchView.setQuery(baseQuery, false);
            }
        }
    }

    /**
     * Triggered when done button is pressed. If no person is selected and a name was
     * entered in create person mode, it returns that name as a new person.
     */
    public final void onDoneButtonPressed() {
        List<GalleryFace> personList = personPickerView.getSelectedItems();

        if (personList != null && personList.size() > 0) {
            if (searchView != null) {
                hideSearchView();
            }

            // Only the first selected item is returned. It is cast to BaseGalleryFace for its
            // cluster id and name, and the result is marked as not a new person.
            final BaseGalleryFace createdPerson = (BaseGalleryFace)personList.get(0);
            setResultIntentAndFinish(createdPerson.getClusterId(), createdPerson.getClusterName(), false);
        } else if (createPersonSelected && !TextUtils.isEmpty(baseQuery)){
            onCreatePersonPicked(baseQuery);
        }
    }

    public final void setupSearchView() {
        searchView = getActivity().findViewById(R.id.search_view);
        if (searchView != null) {
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // Not iconified, so the text field shows as soon as the view is made visible.
            searchView.setIconified(false);
            searchView.setQuery(baseQuery, false);
            searchView.setQueryHint(getString(R.string.adrive_gallery_person_picker_search_hint));
            searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            int imeOptions = searchView.getImeOptions();
            imeOptions |= EditorInfo.IME_ACTION_SEARCH; // add search option
            imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI; // disable extract UI
            imeOptions |= EditorInfo.IME_FLAG_NO_FULLSCREEN; // disable fullscreen UI
            searchView.setImeOptions(imeOptions);
            searchView.setOnQueryTextListener(this);

            // Closing with an empty query hides the search view. Returning true overrides
            // SearchView's default close handling, so a close with text in the field changes
            // nothing.
            searchView.setOnCloseListener(() -> {
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    hideSearchView();
                }
                return true;
            });

            searchView.clearFocus();
        }
    }

    public final void showSearchView(final boolean showCreatePersonHint) {
        // change the navigation icon to BACK, and change the onClickListener to
        // collapse the search view.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> hideSearchView());

        // Customize hint text for create person mode.
        if (showCreatePersonHint) {
            searchView.setQueryHint(getString(R.string.adrive_gallery_person_picker_enter_person_name_hint));
        } else {
            searchView.setQueryHint(getString(R.string.adrive_gallery_person_picker_search_hint));
        }

        searchView.setVisibility(View.VISIBLE);
        // Rebuilds the menu so onPrepareOptionsMenu hides the search button now that the view is
        // visible.
        getActivity().invalidateOptionsMenu();
        searchView.requestFocus();

        showImeSoftInput();

        createPersonSelected = showCreatePersonHint;
        personPickerView.showEmptyView();
    }

    public final void hideSearchView() {
        // change the navigation icon to Cancel, and change the onClickListener to
        // cancel the activity.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cancel_action);
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());

        searchView.setVisibility(View.GONE);
        // Clearing the field's text notifies onQueryTextChange, which reloads the picker with the
        // empty query and refreshes the menu.
        baseQuery = "";
        searchView.setQuery("", true);
        searchView.clearFocus();

        // Leaving search always exits create-person mode, so afterwards done depends only on a
        // selected person.
        createPersonSelected  = false;
        getActivity().invalidateOptionsMenu();

        personPickerView.hideEmptyView();
    }

    public final void showImeSoftInput() {
        // Skipped when the fragment is detached and getActivity returns null.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submit is handled exactly like a text change, so pressing the search key reloads with
        // the same text and returns true.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke updates baseQuery, reloads the list filtered by it and refreshes the
        // menu, because in create-person mode the done button's state depends on the text.
        baseQuery = newText;
        personPickerView.reloadContent(baseQuery);
        getActivity().invalidateOptionsMenu();
        return true;
    }

    public final void onItemChangeEvent(ItemChangeEvent event) {
        updateDoneButton();
    }

    public final void onSelectionChangedEvent(SelectionChangedEvent event) {
        updateDoneButton();
    }

    public final void updateDoneButton() {
        final boolean personSelected = personPickerView.isAnySelected();

        // compareAndSet succeeds only when the stored value is the opposite of the new one, so the
        // menu is invalidated only on a real change. Selecting the first person flips false to
        // true and refreshes the menu; selecting a second person changes nothing.
        if (isPersonPicked.compareAndSet(!personSelected, personSelected)) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Triggered when "CREATE NEW PERSON" button is pressed.
     * Receive the name entered by the user and send result to call activity to handle.
     * An empty name opens the search view in create person mode instead.
     */
    public final void onCreateNewPersonItemSelectedEvent(@NonNull CreateNewPersonItemSelectedEvent messageName) {
        final String userEnteredName = messageName.getPersonName();

        if (TextUtils.isEmpty(userEnteredName)) {
            // The selection is cleared first so that done takes the typed-name path rather than
            // returning a previously selected person.
            personPickerView.clearSelection();
            showSearchView(true);
        } else {
           onCreatePersonPicked(userEnteredName);
        }
    }

    // Send the name of the person to create back to the calling activity
    public final void onCreatePersonPicked(@NonNull final String createPersonName) {
        if (searchView != null) {
            hideSearchView();
        }
        // A new person has no cluster id yet, so null is sent as person_id, together with
        // create_person set to true.
        setResultIntentAndFinish(null, createPersonName, true);
    }

    /**
     * Set the created clusterId to the intent and finish current activity.
     * @param clusterId Person clusterId to put in extra.
     * @param personName Name of the person provided.
     * @param createPerson boolean flag whether the request is from create person.
     */
    public final void setResultIntentAndFinish(final String clusterId, final String personName, final boolean createPerson) {
        Intent data = new Intent();
        // The result carries exactly three extras: create_person, person_id and person_name, with
        // person_id null for a new person.
        data.putExtra("create_person", createPerson);
        data.putExtra("person_id", clusterId);
        data.putExtra("person_name", personName);

        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
