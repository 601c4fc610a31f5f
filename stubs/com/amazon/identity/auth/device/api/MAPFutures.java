// Stand-in for the MAP identity SDK: answers a call at once, through its callback and a completed future.
package com.amazon.identity.auth.device.api;

import android.os.Bundle;

final class MAPFutures {
    static final String KEY_VALUE = "value_key";
    static final String KEY_ERROR_CODE = "error_code_key";
    static final String KEY_ERROR_MESSAGE = "error_message_key";

    private MAPFutures() {
    }

    static Bundle value(String value) {
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_VALUE, value);
        return bundle;
    }

    static Bundle error(int code, String message) {
        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_ERROR_CODE, code);
        bundle.putString(KEY_ERROR_MESSAGE, message);
        return bundle;
    }

    /** Hands a result (or an error bundle, which carries KEY_ERROR_CODE) to the callback and the future. */
    static MAPFuture<Bundle> answer(final Bundle result, Callback callback) {
        final boolean failed = result.containsKey(KEY_ERROR_CODE);
        if (callback != null) {
            if (failed) {
                callback.onError(result);
            } else {
                callback.onSuccess(result);
            }
        }
        return () -> {
            if (failed) {
                throw new MAPCallbackErrorException(result);
            }
            return result;
        };
    }
}
