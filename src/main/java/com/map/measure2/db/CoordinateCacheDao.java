/*
 * Declares the reads, inserts and deletes on CoordinateCache rows, scoped by measurement id, by
 * the live cache, or across the table.
 */
package com.map.measure2.db;

import com.map.measure2.model.CoordinateCache;

import java.util.List;

public interface CoordinateCacheDao {
    List<CoordinateCache> getByMeasureId(Long measureId);

    List<CoordinateCache> getLiveCache();

    void insert(CoordinateCache item);

    void insertAll(List<CoordinateCache> items);

    void deleteByMeasureId(Long measureId);

    void deleteLiveCache();

    void deleteAll();
}
