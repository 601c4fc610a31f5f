/*
 * initialize must run first. It either reads back the three keys that onSaveInstanceState writes,
 * or sets up a fresh flow. setNodes and setSlideshowTitle each store their value and then
 * recompute createSlideshowEnabled from both. setState changes only the step and leaves the
 * enabled flag as it is. The LiveData fields are public and are also returned by the getters, so
 * writing to them directly skips that recomputation.
 */
package com.amazon.gallery.thor.app.viewmodel;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.amazon.bueller.photos.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * State of the create-slideshow flow: the photos picked first, then the title typed for them.
 * Create is enabled once photos are picked and the title is valid.
 */
public class CreateSlideshowViewModel extends ViewModel {

    /**
     * The two steps of the flow, in order; the name is saved and restored with valueOf.
     */
    public enum State {
        SelectingSlideshowPhotos,
        SettingSlideshowTitle
    }

    private static final String KEY_STATE = "CreateSlideshowState";
    private static final String KEY_TITLE = "CreateSlideshowTitle";
    /**
     * Written only when the node list is non-null.
     */
    private static final String KEY_NODES = "CreateSlideshowNodes";

    public final MutableLiveData<State> state = new MutableLiveData<>();
    public final MutableLiveData<String> slideshowTitle = new MutableLiveData<>();
    /**
     * A string resource id, or null when the title shows no error.
     */
    public final MutableLiveData<Integer> slideshowTitleError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> createSlideshowEnabled = new MutableLiveData<>();
    /**
     * Ids of the picked photos; an empty or null list keeps create disabled.
     */
    public final MutableLiveData<List<String>> nodes = new MutableLiveData<>();

    /**
     * Restores the saved flow, or starts with photo selection; the intent may preset the title
     * ("slideshowTitle").
     */
    public void initialize(final Bundle savedInstanceState, final Intent intent) {
        // onSaveInstanceState always writes the state key, so its presence marks a saved flow.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_STATE)) {
            // A bundle saved without nodes restores null here, which keeps create disabled.
            nodes.setValue(savedInstanceState.getStringArrayList(KEY_NODES));
            // The title is set after the nodes because setSlideshowTitle recomputes the enabled
            // flag from them.
            setSlideshowTitle(savedInstanceState.getString(KEY_TITLE));
            state.setValue(State.valueOf(savedInstanceState.getString(KEY_STATE)));
        } else if (state.getValue() == null) {
            nodes.setValue(new ArrayList<>());
            // With no intent or no extra, the title is null, which shows no error and keeps create
            // disabled.
            setSlideshowTitle(intent == null ? null : intent.getStringExtra("slideshowTitle"));
            state.setValue(State.SelectingSlideshowPhotos);
        }
    }

    public void onSaveInstanceState(final Bundle outState) {
        // A missing state is saved as photo selection, so restoring it with valueOf always gets a
        // valid name.
        outState.putString(KEY_STATE, state.getValue() == null ? State.SelectingSlideshowPhotos.name() : state.getValue().name());
        outState.putString(KEY_TITLE, slideshowTitle.getValue());
        if (nodes.getValue() != null) {
            // Copied into an ArrayList because the bundle stores only that list type, while the
            // field may hold any List.
            outState.putStringArrayList(KEY_NODES, new ArrayList<>(nodes.getValue()));
        }
    }

    public MutableLiveData<State> getState() {
        return state;
    }

    public void setState(final State newState) {
        state.setValue(newState);
    }

    public MutableLiveData<List<String>> getNodes() {
        return nodes;
    }

    /**
     * A null or empty list disables create whatever the title is.
     */
    public void setNodes(final List<String> nodeIds) {
        nodes.setValue(nodeIds);
        updateCreateSlideshowEnabled();
    }

    public MutableLiveData<String> getSlideshowTitle() {
        return slideshowTitle;
    }

    public MutableLiveData<Integer> getSlideshowTitleError() {
        return slideshowTitleError;
    }

    public MutableLiveData<Boolean> getCreateSlideshowEnabled() {
        return createSlideshowEnabled;
    }

    /**
     * A blank title shows no error but keeps create disabled; a title that is only white space
     * shows the error.
     */
    public void setSlideshowTitle(final String title) {
        slideshowTitle.setValue(title);
        // Example: "Trip" and "" both clear the error, and null counts as empty here.
        if (StringUtils.isEmpty(title) || StringUtils.isNotBlank(title)) {
            slideshowTitleError.setValue(null);
        } else {
            slideshowTitleError.setValue(R.string.adrive_gallery_slideshow_title_input_error);
        }
        updateCreateSlideshowEnabled();
    }

    public final void updateCreateSlideshowEnabled() {
        final List<String> nodeIds = nodes.getValue();
        // Example: title "Trip" with nodes ["a"] gives true; title "Trip" with no nodes, or title
        // "  " with nodes, gives false.
        createSlideshowEnabled.setValue(StringUtils.isNotBlank(slideshowTitle.getValue())
                && nodeIds != null && !nodeIds.isEmpty());
    }
}
