/*
 * Runs a family-archive add or remove over a list of media items while a non-cancellable progress
 * dialog is shown, then reports the outcome. onCreate splits the items: those already in the
 * requested state go to filteredItems, and the rest become node ids passed to updateFamilyArchive.
 * That RxJava chain looks up the family id, sends the node update, writes the new archive owner to
 * the local items and collects them in successfulItems on the main thread. On completion or error,
 * onActionCompleted dismisses the dialog, grades the result from successfulItems plus
 * filteredItems against items, posts metrics and a message, and publishes bus events; an ADD that
 * completes may also queue a prompt about automatic archiving. The fields set by newInstance must
 * be in place before onCreate runs.
 */
package com.amazon.gallery.framework.gallery.actions.family;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.IdUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.RefreshFilteredContent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberUtil;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.family.FamilyMetricsHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogSyncTask;
import com.amazon.gallery.framework.gallery.utils.messaging.CabMediaItemEvent;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.metrics.MetricTag;
import com.amazon.gallery.framework.metrics.customer.CustomerMetricsHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.cds.operations.UpdateFamilyNodeOperation;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;
import com.google.common.base.Strings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@SuppressWarnings("unused")
public class PersistentFamilyAction extends PersistentDialogFragment {
    public static final String TAG = PersistentFamilyAction.class.getName();

    /**
     * Outcome graded by getResult from how many requested items ended up in the requested state:
     * all, some or none.
     */
    public enum Result {
        SUCCESS, PARTIAL, FAILURE
    }

    /**
     * Requested items, set through newInstance and read in onCreate, so they must be non-null
     * before the fragment is created.
     */
    public List<MediaItem> items;
    /**
     * Items already in the requested archive state, filled by getNodeIds; they are never sent to
     * the server but count as done in getResult and in the ADD success text.
     */
    public List<MediaItem> filteredItems;
    /**
     * Items whose owner was updated locally after the server call; the list is created when the
     * chain is subscribed and is read by onActionCompleted after that.
     */
    public List<MediaItem> successfulItems;
    /**
     * Only ADD and REMOVE are handled by the switches below; whether it equals ADD is also the
     * boolean passed to the node update.
     */
    public FamilyAction.Action action;
    public String message;
    public FamilyMetricsHelper.MetricsEvent metricEvent;
    public MetricPage page;
    public ComponentProfiler metricProfiler;
    /**
     * When false, a full success posts no snackbar; the partial and failure dialogs are posted
     * regardless.
     */
    public boolean shouldShowSuccess;
    /**
     * Optional extras; when present they supply the search view type and context that the change
     * is mirrored into, and the force_refresh_key flag.
     */
    public Bundle payload;
    /**
     * Source of the local user's id, written as the archive owner on ADD.
     */
    public FamilySharedPrefs sharedPrefs;

    @Inject
    public MediaItemDao mediaItemDao;

    @Inject
    public CloudDriveServiceClientManager cloudDriveServiceClientManager;

    /**
     * Creates the fragment and stores each argument in a plain field; nothing is put into the
     * fragment arguments bundle.
     */
    public static PersistentFamilyAction newInstance(List<MediaItem> items,
                                                     FamilyAction.Action action,
                                                     String message,
                                                     FamilyMetricsHelper.MetricsEvent metricEvent,
                                                     MetricPage page,
                                                     Bundle payload,
                                                     boolean shouldShowSuccess) {
        PersistentFamilyAction dialog = new PersistentFamilyAction();
        dialog.setItems(items);
        dialog.setAction(action);
        dialog.setMessage(message);
        dialog.setMetricEvent(metricEvent);
        dialog.setMetricPage(page);
        dialog.setShouldShowSuccess(shouldShowSuccess);
        dialog.setPayload(payload);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before updateFamilyArchive, which uses mediaItemDao and
        // cloudDriveServiceClientManager.
        PhotosApplication.getAppComponent().inject(this);
        sharedPrefs = new FamilySharedPrefs(getLifecycleActivity());
        metricProfiler = new ComponentProfiler(PhotosApplication.getAppComponent().getProfiler(), "FamilyArchive");
        filteredItems = new ArrayList<>();

        // Example: ADD on five items where two already have an owner gives three node ids and two
        // filteredItems.
        List<String> nodeIdsRequiringFiltering = getNodeIds(items, filteredItems);
        // Called even when the id list is empty, as when every item is already in the requested
        // state.
        updateFamilyArchive(nodeIdsRequiringFiltering);
    }

    /**
     * Builds and subscribes the update chain; the observer is not stored, so nothing here disposes
     * it before it completes, errors or times out.
     */
    public final void updateFamilyArchive(List<String> nodeIds) {
        new FamilyMemberUtil(getLifecycleActivity().getContentResolver())
                .getFamilyIdAsObservable()
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<String, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> apply(String familyId) throws Exception {
                        // Without a family id nothing is sent: this id maps to an empty stream and
                        // contributes no list of node ids.
                        if (Strings.isNullOrEmpty(familyId)) {
                            return Observable.fromIterable(Collections.<List<String>>emptyList());
                        }

                        // The returned observable supplies the node ids that the ownership update
                        // below applies to local items.
                        return new UpdateFamilyNodeOperation(
                                       PersistentFamilyAction.this.cloudDriveServiceClientManager,
                                       nodeIds,
                                       FamilyAction.Action.ADD.equals(PersistentFamilyAction.this.action),
                                       familyId)
                               .get();
                    }
                })
                .timeout(10L, FamilyAction.TIME_UNIT)
                .filter(new Predicate<List<String>>() {
                    @Override
                    public boolean test(List<String> strings) throws Exception {
                        // Null lists from the operation are dropped instead of reaching the
                        // ownership update.
                        return strings != null;
                    }
                })
                .flatMap(new Function<List<String>, Observable<List<MediaItem>>>() {
                    @Override
                    public Observable<List<MediaItem>> apply(List<String> nodeIds) throws Exception {
                        // Local database writes happen here, before observeOn moves results to the
                        // main thread.
                        return updateFamilyArchiveOwnership(nodeIds);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Reset on each subscription so the list starts empty before the first
                        // onNext.
                        successfulItems = new ArrayList<>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<MediaItem>>() {
                    @Override
                    public void onNext(List<MediaItem> mediaItems) {
                        // Runs on the main thread, as do onError and onComplete, so the list and
                        // the fragment are touched there.
                        successfulItems.addAll(mediaItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        GLogger.exf(TAG, e, "Encountered an error performing family archive %s operation", action);
                        // An error still dismisses the dialog and reports a result from whatever
                        // was collected, but never shows the auto-archive prompt.
                        onActionCompleted();
                    }

                    @Override
                    public void onComplete() {
                        GLogger.i(TAG, "Successfully completed family archive %s operation", action);
                        onActionCompleted();
                        showPromptIfNeeded();
                    }
                });
    }

    /**
     * Applies the new owner to each local item whose node id came back: ADD sets the self id,
     * REMOVE sets -1, the value getNodeIds treats as not archived. Items are saved in one
     * merged-field batch, then mirrored into search if the payload carries both contexts. An empty
     * result still emits one empty list.
     */
    public final Observable<List<MediaItem>> updateFamilyArchiveOwnership(List<String> nodeIds) {
        int selfId = sharedPrefs.getSelfId();
        List<MediaItem> items = new ArrayList<>();

        for (String nodeId : nodeIds) {
            MediaItem mediaItem = mediaItemDao.getItemByNodeId(nodeId);

            // Skip nodes that have no local media item
            if (mediaItem == null) {
                continue;
            }

            switch (action) {
                case ADD:
                    mediaItem.setFamilyArchiveOwner(selfId);
                    break;

                case REMOVE:
                    mediaItem.setFamilyArchiveOwner(-1);
                    break;
            }

            items.add(mediaItem);
        }

        if (!items.isEmpty()) {
            mediaItemDao.saveMergedFields(items, false);

            if (payload != null) {
                SearchProviderContract.SearchViewType viewContext = SearchProviderContract.getSearchViewTypeFromSelectionActionExtras(payload);
                SearchContext searchContext = SearchProviderContract.getSearchContextFromSelectionActionExtras(payload);

                // Both must be present; otherwise only the database is updated.
                if (viewContext != null && searchContext != null) {
                    SearchProviderContract.EditDAO.Action searchAction = (action == FamilyAction.Action.ADD) ?
                            SearchProviderContract.EditDAO.Action.ADD_TO_FAMILY_ARCHIVE : SearchProviderContract.EditDAO.Action.REMOVE_FROM_FAMILY_ARCHIVE;
                    SearchProviderContract.EditDAO editDAO = SearchProviderContract.createNewEditDAO(getContext());
                    editDAO.performAction(searchAction, items, searchContext, viewContext);
                }
            }
        }

        return Observable.just(items);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatProgressDialog.Builder dialogBuilder = new AppCompatProgressDialog.Builder(getLifecycleActivity());
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancellable(false);

        final Dialog dialog = dialogBuilder.build();
        return dialog;
    }

    /**
     * Completion handler for both success and error: dismisses the progress dialog, then grades,
     * measures and reports the outcome.
     */
    public final void onActionCompleted() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }

        // The result is worked out before the FAILURE branch adds items to successfulItems, so
        // that addition cannot change it.
        Result result = getResult();
        int successfulItemsCount = successfulItems.size();
        // Metrics count only items updated by this call; filtered ones are left out, and a count
        // of zero posts nothing.
        postMetrics(successfulItemsCount);
        postMessage(result);

        switch (result) {
            case SUCCESS:
            case PARTIAL:
                ActionStatusEvent.ActionSource actionSource = (action == FamilyAction.Action.ADD) ?
                        ActionStatusEvent.ActionSource.ADD_TO_FAMILY_VAULT : ActionStatusEvent.ActionSource.REMOVE_FROM_FAMILY_VAULT;
                // Published for partial as well as full success.
                GlobalBusHelper.getInstance().publish(new ActionStatusEvent(actionSource));

                if (payload != null) {
                    // Only a payload with force_refresh_key set to true asks listeners to refresh
                    // filtered content.
                    boolean refresh = payload.getBoolean("force_refresh_key", false);
                    if (refresh) {
                        GlobalBusHelper.getInstance().publish(new RefreshFilteredContent(true));
                    }
                }

                break;

            case FAILURE:
                // FAILURE means successfulItems and filteredItems are both empty, so after this
                // the list holds exactly the requested items, all published in a REMOVE
                // CabMediaItemEvent.
                successfulItems.addAll(items);
                GlobalBusHelper.getInstance().publish(new CabMediaItemEvent(CabMediaItemEvent.Action.REMOVE, successfulItems));
                break;

            default:
                break;
        }
    }

    /**
     * Only ADD can prompt. When FamilyAddAction.showPrompt allows it, a dialog asking to turn on
     * automatic archiving is queued and the stored prompt count rises by one when it is dismissed;
     * otherwise the count rises at once.
     */
    public final void showPromptIfNeeded() {
        if (action != FamilyAction.Action.ADD) {
            return;
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getLifecycleActivity());

        if (FamilyAddAction.showPrompt(sharedPreferences)) {
            DialogManager.ShowDialogTask task = new ShowDialogSyncTask(getLifecycleActivity()) {
                @Override
                public Dialog createDialog() {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
                    dialogBuilder.setTitle(mActivity.getResources().getString(R.string.adrive_gallery_family_add_archive_prompt_title_enable_all));
                    dialogBuilder.setMessage(mActivity.getResources().getString(R.string.adrive_gallery_family_add_archive_prompt_message_enable));
                    dialogBuilder.setPositiveButton(mActivity.getResources().getString(R.string.adrive_gallery_family_add_archive_prompt_positive),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Yes turns on automatic archiving by storing
                                    // auto_family_archive_key as true.
                                    sharedPreferences.edit().putBoolean("auto_family_archive_key", true).apply();
                                    metricProfiler.trackEvent(FamilyMetricsHelper.MetricsEvent.ShowedAutoAddPromptAdded);
                                }
                            });
                    dialogBuilder.setNegativeButton(mActivity.getResources().getString(R.string.adrive_gallery_family_add_archive_prompt_negative),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    metricProfiler.trackEvent(FamilyMetricsHelper.MetricsEvent.ShowedAutoAddPromptNo);
                                }
                            });
                    dialogBuilder.setCancelable(true);
                    final AlertDialog dialog = dialogBuilder.create();
                    return dialog;
                }
            };

            task.useDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FamilyAddAction.incrementPromptCount(sharedPreferences, 1);
                }
            });

            task.queue();
        } else {
            FamilyAddAction.incrementPromptCount(sharedPreferences, 1);
        }
    }

    /**
     * Counts filtered items as done. Example: five requested, two filtered and three returned
     * gives SUCCESS; one returned gives 3 of 5, PARTIAL; nothing filtered or returned gives
     * FAILURE.
     */
    public final Result getResult() {
        int updatedOperations = successfulItems.size() + filteredItems.size();
        int requestedItems = items.size();

        if (updatedOperations <= 0) {
            return Result.FAILURE;
        }

        // Equality is the only SUCCESS case; any other positive total is PARTIAL.
        if (updatedOperations == requestedItems) {
            return Result.SUCCESS;
        }

        return Result.PARTIAL;
    }

    /**
     * Skips zero counts; otherwise tracks the event with the page tags, or with no tags when no
     * page was given.
     */
    public final void postMetrics(int successfulOperations) {
        if (successfulOperations == 0) {
            return;
        }

        Map<String, String> tags = (page != null) ?
                CustomerMetricsHelper.getPageAndExtraTags(page, MetricTag.Client) : Collections.<String, String>emptyMap();
        metricProfiler.trackEvent(metricEvent, tags, successfulOperations);
    }

    /**
     * Maps each result to one message: a snackbar for success, a dialog for partial success or
     * failure.
     */
    public final void postMessage(Result result) {
        switch (result) {
            case SUCCESS:
                postSuccessMessage();
                break;
            case PARTIAL:
                postPartialSuccessMessage();
                break;
            case FAILURE:
                postFailureMessage();
                break;
        }
    }

    public final void postSuccessMessage() {
        // Returns without posting when success messages are turned off.
        if (!shouldShowSuccess) {
            return;
        }

        int successfulItemsCount = successfulItems.size();
        String message;

        switch (action) {
            case ADD:
                // ADD counts filtered items as done too. Example: three updated and two already
                // archived give a quantity of five.
                successfulItemsCount += filteredItems.size();
                message = getResources().getQuantityString(R.plurals.family_action_add_success, successfulItemsCount, successfulItemsCount);
                break;

            case REMOVE:
                // REMOVE counts only the items actually updated; items left out are described in a
                // second clause joined by the mixed-success string.
                String successMessage = getResources().getQuantityString(R.plurals.family_action_remove_success, successfulItemsCount, successfulItemsCount);
                if (!filteredItems.isEmpty()) {
                    String mixedSuccessMessage;
                    int originalFilteredItemSize = filteredItems.size();
                    // The first filtered item's owner picks the wording for the whole group: -1
                    // selects the mixed-content text, any other owner the mixed-owner text.
                    if (filteredItems.get(0).getFamilyArchiveOwner() == -1) {
                        mixedSuccessMessage = getResources().getQuantityString(R.plurals.family_action_remove_success_mixed_content, originalFilteredItemSize, originalFilteredItemSize);
                    } else {
                        mixedSuccessMessage = getResources().getQuantityString(R.plurals.family_action_remove_success_mixed_owner, originalFilteredItemSize, originalFilteredItemSize);
                    }
                    message = getString(R.string.adrive_gallery_family_remove_action_mixed_success, successMessage, mixedSuccessMessage);
                } else {
                    message = successMessage;
                }
                break;
            default:
                // Any action other than ADD or REMOVE has no success text.
                throw new IllegalStateException("Trying to post message for an invalid event");
        }

        GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(message));
    }

    /**
     * Partial success is shown as a title and message dialog, worded by action.
     */
    public final void postPartialSuccessMessage() {
        String title = getString((action == FamilyAction.Action.ADD) ?
                R.string.adrive_gallery_family_add_action_partial_title : R.string.adrive_gallery_family_remove_action_partial_title);
        String message = getString((action == FamilyAction.Action.ADD) ?
                R.string.adrive_gallery_family_add_action_partial_message : R.string.adrive_gallery_family_remove_action_partial_message);
        GlobalBusHelper.getInstance().publish(new MessageMailbox.DialogMessageMailEvent(title, message));
    }

    /**
     * Same shape as the partial message, using the failure strings.
     */
    public final void postFailureMessage() {
        String title = getString((action == FamilyAction.Action.ADD) ?
                R.string.adrive_gallery_family_add_action_failure_title : R.string.adrive_gallery_family_remove_action_failure_title);
        String message = getString((action == FamilyAction.Action.ADD) ?
                R.string.adrive_gallery_family_add_action_failure_message : R.string.adrive_gallery_family_remove_action_failure_message);
        GlobalBusHelper.getInstance().publish(new MessageMailbox.DialogMessageMailEvent(title, message));
    }

    /**
     * Splits items by archive owner: those not yet in the requested state become node ids for the
     * server, converted from their object ids, and the rest are appended to the passed
     * filteredItems list. ADD needs owner -1, REMOVE any other owner. The returned list keeps the
     * input order.
     */
    public final List<String> getNodeIds(List<MediaItem> items, List<MediaItem> filteredItems) {
        List<String> shouldFilterList = new ArrayList<>(items.size());

        for (MediaItem mediaItem : items) {
            boolean shouldFilter = false;

            switch (action) {
                case ADD:
                    shouldFilter = mediaItem.getFamilyArchiveOwner() == -1;
                    break;

                case REMOVE:
                    shouldFilter = mediaItem.getFamilyArchiveOwner() != -1;
                    break;
            }

            if (shouldFilter) {
                String nodeId = IdUtils.objectIdToNodeId(mediaItem.getObjectId());
                shouldFilterList.add(nodeId);
            } else {
                filteredItems.add(mediaItem);
            }
        }

        return shouldFilterList;
    }

    /**
     * Stores the reference without copying, so later changes to the caller's list show up in
     * items.
     */
    public final void setItems(List<MediaItem> items) {
        this.items = items;
    }

    public final void setAction(FamilyAction.Action action) {
        this.action = action;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMetricEvent(FamilyMetricsHelper.MetricsEvent metricEvent) {
        this.metricEvent = metricEvent;
    }

    public final void setMetricPage(MetricPage page) {
        this.page = page;
    }

    public final void setShouldShowSuccess(boolean shouldShowSuccess) {
        this.shouldShowSuccess = shouldShowSuccess;
    }

    public void setPayload(Bundle payload) {
        this.payload = payload;
    }
}
