/*
 * Shows one drawable as a full-screen image. onCreate inflates the layout and starts a background
 * task that decodes the picture at a reduced sample size. onPostExecute then puts the picture into
 * the ImageView and stores it in imageBitmap. onDestroy recycles that bitmap. Pressing D-pad left
 * closes the screen, and the Navigator hide and restore calls are paired across resume and pause.
 */
package com.amazon.bueller.photos.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.device.launcher.Navigator;
import com.amazon.gallery.foundation.gfx.GfxUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Activity showing the full screen add photos image
 */
public class AddPhotosFullScreenActivity extends Activity {

  /** Constants */
  private static final String TAG = AddPhotosFullScreenActivity.class.getName();

  private ImageView imageView;
  /**
   * Written by onPostExecute and cleared by onDestroy; both recycle the bitmap they drop, so only
   * the latest decoded bitmap is held.
   */
  private volatile Bitmap imageBitmap = null;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    GLogger.e(TAG, "#onCreate");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_photos);
    imageView = (ImageView)findViewById(R.id.add_photo);
    imageBitmap = null;
    // The decode runs off the UI thread, and its result is delivered back on the UI thread.
    new FtueImageLoader().execute();
  }

  @Override
  public void onResume() {
    super.onResume();
    Navigator.hide(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    Navigator.restore(this);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (imageBitmap != null) {
      imageBitmap.recycle();
      imageBitmap = null;
    }
  }


  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    // Only left is handled here; every other key goes to the superclass, which decides whether it
    // is consumed.
    boolean consumed = true;
    switch (keyCode) {
    case KeyEvent.KEYCODE_DPAD_LEFT:
      finish();
      break;

    default:
      consumed = super.onKeyDown(keyCode, event);
      break;
    }
    return consumed;
  }



  /**
   * Decodes the full screen image off the UI thread and shows it when done.
   */
  private final class FtueImageLoader extends AsyncTask<Void, Void, Bitmap> {

    protected Bitmap doInBackground(final Void... voids) {
      final Resources res = getResources();


      BitmapFactory.Options options = new BitmapFactory.Options();
      // The first pass reads only the dimensions without allocating pixels, so the sample size can
      // be chosen before the real decode.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(res, R.drawable.ftue_photo, options);

      options.inSampleSize = GfxUtils.calculateInSampleSize(options, 1920);
      options.inJustDecodeBounds = false;
      // Turns off density scaling, so the decoded size depends on inSampleSize alone.
      options.inScaled = false;

      // Load the Bitmap into memory
      final Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.ftue_photo, options);

      return bitmap;
    }

    protected void onPostExecute(final Bitmap bitmap) {
      imageView.setImageBitmap(bitmap);

      // Recycles any earlier bitmap before the new one replaces it.
      if (imageBitmap != null) {
        imageBitmap.recycle();
        imageBitmap = null;
      }
      imageBitmap = bitmap;
    }
  }


}
