/*
 * Holds one map coordinate as a mutable record: latitude and longitude as doubles, a name, a
 * description, an angle kept as text, an editing flag and an optional measureStoreId. The
 * constructor fills every field except id, and the setters can change any field later without
 * checking ranges or nulls.
 */
package com.map.measure2.model;

public class CoordinateCache
{
    /**
     * Left out of the constructor, so it stays 0 until setId is called.
     */
    private int id;

    private double latitude;

    private double longitude;

    private String name;

    private String description;

    /**
     * Kept as a String, so nothing here checks that it holds a number or lies in any range.
     */
    private String angle;

    private boolean isEditing;

    /**
     * A boxed Long, so it can be null where the other numeric fields cannot.
     */
    private Long measureStoreId;

    /**
     * Takes every field except id, which keeps its default of 0.
     */
    public CoordinateCache(double latitude, double longitude, String name, String description, String angle, boolean isEditing, Long measureStoreId)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.description = description;
        this.angle = angle;
        this.isEditing = isEditing;
        this.measureStoreId = measureStoreId;
    }

    public String getAngle()
    {
        return angle;
    }

    public String getDescription()
    {
        return description;
    }

    public int getId()
    {
        return id;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public Long getMeasureStoreId()
    {
        return measureStoreId;
    }

    public String getName()
    {
        return name;
    }

    public boolean isEditing()
    {
        return isEditing;
    }

    public void setAngle(String angle)
    {
        this.angle = angle;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setEditing(boolean isEditing)
    {
        this.isEditing = isEditing;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public void setMeasureStoreId(Long measureStoreId)
    {
        this.measureStoreId = measureStoreId;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
