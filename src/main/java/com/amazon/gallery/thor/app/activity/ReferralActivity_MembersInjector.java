/*
 * Static setters for the three injected fields of ReferralActivity; each assigns the given
 * instance straight to the public field, replacing any earlier value.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

public final class ReferralActivity_MembersInjector {
  public static void injectGroupsDAO(ReferralActivity instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  public static void injectRestClient(ReferralActivity instance, RestClient restClient) {
    instance.restClient = restClient;
  }

  public static void injectProfiler(ReferralActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
