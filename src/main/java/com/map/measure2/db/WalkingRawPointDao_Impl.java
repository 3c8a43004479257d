/*
 * Stores and reads WalkingRawPoint rows in a Room database, one row per position with its display
 * order, accuracy, speed and time. A point belongs to a session through a text id and may also
 * carry a measureStoreId. assignMeasureStoreIdToWalkingSession sets that id on every point of a
 * session, after which getByMeasureStoreId finds them. Points whose measureStoreId is still NULL
 * count as unsaved: deleteUnsavedWalkingSession drops them per session, and
 * deleteAllOrphanSessions drops all of them and reports how many. Each public method passes a
 * callback to DBUtil.performBlocking, and the static run methods lead to private workers that each
 * prepare, bind, step and close one statement.
 */
package com.map.measure2.db;

import com.map.measure2.model.WalkingRawPoint;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DaoWriteCallback;
import unnamed.MeasureStoreIdCallback;
import unnamed.OrphanSessionsCallback;
import unnamed.WalkingSessionCallback;

public final class WalkingRawPointDao_Impl implements WalkingRawPointDao {
   /**
    * Database that every public method hands to performBlocking to get a connection.
    */
   private final RoomDatabase db;
   /**
    * Built once in the constructor and used only by executeInsertAll.
    */
   private final EntityInsertAdapter<WalkingRawPoint> insertAdapter;

   public WalkingRawPointDao_Impl(RoomDatabase __db) {
      this.db = __db;
      this.insertAdapter = new EntityInsertAdapter<WalkingRawPoint>() {
         @Override
         public String createQuery() {
            // nullif(?, 0) stores an id of 0 as NULL so that the database assigns the key; any
            // other id is inserted as given, and INSERT OR ABORT throws on a clash.
            return "INSERT OR ABORT INTO `WalkingRawPoint` (`id`,`measureStoreId`,`walkingSessionUniqueId`,`pointDisplayOrder`,`latitude`,`longitude`,`accuracyInMeters`,`speedInMetersPerSecond`,`timeInMilliseconds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SQLiteStatement statement, WalkingRawPoint entity) {
            // Parameter indexes follow the column list in createQuery: 1 is id, 2 is
            // measureStoreId, 3 is the session id, 4 is the display order, then latitude,
            // longitude, accuracy, speed and time.
            statement.bindLong(1, entity.getId());
            if (entity.getMeasureStoreId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, entity.getMeasureStoreId());
            }

            if (entity.getWalkingSessionUniqueId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getWalkingSessionUniqueId());
            }

            // The int display order is widened to long for binding and cast back to int on read.
            statement.bindLong(4, entity.getPointDisplayOrder());
            // bindDouble takes the index first here too, like bindLong and bindText.
            statement.bindDouble(5, entity.getPointLatitude());
            statement.bindDouble(6, entity.getPointLongitude());
            // Accuracy and speed are Float values widened to double for bindDouble, and the
            // readers cast them back to float, so a value such as 3.5f survives the round trip
            // exactly.
            if (entity.getPointAccuracyInMeters() == null) {
               statement.bindNull(7);
            } else {
               statement.bindDouble(7, entity.getPointAccuracyInMeters());
            }

            if (entity.getPointSpeedInMetersPerSecond() == null) {
               statement.bindNull(8);
            } else {
               statement.bindDouble(8, entity.getPointSpeedInMetersPerSecond());
            }

            // The time stays a nullable Long, so a point without a time is stored as NULL rather
            // than 0.
            if (entity.getPointTimeInMilliseconds() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, entity.getPointTimeInMilliseconds());
            }

         }
      };
   }

   // Entry points for the connection callbacks handed to DBUtil.performBlocking.
   public static List runGetByWalkingSessionUniqueId(String walkingSessionUniqueId, SQLiteConnection _connection) {
      return readByWalkingSessionUniqueId(walkingSessionUniqueId, _connection);
   }

   public static Object runDeleteUnsavedWalkingSession(String walkingSessionUniqueId, SQLiteConnection _connection) {
      return executeDeleteUnsavedWalkingSession(walkingSessionUniqueId, _connection);
   }

   /**
    * Returns Integer rather than Object because deleteAllOrphanSessions unboxes the count it gets
    * back from performBlocking.
    */
   public static Integer runDeleteAllOrphanSessions(SQLiteConnection _connection) {
      return executeDeleteAllOrphanSessions(_connection);
   }

   public static Object runAssignMeasureStoreIdToWalkingSession(Long measureStoreId, String walkingSessionUniqueId, SQLiteConnection _connection) {
      return executeAssignMeasureStoreIdToWalkingSession(measureStoreId, walkingSessionUniqueId, _connection);
   }

   /**
    * Takes the dao because executeInsertAll needs the instance's insertAdapter; the other entry
    * points are static.
    */
   public static Object runInsertAll(WalkingRawPointDao_Impl dao, List walkingRawPointList, SQLiteConnection _connection) {
      return dao.executeInsertAll(walkingRawPointList, _connection);
   }

   public static List runGetByMeasureStoreId(Long measureStoreId, SQLiteConnection _connection) {
      return readByMeasureStoreId(measureStoreId, _connection);
   }

   public void insertAll(List<WalkingRawPoint> walkingRawPointList) {
      // Runs as a write inside a transaction, so the whole list goes in under one call, and an id
      // clash under INSERT OR ABORT throws out of it.
      DBUtil.performBlocking(this.db, false, true, new DaoWriteCallback(this, 5, walkingRawPointList));
   }

   public List<WalkingRawPoint> getByWalkingSessionUniqueId(String walkingSessionUniqueId) {
      // A read-only call outside a transaction; a null session id yields an empty list, because '=
      // ?' never matches NULL.
      return (List)DBUtil.performBlocking(this.db, true, false, new WalkingSessionCallback(walkingSessionUniqueId, 3));
   }

   public void deleteUnsavedWalkingSession(String walkingSessionUniqueId) {
      // Removes only the session's points whose measureStoreId is still NULL, so calling
      // assignMeasureStoreIdToWalkingSession first keeps a session's points.
      DBUtil.performBlocking(this.db, false, true, new WalkingSessionCallback(walkingSessionUniqueId, 4));
   }

   public List<WalkingRawPoint> getByMeasureStoreId(Long measureStoreId) {
      // Points come back in ascending display order, and a null id yields an empty list.
      return (List)DBUtil.performBlocking(this.db, true, false, new MeasureStoreIdCallback(measureStoreId, 2));
   }

   public void assignMeasureStoreIdToWalkingSession(Long measureStoreId, String walkingSessionUniqueId) {
      // Sets the measureStoreId on every point of the session whatever id they held before;
      // passing null makes them unsaved again, so both delete methods can then remove them.
      DBUtil.performBlocking(this.db, false, true, new DaoWriteCallback(measureStoreId, 6, walkingSessionUniqueId));
   }

   public int deleteAllOrphanSessions() {
      // The count arrives from performBlocking boxed as Integer and is unboxed to int for the
      // caller.
      return (Integer)DBUtil.performBlocking(this.db, false, true, new OrphanSessionsCallback(18));
   }

   private Object executeInsertAll(List walkingRawPointList, SQLiteConnection _connection) {
      // Inserts each element of the list on the given connection, and an empty list writes
      // nothing.
      this.insertAdapter.insert(_connection, walkingRawPointList);
      return null;
   }

   private static List readByWalkingSessionUniqueId(String walkingSessionUniqueId, SQLiteConnection _connection) {
      try {
         // Rows with equal pointDisplayOrder values come back in no fixed order relative to each
         // other.
         String _sql = "SELECT * FROM WalkingRawPoint WHERE walkingSessionUniqueId = ? ORDER BY pointDisplayOrder ASC";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List<WalkingRawPoint> _result;
         try {
            if (walkingSessionUniqueId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, walkingSessionUniqueId);
            }

            // Column indexes are resolved by name once, before the loop, so a missing column
            // throws before any row is read.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfMeasureStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureStoreId");
            int _columnIndexOfWalkingSessionUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "walkingSessionUniqueId");
            int _columnIndexOfPointDisplayOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pointDisplayOrder");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            int _columnIndexOfAccuracyInMeters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accuracyInMeters");
            int _columnIndexOfSpeedInMetersPerSecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "speedInMetersPerSecond");
            int _columnIndexOfTimeInMilliseconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeInMilliseconds");
            _result = new ArrayList();

            // No matching rows leave the list empty rather than null.
            while(_stmt.step()) {
               Long _tmpMeasureStoreId;
               if (_stmt.isNull(_columnIndexOfMeasureStoreId)) {
                  _tmpMeasureStoreId = null;
               } else {
                  _tmpMeasureStoreId = _stmt.getLong(_columnIndexOfMeasureStoreId);
               }

               String _tmpWalkingSessionUniqueId;
               if (_stmt.isNull(_columnIndexOfWalkingSessionUniqueId)) {
                  _tmpWalkingSessionUniqueId = null;
               } else {
                  _tmpWalkingSessionUniqueId = _stmt.getText(_columnIndexOfWalkingSessionUniqueId);
               }

               // Cast back to int, matching the int that bind widened to long.
               int _tmpPointDisplayOrder = (int)_stmt.getLong(_columnIndexOfPointDisplayOrder);
               double _tmpPointLatitude = _stmt.getDouble(_columnIndexOfLatitude);
               double _tmpPointLongitude = _stmt.getDouble(_columnIndexOfLongitude);
               Float _tmpPointAccuracyInMeters;
               if (_stmt.isNull(_columnIndexOfAccuracyInMeters)) {
                  _tmpPointAccuracyInMeters = null;
               } else {
                  // Stored as a double and narrowed back to float here, while NULL stays null
                  // rather than becoming 0.
                  _tmpPointAccuracyInMeters = (float)_stmt.getDouble(_columnIndexOfAccuracyInMeters);
               }

               Float _tmpPointSpeedInMetersPerSecond;
               if (_stmt.isNull(_columnIndexOfSpeedInMetersPerSecond)) {
                  _tmpPointSpeedInMetersPerSecond = null;
               } else {
                  _tmpPointSpeedInMetersPerSecond = (float)_stmt.getDouble(_columnIndexOfSpeedInMetersPerSecond);
               }

               Long _tmpPointTimeInMilliseconds;
               if (_stmt.isNull(_columnIndexOfTimeInMilliseconds)) {
                  _tmpPointTimeInMilliseconds = null;
               } else {
                  _tmpPointTimeInMilliseconds = _stmt.getLong(_columnIndexOfTimeInMilliseconds);
               }

               // The constructor omits the id, so it is set afterwards with its full long value,
               // unlike the int narrowing used for CoordinateCache.
               WalkingRawPoint _item = new WalkingRawPoint(_tmpMeasureStoreId, _tmpWalkingSessionUniqueId, _tmpPointDisplayOrder, _tmpPointLatitude, _tmpPointLongitude, _tmpPointAccuracyInMeters, _tmpPointSpeedInMetersPerSecond, _tmpPointTimeInMilliseconds);
               _item.setId(_stmt.getLong(_columnIndexOfId));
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

   private static Object executeDeleteUnsavedWalkingSession(String walkingSessionUniqueId, SQLiteConnection _connection) {
      try {
         // The IS NULL test leaves assigned points untouched; for example, a session of 10 points
         // with 4 already assigned loses only the other 6.
         String _sql = "DELETE FROM WalkingRawPoint WHERE walkingSessionUniqueId = ? AND measureStoreId IS NULL";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         try {
            if (walkingSessionUniqueId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, walkingSessionUniqueId);
            }

            // One step completes the DELETE, which returns no rows and reports no count.
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      } catch (Throwable _error) {
         throw rethrowUnchecked(_error);
      }
   }

   private static List readByMeasureStoreId(Long measureStoreId, SQLiteConnection _connection) {
      try {
         // Uses the same row mapping as readByWalkingSessionUniqueId, so a change to the
         // WalkingRawPoint columns has to be made in both.
         String _sql = "SELECT * FROM WalkingRawPoint WHERE measureStoreId = ? ORDER BY pointDisplayOrder ASC";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List<WalkingRawPoint> _result;
         try {
            if (measureStoreId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindLong(1, measureStoreId);
            }

            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfMeasureStoreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureStoreId");
            int _columnIndexOfWalkingSessionUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "walkingSessionUniqueId");
            int _columnIndexOfPointDisplayOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pointDisplayOrder");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            int _columnIndexOfAccuracyInMeters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accuracyInMeters");
            int _columnIndexOfSpeedInMetersPerSecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "speedInMetersPerSecond");
            int _columnIndexOfTimeInMilliseconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeInMilliseconds");
            _result = new ArrayList();

            while(_stmt.step()) {
               Long _tmpMeasureStoreId;
               if (_stmt.isNull(_columnIndexOfMeasureStoreId)) {
                  _tmpMeasureStoreId = null;
               } else {
                  _tmpMeasureStoreId = _stmt.getLong(_columnIndexOfMeasureStoreId);
               }

               String _tmpWalkingSessionUniqueId;
               if (_stmt.isNull(_columnIndexOfWalkingSessionUniqueId)) {
                  _tmpWalkingSessionUniqueId = null;
               } else {
                  _tmpWalkingSessionUniqueId = _stmt.getText(_columnIndexOfWalkingSessionUniqueId);
               }

               int _tmpPointDisplayOrder = (int)_stmt.getLong(_columnIndexOfPointDisplayOrder);
               double _tmpPointLatitude = _stmt.getDouble(_columnIndexOfLatitude);
               double _tmpPointLongitude = _stmt.getDouble(_columnIndexOfLongitude);
               Float _tmpPointAccuracyInMeters;
               if (_stmt.isNull(_columnIndexOfAccuracyInMeters)) {
                  _tmpPointAccuracyInMeters = null;
               } else {
                  _tmpPointAccuracyInMeters = (float)_stmt.getDouble(_columnIndexOfAccuracyInMeters);
               }

               Float _tmpPointSpeedInMetersPerSecond;
               if (_stmt.isNull(_columnIndexOfSpeedInMetersPerSecond)) {
                  _tmpPointSpeedInMetersPerSecond = null;
               } else {
                  _tmpPointSpeedInMetersPerSecond = (float)_stmt.getDouble(_columnIndexOfSpeedInMetersPerSecond);
               }

               Long _tmpPointTimeInMilliseconds;
               if (_stmt.isNull(_columnIndexOfTimeInMilliseconds)) {
                  _tmpPointTimeInMilliseconds = null;
               } else {
                  _tmpPointTimeInMilliseconds = _stmt.getLong(_columnIndexOfTimeInMilliseconds);
               }

               WalkingRawPoint _item = new WalkingRawPoint(_tmpMeasureStoreId, _tmpWalkingSessionUniqueId, _tmpPointDisplayOrder, _tmpPointLatitude, _tmpPointLongitude, _tmpPointAccuracyInMeters, _tmpPointSpeedInMetersPerSecond, _tmpPointTimeInMilliseconds);
               _item.setId(_stmt.getLong(_columnIndexOfId));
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

   private static Object executeAssignMeasureStoreIdToWalkingSession(Long measureStoreId, String walkingSessionUniqueId, SQLiteConnection _connection) {
      try {
         // Updates every row of the session, including rows already holding another
         // measureStoreId; no count is returned, so a session id with no points changes nothing
         // without any signal.
         String _sql = "UPDATE WalkingRawPoint SET measureStoreId = ? WHERE walkingSessionUniqueId = ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         try {
            if (measureStoreId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindLong(1, measureStoreId);
            }

            if (walkingSessionUniqueId == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindText(2, walkingSessionUniqueId);
            }

            // A single step completes the UPDATE.
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      } catch (Throwable _error) {
         throw rethrowUnchecked(_error);
      }
   }

   private static Integer executeDeleteAllOrphanSessions(SQLiteConnection _connection) {
      try {
         // Removes unassigned points of all sessions at once, whatever their session id.
         String _sql = "DELETE FROM WalkingRawPoint WHERE measureStoreId IS NULL";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         try {
            _stmt.step();
            // getTotalChangedRows reads the change count of the most recent statement on this
            // connection, so it has to follow step on the same connection. For example, orphans of
            // 40 and 25 points in two sessions return 65.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
         } finally {
            // The statement is closed after the count is read, and also when step throws.
            _stmt.close();
         }
      } catch (Throwable _error) {
         // rethrowUnchecked never returns, so checked exceptions from prepare or step leave
         // unwrapped.
         throw rethrowUnchecked(_error);
      }
   }

   /**
    * No column needs a type converter, because every field binds directly as long, double or text.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   // Throws the given throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast is erased and T is inferred as an unchecked type at the call site, so any
      // Throwable is rethrown unchanged without a throws clause.
      throw (T) thrown;
   }
}
