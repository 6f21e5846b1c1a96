package com.raldeza.haolei.driver.baidumap;

import com.baidu.mapapi.map.BaiduMap;

/**
 * The app's driving route overlay: the route drawn in the app's green.
 */
public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

    public MyDrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public int getLineColor() {
        // Replaces the base colour for the line that addToMap draws.
        return 0xFF1AAD19;
    }
}
