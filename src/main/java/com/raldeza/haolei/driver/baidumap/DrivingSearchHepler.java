package com.raldeza.haolei.driver.baidumap;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;

import java.util.List;

/**
 * Asks the map's route search for a driving route and hands the route to the caller.
 */
public class DrivingSearchHepler {

    /**
     * 驾车路线规划. The route search answers on the main thread, so the callback may draw on the
     * map directly.
     *
     * @param from   起点
     * @param to     终点
     * @param passBy 途经点
     */
    public static void getDrivingRoute(PlanNode from, PlanNode to, List<PlanNode> passBy,
                                       final DrivingRouteCallBack callBack) {
        // A new search is made on every call. The route is passed to callBack unchecked, so the
        // callback must handle what the search returns.
        RoutePlanSearch search = new RoutePlanSearch();
        search.drivingSearch(from, to, passBy, new RoutePlanSearch.OnGetDrivingRouteListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteLine route) {
                callBack.getDrivingRoute(route);
            }
        });
    }

    /**
     * Called with the route from one search, in the form the search delivered it.
     */
    public interface DrivingRouteCallBack {
        void getDrivingRoute(DrivingRouteLine route);
    }
}
