/*
 * Takes an image URI from the starting intent, resolves it to a file, and launches the gallery
 * editor with request code 7. The edited copy goes to a file next to the source. When the result
 * comes back, a content URI source gets the edited file added to the media store, and that new URI
 * is returned as the result data. Other schemes pass back only the result code. Every path ends
 * with finish(), and the activity cancels at once if no source file can be found.
 */
package com.amazon.gallery.thor.imgly;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.action.EditMediaItemAction;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.photos.imgly.launcher.GalleryImgLyLauncher;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class LaunchImgLyWrapperActivity extends BeanAwareActivity
{
  public static final String TAG = LaunchImgLyWrapperActivity.class.getName();
  public MediaStoreHelper mediaStoreHelper;

  public LaunchImgLyWrapperActivity()
  {
    super(new BeanFactory() {});
  }

  /**
   * Reads the "_data" column of the first row. The result is null when the query returns no
   * cursor, no rows, or a null path, and the finally block closes the cursor even if the query or
   * read throws.
   */
  public File getFileFromContentUri(Uri uri)
  {
    File file = null;
    String[] projection = new String[1];
    projection[0] = "_data";
    Cursor cursor = null;
    try
    {
      cursor = getContentResolver().query(uri, projection, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        if (path != null)
          file = new File(path);
      }
    }
    finally
    {
      if ((cursor != null) && (!cursor.isClosed()))
        cursor.close();
    }
    return file;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    // 7 is the request code passed to launcher.launch in onCreate.
    if ((requestCode == 7) && (resultCode == RESULT_OK))
    {
      if (StringUtils.equals(getIntent().getScheme(), "content"))
      {
        String editedPath = intent.getStringExtra("");
        // An OK result with no edited path is reported to the caller as cancelled.
        if (editedPath == null)
        {
          GLogger.w(TAG, "Result came back as OK but there was not data set - setting result to cancelled");
          setResult(RESULT_CANCELED);
        }
        else
        {
          Uri editedUri = ProcessImageEditsUtil.normalizeImageUri(Uri.parse(editedPath));
          // Replaces the result intent's data with the URI the media store helper returns for the
          // edited file, and passes the original content URI along with it.
          intent.setData(this.mediaStoreHelper.addEditedImageToMediaStore(this, getIntent().getData(), new File(editedUri.getPath())));
          setResult(resultCode, intent);
        }
      }
      else
      {
        setResult(resultCode);
      }
    }
    else
    {
      GLogger.w(TAG, "Different request code came back - setting to cancelled", requestCode);
      // Any other request code, or a non-OK result, hands back the received result code with no
      // data.
      setResult(resultCode);
    }
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Set here before the editor launches, because onActivityResult relies on it for content URIs.
    this.mediaStoreHelper = getApplicationBeanFactory().getBean(Keys.MEDIA_STORE_HELPER);
    GalleryImgLyLauncher launcher = new GalleryImgLyLauncher();
    Uri sourceUri = getIntent().getData();
    File sourceFile;
    if (StringUtils.equals(sourceUri.getScheme(), "content"))
      sourceFile = getFileFromContentUri(sourceUri);
    else
      sourceFile = new File(sourceUri.getPath());
    // Null only when the content lookup found no file; a non-content URI always produces a File
    // from its path.
    if (sourceFile != null)
    {
      // The edited copy is written next to the original under an edited name
      File editedFile = new File(sourceFile.getParentFile(), EditMediaItemAction.getEditedName(sourceFile.getName()));
      // The tracker's page comes from getPage(this), which gives "CameraRoll" for this activity
      // unless FreeTime edit mode applies.
      launcher.launch(this, sourceFile.getPath(), editedFile.getPath(), 7, new GalleryImglyEventTracker(ImglyMetricHelper.getPage(this)));
    }
    else
    {
      setResult(RESULT_CANCELED);
      finish();
    }
  }
}
