/*
 * Maps MeasureStore to the SQLite table MeasurementStore through greenDAO. Each column's ordinal
 * in Properties fixes its place everywhere: its order in createTable, its 1-based parameter index
 * (ordinal + 1) in bindValues, and its cursor column (offset + ordinal) in readEntity and readKey.
 * The coordinate list and the kind go to and from TEXT through the two converter fields,
 * timeRecord is stored as epoch milliseconds and favorite as 0 or 1. After an insert,
 * updateKeyAfterInsert copies the new row id onto the entity.
 */
package com.map.measure2.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.map.measure2.Utils.MeasureTypeConverter;
import com.map.measure2.Utils.StringListConverter;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MeasureStoreDao extends AbstractDao<MeasureStore, Long> {

    public static final String TABLENAME = "MeasurementStore";

    public static class Properties {
        /**
         * The true argument marks Id as the primary key, and its column is named _id, not id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeRecord = new Property(1, Date.class, "timeRecord", false, "timeRecord");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property ImagePath = new Property(3, String.class, "imagePath", false, "imagePath");
        /**
         * Typed String because that is the column's stored type; on the entity the value is an
         * ArrayList that coordinateArrayConverter converts.
         */
        public final static Property CoordinateArray = new Property(4, String.class, "coordinateArray", false, "coordinateArray");
        public final static Property Favorite = new Property(5, boolean.class, "favorite", false, "favorite");
        public final static Property MeasureType = new Property(6, String.class, "measureType", false, "measureType");
    }

    private final StringListConverter coordinateArrayConverter = new StringListConverter();
    private final MeasureTypeConverter measureTypeConverter = new MeasureTypeConverter();

    public MeasureStoreDao(DaoConfig config) {
        super(config);
    }
    
    public MeasureStoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling this
        // on a database where the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // favorite is the only NOT NULL column, and bindValues meets that by always binding 0 or 1
        // for it.
        db.execSQL("CREATE TABLE " + constraint + "\"MeasurementStore\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"timeRecord\" INTEGER," + // 1: timeRecord
                "\"name\" TEXT," + // 2: name
                "\"imagePath\" TEXT," + // 3: imagePath
                "\"coordinateArray\" TEXT," + // 4: coordinateArray
                "\"favorite\" INTEGER NOT NULL ," + // 5: favorite
                "\"measureType\" TEXT);"); // 6: measureType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MeasurementStore\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MeasureStore entity) {
        // clearBindings resets every parameter to NULL, so each null field skipped below is
        // written as NULL and not as a value left over from the previous entity bound to this
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date timeRecord = entity.getTimeRecord();
        if (timeRecord != null) {
            // Stored as milliseconds since the epoch; for example, a Date one second after the
            // epoch binds 1000.
            stmt.bindLong(2, timeRecord.getTime());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(4, imagePath);
        }
 
        ArrayList<String> coordinateArray = entity.getCoordinateArray();
        if (coordinateArray != null) {
            stmt.bindString(5, coordinateArrayConverter.convertToDatabaseValue(coordinateArray));
        }
        // Bound in every case because the column is NOT NULL: true becomes 1 and false becomes 0.
        stmt.bindLong(6, entity.getFavorite() ? 1L: 0L);
 
        MeasureType measureType = entity.getMeasureType();
        if (measureType != null) {
            stmt.bindString(7, measureTypeConverter.convertToDatabaseValue(measureType));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeasureStore entity) {
        // Makes the same bindings as the DatabaseStatement overload, but for a plain Android
        // SQLiteStatement. A change to one overload must be copied to the other, or the two paths
        // will store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date timeRecord = entity.getTimeRecord();
        if (timeRecord != null) {
            stmt.bindLong(2, timeRecord.getTime());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(4, imagePath);
        }
 
        ArrayList<String> coordinateArray = entity.getCoordinateArray();
        if (coordinateArray != null) {
            stmt.bindString(5, coordinateArrayConverter.convertToDatabaseValue(coordinateArray));
        }
        stmt.bindLong(6, entity.getFavorite() ? 1L: 0L);
 
        MeasureType measureType = entity.getMeasureType();
        if (measureType != null) {
            stmt.bindString(7, measureTypeConverter.convertToDatabaseValue(measureType));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasureStore readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so table column n is read at
        // offset + n; with offset 0, favorite comes from column 5, and any nonzero value there
        // reads as true.
        MeasureStore entity = new MeasureStore(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // timeRecord
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imagePath
            cursor.isNull(offset + 4) ? null : coordinateArrayConverter.convertToEntityProperty(cursor.getString(offset + 4)), // coordinateArray
            cursor.getShort(offset + 5) != 0, // favorite
            cursor.isNull(offset + 6) ? null : measureTypeConverter.convertToEntityProperty(cursor.getString(offset + 6)) // measureType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasureStore entity, int offset) {
        // Fills an existing instance instead of making a new one. Only these seven fields change,
        // so uniqueId, decription and the rest keep the values the entity already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeRecord(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImagePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoordinateArray(cursor.isNull(offset + 4) ? null : coordinateArrayConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setFavorite(cursor.getShort(offset + 5) != 0);
        entity.setMeasureType(cursor.isNull(offset + 6) ? null : measureTypeConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MeasureStore entity, long rowId) {
        // rowId is the _id that SQLite generated. Storing it on the entity lets later calls that
        // use getKey find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeasureStore entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(MeasureStore entity) {
        return entity.getId() != null;
    }

}
