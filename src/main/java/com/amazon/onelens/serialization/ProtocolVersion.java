/*
 * Each constant bundles the IBF configuration, triple encoding, IBF serializer and optional field
 * types for one protocol version. Its version number comes from its position in the list.
 */
package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.ibf.IBFConfig;

import java.util.EnumSet;
import java.util.Set;

/**
 * Version of client protocol used
 */
public enum ProtocolVersion {
  // NOTE: Enum order is important, as it determines protocol version numbers!
  V1(new V1IBFConfig(), new V1TripleEncoding(false), new V1IBFSerializer(), EnumSet.noneOf(FieldTypes.class)),
  /**
   * Differs from V1 only by encoding triples with the true flag and by adding ASSET_HASH.
   */
  V2(new V1IBFConfig(), new V1TripleEncoding(true), new V1IBFSerializer(), EnumSet.of(FieldTypes.ASSET_HASH)),
  V3(new V1IBFConfig(), new V1TripleEncoding(true), new V3IBFSerializer(), EnumSet.of(FieldTypes.ASSET_HASH)),
  V4(new V4IBFConfig(), new V1TripleEncoding(true), new V3IBFSerializer(), EnumSet.of(FieldTypes.ASSET_HASH)),
  // V5 adds support for video
  V5(new V4IBFConfig(), new V1TripleEncoding(true), new V3IBFSerializer(), EnumSet.of(FieldTypes.ASSET_HASH, FieldTypes.VIDEO)),
  // V6 adds support for albums
  V6(new V4IBFConfig(), new V1TripleEncoding(true), new V3IBFSerializer(), EnumSet.of(FieldTypes.ASSET_HASH, FieldTypes.VIDEO, FieldTypes.ALBUM_TYPE)),
  /**
   * New versions must go just above this line, because inserting or reordering constants changes
   * every later version number.
   */
  ;

  private static final ProtocolVersion[] VERSIONS = ProtocolVersion.values();

  public enum FieldTypes {
    ASSET_HASH,
    VIDEO,
    ALBUM_TYPE
  }

  public final IBFConfig IBF_CONFIG;
  public final TripleEncoding TRIPLE_ENCODING;
  public final IBFSerializer IBF_SERIALIZER;
  /**
   * Callers test membership here, e.g. SyncFolder reads and writes album type only when ALBUM_TYPE
   * is present, which is from V6 on.
   */
  public final Set<FieldTypes> fieldTypes;

  private ProtocolVersion(final IBFConfig ibfConfig, final TripleEncoding tripleEncoding, final IBFSerializer ibfSerializer,
      final Set<FieldTypes> fieldTypes) {
    this.IBF_CONFIG = ibfConfig;
    this.TRIPLE_ENCODING = tripleEncoding;
    this.IBF_SERIALIZER = ibfSerializer;
    this.fieldTypes = fieldTypes;
  }

  public final int getVersionNumber() {
    // Ordinal plus one, so V1 is 1 and V6 is 6.
    return ordinal() + 1;
  }
}
