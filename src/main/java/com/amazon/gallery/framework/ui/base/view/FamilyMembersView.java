/*
 * Shows a header row holding a horizontal strip of family member avatars, with an optional invite
 * item at the end. init registers a preference listener, attaches this view to the presenter and
 * asks it to load the family. Loaded members go into the inner adapter together with the current
 * invite permission from the shared prefs, and a later change to the "can_invite" preference adds
 * or removes the invite item. Selected member ids live in a list on this view and are changed only
 * through the listener methods; binding reads them to draw a border around selected avatars.
 * Tapping an avatar publishes a FamilySelectionsEvent on the global bus instead of editing the
 * selection itself, and destroy undoes what init set up.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMembers;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.family.FamilyMetricsHelper;
import com.amazon.gallery.framework.glide.AvatarImageLoader;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.metrics.MetricTag;
import com.amazon.gallery.framework.metrics.customer.CustomerMetricsHelper;
import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.framework.ui.base.presenter.FamilyMembersPresenter;
import com.amazon.gallery.thor.widget.AutoMeasuredLinearLayoutManager;
import com.amazon.reactnative.activity.InvitationActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FamilyMembersView implements BaseView<List<FamilyMember>>, HeaderView, FamilyMembersViewListener {
    public static final String TAG = FamilyMembersView.class.getName();
    public final FamilyMembersPresenter presenter;
    public final FamilyMembersAdapter adapter;
    public final FamilySharedPrefs prefs;
    /**
     * Ids of the selected members, read by the adapter while binding. This is a plain list, so
     * adding the same id twice stores it twice.
     */
    public final ArrayList<String> selectedMemberIds = new ArrayList<>();

    /**
     * The constructor only builds the adapter and prefs; nothing is registered or loaded until
     * init is called.
     */
    public FamilyMembersView(final Context context, final FamilyMembersPresenter presenter) {
        this.presenter = presenter;
        adapter = new FamilyMembersAdapter();
        prefs = new FamilySharedPrefs(context);
    }

    /**
     * Must be paired with destroy, which unregisters the same listener instance and detaches the
     * presenter. The view is attached before loadFamily so that the presenter has this view to
     * report results to.
     */
    public void init() {
        prefs.registerOnFamilyPreferenceChangeListener(onFamilyPreferenceChangeListener);
        presenter.attach(this);
        presenter.loadFamily();
    }

    public void destroy() {
        prefs.unregisterOnFamilyPreferenceChangeListener(onFamilyPreferenceChangeListener);
        presenter.detach();
    }

    @Override
    public void onDataLoaded(final List<FamilyMember> data) {
        // The invite flag is set together with the data, so the adapter's item count already
        // includes the invite slot when the member list is replaced.
        adapter.setData(data, prefs.canInvite());
    }

    @Override
    public void onDataEmpty(final List<FamilyMember> data) {
        // Nothing to do
    }

    @Override
    public void onLoadStarted() {
        // Nothing to do
    }

    @Override
    public void onLoadError(final Throwable t) {
        // Errors are only logged; the adapter keeps whatever members it last showed.
        GLogger.ex(TAG, "onLoadError", t);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates the header row layout, which contains the nested recycler for the avatar strip.
        return new FamilyMembersViewHolder(inflater.inflate(R.layout.adapter_family_members_view, parent, false));
    }

    @Override
    public void onBindHeaderHolder(final RecyclerView.ViewHolder holder) {
        final Context context = holder.itemView.getContext();
        final FamilyMembersViewHolder pp = (FamilyMembersViewHolder)holder;
        // Every bind attaches the single shared adapter and a fresh horizontal layout manager to
        // the nested list, so each header holder shows the same member data.
        pp.familyRecyclerView.setAdapter(adapter);
        pp.familyRecyclerView.setLayoutManager(new AutoMeasuredLinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false));
    }

    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        // Nothing to do
        return null;
    }

    @Override
    public void addSelectedMemberId(final String memberId) {
        // No duplicate check, so callers that add an id twice must also remove it twice.
        selectedMemberIds.add(memberId);
    }

    @Override
    public void removeSelectedMemberId(final String memberId) {
        // ArrayList.remove(Object) drops only the first matching entry.
        selectedMemberIds.remove(memberId);
    }

    @Override
    public void removeAllSelectedMemberIds() {
        selectedMemberIds.clear();
    }

    /**
     * Used to check if the current user is selected.
     * @param userId The user id
     * @return True if the current user is selected.
     */
    public boolean isSelfSelected(final String userId) {
        // Linear scan with equals, which gives the same answer as hasMemberIdSelected for the
        // stored ids.
        for (final String id : selectedMemberIds) {
            if (id.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a boolean value indicating if a user with the member id specifies is currently selected
     *
     * @param memberId The user id
     * @return True if the user is currently selected
     */
    public final boolean hasMemberIdSelected(final String memberId) {
        return selectedMemberIds.contains(memberId);
    }

    /**
     * Receives changes to any family preference, but only the "can_invite" key is acted on.
     */
    public final FamilySharedPrefs.OnFamilyPreferenceChangeListener onFamilyPreferenceChangeListener
            = new FamilySharedPrefs.OnFamilyPreferenceChangeListener() {
        @Override
        public void onFamilyPreferenceChanged(final String key) {
            if ("can_invite".equals(key)) {
                onInviteStatusChanged();
            }
        }
    };

    public final void onInviteStatusChanged() {
        // A full refresh is used because toggling the invite slot changes the item count by one
        // and moves the last position from member to invite or back.
        adapter.showInviteOption(prefs.canInvite());
        adapter.notifyDataSetChanged();
    }

    /**
     * Holder for the header row; it only locates the nested recycler that onBindHeaderHolder
     * fills.
     */
    public static class FamilyMembersViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView familyRecyclerView;

        public FamilyMembersViewHolder(View itemView) {
            super(itemView);
            familyRecyclerView = itemView.findViewById(R.id.family_recycler_view);
        }
    }

    // Adapter for the family member avatars, followed by the optional invite item
    public class FamilyMembersAdapter extends RecyclerViewListAdapter<FamilyMember> {
        /**
         * The view types are negative constants. getItemViewType only ever returns one of these
         * two.
         */
        private static final int VIEW_TYPE_MEMBER = -1;
        private static final int VIEW_TYPE_INVITE = -2;

        /**
         * Profiler used to record the invite click event under the "FamilyArchive" component.
         */
        public final ComponentProfiler metricProfiler = new ComponentProfiler(
                PhotosApplication.getAppComponent().getProfiler(), "FamilyArchive");

        public final AvatarImageLoader avatarLoader = new AvatarImageLoader();
        /**
         * When true, one extra position is appended after the members for the invite item.
         */
        public boolean showInvite;

        public void setData(final List<FamilyMember> data, final boolean showInvite) {
            showInviteOption(showInvite);
            setData(data);
        }

        @Override
        public FamilyMemberHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new FamilyMemberHolder(
                    inflater.inflate(R.layout.adapter_family_member_view, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final FamilyMemberHolder fmh = (FamilyMemberHolder) holder;
            // Example: with 3 members and showInvite true, the count is 4, so positions 0 to 2 are
            // members indexed straight into getData, and position 3 is the invite item. This works
            // only because the invite slot is always last.
            final int viewType = getItemViewType(position);

            switch (viewType) {
                case VIEW_TYPE_MEMBER:
                    bindMemberHolder(getData().get(position), fmh);
                    break;
                case VIEW_TYPE_INVITE:
                    bindInviteHolder(fmh);
                    break;
                default:
                    // do nothing
            }
        }

        @Override
        public int getItemViewType(final int position) {
            // getItemCount here is the overridden one, which already includes the invite slot, so
            // minus one is the invite position.
            if (showInvite && (getItemCount() - 1) == position) {
                return VIEW_TYPE_INVITE;
            }
            return VIEW_TYPE_MEMBER;
        }

        @Override
        public int getItemCount() {
            // Adds one slot for the invite item on top of the base adapter's count.
            return super.getItemCount() + (showInvite ? 1 : 0);
        }

        public void showInviteOption(final boolean invite) {
            this.showInvite = invite;
        }

        // Bind data to the member holder
        public final void bindMemberHolder(final FamilyMember member, final FamilyMemberHolder holder) {
            // Loads the avatar asynchronously, showing the placeholder until the image is ready.
            avatarLoader.loadAvatar(member, holder.profileView, R.drawable.avatar_placeholder_masthead);
            // The localized "you" string is handed to the name helper along with the member.
            holder.nameView.setText(FamilyMembers.getFamilyMemberFirstName(member,
                    holder.itemView.getResources().getString(R.string.adrive_gallery_family_masthead_you)));
            if (hasMemberIdSelected(member.getCustomerId())) {
                holder.profileView.setBorderColor(
                        ContextCompat.getColor(holder.profileView.getContext(), R.color.accent_color));
                // The border size resource is divided by the display density before truncation to
                // int. Example: 6 px at density 3.0 gives a width of 2.
                final int value = (int) (holder.profileView.getContext().getResources().
                        getDimension(R.dimen.overlay_badge_selected_border_size)
                        / holder.profileView.getContext().getResources().getDisplayMetrics().density);
                holder.profileView.setBorderWidth(value);
            } else {
                // The width must be reset explicitly because holders are recycled; otherwise a
                // reused holder would keep a previous member's selected border.
                holder.profileView.setBorderWidth(0);
            }
            // The click handler captures this member. If promptIfOffline returns false, it
            // publishes the id together with the member's selection state before the tap.
            // Receivers decide how to update the selection through the listener methods.
            holder.itemView.setOnClickListener(view -> {
                if (!PhotosApplication.getAppComponent().getNetworkConnectivity()
                        .promptIfOffline(view.getContext())) {
                    GlobalBusHelper.getInstance().publish(new FamilySelectionsEvent(
                            member.getCustomerId(), hasMemberIdSelected(member.getCustomerId())));
                }
            });
        }

        public final void bindInviteHolder(final FamilyMemberHolder holder) {
            holder.nameView.setText(R.string.adrive_gallery_family_invite);
            // Replaces any avatar left in a recycled holder with the invite icon.
            holder.profileView.setImageResource(R.drawable.family_avatar_invite);
            holder.itemView.setOnClickListener(view -> {
                // Records the invite metric with page and tag extras, then opens
                // InvitationActivity from the tapped view's context.
                metricProfiler.trackEvent(FamilyMetricsHelper.MetricsEvent.FamilyPhotoInviteClicked,
                        CustomerMetricsHelper.getPageAndExtraTags(MetricPage.FamilyPhotos, MetricTag.Masthead));

                final Context context = view.getContext();
                context.startActivity(new Intent(context, InvitationActivity.class));
            });
        }

        /**
         * Holder shared by member items and the invite item; it caches the avatar and name views.
         */
        public class FamilyMemberHolder extends RecyclerView.ViewHolder {
            public CircleImageView profileView;
            public TextView nameView;

            public FamilyMemberHolder(final View v) {
                super(v);
                profileView = v.findViewById(R.id.profile_view);
                nameView = v.findViewById(R.id.profile_name);

            }
        }
    }
}
