// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap): holds what is drawn on a
// TextureMapView (lines and markers), the span of the map that is visible and the marker click
// listener. Every change redraws the map surface.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final View surface;
    final List<List<LatLng>> lines = new ArrayList<>();
    final List<Integer> lineColors = new ArrayList<>();
    final List<Marker> markers = new ArrayList<>();
    LatLng southwest;
    LatLng northeast;
    OnMarkerClickListener markerClickListener;

    BaiduMap(View surface) {
        this.surface = surface;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void addPolyline(List<LatLng> points, int color) {
        lines.add(points);
        lineColors.add(color);
        surface.invalidate();
    }

    public Marker addMarker(LatLng position, String title, int color) {
        Marker marker = new Marker(position, title, color);
        markers.add(marker);
        surface.invalidate();
        return marker;
    }

    /**
     * The map shows at least this box, centred, at one scale for both directions.
     */
    public void setVisibleSpan(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
        surface.invalidate();
    }

    public interface OnMarkerClickListener {
        /**
         * @return true when the click was handled
         */
        boolean onMarkerClick(Marker marker);
    }
}
