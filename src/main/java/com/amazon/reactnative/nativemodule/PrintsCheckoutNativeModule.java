/*
 * Opens a prints checkout screen from JavaScript and resolves the caller's promise with whether an
 * order was placed. showCheckoutURL stores the promise and starts the checkout activity for a
 * result. onActivityResult later resolves that stored promise, so only one checkout can be pending
 * at a time.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class PrintsCheckoutNativeModule extends ReactContextBaseJavaModule implements ActivityEventListener {

  /**
   * Promise from the most recent showCheckoutURL call; a second call before the result arrives
   * replaces it.
   */
  public Promise promise;
  /**
   * Tags the checkout activity so onActivityResult can tell its result apart from other requests.
   */
  public final static int CHECKOUT_REQUEST_CODE = 8000;

  public PrintsCheckoutNativeModule(ReactApplicationContext reactContext) {
    super(reactContext);
    reactContext.addActivityEventListener(this);
  }

  @Override
  public String getName() {
    return PrintsCheckoutNativeModule.class.getSimpleName();
  }

  @ReactMethod
  public void showCheckoutURL(String urlString, Promise promise) {
    this.promise = promise;
    Intent checkoutIntent = GalleryWebViewHelper.getPrintsCheckoutIntent(getReactApplicationContext(), urlString);
    getCurrentActivity().startActivityForResult(checkoutIntent, CHECKOUT_REQUEST_CODE);
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case CHECKOUT_REQUEST_CODE:
        // A null data intent, or one without the extra, resolves the promise with false.
        boolean isOrderPlaced = data != null && data.getBooleanExtra("isOrderPlaced", false);
        promise.resolve(isOrderPlaced);
        break;
      default:
        break;
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    // unused
  }
}
