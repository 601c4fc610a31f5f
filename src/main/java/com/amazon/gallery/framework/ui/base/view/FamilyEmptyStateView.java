/*
 * Supplies the RecyclerView header that the family view shows when it has nothing to list: an
 * illustration, a title, a subtitle and up to two buttons. A caller first picks a State through
 * setEmptyState. onCreateHeaderHolder then inflates the family_empty_state layout into an
 * EmptyStateHolder that keeps its views, and onBindHeaderHolder fills them from the chosen State.
 * The buttons open the autosave settings, publish a SelectPhotosToFamilyVaultEvent on the global
 * bus, or open the family vault settings, but only when the injected networkConnectivity does not
 * report offline.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.SelectPhotosToFamilyVaultEvent;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.adapter.HeaderView;

import javax.inject.Inject;

public class FamilyEmptyStateView implements HeaderView {

    /**
     * Each constant bundles the resource ids for one empty case. The length of buttonIds sets how
     * many buttons binding may read: one for the two COMPLETELY_EMPTY states and two for the two
     * EMPTY_VAULT states.
     */
    public enum State {
        COMPLETELY_EMPTY (
                R.string.adrive_gallery_family_completely_empty_title,
                R.string.adrive_gallery_family_completely_empty_subtitle,
                R.drawable.no_vault_content_and_no_family,
                R.string.adrive_gallery_family_completely_empty_action
        ),
        COMPLETELY_EMPTY_WITH_FAMILY (
                R.string.adrive_gallery_family_completely_empty_with_family_title,
                R.string.adrive_gallery_family_completely_empty_with_family_subtitle,
                R.drawable.no_content_for_view,
                R.string.adrive_gallery_family_completely_empty_with_family_action
        ),
        EMPTY_VAULT (
                R.string.adrive_gallery_family_empty_vault_title,
                R.string.adrive_gallery_family_empty_vault_subtitle,
                R.drawable.no_vault_content_and_no_family,
                R.string.adrive_gallery_family_empty_vault_action_1,
                R.string.adrive_gallery_family_empty_vault_action_2
        ),
        EMPTY_VAULT_WITH_FAMILY (
                R.string.adrive_gallery_family_empty_vault_no_family_title,
                R.string.adrive_gallery_family_empty_vault_no_family_subtitle,
                R.drawable.no_content_for_view,
                R.string.adrive_gallery_family_empty_vault_no_family_action_1,
                R.string.adrive_gallery_family_empty_vault_no_family_action_2
        ),
        /**
         * Uses the same string for title and subtitle, and the explicit (int[]) null leaves
         * buttonIds null instead of holding an array. The binding branch for this state never
         * indexes buttonIds.
         */
        FILTERED_EMPTY_VAULT_WITH_FAMILY (
                R.string.adrive_gallery_no_search_result_family_empty_vault,
                R.string.adrive_gallery_no_search_result_family_empty_vault,
                R.drawable.no_content_for_view,
                (int[]) null
        );

        public final int titleId;
        public final int subtitleId;
        public final int imageResourceId;
        /**
         * Holds string resource ids for the action buttons, with index 0 for actionButton1 and
         * index 1 for actionButton2. It is null for FILTERED_EMPTY_VAULT_WITH_FAMILY.
         */
        public final int[] buttonIds;

        State(int titleId, int subtitleId, int imageResourceId, int... buttonIds) {
            this.titleId = titleId;
            this.subtitleId = subtitleId;
            this.imageResourceId = imageResourceId;
            this.buttonIds = buttonIds;
        }
    }

    /**
     * Filled after construction by FamilyEmptyStateView_MembersInjector. It is read only when the
     * second button of an EMPTY_VAULT state is clicked, not during binding.
     */
    @Inject
    public NetworkConnectivity networkConnectivity;

    /**
     * Must be set through setEmptyState before onBindHeaderHolder runs, because binding reads its
     * fields without a null check.
     */
    public State state;

    public void setEmptyState(State state) {
        this.state = state;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Passes attachToRoot as false because the RecyclerView attaches the holder's view itself.
        // The parent is still given so the layout params of the layout root are honoured.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View headerView = inflater.inflate(R.layout.family_empty_state, parent, false);
        return new EmptyStateHolder(headerView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder) {
        // The cast relies on the holder having come from onCreateHeaderHolder above.
        EmptyStateHolder headerHolder = (EmptyStateHolder) holder;
        headerHolder.imageView.setImageResource(state.imageResourceId);
        headerHolder.titleText.setText(state.titleId);
        headerHolder.subtitleText.setText(state.subtitleId);
        // Every branch sets the visibility of both buttons and of the subtitle explicitly. This
        // matters because a recycled holder bound earlier under another state would otherwise keep
        // that state's visibilities.
        switch (state) {
            case COMPLETELY_EMPTY:
            case COMPLETELY_EMPTY_WITH_FAMILY:
                // Only one button id exists for these states, so the second button is removed with
                // GONE and takes no space.
                headerHolder.actionButton2.setVisibility(View.GONE);
                headerHolder.actionButton1.setVisibility(View.VISIBLE);
                headerHolder.subtitleText.setVisibility(View.VISIBLE);
                headerHolder.actionButton1.setText(state.buttonIds[0]);
                // Uses the clicked view's context rather than one kept by this object, so the
                // intent starts from whatever context hosts the header at click time.
                headerHolder.actionButton1.setOnClickListener(v -> {
                    Context context = v.getContext();
                    context.startActivity(IntentUtil.getAutosaveSettingsIntent(context));
                });
                break;
            case EMPTY_VAULT:
            case EMPTY_VAULT_WITH_FAMILY:
                headerHolder.actionButton1.setVisibility(View.VISIBLE);
                headerHolder.actionButton1.setText(state.buttonIds[0]);
                // Starts nothing directly: the event goes to the GlobalBusHelper singleton, and
                // whatever subscribes to it decides how photos are picked.
                headerHolder.actionButton1.setOnClickListener(v -> GlobalBusHelper.getInstance().publish(new SelectPhotosToFamilyVaultEvent()));

                headerHolder.actionButton2.setVisibility(View.VISIBLE);
                headerHolder.actionButton2.setText(state.buttonIds[1]);
                headerHolder.actionButton2.setOnClickListener(v -> {
                    Context context = v.getContext();
                    // The family vault settings open only when promptIfOffline returns false; when
                    // it returns true, nothing more happens on this click.
                    if (!networkConnectivity.promptIfOffline(context)) {
                        context.startActivity(IntentUtil.getFamilyVaultSettingsIntent(context));
                    }
                });
                headerHolder.subtitleText.setVisibility(View.VISIBLE);
                break;
            case FILTERED_EMPTY_VAULT_WITH_FAMILY:
                // INVISIBLE keeps the space of both buttons and the subtitle, so the title and
                // image stay where they are in the other states. The subtitle is hidden here even
                // though it holds the same string as the title.
                headerHolder.actionButton1.setVisibility(View.INVISIBLE);
                headerHolder.actionButton2.setVisibility(View.INVISIBLE);
                headerHolder.subtitleText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Returns null and leaves the holder unchanged.
     */
    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        return null;
    }

    /**
     * Finds the five child views once, when the holder is created, so that each later bind only
     * sets their values.
     */
    public static class EmptyStateHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleText;
        public final TextView subtitleText;
        public final Button actionButton1;
        public final Button actionButton2;

        public EmptyStateHolder(View headerView) {
            super(headerView);
            imageView = headerView.findViewById(R.id.family_empty_illustration);
            titleText = headerView.findViewById(R.id.family_empty_title);
            subtitleText = headerView.findViewById(R.id.family_empty_subtitle);
            actionButton1 = headerView.findViewById(R.id.family_empty_action_1);
            actionButton2 = headerView.findViewById(R.id.family_empty_action_2);
        }
    }
}
