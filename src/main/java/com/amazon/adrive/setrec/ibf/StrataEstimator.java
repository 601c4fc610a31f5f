package com.amazon.adrive.setrec.ibf;

import com.amazon.adrive.setrec.DifferentialSet;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of smaller-and-smaller IBFs used to discover the difference between
 * two sets of metadata. Note that this is not to be used to order sets of
 * metadata. This is used only to quantify the approximate quantity of data that
 * is not in common between two sets.
 * <p>
 * Each IBF will hold a number of entries dictated by the stratum value returned
 * by the {@code HashContext}. Each metadata object is added to or removed from
 * a single stratum IBF.
 */
public final class StrataEstimator implements DifferentialSet<StrataEstimator>
{
  final IBFConfig config;
  /**
   * One context is shared by this estimator and every stratum IBF it creates, so calls must not
   * overlap.
   */
  final IBFConfig.HashContext ctx;
  final ArrayList<IBF> ibfs;

  public StrataEstimator(IBFConfig config)
  {
    this(config, new ArrayList<IBF>());
  }

  private StrataEstimator(IBFConfig config, ArrayList<IBF> ibfs)
  {
    this.config = config;
    this.ctx = config.createHashContext();
    this.ibfs = ibfs;
  }

  public final IBFConfig getIBFConfig()
  {
    return config;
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

  public final void update(byte[] key, int count)
  {
    /* retrieve strata */
    int strataIndx = ctx.getStratumFor(key);
    /* generate strata */
    while (ibfs.size() <= strataIndx)
    {
      // Each stratum IBF has NUM_HASHES + 7 = 11 buckets.
      ibfs.add(new IBF(config, ctx, IBFConfig.NUM_HASHES + 7));
    }
    /* pass key off to sub-IBF for tracking */
    ibfs.get(strataIndx).update(key, count);
  }

  public final Collection<IBF.BucketSource> extractStrata()
  {
    List<IBF.BucketSource> bucketSources = new ArrayList<>(ibfs.size());
    for (final IBF ibf : ibfs)
    {
      bucketSources.add(new IBF.BucketSource()
      {
        @Override
        public final int getBucketCount()
        {
          return ibf.buckets.length;
        }

        @Override
        public final void emitTo(IBF.BucketSink sink)
        {
          // One pair of buffers is reused for every bucket, so a sink must copy their contents
          // before emitBucket returns.
          ByteBuffer keySumBuffer = ByteBuffer.allocate(ibf.config.SYNCKEY_SIZE);
          ByteBuffer checkSumBuffer = ByteBuffer.allocate(ibf.config.CHECK_SIZE);
          for (IBF.Bucket bucket : ibf.buckets)
          {
            // flip sets position 0 and limit to the bytes just written, so the sink reads exactly
            // one bucket's sums.
            keySumBuffer.put(bucket.keySum).flip();
            checkSumBuffer.put(bucket.checkSum).flip();
            sink.emitBucket(bucket.count, keySumBuffer, checkSumBuffer);
            // Clearing resets the buffers so the next put starts at 0 instead of overflowing.
            keySumBuffer.clear();
            checkSumBuffer.clear();
          }
        }
      });
    }
    return bucketSources;
  }

  @Override
  public final StrataEstimator clone()
  {
    // Each cloned IBF gets its own fresh context.
    ArrayList<IBF> newIBFs = new ArrayList<>(ibfs.size());
    for (IBF ibf : ibfs)
    {
      newIBFs.add(ibf.clone());
    }
    return new StrataEstimator(config, newIBFs);
  }

  @Override
  public final String toString()
  {
    return "StrataEstimator ibfs=" + ibfs.toString();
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
        StrataEstimator that = (StrataEstimator) other;

        if (this.config != that.config)
          {
            return false;
          }

        // Strata present on one side only must be empty, so a missing stratum counts the same as
        // an empty one.
        int maxSizeToCompare = Math.min(this.ibfs.size(), that.ibfs.size());

        int x;
        for (x = 0; x < maxSizeToCompare; x++)
          {
            if (!this.ibfs.get(x).equals(that.ibfs.get(x)))
              {
                return false;
              }
          }

        // Whichever list is longer holds the unmatched strata; if both are the same length, the
        // loop below does nothing.
        List<IBF> remainingIBFs = this.ibfs.size() > x ? this.ibfs : that.ibfs;

        for (; x < remainingIBFs.size(); x++)
          {
            if (!(remainingIBFs.get(x).isEmpty()))
              {
                return false;
              }
          }

        return true;
      }
  }

  @Override
  public final int hashCode()
  {
    int size = ibfs.size();
    while (size > 0 && ibfs.get(size - 1).isEmpty())
    {
      size--;
    }
    return config.hashCode() ^ ibfs.subList(0, size).hashCode();
  }
}
