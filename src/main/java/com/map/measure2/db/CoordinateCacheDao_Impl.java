/*
 * Stores and reads CoordinateCache rows in a Room database over a SQLite connection. Each public
 * method passes a callback to DBUtil.performBlocking, which supplies the connection. The static
 * run methods lead from those callbacks to private workers, and each worker prepares one
 * statement, binds its parameters, steps it and closes it. Inserts share the one
 * EntityInsertAdapter built in the constructor. Rows fall into two groups: rows tied to a
 * measureStoreId, which are read and deleted by that id, and the live cache, whose measureStoreId
 * is NULL and which is read and deleted as a whole.
 */
package com.map.measure2.db;

import com.map.measure2.model.CoordinateCache;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CoordinateCacheCallback;
import unnamed.DaoWriteCallback;
import unnamed.MeasureStoreIdCallback;

public final class CoordinateCacheDao_Impl implements CoordinateCacheDao {
   /**
    * Database that every public method hands to performBlocking to get a connection.
    */
   private final RoomDatabase db;
   /**
    * Built once in the constructor and shared by insert and insertAll; it pairs the INSERT text
    * with the binding of entity getters to its eight parameters.
    */
   private final EntityInsertAdapter<CoordinateCache> insertAdapter;

   public CoordinateCacheDao_Impl(RoomDatabase __db) {
      this.db = __db;
      this.insertAdapter = new EntityInsertAdapter<CoordinateCache>() {
         @Override
         public String createQuery() {
            // nullif(?, 0) stores an id of 0 as NULL, which SQLite replaces with a new key for an
            // integer primary key column. For example, id 0 is inserted as NULL and id 7 is
            // inserted as 7; if a row with 7 already exists, INSERT OR ABORT fails the statement
            // and throws.
            return "INSERT OR ABORT INTO `CoordinateCache` (`id`,`measureStoreId`,`latitude`,`longitude`,`name`,`description`,`angle`,`isEditing`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SQLiteStatement statement, CoordinateCache entity) {
            // Parameter indexes 1 to 8 follow the column list in createQuery, so reordering either
            // side without the other writes values into the wrong columns.
            statement.bindLong(1, entity.getId());
            // Each nullable field binds NULL explicitly rather than skipping its index, so every
            // parameter is set for each entity.
            if (entity.getMeasureStoreId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, entity.getMeasureStoreId());
            }

            // bindDouble takes the index first, like bindLong and bindText.
            statement.bindDouble(3, entity.getLatitude());
            statement.bindDouble(4, entity.getLongitude());
            if (entity.getName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getName());
            }

            if (entity.getDescription() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getDescription());
            }

            if (entity.getAngle() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getAngle());
            }

            // The boolean is stored as 1 or 0, and the readers turn any nonzero value back into
            // true.
            statement.bindLong(8, entity.isEditing() ? 1L : 0L);
         }
      };
   }

   // Entry points for the connection callbacks handed to DBUtil.performBlocking.
   public static List runGetByMeasureId(Long measureStoreId, SQLiteConnection _connection) {
      return readByMeasureId(measureStoreId, _connection);
   }

   /**
    * Declares Exception because executeDeleteAll lets checked exceptions pass through directly,
    * while the workers that use rethrowUnchecked declare nothing.
    */
   public static Object runDeleteAll(SQLiteConnection _connection) throws Exception {
      return executeDeleteAll(_connection);
   }

   public static List runGetLiveCache(SQLiteConnection _connection) throws Exception {
      return readLiveCache(_connection);
   }

   public static Object runDeleteByMeasureId(Long measureStoreId, SQLiteConnection _connection) {
      return executeDeleteByMeasureId(measureStoreId, _connection);
   }

   /**
    * Takes the dao because executeInsert needs the instance's insertAdapter; the read and delete
    * entry points are static and need only their arguments and the connection.
    */
   public static Object runInsert(CoordinateCacheDao_Impl dao, CoordinateCache coordinateCache, SQLiteConnection _connection) {
      return dao.executeInsert(coordinateCache, _connection);
   }

   public static Object runInsertAll(CoordinateCacheDao_Impl dao, List coordinateCacheList, SQLiteConnection _connection) {
      return dao.executeInsertAll(coordinateCacheList, _connection);
   }

   public static Object runDeleteLiveCache(SQLiteConnection _connection) throws Exception {
      return executeDeleteLiveCache(_connection);
   }

   /**
    * Writes pass false, true to DBUtil.performBlocking, and reads pass true, false. Keep the same pair
    * when adding a method of either kind.
    */
   public void insert(CoordinateCache coordinateCache) {
      // The second and third arguments to performBlocking are the read-only and in-transaction
      // flags, so this write runs on a writable connection inside a transaction and its null
      // result is discarded.
      DBUtil.performBlocking(this.db, false, true, new DaoWriteCallback(this, 1, coordinateCache));
   }

   public void insertAll(List<CoordinateCache> coordinateCacheList) {
      // The whole list is written in one performBlocking call, and an exception from any element,
      // such as an id clash under INSERT OR ABORT, propagates out of this method.
      DBUtil.performBlocking(this.db, false, true, new DaoWriteCallback(this, 0, coordinateCacheList));
   }

   public void deleteByMeasureId(Long measureStoreId) {
      // A null measureStoreId matches no row, because comparing with '= ?' against NULL is never
      // true, so deleteByMeasureId(null) deletes nothing; rows with a NULL id are removed by
      // deleteLiveCache instead.
      DBUtil.performBlocking(this.db, false, true, new MeasureStoreIdCallback(measureStoreId, 0));
   }

   public void deleteAll() {
      DBUtil.performBlocking(this.db, false, true, new CoordinateCacheCallback(6));
   }

   public List<CoordinateCache> getByMeasureId(Long measureStoreId) {
      // The result is cast to List without a check on its element type, and a null id yields an
      // empty list for the same reason as in deleteByMeasureId.
      return (List)DBUtil.performBlocking(this.db, true, false, new MeasureStoreIdCallback(measureStoreId, 1));
   }

   public void deleteLiveCache() {
      // Removes exactly the rows that getLiveCache returns and leaves every row that has a
      // measureStoreId.
      DBUtil.performBlocking(this.db, false, true, new CoordinateCacheCallback(7));
   }

   public List<CoordinateCache> getLiveCache() {
      return (List)DBUtil.performBlocking(this.db, true, false, new CoordinateCacheCallback(5));
   }

   private Object executeInsert(CoordinateCache coordinateCache, SQLiteConnection _connection) {
      // Runs on the connection given by the callback, inside its transaction; insert is void, so
      // null fills the Object result.
      this.insertAdapter.insert(_connection, coordinateCache);
      return null;
   }

   private Object executeInsertAll(List coordinateCacheList, SQLiteConnection _connection) {
      // Inserts each element of the list on the same connection, and an empty list writes nothing.
      this.insertAdapter.insert(_connection, coordinateCacheList);
      return null;
   }

   private static Object executeDeleteByMeasureId(Long measureStoreId, SQLiteConnection _connection) {
      try {
         String _sql = "DELETE FROM CoordinateCache WHERE measureStoreId = ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         try {
            if (measureStoreId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindLong(1, measureStoreId);
            }

            // One step runs the DELETE to completion; it yields no rows, so the step result is
            // ignored.
            _stmt.step();
         } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            _stmt.close();
         }

         return null;
      } catch (Throwable _error) {
         // rethrowUnchecked never returns; the throw keyword only marks the end of this path for
         // the compiler, and checked exceptions from prepare or step leave unwrapped.
         throw rethrowUnchecked(_error);
      }
   }

   private static Object executeDeleteAll(SQLiteConnection _connection) throws Exception {
      // Deletes every row, live cache and measure-bound rows alike.
      String _sql = "DELETE FROM CoordinateCache";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         _stmt.step();
         return null;
      } finally {
         _stmt.close();
      }
   }

   private static List readByMeasureId(Long measureStoreId, SQLiteConnection _connection) {
      try {
         // ORDER BY id gives a stable order between calls; without it SQLite may return rows in
         // any order.
         String _sql = "SELECT * FROM CoordinateCache WHERE measureStoreId = ? ORDER BY id ASC";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List<CoordinateCache> _result;
         try {
            if (measureStoreId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindLong(1, measureStoreId);
            }

            // Column positions are looked up by name once, before the loop, and
            // getColumnIndexOrThrow throws if the result lacks a column instead of letting each
            // row read a wrong index.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfMeasureStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureStoreId");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            int _columnIndexOfAngle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "angle");
            int _columnIndexOfIsEditing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEditing");
            _result = new ArrayList();

            // step returns false after the last row, so no matches leave an empty list, never
            // null.
            while(_stmt.step()) {
               Long _tmpMeasureStoreId;
               if (_stmt.isNull(_columnIndexOfMeasureStoreId)) {
                  _tmpMeasureStoreId = null;
               } else {
                  _tmpMeasureStoreId = _stmt.getLong(_columnIndexOfMeasureStoreId);
               }

               // Latitude and longitude are read without a null check, so a NULL there would read
               // as 0.0.
               double _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
               double _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
               String _tmpName;
               if (_stmt.isNull(_columnIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _stmt.getText(_columnIndexOfName);
               }

               String _tmpDescription;
               if (_stmt.isNull(_columnIndexOfDescription)) {
                  _tmpDescription = null;
               } else {
                  _tmpDescription = _stmt.getText(_columnIndexOfDescription);
               }

               String _tmpAngle;
               if (_stmt.isNull(_columnIndexOfAngle)) {
                  _tmpAngle = null;
               } else {
                  _tmpAngle = _stmt.getText(_columnIndexOfAngle);
               }

               // Any nonzero stored value becomes true, for example 1 or 2; only 0 reads as false.
               boolean _tmpIsEditing = (int)_stmt.getLong(_columnIndexOfIsEditing) != 0;
               // The constructor takes no id, so the id is set afterwards and narrowed to int for
               // setId, although the insert binds it as a long.
               CoordinateCache _item = new CoordinateCache(_tmpLatitude, _tmpLongitude, _tmpName, _tmpDescription, _tmpAngle, _tmpIsEditing, _tmpMeasureStoreId);
               _item.setId((int)_stmt.getLong(_columnIndexOfId));
               _result.add(_item);
            }
         } finally {
            _stmt.close();
         }

         return _result;
      } catch (Throwable _error) {
         throw rethrowUnchecked(_error);
      }
   }

   private static List readLiveCache(SQLiteConnection _connection) throws Exception {
      // A NULL test needs IS NULL, so every row returned here has a NULL measureStoreId and the
      // isNull branch below always yields null.
      String _sql = "SELECT * FROM CoordinateCache WHERE measureStoreId IS NULL ORDER BY id ASC";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List items;
      try {
         // Uses the same column lookup and row mapping as readByMeasureId, so a change to the
         // CoordinateCache columns has to be made in both.
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfMeasureStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureStoreId");
         int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
         int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
         int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
         int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
         int _columnIndexOfAngle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "angle");
         int _columnIndexOfIsEditing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEditing");
         List<CoordinateCache> _result = new ArrayList();

         while(_stmt.step()) {
            Long _tmpMeasureStoreId;
            if (_stmt.isNull(_columnIndexOfMeasureStoreId)) {
               _tmpMeasureStoreId = null;
            } else {
               _tmpMeasureStoreId = _stmt.getLong(_columnIndexOfMeasureStoreId);
            }

            double _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
            double _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
            String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _stmt.getText(_columnIndexOfName);
            }

            String _tmpDescription;
            if (_stmt.isNull(_columnIndexOfDescription)) {
               _tmpDescription = null;
            } else {
               _tmpDescription = _stmt.getText(_columnIndexOfDescription);
            }

            String _tmpAngle;
            if (_stmt.isNull(_columnIndexOfAngle)) {
               _tmpAngle = null;
            } else {
               _tmpAngle = _stmt.getText(_columnIndexOfAngle);
            }

            boolean _tmpIsEditing = (int)_stmt.getLong(_columnIndexOfIsEditing) != 0;
            CoordinateCache _item = new CoordinateCache(_tmpLatitude, _tmpLongitude, _tmpName, _tmpDescription, _tmpAngle, _tmpIsEditing, _tmpMeasureStoreId);
            _item.setId((int)_stmt.getLong(_columnIndexOfId));
            _result.add(_item);
         }

         items = _result;
      } finally {
         _stmt.close();
      }

      return items;
   }

   private static Object executeDeleteLiveCache(SQLiteConnection _connection) throws Exception {
      // Matches the same rows that readLiveCache selects.
      String _sql = "DELETE FROM CoordinateCache WHERE measureStoreId IS NULL";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         _stmt.step();
         return null;
      } finally {
         _stmt.close();
      }
   }

   /**
    * No column needs a type converter, because every field binds directly as long, double or text;
    * Collections.emptyList returns an immutable list.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   // Throws the given throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased, so nothing is checked at runtime; T is inferred as an unchecked
      // type at the call site, so any Throwable is rethrown unchanged without a throws clause.
      throw (T) thrown;
   }
}
