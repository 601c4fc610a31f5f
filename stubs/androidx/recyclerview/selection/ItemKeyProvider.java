// Stand-in for androidx recyclerview-selection (no served version): maps selection keys to adapter positions.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    /** Keys are known for every item. */
    public static final int SCOPE_MAPPED = 0;
    /** Keys are known only for items that are laid out. */
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
