/*
 * Dagger factory that builds the contact list view model from providers of the groups DAO and the
 * account state manager. get pulls a value from each provider on every call and hands them to the
 * static creation method, which calls the constructor, so the constructor's null checks apply to
 * whatever the providers return.
 */
package com.amazon.gallery.thor.app.groups.share;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareDialogContactListViewModel_Factory implements Factory<ShareDialogContactListViewModel> {
  private final Provider<GroupsDAO> groupsDAOProvider;
  private final Provider<AccountStateManager> accountStateManagerProvider;

  public ShareDialogContactListViewModel_Factory(Provider<GroupsDAO> groupsDAOProvider,
	  Provider<AccountStateManager> accountStateManagerProvider) {
    this.groupsDAOProvider = groupsDAOProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
  }

  @Override
  public ShareDialogContactListViewModel get() {
    return newShareDialogContactListViewModel(
	groupsDAOProvider.get(),
	accountStateManagerProvider.get());
  }

  public static ShareDialogContactListViewModel newShareDialogContactListViewModel(
	  GroupsDAO groupsDAO, AccountStateManager accountStateManager) {
    return new ShareDialogContactListViewModel(groupsDAO, accountStateManager);
  }
}
