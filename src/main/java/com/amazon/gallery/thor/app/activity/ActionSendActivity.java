/*
 * Handles photos and videos shared into the app. onCreate pulls the stream uris from an
 * ACTION_SEND or ACTION_SEND_MULTIPLE intent and, when there are some and an account is active,
 * shows a non-cancellable progress dialog fragment that carries the uris in its arguments. The
 * dialog resolves each uri to a local file path on an io thread, looks up the matching media items
 * and queues them with the upload manager. Back on the main thread it dismisses itself and
 * finishes the activity, on success and on error alike.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives photos and videos shared to the app (ACTION_SEND / ACTION_SEND_MULTIPLE) and queues
 * those the device's media library holds for upload, behind a progress dialog; then closes.
 */
public class ActionSendActivity extends AppCompatActivity {
    public static final String TAG = ActionSendActivity.class.getName();
    static final String KEY_URIS = "shared_uris";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a recreate the fragment manager restores the dialog fragment itself, so showing it
        // again would create a second one.
        if (savedInstanceState != null) {
            return;
        }
        final ArrayList<Uri> uris = getSharedUris(getIntent());
        // No uris and no signed-in account both end here, with the same warning and an immediate
        // finish.
        if (uris.isEmpty() || !PhotosApplication.getAppComponent().getAuthManager().hasActiveAccount()) {
            GLogger.w(TAG, "Nothing to upload from the shared intent");
            finish();
            return;
        }
        PrepareMediaItemsAndUploadDialog.newInstance(uris)
                .show(getSupportFragmentManager(), PrepareMediaItemsAndUploadDialog.TAG);
    }

    /**
     * Returns an empty list, never null, for other actions or a missing extra; e.g. ACTION_SEND
     * with no EXTRA_STREAM gives an empty list.
     */
    static ArrayList<Uri> getSharedUris(Intent intent) {
        final ArrayList<Uri> uris = new ArrayList<>();
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            final Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                uris.add(uri);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            // The extra's list is added as a whole, so duplicate uris are kept here; they collapse
            // later in queueUploads' set of paths.
            final ArrayList<Uri> streams = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (streams != null) {
                uris.addAll(streams);
            }
        }
        return uris;
    }

    /**
     * Finds the media items of the shared files off the main thread, queues them for upload and
     * closes the activity.
     */
    public static class PrepareMediaItemsAndUploadDialog extends PersistentDialogFragment {
        public static final String TAG = PrepareMediaItemsAndUploadDialog.class.getName();

        @Inject
        MediaItemDao mediaItemDao;

        private Disposable disposable;

        /**
         * The uris travel in the fragment arguments, which Android keeps when the fragment is
         * recreated.
         */
        public static PrepareMediaItemsAndUploadDialog newInstance(ArrayList<Uri> uris) {
            final Bundle args = new Bundle();
            args.putParcelableArrayList(KEY_URIS, uris);
            final PrepareMediaItemsAndUploadDialog dialog = new PrepareMediaItemsAndUploadDialog();
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Fills mediaItemDao; this has to happen before onActivityCreated starts the
            // background work that uses it.
            PhotosApplication.getAppComponent().inject(this);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AppCompatProgressDialog.Builder builder = new AppCompatProgressDialog.Builder(requireActivity());
            // Not cancellable, so the user cannot dismiss the dialog while uploads are being
            // queued; it closes only through close().
            builder.setCancellable(false);
            return builder.build();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            final List<Uri> uris = getArguments().getParcelableArrayList(KEY_URIS);
            // queueUploads runs on the io scheduler because it queries content providers and the
            // database; both the success and error callbacks run on the main thread and close the
            // screen.
            disposable = Single.fromCallable(() -> queueUploads(uris))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(queued -> close(), throwable -> {
                        GLogger.ex(TAG, "Failed to queue the shared items for upload", throwable);
                        close();
                    });
        }

        @Override
        public void onDestroy() {
            // Disposing drops the pending result, so close() is not called after the fragment has
            // been destroyed.
            if (disposable != null) {
                disposable.dispose();
            }
            super.onDestroy();
        }

        /**
         * Returns the count from uploadMediaItems, or 0 when no uri resolved to a path; e.g. three
         * uris where one is a file uri, one resolves through the media store and one fails leave a
         * set of two paths.
         */
        public final int queueUploads(List<Uri> uris) {
            // A set, so two uris pointing at the same file produce one lookup path.
            final Set<String> localPaths = new HashSet<>();
            for (Uri uri : uris) {
                final String path = getLocalPath(uri);
                if (path != null) {
                    localPaths.add(path);
                }
            }
            if (localPaths.isEmpty()) {
                return 0;
            }
            // Only files the media item store knows by local path come back, so shared files
            // without such an entry are not uploaded.
            final List<MediaItem> mediaItems = mediaItemDao.getRawItemsByLocalPaths(localPaths);
            return PhotosApplication.getAppComponent().getUploadManager().uploadMediaItems(mediaItems);
        }

        /**
         * The file of a shared uri: the path of a file uri, or the media store's data column.
         */
        private String getLocalPath(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            // try-with-resources closes the cursor on every path; only the first row's DATA column
            // is read.
            try (Cursor cursor = requireContext().getContentResolver().query(uri,
                    new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // A query that throws is logged and treated as unresolved, so null is returned
                // below.
                GLogger.ex(TAG, "Cannot resolve the shared uri", e);
            }
            return null;
        }

        private void close() {
            // Captured before dismissing; it is null if the fragment is already detached, and then
            // only the dialog is dismissed.
            final Activity activity = getActivity();
            // Allowing state loss lets this run after the activity saved its state, e.g. when the
            // result arrives while the app is in the background.
            dismissAllowingStateLoss();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
