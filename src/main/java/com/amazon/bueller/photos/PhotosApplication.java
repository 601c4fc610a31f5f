/*
 * An Application subclass that adds no state or behavior of its own.
 */
package com.amazon.bueller.photos;

import android.app.Application;

public class PhotosApplication extends Application {

}
