package com.amazon.gallery.thor.app.fragment.personalization.devices;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * A data class which is holding information about the currently available Amazon collections.
 */
@EqualsAndHashCode
@ToString
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class AmazonCollectionInfo {

  /**
   * A list of all the amazon collections that are available for the owner of this devices.
   */
  private List<String> amazonCollections;

  /**
   * Whether one of the available amazon collections is a daily memory.
   */
  private boolean containsDailyMemory;
}
