/*
 * Shows the Memories screen as the React Native component "PhotosStoryBuilder" and passes native
 * menu actions and intent extras into its app properties. The sort order, either dateCreated or
 * dateTaken, is kept in a private preferences file. getSortOrder supplies both the initial launch
 * options and the checked menu item, and choosing a new order from the menu saves it and pushes it
 * into the root view's app properties. A "sublocation" intent extra is forwarded at launch and on
 * resume, then removed from the intent in onStop so that a later resume does not apply it again.
 */
package com.amazon.gallery.framework.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.slideshow.LaunchCreateSlideshowAction;
import com.amazon.reactnative.activity.ReactFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class MemoriesFragment extends ReactFragment {
    /**
     * These name the preferences file and the key that stores the chosen order as a SortOrder
     * constant name.
     */
    private static final String MEMORIES_SHARED_PREFERENCES_FILE_NAME = "memories_shared_prefs_file_key";
    private static final String MEMORIES_SORT_ORDER_PREFERENCE_NAME = "MemoriesSortOrderPreference";

    @Inject
    public ActionFactory actionFactory;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();
        // Hides header controls this screen does not use; each lookup is null-checked because the
        // host layout may not contain them.
        if (activity.findViewById(R.id.search_bar) != null) {
            activity.findViewById(R.id.search_bar).setVisibility(View.GONE);
        }
        final Button printsIngressButton = (Button) activity.findViewById(R.id.prints_ingress_button);
        if (printsIngressButton != null) {
            printsIngressButton.setVisibility(View.GONE);
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_memories, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        String sortOrder = getSortOrder();
        // Any stored value other than "dateTaken", including an unexpected string, checks the
        // date-created item. When nothing is stored, the default dateTaken is checked.
        if (SortOrder.dateTaken.name().equals(sortOrder)) {
            menu.findItem(R.id.sort_memories_by_date_taken).setChecked(true);
        } else {
            menu.findItem(R.id.sort_memories_by_date_created).setChecked(true);

        }
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) {
        galleryComponent.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.create_slideshow:
                // The slideshow action is launched with an empty selection list.
                LaunchCreateSlideshowAction launchCreateSlideshowAction = actionFactory.createAction(LaunchCreateSlideshowAction.class);
                launchCreateSlideshowAction.execute(new ArrayList<>());
                return true;
            case R.id.sort_memories_by_date_created:
                // The choice is saved, and the React properties are updated, only when it differs
                // from the stored order; setChecked keeps the menu's radio state in step.
                setAppPropertiesAndUpdateSortPref(SortOrder.dateCreated.name());
                item.setChecked(true);
                return true;
            case R.id.sort_memories_by_date_taken:
                setAppPropertiesAndUpdateSortPref(SortOrder.dateTaken.name());
                item.setChecked(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getActivity().getIntent();
        Bundle bundle = reactBaseView.getReactRootView().getAppProperties();

        // Only a non-null extra that differs from the current property is pushed. For example,
        // extra "X" with property "X" does nothing, while extra "X" with no property makes
        // getString return null, so "X" is set.
        String requestedSublocation = intent.getStringExtra("sublocation");
        if (requestedSublocation != null && !requestedSublocation.equals(bundle.getString("sublocation"))) {
            bundle.putString("sublocation", requestedSublocation);
            reactBaseView.getReactRootView().setAppProperties(bundle);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After the extra is removed, the next onResume reads null and leaves the current
        // sublocation property untouched.
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("sublocation")) {
            intent.removeExtra("sublocation");
        }
    }

    @Override
    public Bundle getLaunchOptions() {
        Bundle intentExtra = getActivity().getIntent().getExtras();
        // Pass the start time
        Bundle options = new Bundle();
        // The launch bundle holds the start time in milliseconds stored as a double, the
        // sublocation only when it is non-empty, and the current sort order.
        options.putDouble("startTimestamp", System.currentTimeMillis());
        if (intentExtra != null && StringUtils.isNotEmpty(intentExtra.getString("sublocation"))) {
            options.putString("sublocation", intentExtra.getString("sublocation"));
        }
        options.putString("sortOrder", getSortOrder());
        return options;
    }

    @Override
    public String getComponentName() {
        return "PhotosStoryBuilder";
    }


    /**
     * The constant names are the exact strings stored in preferences and sent as sortOrder, so
     * renaming a constant changes both the persisted and the transmitted values.
     */
    public enum SortOrder {
        dateCreated,
        dateTaken
    }


    @Override
    public void retry() {
        super.retry();
        // Detaching and then attaching this fragment in one transaction rebuilds its view, and
        // reactBehavior.onResume is then called directly.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.detach(this);
        fragmentTransaction.attach(this);
        fragmentTransaction.commit();
        reactBehavior.onResume();
    }

    public final void setAppPropertiesAndUpdateSortPref(String optionName)
    {
        String oldSortOrder = getSortOrder();
        // Comparing against the stored value avoids rewriting preferences and resetting app
        // properties when the same option is chosen again; optionName must be non-null.
        if (!optionName.equals(oldSortOrder)) {
            saveSortOrder(optionName);
            Bundle bundle = reactBaseView.getReactRootView().getAppProperties();
            bundle.putString("sortOrder", optionName);
            reactBaseView.getReactRootView().setAppProperties(bundle);
        }
    }

    public final void saveSortOrder(String sortOrder) {
        final SharedPreferences preferences =
                getActivity().getSharedPreferences(MEMORIES_SHARED_PREFERENCES_FILE_NAME, Activity.MODE_PRIVATE);
        // apply writes to disk asynchronously but updates the in-memory values at once, so a
        // getSortOrder call right afterwards already returns the new order.
        preferences.edit().putString(MEMORIES_SORT_ORDER_PREFERENCE_NAME, sortOrder).apply();
    }

    public final String getSortOrder() {
        // Falls back to dateTaken when no order has been saved yet.
        final String defaultSortOrder = SortOrder.dateTaken.name();
        final SharedPreferences preferences =
                getActivity().getSharedPreferences(MEMORIES_SHARED_PREFERENCES_FILE_NAME, Activity.MODE_PRIVATE);
        return preferences.getString(MEMORIES_SORT_ORDER_PREFERENCE_NAME, defaultSortOrder);
    }
}
