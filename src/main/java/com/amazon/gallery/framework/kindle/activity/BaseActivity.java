package com.amazon.gallery.framework.kindle.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the screens that need none of the gallery services, such as the static notice
 * screens.
 */
public class BaseActivity extends AppCompatActivity {
}
