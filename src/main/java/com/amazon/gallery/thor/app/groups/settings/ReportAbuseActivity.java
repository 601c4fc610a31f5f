package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.gallery.thor.app.activity.AuthenticatedWebViewActivity;

/**
 * Shows report abuse form
 */
public class ReportAbuseActivity extends AuthenticatedWebViewActivity { }
