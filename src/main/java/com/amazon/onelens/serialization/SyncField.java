/*
 * Gives each sync field a bit position equal to its ordinal and groups those bits into masks by
 * name prefix.
 */
package com.amazon.onelens.serialization;

/**
 * A field and its encoding from an {@link SyncObject} for set reconciliation
 *
 */
public enum SyncField {
  MEDIA_TIMESTAMP,
  MEDIA_NAME,
  MEDIA_DIMENSIONS,
  MEDIA_FOLDER_ID,
  FOLDER_TIMESTAMP,
  FOLDER_NAME,
  FOLDER_COVER_MEDIA_IDS,
  MEDIA_TYPE,
  VIDEO_DURATION_IN_MS;

  public static final long MEDIA_FIELD_MASK;
  public static final long FOLDER_FIELD_MASK;
  public static final long VIDEO_FIELD_MASK;

  static {
    long media = 0;
    long folder = 0;
    long video = 0;

    final SyncField[] tvalues = SyncField.values();

    // E.g. MEDIA_TIMESTAMP is bit 0, MEDIA_TYPE bit 7, so the media mask is 143, folder 112 and
    // video 256.
    for (int idx = 0; idx < tvalues.length; ++idx) {
      final String name = tvalues[idx].name();
      // Using 1L leaves room for up to 64 fields.
      final long mask = 1L << idx;
      if (name.startsWith("MEDIA_")) {
        media |= mask;
      } else if (name.startsWith("FOLDER_")) {
        folder |= mask;
      } else if (name.startsWith("VIDEO_")) {
        video |= mask;
      }
    }

    MEDIA_FIELD_MASK = media;
    FOLDER_FIELD_MASK = folder;
    VIDEO_FIELD_MASK = video;
  }

  public static boolean testFieldMask(final long fieldMask, final int fieldIdx) {
    // Java uses only the low six bits of fieldIdx, so 64 would test bit 0.
    return 0 != ((1L << fieldIdx) & fieldMask);
  }
}
