/*
 * Supplies a paging positional data source keyed by K and built from arguments of type A.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import androidx.paging.PositionalDataSource;

public interface DataSourceProvider<K, A> {
    PositionalDataSource<K> getDataSource(A args);
}
