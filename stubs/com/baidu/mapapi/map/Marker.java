// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Marker): a labelled point drawn on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final LatLng position;
    private final String title;
    final int color;

    Marker(LatLng position, String title, int color) {
        this.position = position;
        this.title = title;
        this.color = color;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
