/*
 * Creates the view holders for rows of a group's member settings list, inflating
 * group_member_settings_view through AbstractCoverViewFactory. The constructor evaluates per-group
 * and per-account flags once and passes them, with the helpers, group and activity, to every
 * GroupMemberViewHolder.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.app.Activity;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.AbstractCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import javax.inject.Inject;

public class GroupMemberViewFactory  extends AbstractCoverViewFactory<GalleryFeaturedMember> {

    public final GroupMemberHelper groupMemberHelper;
    public final GalleryGroup group;
    /**
     * True when the account's GROUPS feature is in the ENABLED state; read once, so later account
     * changes need a new factory.
     */
    public final boolean shouldShowBlockOption;
    public final DateTextHelper dateTextHelper;

    /**
     * Set by the constructor and again by GroupMemberViewFactory_MembersInjector, so a later field
     * injection replaces the constructor's value.
     */
    @Inject
    public Activity activity;
    /**
     * Whether groupAlexaShareHelper treats this group as an Alexa share group, fixed at
     * construction.
     */
    public boolean isAlexaCommunicationsGroup;

    @Inject
    public GroupMemberViewFactory(GroupMemberHelper groupMemberHelper,
                                  GalleryGroup group,
                                  Activity activity,
                                  DateTextHelper dateTextHelper,
                                  AccountStateManager accountStateManager,
                                  GroupAlexaShareHelper groupAlexaShareHelper) {
        super(R.layout.group_member_settings_view);
        this.groupMemberHelper = groupMemberHelper;
        this.group = group;
        this.activity = activity;
        this.dateTextHelper = dateTextHelper;
        this.shouldShowBlockOption = accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED);
        this.isAlexaCommunicationsGroup = groupAlexaShareHelper.isAlexaShareGroup(group);
    }

    @Override
    public ItemViewHolder<GalleryFeaturedMember> createViewHolder(GalleryFeaturedMember item, View view) {
        // Each holder gets its item and view plus the same shared state; holders never see a flag
        // change made after construction.
        return new GroupMemberViewHolder(item, view, groupMemberHelper, group, activity, dateTextHelper, shouldShowBlockOption, isAlexaCommunicationsGroup);
    }
}
