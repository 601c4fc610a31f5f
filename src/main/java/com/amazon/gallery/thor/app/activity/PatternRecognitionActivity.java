package com.amazon.gallery.thor.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import javax.inject.Inject;

/**
 * Screen that takes its REST client from the app component when it is created.
 */
public class PatternRecognitionActivity extends AppCompatActivity {
    @Inject
    RestClient restClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotosApplication.getAppComponent().inject(this);
    }
}
