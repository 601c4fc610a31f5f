/*
 * Lets JavaScript share a collage image or a story video through the app's share dialog.
 * showShareDialog opens a ShareDialogFragment and resolves its promise with a map describing the
 * user's choice: either a chosen app intent or a new-contact marker. shareContent then expects a
 * map carrying that share_type and its intent fields plus the media payload. It prepares the item,
 * either decoding a collage data URL into a JPEG in the external cache or building a video bean
 * from node and owner ids, and dispatches on share_type. shareDialogInstance and sharePromise are
 * shared state set by showShareDialog, so the later share calls act on the dialog it created. UI
 * work is posted to a main-looper handler, and dependency fields are injected on first use.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.model.StoryVideoBeanImpl;
import com.amazon.gallery.framework.data.model.VideoBeanImpl;
import com.amazon.gallery.framework.gallery.actions.DirectShareAction;
import com.amazon.gallery.framework.gallery.actions.GenericShareAction;
import com.amazon.gallery.framework.gallery.actions.PostShareAction;
import com.amazon.gallery.framework.gallery.actions.share.AppSelectionListener;
import com.amazon.gallery.framework.gallery.actions.share.ContactSelectionListener;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.common.base.Preconditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SharingNativeModule extends ReactContextBaseJavaModule {
  /**
   * Map key whose value selects the branch in performShareActionForShareType.
   */
  public static final String SHARE_TYPE = "share_type";
  public static final String SHARE_TYPE_INTENT = "intent";
  public static final String SHARE_TYPE_ACTIVITY_RESULT = "activity_result";
  public static final String SHARE_TYPE_NEW_CONTACT = "new_contact";
  public static final String SHARE_DATA_KEY_NODE = "node";
  public static final String KEY_MEDIA_TYPE = "media_type";
  public static final String SHARE_DATA_KEY_DATAURL = "dataURL";
  /**
   * Key of a Bundle extra on the current activity's intent; shareFromActivityResult replays it to
   * the dialog.
   */
  public static final String EXTRAS_BUNDLE_ACTIVITY_RESULT = "extras_activity_result";

  public static final String TAG = SharingNativeModule.class.getName();
  /**
   * Appended to the external cache directory path; collage JPEGs are written there.
   */
  public static final String COLLAGE_CACHE_SUBDIR = "/this_day_collage";

  public Handler handler;
  /**
   * Set by showShareDialog; each selection listener resolves it once and then nulls it.
   */
  public Promise sharePromise;
  /**
   * actionFactory, dataManager, profiler and the helper are filled by inject(this) in
   * activityExistsAndIsInjected. A null dataManager is taken to mean injection has not run yet.
   */
  public ActionFactory actionFactory;
  public DataManager dataManager;
  public Profiler profiler;
  /**
   * Times a story video share. It is started in performShareActionFromIntent and stopped or
   * removed, then nulled, by the first share callback.
   */
  public Timer sharingTimer;
  public ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper;

  public ShareDialogFragment shareDialogInstance;

  public enum MEDIA_TYPE {
    STORY,
    COLLAGE
  }

  /**
   * Set when a result for request 9023 comes back with null data; cleared on the next host resume.
   */
  public boolean mPostponeReturningResult = false;
  public final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      // 9023 is the same request code that shareFromActivityResult replays into the dialog.
      if ((resultCode == Activity.RESULT_CANCELED) || (requestCode != 9023)) {
        // Cancelled, or a result for another request
        return;
      }

      if (data == null) {
        // Postpone returning a result to the ReactNative.
        mPostponeReturningResult = true;
        return;
      }
    }
  };

  public final LifecycleEventListener mLifeCycleEventListener = new LifecycleEventListener() {
    @Override
    public void onHostResume() {
      // Clear a postponed result on resume
      if (mPostponeReturningResult) {
        mPostponeReturningResult = false;
      }
    }

    @Override
    public void onHostPause() { }

    @Override
    public void onHostDestroy() { }
  };

  public SharingNativeModule(ReactApplicationContext reactContext) {
    super(reactContext);
    handler = new Handler(reactContext.getMainLooper());

    reactContext.addActivityEventListener(mActivityEventListener);
    reactContext.addLifecycleEventListener(mLifeCycleEventListener);
  }

  @Override
  public String getName() {
    return SharingNativeModule.class.getSimpleName();
  }

  private String getImageFilename(String mediaType) {
    // Collage names are unique per millisecond; any other type reuses one fixed name, so each save
    // overwrites the previous file.
    if (MEDIA_TYPE.COLLAGE.name().equals(mediaType)) { return "this-day-" + System.currentTimeMillis() + ".jpg"; }

    return "media-image.jpg";
  }

  private Uri saveImageExternal(Bitmap bitmap, String imageFilename) {
    Uri uri = null;
    Context context = getReactApplicationContext();
    File dir = new File(context.getExternalCacheDir() + COLLAGE_CACHE_SUBDIR);

    if (!dir.exists()) {
      // mkdir creates only the last path segment.
      dir.mkdir();
    }

    // The directory is still created for a null bitmap; the null URI returned is treated as a
    // failure by shareContent.
    if (bitmap == null) { return uri; }
    File newFile = new File(dir, imageFilename);
    try (FileOutputStream out = new FileOutputStream(newFile)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

      uri = Uri.fromFile(newFile);
    } catch (IOException e) {
      GLogger.e(TAG, "IOException while trying to write file for sharing: ", e.getMessage());
    }

    return uri;
  }

  public boolean isExternalStorageWritable() {
    String state = Environment.getExternalStorageState();
    return Environment.MEDIA_MOUNTED.equals(state);
  }

  private Bitmap convertDataURLToBitmap(String dataURL) {
    Bitmap bitmap;
    try {
      // Only the JPEG data-URL prefix is stripped. Bad Base64 throws IllegalArgumentException and
      // yields null, and decodeByteArray also returns null for bytes it cannot decode.
      byte[] imageBytes = Base64.decode(dataURL.replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
      bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    } catch (IllegalArgumentException e) {
      GLogger.e(TAG,
              "Failed to convert data url to bitmap due to invalid dataURL: %s", dataURL, e.getMessage());
      bitmap = null;
    }
    return bitmap;
  }

  private void shareFromIntent(Intent intent, String mediaType, Uri uri, String nodeId, String ownerId) {
    if (MEDIA_TYPE.COLLAGE.name().equals(mediaType)) {
      shareCollageFromIntent(intent, uri);
    } else if (MEDIA_TYPE.STORY.name().equals(mediaType)) {
      shareStoryFromIntent(intent, nodeId, ownerId);
    } else {
      // An unknown media type is only logged; nothing is shared.
      GLogger.w(TAG, "Cannot create share intent for media type: %s", mediaType);
    }
  }

  private void shareCollageFromIntent(Intent intent, Uri uri) {
    MediaItem collage = MediaItemUtil.createFromUri(uri, getReactApplicationContext().getContentResolver());
    performShareActionFromIntent(intent, collage);
  }

  private void shareStoryFromIntent(Intent intent, String nodeId, String ownerId) {
    VideoBeanImpl vb;

    // The helper's flag chooses the story-specific bean type.
    if (shareStoryVideoWeblabHelper.isWebLabEnabled()) {
      vb = new StoryVideoBeanImpl();
    } else {
      vb = new VideoBeanImpl();
    }

    vb.setNodeId(nodeId);
    vb.setOwnerId(ownerId);
    vb.setObjectId(new ObjectID(nodeId));
    vb.setFamilyArchiveOwner(-1);
    vb.setSyncState(SyncState.SYNCED);

    performShareActionFromIntent(intent,vb);
  }

  private void performShareActionFromIntent(final Intent intent, final MediaItem item) {
    // Also performs the lazy injection, so actionFactory and profiler are set before they are used
    // below.
    if (!activityExistsAndIsInjected()) { return; }

    final GenericShareAction action = actionFactory.createAction(DirectShareAction.class);
    final ComponentProfiler sublogger =
        new ComponentProfiler(profiler,SharingNativeModule.class);

    // Only items of type STORY_VIDEO are timed.
    if (MediaType.STORY_VIDEO.equals(item.getType())) {
      sharingTimer = sublogger.newTimer(MetricsEvent.AttachStoryVideoAssetToShare);
      sharingTimer.start();
    }

    // prepareItemsToShare runs on the main thread.
    handler.post(() -> {
      action.prepareItemsToShare(intent, Collections.singletonList(item), false,
          new PostShareAction() {

            @Override
            public void onShareSuccess() {
              // Each callback checks and nulls sharingTimer, so only the first outcome records a
              // metric. Success stops it with true, cancel stops it with false, and failure
              // removes it.
              if (MediaType.STORY_VIDEO.equals(item.getType()) && sharingTimer != null) {
                sublogger.trackEvent(SharingNativeModule.MetricsEvent.StoryShareSucceeded);
                sharingTimer.stop(true);
                sharingTimer = null;
              }
            }

            @Override public void onShareFailed(final Exception e) {
              if (MediaType.STORY_VIDEO.equals(item.getType()) && sharingTimer != null) {
                sublogger.trackEvent(SharingNativeModule.MetricsEvent.StoryShareFailed);
                sharingTimer.remove();
                sharingTimer = null;
              }
            }

            @Override public void onShareCanceled() {
              if (MediaType.STORY_VIDEO.equals(item.getType()) && sharingTimer != null) {
                sublogger.trackEvent(SharingNativeModule.MetricsEvent.StoryShareCanceled);
                sharingTimer.stop(false);
                sharingTimer = null;
              }
            }
          });
    });
  }

  private void performShareActionForShareType(
      ReadableMap shareOption,
      String mediaType,
      Uri uri,
      String nodeId,
      String ownerId) {
    // A missing share_type yields null, and a switch on a null String throws NullPointerException.
    String shareType = shareOption.getString(SHARE_TYPE);
    switch (shareType) {
      case SHARE_TYPE_INTENT:
        // Rebuilds the chosen app's intent from the map and tags it with the media type before
        // sharing.
        Intent intent = IntentSerializer.mapToIntent(shareOption);
        intent.putExtra(KEY_MEDIA_TYPE, mediaType);
        shareFromIntent(intent, mediaType, uri, nodeId, ownerId);
        break;
      case SHARE_TYPE_ACTIVITY_RESULT:
        shareFromActivityResult();
        break;
      case SHARE_TYPE_NEW_CONTACT:
        shareFromNewContact();
        break;
      default:
        GLogger.w(TAG, "Invalid share type given in performing a share action: %s", shareType);
        break;
    }
  }

  private boolean activityExistsAndIsInjected() {
    // The cast requires the current activity to be a BeanAwareActivity, otherwise it throws
    // ClassCastException.
    BeanAwareActivity a = (BeanAwareActivity) getCurrentActivity();

    if (a == null) {
      GLogger.w(TAG, "Activity is null, unable to share");
      return false;
    }

    if (dataManager == null) {
      a.getActivityComponent().inject(this);
    }

    return true;
  }

  private Intent createShareIntent(String mediaType) {
    Intent shareIntent  = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);

    if (MEDIA_TYPE.COLLAGE.name().equals(mediaType)) {
      shareIntent.setType("image/jpeg");
    } else if (MEDIA_TYPE.STORY.name().equals(mediaType)) {
      // Stories are sent as video/mp4 when the helper's flag is on, otherwise as text/plain. Any
      // other media type leaves the intent without a MIME type.
      shareIntent.setType(shareStoryVideoWeblabHelper.isWebLabEnabled() ? "video/mp4" : "text/plain");
    } else {
      GLogger.w(TAG, "Cannot create share intent for media type: %s", mediaType);
    }

    return shareIntent;
  }

  private void setArgumentsToShareDialog(ArrayList itemNodeIds, String comment) {
    // Setting arguments on a fragment whose state is already saved throws IllegalStateException,
    // so the update is skipped then.
    if (shareDialogInstance == null || shareDialogInstance.isStateSaved()) { return; }

    Bundle shareDialogArguments = shareDialogInstance.getArguments();
    Preconditions.checkNotNull(shareDialogArguments);
    // The dialog must carry its intent under arg_intent; it is read, extended with extras and
    // stored back.
    Intent shareIntent = shareDialogArguments.getParcelable("arg_intent");
    Preconditions.checkNotNull(shareIntent);
    shareIntent.putExtra("com.amazon.bueller.photos.extra_key_react_share", true);
    if (itemNodeIds != null) {
      shareIntent.putStringArrayListExtra("item_node_ids", itemNodeIds);
    }
    if (comment != null) {
      shareIntent.putExtra("com.amazon.bueller.photos.extra_key_comment", comment);
    }
    shareDialogArguments.putParcelable("arg_intent", shareIntent);
    shareDialogInstance.setArguments(shareDialogArguments);
  }

  @ReactMethod
  public void showShareDialog(String mediaType, ReadableArray arrayItemNodeIds, String comment, Promise promise) {
    if (!activityExistsAndIsInjected()) {
      promise.reject("noActivity", "Activity is null, unable to share");
      return;
    }
    // Replaces any earlier pending promise.
    sharePromise = promise;
    FragmentManager manager = ((FragmentActivity) getCurrentActivity()).getSupportFragmentManager();
    Intent shareIntent = createShareIntent(mediaType);
    AppSelectionListener selectAppListener = (appIntent) -> {
      WritableMap shareOptionMap = IntentSerializer.intentToMap(appIntent);
      sharePromise.resolve(shareOptionMap);
      sharePromise = null;
    };
    ContactSelectionListener selectNewContactListener = () -> {
      WritableMap shareOptionMap = ContactSerializer.newContactToMap();
      sharePromise.resolve(shareOptionMap);
      sharePromise = null;
    };
    shareDialogInstance = ShareDialogFragment
        .newInstance(shareIntent, GroupActionSpinnerDialog.Type.MEDIA, selectAppListener, selectNewContactListener);
    ArrayList itemNodeIds = null;
    if (arrayItemNodeIds != null) {
      itemNodeIds = arrayItemNodeIds.toArrayList();
    }
    // Arguments are set before show is posted, while the new fragment's state is not yet saved.
    setArgumentsToShareDialog(itemNodeIds, comment);
    handler.post(() -> shareDialogInstance.show(manager, null));
  }

  @ReactMethod
  public void shareContent(String mediaType, ReadableMap mediaContent) {
    if (!activityExistsAndIsInjected()) { return; }
    Uri uri = null;
    String nodeId = null;
    String ownerId = null;

    if (MEDIA_TYPE.STORY.name().equals(mediaType)) {
      // A story needs a node map with ownerId and nodeID. Its node id is also pushed into the open
      // dialog's intent.
      ownerId = mediaContent.getMap(SHARE_DATA_KEY_NODE).getString("ownerId");
      nodeId = mediaContent.getMap(SHARE_DATA_KEY_NODE).getString("nodeID");
      ArrayList itemNodeIds = new ArrayList<String>(Arrays.asList(nodeId));
      setArgumentsToShareDialog(itemNodeIds, null);
    } else if (MEDIA_TYPE.COLLAGE.name().equals(mediaType)) {
      // A collage needs mounted external storage and a decodable image; each failure shows an
      // alert and stops.
      if (!isExternalStorageWritable()) {
        GLogger.w(TAG, "External storage is not writable");
        alertShareFailure();
        return;
      } else {
        String dataURL = mediaContent.getString(SHARE_DATA_KEY_DATAURL);
        Bitmap collageBitmap = convertDataURLToBitmap(dataURL);
        uri = saveImageExternal(collageBitmap, getImageFilename(mediaType));
        if (uri == null) {
          GLogger.w(TAG, "Failed to create an uri from image");
          alertShareFailure();
          return;
        }
      }
    } else {
      GLogger.w(TAG, "Invalid share content media type option: %s", mediaType);
      alertShareFailure();
      return;
    }
    // Reached only for a story or a successfully saved collage: uri is null for stories, and the
    // ids are null for collages.
    performShareActionForShareType(mediaContent, mediaType, uri, nodeId, ownerId);
  }

  @ReactMethod
  public void shareFromActivityResult() {
    if (shareDialogInstance != null && getCurrentActivity() != null) {
      // Feeds the dialog a synthetic RESULT_OK for request 9023, using extras taken from the
      // current activity's intent. A missing bundle leaves the result intent with no extras.
      handler.post(() -> shareDialogInstance.onActivityResult(9023,
          Activity.RESULT_OK,
          new Intent().putExtras(getCurrentActivity().getIntent().getBundleExtra(EXTRAS_BUNDLE_ACTIVITY_RESULT))));
    }
  }

  @ReactMethod
  public void shareFromNewContact() {
    if (shareDialogInstance != null) {
      // Acts only on a dialog created by an earlier showShareDialog.
      handler.post(() -> shareDialogInstance.navigateToCreateNewGroup());
    }
  }

  private void alertShareFailure() {
    handler.post(() -> {
      // Checked after posting, because the activity can be gone by the time the runnable runs.
      FragmentActivity activity = (FragmentActivity) getCurrentActivity();
      if (activity == null) { return; }
      AlertDialog alertDialog = new AlertDialog.Builder(activity).setMessage(R.string.adrive_gallery_group_generic_error)
              .setPositiveButton(R.string.adrive_gallery_common_dialog_positive, (dialog, which) -> dialog.dismiss())
              .create();

      alertDialog.show();
    });
  }

  public static class IntentSerializer {
    public static WritableMap intentToMap(Intent intent) {
      WritableMap shareOption = Arguments.createMap();
      shareOption.putString(SHARE_TYPE, SHARE_TYPE_INTENT);
      // The component is flattened to a package/class string that mapToIntent later unflattens.
      shareOption.putString("component", intent.getComponent().flattenToString());
      shareOption.putString("action", intent.getAction());
      shareOption.putString("type", intent.getType());
      shareOption.putString("package", intent.getPackage());
      shareOption.putString("data", intent.getDataString());

      return shareOption;
    }

    public static Intent mapToIntent(ReadableMap shareOption) {
      Intent intent = new Intent();
      // Type is set before data because setType clears the data and setData clears the type. When
      // data is present, setDataAndType restores both.
      intent.setComponent(ComponentName.unflattenFromString(shareOption.getString("component")));
      intent.setAction(shareOption.getString("action"));
      intent.setType(shareOption.getString("type"));
      intent.setPackage(shareOption.getString("package"));
      if (shareOption.getString("data") != null) {
        intent.setDataAndType(Uri.parse(shareOption.getString("data")), shareOption.getString("type"));
      }

      return intent;
    }
  }

  public static class ContactSerializer {
    public static WritableMap newContactToMap() {
      WritableMap shareOption = Arguments.createMap();
      shareOption.putString(SHARE_TYPE, SHARE_TYPE_NEW_CONTACT);

      return shareOption;
    }
  }

  /**
   * Metric names passed to the ComponentProfiler in performShareActionFromIntent.
   */
  public enum MetricsEvent {
    AttachStoryVideoAssetToShare,
    StoryShareSucceeded,
    StoryShareFailed,
    StoryShareCanceled,
  }
}
