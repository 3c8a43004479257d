/*
 * Geocodes addresses and opens Google Maps intents. Constructing an instance starts an AsyncTask
 * that calls getAddressFromSearchKey on a pool thread. That method queries the Google Geocoding
 * web API and, for several error statuses, falls back to OpenStreetMap Nominatim; onPostExecute
 * then calls the listener's success or error method. The static helpers use the platform Geocoder
 * for one address, write its locality to GlobalValue.cityName, and build maps.google.com URLs for
 * viewing a point or getting directions.
 */
package com.map.measure2.Utils;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.map.measure2.Object.SearchResult;
import com.map.measure2.R;
import com.map.measure2.model.GlobalValue;
import com.map.measure2.model.MySharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportedLatLngToSearch {
    private static DLog log = new DLog();
    /**
     * Package of the Google Maps app, used to target its MapsActivity directly.
     */
    static String googleMapPackageName = "com.google.android.apps.maps";

    /**
     * Read by UpdateAddress.onPostExecute to deliver the result.
     */
    public SearchListener searchListener;

    public SupportedLatLngToSearch(String searchKey, SearchListener listener) {
        // permitAll lifts StrictMode checks for the whole calling thread, so network calls on that
        // thread are no longer rejected.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        this.searchListener = listener;
        // The lookup starts immediately; its result arrives only through the listener.
        startAsyncTaskInParallel(new UpdateAddress(listener.getContext(),searchKey));
    }

    /**
     * Reverse-geocodes one point with the platform Geocoder; returns "" when there is no
     * connection, on any exception, or when the Geocoder returns no list.
     */
    public static String getAddressFromLocation(Context context, final double LATITUDE, final double LONGITUDE) {
        if (Utilitys.hasConnection(context)) {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(context, Locale.getDefault());
            try {
                addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
                if (addresses != null) {
                    // An empty list makes get(0) throw, and the outer catch turns that into the ""
                    // result.
                    Address returnAddress = addresses.get(0);
                    try {
                        // Side effect: the shared GlobalValue.cityName takes this locality, which
                        // may be null; a failure here does not block the returned address.
                        GlobalValue.cityName = returnAddress.getLocality();
                    } catch (Exception pEx) {
                    }
                    return returnAddress.getAddressLine(0).trim();
                } else {
                    log.w("My Current loction address",
                            "No Address returned!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.w("My Current loction address",
                        "Canont get Address!");
            }
        }
        return "";
    }

    /**
     * Same flow as the coordinate overload, but it geocodes a place name instead.
     */
    public static String getAddressFromLocation(Context context, String searchKey) {
        if (Utilitys.hasConnection(context)) {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(context, Locale.getDefault());
            try {
                addresses = geocoder.getFromLocationName(searchKey, 1);
                if (addresses != null) {
                    Address returnAddress = addresses.get(0);
                    try {
                        GlobalValue.cityName = returnAddress.getLocality();
                    } catch (Exception pEx) {
                    }
                    return returnAddress.getAddressLine(0).trim();
                } else {
                    log.w("My Current loction searchKey",
                            "No Address returned!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.w("My Current loction searchKey",
                        "Canont get Address!");
            }
        }
        return "";
    }

    public static void openMapLocation(Context context, Double lat, Double lng, String msg) {
        String geoUri = "https://maps.google.com/maps?q=loc:" + lat + "," + lng + " (" + msg + ")";
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
        mapIntent.setClassName(googleMapPackageName, "com.google.android.maps.MapsActivity");
        try {
            context.startActivity(mapIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                context.startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerEx) {
                Toast.makeText(context, "Please install a maps application", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a saddr/daddr directions URL and targets the Maps app only when it is installed.
     * Unlike openMapLocation, it catches no ActivityNotFoundException, so a device with no handler
     * makes the exception reach the caller.
     */
    public static void openMapMarkerDirection(Context context, LatLng myLocation, LatLng latLng) {
        String geoUri = "https://maps.google.com/maps?saddr="+myLocation.latitude + "," + myLocation.longitude
				 + "&daddr=" + latLng.latitude + "," + latLng.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
        if (Utilitys.isAppInstalled(context, googleMapPackageName)) {
            intent.setClassName(googleMapPackageName, "com.google.android.maps.MapsActivity");
        }

        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void startAsyncTaskInParallel(UpdateAddress task) {
        // From Honeycomb on, execute runs AsyncTasks serially, so the thread-pool executor keeps
        // this search from waiting behind other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    //get address from searchKey
    public SearchResult getAddressFromSearchKey(final Context context, String address) {
        LatLng objLatLng = new LatLng(0, 0);
        try {
            // The key from google_map_v2_key is passed already prefixed with &key= so it can be
            // appended to the URL.
            JSONObject returnAddress = getLocationInfo(address, "&key=" + context.getString(R.string.google_map_v2_key));
            // getLocationInfo returns null for any response containing ZERO_RESULTS, so that
            // status ends the search here without the OSM fallback.
            if (returnAddress == null) return null;
            String statuss = returnAddress.getString("status");
            Double lat = 0.0;
            Double lng = 0.0;
            String formatdAddress = "";
            // For these statuses, the same text goes to Nominatim and its first match's lat, lon
            // and display_name are used instead.
            if (statuss.equalsIgnoreCase("OVER_QUERY_LIMIT") || statuss.equalsIgnoreCase("ZERO_RESULTS") || statuss.equalsIgnoreCase("REQUEST_DENIED") || statuss.equalsIgnoreCase("INVALID_REQUEST") || statuss.equalsIgnoreCase("UNKNOWN_ERROR")) {
                //Use OSM
                try {
                    JSONArray osmAddress = getLocationInfoWithOSM(address);
                    // An empty OSM array throws JSONException here, which returns null; a null
                    // array throws a NullPointerException that the outer catch also turns into
                    // null.
                    JSONObject osmObj = osmAddress.getJSONObject(0);
                    lat = osmObj.getDouble("lat");
                    lng = osmObj.getDouble("lon");
                    formatdAddress = osmObj.getString("display_name");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                try {
                    // Normal path: reads geometry.location and formatted_address from the first
                    // Google result; a missing key or an empty results array gives null.
                    JSONArray array = returnAddress.getJSONArray("results");
                    JSONObject geometry = array.getJSONObject(0).getJSONObject("geometry");
                    lat = geometry.getJSONObject("location").getDouble("lat");
                    lng = geometry.getJSONObject("location").getDouble("lng");
                    formatdAddress = array.getJSONObject(0).getString("formatted_address");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            objLatLng = new LatLng(lat, lng);
            return new SearchResult(objLatLng, formatdAddress);
        } catch (Exception e) {
        }
        return null;
    }

    //get address from searchKey
    public SearchResult getAddressFromSearchKey2(final Context context, String address) {
        try {
            Geocoder coder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = coder.getFromLocationName(address, 1);
            Address location = null;
            if (addresses != null && !addresses.isEmpty()) {
                location = addresses.get(0);
            }
            if (location == null) {
                return null;
            }
            LatLng objLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            String formatdAddress = (TextUtils.isEmpty(location.getAddressLine(0))) ? location.getLocality() : location.getAddressLine(0);
            return new SearchResult(objLatLng, formatdAddress);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the key saved in preferences when there is one; without it, the request is sent with no
     * key parameter.
     */
    public JSONObject getLocationInfo(Context context, String address) throws IOException {
        String mapSearchKey = "";
        if (!TextUtils.isEmpty(MySharedPreferences.getInstance(context).getGoogleMapSearchKeyID())) {
            mapSearchKey = "&key=" + MySharedPreferences.getInstance(context).getGoogleMapSearchKeyID();
        }
        return getLocationInfo(address, mapSearchKey);
    }

    /**
     * Returns the parsed Geocoding response, or null when its text contains ZERO_RESULTS. Network
     * errors are only printed, so a failed request yields an empty JSONObject rather than an
     * exception; for example, "1 Main St" is encoded as 1+Main+St.
     */
    public JSONObject getLocationInfo(String address, String key) throws IOException {
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        InputStream is = null;
        try {
            // The search text is URL-encoded, so any character stays within the address value.
            String stringJson = "https://maps.googleapis.com/maps/api/geocode/json?address="
                    + URLEncoder.encode(address, "UTF-8")
                    + "&sensor=false" + key;
            log.e("Address: ", "URL_Json_Google_Host: " + stringJson);

            URL url = new URL(stringJson);
            conn = (HttpURLConnection) url.openConnection();
            // Every parameter travels in the query string; no request body is written.
            conn.setRequestMethod("POST");

            is = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                jsonResults.append(line);
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (ConnectTimeoutException a) {
            a.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close runs only when a stream was opened; disconnect whenever a connection was.
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Starting from an empty object means an unreadable body still produces a non-null result,
        // and callers then fail when they read status.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj = new JSONObject(jsonResults.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        log.e("Address: ", "result: " + jsonObj.toString());
        // The check is a text search over the whole JSON, so ZERO_RESULTS appearing inside any
        // field also gives null.
        if (jsonObj.toString().contains("ZERO_RESULTS")) {
            return null;
        }
        return jsonObj;
    }

    /**
     * Nominatim search limited to one match with address details; errors are handled the same way
     * as in getLocationInfo, so a failure gives an empty array.
     */
    public JSONArray getLocationInfoWithOSM(String address) throws IOException {
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        InputStream is = null;
        try {
            String strUrl = "https://nominatim.openstreetmap.org/?addressdetails=1&q="
                    + URLEncoder.encode(address, "UTF-8")
                    + "&format=json&limit=1";
            log.e("Address: ", "urlOsm: " + strUrl);

            URL url = new URL(strUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            is = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                jsonResults.append(line);
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (ConnectTimeoutException a) {
            a.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        JSONArray jsonObj = new JSONArray();
        try {
            jsonObj = new JSONArray(jsonResults.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        log.e("Address OSM: ", "result: " + jsonObj.toString());
        // Nominatim returns an array, so this matches only if that text appears inside some
        // result's fields.
        if (jsonObj.toString().contains("ZERO_RESULTS")) {
            return null;
        }
        return jsonObj;
    }


    /**
     * getContext is read once, in the constructor, to give the background task its Context; the
     * other two methods are called from onPostExecute.
     */
    public interface SearchListener{
        void onSearchAddressSuccess(SearchResult searchResult);
        void onSearchAddressError(String address);
        Context getContext();
    }

    /**
     * Runs getAddressFromSearchKey off the main thread and reports the result through the outer
     * searchListener.
     */
    class UpdateAddress extends AsyncTask<Void, Boolean, SearchResult> {

        Context context;
        String searchKey = "";
        public UpdateAddress(Context ctx,String searchKey) {
            this.context = ctx;
            this.searchKey = searchKey;
        }

        @Override
        protected SearchResult doInBackground(Void... params) {
            SearchResult searchResult = null;
            try {
                // Exceptions are swallowed here, so any failure becomes a null result and leads to
                // onSearchAddressError with the original key.
                searchResult = getAddressFromSearchKey(context,searchKey);
            } catch (Exception ex) {
            }
            return searchResult;
        }

        @Override
        protected void onPostExecute(SearchResult result) {

            if(result == null){
                searchListener.onSearchAddressError(searchKey);
            }else{
                searchListener.onSearchAddressSuccess(result);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
