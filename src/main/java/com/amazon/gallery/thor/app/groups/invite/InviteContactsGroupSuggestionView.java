/*
 * Binds the suggestion view model to a RecyclerView, an error view and two buttons, and turns view
 * model events into Finisher calls. attach must run before load, because load's callbacks use the
 * views and the finisher that attach stores. attach returns the subscription that enables the
 * action button only while a group is selected. load returns one composite covering the suggested
 * groups, the completion results and the create-group events.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.foundation.utils.log.GLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * View of {@link InviteContactsGroupSuggestionViewModel}.
 */
public class InviteContactsGroupSuggestionView {

    public static final String TAG = InviteContactsGroupSuggestionView.class.getSimpleName();

    public final InviteContactsGroupSuggestionViewModel viewModel;

    public final CloudContactsSuggestionsAdapter adapter;

    public RecyclerView groupListView;

    public View groupListError;

    /**
     * Set by attach. It receives the results from the streams subscribed in load.
     */
    public Finisher finisher;

    public interface Finisher {
        /**
         * Fires whenever selection is successfully completed.
         *
         * @param selectedGroups the selected groups, or the originally selected contacts if no group was selected.
         */
        void finishSuccessfully(List<GalleryContact> selectedGroups);

        /**
         * Fires whenever user toggles the "Create Group" button
         */
        void finishWithCreateGroup();

        /**
         * The caller should dismiss the dialog.
         */
        void cancel();
    }

    /**
     * This is an injection constructor used only by dagger, please call this method only via dagger
     */
    @Inject
    public InviteContactsGroupSuggestionView(
            InviteContactsGroupSuggestionViewModel viewModel,
            CloudContactsSuggestionsAdapter adapter) {
        this.viewModel = viewModel;
        this.adapter = adapter;
    }

    public Disposable attach(RecyclerView groupListView,
                             View groupListError,
                             View createGroupView,
                             View cancel,
                             final Finisher finisher) {
        // The list and error views are checked because load's callbacks toggle their visibility.
        // createGroupView and cancel are used directly and must also be non-null.
        checkNotNull(groupListView);
        this.groupListView = groupListView;
        checkNotNull(groupListError);
        this.groupListError = groupListError;
        this.finisher = finisher;

        groupListView.setAdapter(adapter);
        // Clicking the action view emits a completion, which load routes through getReturnContacts
        // to finisher.finishSuccessfully.
        createGroupView.setOnClickListener(v -> viewModel.onCompleteClick());
        cancel.setOnClickListener(v -> finisher.cancel());

        // The view model starts with an empty selection, so the button stays disabled until a
        // group is checked.
        return viewModel.getIsShareButtonEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createGroupView::setEnabled);

    }

    public Disposable load() {
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        // Disposing the returned composite cancels all three subscriptions at once.
        compositeDisposable.addAll(viewModel.getSuggestedGroups()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(groups -> {
                            adapter.submitList(groups);
                            groupListView.setVisibility(View.VISIBLE);
                            groupListError.setVisibility(View.GONE);
                        },
                        error -> {
                            // An error ends this stream, so the list stays hidden until a later
                            // load subscribes again.
                            GLogger.ex(TAG, "Failed to get suggested groups", error);
                            groupListView.setVisibility(View.GONE);
                            groupListError.setVisibility(View.VISIBLE);
                        }),
                viewModel.getReturnContacts()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(finisher::finishSuccessfully),
                viewModel.getCreateGroupClicked()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(n -> finisher.finishWithCreateGroup()));
        return compositeDisposable;
    }

}
