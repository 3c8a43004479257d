/*
 * Declares the operations on MeasureStore records. These are single-record insert (returning a
 * long), update, delete and load by a long key; bulk deletes; list loads with various filters and
 * time orderings; a count taking a millisecond cutoff; and two-time-bound range loads.
 */
package com.map.measure2.db;

import com.map.measure2.model.MeasureStore;

import java.util.List;

public interface RoomMeasureStoreDao {

    long insert(MeasureStore measureStore);

    void update(MeasureStore measureStore);

    void delete(MeasureStore measureStore);

    void deleteByKey(long key);

    void deleteAll();

    MeasureStore load(long key);

    List<MeasureStore> loadAll();

    List<MeasureStore> loadAllByTimeDesc();

    void save(MeasureStore measureStore);

    int countNewRecordsSince(long oldTimeInMilliseconds);

    List<MeasureStore> loadWalkingInRange(long startTimeInMilliseconds, long endTimeInMilliseconds);

    List<MeasureStore> loadFavoritesOrderedByTimeDesc();

    List<MeasureStore> loadAllOrderedByTimeDesc();

    List<MeasureStore> loadFavoriteWalkingHistoryOrderedByTimeDesc();

    List<MeasureStore> loadAllFavoritesOrderedByTimeDesc();

    List<MeasureStore> loadNonFavorites();

    List<MeasureStore> loadWalkingHistoryOrderedByTimeDesc();


    void deleteNonFavorites();

    void deleteAllMeasurements();

}
