package com.amazon.gallery.framework.data.dao.sqlite;

/**
 * Allows us to specify what executes in a read-write context.  Implementation must 
 * rely on the {@link GalleryDBConnectionManager} when perform the create operation.
 * @param <T>
 *    The type of object that this class creates.
 */
public abstract class DBWriteExecutor<T> {

  /**
   * Runs execute in one transaction; it commits only if execute returns normally, otherwise
   * endTransaction rolls it back.
   */
  public final T execute(GalleryDBConnectionManager connectionManager) {
    ReadWriteSQLiteDatabase db = connectionManager.getWritableConnection();
    try {
      db.beginTransaction();
      T result = execute(db);
      db.setTransactionSuccessful();
      return result;
    } finally {
      db.endTransaction();
      // Released after the transaction ends so the connection is never handed back with an open
      // transaction.
      connectionManager.releaseWriteConnection();
      postTransaction();
    }
  }

  protected abstract T execute(ReadWriteSQLiteDatabase db);

  /**
   * Runs after the transaction has ended and the connection is released.
   */
  public void postTransaction() {
  }
}
