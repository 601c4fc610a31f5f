/*
 * getInstance stores the album in the dialog's arguments, and setArguments reads it back into the
 * album field. Once the activity exists, the dialog injects its helpers and starts one link
 * request. The request runs on an io thread, and its result comes back on the main thread to
 * onLinksGenerated. That method either shows an error or opens the share chooser, and then closes
 * the dialog. onDestroy disposes a pending request, so no result arrives after the dialog is gone.
 */
package com.amazon.gallery.thor.albums;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.SharedLink;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Makes a share link for an album (through an implicit group that holds the album) while a spinner
 * shows, then lets the customer pick the app that sends the link.
 */
public class ShareAlbumSpinnerDialog extends AlbumSpinnerDialog {

    public static final String TAG = ShareAlbumSpinnerDialog.class.getName();

    @Inject
    public GroupImplicitLinkHelper groupImplicitLinkHelper;
    @Inject
    public AccountStateManager accountStateManager;

    public Tag album;
    public Disposable shareDisposable;

    public static ShareAlbumSpinnerDialog getInstance(Tag album) {
        final ShareAlbumSpinnerDialog dialog = new ShareAlbumSpinnerDialog();
        final Bundle arguments = new Bundle();
        arguments.putSerializable("album", album);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // Reading the album here keeps the field in step with whatever bundle is set.
        album = (Tag) arguments.getSerializable("album");
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BeanAwareActivity) getLifecycleActivity()).getActivityComponent().inject(this);
        // A request that already exists is not started again when this callback repeats on the
        // same instance.
        if (shareDisposable == null) {
            shareAlbum();
        }
    }

    @Override
    public void onDestroy() {
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Implicit group links need the groups feature; without it no link is made.
     */
    public final void shareAlbum() {
        // The callable runs off the main thread because both the feature check and link generation
        // run inside it.
        shareDisposable = Single.fromCallable(() -> {
                    if (!accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
                        return Collections.<SharedLink>emptyList();
                    }
                    return groupImplicitLinkHelper.generateGroupImplicitLinksForAlbum(album);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLinksGenerated, e -> {
                    GLogger.ex(TAG, "Failed to share album", e);
                    // A failure ends like an empty result: the error snackbar shows and the dialog
                    // closes.
                    onLinksGenerated(Collections.emptyList());
                });
    }

    public final void onLinksGenerated(List<SharedLink> links) {
        if (links.isEmpty()) {
            showSnackbar(R.string.adrive_gallery_album_share_error);
        } else {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, album.getLabel());
            // Only the first link is shared; any further links are ignored.
            shareIntent.putExtra(Intent.EXTRA_TEXT, links.get(0).getShareURL().toString());
            getLifecycleActivity().startActivity(Intent.createChooser(shareIntent,
                    getString(R.string.adrive_gallery_common_actionbar_share_album)));
        }
        // This runs in both branches, so the spinner always closes; allowing state loss lets it
        // close even after the activity's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public int getProgressMessage() {
        return R.string.adrive_gallery_album_share_album_progress;
    }
}
