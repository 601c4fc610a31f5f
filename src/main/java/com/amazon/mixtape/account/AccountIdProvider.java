package com.amazon.mixtape.account;

import com.amazon.clouddrive.utils.Optional;

/**
 * The account the app is signed in with, if any.
 */
public interface AccountIdProvider {
    Optional<String> getCurrentAccountId();
}
