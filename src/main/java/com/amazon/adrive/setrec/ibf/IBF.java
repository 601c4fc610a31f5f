package com.amazon.adrive.setrec.ibf;

import com.amazon.adrive.setrec.DifferentialSet;
import com.amazon.adrive.setrec.KeyReceiver;
import com.amazon.adrive.setrec.SyncKey;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import javax.xml.bind.DatatypeConverter;

/**
 * An invertible Bloom filter. An IBF is a collection of buckets, each of which
 * contains a count, a key-sum and a checksum for metadata assigned to that
 * bucket. Inserting and removing metadata from the set of buckets updates these
 * sums. Each key is assigned to buckets by 4 different hash functions.
 * <p>
 * Metadata that has not been added can be removed without error, resulting in
 * the key-sum, count-sum, and checksum being accurate to their real values with
 * respect to each other.
 * <p>
 * Like stratum estimators, IBFs can be used to determine which metadata is not
 * in common between two sets. Each IBF represents one set. Subtracting the IBF
 * of one set from the IBF representing another set effectively cancels out
 * metadata that is common between both sets, leaving metadata not in common
 * with one another.
 * <p>
 * One difference between IBFs and stratum estimators is that IBFs must have a
 * predetermined number of buckets, so the size of the set that can be
 * reconciled is not variable as it is with SEs. To reconcile against sets of
 * metadata with different sizes, it is common practice to fold down IBFs to a
 * fraction of their original size, at the cost of making them less likely to
 * succeed at reconciliation.
 */
public final class IBF implements DifferentialSet<IBF>
{
  /**
   * Configurations are compared by reference, so IBFs only match when they hold the same config
   * instance.
   */
  final IBFConfig config;
  final Bucket buckets[];

  /**
   * The context keeps the bucket assignment for the last key between assignBuckets and the later
   * getters, so each IBF keeps its own.
   */
  private final IBFConfig.HashContext ctx;

  private IBF(IBFConfig config, IBFConfig.HashContext ctx, Bucket[] buckets)
  {
    this.config = config;
    this.ctx = ctx;
    this.buckets = buckets;
  }

  public IBF(IBFConfig config)
  {
    this(config, config.createHashContext(), 4096);
  }

  IBF(IBFConfig config, IBFConfig.HashContext ctx, int nBuckets)
  {
    this.config = config;
    this.ctx = ctx;
    // At least NUM_HASHES + 1 = 5 buckets are allocated, even when a smaller count is asked for.
    this.buckets = new Bucket[Math.max(nBuckets, IBFConfig.NUM_HASHES + 1)];
    for (int i = 0; i < buckets.length; i++)
    {
      buckets[i] = new Bucket();
    }
  }

  @Override
  public final IBF clone()
  {
    Bucket[] buckets = new Bucket[this.buckets.length];
    for (int i = 0; i < buckets.length; i++)
    {
      buckets[i] = this.buckets[i].clone();
    }
    // The copy gets a fresh hash context, so updates on the copy and the original never share
    // assignment state.
    return new IBF(config, config.createHashContext(), buckets);
  }

  @Override
  public final void addKey(byte[] key)
  {
    update(key, +1);
  }

  @Override
  public final void subtractKey(byte[] key)
  {
    update(key, -1);
  }

  /**
   * Pass a metadata ID to be inserted or removed. Multiple removals are valid.
   *
   * @param key A metadata ID that may or may not have been passed as a positive
   *            update at some other time.
   * @param count The direction sign, either +1 for insertion or -1 for removal.
   */
  public final void update(byte[] key, int count)
  {
    if (key.length != IBFConfig.SYNCKEY_SIZE)
    {
      throw new IllegalArgumentException("Wrong key size");
    }
    // Must run before the loop; getBucketIndex and getCheckSum read the assignment made here for
    // this key and bucket count.
    ctx.assignBuckets(key, buckets.length);
    for (int i = 0; i < IBFConfig.NUM_HASHES; i++)
    {
      int bucketIndex = ctx.getBucketIndex(i);
      // If two hashes pick the same bucket, the key and checksum XORs cancel there while the count
      // still moves by 2.
      buckets[bucketIndex].update(count, key, ctx.getCheckSum(i));
    }
  }

  /**
   * Find the difference between this and another IBF. Use on IBFs that can be
   * reconciled to discover all metadata that is not in common between this IBF
   * and another. Keys unique to this end up with positive counts, keys unique
   * to other with negative counts.
   *
   * @param other IBF whose contents are different.
   * @return Modified difference.
   */
  public final IBF difference(IBF other)
  {
    IBF difference = clone();
    // Configurations must be the same instance; equal but separate configs are rejected.
    if (other.config != difference.config)
    {
      throw new IllegalArgumentException("Mismatched IBF configurations");
    }
    if (other.buckets.length != difference.buckets.length)
    {
      throw new IllegalArgumentException("Mismatched IBF sizes");
    }
    /* update difference of buckets */
    for (int i = 0; i < difference.buckets.length; i++)
    {
      // Counts are subtracted, while key and checksum sums XOR, so entries present in both IBFs
      // cancel to zero.
      difference.buckets[i].updateFrom(other.buckets[i], -1);
    }
    return difference;
  }

  /**
   * Fold an IBF down into an entirely new IBF. Each old bucket is merged into
   * the new bucket given by the configuration's fold mapping.
   *
   * @param newSize Number of buckets the fold IBF should have.
   * @return Folded IBF.
   */
  public final IBF foldToSize(int newSize)
  {
    /* Validate request and generate bucket map */
    int oldSize = buckets.length;
    IBFConfig config = this.config;
    // The result needs at least 5 buckets and at most the current size; growing is refused.
    if (newSize < IBFConfig.NUM_HASHES + 1)
    {
      throw new NonFoldableIBFException("Folded size too small");
    }
    if (newSize > oldSize)
    {
      throw new NonFoldableIBFException("Unfolded size smaller than folded size");
    }
    int[] fold;
    if (newSize == oldSize)
    {
      // Same size gives an identity mapping, so the result is a plain copy and computeFold is
      // never called.
      fold = new int[newSize];
      for (int x = 0; x < fold.length; x++)
      {
        fold[x] = x;
      }
    }
    else
    {
      fold = this.config.computeFold(oldSize, newSize);
    }
    /* Create new IBF and add values back in with new bucket mapping */
    Bucket[] newBuckets = new Bucket[newSize];
    for (int i = 0; i < newBuckets.length; i++)
    {
      newBuckets[i] = new Bucket();
    }
    for (int i = 0; i < buckets.length; i++)
    {
      // Several old buckets can land in one new bucket: counts add and sums XOR, keeping entries
      // that cancel still cancelled.
      newBuckets[fold[i]].updateFrom(buckets[i], +1);
    }
    return new IBF(config, config.createHashContext(), newBuckets);
  }

  /**
   * Prune buckets in this. This removes entries from the IBF as long as pure
   * buckets remain, providing list of value-sum-added items and
   * value-sum-subtracted items. All mutating methods of this should be
   * considered 'destructive' in nature after an unravel has occurred.
   */
  public final Difference unravelToKeys()
  {
    final HashSet<SyncKey> keysAdded = new HashSet<>();
    final HashSet<SyncKey> keysRemoved = new HashSet<>();
    extractKeys(new KeyReceiver()
    {
      @Override
      public final void addKey(byte[] key)
      {
        keysAdded.add(SyncKey.fromData(key));
      }

      @Override
      public final void subtractKey(byte[] key)
      {
        keysRemoved.add(SyncKey.fromData(key));
      }
    });
    return new Difference(keysAdded, keysRemoved);
  }

  /**
   * Prune buckets in this. This removes entries from the IBF as long as pure
   * buckets remain, providing list of value-sum-added items and
   * value-sum-subtracted items to be added to a KeyReceiver. Destructive in
   * nature.
   *
   * @param kr Sink to which keys are extracted
   */
  private void extractKeys(KeyReceiver kr)
  {
    // The key is copied out first because update rewrites bucket.keySum while it is being used.
    byte[] keyBytes = new byte[IBFConfig.SYNCKEY_SIZE];
    boolean found = true;
    while (found)
    {
      found = false;
      for (Bucket bucket : buckets)
      {
        // A count of +1 or -1 is needed but not enough, because a sum of several keys can also
        // total ±1.
        int count = bucket.count;
        /* only a bucket holding a single key can be pure */
        if (Math.abs(count) != 1)
        {
          continue;
        }
        /* remove the candidate key and check whether the bucket cleared */
        System.arraycopy(bucket.keySum, 0, keyBytes, 0, keyBytes.length);
        // Trial removal of the candidate: if the bucket does not clear, the keySum was not a
        // single key and the update is undone.
        update(keyBytes, -count);
        if (!bucket.isEmpty())
        {
          update(keyBytes, +count);
        }
        else
        {
          // The sign of the count tells whether the key was added to this side (+1) or only
          // subtracted (-1).
          if (count > 0)
          {
            kr.addKey(keyBytes);
          }
          else
          {
            kr.subtractKey(keyBytes);
          }
          // Removing a key changes its other buckets, which may turn pure, so the scan repeats
          // until a full pass finds nothing.
          found = true;
        }
      }
    }
  }

  /**
   * Check if IBF is empty.
   */
  public final boolean isEmpty()
  {
    boolean empty = true;
    for (Bucket bucket : buckets)
    {
      if (!bucket.isEmpty())
      {
        empty = false;
        break;
      }
    }
    return empty;
  }

  /**
   * Number of buckets in this IBF.
   */
  public final int size()
  {
    return buckets.length;
  }

  @Override
  public final String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("\n");
    for (int i = 0; i < buckets.length; i++)
    {
      sb.append("\t");
      sb.append(Integer.valueOf(i).toString());
      sb.append(": count=");
      sb.append(Integer.valueOf(buckets[i].count).toString());
      sb.append(", checkSum=");
      sb.append(DatatypeConverter.printHexBinary(buckets[i].checkSum));
      sb.append("\n");
    }
    return sb.toString();
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (obj == null || getClass() != obj.getClass())
    {
      return false;
    }
    IBF other = (IBF) obj;
    // Different config instances are never equal, even with identical buckets.
    return this.config == other.config ? Arrays.deepEquals(buckets, other.buckets) : false;
  }

  @Override
  public final int hashCode()
  {
    return config.hashCode() ^ Arrays.deepHashCode(buckets);
  }

  /**
   * Thrown when a folded IBF is illegally constructed.
   */
  public static final class NonFoldableIBFException extends RuntimeException
  {
    public NonFoldableIBFException(String message)
    {
      super(message);
    }
  }

  /**
   * A building block for IBFs. Tracks the count-, key-, and check-sum for the
   * buckets to which a metadata ID has been staked.
   */
  static final class Bucket implements Cloneable
  {
    public int count;
    public final byte[] keySum;
    public final byte[] checkSum;

    public Bucket()
    {
      // A new bucket starts with count 0 and all-zero sums, which is exactly what isEmpty tests
      // for.
      this(0, new byte[IBFConfig.SYNCKEY_SIZE], new byte[IBFConfig.CHECK_SIZE]);
    }

    private Bucket(int count, byte[] keySum, byte[] checkSum)
    {
      this.count = count;
      this.keySum = keySum;
      this.checkSum = checkSum;
    }

    /**
     * Update the data in this bucket according the provided data.
     *
     * @param count Either +1 for add or -1 for remove.
     * @param key Binary value of the metadata ID to be removed.
     * @param check Binary value of the check to be removed.
     */
    public final void update(int count, byte[] key, byte[] check)
    {
      // XOR undoes itself, so adding and removing a key apply the same XOR; only the count shows
      // the direction.
      this.count += count;
      for (int i = 0; i < keySum.length; i++)
      {
        keySum[i] = (byte) (keySum[i] ^ key[i]);
      }
      for (int i = 0; i < checkSum.length; i++)
      {
        checkSum[i] = (byte) (checkSum[i] ^ check[i]);
      }
    }

    /**
     * Update the data in this bucket according to the data inside another
     * bucket.
     *
     * @param other Bucket containing data to apply to this one.
     * @param direction Either +1 or -1 to add or remove, respectively.
     */
    public final void updateFrom(Bucket other, int direction)
    {
      // With direction -1, the other bucket's count is negated, for example 3 becomes -3, while
      // the sums XOR either way.
      update(other.count * direction, other.keySum, other.checkSum);
    }

    @Override
    public final Bucket clone()
    {
      // Deep copy of both arrays; keySum and checkSum are final but their contents change in
      // place.
      return new Bucket(count, keySum.clone(), checkSum.clone());
    }

    @Override
    public final int hashCode()
    {
      return count ^ Arrays.hashCode(keySum) ^ Arrays.hashCode(checkSum);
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
        Bucket that = (Bucket) other;
        return this.count == that.count &&
               Arrays.equals(this.keySum, that.keySum) &&
               Arrays.equals(this.checkSum, that.checkSum);
      }
    }

    /**
     * Check if this bucket is empty.
     *
     * @return Whether count is 0 and keySum and checkSum are zero.
     */
    public final boolean isEmpty()
    {
      // Empty means the count is zero and both sums are all zero; a zero count alone can come from
      // +1 and -1 of different keys.
      if (count != 0)
      {
        return false;
      }
      for (int i = 0; i < checkSum.length; i++)
      {
        if (checkSum[i] != 0)
        {
          return false;
        }
      }
      for (int i = 0; i < keySum.length; i++)
      {
        if (keySum[i] != 0)
        {
          return false;
        }
      }
      return true;
    }
  }

  public static final class Difference
  {
    public final Collection<SyncKey> keysAdded;
    public final Collection<SyncKey> keysRemoved;

    public Difference(Collection<SyncKey> added, Collection<SyncKey> removed)
    {
      keysAdded = added;
      keysRemoved = removed;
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
        Difference that = (Difference) other;
        return this.keysAdded.equals(that.keysAdded) &&
               this.keysRemoved.equals(that.keysRemoved);
      }
    }

    @Override
    public final int hashCode()
    {
      return keysAdded.hashCode() ^ keysRemoved.hashCode();
    }
  }

  public interface BucketSink
  {
    void emitBucket(int count, ByteBuffer keySumBuffer, ByteBuffer checkSumBuffer);
  }

  public interface BucketSource
  {
    int getBucketCount();
    void emitTo(BucketSink sink);
  }

  public static IBF createFromBuckets(final IBFConfig config, BucketSource bucketSource)
  {
    // The count from the source only sizes the list; the IBF size is however many buckets the
    // source emits.
    final ArrayList<Bucket> buckets = new ArrayList<>(bucketSource.getBucketCount());
    bucketSource.emitTo(new BucketSink()
    {
      @Override
      public void emitBucket(int count, ByteBuffer keySumBuffer, ByteBuffer checkSumBuffer)
      {
        Bucket bucket = new Bucket();
        bucket.count = count;
        // Reads exactly SYNCKEY_SIZE and CHECK_SIZE bytes; a buffer with fewer bytes remaining
        // throws BufferUnderflowException.
        keySumBuffer.get(bucket.keySum);
        checkSumBuffer.get(bucket.checkSum);
        buckets.add(bucket);
      }
    });
    // The bucket count is taken as emitted, without the five-bucket minimum the sizing constructor
    // applies.
    return new IBF(config, config.createHashContext(), buckets.toArray(new Bucket[buckets.size()]));
  }
}
