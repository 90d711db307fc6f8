/*
 * Wraps one writable-database transaction: beginTransaction2 opens the database and starts the
 * transaction, endTransaction commits, ends and closes it, and closeCursor releases any cursor a
 * caller stored in the cursor field.
 */
package com.bytedance.bdp;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbTransaction {

  public Cursor cursor;
  public SQLiteOpenHelper dbHelper;
  public SQLiteDatabase database;

  public DbTransaction(SQLiteOpenHelper dbHelper) {
    this.dbHelper = dbHelper;
  }

  public void beginTransaction2() {
    database = dbHelper.getWritableDatabase();
    database.beginTransaction();
  }

  public void closeCursor() {
    if (cursor != null) {
      cursor.close();
      cursor = null;
    }
  }

  /**
   * Needs beginTransaction2 first, because database is only set there; it always marks success, so
   * all work done between the two calls is committed.
   */
  public void endTransaction() {
    database.setTransactionSuccessful();
    database.endTransaction();
    database.close();
  }
}
