/*
 * Dagger module that supplies one AmazonAccountAccessor per graph, wrapping the
 * AuthenticationManager that ApplicationModule provides, so this module alone is incomplete.
 */
package com.amazon.bueller.photos.dagger;

import com.amazon.gallery.framework.kindle.auth.AmazonAccountAccessor;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(complete = false)
public class AccountModule {

    @Provides
    @Singleton
    public AmazonAccountAccessor provieAccountAccessor(AuthenticationManager authenticationManager) {
        return new AmazonAccountAccessor(authenticationManager);
    }
}
