/*
 * Turns deep-link commands into actions for the caller to carry out. handleCommand switches on the
 * command's type tag, casts the command to the matching subclass and passes it to one handler.
 * That handler records a metric through the inherited metrics object and returns a launch-intent,
 * slideshow, control or wallpaper action. Some handlers read feature states from
 * accountStateManager, so injectThis must have filled that field before those commands arrive.
 * Intents are built against the inherited application context, and the inherited defaultAction,
 * defaultIntent and createNoContentAction cover the fallback cases.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import android.content.Intent;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.activity.SlideshowActivity;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.thor.app.activity.DeepLinkClusterIdDetailActivity;
import com.amazon.gallery.thor.app.activity.DeepLinkLocationIdDetailActivity;
import com.amazon.gallery.thor.app.activity.VoiceSearchActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.dagger.AppComponent;

import javax.inject.Inject;

public class AospTabletNormalCommandHandler extends AospTabletBaseCommandHandler {

    public static final String TAG = AospTabletNormalCommandHandler.class.getName();
    /**
     * Filled only by dependency injection. handleShowCollectionCommand reads it on every call, and
     * the ThisDay slideshow branch also reads it, so using the handler before injectThis throws
     * NullPointerException there.
     */
    @Inject public AccountStateManager accountStateManager;

    @Override
    public void injectThis(AppComponent appComponent) {
        // Fills this handler's injected fields, including accountStateManager, from the component.
        appComponent.inject(this);
    }

    @Override
    public DeepLinkAction handleCommand(DeepLinkCommand command) {
        DeepLinkAction action;

        // Each case casts to the subclass that matches the tag, so a command whose type tag
        // disagrees with its class fails with ClassCastException. Every current Type value has a
        // case here.
        switch (command.getCommandType()) {
        case SHOW_COLLECTION:
            action = handleShowCollectionCommand((ShowCollectionCommand) command);
            break;
        case SEARCH:
            action = handleSearchCommand((SearchCommand) command);
            break;
        case SHOW_ALBUM:
            action = handleShowAlbumCommand((ShowAlbumCommand) command);
            break;
        case SHOW_PERSON:
            action = handleShowPersonCommand((ShowPersonCommand) command);
            break;
        case SHOW_LOCATION:
            action = handleShowLocationCommand((ShowLocationCommand) command);
            break;
        case START_CONTEXTUAL_SLIDESHOW:
            action = handleStartContextualSlideshowCommand((StartContextualSlideshowCommand) command);
            break;
        case START_SEARCH_SLIDESHOW:
            action = handleStartSearchSlideshowCommand((StartSearchSlideshowCommand) command);
            break;
        case START_COLLECTION_SLIDESHOW:
            action = handleStartCollectionSlideshowCommand((StartCollectionSlideshowCommand) command);
            break;
        case CONTROL:
            action = handleControlCommand((ControlCommand) command);
            break;
        case SHOW_NO_ACCOUNT:
            action = handleShowNoAccountCommand((ShowNoAccountCommand) command);
            break;
        case SHOW_NO_CONTENT:
            action = handleShowNoContentCommand((ShowNoContentCommand) command);
            break;
        case SET_WALLPAPER:
            action = handleSetWallpaperCommand((SetWallpaperCommand) command);
            break;
        // Reached only for a Type value that has no case above. It logs, calls the debug assertion
        // and then still falls back to the inherited defaultAction.
        default:
            GLogger.e(TAG, "Unhandled command type: " + command.getCommandType());
            DebugAssert.assertMsg("Unhandled command type: " + command.getCommandType());
            action = defaultAction();
        }

        return action;
    }

    public final DeepLinkAction handleShowCollectionCommand(ShowCollectionCommand command) {
        Intent intent = IntentUtil.getHomeIntent();

        // Read on every call, even when the requested collection is not ThisDayFamily.
        boolean isThisDayServerSide = accountStateManager.isFeatureInGivenState(AccountFeatures.THIS_DAY_SERVER_SIDE, AccountFeatureState.ENABLED);
        // With the server-side feature ENABLED, ThisDayFamily opens the YOURS ThisDay view. With
        // that feature in any other state, ThisDayFamily opens the FAMILY view. Every other
        // collection type passes through unchanged.
        ShowCollectionCommand.CollectionType collectionType =
            (command.getCollectionType() == ShowCollectionCommand.CollectionType.ThisDayFamily && isThisDayServerSide)
                ? ShowCollectionCommand.CollectionType.ThisDayYours : command.getCollectionType();

        switch (collectionType) {
        // Yours and Albums both reuse the home intent and differ only in the boolean extra placed
        // on it and the metric recorded.
        case Yours: {
            metrics.recordShowYourPhotos();
            intent.putExtra("showYours", true);
            return new LaunchIntentAction(intent);
        }
        case Family: {
            metrics.recordShowFamilyPhotos();
            // The second argument is true for any GROUPS state other than HIDDEN.
            Intent familyVaultIntent = IntentUtil.getFamilyVaultIntent(getAppContext(), !accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.HIDDEN));
            return new LaunchIntentAction(familyVaultIntent);
        }
        case Albums:
            metrics.recordShowAlbumsList();
            intent.putExtra("showAlbums", true);
            return new LaunchIntentAction(intent);

        case ThisDayYours:
            metrics.recordShowThisDayPhotos(MediaItemGalleryPresenter.ContentType.YOURS);
            // Both ThisDay variants pass the same -1 and true arguments; only the content type
            // differs.
            Intent intentThisDay = IntentUtil.getThisDayContentViewIntent(getAppContext(), -1, true, MediaItemGalleryPresenter.ContentType.YOURS);
            return new LaunchIntentAction(intentThisDay);

        case ThisDayFamily:
            metrics.recordShowThisDayPhotos(MediaItemGalleryPresenter.ContentType.FAMILY);
            Intent intentThisDayFamily = IntentUtil.getThisDayContentViewIntent(getAppContext(), -1, true, MediaItemGalleryPresenter.ContentType.FAMILY);
            return new LaunchIntentAction(intentThisDayFamily);

        // A collection type without a case opens the plain home intent with no extras and records
        // no metric.
        default:
            return new LaunchIntentAction(intent);
        }
    }

    /**
     * Passes the command's search context and configuration unchanged to the voice search screen.
     */
    public final DeepLinkAction handleSearchCommand(SearchCommand command) {
        metrics.recordShowCompoundSearch();

        Intent voiceSearchIntent = VoiceSearchActivity.createIntent(getAppContext(), command.getSearchContext(), command.getSearchConfiguration());
        return new LaunchIntentAction(voiceSearchIntent);
    }

    public final DeepLinkAction handleShowAlbumCommand(ShowAlbumCommand command) {
        metrics.recordShowAlbumDetails();
        // Every album opened this way gets an empty third argument.
        Intent intent = IntentUtil.getAlbumContentsIntent(getAppContext(), command.getAlbumId(), "");
        return new LaunchIntentAction(intent);
    }

    public final DeepLinkAction handleShowPersonCommand(ShowPersonCommand command) {
        metrics.recordShowPersonDetails();

        Intent personIntent = DeepLinkClusterIdDetailActivity.createIntent(getAppContext(), command.getClusterId());
        return new LaunchIntentAction(personIntent);
    }

    public final DeepLinkAction handleShowLocationCommand(ShowLocationCommand command) {
        metrics.recordShowPlaceDetails();

        Intent locationIntent = DeepLinkLocationIdDetailActivity.createIntent(getAppContext(), command.getLocationId());
        return new LaunchIntentAction(locationIntent);
    }

    /**
     * The returned action carries no data from the command.
     */
    public final DeepLinkAction handleStartContextualSlideshowCommand(StartContextualSlideshowCommand command) {
        metrics.recordShowContextualSlideshow();
        return new StartContextualSlideshowAction();
    }

    /**
     * Both slideshow handlers record the same ShowSlideshow metric, so metrics cannot tell search
     * slideshows from collection slideshows.
     */
    public final DeepLinkAction handleStartSearchSlideshowCommand(StartSearchSlideshowCommand command) {
        metrics.recordShowSlideshow();

        Intent intent = createSearchSlideshowIntent(command);
        return new LaunchIntentAction(intent);
    }

    public final DeepLinkAction handleStartCollectionSlideshowCommand(StartCollectionSlideshowCommand command) {
        metrics.recordShowSlideshow();
        Intent intent = createCollectionSlideshowIntent(command);
        return new LaunchIntentAction(intent);
    }

    /**
     * Only records a metric per control type, then passes the GalleryControl on unchanged inside a
     * ControlAction. A null control throws NullPointerException at getType.
     */
    public final DeepLinkAction handleControlCommand(ControlCommand command) {

        switch(command.getGalleryControl().getType()) {
        case Next:
            metrics.recordGalleryControlNext();
            break;
        case Previous:
            metrics.recordGalleryControlPrevious();
            break;
        case Pause:
            metrics.recordGalleryControlPause();
            break;
        case Resume:
            metrics.recordGalleryControlResume();
            break;
        // All four GalleryControl.Type values have cases, so this branch is reached only by a
        // value without a case above, and it records nothing.
        default:
            break;
        }

        return new ControlAction(command.getGalleryControl());
    }

    /**
     * Opens the same home intent with showYours as the Yours collection case, but records
     * ShowNoAccount instead of ShowYourPhotos.
     */
    public final DeepLinkAction handleShowNoAccountCommand(ShowNoAccountCommand command) {
        metrics.recordShowNoAccount();

        Intent intent = IntentUtil.getHomeIntent();
        intent.putExtra("showYours", true);

        return new LaunchIntentAction(intent);
    }

    public final DeepLinkAction handleShowNoContentCommand(ShowNoContentCommand command) {
        metrics.recordShowNoContent();
        return createNoContentAction();
    }

    /**
     * The node id is non-null here, because SetWallpaperCommand rejects null at construction and
     * SetWallpaperAction checks it again.
     */
    public final DeepLinkAction handleSetWallpaperCommand(SetWallpaperCommand command) {
        metrics.recordSetWallpaper();
        return new SetWallpaperAction(command.getNodeId());
    }

    /**
     * Static, so it needs no injected state. It unpacks the command, including its sort type, and
     * delegates to the three-argument overload.
     */
    public static Intent createSearchSlideshowIntent(StartSearchSlideshowCommand command) {
        return createSearchSlideshowIntent(command.getSearchContext(), command.getSearchConfiguration(), command.getSortType());
    }

    /**
     * Every branch targets SlideshowActivity, and the collection type decides which extras it
     * gets. A type without a case returns the inherited defaultIntent instead.
     */
    public final Intent createCollectionSlideshowIntent(StartCollectionSlideshowCommand command) {
        Intent intent = new Intent(getAppContext(), SlideshowActivity.class);

        switch (command.getCollectionType()) {
        case Yours:
            intent.putExtra("contentType", MediaItemGalleryPresenter.ContentType.YOURS);
            return intent;
        case Family:
            intent.putExtra("contentType", MediaItemGalleryPresenter.ContentType.FAMILY);
            return intent;
        case YoursAndFamily:
            intent.putExtra("contentType", MediaItemGalleryPresenter.ContentType.YOURS_AND_FAMILY);
            return intent;
        case ThisDay:
            // ThisDay sets three extras and reads the server-side feature state at the moment the
            // intent is built.
            intent.putExtra("thisDayLoadAllPhotos", true);
            intent.putExtra("thisDayServerSideEnabled", accountStateManager.isFeatureInGivenState(AccountFeatures.THIS_DAY_SERVER_SIDE, AccountFeatureState.ENABLED));
            intent.putExtra("thisDaySingleViewForceFetch", true);
            return intent;
        case Album:
            // Relies on every command reporting Album being a StartAlbumSlideshowCommand; any
            // other subclass throws ClassCastException here.
            StartAlbumSlideshowCommand albumSlideshowCommand = (StartAlbumSlideshowCommand) command;
            intent.putExtra("mediaTagNodeId", albumSlideshowCommand.getAlbumNodeId());
            return intent;
        }
        return defaultIntent();
    }
}
