/*
 * Shows an empty-state panel inside a view handed to attach, which finds the title, detail and
 * button children, fills the texts from the ViewContext given at construction, and makes the
 * button open the upsell screen. The load callbacks then switch the panel: a load starting or data
 * arriving hides it, while an error or empty data shows it and moves focus to the button. Focus
 * requests and queries go to the button. Until attach has run with a non-null view, the show and
 * hide calls do nothing because they check emptyView first.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.UpsellActivity;
import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

public class ContentEmptyView<T> extends AbstractTvBaseView<T> {
    public View emptyView;
    public TextView titleView;
    public TextView detailView;
    public Button button;
    /**
     * Chooses which pair of title and detail strings addEmptyStateTextDetails sets; it is fixed at
     * construction.
     */
    public ViewContext viewContext;

    public ContentEmptyView(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    @Override
    public void attach(View view) {
        // A null view leaves every child reference unset, so later show and hide calls have no
        // effect.
        if (null != view) {
            emptyView = view;
            titleView = (TextView) view.findViewById(R.id.tv_empty_title);
            detailView = (TextView) view.findViewById(R.id.tv_empty_detail);
            button = view.findViewById(R.id.tv_empty_button);
            // Texts and the click listener are set on every attach, and they need the child views
            // looked up just above.
            addEmptyStateTextDetails();
            addEmptyStateUiActions(view.getContext());
        }
    }

    public void addEmptyStateTextDetails() {
        // A null viewContext makes this switch throw NullPointerException; contexts with no case
        // leave the texts as the layout defines them.
        switch (viewContext) {
            case YOUR_PHOTOS:
                titleView.setText(R.string.adrive_gallery_empty_state_main_text_your_photos);
                detailView.setText(R.string.adrive_gallery_empty_state_sub_text_your_photos);
                break;
            case FAMILY_VAULT:
                titleView.setText(R.string.adrive_gallery_empty_state_main_text_family_vault);
                detailView.setText(R.string.adrive_gallery_empty_state_sub_text_family_vault);
                break;
            case ALBUMS:
                titleView.setText(R.string.adrive_gallery_empty_state_main_text_albums);
                detailView.setText(R.string.adrive_gallery_empty_state_sub_text_albums);
                break;
            case ALBUMS_VIEW:
                titleView.setText(R.string.adrive_gallery_empty_state_main_text_album_detail);
                detailView.setText(R.string.adrive_gallery_empty_state_sub_text_album_detail);
                break;
            case YOUR_VIDEO:
                titleView.setText(R.string.adrive_gallery_empty_state_main_text_video);
                detailView.setText(R.string.adrive_gallery_empty_state_sub_text_video);
                break;
            case FOLDERS:
                titleView.setText(R.string.adrive_gallery_empty_state_main_text_folders);
                detailView.setText(R.string.adrive_gallery_empty_state_sub_text_folders);
                break;
            case FOLDERS_VIEW:
                titleView.setText(R.string.adrive_gallery_empty_state_main_text_folder_detail);
                detailView.setText(R.string.adrive_gallery_empty_state_sub_text_folder_detail);
                break;
            case LIST_GROUPS:
                titleView.setText(R.string.adrive_gallery_empty_state_main_text_sharing);
                detailView.setText(R.string.adrive_gallery_empty_state_sub_text_groups);
                break;
            // Both group-view contexts fall through to the same strings that LIST_GROUPS uses.
            case GROUP_VIEW_PHOTOS:
            case GROUP_VIEW_ALBUMS:
                titleView.setText(R.string.adrive_gallery_empty_state_main_text_sharing);
                detailView.setText(R.string.adrive_gallery_empty_state_sub_text_groups);
        }
    }

    public void addEmptyStateUiActions(final Context context) {
        // The button is made visible here on each attach, and showEmptyView only moves focus to a
        // visible button.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured context is the attached view's context, and the intent marks the
                // empty screen as the upsell source.
                context.startActivity(
                        UpsellActivity.makeIntent(context, TvUpsellMetricsHelper.UpsellSource.EmptyScreen));
            }
        });
    }

    @Override
    public void detach() {
        // Only emptyView is cleared, so show, hide and isShown stop acting, while the text views
        // and button keep their references.
        emptyView = null;
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        // A new load hides the panel until its result decides whether it should reappear.
        hideEmptyView();
    }

    @Override
    public void onDataLoaded(T data) {
        super.onDataLoaded(data);
        hideEmptyView();
    }

    @Override
    public void onLoadError(Throwable error) {
        super.onLoadError(error);
        // An error shows the same panel as empty data, with the same texts and button.
        showEmptyView();
    }

    @Override
    public void onDataEmpty(T data) {
        super.onDataEmpty(data);
        showEmptyView();
    }

    /**
     * Nothing is saved, because the texts and button are rebuilt from viewContext on each attach.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {

    }

    @Override
    public void requestFocus() {
        if (button != null) {
            button.requestFocus();
        }
    }

    @Override
    public boolean hasFocus() {
        if (button != null) {
            return button.hasFocus();
        }
        return false;
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            // Focus moves to the button only when it is visible, so a remote user lands on the
            // upsell action at once.
            if (button.getVisibility() == View.VISIBLE) {
                button.requestFocus();
            }
        }
    }

    @Override
    public boolean isShown() {
        // Reports false after detach or before attach, even if the old view is still on screen.
        return null != emptyView && emptyView.getVisibility() == View.VISIBLE;
    }
}
