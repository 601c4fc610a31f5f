// Stand-in for the MAP identity SDK: a MAP call answered with an error bundle.
package com.amazon.identity.auth.device.api;

import android.os.Bundle;

public class MAPCallbackErrorException extends Exception {
    private final Bundle errorBundle;

    public MAPCallbackErrorException(Bundle errorBundle) {
        super(errorBundle.getString(MAPFutures.KEY_ERROR_MESSAGE));
        this.errorBundle = errorBundle;
    }

    public Bundle getErrorBundle() {
        return errorBundle;
    }
}
