package com.raldeza.haolei.driver.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route on a BaiduMap: the route line and a marker for each of its nodes.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    protected BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;
    /**
     * Only markers added by addToMap are listed here. Calling addToMap again adds another full
     * set.
     */
    private final List<Marker> mMarkers = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        // This must be set before addToMap or zoomToSpan, because both read the route without a
        // null check.
        mRouteLine = routeLine;
    }

    /**
     * Adds the line and the node markers. When the route ends where it started, the start marker
     * is labelled as both, so the two labels are not drawn over each other.
     */
    public void addToMap() {
        // The route needs at least one point, since points.get(0) throws on an empty list. With a
        // single point, start and end are the same, so one marker is added.
        List<LatLng> points = mRouteLine.getPoints();
        mBaiduMap.addPolyline(points, getLineColor());
        LatLng start = points.get(0);
        LatLng end = points.get(points.size() - 1);
        // Exact double comparison: only identical coordinates count as a round trip.
        boolean roundTrip = start.latitude == end.latitude && start.longitude == end.longitude;
        mMarkers.add(mBaiduMap.addMarker(start, roundTrip ? "起点/终点" : "起点", 0xFF2BB24C));
        // The first and last points are skipped, so a two-point route gets no pass-through
        // markers.
        for (int i = 1; i < points.size() - 1; i++) {
            mMarkers.add(mBaiduMap.addMarker(points.get(i), "途经点", 0xFFF5A623));
        }
        if (!roundTrip) {
            mMarkers.add(mBaiduMap.addMarker(end, "终点", 0xFFE54D42));
        }
    }

    /**
     * 缩放地图，使所有节点都在视野内. A margin of a fifth of the span (at least about 500 m) is kept
     * around the nodes.
     */
    public void zoomToSpan() {
        double minLat = Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        for (LatLng point : mRouteLine.getPoints()) {
            minLat = Math.min(minLat, point.latitude);
            minLng = Math.min(minLng, point.longitude);
            maxLat = Math.max(maxLat, point.latitude);
            maxLng = Math.max(maxLng, point.longitude);
        }
        // A span of 0.1° gives a pad of 0.02°. A span of 0.01° gives 0.002°, which is raised to
        // 0.005°.
        double padLat = Math.max((maxLat - minLat) / 5, 0.005);
        double padLng = Math.max((maxLng - minLng) / 5, 0.005);
        mBaiduMap.setVisibleSpan(new LatLng(minLat - padLat, minLng - padLng),
                new LatLng(maxLat + padLat, maxLng + padLng));
    }

    /**
     * 路线颜色
     */
    public int getLineColor() {
        return 0xFF3A7BD5;
    }

    /**
     * A click on one of this route's markers is taken as handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // False for any marker this overlay did not add.
        return mMarkers.contains(marker);
    }
}
