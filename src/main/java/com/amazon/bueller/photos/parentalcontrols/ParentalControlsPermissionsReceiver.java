/*
 * Receives the restrictions-provider response broadcast for a PIN request and passes the outcome
 * to one statically held callback. TvParentalControls.showParentalControl registers that callback
 * before it requests permission, so the callback is in place before the response arrives. A later
 * registration replaces the earlier one.
 */
package com.amazon.bueller.photos.parentalcontrols;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.PersistableBundle;

public class ParentalControlsPermissionsReceiver extends BroadcastReceiver {
  public static PinValidationResultCallback sPinResultCallback = null;

  @Override
  public void onReceive(final Context context, final Intent intent) {
    PersistableBundle response = (PersistableBundle)intent.getParcelableExtra(RestrictionsManager.EXTRA_RESPONSE_BUNDLE);
    // A response with no result key counts as RESULT_DENIED, so it reaches onFailure with that
    // code.
    int result = response.getInt(RestrictionsManager.RESPONSE_KEY_RESULT, RestrictionsManager.RESULT_DENIED);
    String requestId = response.getString(RestrictionsManager.REQUEST_KEY_ID);
    // A response with no request id throws instead of being ignored.
    if (requestId == null) {
      throw new IllegalStateException("Invalid Parental Control State");
    }
    // Responses with another request id, or those arriving when no callback is registered, are
    // dropped without notice.
    if (TvParentalControls.REQUEST_ID.equals(requestId) && sPinResultCallback != null) {
        if (result == RestrictionsManager.RESULT_APPROVED) {
          sPinResultCallback.onSuccess();
        } else {
          sPinResultCallback.onFailure(result);
        }
    }
  }

  public static void registerPinResultCallback(PinValidationResultCallback cbk) {
    sPinResultCallback = cbk;
  }

  public interface PinValidationResultCallback {
    void onSuccess();

    void onFailure(int errorCode);
  }
}
