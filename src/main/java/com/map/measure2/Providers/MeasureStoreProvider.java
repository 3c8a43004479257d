/*
 * Declares what an implementer must supply: a measure store DAO, a ViewPager, a way to refresh
 * fragments and a way to draw measures on the map from a list of URL strings.
 */
package com.map.measure2.Providers;

import androidx.viewpager.widget.ViewPager;

import com.map.measure2.model.MeasureStoreDao;

import java.util.ArrayList;

public interface MeasureStoreProvider {
    MeasureStoreDao getStoreDao();
    void updateFragments();
    ViewPager getViewPager();
    void drawMeasureOnMap(ArrayList<String> urls);
}
