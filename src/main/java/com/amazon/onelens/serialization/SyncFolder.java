package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.SyncKey;
import com.amazon.adrive.setrec.ibf.IBFConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Data Object for a single Folder Annotation.
 *
 */
public final class SyncFolder implements SyncObject<SyncFolder> {
  public static final SyncObjectDao<SyncFolder> dao = new SyncObjectFolderDao();

  public String id;

  public long timestamp = 0;

  public String name;

  public List<String> coverPhotoIds;

  public AlbumType type;

  /**
   * Clone the object
   *
   * @return Cloned copy
   * @throws CloneNotSupportedException If clone fails
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return new SyncFolder(this);
  }

  public SyncFolder() {}

  /**
   * Copies the scalar fields and makes its own copy of the list, so changing the clone's cover
   * list leaves the original alone.
   */
  private SyncFolder(final SyncFolder other) {
    id = other.id;
    timestamp = other.timestamp;
    name = other.name;

    // explicit copy required for list
    if (null != other.coverPhotoIds) {
      coverPhotoIds = new ArrayList<>(other.coverPhotoIds);
    }
    else {
      coverPhotoIds = null;
    }
    type = other.type;
  }

  @Override
  public SyncObjectDao<SyncFolder> getDao() {
    return dao;
  }

  @Override
  public long getFieldMask() {
    return SyncField.FOLDER_FIELD_MASK;
  }

  /**
   * Extract folder metadata from the given key triplets.  Reverse the folder serialization
   * process by decoding the triplets into structured data.
   *  @param protocolVersion Client protocol version being used
   * @param triplets Collection of triplets from which metadata will be extracted
   * @param folderId Identifier for this folder
   */
  @Override
  public void toObject(final ProtocolVersion protocolVersion, final Iterable<SyncKey> triplets, final UUID folderId) {
    final TripleEncoding tripleEncoding = protocolVersion.TRIPLE_ENCODING;
    // The album type travels only in protocols that include ALBUM_TYPE.
    final boolean hasFolderType = protocolVersion.fieldTypes.contains(ProtocolVersion.FieldTypes.ALBUM_TYPE);

    id = folderId.toString();
    final byte[] tsValue = SyncObjectEncoding.toValue(tripleEncoding, folderId, SyncField.FOLDER_TIMESTAMP, triplets);

    if (null != tsValue) {
      final ByteBuffer tsBuffer = ByteBuffer.wrap(tsValue);
      // The value is the 8-byte timestamp, optionally followed by one byte holding the AlbumType
      // ordinal; a value with only 8 bytes leaves type unchanged.
      timestamp = tsBuffer.getLong();
      if (hasFolderType && (tsBuffer.remaining() > 0)) {
        // The byte is signed, so ordinals above 127 would arrive negative and be rejected.
        type = AlbumType.fromOrdinal(tsBuffer.get());
      }
    }
    else {
      // When no timestamp triple exists, the timestamp and type reset; name and cover ids are
      // re-derived below anyway.
      timestamp = 0;
      type = null;
    }

    name = SyncObjectEncoding.fieldToString(tripleEncoding, triplets, folderId, SyncField.FOLDER_NAME);

    coverPhotoIds = SyncObjectEncoding.fieldToUUIDList(tripleEncoding, triplets, folderId, SyncField.FOLDER_COVER_MEDIA_IDS);
  }

  /**
   * Collect the metadata for the folder into its corresponding triplet encoding.
   *
   * @param protocolVersion Client protocol version being used
   * @return Consolidated collection of triplets mapping to the set of metadata
   */
  @Override
  public Collection<SyncKey> fromObject(final ProtocolVersion protocolVersion) {
    final ArrayList<SyncKey> triplets = new ArrayList<>();
    final boolean hasFolderType = protocolVersion.fieldTypes.contains(ProtocolVersion.FieldTypes.ALBUM_TYPE);
    final TripleEncoding tripleEncoding = protocolVersion.TRIPLE_ENCODING;
    final IBFConfig cfg = protocolVersion.IBF_CONFIG;

    // id must be a valid UUID string, or this throws.
    final UUID folderId = UUID.fromString(id);
    // 16 bytes is room for the 8-byte timestamp plus the 1-byte type; flip limits the buffer to
    // what was written, so 8 or 9 bytes go out.
    final ByteBuffer tsBuffer = ByteBuffer.allocate(16);
    tsBuffer.putLong(timestamp);

    // A null type, or a protocol without ALBUM_TYPE, writes only the timestamp, keeping older
    // peers' keys unchanged.
    if (hasFolderType && (null != type)) {
      tsBuffer.put((byte) type.ordinal());
    }

    ((Buffer) tsBuffer).flip();
    SyncObjectEncoding.fromTriple(tripleEncoding, triplets, folderId, SyncField.FOLDER_TIMESTAMP, tsBuffer);

    SyncObjectEncoding.fromStringField(tripleEncoding, triplets, folderId, SyncField.FOLDER_NAME, name);

    SyncObjectEncoding.fromUUIDListField(tripleEncoding, triplets, folderId, SyncField.FOLDER_COVER_MEDIA_IDS, coverPhotoIds);

    return triplets;
  }

  @Override
  public int hashCode() {
    int result = (id != null ? id.hashCode() : 0);
    result ^= (int) timestamp;
    result ^= (name != null ? name.hashCode() : 0);
    // An empty cover list hashes like null, matching equals.
    result ^= (coverPhotoIds != null && !coverPhotoIds.isEmpty() ? coverPhotoIds.hashCode() : 0);
    result ^= (type != null ? type.ordinal() : 0);
    return result;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == null || getClass() != o.getClass()) return false;

    final SyncFolder that = (SyncFolder) o;

    if (id != null ? !id.equals(that.id) : that.id != null) return false;
    if (timestamp != that.timestamp) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    // Null and empty cover lists are treated as equal.
    return (coverPhotoIds != null && !coverPhotoIds.isEmpty() ? coverPhotoIds.equals(that.coverPhotoIds) : (that.coverPhotoIds == null || that.coverPhotoIds.isEmpty())) &&
           (type != null ? type == that.type : that.type == null);
  }
}
