/*
 * Builds the extra text shown alongside a photo: a date label formatted for the current sort type,
 * and an "added by" owner label shown only in family vault, group view, or when the screensaver
 * album id is "FAMILYPHOTOS". The two-argument constructor prepares family preferences and a
 * default date format, then asks the app component to inject familyMembersCache. The
 * three-argument constructor runs that first and then sets viewContext. Sort type, view context
 * and screensaver album id can all be changed after construction, and each label call reads their
 * current values.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.GroupDetailsActivity;
import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

/**
 * Provides info to display as a supplement to photos, partly based on the sort type,
 * and partly based on the context
 */
public class PhotoDisplayInfoProvider {

    //SortType set independent of ViewContext
    public MediaItemSortType sortType;
    public final Context context;
    public final FamilySharedPrefs familySharedPrefs;
    /**
     * Compared against "FAMILYPHOTOS" in getOwnerNameLabel to enable owner labels outside the
     * family vault and group view contexts.
     */
    public String screensaverAlbumId;
    /**
     * Default date formatter from SimpleDateFormat.getDateInstance(); DateUtils formats the item
     * date with it.
     */
    public DateFormat dateFormat;

    //In order to build owner info
    @Inject
    public FamilyMembersCache familyMembersCache;

    //View context set independent of SortType
    public ViewContext viewContext;

    /**
     * @see PhotoDisplayInfoProvider#PhotoDisplayInfoProvider(Context, MediaItemSortType)
     */
    public PhotoDisplayInfoProvider(Context context, MediaItemSortType sortType, ViewContext viewContext) {
        // Delegating first means injection has already happened before viewContext is assigned.
        this(context, sortType);
        this.viewContext = viewContext;
    }

    /**
     * @param context   Used for family preferences and label resources
     * @param sortType  Determines the date string shown with the photo
     */
    public PhotoDisplayInfoProvider(Context context, MediaItemSortType sortType) {
        this.context = context;
        this.familySharedPrefs = new FamilySharedPrefs(context);
        this.sortType = sortType;
        this.dateFormat = SimpleDateFormat.getDateInstance();

        // familyMembersCache is only set by this injection, and getOwnerNameLabel reads it for
        // family archive items.
        GalleryApplication.getTvAppComponent().inject(this);
    }

    public String getDateLabel(MediaItem mediaItem) {

        // With no sort type the label is an empty string, not null.
        if (sortType == null) {
            return "";
        }

        return DateUtils.getInfoDate(dateFormat, mediaItem, sortType);
    }

    public String getOwnerNameLabel(MediaItem mediaItem) {
        // Outside these three cases the method returns null, so callers must handle null as well
        // as a name.
        if (viewContext == ViewContext.FAMILY_VAULT || "FAMILYPHOTOS".equals(screensaverAlbumId) ||
                viewContext == ViewContext.GROUP_VIEW_PHOTOS) {

            // The group member lookup needs a GroupDetailsActivity host and a known owner id; if
            // no member matches, the checks below still run.
            if (viewContext == ViewContext.GROUP_VIEW_PHOTOS
                    && context instanceof GroupDetailsActivity && mediaItem.getOwnerId() != null) {
                FeaturedMember member = ((GroupDetailsActivity) context)
                        .getGroupMembersMap().get(mediaItem.getOwnerId());

                if (member != null) {
                    return String.format(context.getResources().getString(R.string.adrive_gallery_grid_info_added_by),
                            member.getProfile().getNames().getFirstName());
                }
            }

            // Items owned by the current user read as added by "you", using the family masthead
            // string.
            if (MediaItemUtil.belongsToCurrentUser(mediaItem, familySharedPrefs)) {
                return String.format(context.getResources().getString(R.string.adrive_gallery_grid_info_added_by),
                        context.getResources().getString(R.string.adrive_gallery_family_masthead_you));
            }

            // The owner is looked up by local id only once the cache has data; otherwise no label
            // is produced.
            if (MediaItemUtil.isInFamilyArchive(mediaItem) && familyMembersCache.hasData()) {
                final FamilyMember familyMemberWithLocalId
                        = familyMembersCache.getFamilyMemberWithLocalId(mediaItem.getFamilyArchiveOwner());

                if (familyMemberWithLocalId != null) {
                    return String.format(context.getResources().getString(R.string.adrive_gallery_grid_info_added_by),
                            familyMemberWithLocalId.getName());
                }
            }

        }
        // Reached when the context doesn't qualify or no owner name could be resolved.
        return null;
    }

    /**
     * Takes effect on the next getDateLabel call.
     */
    public void setSortType(MediaItemSortType sortType) {
        this.sortType = sortType;
    }

}
