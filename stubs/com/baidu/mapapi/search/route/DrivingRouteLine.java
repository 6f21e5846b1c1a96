// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route.DrivingRouteLine): a driving
// route as its ordered points, from the start through the pass-by nodes to the end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    private final List<LatLng> points;

    DrivingRouteLine(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
