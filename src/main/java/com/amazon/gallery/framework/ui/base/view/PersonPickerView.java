/*
 * Shows a list of people to pick from, and keeps three pieces of picker state: whether unnamed
 * people are included, the current name query, and one person id the adapter should show as
 * disabled. reloadContent(String) pushes the query and the disabled id into the adapter first,
 * then asks the presenter to load either every person or only names matching the prefix. The same
 * three values are written to and read back from a Bundle, so the picker keeps its search across
 * recreation. Empty results are sent through the normal loaded path, and the faces cache is never
 * cleared here.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.adapter.PersonPickerAdapter;
import com.amazon.gallery.framework.ui.base.presenter.PersonPickerPresenter;
import com.amazon.gallery.framework.ui.empty.PersonPickerEmptyView;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewState;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewImpl;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.PersonPickerContextBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A view that shows a list of people to pick from, with a different layout from {@link PeopleView}
 */
public class PersonPickerView extends GalleryFacesView {
    /**
     * Bundle keys for the three state fields; saveInstanceState and restoreInstanceState must use
     * the same keys or restored state comes back as defaults.
     */
    private static final String SHOW_UNNAMED_PERSON = "ShowUnnamedPerson";
    private static final String QUERY_STRING = "QueryString";
    private static final String DISABLED_PERSON_ID = "DisabledPersonId";
    /**
     * Read only when the query is empty, where it is passed to loadAllContent; a prefix search
     * ignores it.
     */
    public boolean showUnnamedPerson = false;
    /**
     * Stays null until reloadContent or a restore sets it; TextUtils.isEmpty treats null the same
     * as "" when choosing which load to run.
     */
    public String currentQueryString;
    /**
     * Handed to the adapter on every reload and restore; changing the field alone does not update
     * rows already shown.
     */
    public String disabledPersonId;

    @Inject
    public PersonPickerView(NetworkConnectivity networkConnectivity, PersonPickerPresenter presenter,
                            PersonPickerAdapter adapter, PersonPickerContextBar contextBar,
                            GalleryFacesCache mediaItemCache, AccountStateManager accountStateManager,
                            GalleryActivity activity, GalleryUploadManager uploadManager,
                            SelectionTracker<GalleryFace> selectionTracker, GlobalBusHelper globalBusHelper) {

        super(networkConnectivity, presenter, adapter, contextBar, mediaItemCache, accountStateManager,
                activity, uploadManager, selectionTracker, globalBusHelper);
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        // The base state is saved first, and the picker's keys are added to the same Bundle.
        super.saveInstanceState(outState);
        outState.putBoolean(SHOW_UNNAMED_PERSON, showUnnamedPerson);
        outState.putString(QUERY_STRING, currentQueryString);
        outState.putString(DISABLED_PERSON_ID, disabledPersonId);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        // With no saved Bundle the fields keep their current values and the adapter is left alone,
        // but super is still called with null.
        if (savedInstanceState != null) {
            // Missing keys read back as false for the boolean and null for the strings, so a
            // Bundle from another view resets the picker to all people with nothing disabled.
            showUnnamedPerson = savedInstanceState.getBoolean(SHOW_UNNAMED_PERSON);
            currentQueryString = savedInstanceState.getString(QUERY_STRING);
            disabledPersonId = savedInstanceState.getString(DISABLED_PERSON_ID);
            ((PersonPickerAdapter) adapter).setNewPersonName(currentQueryString);
            ((PersonPickerAdapter) adapter).setDisabledPersonId(disabledPersonId);
        }
        // Runs after the adapter has been given the restored name and disabled id, so base restore
        // work sees the adapter already updated.
        super.restoreInstanceState(savedInstanceState);
    }

    /**
     * Reloads the picker content for the specified query string.
     * @param queryString the name prefix to search for; empty loads all people
     */
    public void reloadContent(String queryString) {
        // The query is stored so that reloadContent() can repeat it later, and the adapter is
        // updated before loading so that new results arrive with matching name and disabled-id
        // settings.
        currentQueryString = queryString;
        ((PersonPickerAdapter) adapter).setNewPersonName(currentQueryString);
        ((PersonPickerAdapter) adapter).setDisabledPersonId(disabledPersonId);
        // Example: null or "" calls loadAllContent(showUnnamedPerson), while "An" calls
        // loadContentForPrefix("An").
        if (TextUtils.isEmpty(currentQueryString)) {
            ((PersonPickerPresenter) presenter).loadAllContent(showUnnamedPerson);
        } else {
            ((PersonPickerPresenter) presenter).loadContentForPrefix(currentQueryString);
        }
    }

    @Override
    public void reloadContent() {
        // Repeats the last query; if none was ever set, it loads all people.
        reloadContent(currentQueryString);
    }

    @Override
    public void clearGalleryFacesCache() {
        // Intentionally empty: the person picker keeps its faces cache.
    }

    /**
     * onDataEmpty also comes here, so an empty result clears the adapter too and leaves no rows
     * from the previous query.
     */
    @Override
    public void onDataLoaded(List<GalleryFace> data) {
        // Clear the adapter before the new data is loaded
        adapter.setData(null);
        super.onDataLoaded(data);
    }

    /**
     * The incoming list is ignored, and a fresh empty list is passed to onDataLoaded instead, so
     * the adapter is cleared and the base loaded handling runs.
     */
    @Override
    public void onDataEmpty(List<GalleryFace> data) {
        // Empty results still go through onDataLoaded, with an empty list
        onDataLoaded(new ArrayList<>());
    }

    @Override
    public boolean isContentAlreadyLoaded() {
        // Content counts as loaded only when the adapter has more than two items: with 2 items
        // this returns false, and with 3 it returns true.
        return (adapter.getItemCount() > 2);
    }

    @Override
    public SearchableContentEmptyViewImpl getEmptyViewFromRoot(ViewGroup root) {
        // Builds a new PersonPickerEmptyView on each call, from the root's context, this view and
        // the upload manager.
        return new PersonPickerEmptyView(root.getContext(), this, uploadManager);
    }

    @Override
    public void onActionCompleteEvent(ActionStatusEvent event) {
        // Intentionally empty
    }

    /**
     * Forces the EMPTY state directly, without going through a load.
     */
    public void showEmptyView() {
        emptyView.show(SearchableContentEmptyViewState.EMPTY);
    }

    public void hideEmptyView() {
        emptyView.hide();
    }

    public void setShowUnnamedPerson(boolean show) {
        this.showUnnamedPerson = show;
    }

    /**
     * Only stores the id; the adapter receives it on the next reloadContent or restore.
     */
    public void setDisabledPersonId(String id) {
        this.disabledPersonId = id;
    }

}
