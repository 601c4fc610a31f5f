package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.ui.view.AttachableView;
import com.amazon.gallery.framework.ui.view.MediaOptionsMenuView;
import com.amazon.gallery.framework.ui.view.event.MediaItemSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.MediaSortTypeChangedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;

import org.apache.commons.lang.StringUtils;

/**
 * Base for TV screens that show a grid of media items. It loads the content once the views are
 * attached, reloads it when the options menu changes the sort type, opens the selected item, and
 * offers the shown collection as screensaver when the subclass names one.
 */
public abstract class BasePhotosActivity<T> extends BaseTvActivity<T> {

    /**
     * Request code of the single view started for a selected item; its result may carry the
     * position to focus in the grid.
     */
    public static final int SINGLE_VIEW_REQUEST_CODE = 8113;

    /**
     * Request code of the screensaver settings screen; its result goes to the activity that
     * started it.
     */
    public static final int SET_AS_SCREENSAVER_REQUEST_CODE = 9119;

    /**
     * Null until a sort type is chosen or read; subclasses load with their default then.
     */
    public MediaItemSortType currentSortType;

    public abstract void loadContent();

    public abstract void reloadContent(MediaItemSortType sortType);

    public abstract void changeFocusInGrid(int position);

    public abstract void handleMediaItemSelectedEvent(MediaItemSelectedEvent selectedEvent);

    /**
     * Id of the collection this screen shows, or null when it can't be set as screensaver.
     */
    public abstract String getScreensaverCollectionId();

    public abstract ScreensaverCollectionType getScreensaverCollectionType();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is attached in super.onCreate, so the first load can be delivered.
        loadContent();
    }

    @Override
    public AttachableView createOptionsMenuView() {
        return new MediaOptionsMenuView(this, "all", StringUtils.isNotEmpty(getScreensaverCollectionId()));
    }

    @Override
    public void handleEvent(final ViewEvent event) {
        switch (event.getName()) {
            case MEDIA_ITEM_SELECTED:
                handleMediaItemSelectedEvent((MediaItemSelectedEvent) event);
                break;
            case SORT_TYPE_CHANGED:
                handleSortTypeChangedEvent((MediaSortTypeChangedEvent) event);
                break;
            case SET_AS_SCREENSAVER_CLICKED:
                handleSetAsScreensaverEvent();
                break;
            default:
                super.handleEvent(event);
        }
    }

    /**
     * The first sort event only records the type the menu starts with; later ones reload.
     */
    public void handleSortTypeChangedEvent(final MediaSortTypeChangedEvent event) {
        final MediaItemSortType sortType = event.getSortType();
        if (currentSortType != null && currentSortType != sortType) {
            reloadContent(sortType);
        }
        currentSortType = sortType;
    }

    /**
     * Hands the collection to the device's screensaver settings, which report back with
     * "screensaver_set_successfully".
     */
    public void handleSetAsScreensaverEvent() {
        final String collectionId = getScreensaverCollectionId();
        if (StringUtils.isEmpty(collectionId)) {
            return;
        }
        final Intent intent = new Intent("com.amazon.device.settings.action.SET_AS_SCREENSAVER");
        intent.putExtra("ALBUM_ID", collectionId);
        final ScreensaverCollectionType collectionType = getScreensaverCollectionType();
        if (collectionType != null) {
            intent.putExtra("COLLECTION_TYPE", collectionType.name());
        }
        startActivityForResult(intent, SET_AS_SCREENSAVER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SINGLE_VIEW_REQUEST_CODE && data != null && data.hasExtra("item_position")) {
            changeFocusInGrid(data.getIntExtra("item_position", 0));
        }
    }
}
