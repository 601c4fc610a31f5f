/*
 * Fills the three text views of a TV info overlay from the current MediaItem and from a family
 * list loaded by FamilyMembersPresenter. The constructor attaches this view to the presenter and
 * starts the load, so the list may arrive before or after the first item is set up. onDataLoaded
 * runs setupViews again on the current item, so the owner line appears once the members are known.
 * Until then, or when the list is empty, the owner line stays hidden.
 */
package com.amazon.gallery.thor.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.kindle.action.BaseTvInfoAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.FamilyMembersPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.view.BaseInfoOverlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * Info overlay of the TV single item view: the item's name, the date it was taken and, for an
 * item another family member added, that member's name.
 */
public class SingleViewInfoOverlayView extends BaseInfoOverlayView implements BaseView<List<FamilyMember>> {

    private final FamilyMembersPresenter familyMembersPresenter;
    /**
     * Starts empty rather than null, so findOtherMember can loop before the presenter answers.
     */
    private List<FamilyMember> familyMembers = new ArrayList<>();
    private TextView titleView;
    private TextView dateView;
    private TextView ownerView;

    public SingleViewInfoOverlayView(Context context, FamilyMembersPresenter familyMembersPresenter) {
        super(context);
        this.familyMembersPresenter = familyMembersPresenter;
        familyMembersPresenter.attach(this);
        familyMembersPresenter.loadFamily();
    }

    @Override
    public void initViews(ViewGroup root) {
        final View overlay = LayoutInflater.from(root.getContext())
                .inflate(R.layout.single_view_info_overlay, root, true);
        titleView = overlay.findViewById(R.id.info_overlay_title);
        dateView = overlay.findViewById(R.id.info_overlay_date);
        ownerView = overlay.findViewById(R.id.info_overlay_owner);
    }

    @Override
    public void setupViews(Object item) {
        // Skips items that are not MediaItems, and calls made before initViews has bound the
        // views. titleView stands for all three views because they are bound together.
        if (!(item instanceof MediaItem) || titleView == null) {
            return;
        }
        final MediaItem mediaItem = (MediaItem) item;
        titleView.setText(mediaItem.getName());
        // A date taken of zero or less counts as missing and falls back to the item's timestamp.
        // For example, a date taken of 0 shows the timestamp's date.
        final long dateMs = mediaItem.getDateTakenMs() > 0 ? mediaItem.getDateTakenMs() : mediaItem.getTimestampMs();
        // Shows the date with its year and no time of day, in the format of the device locale.
        dateView.setText(DateUtils.formatDateTime(root.getContext(), dateMs,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        final FamilyMember owner = findOtherMember(mediaItem.getOwnerId());
        // The line is hidden for an item owned by the user, by an unknown customer, or with no
        // owner id.
        ownerView.setText(owner == null ? null : owner.getName());
        ownerView.setVisibility(owner == null ? View.GONE : View.VISIBLE);
    }

    private FamilyMember findOtherMember(String customerId) {
        if (customerId == null) {
            return null;
        }
        for (final FamilyMember member : familyMembers) {
            // isSelf may be null, so it is compared with Boolean.TRUE. A member whose isSelf is
            // null is treated as another member.
            if (!Boolean.TRUE.equals(member.isSelf()) && customerId.equals(member.getCustomerId())) {
                return member;
            }
        }
        return null;
    }

    @Override
    public void resetViews() {
        // Guards calls made before initViews, when the three views are still null.
        if (titleView != null) {
            titleView.setText(null);
            dateView.setText(null);
            ownerView.setText(null);
        }
    }

    @Override
    public String getInfoOverlayPreferencesKey() {
        return BaseTvInfoAction.SINGLE_VIEW_INFO_OVERLAY_KEY;
    }

    @Override
    public void destroy() {
        familyMembersPresenter.detach();
        super.destroy();
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onDataLoaded(List<FamilyMember> data) {
        familyMembers = data;
        // currentItem is held by the base class. Running setupViews again fills the owner line for
        // an item that is already shown.
        if (currentItem != null) {
            setupViews(currentItem);
        }
    }

    @Override
    public void onLoadError(Throwable t) {
    }

    @Override
    public void onDataEmpty(List<FamilyMember> data) {
        // Uses a new empty list, so later setupViews calls find no other member and hide the owner
        // line.
        familyMembers = new ArrayList<>();
    }
}
