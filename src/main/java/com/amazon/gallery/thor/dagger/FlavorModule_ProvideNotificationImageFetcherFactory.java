/*
 * Supplies a NotificationImageFetcher from the flavor module, which needs no other dependency.
 * get() goes through provideInstance to proxyProvideNotificationImageFetcher, which calls the
 * module and refuses null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.notification.NotificationImageFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlavorModule_ProvideNotificationImageFetcherFactory implements Factory<NotificationImageFetcher> {
    public final FlavorModule module;

    public FlavorModule_ProvideNotificationImageFetcherFactory(FlavorModule module) {
        this.module = module;
    }

    @Override public NotificationImageFetcher get() {
        return provideInstance(module);
    }

    public static NotificationImageFetcher provideInstance(FlavorModule module) {
        return proxyProvideNotificationImageFetcher(module);
    }

    public static FlavorModule_ProvideNotificationImageFetcherFactory create(FlavorModule module) {
        return new FlavorModule_ProvideNotificationImageFetcherFactory(module);
    }

    public static NotificationImageFetcher proxyProvideNotificationImageFetcher(FlavorModule instance) {
        NotificationImageFetcher imageFetcher = instance.provideNotificationImageFetcher();
        // Preconditions.checkNotNull throws a NullPointerException with this message when the
        // module returns null, rather than passing null on to whatever injects the fetcher.
        return Preconditions.checkNotNull(imageFetcher, "Cannot return null from a non-@Nullable @Provides method");
    }
}
