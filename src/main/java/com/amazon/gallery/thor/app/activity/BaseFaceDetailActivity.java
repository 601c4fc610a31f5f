/*
 * Shared base for detail screens of one face cluster: it scopes the search to that cluster's id,
 * fills the header thumbnail, name and photo count, and turns the suggestions screen's result into
 * a merge or rename confirmation dialog. When a rename completes, it updates the header, rebuilds
 * the search configuration, reloads facets and results, and writes the new content back into the
 * intent. When a merge succeeds, it closes the screen after a short delay instead. Subclasses
 * supply updateSearchableContent and the cluster id and name accessors.
 * initViewsWithSearchableContent has to run before initViewsFromFullFaceData or a rename event,
 * because both use the view fields it binds.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.gallery.actions.FaceMergeConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceRenameConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.glide.GallerySearchableContentImageLoader;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.BulkEditTagsMediaItemAction;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.ClusterBasedSearchableContent;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseFaceDetailActivity<T extends ClusterBasedSearchableContent> extends SearchableContentDetailActivity<T> {

    /**
     * These dependencies are assigned from outside through the members injector. onCreate relies
     * on actionFactory already being set.
     */
    @Inject
    public DialogManager dialogManager;
    @Inject
    public ActionFactory actionFactory;
    /**
     * Used here only to look up the photo count of the cluster chosen as a merge target.
     */
    @Inject
    public GalleryFacesCache galleryFacesCache;

    /**
     * These stay null until initViewsWithSearchableContent binds them to the shared header layout
     * ids.
     */
    public ImageView faceThumbnail;
    public TextView faceNameText;
    public TextView faceCountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the bulk tag-editing action on the selection context bar under the edit tags
        // button id.
        contextBar.addAction(R.id.edit_tags_button,
                actionFactory.createAction(BulkEditTagsMediaItemAction.class));
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.FACES_DETAIL;
    }

    @Override
    public SearchContext getSearchContext() {
        // Family membership widens the search to ALL content; otherwise results are limited to the
        // CUSTOMER's own.
        if (familyMembersCache.isCustomerInFamily()) {
            return SearchContext.ALL;
        }
        return SearchContext.CUSTOMER;
    }

    @Override
    public SearchConfiguration constructBaseSearchConfiguration(T clusterSearchableContent) {
        SearchConfiguration.Builder triggerSearchConfigurationBuilder = new SearchConfiguration.Builder();
        // Filters results to the single face cluster id of the shown content.
        triggerSearchConfigurationBuilder.withFaceClusterIds(clusterSearchableContent.getClusterId());
        return triggerSearchConfigurationBuilder.build();
    }

    @Override
    public SearchProviderContract.SearchViewType getViewType() {
        return SearchProviderContract.SearchViewType.FACE_RESULTS_VIEW;
    }

    @Override
    public void initViewsWithSearchableContent(T clusterSearchableContent) {
        faceThumbnail = findViewById(R.id.content_thumbnail);
        faceNameText = findViewById(R.id.content_name);
        faceCountText = findViewById(R.id.content_count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code carries the suggestions screen's chosen merge
        // target and name.
        if (resultCode == Activity.RESULT_OK && requestCode == 49059) {
            String clusterIdtoMergeWith = GalleryFaceSuggestionsActivity.getChosenFaceToMergeWith(data);
            String newFaceName = GalleryFaceSuggestionsActivity.getChosenFaceName(data).trim();

            // A non-empty merge target takes priority over a new name. The return after the merge
            // dialog also skips the force_refresh_view check below.
            if (!TextUtils.isEmpty(clusterIdtoMergeWith)){
                // The current cluster goes first in the merge list and the chosen target second.
                List clusterIdsForMerge = new ArrayList(2);
                clusterIdsForMerge.add(searchableContent.getClusterId());
                clusterIdsForMerge.add(clusterIdtoMergeWith);

                // Keep the current name only if it is named and has more photos than the merge target
                int mergeWithCount = galleryFacesCache.getFace(clusterIdtoMergeWith) != null
                        ? galleryFacesCache.getFace(clusterIdtoMergeWith).getCount() : 0;
                // For example, a named current face with 12 photos merged into a target with 5
                // keeps its own name. If the target is not in the cache its count is 0, so any
                // named face with at least one photo keeps its name. An unnamed face always takes
                // the chosen name.
                String newName;
                if (searchableContent.isNamed() && searchableContent.getCount() > mergeWithCount)
                {
                    newName = searchableContent.getClusterName();
                }
                else
                {
                    newName = newFaceName;
                }
                // The confirmation goes through showDialog, so any dialog already showing is
                // dismissed first.
                showDialog(FaceMergeConfirmationDialogFragment.newInstanceWithClusterIds(clusterIdsForMerge, true,
                    newName, "all"));
                return;

            } else if (!TextUtils.isEmpty(newFaceName)){
                showDialog(FaceRenameConfirmationDialogFragment.newInstance(searchableContent.getClusterId(),
                        searchableContent.isNamed(), newFaceName, "all"));
            }
        }

        // This check ignores the request code: any OK result whose data sets force_refresh_view
        // clears the selection, hides the context bar and forces the results to redraw.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("force_refresh_view", false)) {
                selectionTracker.clearSelection();
                contextBar.hide();
                searchResultsView.forceUIRefresh();
            }
        }
    }

    @Override
    public void handleActionCompleteEvent(ActionStatusEvent actionCompleteEvent){
        // Events other than rename and merge are ignored, and so is a merge that did not succeed.
        if (actionCompleteEvent.actionSource == ActionStatusEvent.ActionSource.RENAME_FACE || actionCompleteEvent.actionSource == ActionStatusEvent.ActionSource.MERGE_FACES){
            if (actionCompleteEvent.actionSource == ActionStatusEvent.ActionSource.MERGE_FACES && actionCompleteEvent.success){

                // Closes the screen one second (1000 ms) later through a weak reference, so the
                // pending callback does not keep the activity reachable.
                new DelayedActivityFinisher(this).finishActivityAfterDelay(1000L);
                return;

            }else if (actionCompleteEvent.actionSource == ActionStatusEvent.ActionSource.RENAME_FACE) {

                final Bundle extras = actionCompleteEvent.extras;
                // Header and search are refreshed only when the extras carry both the new name and
                // a cluster id.
                if (extras != null) {
                    final String faceName = extras.getString("name");
                    final String clusterId = extras.getString("clusterId");
                    if (faceName != null && clusterId != null){
                        faceNameText.setText(faceName);
                        // This must run before the next line, because the new search configuration
                        // is built from the updated searchableContent.
                        updateSearchableContent(faceName,clusterId);

                        baseSearchConfiguration = constructBaseSearchConfiguration(searchableContent);
                        // Saved facet state is reset before the new base configuration is applied,
                        // so earlier facet choices do not carry over to the reloaded results.
                        searchFacetsView.resetSavedState();
                        searchFacetsView.setBaseSearchConfiguration(baseSearchConfiguration);
                        searchResultsView.loadResultsForSearchConfiguration(baseSearchConfiguration);

                        // Writes the renamed content back into the activity's intent under
                        // "content", so later reads of the intent see the new name rather than the
                        // old one.
                        getIntent().putExtra("content", searchableContent);
                    }
                }
            }
        }
    }

    public abstract void updateSearchableContent(String faceName, String clusterId);

    /**
     * Being final, this is the one path for showing dialogs here, always through the dialog
     * manager's dismiss-then-show call.
     */
    public final void showDialog(PersistentDialogFragment persistentDialogFragment) {
        dialogManager.dismissActiveDialogsAndShowDialog(this, persistentDialogFragment);
    }

    public void initViewsFromFullFaceData(T clusterSearchableContent) {
        //Set up thumbnail image
        int thumbnailSize = getResources().getDimensionPixelSize(R.dimen.face_view_thumbnail_size);
        // The thumbnail is sized by the face thumbnail dimension resource and loaded straight into
        // the bound ImageView.
        GallerySearchableContentImageLoader searchableContentImageLoader =
                new GallerySearchableContentImageLoader<T>(this,thumbnailSize,false);
        searchableContentImageLoader.loadImage(clusterSearchableContent,null,faceThumbnail,0);

        //Set up face name
        String faceName;
        // An unnamed face shows a prompt string instead of a name, in a highlight colour. That
        // colour is set only in this branch and never reset.
        if (clusterSearchableContent.isNamed()) {
            faceName = clusterSearchableContent.getClusterName();
        } else {
            faceName = getResources().getString(R.string.adrive_gallery_faces_name_this_person);
            faceNameText.setTextColor(ContextCompat.getColor(faceNameText.getContext(), R.color.amzn_blue));
        }
        faceNameText.setText(faceName);

        //Set up photo count
        int photoCount = clusterSearchableContent.getCount();
        // A count of -1 leaves the count view untouched. Otherwise the plural form follows the
        // count, so 1 picks the singular subtitle and 7 the plural.
        if (photoCount != -1) {
            faceCountText.setVisibility(View.VISIBLE);
            faceCountText.setText(getResources().getQuantityString(R.plurals.searchable_content_count_subtitle,
                photoCount, photoCount));
        }
    }

    public abstract String getFaceClusterId();

    public abstract String getFaceClusterName();

    /**
     * Posts a delayed finish onto the main looper, so it can be started from any thread. When it
     * fires, it does nothing if the activity has been collected or is already finishing.
     */
    public static class DelayedActivityFinisher {
        public final WeakReference<Activity> activityWeakReference;
        public Handler mainThreadHandler;

        public DelayedActivityFinisher(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
            this.mainThreadHandler = new Handler(Looper.getMainLooper());
        }

        public void finishActivityAfterDelay(long delay){
            mainThreadHandler.postDelayed(() -> {
                final Activity activity = activityWeakReference.get();
                if (activity != null && !activity.isFinishing()){
                    activity.finish();
                }
            }, delay);

        }
    }
}
