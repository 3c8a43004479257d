/*
 * Pairs the KML and KMZ export choices with an int value and a text code, and converts either back
 * to a constant with KML as the fallback.
 */
package com.map.measure2.model;

public enum KmlExportFileType
{
    KML(0, "kml"),
    KMZ(1, "kmz"),;

    private final int value;
    private final String code;

    KmlExportFileType(int value, String code)
    {
        this.value = value;
        this.code = code;
    }

    /**
     * Ignores case, so "KMZ" gives KMZ; null or any other text gives KML.
     */
    public static KmlExportFileType convert(String code)
    {
        for (KmlExportFileType cType : KmlExportFileType.values())
        {
            if (cType.getCode().equalsIgnoreCase(code))
            {
                return cType;
            }
        }

        return KML;
    }

    public String getCode()
    {
        return code;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Only 1 gives KMZ; 0 and every unmatched value give KML.
     */
    public static KmlExportFileType convert(int value)
    {
        for (KmlExportFileType cType : KmlExportFileType.values())
        {
            if (cType.getValue() == value)
            {
                return cType;
            }
        }

        return KML;
    }
}
