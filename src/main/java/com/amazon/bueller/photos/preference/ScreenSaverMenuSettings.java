/*
 * Drives the screen-saver settings menu: it wires up the album and start-time buttons, opens a
 * pick list for each as a centered popup over a full-screen dimming popup, and reacts when that
 * popup closes. A button click pauses the screen saver and asks PopupFactory for a popup. The
 * album list comes from AlbumPopupManager, which keeps its adapter in step with the album
 * collection; the start-time list is built inline. A pick writes the preference and dismisses the
 * popup, and the dismiss listener rereads preferences, restarts the screen saver if the album id
 * changed, and resumes it. Closing the menu, auto-hide and the menu key act only when
 * isDreamService is true.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amazon.bueller.photos.preference.metrics.PreferenceTracker;
import com.amazon.bueller.photos.screensaver.AlbumCoverPhotoHandler;
import com.amazon.bueller.photos.screensaver.ScreenSaverContainer;
import com.amazon.bueller.photos.screensaver.ScreenSaverMode;
import com.amazon.bueller.photos.screensaver.ScreenSaverPreferences;
import com.amazon.bueller.photos.screensaver.adapter.AlbumSettingsAdapter;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbum;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;
import com.amazon.bueller.photos.ui.CoverPhoto;
import com.amazon.tv.uilibrary.R;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class ScreenSaverMenuSettings extends SettingsMenuManager {

    private static final String TAG = ScreenSaverMenuSettings.class.getName();

    private final AlbumCoverPhotoHandler albumCoverPhotoHandler;

    private final AlbumPopupManager albumPopupManager;
    private final boolean isDreamService;
    private final ScreenSaverAlbumProvider screenSaverAlbumProvider;
    private final ExecutorService executorService;
    private final ScreenSaverContainer screenSaverContainer;
    private Button timerSelection;
    private Button albumSelection;
    /**
     * Holds the most recently opened popup; each showPopup replaces it, and closeMenu dismisses it
     * if it is still showing.
     */
    private PopupWindow popupWindow;
    private final PopupFactory popupFactory;
    /**
     * Album id last applied to the screen saver. The popup dismiss listener compares it with the
     * stored preference to decide whether to restart, and the album adapter receives it as the
     * current album.
     */
    private String albumId;
    private final ExitListener exitListener;
    public ScreenSaverMenuSettings(final Context context, final ScreenSaverPreferences screenSaverPreferences,
                                   final ScreenSaverAlbumProvider screenSaverAlbumProvider,
                                   final boolean isDreamService, final Handler handler, final ExecutorService executorService, final ScreenSaverMode screenSaverMode, final ExitListener exitListener,
                                   final AlbumCoverPhotoHandler albumCoverPhotoHandler, final ScreenSaverContainer screenSaverContainer, final ScreenSaverAlbumCollectionManager screenSaverAlbumCollectionManager, final PreferenceTracker preferenceTracker) {
        super(context, screenSaverPreferences, handler, screenSaverMode, preferenceTracker);
        this.screenSaverAlbumProvider = screenSaverAlbumProvider;
        this.isDreamService = isDreamService;
        this.exitListener = exitListener;
        // The adapter starts from a snapshot of the collection's data; the update listener and
        // each createPopup call refresh it later.
        final AlbumSettingsAdapter albumSettingsAdapter = new AlbumSettingsAdapter(context, screenSaverAlbumCollectionManager.getData(), handler);
        // The AlbumPopupManager constructor registers a listener with the collection manager, and
        // only onDestroy unregisters it.
        albumPopupManager = new AlbumPopupManager(screenSaverAlbumCollectionManager, albumSettingsAdapter);
        this.albumCoverPhotoHandler = albumCoverPhotoHandler;
        this.screenSaverContainer = screenSaverContainer;
        this.executorService = executorService;
        popupFactory = new PopupFactory();
    }

    @Override
    protected final void closeMenu() {
        // In preview modes this does nothing, so neither the menu nor an open popup is closed
        // here.
        if (isDreamService) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            super.closeMenu();
        }
    }

    @Override
    protected final void setTopButtonFocusPreferences() {
        // Points the album button's down focus back at the style row after the base class
        // rearranges focus.
        albumSelection.setNextFocusDownId(style.titleResourceId);
    }

    @Override
    protected final void setStartTimeFocusPreference() {
        timerSelection.setNextFocusUpId(speed.titleResourceId);
    }

    @Override
    public final void onResume(final ScreenSaverContainer screenSaverContainer, final Window window) {
        // Resuming always runs manageMenu, whereas the menu key does so only under a dream
        // service.
        manageMenu(screenSaverContainer, window);
    }

    @Override
    public final void onMenuKeyDown(final ScreenSaverContainer screenSaverContainer, final Window window) {
        if (isDreamService) {
            manageMenu(screenSaverContainer, window);
        }
    }

    @Override
    protected final void showMenu() {
        // Under a dream service, the entry is tracked and the base class shows the menu before
        // focus moves to the album button. In previews, the entry is tracked only for the two
        // preview modes, the options menu is shown directly, and optionsDisplayed is set so
        // isOptionsDisplayed reports true.
        if (isDreamService) {
            preferenceTracker.trackSettingsEntry(SettingsMenuManager.SettingsEntryType.FROM_RUNNING_SCREENSAVER);
            super.showMenu();
            albumSelection.requestFocus();
        } else {
            if (screenSaverMode == ScreenSaverMode.SCREENSAVER_SETTINGS_PREVIEW) {
                preferenceTracker.trackSettingsEntry(SettingsMenuManager.SettingsEntryType.FROM_SCREEN_SAVER_SETTINGS);
            } else if (screenSaverMode == ScreenSaverMode.SET_AS_SCREENSAVER_PREVIEW) {
                preferenceTracker.trackSettingsEntry(SettingsMenuManager.SettingsEntryType.FROM_SET_AS_SCREEN_SAVER);
            }
            optionsMenu.setVisibility(View.VISIBLE);
            optionsMenu.requestFocus();
            optionsDisplayed = true;
        }
    }

    /**
     * The name lookup runs on executorService so the provider call stays off the UI thread, and
     * the result is posted to mainThreadHandler because views may only be changed on the main
     * thread. albumSelection must already be assigned by buttonSetup.
     */
    private void setAlbumName(final String albumId) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                final String albumName = screenSaverAlbumProvider.getAlbumName(albumId);
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        albumSelection.setText(albumName);
                    }
                });
            }
        });
    }

    @Override
    public final void addAutoHideCallback() {
        // Auto-hide is armed only under a dream service, so a preview menu stays up until closed
        // another way.
        if (isDreamService) {
            super.addAutoHideCallback();
        }
    }

    @Override
    public final void removeAutoHideCallback() {
        if (isDreamService) {
            super.removeAutoHideCallback();
        }
    }

    @Override
    protected final void refreshButtons() {
        // Reloads preferences first so that values written by the popups are what the buttons
        // show.
        screenSaverPreferences.readValue();
        final String timeSelectionText = screenSaverPreferences.getTimeDelay().getTitle(context);
        // The timer text is skipped while the buttons have not been set up.
        if (timerSelection != null) {
            timerSelection.setText(timeSelectionText);
        }
        setAlbumName(screenSaverPreferences.getAlbumId());
    }

    /**
     * Creates the chosen popup, then shows a modal dimming popup the size of the whole display at
     * the top-left corner, then shows the chosen popup centered. Because the dimming popup is
     * shown first, the chosen one sits above it. On a 1920x1080 display, for example, the dimming
     * popup measures 1920x1080.
     */
    public final void showPopup(final PopupType popupType) {
        popupWindow = popupFactory.createPopup(popupType);
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final Point outSize = new Point();
        // getRealSize reports the full physical size, without subtracting system decorations, so
        // the dimming layer covers the entire screen.
        display.getRealSize(outSize);
        final int width = outSize.x;
        final int height = outSize.y;
        final View dimmingView = layoutInflater.inflate(R.layout.dim_background_popup_window, null);
        final PopupWindow dimPopup = new PopupWindow(dimmingView, width, height, true);

        dimPopup.showAtLocation(optionsMenu, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.showAtLocation(optionsMenu, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dimming layer closes together with the popup, and the buttons are refreshed
                // from preferences. If the album was A and the user picked B, the preference now
                // holds B, so the field becomes B and the container restarts. Picking the same
                // album, or closing the start-time popup, leaves the ids equal and only resumes.
                dimPopup.dismiss();
                refreshButtons();
                // Restart the screen saver when a different album was chosen
                final String newAlbumId = screenSaverPreferences.getAlbumId();
                if (!newAlbumId.equals(albumId)) {
                    albumId = newAlbumId;
                    screenSaverContainer.setAlbumId(newAlbumId, isDreamService);
                    screenSaverContainer.restartScreenSaver(true, 0);
                }
                // Always resumes, matching the pauseScreensaver call made by each button click
                // before the popup opened.
                screenSaverContainer.resumeScreensaver();
            }
        });
    }

    @Override
    protected final void buttonSetup(final View root, final ScreenSaverContainer screenSaverContainer) {
        // Remembers the stored album id. When none is stored, the default collection key is
        // written to preferences and kept in the albumId field.
        screenSaverPreferences.readValue();
        albumId = screenSaverPreferences.getAlbumId();
        if (albumId.equals("")) {
            screenSaverPreferences.setAlbumId("AMAZON_COLLECTION");
            albumId = "AMAZON_COLLECTION";
        }
        final String timeSelectionText = screenSaverPreferences.getTimeDelay().getTitle(context);
        final TextView timerSettings = (TextView) root.findViewById(R.id.SSOptionsText);
        timerSettings.setVisibility(View.VISIBLE);
        ((ImageView) root.findViewById(isDreamService ? R.id.hurley_hint_menu : R.id.hurley_hint_back)).setVisibility(View.VISIBLE);
        final TextView albumSettings = (TextView) root.findViewById(R.id.Album);
        albumSettings.setVisibility(View.VISIBLE);
        albumSelection = (Button) root.findViewById(R.id.currentalbum);
        // Left and right focus point back at the button itself, so horizontal D-pad presses stay
        // on it.
        albumSelection.setNextFocusRightId(R.id.currentalbum);
        albumSelection.setNextFocusLeftId(R.id.currentalbum);
        albumSelection.setNextFocusDownId(style.titleResourceId);
        albumSelection.setVisibility(View.VISIBLE);
        // The up-focus target depends on the mode; any other mode keeps the default focus search.
        if (screenSaverMode == ScreenSaverMode.SCREENSAVER_SETTINGS_PREVIEW
                || screenSaverMode == ScreenSaverMode.SET_AS_SCREENSAVER_PREVIEW) {
            albumSelection.setNextFocusUpId(R.id.shuffle_toggle);
        } else if (screenSaverMode == ScreenSaverMode.SCREEN_SAVER) {
            albumSelection.setNextFocusUpId(R.id.ExitButton);
        }
        // Pauses before opening the popup; the dismiss listener in showPopup resumes.
        albumSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                screenSaverContainer.pauseScreensaver();
                preferenceTracker.trackAlbumPreferenceOpened();
                showPopup(PopupType.ALBUM);
            }
        });
        final TextView timeSetting = (TextView) root.findViewById(R.id.starttime);
        timeSetting.setVisibility(View.VISIBLE);
        timerSelection = (Button) root.findViewById(R.id.currenttime);
        timerSelection.setVisibility(View.VISIBLE);
        timerSelection.setText(timeSelectionText);
        timerSelection.setNextFocusRightId(R.id.currenttime);
        timerSelection.setNextFocusLeftId(R.id.currenttime);
        timerSelection.setNextFocusUpId(speed.titleResourceId);
        timerSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                screenSaverContainer.pauseScreensaver();
                showPopup(PopupType.START_TIME);
            }
        });

        // The skip and exit controls exist only under a dream service. Skip restarts the screen
        // saver with false and 0, exit hands off to exitListener when one was given, and skip
        // receives the initial focus.
        if (isDreamService) {
            final LinearLayout dreamServiceControlsLayout =
                    (LinearLayout) root.findViewById(R.id.actionbuttons);
            dreamServiceControlsLayout.setVisibility(View.VISIBLE);
            final Button skipButton = (Button) root.findViewById(R.id.BeginningButton);
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setNextFocusRightId(R.id.BeginningButton);
            skipButton.setNextFocusUpId(R.id.shuffle_toggle);
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    screenSaverContainer.restartScreenSaver(false, 0);
                }
            });
            final Button exitButton = (Button) root.findViewById(R.id.ExitButton);
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setNextFocusUpId(R.id.shuffle_toggle);
            exitButton.setText(context.getResources().getString(R.string.adrive_gallery_firetv_screensaver_exit));
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (exitListener != null) {
                        exitListener.onExitClicked();
                    }
                }
            });
            skipButton.requestFocus();
        }
    }

    /**
     * Updating the field means a later popup dismiss restarts only if the stored preference
     * differs from this id. The label is refreshed only while the options menu is displayed.
     */
    public final void changeAlbum(final String newAlbumId) {
        albumId = newAlbumId;
        if (isOptionsDisplayed()) {
            setAlbumName(newAlbumId);
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the listener that the AlbumPopupManager constructor registered, before the base
        // class tears down.
        albumPopupManager.screenSaverAlbumCollectionManager.unregisterOnAlbumChangeListener(albumPopupManager.onAlbumListUpdateListener);
        super.onDestroy();
    }

    /**
     * Pairs the album adapter with the collection manager. Its listener pushes fresh collection
     * data into the adapter on every collection update, so a list that is already open shows the
     * changes.
     */
    final class AlbumPopupManager {

        final AlbumSettingsAdapter albumSettingsAdapter;
        final ScreenSaverAlbumCollectionManager screenSaverAlbumCollectionManager;
        final ScreenSaverAlbumCollectionManager.OnAlbumListUpdateListener onAlbumListUpdateListener =
                new ScreenSaverAlbumCollectionManager.OnAlbumListUpdateListener() {
                    @Override
                    public void onAlbumCollectionUpdate() {
                        final List<ScreenSaverAlbum> albumList = screenSaverAlbumCollectionManager.getData();
                        albumSettingsAdapter.updateData(albumList);
                    }
                };
        /**
         * Set by createPopup to the list in the most recently built album popup.
         */
        ListView albumListView;
        private AlbumPopupManager(final ScreenSaverAlbumCollectionManager screenSaverAlbumCollectionManager,
                                  final AlbumSettingsAdapter albumSettingsAdapter) {
            this.screenSaverAlbumCollectionManager = screenSaverAlbumCollectionManager;
            this.albumSettingsAdapter = albumSettingsAdapter;
            this.screenSaverAlbumCollectionManager.registerOnAlbumsChangeListener(onAlbumListUpdateListener);
        }

        /**
         * Inflates the container and detail layouts, hands the cover photo view to
         * albumCoverPhotoHandler, and fills the adapter with the current album and collection
         * data. Moving the selection refreshes the details pane; clicking an album writes it to
         * preferences and dismisses the popup, which fires the dismiss listener installed by
         * showPopup.
         */
        public final PopupWindow createPopup() {
            final View view = layoutInflater.inflate(R.layout.popup_settings_pane, null);
            final ViewGroup detailFrame = (ViewGroup) view.findViewById(R.id.detail_frame);
            layoutInflater.inflate(R.layout.photos_screensaver_detail, detailFrame);
            final CoverPhoto coverPhoto = (CoverPhoto) detailFrame.findViewById(R.id.preference_detail_cover_photo);

            albumCoverPhotoHandler.setDetailCoverPhoto(coverPhoto);
            final TextView settingText = (TextView) view.findViewById(R.id.title_text);
            settingText.setText(context.getResources()
                    .getString(R.string.adrive_gallery_firetv_screesaveralbum));
            settingText.setVisibility(View.VISIBLE);
            albumListView = (ListView) view.findViewById(R.id.content_list);
            final List<ScreenSaverAlbum> data = screenSaverAlbumCollectionManager.getData();
            albumSettingsAdapter.setCurrentAlbumId(albumId);
            albumSettingsAdapter.updateData(data);
            albumListView.setAdapter(albumSettingsAdapter);

            // Find the position of the current album off the main thread, then select it
            final String currentAlbumId = albumId;
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    if (albumListView != null) {
                        // The scan is linear. With keys [X, Y, Z] and current Y it stops at 1; if
                        // no key matches, pos ends at data.size().
                        int pos = 0;
                        for (final ScreenSaverAlbum album : data) {
                            if (currentAlbumId.equals(album.getKey())) {
                                break;
                            }
                            pos++;
                        }
                        final int finalPos = pos;
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted back to the main thread because setSelection changes the
                                // view.
                                albumListView.setSelection(finalPos);
                            }
                        });
                    }
                }
            });

            albumListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                    final List<ScreenSaverAlbum> screenSaverAlbumList = albumSettingsAdapter.getScreenSaverAlbums();
                    // The position indexes the adapter's own list, which the update listener may
                    // have replaced after the popup was built, rather than the captured data.
                    albumCoverPhotoHandler.refreshDetailsPane(screenSaverAlbumList.get(position));
                    // Re-arms auto-hide on every move, which has an effect only under a dream
                    // service.
                    addAutoHideCallback();
                }

                @Override
                public void onNothingSelected(final AdapterView<?> parent) {

                }
            });

            final int defaultWidth = context.getResources().getDimensionPixelSize(
                    R.dimen.settings_double_pane_width);
            final int defaultHeight = context.getResources().getDimensionPixelSize(
                    R.dimen.settings_item_height);
            final PopupWindow albumPopupWindow = new PopupWindow(view, defaultWidth, defaultHeight, true);
            albumPopupWindow.setBackgroundDrawable(
                    new BitmapDrawable(context.getResources()));

            albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    final ScreenSaverAlbum screenSaverAlbum = albumSettingsAdapter.getScreenSaverAlbums().get(position);
                    // The preference is written before dismiss so that the dismiss listener reads
                    // the new id.
                    screenSaverPreferences.setAlbumId(screenSaverAlbum.getKey());
                    preferenceTracker.trackAlbumChange(screenSaverAlbum.getType());
                    albumPopupWindow.dismiss();
                }
            });

            return albumPopupWindow;
        }
    }

    private enum PopupType {
        ALBUM, START_TIME
    }

    private final class PopupFactory {

        /**
         * ALBUM is delegated to AlbumPopupManager. START_TIME fills a TimeSettingsMenu's fields
         * directly: it reads the stored StartTime, inflates the same container and detail layouts,
         * sets header and title text, and builds the popup and adapter. Each call builds a fresh
         * popup.
         */
        public final PopupWindow createPopup(final PopupType popupType) {
            switch (popupType) {
                case ALBUM:
                    return albumPopupManager.createPopup();
                case START_TIME: {
                    final TimeSettingsMenu menu = new TimeSettingsMenu(context, ScreenSaverMenuSettings.this, preferenceTracker);
                    menu.preferenceTracker.trackStartTimePreferenceOpened();
                    menu.startTime = StartTime.readPreference(menu.context);
                    menu.containerView = menu.layoutInflater.inflate(R.layout.popup_settings_pane, null);
                    final ViewGroup detailFrame = (ViewGroup) menu.containerView.findViewById(R.id.detail_frame);
                    menu.layoutInflater.inflate(R.layout.photos_screensaver_detail, detailFrame);
                    final TextView headerText = (TextView) menu.containerView.findViewById(R.id.bueller_screensaver_preference_detail_text);
                    headerText.setText(menu.context.getString(R.string.adrive_gallery_firetv_screensaver_preference_home_detail_time));
                    headerText.setVisibility(View.VISIBLE);
                    final TextView titleText = (TextView) menu.containerView.findViewById(R.id.title_text);
                    titleText.setText(menu.context.getString(R.string.adrive_gallery_firetv_pref_start_after));
                    titleText.setVisibility(View.VISIBLE);
                    final int defaultWidth = menu.context.getResources().getDimensionPixelSize(R.dimen.settings_double_pane_width);
                    final int defaultHeight = menu.context.getResources().getDimensionPixelSize(R.dimen.settings_item_height);
                    final amazon.widget.PopupWindow timePopupWindow = new amazon.widget.PopupWindow(menu.containerView,
                            defaultWidth, defaultHeight, true);
                    timePopupWindow.setBackgroundDrawable(new BitmapDrawable(menu.context.getResources()));
                    menu.popupWindow = timePopupWindow;
                    final ListView timeListView = (ListView) menu.containerView.findViewById(R.id.content_list);
                    final TimeSettingsAdapter adapter = new TimeSettingsAdapter(menu.context);
                    adapter.setSelected(menu.startTime);
                    timeListView.setAdapter(adapter);
                    timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                            // A list position maps directly to StartTime.values(), so the
                            // adapter's order must match the enum order; the third row, for
                            // example, is position 2 and gives values()[2].
                            final StartTime selected = StartTime.values()[position];
                            menu.startTime = selected;
                            adapter.setSelected(selected);
                            // The choice is stored before dismissal so that refreshButtons in the
                            // dismiss listener shows the new delay.
                            StartTime.writePreference(menu.context, selected);
                            timePopupWindow.dismiss();
                        }
                    });
                    timeListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                            addAutoHideCallback();
                        }

                        @Override
                        public void onNothingSelected(final AdapterView<?> parent) {

                        }
                    });
                    // The initial selection is the stored value's ordinal, which relies on the
                    // same ordering as the click mapping.
                    timeListView.setSelection(menu.startTime.ordinal());
                    return menu.popupWindow;
                }
                default:
                    // Only reached by a PopupType constant that has no case here.
                    throw new IllegalArgumentException();
            }
        }
    }
}
