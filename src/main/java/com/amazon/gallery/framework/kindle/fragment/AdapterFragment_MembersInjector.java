/*
 * Static setters that write each dependency straight into the matching field of an
 * AdapterFragment, whatever its item type T. Each is a single assignment with no null check, so a
 * later call replaces any earlier value and a field stays unset until its method runs. The three
 * calls can happen in any order.
 */
package com.amazon.gallery.framework.kindle.fragment;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

public final class AdapterFragment_MembersInjector {
  public static <T extends Persistable> void injectSearchDataStore(AdapterFragment<T> instance,
      Store<SearchKeyResponse, StoreSearchKey> searchDataStore) {
    instance.searchDataStore = searchDataStore;
  }

  public static <T extends Persistable> void injectFamilyMembersCache(AdapterFragment<T> instance,
      FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }

  public static <T extends Persistable> void injectGlobalBusHelper(AdapterFragment<T> instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
