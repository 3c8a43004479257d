package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.map.measure2.WalkingStatisticsActivity;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * The statistics chart's labels. Case 3: the x label of a bar for the selected period (the
 * weekday, the day of the month, or the month); case 0: a value with its unit.
 */
public final class ChartValueFormatter extends ValueFormatter {
    private final int code;
    private final Object owner;

    public ChartValueFormatter(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public String getFormattedValue(float value) {
        if (code == 0) {
            return String.format(Locale.getDefault(), "%.1f %s", value, owner);
        }
        int index = Math.round(value);
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        switch (ListUtils.ordinal(((WalkingStatisticsActivity) owner).range)) {
            case 1:
                int firstDay = Calendar.getInstance().getFirstDayOfWeek();
                return symbols.getShortWeekdays()[(firstDay - 1 + index) % 7 + 1];
            case 2:
                return String.valueOf(index + 1);
            case 3:
                return symbols.getShortMonths()[index % 12];
            default:
                return String.format(Locale.getDefault(), "%1$te/%1$tm", Calendar.getInstance());
        }
    }
}
