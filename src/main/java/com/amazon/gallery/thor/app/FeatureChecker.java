package com.amazon.gallery.thor.app;

public class FeatureChecker {
}
