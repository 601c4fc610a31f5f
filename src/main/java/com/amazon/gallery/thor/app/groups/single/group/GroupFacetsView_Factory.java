/*
 * Supplies GroupFacetsView instances from eight providers: a group-aware facets presenter, a
 * thumbnail load helper, a family members cache, a media item sort presenter, an account state
 * manager, a group members repository, the group itself and a member image loader. get() delegates
 * to provideInstance, which reads every provider once per view and passes the values to the
 * constructor in the same order. create only stores the providers, while newGroupFacetsView takes
 * values the caller already holds and performs no lookups. Because the providers are read on each
 * get(), two views share a dependency only if its provider returns the same object.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.SearchFacetsThumbnailLoadHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.search.GroupSearchFacetsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupFacetsView on each get() call, from the current value of each provider.
 */
public final class GroupFacetsView_Factory implements Factory<GroupFacetsView> {
  /**
   * Its value reaches the view twice, as the base presenter and as the group-aware presenter used
   * for loading facets.
   */
  public final Provider<GroupSearchFacetsPresenter> groupSearchFacetsPresenterProvider;

  public final Provider<SearchFacetsThumbnailLoadHelper> searchFacetsThumbnailLoadHelperProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  /**
   * Passed in the constructor's sort presenter slot, fourth among the arguments.
   */
  public final Provider<GroupMediaItemSortTypePresenter> groupMediaItemSortTypePresenterProvider;

  /**
   * The view's constructor marks this argument as non-null, so this provider should not yield
   * null.
   */
  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<GroupMembersRepository> groupMembersRepositoryProvider;

  /**
   * The group whose id filters the facets on each load; a null from this provider makes facet
   * loading throw.
   */
  public final Provider<GalleryGroup> galleryGroupProvider;

  public final Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider;

  public GroupFacetsView_Factory(
      Provider<GroupSearchFacetsPresenter> groupSearchFacetsPresenterProvider,
      Provider<SearchFacetsThumbnailLoadHelper> searchFacetsThumbnailLoadHelperProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<GroupMediaItemSortTypePresenter> groupMediaItemSortTypePresenterProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupMembersRepository> groupMembersRepositoryProvider,
      Provider<GalleryGroup> galleryGroupProvider,
      Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider) {
    this.groupSearchFacetsPresenterProvider = groupSearchFacetsPresenterProvider;
    this.searchFacetsThumbnailLoadHelperProvider = searchFacetsThumbnailLoadHelperProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.groupMediaItemSortTypePresenterProvider = groupMediaItemSortTypePresenterProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.groupMembersRepositoryProvider = groupMembersRepositoryProvider;
    this.galleryGroupProvider = galleryGroupProvider;
    this.groupMemberImageLoaderProvider = groupMemberImageLoaderProvider;
  }

  @Override
  public GroupFacetsView get() {
    // Passes the providers themselves, so every call to get() leads to fresh provider reads.
    return provideInstance(groupSearchFacetsPresenterProvider, searchFacetsThumbnailLoadHelperProvider, familyMembersCacheProvider, groupMediaItemSortTypePresenterProvider, accountStateManagerProvider, groupMembersRepositoryProvider, galleryGroupProvider, groupMemberImageLoaderProvider);
  }

  public static GroupFacetsView provideInstance(
      Provider<GroupSearchFacetsPresenter> groupSearchFacetsPresenterProvider,
      Provider<SearchFacetsThumbnailLoadHelper> searchFacetsThumbnailLoadHelperProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<GroupMediaItemSortTypePresenter> groupMediaItemSortTypePresenterProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupMembersRepository> groupMembersRepositoryProvider,
      Provider<GalleryGroup> galleryGroupProvider,
      Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider) {
    // Java evaluates these get() calls left to right, so dependencies are requested in parameter
    // order, from the facets presenter first to the image loader last.
    return new GroupFacetsView(groupSearchFacetsPresenterProvider.get(), searchFacetsThumbnailLoadHelperProvider.get(), familyMembersCacheProvider.get(), groupMediaItemSortTypePresenterProvider.get(), accountStateManagerProvider.get(), groupMembersRepositoryProvider.get(), galleryGroupProvider.get(), groupMemberImageLoaderProvider.get());
  }

  /**
   * No provider is read here; lookups wait until get() is called.
   */
  public static GroupFacetsView_Factory create(
      Provider<GroupSearchFacetsPresenter> groupSearchFacetsPresenterProvider,
      Provider<SearchFacetsThumbnailLoadHelper> searchFacetsThumbnailLoadHelperProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<GroupMediaItemSortTypePresenter> groupMediaItemSortTypePresenterProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupMembersRepository> groupMembersRepositoryProvider,
      Provider<GalleryGroup> galleryGroupProvider,
      Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider) {
    return new GroupFacetsView_Factory(groupSearchFacetsPresenterProvider, searchFacetsThumbnailLoadHelperProvider, familyMembersCacheProvider, groupMediaItemSortTypePresenterProvider, accountStateManagerProvider, groupMembersRepositoryProvider, galleryGroupProvider, groupMemberImageLoaderProvider);
  }

  public static GroupFacetsView newGroupFacetsView(
      GroupSearchFacetsPresenter groupSearchFacetsPresenter,
      SearchFacetsThumbnailLoadHelper searchFacetsThumbnailLoadHelper,
      FamilyMembersCache familyMembersCache,
      GroupMediaItemSortTypePresenter groupMediaItemSortTypePresenter,
      AccountStateManager accountStateManager,
      GroupMembersRepository groupMembersRepository,
      GalleryGroup galleryGroup,
      GroupMemberImageLoader groupMemberImageLoader) {
    // Argument order must match the GroupFacetsView constructor exactly. Several of these
    // parameters have distinct types, so swapping two of different types fails to compile, but the
    // order still has to follow the constructor.
    return new GroupFacetsView(groupSearchFacetsPresenter, searchFacetsThumbnailLoadHelper, familyMembersCache, groupMediaItemSortTypePresenter, accountStateManager, groupMembersRepository, galleryGroup, groupMemberImageLoader);
  }
}
