/*
 * Connects a view model to a list and two buttons. attach installs the adapter and click handlers,
 * then subscribes to three view model streams on the main thread and returns one handle that ends
 * them all.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Shows local contacts in a recyclerView.  Provides actions when contacts are selected or done selecting.
 */
public class InviteContactsPickLocalInvitesView {
    public final InviteContactsPickLocalInvitesViewModel viewModel;
    public final LocalContactsAdapter adapter;

    @SuppressWarnings("checkstyle:DesignForExtension")
    public InviteContactsPickLocalInvitesView(final InviteContactsPickLocalInvitesViewModel viewModel,
                                              final LocalContactsAdapter adapter) {
        this.viewModel = viewModel;
        this.adapter = adapter;
    }

    public Disposable attach(final RecyclerView recyclerView,
                             final View confirm,
                             final View cancel,
                             final Finisher toggle) {

        recyclerView.setAdapter(adapter);

        // Confirm only notifies the view model, and the result reaches the Finisher later through
        // the return-invites stream; cancel goes straight to the Finisher.
        confirm.setOnClickListener(view -> viewModel.onCompleteClick());
        cancel.setOnClickListener(view -> toggle.cancel());

        CompositeDisposable disposables = new CompositeDisposable();
        // observeOn moves every emission to the Android main thread, because enabling a button and
        // changing the adapter must happen there.
        disposables.addAll(
                viewModel.getIsSendButtonEnabled().observeOn(AndroidSchedulers.mainThread()).subscribe(confirm::setEnabled),
                viewModel.getInvitesToShow().observeOn(AndroidSchedulers.mainThread()).subscribe(cursor -> {
                    // After each new cursor, the adapter is told that the whole data set changed,
                    // with no finer-grained updates.
                    adapter.changeCursor(cursor);
                    adapter.notifyDataSetChanged();
                }),
                viewModel.getReturnInvites().observeOn(AndroidSchedulers.mainThread()).subscribe(toggle::finishSuccessfully)
        );
        // Disposing the returned handle ends all three subscriptions; the click listeners and
        // adapter stay set on the views.
        return disposables;
    }

    /**
     * Callbacks the view uses to end picking: finishSuccessfully with the chosen contacts, or
     * cancel.
     */
    public interface Finisher {
        void finishSuccessfully(List<GalleryContact> invites);
        void cancel();
    }
}
