package com.amazon.gallery.thor.app.activity;

/**
 * Wrapper for AuthenticatedWebViewActivity under its own activity name.
 */
public class WebViewActivityWrapper extends AuthenticatedWebViewActivity {}
