// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.TextureMapView). No map renderer is
// rebuilt: child 0 is a plain surface that draws what its BaiduMap holds (lines and markers, scaled
// to the visible span) and passes marker taps to the BaiduMap's listener; child 1 is a small
// "地图" logo.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

/**
 * Lays out a surface that draws the held lines and markers over a plain background, with a text
 * logo on top; unlike the Baidu SDK's view, it draws no map tiles, and the scale and zoom control
 * calls ignore their argument, where the SDK shows or hides those controls.
 */
public class TextureMapView extends FrameLayout {
    private final BaiduMap map;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MapSurface surface = new MapSurface(context);
        map = new BaiduMap(surface);
        surface.map = map;
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView logo = new TextView(context);
        logo.setText("地图");
        logo.setTextSize(10);
        logo.setTextColor(Color.GRAY);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        params.setMargins(margin, margin, margin, margin);
        addView(logo, params);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This map draws no scale bar, so there is nothing to show or hide.
     */
    public void showScaleControl(boolean show) {
    }

    /**
     * This map draws no zoom buttons, so there is nothing to show or hide.
     */
    public void showZoomControls(boolean show) {
    }

    private static class MapSurface extends View {
        BaiduMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private float downX;
        private float downY;

        MapSurface(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
        }

        /**
         * Places a point in the view: the visible span centred, one scale for both directions.
         */
        private PointF project(LatLng point) {
            double scale = Math.min(getWidth() / (map.northeast.longitude - map.southwest.longitude),
                    getHeight() / (map.northeast.latitude - map.southwest.latitude));
            double centreLng = (map.southwest.longitude + map.northeast.longitude) / 2;
            double centreLat = (map.southwest.latitude + map.northeast.latitude) / 2;
            return new PointF((float) (getWidth() / 2.0 + (point.longitude - centreLng) * scale),
                    (float) (getHeight() / 2.0 - (point.latitude - centreLat) * scale));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xFFF2EFE9);
            if (map.southwest == null) {
                return;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * density);
            for (int i = 0; i < map.lines.size(); i++) {
                Path path = new Path();
                for (LatLng point : map.lines.get(i)) {
                    PointF p = project(point);
                    if (path.isEmpty()) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                paint.setColor(map.lineColors.get(i));
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            for (Marker marker : map.markers) {
                PointF p = project(marker.getPosition());
                paint.setColor(marker.color);
                canvas.drawCircle(p.x, p.y, 6 * density, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(marker.getTitle(), p.x, p.y - 10 * density, paint);
            }
        }

        /**
         * Unlike the SDK's map, which pans and zooms on drag and pinch, this surface moves for no
         * gesture: a press and release less than 16dp apart only check for a marker under the
         * finger.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap within 16dp of a marker is a click on it.
                    float radius = 16 * density;
                    if (Math.hypot(event.getX() - downX, event.getY() - downY) < radius
                            && map.southwest != null && map.markerClickListener != null) {
                        for (Marker marker : map.markers) {
                            PointF p = project(marker.getPosition());
                            if (Math.hypot(event.getX() - p.x, event.getY() - p.y) < radius) {
                                map.markerClickListener.onMarkerClick(marker);
                                break;
                            }
                        }
                    }
                    break;
            }
            return true;
        }
    }
}
