package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.network.http.rest.RestClient;

/**
 * Sets the injected fields of PatternRecognitionActivity directly; each field stays as it is until
 * its setter runs.
 */
public final class PatternRecognitionActivity_MembersInjector {
  public static void injectRestClient(PatternRecognitionActivity instance, RestClient restClient) {
    instance.restClient = restClient;
  }
}
