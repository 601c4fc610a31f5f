/*
 * Adds up to three extra row kinds around the group rows of GroupShowAllAdapter: a family vault
 * ingress row, a sharing header and a closing Alexa section. getItemCount and getItemViewType use
 * the same layout, and positionAdjustedForFamilyVaultIngressAndHeader turns list positions into
 * superclass positions before delegating. setFamilyVaultNames controls whether the ingress row
 * exists and refreshes the whole list, since the row count changes.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.invite.GroupShowAllAdapter;
import com.amazon.gallery.thor.app.groups.list.alexa.AlexaShareListView;
import com.amazon.gallery.thor.app.groups.list.alexa.AlexaShareLoadObserver;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.google.common.base.Joiner;

import java.util.Collections;
import java.util.List;

/**
 * Groups adapter with additional items:
 *  - A family vault ingress at the top of the list, when there is family content
 *  - A sharing header above the groups
 *  - An Alexa sharing section at the end of the list
 */
public class SharingTabAdapter extends GroupShowAllAdapter {

    /**
     * View types for the extra rows; onCreateViewHolder passes any other type to the superclass.
     */
    private static final int FAMILY_VAULT_TYPE = 2 ;
    private static final int SHARE_HEADER_TYPE = 3 ;
    private static final int ALEXA_SHARING_SECTION_TYPE = 4 ;

    public final ActivityLauncher<Intent> activityLauncher;
    public AlexaShareListView alexaShareListView;

    public List<String> familyVaultNames = Collections.emptyList();

    public boolean hasFamilyContent;

    public SharingTabAdapter(final ViewFactory<GalleryGroup> viewFactory,
                             final ViewController<GalleryGroup> viewController,
                             final boolean isShowGroupToAddMode,
                             final ActivityLauncher<Intent> activityLauncher,
                             final GalleryActivity parentActivity,
                             final AlexaShareListView alexaShareListView) {
        super(viewFactory, viewController, isShowGroupToAddMode, parentActivity);
        this.activityLauncher = activityLauncher;
        this.alexaShareListView = alexaShareListView;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is checked first, so the Alexa section is always the final row. With
        // the ingress shown and 3 groups, the count is 6: 0 is the ingress, 1 the header, 2 to 4
        // map to group positions 0 to 2, and 5 is Alexa; without the ingress, 0 is the header, 1
        // to 3 map to 0 to 2, and 4 is Alexa.
        if (position == getItemCount() - 1) {
            return ALEXA_SHARING_SECTION_TYPE;
        } else if (showFamilyVaultIngress()) {
            if (position == 0) {
                return FAMILY_VAULT_TYPE;
            } else if (position == 1) {
                return SHARE_HEADER_TYPE;
            }
        } else if (position == 0) {
            return SHARE_HEADER_TYPE;
        }

        return super.getItemViewType(positionAdjustedForFamilyVaultIngressAndHeader(position));
    }

    @Override
    public int getItemCount() {
        // The Alexa row and the header are always counted, and the ingress row only while
        // showFamilyVaultIngress is true.
        return 1 + // 1 for alexa section
               numberOfFamilyVaultIngressViews() +
               1 + // 1 for sharing header
               super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case FAMILY_VAULT_TYPE:
                return new FamilyVaultIngressViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.family_vault_cover_view, parent, false));
            case SHARE_HEADER_TYPE:
                return new GroupsHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_list_covers_header, parent, false));
            case ALEXA_SHARING_SECTION_TYPE:
                return new AlexaSharingSectionViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.alexa_share_list_view, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and Alexa holders need no binding, since the Alexa view is wired up when its
        // holder is created; all other holders go to the superclass with the adjusted position.
        if (holder instanceof FamilyVaultIngressViewHolder) {
            bindViewHolderForFamilyVaultIngress((FamilyVaultIngressViewHolder) holder);
        } else if (holder instanceof GroupsHeaderViewHolder) {
            return;
        } else if (holder instanceof AlexaSharingSectionViewHolder) {
            return;
        } else {
            super.onBindViewHolder(holder, positionAdjustedForFamilyVaultIngressAndHeader(position));
        }
    }

    public void setFamilyVaultNames(List<String> familyVaultNames, boolean hasFamilyContent) {
        this.familyVaultNames = familyVaultNames;
        this.hasFamilyContent = hasFamilyContent;
        // A full refresh is needed because these values can add or remove the ingress row and
        // shift every position after it.
        notifyDataSetChanged();
    }

    public final int positionAdjustedForFamilyVaultIngressAndHeader(int position) {
        return position - numberOfFamilyVaultIngressViews() - 1;
    }

    public final boolean showFamilyVaultIngress() {
        // The ingress appears only outside add mode, with family content, and with more than one
        // name; a single name or a null list hides it.
        return !isShowGroupToAddMode() && hasFamilyContent && familyVaultNames != null && familyVaultNames.size() > 1;
    }

    public final int numberOfFamilyVaultIngressViews() {
        return showFamilyVaultIngress() ? 1 : 0;
    }

    public final void bindViewHolderForFamilyVaultIngress(FamilyVaultIngressViewHolder holder) {
        // A click starts the family vault intent through activityLauncher, built from the
        // application context of the clicked view.
        holder.bind(view -> {
            activityLauncher.launch(
                    IntentUtil.getFamilyVaultIntent(view.getContext().getApplicationContext(), true)
            );
        }, familyVaultNames);
    }

    public static class FamilyVaultIngressViewHolder extends RecyclerView.ViewHolder {

        public final TextView familyVaultNamesTextView;

        public FamilyVaultIngressViewHolder(View itemView) {
            super(itemView);
            familyVaultNamesTextView = itemView.findViewById(R.id.family_members);
        }

        public void bind(View.OnClickListener clickListener, Iterable<String> family) {
            itemView.setOnClickListener(clickListener);
            // Names are joined with ", ", so A and B become "A, B".
            familyVaultNamesTextView.setText(Joiner.on(", ").join(family));
        }
    }

    /**
     * An inner class, because it uses the adapter's alexaShareListView and setHasAlexaGroups.
     */
    public class AlexaSharingSectionViewHolder extends RecyclerView.ViewHolder implements AlexaShareLoadObserver {
        public AlexaSharingSectionViewHolder(View itemView) {
            super(itemView);
            // Each created holder attaches the Alexa view to its item view with itself as the load
            // observer.
            alexaShareListView.attach(itemView, this);
        }

        @Override
        public void onAlexaShareDataLoaded(boolean isEmpty) {
            // The empty flag is inverted, so loaded data with items marks the adapter as having
            // Alexa groups.
            setHasAlexaGroups(!isEmpty);
        }
    }
}
