package com.amazon.gallery.framework.kindle.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.cab.SelectionChecker;
import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView.BadgeType;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.BadgeChecker;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Wraps a view factory and lays badges over the views it binds: its badge checker decides which
 * badges an item shows, and each badge is a view inflated from its layout into the item's view,
 * found again by its badge type when the view is rebound.
 *
 * @param <T> type of the items
 */
public class BadgeableItemViewFactory<T extends GalleryItem> implements ViewFactory<T> {
    public final Context context;
    public final ViewFactory<T> baseFactory;
    public final BadgeChecker<T> badgeChecker;
    public final Map<BadgeType, Integer> badgeToLayoutMap = new EnumMap<>(BadgeType.class);
    public final Set<BadgeType> disabledBadges = EnumSet.noneOf(BadgeType.class);
    /**
     * Places each badge in the item's view; null leaves the badges where their layouts put them.
     */
    public final AlbumBadgePositionHelper badgePositionHelper;
    /**
     * Tells whether the customer is in a family; without one the in-family badge is not shown. Null
     * leaves that badge to the checker.
     */
    public final FamilyMembersCache familyMembersCache;

    public BadgeableItemViewFactory(final Context context, final ViewFactory<T> baseFactory,
                                    final BadgeChecker<T> badgeChecker) {
        this(context, null, baseFactory, badgeChecker, null);
    }

    /**
     * @param familyMembersCache  family of the customer, or null
     * @param badgePositionHelper places the badges in the item's view, or null
     */
    public BadgeableItemViewFactory(final Context context, final FamilyMembersCache familyMembersCache,
                                    final ViewFactory<T> baseFactory, final BadgeChecker<T> badgeChecker,
                                    final AlbumBadgePositionHelper badgePositionHelper) {
        this.context = context;
        this.familyMembersCache = familyMembersCache;
        this.badgePositionHelper = badgePositionHelper;
        this.baseFactory = baseFactory;
        this.badgeChecker = badgeChecker;
        badgeToLayoutMap.put(BadgeType.SELECTED, R.layout.badge_selected);
        badgeToLayoutMap.put(BadgeType.UNSELECTED, R.layout.badge_unselected);
        badgeToLayoutMap.put(BadgeType.IN_FAMILY, R.layout.badge_in_family);
        badgeToLayoutMap.put(BadgeType.PLAYABLE, R.layout.badge_playable);
        badgeToLayoutMap.put(BadgeType.HIGHLIGHT, R.layout.badge_highlight);
        badgeToLayoutMap.put(BadgeType.NEW_CONTENT, R.layout.badge_new_content);
        badgeToLayoutMap.put(BadgeType.UPLOADED, R.layout.badge_uploaded);
        badgeToLayoutMap.put(BadgeType.UPLOADING, R.layout.badge_uploading);
        badgeToLayoutMap.put(BadgeType.NOT_UPLOADED, R.layout.badge_not_uploaded);
        badgeToLayoutMap.put(BadgeType.NO_NETWORK, R.layout.badge_no_network);
    }

    public ViewFactory<T> getBaseFactory() {
        return baseFactory;
    }

    public void setSelectionChecker(final SelectionChecker<T> selectionChecker) {
        badgeChecker.setSelectionChecker(selectionChecker);
    }

    /**
     * The badge is never shown, whatever the checker says.
     */
    public void disableBadge(final BadgeType badgeType) {
        disabledBadges.add(badgeType);
    }

    @Override
    public View createView(final T item) {
        return baseFactory.createView(item);
    }

    @Override
    public View getView(final int position, final T item, final View view) {
        final View boundView = baseFactory.getView(position, item, view);
        updateBadges(item, boundView);
        return boundView;
    }

    public void updateBadges(final T item, final View view) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        final ViewGroup itemView = (ViewGroup) view;
        final Set<BadgeType> badges = EnumSet.noneOf(BadgeType.class);
        badges.addAll(badgeChecker.getBadgesForView(item, view));
        badges.removeAll(disabledBadges);
        if (familyMembersCache != null && !familyMembersCache.isCustomerInFamily()) {
            badges.remove(BadgeType.IN_FAMILY);
        }
        for (final Map.Entry<BadgeType, Integer> entry : badgeToLayoutMap.entrySet()) {
            final boolean show = badges.contains(entry.getKey());
            View badgeView = itemView.findViewWithTag(entry.getKey());
            if (badgeView == null) {
                if (!show) {
                    continue;
                }
                badgeView = LayoutInflater.from(context).inflate(entry.getValue(), itemView, false);
                badgeView.setTag(entry.getKey());
                itemView.addView(badgeView);
                if (badgePositionHelper != null) {
                    badgePositionHelper.positionBadge(itemView, badgeView);
                }
            }
            badgeView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewDestroy(final View view) {
        baseFactory.onViewDestroy(view);
    }

    @Override
    public void setBoundingSize(final int size) {
        baseFactory.setBoundingSize(size);
    }

    @Override
    public void setBoundingSize(final int width, final int height) {
        baseFactory.setBoundingSize(width, height);
    }

    @Override
    public void setEqualityCheck(final VisibleEqualityCheck<T> equalityCheck) {
        baseFactory.setEqualityCheck(equalityCheck);
    }

    @Override
    public void reset() {
        baseFactory.reset();
    }
}
