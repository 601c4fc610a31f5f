/*
 * Assembles the list of getting-started guidance steps for Dagger. Seven step providers, one per
 * step type, are held alongside the module. get() resolves all seven and passes the instances to
 * ApplicationModule.provideGettingStartedGuidanceSteps, which decides how they form the returned
 * list. This class only wires inputs through; the list's order and membership come from the module
 * method, and a null list is rejected before it leaves.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedAutoSaveStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedHasUploadedStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedNewToTabletStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedSignInStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedStorageAccessStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedUploadMoreStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedWallpaperStep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Bound as Factory<List<GettingStartedGuidanceStep>>, so consumers inject the finished list rather
 * than the individual step types.
 */
public final class ApplicationModule_ProvideGettingStartedGuidanceStepsFactory implements Factory<List<GettingStartedGuidanceStep>> {
    public final ApplicationModule module;
    /**
     * Each step provider below is kept unresolved until get(); constructing the factory does not
     * create any step.
     */
    public final Provider<GettingStartedSignInStep> gettingStartedSignInStepProvider;
    public final Provider<GettingStartedStorageAccessStep> gettingStartedStorageAccessStepProvider;
    public final Provider<GettingStartedUploadMoreStep> gettingStartedUploadMoreStepProvider;
    public final Provider<GettingStartedAutoSaveStep> gettingStartedAutoSaveStepProvider;
    public final Provider<GettingStartedWallpaperStep> gettingStartedWallpaperStepProvider;
    public final Provider<GettingStartedHasUploadedStep> gettingStartedHasUploadedStepProvider;
    public final Provider<GettingStartedNewToTabletStep> gettingStartedNewToTabletStepProvider;

    /**
     * Parameter order is positional and must stay aligned with create(), provideInstance() and the
     * module method: sign-in, storage-access, upload-more, auto-save, wallpaper, has-uploaded,
     * then new-to-tablet. Since each Provider carries a distinct step type, a swapped argument
     * fails to compile.
     */
    public ApplicationModule_ProvideGettingStartedGuidanceStepsFactory(ApplicationModule module,
                                                                        Provider<GettingStartedSignInStep> gettingStartedSignInStepProvider,
                                                                        Provider<GettingStartedStorageAccessStep> gettingStartedStorageAccessStepProvider,
                                                                        Provider<GettingStartedUploadMoreStep> gettingStartedUploadMoreStepProvider,
                                                                        Provider<GettingStartedAutoSaveStep> gettingStartedAutoSaveStepProvider,
                                                                        Provider<GettingStartedWallpaperStep> gettingStartedWallpaperStepProvider,
                                                                        Provider<GettingStartedHasUploadedStep> gettingStartedHasUploadedStepProvider,
                                                                        Provider<GettingStartedNewToTabletStep> gettingStartedNewToTabletStepProvider) {
        this.module = module;
        this.gettingStartedSignInStepProvider = gettingStartedSignInStepProvider;
        this.gettingStartedStorageAccessStepProvider = gettingStartedStorageAccessStepProvider;
        this.gettingStartedUploadMoreStepProvider = gettingStartedUploadMoreStepProvider;
        this.gettingStartedAutoSaveStepProvider = gettingStartedAutoSaveStepProvider;
        this.gettingStartedWallpaperStepProvider = gettingStartedWallpaperStepProvider;
        this.gettingStartedHasUploadedStepProvider = gettingStartedHasUploadedStepProvider;
        this.gettingStartedNewToTabletStepProvider = gettingStartedNewToTabletStepProvider;
    }

    @Override
    public List<GettingStartedGuidanceStep> get() {
        // Forwards the stored providers unchanged, so each call resolves step instances afresh
        // according to the providers' own behaviour.
        return provideInstance(module, gettingStartedSignInStepProvider, gettingStartedStorageAccessStepProvider,
                gettingStartedUploadMoreStepProvider, gettingStartedAutoSaveStepProvider,
                gettingStartedWallpaperStepProvider, gettingStartedHasUploadedStepProvider,
                gettingStartedNewToTabletStepProvider);
    }

    public static List<GettingStartedGuidanceStep> provideInstance(ApplicationModule module,
                                                                   Provider<GettingStartedSignInStep> gettingStartedSignInStepProvider,
                                                                   Provider<GettingStartedStorageAccessStep> gettingStartedStorageAccessStepProvider,
                                                                   Provider<GettingStartedUploadMoreStep> gettingStartedUploadMoreStepProvider,
                                                                   Provider<GettingStartedAutoSaveStep> gettingStartedAutoSaveStepProvider,
                                                                   Provider<GettingStartedWallpaperStep> gettingStartedWallpaperStepProvider,
                                                                   Provider<GettingStartedHasUploadedStep> gettingStartedHasUploadedStepProvider,
                                                                   Provider<GettingStartedNewToTabletStep> gettingStartedNewToTabletStepProvider) {
        // The seven get() calls run left to right in argument order, sign-in first and
        // new-to-tablet last. If any provider throws, the later ones are never asked and the
        // module method is not reached. Example: a failure in the auto-save provider leaves the
        // wallpaper, has-uploaded and new-to-tablet providers untouched.
        return proxyProvideGettingStartedGuidanceSteps(module, gettingStartedSignInStepProvider.get(),
                gettingStartedStorageAccessStepProvider.get(), gettingStartedUploadMoreStepProvider.get(),
                gettingStartedAutoSaveStepProvider.get(), gettingStartedWallpaperStepProvider.get(),
                gettingStartedHasUploadedStepProvider.get(), gettingStartedNewToTabletStepProvider.get());
    }

    /**
     * Builds the factory by storing the module and providers only; no provider is queried here.
     */
    public static ApplicationModule_ProvideGettingStartedGuidanceStepsFactory create(
            ApplicationModule module,
            Provider<GettingStartedSignInStep> gettingStartedSignInStepProvider,
            Provider<GettingStartedStorageAccessStep> gettingStartedStorageAccessStepProvider,
            Provider<GettingStartedUploadMoreStep> gettingStartedUploadMoreStepProvider,
            Provider<GettingStartedAutoSaveStep> gettingStartedAutoSaveStepProvider,
            Provider<GettingStartedWallpaperStep> gettingStartedWallpaperStepProvider,
            Provider<GettingStartedHasUploadedStep> gettingStartedHasUploadedStepProvider,
            Provider<GettingStartedNewToTabletStep> gettingStartedNewToTabletStepProvider) {
        return new ApplicationModule_ProvideGettingStartedGuidanceStepsFactory(module,
                gettingStartedSignInStepProvider, gettingStartedStorageAccessStepProvider,
                gettingStartedUploadMoreStepProvider, gettingStartedAutoSaveStepProvider,
                gettingStartedWallpaperStepProvider, gettingStartedHasUploadedStepProvider,
                gettingStartedNewToTabletStepProvider);
    }

    /**
     * Takes resolved step instances instead of providers, so it can be called directly with steps
     * already in hand. Its result is the module's list after the null check.
     */
    public static List<GettingStartedGuidanceStep> proxyProvideGettingStartedGuidanceSteps(
            ApplicationModule instance,
            GettingStartedSignInStep gettingStartedSignInStep,
            GettingStartedStorageAccessStep gettingStartedStorageAccessStep,
            GettingStartedUploadMoreStep gettingStartedUploadMoreStep,
            GettingStartedAutoSaveStep gettingStartedAutoSaveStep,
            GettingStartedWallpaperStep gettingStartedWallpaperStep,
            GettingStartedHasUploadedStep gettingStartedHasUploadedStep,
            GettingStartedNewToTabletStep gettingStartedNewToTabletStep) {
        // A null list from provideGettingStartedGuidanceSteps triggers a NullPointerException with
        // the message below; an empty list is not null and passes through unchanged.
        return Preconditions.checkNotNull(
                instance.provideGettingStartedGuidanceSteps(gettingStartedSignInStep,
                        gettingStartedStorageAccessStep, gettingStartedUploadMoreStep,
                        gettingStartedAutoSaveStep, gettingStartedWallpaperStep,
                        gettingStartedHasUploadedStep, gettingStartedNewToTabletStep),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
