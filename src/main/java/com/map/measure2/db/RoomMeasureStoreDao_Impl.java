/*
 * Maps MeasureStore objects to rows of the MeasurementStore table and back, behind the
 * RoomMeasureStoreDao interface. Each public method hands a lambda to DBUtil.performBlocking,
 * which supplies an SQLiteConnection to a private helper of the same purpose. Reads pass true,
 * false and writes pass false, true as the read-only and in-transaction flags. Whole-entity writes
 * go through four adapters built once in the constructor. Keyed and bulk deletes, the count and
 * all reads prepare their own SQL, step it and close the statement in a finally block. Every
 * reader maps the same ten columns, so the adapters, the readers and the table must agree on them.
 */
package com.map.measure2.db;

import com.map.measure2.model.MeasureStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Holds no state besides the database and the four adapters set in the constructor, so each call
 * sees the table as it is at that moment. The unchecked suppression covers the casts of
 * performBlocking's Object result to List<MeasureStore>, Long and Integer in the public methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomMeasureStoreDao_Impl implements RoomMeasureStoreDao {
  // Database that every public method hands to DBUtil.performBlocking. The private helpers receive the
  // connection through the lambda, and that parameter shadows this field.
  private final RoomDatabase __db;

  // Adapter for insert(). It binds all ten columns, _id included, into an INSERT OR ABORT
  // statement. A row that breaks a uniqueness constraint therefore aborts the statement with an
  // error instead of overwriting the existing row.
  private final EntityInsertAdapter<MeasureStore> __insertAdapterOfMeasureStore;

  // Adapter for save(). Its binding is identical to the adapter above, but it uses INSERT OR
  // REPLACE, so a conflicting row is replaced rather than causing an error. Any change to the
  // columns must be made in both bind methods.
  private final EntityInsertAdapter<MeasureStore> __insertAdapterOfMeasureStore_1;

  // Adapter for delete(). It binds only the entity's _id, and every other field of the passed
  // object is ignored.
  private final EntityDeleteOrUpdateAdapter<MeasureStore> __deleteAdapterOfMeasureStore;

  // Adapter for update(). It binds ten SET values and then _id again as the WHERE key, eleven
  // parameters in all.
  private final EntityDeleteOrUpdateAdapter<MeasureStore> __updateAdapterOfMeasureStore;

  // Builds the four adapters once and keeps them for the life of this object. Each adapter's SQL
  // comes from createQuery and its parameter order from bind, and the two must agree position by
  // position or values land in the wrong columns.
  public RoomMeasureStoreDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMeasureStore = new EntityInsertAdapter<MeasureStore>() {
      @Override
      public void bind(final SQLiteStatement statement, final MeasureStore entity) {
        // Positions follow the column list in createQuery: 1 is _id, 2 uniqueId, up to 10 for
        // duration. A null id is bound as NULL, which leaves the value to however the table's _id
        // column treats NULL on insert.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUniqueId());
        }
        // The time value is converted to a Long before binding. A null from the converter is
        // stored as NULL rather than as a number, and the timeRecord filters and ordering in the
        // queries below work on this stored long.
        final Long _tmp = AppTypeConverters.dateToTimestamp(entity.getTimeRecord());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getDecription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDecription());
        }
        if (entity.getImagePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getImagePath());
        }
        final int _tmp_1;
        // The flag is stored as 1 for true and 0 for false and is never bound as NULL. The
        // favorite = 1 and favorite = 0 filters in the queries below compare against exactly these
        // two values.
        _tmp_1 = entity.getFavorite() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // The measure type is stored as the text the converter returns. The WALKING filters in the
        // queries compare against that literal text, so a different string from the converter
        // would change which rows those filters match.
        final String _tmp_2 = AppTypeConverters.measureTypeToString(entity.getMeasureType());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_2);
        }
        if (entity.getMoveDistance() == null) {
          statement.bindNull(9);
        } else {
          // Distance is bound as a floating-point double, while duration below is bound as an
          // integer long; a null for either stays NULL in the row.
          statement.bindDouble(9, entity.getMoveDistance());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDuration());
        }
      }

      @Override
      public String createQuery() {
        // This column order fixes parameter positions 1 to 10 for bind above. Reordering it
        // without reordering bind would shift every value into the wrong column.
        return "INSERT OR ABORT INTO `MeasurementStore` (`_id`,`uniqueId`,`timeRecord`,`name`,`decription`,`imagePath`,`favorite`,`measureType`,`moveDistance`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Second insert adapter. Its bind mirrors the first one line for line, and only the conflict
    // clause returned by createQuery differs.
    this.__insertAdapterOfMeasureStore_1 = new EntityInsertAdapter<MeasureStore>() {
      @Override
      public void bind(final SQLiteStatement statement, final MeasureStore entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUniqueId());
        }
        final Long _tmp = AppTypeConverters.dateToTimestamp(entity.getTimeRecord());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getDecription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDecription());
        }
        if (entity.getImagePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getImagePath());
        }
        final int _tmp_1;
        _tmp_1 = entity.getFavorite() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final String _tmp_2 = AppTypeConverters.measureTypeToString(entity.getMeasureType());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_2);
        }
        if (entity.getMoveDistance() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getMoveDistance());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDuration());
        }
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite resolves a uniqueness conflict by deleting the existing row and
        // inserting this one. The old row's values are lost rather than merged, so fields left
        // null on the entity become NULL in the stored row.
        return "INSERT OR REPLACE INTO `MeasurementStore` (`_id`,`uniqueId`,`timeRecord`,`name`,`decription`,`imagePath`,`favorite`,`measureType`,`moveDistance`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfMeasureStore = new EntityDeleteOrUpdateAdapter<MeasureStore>() {
      @Override
      public void bind(final SQLiteStatement statement, final MeasureStore entity) {
        // A null id binds NULL. In SQL, `_id = NULL` is never true, so such an entity deletes no
        // row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `MeasurementStore` WHERE `_id` = ?";
      }
    };
    this.__updateAdapterOfMeasureStore = new EntityDeleteOrUpdateAdapter<MeasureStore>() {
      @Override
      public void bind(final SQLiteStatement statement, final MeasureStore entity) {
        // Positions 1 to 10 are the SET values, in the same order as the column list in
        // createQuery.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUniqueId());
        }
        final Long _tmp = AppTypeConverters.dateToTimestamp(entity.getTimeRecord());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getDecription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDecription());
        }
        if (entity.getImagePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getImagePath());
        }
        final int _tmp_1;
        _tmp_1 = entity.getFavorite() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final String _tmp_2 = AppTypeConverters.measureTypeToString(entity.getMeasureType());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_2);
        }
        if (entity.getMoveDistance() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getMoveDistance());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDuration());
        }
        // Position 11 is the WHERE key. The same getId() value fills both position 1 and position
        // 11, so _id is rewritten to its own value. With a null id, the WHERE clause matches no
        // row and nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getId());
        }
      }

      @Override
      public String createQuery() {
        // The eleven placeholders must line up with the eleven binds above: ten for SET, then one
        // for WHERE.
        return "UPDATE OR ABORT `MeasurementStore` SET `_id` = ?,`uniqueId` = ?,`timeRecord` = ?,`name` = ?,`decription` = ?,`imagePath` = ?,`favorite` = ?,`measureType` = ?,`moveDistance` = ?,`duration` = ? WHERE `_id` = ?";
      }
    };
  }

  @Override
  public long insert(final MeasureStore measurement) {
    // Runs as a writable, transactional call. The cast turns performBlocking's Object result back
    // into the Long from insertAndReturnId, which is then unboxed to the long return value.
    return (Long) DBUtil.performBlocking(__db, false, true,
        db -> doInsert(measurement, db));
  }

  @Override
  public void save(final MeasureStore measurement) {
    // Upsert through the OR REPLACE adapter, in the same writable transaction mode as insert.
    // Unlike insert, it returns no id.
    DBUtil.performBlocking(__db, false, true, db -> doSave(measurement, db));
  }

  @Override
  public void delete(final MeasureStore measurement) {
    // Removes the row whose _id equals the entity's id; no other field of the entity is used for
    // the match.
    DBUtil.performBlocking(__db, false, true,
        db -> doDelete(measurement, db));
  }

  @Override
  public void update(final MeasureStore measurement) {
    // Matches on _id. If no row has that id, the UPDATE affects zero rows and no error is raised,
    // so the caller cannot tell a miss from a success here.
    DBUtil.performBlocking(__db, false, true,
        db -> doUpdate(measurement, db));
  }

  @Override
  public MeasureStore load(final long id) {
    // Read-only, non-transactional call. It returns null when no row has the given id.
    return (MeasureStore) DBUtil.performBlocking(__db, true, false,
        db -> readById(id, db));
  }

  @Override
  public List<MeasureStore> loadAll() {
    // Returns every row, unfiltered. The SQL has no ORDER BY, so the order of the list is not
    // guaranteed.
    return (List<MeasureStore>) DBUtil.performBlocking(__db, true, false,
        db -> readAll(db));
  }

  @Override
  public List<MeasureStore> loadAllOrderedByTimeDesc() {
    // Returns rows whose measureType is not WALKING, newest timeRecord first. Rows with a NULL
    // measureType are excluded too, since NULL != 'WALKING' is not true in SQL.
    return (List<MeasureStore>) DBUtil.performBlocking(__db, true, false,
        db -> readAllOrderedByTimeDesc(db));
  }

  @Override
  public List<MeasureStore> loadAllByTimeDesc() {
    // Unlike the method above, this returns every measure type, WALKING included, newest first.
    return (List<MeasureStore>) DBUtil.performBlocking(__db, true, false,
        db -> readAllByTimeDesc(db));
  }

  @Override
  public List<MeasureStore> loadAllFavoritesOrderedByTimeDesc() {
    // Returns favorites of any measure type, WALKING included, newest first.
    return (List<MeasureStore>) DBUtil.performBlocking(__db, true, false,
        db -> readAllFavoritesOrderedByTimeDesc(db));
  }

  @Override
  public List<MeasureStore> loadFavoritesOrderedByTimeDesc() {
    // Returns favorites excluding WALKING rows and excluding rows whose measureType is NULL,
    // newest first.
    return (List<MeasureStore>) DBUtil.performBlocking(__db, true, false,
        db -> readFavoritesOrderedByTimeDesc(db));
  }

  @Override
  public List<MeasureStore> loadNonFavorites() {
    // Returns non-favorites other than WALKING, in no set order. It uses the same filter as
    // deleteNonFavorites, so it lists exactly the rows that call would remove at that moment.
    return (List<MeasureStore>) DBUtil.performBlocking(__db, true, false,
        db -> readNonFavorites(db));
  }

  @Override
  public List<MeasureStore> loadWalkingHistoryOrderedByTimeDesc() {
    // Returns only WALKING rows, newest first. Together with loadAllOrderedByTimeDesc it covers
    // every row except those whose measureType is NULL.
    return (List<MeasureStore>) DBUtil.performBlocking(__db, true, false,
        db -> readWalkingHistoryOrderedByTimeDesc(db));
  }

  @Override
  public List<MeasureStore> loadFavoriteWalkingHistoryOrderedByTimeDesc() {
    // Returns WALKING rows that are also favorites, newest first.
    return (List<MeasureStore>) DBUtil.performBlocking(__db, true, false,
        db -> readFavoriteWalkingHistoryOrderedByTimeDesc(db));
  }

  @Override
  public void deleteByKey(final long id) {
    // Has the same effect as delete() but is keyed by a raw id, so no entity is needed. An id with
    // no matching row deletes nothing.
    DBUtil.performBlocking(__db, false, true, db -> doDeleteByKey(id, db));
  }

  @Override
  public void deleteNonFavorites() {
    // Removes non-favorite rows other than WALKING. Favorites, WALKING rows and rows with a NULL
    // measureType survive.
    DBUtil.performBlocking(__db, false, true,
        db -> doDeleteNonFavorites(db));
  }

  @Override
  public void deleteAllMeasurements() {
    // Keeps every WALKING row and every row with a NULL measureType, and removes all the others,
    // favorites included.
    DBUtil.performBlocking(__db, false, true,
        db -> doDeleteAllMeasurements(db));
  }

  @Override
  public void deleteAll() {
    // Removes every row of the table regardless of type or favorite flag.
    DBUtil.performBlocking(__db, false, true, db -> doDeleteAll(db));
  }

  @Override
  public int countNewRecordsSince(final long timestamp) {
    // Read-only call; the Integer result comes from doCountNewRecordsSince and is unboxed to int.
    return (Integer) DBUtil.performBlocking(__db, true, false,
        db -> doCountNewRecordsSince(timestamp, db));
  }

  @Override
  public List<MeasureStore> loadWalkingInRange(final long startTime, final long endTime) {
    // Returns WALKING rows with timeRecord between the two bounds, both ends included, oldest
    // first.
    return (List<MeasureStore>) DBUtil.performBlocking(__db, true, false,
        db -> runWalkingInRange(startTime, endTime, db));
  }

  // Uses the OR ABORT adapter. A constraint conflict surfaces as an exception through
  // performBlocking rather than as a special return value.
  private Long doInsert(final MeasureStore measurement, final SQLiteConnection __db) {
    return this.__insertAdapterOfMeasureStore.insertAndReturnId(__db, measurement);
  }

  // The null return only satisfies the Object-returning lambda passed to DBUtil.performBlocking.
  private Object doSave(final MeasureStore measurement, final SQLiteConnection __db) {
    this.__insertAdapterOfMeasureStore_1.insert(__db, measurement);
    return null;
  }

  // handle prepares the adapter's DELETE, binds this entity's _id and runs it; the null return
  // fits the same lambda shape as doSave.
  private Object doDelete(final MeasureStore measurement, final SQLiteConnection __db) {
    this.__deleteAdapterOfMeasureStore.handle(__db, measurement);
    return null;
  }

  // Runs the UPDATE with all eleven parameters bound from this one entity.
  private Object doUpdate(final MeasureStore measurement, final SQLiteConnection __db) {
    this.__updateAdapterOfMeasureStore.handle(__db, measurement);
    return null;
  }

  private MeasureStore readById(final long id, final SQLiteConnection __db) {
    // The id is the only parameter, bound at position 1 below.
    final String _sql = "SELECT * FROM MeasurementStore WHERE _id = ?";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Column positions are looked up by name once, before stepping. getColumnIndexOrThrow throws
      // if a name is absent from the result, which happens if the table lacks one of these ten
      // columns.
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
      final int _cursorIndexOfTimeRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRecord");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfDecription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decription");
      final int _cursorIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
      final int _cursorIndexOfMeasureType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureType");
      final int _cursorIndexOfMoveDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moveDistance");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final MeasureStore _result;
      // Only the first row is mapped, and any further rows are never read. When the query yields
      // no row, the result stays null.
      if (_stmt.step()) {
        _result = new MeasureStore();
        final Long _tmpId;
        // Each nullable column is checked with isNull before reading. Without the check, a NULL
        // would come back as a zero value instead of null.
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUniqueId;
        if (_stmt.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _stmt.getText(_cursorIndexOfUniqueId);
        }
        _result.setUniqueId(_tmpUniqueId);
        // timeRecord is read into a nullable Long, so a NULL column reaches fromTimestamp as null
        // instead of 0.
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfTimeRecord)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfTimeRecord);
        }
        _result.setTimeRecord(AppTypeConverters.fromTimestamp(_tmp));
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpDecription;
        if (_stmt.isNull(_cursorIndexOfDecription)) {
          _tmpDecription = null;
        } else {
          _tmpDecription = _stmt.getText(_cursorIndexOfDecription);
        }
        _result.setDecription(_tmpDecription);
        final String _tmpImagePath;
        if (_stmt.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath);
        }
        _result.setImagePath(_tmpImagePath);
        final boolean _tmpFavorite;
        final int _tmp_1;
        // favorite is read without a null check and narrowed to int. Any nonzero value becomes
        // true, so 1 or 2 both map to true and only 0 maps to false.
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFavorite));
        _tmpFavorite = _tmp_1 != 0;
        _result.setFavorite(_tmpFavorite);
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMeasureType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMeasureType);
        }
        // The stored text, or null, goes through fromMeasureType; the reverse of the converter
        // used in the adapters' bind.
        _result.setMeasureType(AppTypeConverters.fromMeasureType(_tmp_2));
        final Double _tmpMoveDistance;
        if (_stmt.isNull(_cursorIndexOfMoveDistance)) {
          _tmpMoveDistance = null;
        } else {
          _tmpMoveDistance = _stmt.getDouble(_cursorIndexOfMoveDistance);
        }
        _result.setMoveDistance(_tmpMoveDistance);
        final Long _tmpDuration;
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
        }
        _result.setDuration(_tmpDuration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The finally block closes the statement on the normal return and also when a column lookup
      // or step throws, so the statement is released on every path.
      _stmt.close();
    }
  }

  // Applies the same ten-column mapping as readById, but once per row. An empty table yields an
  // empty list, never null. The mapping is repeated in every reader below, so a column change must
  // be made in each.
  private List<MeasureStore> readAll(final SQLiteConnection __db) {
    final String _sql = "SELECT * FROM MeasurementStore";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
      final int _cursorIndexOfTimeRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRecord");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfDecription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decription");
      final int _cursorIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
      final int _cursorIndexOfMeasureType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureType");
      final int _cursorIndexOfMoveDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moveDistance");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      // A fresh list is built on every call; nothing is cached between calls.
      final List<MeasureStore> _result = new ArrayList<MeasureStore>();
      // step() advances one row and returns false after the last row, which ends the loop.
      while (_stmt.step()) {
        final MeasureStore _item;
        _item = new MeasureStore();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUniqueId;
        if (_stmt.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _stmt.getText(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfTimeRecord)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfTimeRecord);
        }
        _item.setTimeRecord(AppTypeConverters.fromTimestamp(_tmp));
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDecription;
        if (_stmt.isNull(_cursorIndexOfDecription)) {
          _tmpDecription = null;
        } else {
          _tmpDecription = _stmt.getText(_cursorIndexOfDecription);
        }
        _item.setDecription(_tmpDecription);
        final String _tmpImagePath;
        if (_stmt.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpFavorite;
        final int _tmp_1;
        // This uses the same favorite conversion as readById: a nonzero value becomes true.
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFavorite));
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMeasureType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMeasureType);
        }
        _item.setMeasureType(AppTypeConverters.fromMeasureType(_tmp_2));
        final Double _tmpMoveDistance;
        if (_stmt.isNull(_cursorIndexOfMoveDistance)) {
          _tmpMoveDistance = null;
        } else {
          _tmpMoveDistance = _stmt.getDouble(_cursorIndexOfMoveDistance);
        }
        _item.setMoveDistance(_tmpMoveDistance);
        final Long _tmpDuration;
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        // Rows are appended in the order step() yields them. With no ORDER BY in this SQL, that
        // order is up to SQLite.
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Despite the name, this query keeps only rows whose measureType differs from WALKING. The
  // mapping that follows is the same as in readAll.
  private List<MeasureStore> readAllOrderedByTimeDesc(final SQLiteConnection __db) {
    // DESC puts the largest timeRecord first. Rows with a NULL timeRecord sort after all others,
    // because SQLite orders NULL lowest.
    final String _sql = "SELECT * FROM MeasurementStore WHERE measureType != 'WALKING' ORDER BY timeRecord DESC";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
      final int _cursorIndexOfTimeRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRecord");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfDecription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decription");
      final int _cursorIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
      final int _cursorIndexOfMeasureType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureType");
      final int _cursorIndexOfMoveDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moveDistance");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final List<MeasureStore> _result = new ArrayList<MeasureStore>();
      while (_stmt.step()) {
        final MeasureStore _item;
        _item = new MeasureStore();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUniqueId;
        if (_stmt.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _stmt.getText(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfTimeRecord)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfTimeRecord);
        }
        _item.setTimeRecord(AppTypeConverters.fromTimestamp(_tmp));
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDecription;
        if (_stmt.isNull(_cursorIndexOfDecription)) {
          _tmpDecription = null;
        } else {
          _tmpDecription = _stmt.getText(_cursorIndexOfDecription);
        }
        _item.setDecription(_tmpDecription);
        final String _tmpImagePath;
        if (_stmt.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpFavorite;
        final int _tmp_1;
        // Any nonzero favorite value maps to true, as in the other readers.
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFavorite));
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMeasureType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMeasureType);
        }
        _item.setMeasureType(AppTypeConverters.fromMeasureType(_tmp_2));
        final Double _tmpMoveDistance;
        if (_stmt.isNull(_cursorIndexOfMoveDistance)) {
          _tmpMoveDistance = null;
        } else {
          _tmpMoveDistance = _stmt.getDouble(_cursorIndexOfMoveDistance);
        }
        _item.setMoveDistance(_tmpMoveDistance);
        final Long _tmpDuration;
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The only ordered reader with no type or favorite filter, so it sees WALKING and non-WALKING
  // rows alike.
  private List<MeasureStore> readAllByTimeDesc(final SQLiteConnection __db) {
    // Returns all rows, newest timeRecord first.
    final String _sql = "SELECT * FROM MeasurementStore ORDER BY timeRecord DESC";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
      final int _cursorIndexOfTimeRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRecord");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfDecription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decription");
      final int _cursorIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
      final int _cursorIndexOfMeasureType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureType");
      final int _cursorIndexOfMoveDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moveDistance");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final List<MeasureStore> _result = new ArrayList<MeasureStore>();
      while (_stmt.step()) {
        final MeasureStore _item;
        _item = new MeasureStore();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUniqueId;
        if (_stmt.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _stmt.getText(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfTimeRecord)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfTimeRecord);
        }
        _item.setTimeRecord(AppTypeConverters.fromTimestamp(_tmp));
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDecription;
        if (_stmt.isNull(_cursorIndexOfDecription)) {
          _tmpDecription = null;
        } else {
          _tmpDecription = _stmt.getText(_cursorIndexOfDecription);
        }
        _item.setDecription(_tmpDecription);
        final String _tmpImagePath;
        if (_stmt.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpFavorite;
        final int _tmp_1;
        // Same favorite conversion as in the other readers.
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFavorite));
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMeasureType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMeasureType);
        }
        _item.setMeasureType(AppTypeConverters.fromMeasureType(_tmp_2));
        final Double _tmpMoveDistance;
        if (_stmt.isNull(_cursorIndexOfMoveDistance)) {
          _tmpMoveDistance = null;
        } else {
          _tmpMoveDistance = _stmt.getDouble(_cursorIndexOfMoveDistance);
        }
        _item.setMoveDistance(_tmpMoveDistance);
        final Long _tmpDuration;
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Filters on favorite = 1 only. A stored flag of another nonzero value would read as true yet
  // not match this filter, although the adapters here store only 0 or 1.
  private List<MeasureStore> readAllFavoritesOrderedByTimeDesc(final SQLiteConnection __db) {
    // Includes every measure type, WALKING too.
    final String _sql = "SELECT * FROM MeasurementStore WHERE favorite = 1 ORDER BY timeRecord DESC";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
      final int _cursorIndexOfTimeRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRecord");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfDecription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decription");
      final int _cursorIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
      final int _cursorIndexOfMeasureType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureType");
      final int _cursorIndexOfMoveDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moveDistance");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final List<MeasureStore> _result = new ArrayList<MeasureStore>();
      while (_stmt.step()) {
        final MeasureStore _item;
        _item = new MeasureStore();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUniqueId;
        if (_stmt.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _stmt.getText(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfTimeRecord)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfTimeRecord);
        }
        _item.setTimeRecord(AppTypeConverters.fromTimestamp(_tmp));
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDecription;
        if (_stmt.isNull(_cursorIndexOfDecription)) {
          _tmpDecription = null;
        } else {
          _tmpDecription = _stmt.getText(_cursorIndexOfDecription);
        }
        _item.setDecription(_tmpDecription);
        final String _tmpImagePath;
        if (_stmt.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpFavorite;
        final int _tmp_1;
        // Same favorite conversion as in the other readers.
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFavorite));
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMeasureType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMeasureType);
        }
        _item.setMeasureType(AppTypeConverters.fromMeasureType(_tmp_2));
        final Double _tmpMoveDistance;
        if (_stmt.isNull(_cursorIndexOfMoveDistance)) {
          _tmpMoveDistance = null;
        } else {
          _tmpMoveDistance = _stmt.getDouble(_cursorIndexOfMoveDistance);
        }
        _item.setMoveDistance(_tmpMoveDistance);
        final Long _tmpDuration;
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Combines the favorite filter with the non-WALKING filter. A row with a NULL measureType is
  // excluded even when it is a favorite.
  private List<MeasureStore> readFavoritesOrderedByTimeDesc(final SQLiteConnection __db) {
    // Both conditions must hold for a row to be returned.
    final String _sql = "SELECT * FROM MeasurementStore WHERE favorite = 1 AND measureType != 'WALKING' ORDER BY timeRecord DESC";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
      final int _cursorIndexOfTimeRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRecord");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfDecription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decription");
      final int _cursorIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
      final int _cursorIndexOfMeasureType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureType");
      final int _cursorIndexOfMoveDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moveDistance");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final List<MeasureStore> _result = new ArrayList<MeasureStore>();
      while (_stmt.step()) {
        final MeasureStore _item;
        _item = new MeasureStore();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUniqueId;
        if (_stmt.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _stmt.getText(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfTimeRecord)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfTimeRecord);
        }
        _item.setTimeRecord(AppTypeConverters.fromTimestamp(_tmp));
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDecription;
        if (_stmt.isNull(_cursorIndexOfDecription)) {
          _tmpDecription = null;
        } else {
          _tmpDecription = _stmt.getText(_cursorIndexOfDecription);
        }
        _item.setDecription(_tmpDecription);
        final String _tmpImagePath;
        if (_stmt.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpFavorite;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFavorite));
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMeasureType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMeasureType);
        }
        _item.setMeasureType(AppTypeConverters.fromMeasureType(_tmp_2));
        final Double _tmpMoveDistance;
        if (_stmt.isNull(_cursorIndexOfMoveDistance)) {
          _tmpMoveDistance = null;
        } else {
          _tmpMoveDistance = _stmt.getDouble(_cursorIndexOfMoveDistance);
        }
        _item.setMoveDistance(_tmpMoveDistance);
        final Long _tmpDuration;
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Lists the rows that doDeleteNonFavorites would remove. Keep the two WHERE clauses identical,
  // or the list and the delete will disagree.
  private List<MeasureStore> readNonFavorites(final SQLiteConnection __db) {
    // Has no ORDER BY, so callers must not rely on the order of the returned list.
    final String _sql = "SELECT * FROM MeasurementStore WHERE favorite = 0 AND measureType != 'WALKING'";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
      final int _cursorIndexOfTimeRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRecord");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfDecription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decription");
      final int _cursorIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
      final int _cursorIndexOfMeasureType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureType");
      final int _cursorIndexOfMoveDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moveDistance");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final List<MeasureStore> _result = new ArrayList<MeasureStore>();
      while (_stmt.step()) {
        final MeasureStore _item;
        _item = new MeasureStore();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUniqueId;
        if (_stmt.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _stmt.getText(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfTimeRecord)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfTimeRecord);
        }
        _item.setTimeRecord(AppTypeConverters.fromTimestamp(_tmp));
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDecription;
        if (_stmt.isNull(_cursorIndexOfDecription)) {
          _tmpDecription = null;
        } else {
          _tmpDecription = _stmt.getText(_cursorIndexOfDecription);
        }
        _item.setDecription(_tmpDecription);
        final String _tmpImagePath;
        if (_stmt.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpFavorite;
        final int _tmp_1;
        // Every row returned here has favorite = 0, so this always yields false for these rows.
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFavorite));
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMeasureType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMeasureType);
        }
        _item.setMeasureType(AppTypeConverters.fromMeasureType(_tmp_2));
        final Double _tmpMoveDistance;
        if (_stmt.isNull(_cursorIndexOfMoveDistance)) {
          _tmpMoveDistance = null;
        } else {
          _tmpMoveDistance = _stmt.getDouble(_cursorIndexOfMoveDistance);
        }
        _item.setMoveDistance(_tmpMoveDistance);
        final Long _tmpDuration;
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns only WALKING rows, newest first. This query has no favorite filter, so favorites and
  // non-favorites are both included.
  private List<MeasureStore> readWalkingHistoryOrderedByTimeDesc(
      final SQLiteConnection __db) {
    // Uses an equality test, so rows with a NULL measureType are excluded here just as the !=
    // filters exclude them elsewhere.
    final String _sql = "SELECT * FROM MeasurementStore WHERE measureType = 'WALKING' ORDER BY timeRecord DESC";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
      final int _cursorIndexOfTimeRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRecord");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfDecription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decription");
      final int _cursorIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
      final int _cursorIndexOfMeasureType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureType");
      final int _cursorIndexOfMoveDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moveDistance");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final List<MeasureStore> _result = new ArrayList<MeasureStore>();
      while (_stmt.step()) {
        final MeasureStore _item;
        _item = new MeasureStore();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUniqueId;
        if (_stmt.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _stmt.getText(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfTimeRecord)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfTimeRecord);
        }
        _item.setTimeRecord(AppTypeConverters.fromTimestamp(_tmp));
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDecription;
        if (_stmt.isNull(_cursorIndexOfDecription)) {
          _tmpDecription = null;
        } else {
          _tmpDecription = _stmt.getText(_cursorIndexOfDecription);
        }
        _item.setDecription(_tmpDecription);
        final String _tmpImagePath;
        if (_stmt.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpFavorite;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFavorite));
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMeasureType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMeasureType);
        }
        _item.setMeasureType(AppTypeConverters.fromMeasureType(_tmp_2));
        final Double _tmpMoveDistance;
        if (_stmt.isNull(_cursorIndexOfMoveDistance)) {
          _tmpMoveDistance = null;
        } else {
          _tmpMoveDistance = _stmt.getDouble(_cursorIndexOfMoveDistance);
        }
        _item.setMoveDistance(_tmpMoveDistance);
        final Long _tmpDuration;
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The favorite subset of the walking history above, using the same newest-first ordering.
  private List<MeasureStore> readFavoriteWalkingHistoryOrderedByTimeDesc(
      final SQLiteConnection __db) {
    // The same rows as the walking history query, narrowed to those with favorite = 1.
    final String _sql = "SELECT * FROM MeasurementStore WHERE measureType = 'WALKING' AND favorite = 1 ORDER BY timeRecord DESC";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
      final int _cursorIndexOfTimeRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRecord");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfDecription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decription");
      final int _cursorIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
      final int _cursorIndexOfMeasureType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureType");
      final int _cursorIndexOfMoveDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moveDistance");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final List<MeasureStore> _result = new ArrayList<MeasureStore>();
      while (_stmt.step()) {
        final MeasureStore _item;
        _item = new MeasureStore();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUniqueId;
        if (_stmt.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _stmt.getText(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfTimeRecord)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfTimeRecord);
        }
        _item.setTimeRecord(AppTypeConverters.fromTimestamp(_tmp));
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDecription;
        if (_stmt.isNull(_cursorIndexOfDecription)) {
          _tmpDecription = null;
        } else {
          _tmpDecription = _stmt.getText(_cursorIndexOfDecription);
        }
        _item.setDecription(_tmpDecription);
        final String _tmpImagePath;
        if (_stmt.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpFavorite;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFavorite));
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMeasureType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMeasureType);
        }
        _item.setMeasureType(AppTypeConverters.fromMeasureType(_tmp_2));
        final Double _tmpMoveDistance;
        if (_stmt.isNull(_cursorIndexOfMoveDistance)) {
          _tmpMoveDistance = null;
        } else {
          _tmpMoveDistance = _stmt.getDouble(_cursorIndexOfMoveDistance);
        }
        _item.setMoveDistance(_tmpMoveDistance);
        final Long _tmpDuration;
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns WALKING rows within an inclusive time window, ordered oldest first, unlike the other
  // ordered readers which return newest first.
  private List<MeasureStore> runWalkingInRange(final long startTime, final long endTime,
      final SQLiteConnection __db) {
    // Both bounds are inclusive. For example, with startTime 100 and endTime 200, rows at 100, 150
    // and 200 are returned, while rows at 99 or 201 are not. If startTime is greater than endTime,
    // no row qualifies. Rows with a NULL timeRecord never match.
    final String _sql = "SELECT * FROM MeasurementStore WHERE measureType = 'WALKING' AND timeRecord >= ? AND timeRecord <= ? ORDER BY timeRecord ASC";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      // The bounds are compared with the stored long from dateToTimestamp, so they must use the
      // same unit that converter writes.
      _stmt.bindLong(1, startTime);
      // Position 2 holds the upper bound and must follow position 1.
      _stmt.bindLong(2, endTime);
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
      final int _cursorIndexOfTimeRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRecord");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfDecription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "decription");
      final int _cursorIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
      final int _cursorIndexOfMeasureType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "measureType");
      final int _cursorIndexOfMoveDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moveDistance");
      final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
      final List<MeasureStore> _result = new ArrayList<MeasureStore>();
      while (_stmt.step()) {
        final MeasureStore _item;
        _item = new MeasureStore();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUniqueId;
        if (_stmt.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _stmt.getText(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfTimeRecord)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfTimeRecord);
        }
        _item.setTimeRecord(AppTypeConverters.fromTimestamp(_tmp));
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDecription;
        if (_stmt.isNull(_cursorIndexOfDecription)) {
          _tmpDecription = null;
        } else {
          _tmpDecription = _stmt.getText(_cursorIndexOfDecription);
        }
        _item.setDecription(_tmpDecription);
        final String _tmpImagePath;
        if (_stmt.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpFavorite;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFavorite));
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMeasureType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMeasureType);
        }
        _item.setMeasureType(AppTypeConverters.fromMeasureType(_tmp_2));
        final Double _tmpMoveDistance;
        if (_stmt.isNull(_cursorIndexOfMoveDistance)) {
          _tmpMoveDistance = null;
        } else {
          _tmpMoveDistance = _stmt.getDouble(_cursorIndexOfMoveDistance);
        }
        _item.setMoveDistance(_tmpMoveDistance);
        final Long _tmpDuration;
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Deletes by a raw id, with no adapter involved. It returns null only to fit the
  // Object-returning lambda.
  private Object doDeleteByKey(final long id, final SQLiteConnection __db) {
    final String _sql = "DELETE FROM MeasurementStore WHERE _id = ?";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      int _argIndex = 1;
      // The id is the only parameter, bound at position 1.
      _stmt.bindLong(_argIndex, id);
      // A DELETE yields no rows, so a single step() runs it to completion. Its boolean result is
      // not used, and the number of removed rows is not reported.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  private Object doDeleteNonFavorites(final SQLiteConnection __db) {
    // Uses the same WHERE clause as readNonFavorites, so the same rows are affected. Favorites,
    // WALKING rows and rows with a NULL measureType are kept.
    final String _sql = "DELETE FROM MeasurementStore WHERE favorite = 0 AND measureType != 'WALKING'";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      // A single step() runs the whole DELETE.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  private Object doDeleteAllMeasurements(final SQLiteConnection __db) {
    // Removes every row whose measureType is not WALKING, whatever its favorite flag. WALKING rows
    // and rows with a NULL measureType are kept.
    final String _sql = "DELETE FROM MeasurementStore WHERE measureType != 'WALKING'";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  private Object doDeleteAll(final SQLiteConnection __db) {
    // Removes every row, with no filter on type or favorite.
    final String _sql = "DELETE FROM MeasurementStore";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  private Integer doCountNewRecordsSince(final long timestamp, final SQLiteConnection __db) {
    // Counts rows of every measure type. The test is strictly greater, so a row whose timeRecord
    // equals the timestamp is not counted. Rows with a NULL timeRecord are never counted.
    final String _sql = "SELECT COUNT(*) FROM MeasurementStore WHERE timeRecord > ?";
    final SQLiteStatement _stmt = __db.prepare(_sql);
    try {
      int _argIndex = 1;
      // The timestamp is compared with the stored long from dateToTimestamp, so it must use that
      // converter's unit.
      _stmt.bindLong(_argIndex, timestamp);
      final Integer _result;
      // COUNT(*) always yields one row, so step() returns true and the count is read from column
      // 0. The else branch returns 0 only if no row comes back.
      if (_stmt.step()) {
        final Integer _tmp;
        // The long count is narrowed to int; any count up to Integer.MAX_VALUE passes through
        // unchanged.
        _tmp = (int) (_stmt.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns an empty list. AppTypeConverters is called through static methods here, so this class
  // needs no converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
