/*
 * A bare Activity subclass that adds no behaviour of its own.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;

public class SignInActivity extends Activity {
}
