/*
 * Supplies the ViewFactory<MediaItem> built by GalleryModule.provideFamilyBadgeableItemViewFactory
 * through Dagger's Factory interface. An instance holds the module plus one Provider per argument.
 * get() passes them to provideInstance, which resolves each provider and hands the results to the
 * static proxy method. That method calls the module and rejects a null result. Nothing is cached,
 * so every get() resolves all five dependencies and calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideFamilyBadgeableItemViewFactoryFactory
    implements Factory<ViewFactory<MediaItem>> {
  /**
   * Module whose provideFamilyBadgeableItemViewFactory does the construction; every get() calls it
   * on this same instance.
   */
  public final GalleryModule module;

  /**
   * The provider fields are only stored by the constructor and are not resolved until
   * provideInstance runs, so building this factory creates none of the dependencies.
   */
  public final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider;

  public final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<GalleryContextBar> contextBarProvider;

  public final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider;

  public GalleryModule_ProvideFamilyBadgeableItemViewFactoryFactory(final GalleryModule module,
      final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
      final Provider<FamilyMembersCache> familyMembersCacheProvider,
      final Provider<GalleryContextBar> contextBarProvider,
      final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    this.module = module;
    this.coverViewFactoryProvider = coverViewFactoryProvider;
    this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.contextBarProvider = contextBarProvider;
    this.selectionStateProvider = selectionStateProvider;
  }

  /**
   * Each call yields whatever the module returns for a fresh set of provider results. Whether
   * callers share one view factory depends on how the providers and this factory are scoped, not
   * on this method.
   */
  @Override
  public ViewFactory<MediaItem> get() {
    return provideInstance(module, coverViewFactoryProvider, mediaItemBadgeCheckerProvider,
        familyMembersCacheProvider, contextBarProvider, selectionStateProvider);
  }

  public static ViewFactory<MediaItem> provideInstance(final GalleryModule module,
      final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
      final Provider<FamilyMembersCache> familyMembersCacheProvider,
      final Provider<GalleryContextBar> contextBarProvider,
      final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in parameter order
    // (cover view factory first, selection state last) before the module runs. If any provider
    // throws, the module method is never reached.
    return proxyProvideFamilyBadgeableItemViewFactory(module, coverViewFactoryProvider
        .get(), mediaItemBadgeCheckerProvider.get(), familyMembersCacheProvider.get(),
        contextBarProvider.get(), selectionStateProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order; it returns
   * a new factory on every call.
   */
  public static GalleryModule_ProvideFamilyBadgeableItemViewFactoryFactory create(
      final GalleryModule module,
      final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
      final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
      final Provider<FamilyMembersCache> familyMembersCacheProvider,
      final Provider<GalleryContextBar> contextBarProvider,
      final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
    return new GalleryModule_ProvideFamilyBadgeableItemViewFactoryFactory(module,
        coverViewFactoryProvider, mediaItemBadgeCheckerProvider, familyMembersCacheProvider,
        contextBarProvider, selectionStateProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller holding concrete instances can reach the
   * module method without wrapping them in Providers.
   */
  public static ViewFactory<MediaItem> proxyProvideFamilyBadgeableItemViewFactory(
      final GalleryModule instance, final MediaItemCoverViewFactory coverViewFactory,
      final MediaItemBadgeChecker mediaItemBadgeChecker,
      final FamilyMembersCache familyMembersCache, final GalleryContextBar contextBar,
      final TimelineSelectionState<MediaItem> selectionState) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // get() and provideInstance never hand null to their callers.
    return Preconditions.checkNotNull(instance.provideFamilyBadgeableItemViewFactory(
        coverViewFactory, mediaItemBadgeChecker, familyMembersCache, contextBar,
        selectionState),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
