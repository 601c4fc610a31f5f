// Stand-in for the MAP identity SDK: tokens of the local account, derived from its directed id.
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.os.Bundle;

public class TokenManagement {
    private final MAPAccountManager accounts;

    public TokenManagement(Context context) {
        accounts = new MAPAccountManager(context);
    }

    /**
     * Answers "value_key" with the token "&lt;directed id&gt;/&lt;last part of the token type&gt;",
     * e.g. amzn1.account.LOCALUSER/access_token, which the local test server accepts; an account
     * that isn't registered gets an error.
     */
    public MAPFuture<Bundle> getToken(String directedId, String tokenType, Bundle options, Callback callback) {
        if (directedId == null || !directedId.equals(accounts.getAccount())) {
            return MAPFutures.answer(MAPFutures.error(1, "No registered account " + directedId), callback);
        }
        return MAPFutures.answer(MAPFutures.value(tokenFor(directedId, tokenType)), callback);
    }

    /**
     * Answers "value_key" with the account's one cookie for the domain,
     * "at-main=&lt;directed id&gt;/access_token; Domain=&lt;domain&gt;", which the local test server accepts;
     * an account that isn't registered gets an error.
     */
    public MAPFuture<Bundle> getCookies(String directedId, String domain, Bundle options, Callback callback) {
        if (directedId == null || !directedId.equals(accounts.getAccount())) {
            return MAPFutures.answer(MAPFutures.error(1, "No registered account " + directedId), callback);
        }
        final Bundle result = new Bundle();
        result.putStringArray(MAPFutures.KEY_VALUE,
                new String[]{"at-main=" + tokenFor(directedId, "access_token") + "; Domain=" + domain});
        return MAPFutures.answer(result, callback);
    }

    static String tokenFor(String directedId, String tokenType) {
        return directedId + "/" + tokenType.substring(tokenType.lastIndexOf('.') + 1);
    }
}
