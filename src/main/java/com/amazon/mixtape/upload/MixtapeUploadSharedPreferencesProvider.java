package com.amazon.mixtape.upload;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences of the upload service of one account: paused queues, the subscription (quota) state.
 */
public class MixtapeUploadSharedPreferencesProvider {
    private final Context mContext;

    public MixtapeUploadSharedPreferencesProvider(Context context) {
        mContext = context;
    }

    public SharedPreferences getSharedPreferences(String accountId) {
        return mContext.getSharedPreferences("MixtapeUpload" + accountId, Context.MODE_PRIVATE);
    }
}
