/*
 * Wires the dialog that picks local contacts to invite. Builder.build requires all three modules.
 * The constructor runs initialize, which links the local invites, the initial selection filter
 * values, a shared selection tracker, the view model, the selection listener, the app context and
 * the adapter into one memoized view provider. inject only hands that memoized view to the dialog,
 * so repeated inject calls on one component deliver the same view instance.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;

import com.amazon.gallery.thor.dagger.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInviteContactsPickLocalInvitesComponent
    implements InviteContactsPickLocalInvitesComponent {
  /**
   * Wrapped in DoubleCheck, so the view, and the adapter created with it, is built on the first
   * get() and reused after that.
   */
  public Provider<InviteContactsPickLocalInvitesView> inviteContactsPickLocalInvitesViewProvider;

  private DaggerInviteContactsPickLocalInvitesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order follows the dependencies. The tracker comes before the view model, the view model
   * before the listener, and the listener and context before the adapter. A create call made
   * earlier would capture a field that is still null.
   */
  public final void initialize(final Builder builder) {
    this.provideLocalInvitesProvider =
        InviteContactsPickLocalInvitesModule_ProvideLocalInvitesFactory.create(
            builder.inviteContactsPickLocalInvitesModule);
    this.provideInitialContactTypesProvider =
        InviteContactsInitialSelectionFilterModule_ProvideInitialContactTypesFactory.create(
            builder.inviteContactsInitialSelectionFilterModule);
    this.provideInitialSubContactTypesProvider =
        InviteContactsInitialSelectionFilterModule_ProvideInitialSubContactTypesFactory.create(
            builder.inviteContactsInitialSelectionFilterModule);
    this.provideInitialContactSelectionsProvider =
        InviteContactsInitialSelectionFilterModule_ProvideInitialContactSelectionsFactory.create(
            builder.inviteContactsInitialSelectionFilterModule);
    // One tracker per component, shared by the view model and the local contacts adapter. The
    // initial types, sub-types and selections from the filter module seed it.
    this.inviteContactsSelectionTrackerProvider =
        DoubleCheck.provider(
            InviteContactsSelectionTracker_Factory.create(
                provideInitialContactTypesProvider,
                provideInitialSubContactTypesProvider,
                provideInitialContactSelectionsProvider));
    this.inviteContactsPickLocalInvitesViewModelProvider =
        DoubleCheck.provider(
            InviteContactsPickLocalInvitesViewModel_Factory.create(
                provideLocalInvitesProvider, inviteContactsSelectionTrackerProvider));
    // Takes the view model provider rather than an instance, so the listener reaches the same
    // memoized view model.
    this.provideLocalContactSelectionChangeListenerProvider =
        InviteContactsPickLocalInvitesModule_ProvideLocalContactSelectionChangeListenerFactory.create(
            builder.inviteContactsPickLocalInvitesModule,
            inviteContactsPickLocalInvitesViewModelProvider);
    // Reads the context from appComponent on every get() and throws NullPointerException with the
    // given message if it returns null.
    this.getAppContextProvider =
        new com_amazon_gallery_thor_dagger_AppComponent_getAppContext(builder.appComponent);
    // Not memoized. Because the view is memoized, this factory is asked for an adapter only when
    // the view is first created.
    this.localContactsAdapterProvider =
        LocalContactsAdapter_Factory.create(
            provideLocalContactSelectionChangeListenerProvider,
            getAppContextProvider,
            inviteContactsSelectionTrackerProvider);
    this.inviteContactsPickLocalInvitesViewProvider =
        DoubleCheck.provider(
            InviteContactsPickLocalInvitesView_Factory.create(
                inviteContactsPickLocalInvitesViewModelProvider, localContactsAdapterProvider));
  }

  /**
   * Delegates to the members-injection helper, which sets one field on the dialog.
   */
  @Override
  public void inject(
      InviteContactsPickLocalInvitesDialog inviteContactsPickLocalInvitesDialog) {
    injectInviteContactsPickLocalInvitesDialog(inviteContactsPickLocalInvitesDialog);
  }

  public InviteContactsPickLocalInvitesModule_ProvideLocalInvitesFactory provideLocalInvitesProvider;

  public InviteContactsInitialSelectionFilterModule_ProvideInitialContactTypesFactory
      provideInitialContactTypesProvider;

  public InviteContactsInitialSelectionFilterModule_ProvideInitialSubContactTypesFactory
      provideInitialSubContactTypesProvider;

  public InviteContactsInitialSelectionFilterModule_ProvideInitialContactSelectionsFactory
      provideInitialContactSelectionsProvider;

  public Provider<InviteContactsSelectionTracker> inviteContactsSelectionTrackerProvider;

  public Provider<InviteContactsPickLocalInvitesViewModel>
      inviteContactsPickLocalInvitesViewModelProvider;

  public InviteContactsPickLocalInvitesModule_ProvideLocalContactSelectionChangeListenerFactory
      provideLocalContactSelectionChangeListenerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAppContext getAppContextProvider;

  public LocalContactsAdapter_Factory localContactsAdapterProvider;

  /**
   * Sets only the pick-invites view. The first call triggers creation of the whole chain behind
   * it.
   */
  public final InviteContactsPickLocalInvitesDialog injectInviteContactsPickLocalInvitesDialog(
      InviteContactsPickLocalInvitesDialog instance) {
    InviteContactsPickLocalInvitesDialog_MembersInjector.injectPickInvitesView(
        instance, inviteContactsPickLocalInvitesViewProvider.get());
    return instance;
  }

  public static final class Builder {
    public InviteContactsPickLocalInvitesModule inviteContactsPickLocalInvitesModule;

    public InviteContactsInitialSelectionFilterModule inviteContactsInitialSelectionFilterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * All three inputs are required, and none gets a default. A missing module or app component
     * throws IllegalStateException.
     */
    public InviteContactsPickLocalInvitesComponent build() {
      if (inviteContactsPickLocalInvitesModule == null) {
        throw new IllegalStateException(
            InviteContactsPickLocalInvitesModule.class.getCanonicalName() + " must be set");
      }
      if (inviteContactsInitialSelectionFilterModule == null) {
        throw new IllegalStateException(
            InviteContactsInitialSelectionFilterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInviteContactsPickLocalInvitesComponent(this);
    }

    /**
     * Setters reject null with NullPointerException at once and return the builder, so calls can
     * be chained.
     */
    public Builder inviteContactsPickLocalInvitesModule(
        InviteContactsPickLocalInvitesModule inviteContactsPickLocalInvitesModule) {
      this.inviteContactsPickLocalInvitesModule =
          Preconditions.checkNotNull(inviteContactsPickLocalInvitesModule);
      return this;
    }

    public Builder inviteContactsInitialSelectionFilterModule(
        InviteContactsInitialSelectionFilterModule inviteContactsInitialSelectionFilterModule) {
      this.inviteContactsInitialSelectionFilterModule =
          Preconditions.checkNotNull(inviteContactsInitialSelectionFilterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getAppContext to the Provider interface so the adapter factory can take
   * the context as a dependency.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_getAppContext
      implements Provider<Context> {
    public final AppComponent appComponent;

    public com_amazon_gallery_thor_dagger_AppComponent_getAppContext(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
