/*
 * Wraps raw key bytes as a value compared, hashed and printed by content, and hands them to a
 * KeyReceiver to add or subtract.
 */
package com.amazon.adrive.setrec;

import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.xml.bind.DatatypeConverter;

public final class SyncKey
{
  private final byte[] data;

  /**
   * Keeps the caller's array itself, so later writes to it change this key; fromData copies first.
   */
  public SyncKey(byte[] data)
  {
    this.data = data;
  }

  public static SyncKey fromData(byte[] data)
  {
    return new SyncKey(data.clone());
  }

  public final ByteBuffer getData()
  {
    // Read-only view over the same bytes; its position starts at zero.
    return ByteBuffer.wrap(data).asReadOnlyBuffer();
  }

  public final void addTo(KeyReceiver keyReceiver)
  {
    keyReceiver.addKey(data);
  }

  public final void subtractFrom(KeyReceiver keyReceiver)
  {
    keyReceiver.subtractKey(data);
  }

  @Override
  public final String toString()
  {
    return DatatypeConverter.printHexBinary(data);
  }

  @Override
  public final int hashCode()
  {
    return Arrays.hashCode(data);
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == null || getClass() != other.getClass())
    {
      return false;
    }
    else
    {
      SyncKey that = (SyncKey) other;
      return Arrays.equals(this.data, that.data);
    }
  }
}
