/*
 * Drives an empty-state panel with a header image, title, message and one action button whose text
 * and purpose change with a SearchableContentEmptyViewState. setup must run first: it finds the
 * views in the given root and registers this object as the button's click handler. Each show call
 * stores the state, applies the subclass's header image and texts, sets whether the button is
 * enabled, then makes the root visible. A click reports the last shown state to the
 * ActionClickListener.
 */
package com.amazon.gallery.framework.ui.empty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;

/**
 * Implementation of SearchableContentEmptyView
 */
public abstract class SearchableContentEmptyViewImpl implements View.OnClickListener {

    /**
     * Listener for action click by the user
     */
    public interface ActionClickListener {
        /**
         * Receives the state that was showing when the button was pressed, so one listener can
         * tell a refresh request from an upload request.
         */
        void onActionClicked(SearchableContentEmptyViewState state);
    }

    public ViewGroup root;
    public ImageView headerImage;
    public TextView contentTitle;
    public TextView contentMessage;
    public Button actionButton;
    public ActionClickListener clickListener;
    public Context context;
    public SearchableContentEmptyViewState state;
    public GalleryUploadManager uploadManager;

    public SearchableContentEmptyViewImpl(final Context context, final ActionClickListener clickListener, final GalleryUploadManager uploadManager) {
        this.context = context;
        this.clickListener = clickListener;
        this.uploadManager = uploadManager;
    }

    /**
     * Setup action listeners on buttons and capture IDs of relevant views
     *
     * @param contentTitleId   title ID
     * @param messageContentId message content ID
     *
     * @param actionButtonId   action button ID
     * @param headerImageId    header image ID
     */
    public void setup(ViewGroup photosLockupViewRootView, int contentTitleId, int messageContentId, int actionButtonId, int headerImageId) {
        root = photosLockupViewRootView;
        contentTitle = photosLockupViewRootView.findViewById(contentTitleId);
        contentMessage = photosLockupViewRootView.findViewById(messageContentId);
        actionButton = photosLockupViewRootView.findViewById(actionButtonId);
        headerImage = photosLockupViewRootView.findViewById(headerImageId);
        // Clicks go through onClick, which reads the state stored by show, so a click before any
        // show passes null.
        actionButton.setOnClickListener(this);
    }

    public void destroy() {
        // show must not follow destroy, because subclasses read strings through the context in
        // setMessageForState.
        this.context = null;
    }

    public void hide() {
        if (root != null) {
            this.root.setVisibility(View.GONE);
        }
    }

    /**
     * The setters here use the looked-up views without null checks, so setup must have run. Only
     * the final visibility change tolerates a missing root.
     */
    public void show(SearchableContentEmptyViewState state) {
        setState(state);
        setHeaderImage(getHeaderImage());
        setMessageForState(context, state);
        setActionEnabled(state);
        if (this.root != null) {
            this.root.setVisibility(View.VISIBLE);
        }
    }

    public final void setState(SearchableContentEmptyViewState state) {
        this.state = state;
    }

    public abstract int getHeaderImage();

    /**
     * Sets message dependent on the current state
     *
     * @param context interface to application specific resources
     * @param state   state in Searchable view
     */
    public void setMessageForState(Context context, SearchableContentEmptyViewState state) {
        // Only the two network states get default texts, each with a refresh button. For any other
        // state the views keep the texts from the previous call unless a subclass overrides this.
        switch (state) {
        case ERROR:
            setMessageContent(context.getString(R.string.adrive_gallery_faces_error_title),
                    null,
                    context.getString(R.string.adrive_gallery_faces_refresh_network));
            break;
        case NO_NETWORK:
            setMessageContent(context.getString(R.string.adrive_gallery_faces_no_network_title),
                    null,
                    context.getString(R.string.adrive_gallery_faces_refresh_network));
            break;
        case CLUSTERING:
        case OPT_OUT:
        case EMPTY:
        default:
            break;
        }
    }

    /**
     * The title is always set, and a null title shows as empty text.
     */
    public void setMessageContent(String title, String content, String refreshText) {
        contentTitle.setText(title);
        if (content != null) {
            contentMessage.setVisibility(View.VISIBLE);
            contentMessage.setText(content);
        } else {
            contentMessage.setVisibility(View.GONE);
        }

        if (refreshText != null) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(refreshText);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * The upload states enable the button only when uploads are allowed; every other state
     * enables it.
     */
    public final void setActionEnabled(SearchableContentEmptyViewState state) {
        if (state == SearchableContentEmptyViewState.EMPTY || state == SearchableContentEmptyViewState.EMPTY_NO_UPLOADED_PHOTOS) {
            // The permission is read on each show, so a change in upload permission takes effect
            // only when the panel is shown again.
            actionButton.setEnabled(uploadManager.isAllowedToUpload());
        } else {
            actionButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the stored state rather than the button text, so the listener decides what the
        // action means.
        clickListener.onActionClicked(state);
    }

    public void setHeaderImage(int headerImageId) {
        headerImage.setImageResource(headerImageId);
    }
}
