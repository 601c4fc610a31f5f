package com.amazon.adrive.setrec.ibf;

/**
 * Fixed parameters for an Invertible Bloom Filter.
 */
public interface IBFConfig
{

  /**
   * Generate a hash context for this IBF configuration.
   *
   * @return A new hash context. Must not be null.
   */
  public HashContext createHashContext();

  /**
   * Fold parameters for this configuration.
   *
   * @param oldSize The number of buckets in the existing IBF
   * @param newSize The number of buckets in the folded IBF. Always less than
   * oldSize.
   * @return An array with length oldSize, indicating to which folded index each
   * of the old indices got mapped to.
   */
  public int[] computeFold(int oldSize, int newSize);

  /**
   * Stateful: assignBuckets sets the assignment that getBucketIndex and getCheckSum then return
   * for that key.
   */
  public interface HashContext
  {
    /**
     * Generate bucket assignments for this key, to be queried with
     * {@code getBucketIndex}.
     *
     * @param key The key to be assigned
     * @param nBuckets The total bucket count of the table.
     */
    void assignBuckets(byte[] key, int nBuckets);

    /**
     * Get the bucket index corresponding to a hash.
     *
     * @param hash The index of the hash.
     * @return An assigned bucket index into the bucket Map. Must be less than
     * the nBuckets value that was passed into assignBuckets.
     */
    int getBucketIndex(int hash);

    /**
     * Get a per-hash-function checksum over the key for bucket identification.
     *
     * @param hash The index of the hash.
     * @return The checksum byte array.
     */
    byte[] getCheckSum(int hash);

    /**
     * Get the stratum that should be used for this key. The strata must not run
     * into one another (e.g. Integer.MAX_VAL might not be usable depending on
     * the implementation of {@code StrataEstimator}). If a stratum value is
     * more than the {@code StrataEstimator} can sort properly, measurement is
     * invalid.
     *
     * @param key The key to be assigned
     * @return A non-negative bucket strata into which the key will be placed by
     * {@code StrataEstimator#update}.
     */
    int getStratumFor(byte[] key);
  }

  /**
   * Length of the metadata identifier.
   */
  public static final int SYNCKEY_SIZE = 40; // length in bytes; 320 bits.
  /**
   * Each bucket XORs one 8-byte checksum per hash, so a full bucket holds 40 + 8 bytes of sums
   * plus a count.
   */
  public static final int CHECK_SIZE = 8; // Length in bytes; 64 bits.
  /**
   * Every key updates four buckets, which is why no IBF is allowed fewer than NUM_HASHES + 1
   * buckets.
   */
  public static final int NUM_HASHES = 4;
}
