/*
 * Lists the area unit choices with an int value each and converts a value or a constant name back
 * to a constant, falling back to M2_KM2.
 */
package com.map.measure2.model;

public enum MetricUnit
{
    M2_KM2(0),
    M2_HA(1),

    CONG_LON(2),
    CONG_NHO(3),

    SAO_TRUNG_BO(4),
    SAO_BAC_BO(5),;

    private final int value;

    MetricUnit(int value)
    {
        this.value = value;
    }

    public static MetricUnit convert(int value)
    {
        for (MetricUnit u : MetricUnit.values())
        {
            if (u.getValue() == value)
            {
                return u;
            }
        }

        return M2_KM2;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * valueOf is case-sensitive and throws on null or unknown names; both cases are caught, so
     * "m2_ha" or null gives M2_KM2.
     */
    public static MetricUnit convert(String name)
    {
        try
        {
            return MetricUnit.valueOf(name);
        }
        catch (Exception ex)
        {
            return M2_KM2;
        }
    }
}
