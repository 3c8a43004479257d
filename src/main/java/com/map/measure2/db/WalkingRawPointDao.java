/*
 * Declares the operations on WalkingRawPoint rows keyed by a text session id or a Long
 * measureStoreId, including moving a session under a measureStoreId and a counted bulk delete.
 */
package com.map.measure2.db;

import com.map.measure2.model.WalkingRawPoint;

import java.util.List;

public interface WalkingRawPointDao {

    void insertAll(List<WalkingRawPoint> walkingRawPointList);

    List<WalkingRawPoint> getByWalkingSessionUniqueId(String walkingSessionUniqueId);

    void deleteUnsavedWalkingSession(String walkingSessionUniqueId);

    List<WalkingRawPoint> getByMeasureStoreId(Long measureStoreId);

    void assignMeasureStoreIdToWalkingSession(Long measureStoreId, String walkingSessionUniqueId);

    int deleteAllOrphanSessions();
}
