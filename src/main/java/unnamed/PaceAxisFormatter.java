package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/** Case 2: a pace in minutes as m'ss" with its unit, such as 8'30" /km. */
public final class PaceAxisFormatter extends ValueFormatter {
    private final String unit;

    public PaceAxisFormatter(int code, String unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value) {
        long seconds = Math.round(value * 60.0);
        return String.format(Locale.US, "%d'%02d\" %s", seconds / 60, seconds % 60, unit);
    }
}
