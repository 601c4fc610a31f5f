/*
 * Dagger module that supplies the activity it was built with and a Toaster that shows messages
 * through the injected Context.
 */
package com.amazon.gallery.thor.app.groups.invite;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.gallery.thor.app.groups.comment.Toaster;

import dagger.Module;
import dagger.Provides;

@Module
public class AppCompatActivityModule {
    private final AppCompatActivity activity;
    public AppCompatActivityModule(AppCompatActivity activity){
       // A null activity fails here, so provideAppCompatActivity never returns null.
       this.activity = checkNotNull(activity);
    }

    @Provides
    public AppCompatActivity provideAppCompatActivity(){
        return activity;
    }

    @Provides
    public Toaster provideToaster(final Context context) {
        // Each call makes and shows the toast at once and returns it so callers can cancel it; the
        // two methods differ only in duration.
        return new Toaster() {
            @Override
            public Toast toast(final String message) {
                final Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                toast.show();
                return toast;
            }

            @Override
            public Toast toastLong(final String message) {
                final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                toast.show();
                return toast;
            }
        };
    }

}
