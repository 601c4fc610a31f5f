// Stand-in for the MAP identity SDK: receives the result bundle of a MAP call.
package com.amazon.identity.auth.device.api;

import android.os.Bundle;

public interface Callback {
    void onSuccess(Bundle result);

    void onError(Bundle error);
}
