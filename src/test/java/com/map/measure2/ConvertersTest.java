/*
 * Plain JUnit tests, with no Android runner, of the app's value converters. They check the string
 * and double list converters and the AppTypeConverters helpers for null and empty handling, enum
 * lookups and their fallbacks, and a WGS84 to VN2000 round trip in one province zone.
 */
package com.map.measure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.maps.model.LatLng;
import com.map.measure2.Utils.CoordinateConverterVN2000AndWGS84;
import com.map.measure2.Utils.DoubleListConverter;
import com.map.measure2.Utils.MeasureTypeConverter;
import com.map.measure2.Utils.StringListConverter;
import com.map.measure2.db.AppTypeConverters;
import com.map.measure2.model.CoordinateFormat;
import com.map.measure2.model.Language;
import com.map.measure2.model.MapType;
import com.map.measure2.model.MeasureType;
import com.map.measure2.model.MeasureUnit;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ConvertersTest {

    @Test
    public void listConvertersRoundTripAndFallBack() {
        StringListConverter strings = new StringListConverter();
        // The string list writer leaves a comma after every item, and the reader drops the empty
        // tail. An empty list written and read back therefore gives an empty list.
        assertEquals("a,b,", strings.convertToDatabaseValue(new ArrayList<>(Arrays.asList("a", "b"))));
        assertEquals(Arrays.asList("a", "b"), strings.convertToEntityProperty("a,b,"));
        // A null column gives null here, whereas AppTypeConverters.fromString gives an empty list.
        assertNull(strings.convertToEntityProperty(null));
        assertEquals(0, strings.convertToEntityProperty(strings.convertToDatabaseValue(new ArrayList<>())).size());

        DoubleListConverter doubles = new DoubleListConverter();
        // Doubles are joined without a trailing comma. The reader accepts a space after each comma
        // and turns the empty string into an empty list.
        assertEquals("1.5,2.0", doubles.convertToDatabaseValue(Arrays.asList(1.5, 2.0)));
        assertEquals(Arrays.asList(1.5, 2.0), doubles.convertToEntityProperty("1.5, 2.0"));
        assertEquals(0, doubles.convertToEntityProperty("").size());

        // A null list is stored as the empty string.
        assertEquals("", AppTypeConverters.fromArrayList(null));
        assertEquals(Arrays.asList("a", "b"), AppTypeConverters.fromString(AppTypeConverters.fromArrayList(new ArrayList<>(Arrays.asList("a", "b")))));
        assertEquals(0, AppTypeConverters.fromString(null).size());
        assertNull(AppTypeConverters.fromTimestamp(null));
        assertEquals(42L, (long) AppTypeConverters.dateToTimestamp(AppTypeConverters.fromTimestamp(42L)));
    }

    @Test
    public void enumConversionsFollowTheirFallbacks() {
        // MeasureType.convert takes the lowercase name, while MeasureTypeConverter takes the
        // constant name. An unknown name falls back to DISTANCE.
        assertEquals(MeasureType.WALKING, MeasureType.convert("walking"));
        assertEquals(MeasureType.DISTANCE, MeasureType.convert("unknown"));
        assertEquals(MeasureType.WALKING, AppTypeConverters.fromMeasureType(AppTypeConverters.measureTypeToString(MeasureType.WALKING)));
        assertNull(AppTypeConverters.fromMeasureType(null));
        assertEquals(MeasureType.WALKING, new MeasureTypeConverter().convertToEntityProperty("WALKING"));

        // MeasureUnit.convert accepts a constant name, the number "4", a display label or the
        // abbreviation "mi". Blank and unrecognized text both give METRIC.
        assertEquals(MeasureUnit.METRIC, MeasureUnit.convert("", null));
        assertEquals(MeasureUnit.FOOT, MeasureUnit.convert("FOOT", null));
        assertEquals(MeasureUnit.MILE_FOOT, MeasureUnit.convert("4", null));
        assertEquals(MeasureUnit.METRIC, MeasureUnit.convert("Metric (M, KM, MI)", null));
        assertEquals(MeasureUnit.MILE_FOOT, MeasureUnit.convert("mi", null));
        assertEquals(MeasureUnit.METRIC, MeasureUnit.convert("lightyears", null));

        // Integer 0 gives HYBRID, and the integer 7 gives ENGLISH and LAT_LON_DECIMAL. The string
        // "lat_lon_1" maps to LAT_LON_DMS.
        assertEquals(MapType.HYBRID, MapType.convert(0));
        assertEquals(MapType.TERRAIN, MapType.convert("TERRAIN"));
        assertEquals(Language.VIETNAMESE, Language.convert("VI"));
        assertEquals(Language.ENGLISH, Language.convert(7));
        assertEquals(CoordinateFormat.LAT_LON_DECIMAL, CoordinateFormat.convert(7));
        assertEquals(CoordinateFormat.LAT_LON_DMS, CoordinateFormat.convert("lat_lon_1"));
    }

    @Test
    public void vn2000ProvinceZoneRoundTrip() {
        // The zone parameter is looked up by province name from the converter's table.
        String zone = CoordinateConverterVN2000AndWGS84.getProvinceVn2000().get("Lai Châu");
        double[] projected = CoordinateConverterVN2000AndWGS84.wgs84ToVN2000(22.0, 103.0, zone);
        // The first projected value must lie within 300 of 500000.
        assertEquals(500000, projected[0], 300);
        LatLng back = CoordinateConverterVN2000AndWGS84.vn2000ToWGS84(projected[0], projected[1], zone);
        assertEquals(22.0, back.latitude, 1e-6);
        assertEquals(103.0, back.longitude, 1e-6);
        // The list overload takes each pair in the reverse order of the array returned by
        // wgs84ToVN2000.
        LatLng fromList = CoordinateConverterVN2000AndWGS84.vn2000ToWGS84(
                new ArrayList<>(Arrays.asList(new double[]{projected[1], projected[0]})), zone).get(0);
        assertEquals(22.0, fromList.latitude, 1e-6);
    }
}
