/*
 * Builds a TV menu for the WhisperPlay activity and sends chosen items back to that activity. The
 * shorter constructor supplies a fixed menu resource and indicator text read from the activity's
 * resources. Every item can be acted on, none can be checked, and no submenu visibility is
 * rechecked. Only the disconnect and disable-guest-mode items trigger anything, and each opens its
 * matching modal on the activity.
 */
package com.amazon.bueller.photos.whisperPlay;

import android.view.MenuItem;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.WhisperPlayActivity;
import com.amazon.gallery.framework.ui.menu.TvAbstractMenu;
import com.amazon.gallery.framework.ui.menu.TvMenuItem;

public class WhisperPlayTvMenu extends TvAbstractMenu {
    public WhisperPlayActivity activity;

    public WhisperPlayTvMenu(WhisperPlayActivity activity, int menuId, CharSequence menuIndicatorText, int itemID) {
        // The activity's content view is passed as the container the base menu is given.
        super(activity, (ViewGroup) activity.findViewById(android.R.id.content), activity.getLayoutInflater(), menuId, menuIndicatorText, itemID);
        this.activity = activity;
    }

    public WhisperPlayTvMenu(WhisperPlayActivity activity, int itemID) {
        this(activity, R.menu.tv_whisperplay_menu,
                activity.getResources().getString(R.string.adrive_gallery_firetv_whisperplay_settings_menu_indicator_text),
                itemID);
    }

    @Override
    public boolean checkSubMenuForVisibility(MenuItem itemToRecheck) {
        return false;
    }

    @Override
    public boolean canPerformAction(MenuItem forTestingItem) {
        return true;
    }

    @Override
    public TvMenuItem prepareTvMenuItem(MenuItem wrappedItem) {
        // Each item is wrapped with a null second argument.
        return new TvMenuItem(wrappedItem, null);
    }

    @Override
    public void performAction(TvMenuItem actionItem) {
        switch (actionItem.getItemId()) {
            case R.id.whisperplay_menu_disconnect_button:
                activity.disconnectWhisperplayModal();
                break;
            case R.id.whisperplay_disable_guest_mode_button:
                activity.disableWhisperplayModal();
                break;
            // Any other item id is ignored.
            default:
                break;
        }
    }

    @Override
    public boolean canBeChecked(TvMenuItem itemToRecheck) {
        return false;
    }

    @Override
    public boolean shouldBeChecked(TvMenuItem itemToRecheck) {
        return false;
    }

}
