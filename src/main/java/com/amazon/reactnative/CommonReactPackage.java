/*
 * Registers the app's native modules with React Native. When the framework asks for modules, this
 * package builds one instance of each of 23 module classes, all bound to the context it was given,
 * and returns them in one list. It registers no view managers. ReactInitializer adds this package
 * to its instance manager builder, next to the stock, gallery and web view packages.
 */
package com.amazon.reactnative;

import com.amazon.reactnative.nativemodule.AddPhotosNativeModule;
import com.amazon.reactnative.nativemodule.BuildFlavorNativeModule;
import com.amazon.reactnative.nativemodule.CarouselNativeModule;
import com.amazon.reactnative.nativemodule.ContactPickerNativeModule;
import com.amazon.reactnative.nativemodule.ExternalAppShareNativeModule;
import com.amazon.reactnative.nativemodule.FeatureFlagsNativeModule;
import com.amazon.reactnative.nativemodule.LegalNativeModule;
import com.amazon.reactnative.nativemodule.LifecycleNativeModule;
import com.amazon.reactnative.nativemodule.LocaleNativeModule;
import com.amazon.reactnative.nativemodule.LogUploaderNativeModule;
import com.amazon.reactnative.nativemodule.MetricsNativeModule;
import com.amazon.reactnative.nativemodule.NavigationAndTabBarNativeModule;
import com.amazon.reactnative.nativemodule.NavigationNativeModule;
import com.amazon.reactnative.nativemodule.OnBoardingNativeModule;
import com.amazon.reactnative.nativemodule.PrintsCheckoutNativeModule;
import com.amazon.reactnative.nativemodule.ProgressNativeModule;
import com.amazon.reactnative.nativemodule.SharingNativeModule;
import com.amazon.reactnative.nativemodule.SnackBarNativeModule;
import com.amazon.reactnative.nativemodule.StoriesNativeModule;
import com.amazon.reactnative.nativemodule.ThisDayDataNativeModule;
import com.amazon.reactnative.nativemodule.TokenProviderNativeModule;
import com.amazon.reactnative.nativemodule.UploadPhotoNativeModule;
import com.amazon.reactnative.nativemodule.WeblabNativeModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's own native modules for its React Native screens; each React context gets new ones.
 * The package adds no views (the gallery's views come with its own package).
 */
public class CommonReactPackage implements ReactPackage {

    /**
     * React Native passes in the context it is setting up, and every module below is built against
     * that same context.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The initial capacity of 23 equals the number of add calls below, so the list never has
        // to grow. Adding another module still works without changing this number; the list just
        // resizes.
        final List<NativeModule> modules = new ArrayList<>(23);
        // Modules are added in alphabetical order of class name. JavaScript finds each one by its
        // module name, not by its position in this list.
        modules.add(new AddPhotosNativeModule(reactContext));
        modules.add(new BuildFlavorNativeModule(reactContext));
        modules.add(new CarouselNativeModule(reactContext));
        modules.add(new ContactPickerNativeModule(reactContext));
        modules.add(new ExternalAppShareNativeModule(reactContext));
        modules.add(new FeatureFlagsNativeModule(reactContext));
        modules.add(new LegalNativeModule(reactContext));
        modules.add(new LifecycleNativeModule(reactContext));
        modules.add(new LocaleNativeModule(reactContext));
        modules.add(new LogUploaderNativeModule(reactContext));
        modules.add(new MetricsNativeModule(reactContext));
        modules.add(new NavigationAndTabBarNativeModule(reactContext));
        modules.add(new NavigationNativeModule(reactContext));
        modules.add(new OnBoardingNativeModule(reactContext));
        modules.add(new PrintsCheckoutNativeModule(reactContext));
        modules.add(new ProgressNativeModule(reactContext));
        modules.add(new SharingNativeModule(reactContext));
        modules.add(new SnackBarNativeModule(reactContext));
        modules.add(new StoriesNativeModule(reactContext));
        modules.add(new ThisDayDataNativeModule(reactContext));
        modules.add(new TokenProviderNativeModule(reactContext));
        modules.add(new UploadPhotoNativeModule(reactContext));
        modules.add(new WeblabNativeModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Collections.emptyList returns a shared immutable list, so a caller that tries to add a
        // view manager to it gets UnsupportedOperationException.
        return Collections.emptyList();
    }
}
