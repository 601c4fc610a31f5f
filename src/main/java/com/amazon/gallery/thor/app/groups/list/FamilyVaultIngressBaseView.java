/*
 * Turns loaded family data into a list of first names and a non-empty flag, then hands both to the
 * sharing tab adapter for the family vault entry. Loaded and empty results both go through
 * setData, so the adapter is refreshed in either case. A load error is only logged and leaves the
 * adapter as it was.
 */
package com.amazon.gallery.thor.app.groups.list;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMembers;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.thor.app.groups.comment.StringInflater;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FamilyVaultIngressBaseView implements BaseView<MediaGalleryData> {
    public static final String TAG = FamilyVaultIngressBaseView.class.getName();

    public final SharingTabAdapter groupAdapter;
    public String selfString;


    public FamilyVaultIngressBaseView(SharingTabAdapter groupAdapter, StringInflater stringInflater) {
        Preconditions.checkNotNull(groupAdapter);
        this.groupAdapter = groupAdapter;
        // The label is read once here and passed along each time a member's first name is built in
        // setData.
        this.selfString = stringInflater.inflate(R.string.adrive_gallery_family_masthead_you);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        setData(data);
    }

    @Override
    public void onLoadError(Throwable throwable) {
        GLogger.ex(TAG, "Error peeking family content", throwable);
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        setData(data);
    }

    /**
     * A null payload clears the names and reports false. A null family list still gives an empty
     * name list, but the flag then comes from data.isEmpty(), so the two can disagree.
     */
    public final void setData(MediaGalleryData data) {
        if (data == null) {
            groupAdapter.setFamilyVaultNames(Collections.emptyList(), false);
            return;
        }
        List<String> names = new ArrayList<>();
        if (data.getFamily() != null) {
            for (final FamilyMember familyMember : data.getFamily()) {
                names.add(FamilyMembers.getFamilyMemberFirstName(familyMember, selfString));
            }
        }
        groupAdapter.setFamilyVaultNames(names, !data.isEmpty());
    }
}
