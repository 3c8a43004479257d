/*
 * Lists the measurement unit systems with an int value each and gives their display names from
 * string resources. Text is read back through convert(String), which tries the constant name, then
 * a number, then keywords in the text.
 */
package com.map.measure2.model;

import android.content.Context;

import com.map.measure2.R;

public enum MeasureUnit
{
    MILE_FOOT(0),
    FOOT_MILE_ACRE(1),
    FOOT(2),
    METRIC(3),
    YARD(5),
    NAUTICAL_MILE(6);

    private final int value;

    MeasureUnit(int value)
    {
        this.value = value;
    }

    /**
     * Null or empty gives METRIC. "FOOT" matches by name; "3" fails valueOf, parses to 3 and gives
     * METRIC; "miles" fails both steps, uppercases to "MILES" and gives MILE_FOOT.
     */
    public static MeasureUnit convert(String name, Context context)
    {
        if (name == null || name.isEmpty())
        {
            return METRIC;
        }
        else
        {
            try
            {
                return MeasureUnit.valueOf(name);
            }
            catch (Exception ex1)
            {
                // A parsed number goes to convert(int), which never throws, so "4" returns
                // MILE_FOOT and the keyword checks are skipped.
                try
                {
                    return convert(Integer.parseInt(name));
                }
                catch (Exception ex2)
                {
                    String uName = name.toUpperCase();
                    // Metric keywords are tested before the mile and foot ones, so text containing
                    // both gives METRIC.
                    if (uName.contains("METRIC") || uName.contains("M, KM"))
                    {
                        return METRIC;
                    }
                    else if (uName.contains("MILE") || uName.contains("FOOT") || uName.contains("MI") || uName.contains("FT"))
                    {
                        return MILE_FOOT;
                    }
                    else
                    {
                        return MeasureUnit.METRIC;
                    }
                }
            }
        }
    }

    public String getStringResource(Context context)
    {
        switch (this)
        {
            case MILE_FOOT:
                return context.getString(R.string.unit_mile_foot);

            case FOOT_MILE_ACRE:
                return context.getString(R.string.unit_foot_mile_acre);

            case FOOT:
                return context.getString(R.string.unit_foot);

            case YARD:
                return context.getString(R.string.unit_yard);

            case NAUTICAL_MILE:
                return context.getString(R.string.unit_nautical_mile);

            case METRIC:
            default:
                return context.getString(R.string.unit_metric);
        }
    }

    public int getValue()
    {
        return value;
    }

    /**
     * No constant has value 4, so 4 falls through to MILE_FOOT, as does any other unmatched value.
     */
    public static MeasureUnit convert(int value)
    {
        for (MeasureUnit u : MeasureUnit.values())
        {
            if (u.getValue() == value)
            {
                return u;
            }
        }

        return MILE_FOOT;
    }
}
