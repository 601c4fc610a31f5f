/*
 * Sets the injected Cleaner and ObjectMapper fields of a CleanupService instance directly, one
 * static method per field.
 */
package com.amazon.gallery.thor.cleanup;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class CleanupService_MembersInjector {
  public static void injectCleaner(CleanupService instance, Cleaner cleaner) {
    instance.cleaner = cleaner;
  }

  public static void injectObjectMapper(CleanupService instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}
