package com.amazon.onelens.serialization;

/**
 * Client-side store that sync reads from and writes to; the getters return null when nothing is
 * found.
 */
public interface MediaDatabase {
  /**
   * Calls into the client to add a folder record
   *
   * @param folder Record to add
   */
  void addFolder(SyncFolder folder);

  /**
   * Calls into the client to add a photo or video record
   *
   * @param media Record to add
   */
  void addMedia(SyncMedia media);

  /**
   * Calls into the client to delete a folder record.
   *
   * @param id ID of record to delete
   */
  void deleteFolder(String id);

  /**
   * Calls into the client to delete a photo or video record.
   *
   * @param id ID of record to delete
   */
  void deleteMedia(String id);

  /**
   * Calls into the client to load a folder record
   *
   * @param id ID of record to load
   * @return Found record, or null if not found
   */
  SyncFolder getFolder(String id);

  /**
   * Calls into the client to load a photo or video record
   *
   * @param id ID of record to load
   * @return Found record, or null if not found
   */
  SyncMedia getMedia(String id);

  /**
   * Calls into the client to update a folder record
   *
   * @param prev Previous value for record
   * @param next Next value for record
   */
  void updateFolder(SyncFolder prev, SyncFolder next);

  /**
   * Calls into the client to update a photo or video record
   *
   * @param item Record to update
   */
  void updateMedia(SyncMedia item);
}
