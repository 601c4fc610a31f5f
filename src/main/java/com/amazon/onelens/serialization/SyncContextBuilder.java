package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.KeyReceiver;
import com.amazon.adrive.setrec.SyncKey;
import com.amazon.adrive.setrec.ibf.IBF;
import com.amazon.adrive.setrec.ibf.StrataEstimator;

/**
 * Used to build a {@link ClientSyncContext}
 */
public final class SyncContextBuilder implements KeyReceiver, Cloneable {
    private ProtocolVersion version;

    private IBF localIBF;

    private StrataEstimator localEstimator;

    /**
     * Create a {@link SyncContextBuilder} copy with cloned IBF and StrataEstimator.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Deep-copies the IBF and estimator so the clone's adds and removes never touch this
        // builder's structures. Lazily unset structures stay null.
        final IBF newLocalIBF = localIBF != null ? localIBF.clone() : null;
        final StrataEstimator newLocalEsimator = localEstimator != null ? localEstimator.clone() : null;
        return new SyncContextBuilder(version, newLocalIBF, newLocalEsimator);
    }

    /**
     * @deprecated Please use {@link #SyncContextBuilder(ProtocolVersion)}.
     */
    @Deprecated
    public SyncContextBuilder() {
        // Defaults to V1, which lacks asset hash, video and album fields.
        this(ProtocolVersion.V1);
    }

    /**
     * Create a {@link SyncContextBuilder} with the specified protocol version.
     */
    public SyncContextBuilder(final ProtocolVersion version) {
        this(version, null, null);
    }

    /**
     * Create a {@link SyncContextBuilder} with the specified protocol version and
     * IBF/StrataEstimator.
     */
    private SyncContextBuilder(final ProtocolVersion version, final IBF localIBF, final StrataEstimator localEstimator) {
        this.version = version;
        this.localIBF = localIBF;
        this.localEstimator = localEstimator;
    }

    /**
     * Created lazily so a builder that never receives keys allocates nothing until it is built.
     */
    private IBF getLocalIBF() {
        if (localIBF == null) {
            localIBF = new IBF(version.IBF_CONFIG);
        }
        return localIBF;
    }

    private StrataEstimator getLocalEstimator() {
        if (localEstimator == null) {
            localEstimator = new StrataEstimator(version.IBF_CONFIG);
        }
        return localEstimator;
    }

    private <T extends SyncObject<T>> SyncContextBuilder addObject(final T obj) {
        // Keys are encoded for this builder's protocol version, so objects added under different
        // versions would not match.
        final Iterable<SyncKey> syncKeys = obj.fromObject(version);
        final IBF ibf = getLocalIBF();
        // Every key goes into both the IBF and the estimator, keeping the two in step; addKey and
        // subtractKey do the same.
        for (final SyncKey key : syncKeys) {
            key.addTo(ibf);
        }
        final StrataEstimator estimator = getLocalEstimator();
        for (final SyncKey key : syncKeys) {
            key.addTo(estimator);
        }

        return this;
    }

    /**
     * Add a folder
     *
     * @param folder  Folder to add
     * @return This object for chaining
     */
    public SyncContextBuilder addFolder(final SyncFolder folder) {
        return addObject(folder);
    }

    /**
     * Add a photo or video
     *
     * @param media  Media to add
     * @return This object for chaining
     */
    public SyncContextBuilder addMedia(final SyncMedia media) {
        return addObject(media);
    }

    /**
     * Add a key to the IBF and strata estimator
     *
     * @param key Key to add
     */
    @Override
    public void addKey(final byte[] key) {
        getLocalIBF().update(key, 1);
        getLocalEstimator().update(key, 1);
    }

    /**
     * Remove a key from the IBF and strata estimator
     *
     * @param key Key to remove
     */
    @Override
    public void subtractKey(final byte[] key) {
        // A count of -1 cancels an earlier add of the same key; subtracting a key that was never
        // added leaves a negative count.
        getLocalIBF().update(key, -1);
        getLocalEstimator().update(key, -1);
    }

    /**
     * Build the client sync context.
     *
     * This nullifies the IBF local context and strata estimator held by this builder.
     *
     * @return The client context
     */
    public ClientSyncContext buildClientContext() {
        // Hands ownership to the context and clears the fields, so a second build or a later add
        // starts from empty structures and never mutates the context's.
        final IBF ibf;
        if (localIBF != null) {
            ibf = localIBF;
            localIBF = null;
        } else {
            ibf = new IBF(version.IBF_CONFIG);
        }

        final StrataEstimator estimator;
        if (localEstimator != null) {
            estimator = localEstimator;
            localEstimator = null;
        } else {
            estimator = new StrataEstimator(version.IBF_CONFIG);
        }

        return new ClientSyncContext(version, ibf, estimator);
    }

    @Override
    public int hashCode() {
        // The version is not part of hashCode or equals; builders with different versions but
        // equal contents compare equal.
        int result = localIBF != null ? localIBF.hashCode() : 0;
        result += localEstimator != null ? localEstimator.hashCode() : 0;
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        final SyncContextBuilder that = (SyncContextBuilder) o;

        if (localIBF != null ? !localIBF.equals(that.localIBF) : that.localIBF != null) return false;
        if (localEstimator != null ? !localEstimator.equals(that.localEstimator) : that.localEstimator != null) return false;

        return true;
    }
}
