package com.amazon.gallery.thor.app.contacts;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

/**
 * Sets the injected fields of ContactsListFragment directly; each field stays as it is until its
 * setter runs.
 */
public final class ContactsListFragment_MembersInjector {
  public static void injectBffClient(ContactsListFragment instance, BffClient bffClient) {
    instance.bffClient = bffClient;
  }
}
