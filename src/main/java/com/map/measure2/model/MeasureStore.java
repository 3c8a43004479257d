/*
 * Represents one saved measurement: its name, record time, image path, list of coordinate strings,
 * favorite flag and kind, plus extra details. MeasureStoreDao reads and writes only id,
 * timeRecord, name, imagePath, coordinateArray, favorite and measureType. The other fields
 * (uniqueId, decription, moveDistance, duration, timeEdited and onOff) have no column, so they
 * persist only through Java serialization or not at all.
 */
package com.map.measure2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class MeasureStore implements Serializable{

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class; without it Java would compute a new one from the class's shape.
     */
    private static final long serialVersionUID = -4673040337179571462L;
    /**
     * Null until the entity is inserted. The DAO's hasKey treats null as "no key", and leaving _id
     * unbound lets SQLite choose the key.
     */
    private Long id;
    private Date timeRecord;
    private String name;
    private String imagePath;
    /**
     * Stored as a list of strings; the DAO turns the whole list into one TEXT column through
     * StringListConverter and turns it back when it reads the row.
     */
    private ArrayList<String> coordinateArray;
    private boolean favorite;
    private MeasureType measureType;

    private String uniqueId;
    private String decription;
    private Double moveDistance;
    private Long duration;

    /**
     * Live only in memory, not stored: the edit screen sets them.
     */
    private long timeEdited;
    private boolean onOff;

    public MeasureStore(){ }

    /**
     * The DAO uses this constructor when it reads a row, so after a load every field outside these
     * seven keeps its default value.
     */
    public MeasureStore(Long id, Date timeRecord, String name, String imagePath, ArrayList<String> coordinateArray, boolean favorite, MeasureType measureType) {
        this.id = id;
        this.timeRecord = timeRecord;
        this.name = name;
        this.imagePath = imagePath;
        this.coordinateArray = coordinateArray;
        this.favorite = favorite;
        this.measureType = measureType;
    }

    /**
     * Leaves id null, so inserting the result lets the database pick the key, which the DAO then
     * writes back through setId.
     */
    public MeasureStore(String name, ArrayList<String> coordinateArray, Date timeRecord, String imagePath, boolean favorite, MeasureType measureType) {
        this.name = name;
        this.coordinateArray = coordinateArray;
        this.timeRecord = timeRecord;
        this.imagePath = imagePath;
        this.favorite = favorite;
        this.measureType = measureType;
    }

    public ArrayList<String> getCoordinateArray() {
        return coordinateArray;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public Long getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public MeasureType getMeasureType() {
        return measureType;
    }

    public String getName() {
        return name;
    }

    public Date getTimeRecord() {
        return timeRecord;
    }

    public void setCoordinateArray(ArrayList<String> coordinateArray) {
        this.coordinateArray = coordinateArray;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMeasureType(MeasureType measureType) {
        this.measureType = measureType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeRecord(Date timeRecord) {
        this.timeRecord = timeRecord;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public Double getMoveDistance() {
        return moveDistance;
    }

    public void setMoveDistance(Double moveDistance) {
        this.moveDistance = moveDistance;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setTimeEdited(long timeEdited) {
        this.timeEdited = timeEdited;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }
}
