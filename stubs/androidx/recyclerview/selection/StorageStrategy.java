// Stand-in for androidx recyclerview-selection (no served version): the type of the selection keys.
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {
    private final Class<K> keyType;

    private StorageStrategy(Class<K> keyType) {
        this.keyType = keyType;
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>(Long.class);
    }
}
