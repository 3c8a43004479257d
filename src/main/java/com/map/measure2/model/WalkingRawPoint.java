/*
 * Records one raw location fix taken during a walking session. It holds the position, optional
 * accuracy, speed and time readings, the point's place in the display order, and the session id
 * and measureStoreId it belongs to. The constructor sets every field except id, and the setters
 * can replace any field with no checks.
 */
package com.map.measure2.model;

public class WalkingRawPoint
{
    /**
     * Not set by the constructor, so it stays 0 until setId is called.
     */
    private long id;

    private Long measureStoreId;

    private String walkingSessionUniqueId;

    /**
     * Position of this point among the points of its session; nothing here keeps it unique or in
     * sequence.
     */
    private int pointDisplayOrder;

    private double pointLatitude;

    private double pointLongitude;

    /**
     * This field and the speed and time fields are boxed, so each can be null, unlike the
     * primitive latitude and longitude.
     */
    private Float pointAccuracyInMeters;

    private Float pointSpeedInMetersPerSecond;

    /**
     * The field name gives the unit as milliseconds; the value is kept exactly as given, with no
     * conversion.
     */
    private Long pointTimeInMilliseconds;

    /**
     * Arguments are stored as passed, so a null accuracy, speed or time stays null through the
     * getters.
     */
    public WalkingRawPoint(Long measureStoreId, String walkingSessionUniqueId, int pointDisplayOrder, double pointLatitude, double pointLongitude, Float pointAccuracyInMeters, Float pointSpeedInMetersPerSecond, Long pointTimeInMilliseconds)
    {
        this.measureStoreId = measureStoreId;
        this.walkingSessionUniqueId = walkingSessionUniqueId;
        this.pointDisplayOrder = pointDisplayOrder;
        this.pointLatitude = pointLatitude;
        this.pointLongitude = pointLongitude;
        this.pointAccuracyInMeters = pointAccuracyInMeters;
        this.pointSpeedInMetersPerSecond = pointSpeedInMetersPerSecond;
        this.pointTimeInMilliseconds = pointTimeInMilliseconds;
    }

    public long getId()
    {
        return id;
    }

    public Long getMeasureStoreId()
    {
        return measureStoreId;
    }

    public Float getPointAccuracyInMeters()
    {
        return pointAccuracyInMeters;
    }

    public int getPointDisplayOrder()
    {
        return pointDisplayOrder;
    }

    public double getPointLatitude()
    {
        return pointLatitude;
    }

    public double getPointLongitude()
    {
        return pointLongitude;
    }

    public Float getPointSpeedInMetersPerSecond()
    {
        return pointSpeedInMetersPerSecond;
    }

    public Long getPointTimeInMilliseconds()
    {
        return pointTimeInMilliseconds;
    }

    public String getWalkingSessionUniqueId()
    {
        return walkingSessionUniqueId;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setMeasureStoreId(Long measureStoreId)
    {
        this.measureStoreId = measureStoreId;
    }

    public void setPointAccuracyInMeters(Float pointAccuracyInMeters)
    {
        this.pointAccuracyInMeters = pointAccuracyInMeters;
    }

    public void setPointDisplayOrder(int pointDisplayOrder)
    {
        this.pointDisplayOrder = pointDisplayOrder;
    }

    public void setPointLatitude(double pointLatitude)
    {
        this.pointLatitude = pointLatitude;
    }

    public void setPointLongitude(double pointLongitude)
    {
        this.pointLongitude = pointLongitude;
    }

    public void setPointSpeedInMetersPerSecond(Float pointSpeedInMetersPerSecond)
    {
        this.pointSpeedInMetersPerSecond = pointSpeedInMetersPerSecond;
    }

    public void setPointTimeInMilliseconds(Long pointTimeInMilliseconds)
    {
        this.pointTimeInMilliseconds = pointTimeInMilliseconds;
    }

    public void setWalkingSessionUniqueId(String walkingSessionUniqueId)
    {
        this.walkingSessionUniqueId = walkingSessionUniqueId;
    }
}
