// Stand-in for the Baidu map SDK's route search (com.baidu.mapapi.search.route.RoutePlanSearch).
// No route server is rebuilt: a driving route is the straight segments from the start through the
// pass-by nodes to the end. The answer comes asynchronously on the main thread, as the SDK's does.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void drivingSearch(PlanNode from, PlanNode to, List<PlanNode> passBy,
                              final OnGetDrivingRouteListener listener) {
        List<LatLng> points = new ArrayList<>();
        points.add(from.getLocation());
        for (PlanNode node : passBy) {
            points.add(node.getLocation());
        }
        points.add(to.getLocation());
        final DrivingRouteLine route = new DrivingRouteLine(points);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(route);
            }
        });
    }

    public interface OnGetDrivingRouteListener {
        void onGetDrivingRouteResult(DrivingRouteLine route);
    }
}
