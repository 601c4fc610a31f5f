/*
 * Dagger factory for MfaStatusBannerViewController. It stores four Providers and, on each get(),
 * pulls a value from every one and calls the injected constructor. As a result, each get() builds
 * a new controller whose updater reflects the MFA status at that moment.
 */
package com.amazon.gallery.thor.mfa;

import androidx.fragment.app.FragmentManager;

import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MfaStatusBannerViewController_Factory implements Factory<MfaStatusBannerViewController> {
  public final Provider<MfaBanner> bannerProvider;

  public final Provider<MfaManager> mfaManagerProvider;

  public final Provider<FragmentManager> fragmentManagerProvider;

  public final Provider<UpgradeTypeProvider> upgradeTypeProvider;

  public MfaStatusBannerViewController_Factory(Provider<MfaBanner> bannerProvider,
      Provider<MfaManager> mfaManagerProvider, Provider<FragmentManager> fragmentManagerProvider,
      Provider<UpgradeTypeProvider> upgradeTypeProvider) {
    this.bannerProvider = bannerProvider;
    this.mfaManagerProvider = mfaManagerProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.upgradeTypeProvider = upgradeTypeProvider;
  }

  @Override
  public MfaStatusBannerViewController get() {
    // No instance is cached here; every call goes through provideInstance and builds a new
    // controller.
    return provideInstance(bannerProvider, mfaManagerProvider, fragmentManagerProvider, upgradeTypeProvider);
  }

  /**
   * Static, so a controller can be built from providers without a factory instance; each provider
   * is queried exactly once.
   */
  public static MfaStatusBannerViewController provideInstance(Provider<MfaBanner> bannerProvider,
      Provider<MfaManager> mfaManagerProvider, Provider<FragmentManager> fragmentManagerProvider,
      Provider<UpgradeTypeProvider> upgradeTypeProvider) {
    return new MfaStatusBannerViewController(bannerProvider.get(), mfaManagerProvider.get(), fragmentManagerProvider.get(), upgradeTypeProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static MfaStatusBannerViewController_Factory create(Provider<MfaBanner> bannerProvider,
      Provider<MfaManager> mfaManagerProvider, Provider<FragmentManager> fragmentManagerProvider,
      Provider<UpgradeTypeProvider> upgradeTypeProvider) {
    return new MfaStatusBannerViewController_Factory(bannerProvider, mfaManagerProvider, fragmentManagerProvider, upgradeTypeProvider);
  }
}
