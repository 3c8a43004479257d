/*
 * Lists the four measurement kinds; toString on each gives its constant name, and convert parses
 * text back to a kind.
 */
package com.map.measure2.model;

public enum MeasureType {
    DISTANCE {
        @Override
        public String toString() {
            return "DISTANCE";
        }
    }, AREA {
        @Override
        public String toString() {
            return "AREA";
        }
    }, ELEVATION {
        @Override
        public String toString() {
            return "ELEVATION";
        }
    }, WALKING {
        @Override
        public String toString() {
            return "WALKING";
        }
    };

    /**
     * Matches while ignoring case, so "area" gives AREA. Any unknown text gives DISTANCE, and a
     * null argument throws NullPointerException at the first equalsIgnoreCase call.
     */
    public static MeasureType convert(String s){
        if (s.equalsIgnoreCase(DISTANCE.toString())){
            return DISTANCE;
        }
        if (s.equalsIgnoreCase(AREA.toString())){
            return AREA;
        }
        if (s.equalsIgnoreCase(ELEVATION.toString())){
            return ELEVATION;
        }
        if (s.equalsIgnoreCase(WALKING.toString())){
            return WALKING;
        }
        return DISTANCE;
    }
}
