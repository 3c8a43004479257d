/*
 * Converts coordinates both ways between WGS84 longitude/latitude and VN2000 transverse Mercator
 * grid metres using proj4j, and supplies the per-province proj4 strings that pick the VN2000 zone.
 * Each conversion parses the given VN2000 definition and the fixed WGS84 definition into
 * coordinate reference systems, builds a transform between them, and feeds points through it as
 * ProjCoordinate pairs whose x is always the longitude or easting. Callers look up a definition
 * with getProvinceVn2000 and pass it to the converters. Nothing is cached, so every call rebuilds
 * the systems, and the list overloads reuse one transform for all their points.
 */
package com.map.measure2.Utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * No instance is needed: every member is static, and the only field is a constant string.
 */
public class CoordinateConverterVN2000AndWGS84 {
    /**
     * The WGS84 end of every conversion, a proj4 geographic system whose x is longitude and y is
     * latitude, both in degrees.
     */
    private static final String WGS84_PROJ4_DEF = "+proj=longlat +datum=WGS84 +no_defs";

    /**
     * Converts one grid point to a map position, with the easting taken as x and the northing as
     * y. With the strings from getProvinceVn2000, an easting of 500000 (the +x_0 value) falls on
     * that zone's lon_0 meridian in the VN2000 frame, and a northing of 0 falls on the equator
     * because +y_0 is 0. The definition is parsed on every call, so converting many points one by
     * one repeats that work, while the list overload builds the transform once.
     */
    public static LatLng vn2000ToWGS84(double easting, double northing, String VN2000_PROJ4_DEF) {
        CRSFactory factory = new CRSFactory();
        // The name argument is only a label. The projection, ellipsoid and datum shift all come
        // from the parameter string, including the +towgs84 values that proj4j uses to move
        // between this frame and WGS84.
        CoordinateReferenceSystem sourceCRS = factory.createFromParameters("VN2000", VN2000_PROJ4_DEF);
        CoordinateReferenceSystem targetCRS = factory.createFromParameters("WGS84", WGS84_PROJ4_DEF);

        CoordinateTransformFactory transformFactory = new CoordinateTransformFactory();
        // The transform chains the inverse projection from grid metres, the datum shift and the
        // output in degrees, and the order of source and target sets its direction.
        CoordinateTransform transform = transformFactory.createTransform(sourceCRS, targetCRS);

        // ProjCoordinate takes x first, so the easting must lead. Passing the northing first would
        // swap the axes and give a point far from the intended one.
        ProjCoordinate srcCoord = new ProjCoordinate(easting, northing);
        ProjCoordinate dstCoord = new ProjCoordinate();

        // The result is written into dstCoord rather than returned, which is why an empty
        // coordinate is created just before.
        transform.transform(srcCoord, dstCoord);

        // LatLng wants latitude first, so the geographic y (latitude) is read before x
        // (longitude). Both swaps, on the way in and on the way out, are needed.
        return new LatLng(dstCoord.y, dstCoord.x);
    }
    // Each input entry is {northing, easting}
    public static ArrayList<LatLng> vn2000ToWGS84(ArrayList<double []> vn2000_coordinate_list, String VN2000_PROJ4_DEF) {
        // Because each array arrives northing-first, index 1 is what goes in as x. An empty list
        // returns an empty list, and an array with fewer than two elements throws
        // ArrayIndexOutOfBoundsException.
        CRSFactory factory = new CRSFactory();
        CoordinateReferenceSystem sourceCRS = factory.createFromParameters("VN2000", VN2000_PROJ4_DEF);
        CoordinateReferenceSystem targetCRS = factory.createFromParameters("WGS84", WGS84_PROJ4_DEF);

        CoordinateTransformFactory transformFactory = new CoordinateTransformFactory();
        // One transform serves every point in the list, so the parsing and setup cost is paid once
        // per call rather than once per point.
        CoordinateTransform transform = transformFactory.createTransform(sourceCRS, targetCRS);
        ArrayList<LatLng> wgs84_coordinate_list = new ArrayList<>();
        // The output keeps the input's order and size: the i-th LatLng comes from the i-th array.
        for(int i=0; i<vn2000_coordinate_list.size(); i++) {
            // Index 1 becomes x and index 0 becomes y. For the pair {2300000, 600000}, x is 600000
            // metres east and y is 2300000 metres north.
            ProjCoordinate srcCoord = new ProjCoordinate( vn2000_coordinate_list.get(i)[1],  vn2000_coordinate_list.get(i)[0]);
            ProjCoordinate dstCoord = new ProjCoordinate();

            transform.transform(srcCoord, dstCoord);
            // Reads y before x, the same order as the single-point overload, because LatLng takes
            // latitude first.
            wgs84_coordinate_list.add(new LatLng(dstCoord.y, dstCoord.x));
        }
        return wgs84_coordinate_list;
    }

    /**
     * Converts one position, given latitude first, into grid metres under the supplied VN2000
     * definition and returns {easting, northing}. For the province strings, an easting above
     * 500000 lies east of that zone's lon_0 meridian in the VN2000 frame, and one below 500000
     * lies west of it. Each call rebuilds the systems and the transform.
     */
    public static double[] wgs84ToVN2000(double latitude, double longitude,String VN2000_PROJ4_DEF) {
        CRSFactory factory = new CRSFactory();
        // Source and target are swapped relative to vn2000ToWGS84, which makes the transform run
        // from degrees to metres.
        CoordinateReferenceSystem sourceCRS = factory.createFromParameters("WGS84", WGS84_PROJ4_DEF);
        CoordinateReferenceSystem targetCRS = factory.createFromParameters("VN2000", VN2000_PROJ4_DEF);

        CoordinateTransformFactory transformFactory = new CoordinateTransformFactory();
        CoordinateTransform transform = transformFactory.createTransform(sourceCRS, targetCRS);

        // The arguments arrive latitude first, but proj4j's geographic x is longitude, so they are
        // swapped here.
        ProjCoordinate srcCoord = new ProjCoordinate(longitude, latitude);
        ProjCoordinate dstCoord = new ProjCoordinate();

        transform.transform(srcCoord, dstCoord);
        // Index 0 is the easting (x) and index 1 is the northing (y), both in metres.
        return new double[]{dstCoord.x, dstCoord.y} ;
    }

    // Each input entry is {latitude, longitude}; each output entry is {x, y}
    public static ArrayList<double []> wgs84ToVN2000(ArrayList<double []> wgs84_coordinate_list,String VN2000_PROJ4_DEF) {
        // Entries are read as {latitude, longitude} and written as {easting, northing}. That
        // output order is the opposite of the {northing, easting} order read by the list overload
        // of vn2000ToWGS84, so a caller passing results back there must swap each pair.
        CRSFactory factory = new CRSFactory();
        CoordinateReferenceSystem sourceCRS = factory.createFromParameters("WGS84", WGS84_PROJ4_DEF);
        CoordinateReferenceSystem targetCRS = factory.createFromParameters("VN2000", VN2000_PROJ4_DEF);

        CoordinateTransformFactory transformFactory = new CoordinateTransformFactory();
        // Built once and reused for every entry, as in the other list overload.
        CoordinateTransform transform = transformFactory.createTransform(sourceCRS, targetCRS);
        ArrayList<double[]> vn2000_coordinate_list = new ArrayList<>();
        // An empty input gives an empty output, a null list throws at size(), and the output order
        // matches the input order.
        for(int i=0; i<wgs84_coordinate_list.size(); i++) {
            // Index 1 (longitude) becomes x and index 0 (latitude) becomes y. For {21.0, 105.8}, x
            // is 105.8 and y is 21.0.
            ProjCoordinate srcCoord = new ProjCoordinate( wgs84_coordinate_list.get(i)[1],  wgs84_coordinate_list.get(i)[0]);
            ProjCoordinate dstCoord = new ProjCoordinate();
            transform.transform(srcCoord, dstCoord);
            // A fresh array per point keeps each output entry independent of the others.
            vn2000_coordinate_list.add(new double[]{dstCoord.x, dstCoord.y});
        }
        return vn2000_coordinate_list;
    }

    /**
     * Returns a new map from a province or city name to the proj4 definition that vn2000ToWGS84
     * and wgs84ToVN2000 expect. Every value is a transverse Mercator string with scale 0.9999 on
     * the central meridian, a 500000 m false easting, no false northing, the WGS84 ellipsoid and
     * the same seven +towgs84 shift values, and only +lon_0 changes between provinces. Lookups
     * must match the key spelling exactly, diacritics included, or get() returns null.
     */
    public static Map<String, String> getProvinceVn2000 (){
        // A fresh HashMap is built on each call, so a caller may change the result without
        // affecting later calls. Its iteration order is not guaranteed to follow the order of the
        // puts.
        Map<String, String> map = new HashMap<>();
        // Several provinces share a central meridian, so identical strings appear under different
        // keys. Because of +k=0.9999, 1000 m of ground along the central meridian becomes 999.9 m
        // on the grid.
        map.put("Lai Châu","+proj=tmerc +lat_0=0 +lon_0=103.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Điện Biên","+proj=tmerc +lat_0=0 +lon_0=103.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Sơn La","+proj=tmerc +lat_0=0 +lon_0=104.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Lào Cai","+proj=tmerc +lat_0=0 +lon_0=104.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Yên Bái","+proj=tmerc +lat_0=0 +lon_0=104.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Hà Giang","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Tuyên Quang","+proj=tmerc +lat_0=0 +lon_0=106.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Phú Thọ","+proj=tmerc +lat_0=0 +lon_0=104.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Vĩnh Phúc","+proj=tmerc +lat_0=0 +lon_0=105.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Cao Bằng","+proj=tmerc +lat_0=0 +lon_0=105.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Lạng Sơn","+proj=tmerc +lat_0=0 +lon_0=107.250 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Bắc Cạn","+proj=tmerc +lat_0=0 +lon_0=106.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Thái Nguyên","+proj=tmerc +lat_0=0 +lon_0=106.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Bắc Giang","+proj=tmerc +lat_0=0 +lon_0=107.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Bắc Ninh","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Quảng Ninh","+proj=tmerc +lat_0=0 +lon_0=107.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Hải Phòng","+proj=tmerc +lat_0=0 +lon_0=105.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Hải Dương","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Hưng Yên","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" ); ;
        map.put("Hà Nội","+proj=tmerc +lat_0=0 +lon_0=105.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" ); ;
        map.put("Hoà Bình","+proj=tmerc +lat_0=0 +lon_0=106.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" ); ;
        map.put("Hà Nam","+proj=tmerc +lat_0=0 +lon_0=105.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" ); ;
        map.put("Nam Định","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Thái Bình","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Ninh Bình","+proj=tmerc +lat_0=0 +lon_0=105.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Thanh Hoá","+proj=tmerc +lat_0=0 +lon_0=105.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Nghệ An","+proj=tmerc +lat_0=0 +lon_0=104.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Hà Tĩnh","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Quảng Bình","+proj=tmerc +lat_0=0 +lon_0=106.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Quảng Trị","+proj=tmerc +lat_0=0 +lon_0=106.250 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Thừa Thiên Huế","+proj=tmerc +lat_0=0 +lon_0=107.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Đà Nẵng","+proj=tmerc +lat_0=0 +lon_0=107.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Quảng Nam","+proj=tmerc +lat_0=0 +lon_0=107.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Quảng Ngãi","+proj=tmerc +lat_0=0 +lon_0=108.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Bình Định","+proj=tmerc +lat_0=0 +lon_0=108.250 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Kon Tum","+proj=tmerc +lat_0=0 +lon_0=107.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Gia Lai","+proj=tmerc +lat_0=0 +lon_0=108.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Đắk Lắk","+proj=tmerc +lat_0=0 +lon_0=108.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Đăk Nông","+proj=tmerc +lat_0=0 +lon_0=108.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Phú Yên","+proj=tmerc +lat_0=0 +lon_0=108.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Khánh Hoà","+proj=tmerc +lat_0=0 +lon_0=108.250 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Ninh Thuận","+proj=tmerc +lat_0=0 +lon_0=108.250 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Bình Thuận","+proj=tmerc +lat_0=0 +lon_0=108.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Lâm Đồng","+proj=tmerc +lat_0=0 +lon_0=107.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Bình Dương","+proj=tmerc +lat_0=0 +lon_0=105.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Bình Phước","+proj=tmerc +lat_0=0 +lon_0=106.250 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Đồng Nai","+proj=tmerc +lat_0=0 +lon_0=107.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Bà Rịa Vũng Tàu","+proj=tmerc +lat_0=0 +lon_0=107.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Tây Ninh","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Long An","+proj=tmerc +lat_0=0 +lon_0=105.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Tiền Giang","+proj=tmerc +lat_0=0 +lon_0=105.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Bến Tre","+proj=tmerc +lat_0=0 +lon_0=105.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Đồng Tháp","+proj=tmerc +lat_0=0 +lon_0=105.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Vĩnh Long","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Trà Vinh","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("An Giang","+proj=tmerc +lat_0=0 +lon_0=104.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Kiên Giang","+proj=tmerc +lat_0=0 +lon_0=104.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Cần Thơ","+proj=tmerc +lat_0=0 +lon_0=105.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Hậu Giang","+proj=tmerc +lat_0=0 +lon_0=105.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Sóc Trăng","+proj=tmerc +lat_0=0 +lon_0=105.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Bạc Liêu","+proj=tmerc +lat_0=0 +lon_0=105.000 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Cà Mau","+proj=tmerc +lat_0=0 +lon_0=104.500 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        map.put("Hồ Chí Minh","+proj=tmerc +lat_0=0 +lon_0=105.750 +k=0.9999 +x_0=500000 +y_0=0 +ellps=WGS84 +towgs84=-191.90441429,-39.30318279,-111.45032835,-0.00928836,0.01975479,-0.00427372,0.252906278 +units=m +no_defs" );
        // The 63 keys put above are all distinct, so the map holds one definition for each of
        // them.
        return map;
    }
}
