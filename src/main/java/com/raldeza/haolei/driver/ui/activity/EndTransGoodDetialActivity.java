/*
 * Loads and shows the details of one shipment order. initData reads the shipment and delivery ids
 * from the launching intent and posts them to the order-detail endpoint. The success callback
 * fills the driver, barcode, timeline, delivery and item-list views, then hands the location block
 * to setBaiduMap. setBaiduMap plans a driving route after a delay and draws it on the map that
 * initBaiduMap prepared. The state view shows loading, success or error, and each of its retry
 * callbacks resends the request with the stored ids. onDestroy drops any route search still
 * pending.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.adapter.EndTransGoodDetialAdapter;
import com.raldeza.haolei.driver.baidumap.DrivingRouteOverlay;
import com.raldeza.haolei.driver.baidumap.DrivingSearchHepler;
import com.raldeza.haolei.driver.baidumap.MyDrivingRouteOverlay;
import com.raldeza.haolei.driver.base.BaseActivity;
import com.raldeza.haolei.driver.bean.OrderDetialBean;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.utils.BarCodeUtils;
import com.raldeza.haolei.driver.utils.SharePre;
import com.raldeza.haolei.driver.utils.TimeUtils;
import com.raldeza.haolei.driver.utils.WeightUtil;
import com.raldeza.haolei.okgonet.HttpUtils;
import com.raldeza.haolei.okgonet.net.okgo.callback.AllCallBack;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.haolei.okgonet.net.okgo.request.base.Request;
import com.raldeza.heolei.netstatus.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EndTransGoodDetialActivity extends BaseActivity implements NetworkStateView.OnRefreshListener {

    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.driver_name)
    TextView driverName;
    @BindView(R.id.driver_phone)
    TextView driverPhone;
    @BindView(R.id.driver_plate_number)
    TextView driverPlateNumber;
    @BindView(R.id.driver_order_number)
    TextView driverOrderNumber;
    @BindView(R.id.recyclerview_two)
    RecyclerView recyclerviewTwo;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.mv_driver_route)
    TextureMapView mvDriverRoute;
    @BindView(R.id.time_text1)
    TextView timeText1;
    @BindView(R.id.time_text2)
    TextView timeText2;
    @BindView(R.id.time_text3)
    TextView timeText3;
    @BindView(R.id.service_name1)
    TextView serviceName1;
    @BindView(R.id.dabaozhan_name1)
    TextView dabaozhanName1;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.order_weight_tv)
    TextView orderWeightTv;
    @BindView(R.id.all_three_tv)
    TextView allThreeTv;
    @BindView(R.id.all_two_tv)
    TextView allTwoTv;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.give_goods_bar_code_imageview)
    ImageView giveGoodsBarCodeImageview;
    @BindView(R.id.give_goods_bar_code_textview)
    TextView giveGoodsBarCodeTextview;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Set once in initBaiduMap and read later by the route callback, which draws its overlay on
     * this map and registers that overlay as the marker click listener.
     */
    private BaiduMap mBaidumap;
    /**
     * Starts with no data. Each successful response passes the delivery detail list to setNewData
     * and then attaches this same instance to the list.
     */
    private EndTransGoodDetialAdapter endTransGoodDetialAdapter = new EndTransGoodDetialAdapter(null);
    /**
     * Both ids default to 0 when the intent lacks the extra. They are kept in fields so the three
     * retry callbacks can resend the same request.
     */
    private int orderId = 0;
    private int orderNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endtranslationgood);

        // Binding must come before initView and initData, because both use the bound view fields
        // at once.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    /**
     * Reads the ids and starts the request before the list gets its layout manager. The adapter is
     * only attached later, in the success callback.
     */
    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId",0);
        orderNumber = intent.getIntExtra("orderNumber",0);

        //获取数据
        getNetData(orderId,orderNumber);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerviewTwo.setLayoutManager(linearLayoutManager);
        // The list sits inside the NestedScrollView, so turning off its own nested scrolling lets
        // the outer view scroll the page as one piece.
        recyclerviewTwo.setNestedScrollingEnabled(false);

    }

    private void getNetData(int orderId,int orderNumber) {
        // The two ids are added under the keys shipmentId and deliveryId on top of the map that
        // HttpUtils.getParams returns.
        HashMap<String, Object> params = HttpUtils.getParams();
        params.put("shipmentId", orderId);
        params.put("deliveryId",orderNumber);

        HttpUtils.post(this, UrlFactory.getOrderDetail(), params, new AllCallBack<OrderDetialBean>() {

            @Override
            public void onStart(Request<OrderDetialBean, ? extends Request> request) {
                super.onStart(request);
                // Shown from the start of the request until onMySuccess or onError replaces it
                // with success or error.
                nsvStateView.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onMySuccess(OrderDetialBean orderDetialBean) {
                // Only code 0 counts as success. For any other code the server's message is
                // toasted and the state view offers a retry.
                if (orderDetialBean.getCode()==0 ){
                    nsvStateView.showSuccess();

                    if (orderDetialBean != null){
                        OrderDetialBean.DataBean dataBean = orderDetialBean.getData();

                        // When a shipment field is null, its label is still written with an empty
                        // value, so text left from an earlier response is replaced. Without
                        // shipment data these views are not touched.
                        if (dataBean.getShipmentData()!= null){
                            if (dataBean.getShipmentData().getCarrierName() != null){
                                driverName.setText("司机姓名："+dataBean.getShipmentData().getCarrierName());
                            }else {
                                driverName.setText("司机姓名："+"");
                            }

                            if (dataBean.getShipmentData().getCarrierCarnum() != null){
                                driverPlateNumber.setText("车牌号："+dataBean.getShipmentData().getCarrierCarnum());
                            }else {
                                driverPlateNumber.setText("车牌号："+"");
                            }

                            if (dataBean.getShipmentData().getCarrierMobile() != null){
                                driverPhone.setText("司机手机号："+dataBean.getShipmentData().getCarrierMobile());
                            }else {
                                driverPhone.setText("司机手机号："+"");
                            }

                            if (dataBean.getShipmentData().getShipOrderNum() != null){
                                driverOrderNumber.setText("运输单号："+dataBean.getShipmentData().getShipOrderNum());

                                // The barcode image and its text are set only when the ship order
                                // number is present; otherwise both keep what they showed before.
                                BarCodeUtils.createBarCode(dataBean.getShipmentData().getShipOrderNum(), giveGoodsBarCodeImageview);
                                giveGoodsBarCodeTextview.setText(dataBean.getShipmentData().getShipOrderNum());
                            }else {
                                driverOrderNumber.setText("运输单号："+"");
                            }


                        }

                        if (orderDetialBean.getData().getTrackData() != null){

                            // The times are formatted from millisecond values. The third time is
                            // written only for the driver type, which matches initView hiding
                            // timeText3 for every other type.
                            timeText1.setText("接单时间："+ TimeUtils.milliseconds2String(orderDetialBean.getData().getTrackData().getCarryTime()));
                            timeText2.setText("接运时间："+ TimeUtils.milliseconds2String(orderDetialBean.getData().getTrackData().getReceiveTime()));
                            if (SharePre.isDriverType()){
                                timeText3.setText("交运时间："+ TimeUtils.milliseconds2String(orderDetialBean.getData().getTrackData().getDeliveryTime()));
                            }

                        }

                        // Names and the order number fall back to empty text when null. The order
                        // time and recycle weight are formatted on every pass; the weight is
                        // turned into a string and passed to WeightUtil.g2Kg.
                        if (dataBean.getDeliveryData() != null){
                            OrderDetialBean.DataBean.DeliveryDataBean deliveryDataBean = dataBean.getDeliveryData();

                            if (deliveryDataBean.getPackageName() != null){
                                dabaozhanName1.setText(deliveryDataBean.getPackageName());
                            }else {
                                dabaozhanName1.setText("");
                            }

                            if (deliveryDataBean.getHouseName() != null){
                                serviceName1.setText(deliveryDataBean.getHouseName());
                            }else {
                                serviceName1.setText("");
                            }

                            if (deliveryDataBean.getOrderNum() != null){
                                orderNumberTv.setText(deliveryDataBean.getOrderNum());
                            }else {
                                orderNumberTv.setText("");
                            }

                            orderTimeTv.setText(TimeUtils.milliseconds2String(deliveryDataBean.getOrderTime()));
                            orderWeightTv.setText(WeightUtil.g2Kg(""+deliveryDataBean.getRecycleWeight()));

                            List<OrderDetialBean.DataBean.DeliveryDataBean.DetailBean> deliveryList = dataBean.getDeliveryData().getDetail();

                            // Replaces the list contents with this response's details and then
                            // attaches the adapter. On a retry the same adapter is attached again.
                            endTransGoodDetialAdapter.setNewData(deliveryList);
                            recyclerviewTwo.setAdapter(endTransGoodDetialAdapter);

                        }
                    }

                    // This runs even when the data block has no location; setBaiduMap then only
                    // toasts.
                    setBaiduMap(orderDetialBean.getData().getLocationData());

                }else {
                    toastShort(orderDetialBean.getMsg());
                    nsvStateView.showError();
                }
            }

            @Override
            public void onError(Response<OrderDetialBean> response) {
                super.onError(response);
                // Transport failure: shows a fixed toast and the error state, from which the user
                // can retry through the refresh callbacks.
                toastShort("网络请求失败，请稍后再试");
                nsvStateView.showError();
            }
        });

    }

    /**
     * One node serves as both the start and the end of the route.
     */
    PlanNode sitePlanNode;//路线起点和终点经纬度
    /**
     * Waypoint nodes for the route search. Each call that passes the coordinate check appends one
     * node built from the HousePot coordinates.
     */
    List<PlanNode> passnotes = new ArrayList<>();//途经点（服务亭）经纬度
    /**
     * Created on the main thread as a field of the activity, so its delayed runnables run on the
     * main thread too.
     */
    private Handler mRouteHandler = new Handler();
    public void setBaiduMap(OrderDetialBean.DataBean.LocationDataBean locationDataBean) {

        // The location block and all four coordinates must be present to draw a route. Y is used
        // as latitude and X as longitude, for example HousePotY "31.2" and HousePotX "121.4" give
        // LatLng(31.2, 121.4).
        if (!(locationDataBean == null || locationDataBean.getHousePotY()==null || locationDataBean.getHousePotX()==null || locationDataBean.getPackPotX()==null || locationDataBean.getPackPotY()==null) ){
            // Double.parseDouble throws NumberFormatException if a coordinate string is not
            // numeric, for example "abc".
            LatLng itemlatlng = new LatLng(Double.parseDouble(locationDataBean.getHousePotY()), Double.parseDouble(locationDataBean.getHousePotX()));
            passnotes.add(PlanNode.withLocation(itemlatlng));

            // Both values are already known to be non-null, so the only case left is an empty
            // string. For example, PackPotX "" makes sitePlanNode the first waypoint instead.
            String sitepotx = "" + locationDataBean.getPackPotX();
            String sitepoty = "" + locationDataBean.getPackPotY();

            if (!TextUtils.isEmpty(sitepotx) && !TextUtils.isEmpty(sitepoty)) {
                LatLng sitelatlng = new LatLng(Double.parseDouble(sitepoty), Double.parseDouble(sitepotx));
                sitePlanNode = PlanNode.withLocation(sitelatlng);
            } else {
                sitePlanNode = passnotes.get(0);
            }

            // The route search is delayed by 2000 ms on the main thread; onDestroy drops it if the
            // screen is closed first.
            mRouteHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The same node is passed as start and end, with the waypoints between them.
                    // The result comes back through the callback, which builds the overlay.
                    DrivingSearchHepler.getDrivingRoute(sitePlanNode, sitePlanNode, passnotes, new DrivingSearchHepler.DrivingRouteCallBack() {
                        @Override
                        public void getDrivingRoute(DrivingRouteLine route) {
                            // The data must be set before addToMap. zoomToSpan then moves the
                            // camera to fit the drawn route.
                            DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaidumap);
                            mBaidumap.setOnMarkerClickListener(overlay);
                            overlay.setData(route);
                            //添加到地图
                            overlay.addToMap();
                            //缩放至当前路线覆盖的区域
                            overlay.zoomToSpan();
                        }
                    });
                }
            },2000);
        }else {
            toastLong("分拣中心或者服务亭坐标为空");
        }


    }

    /**
     * Driver type shows image2, allThreeTv and timeText3 and hides allTwoTv; any other type does
     * the reverse. The map is then set up and the refresh listener registered.
     */
    private void initView() {
        if (SharePre.isDriverType()){
            image2.setVisibility(View.VISIBLE);
            allThreeTv.setVisibility(View.VISIBLE);
            allTwoTv.setVisibility(View.GONE);
            timeText3.setVisibility(View.VISIBLE);
        }else {
            image2.setVisibility(View.GONE);
            allThreeTv.setVisibility(View.GONE);
            allTwoTv.setVisibility(View.VISIBLE);
            timeText3.setVisibility(View.GONE);
        }
        initBaiduMap();
        nsvStateView.setOnRefreshListener(this);
        topbarTitle.setText("订单详情");

    }

    private void initBaiduMap() {
        /**
         * 隐藏TextureMapView中的百度地图LOGO或缩放控件
         */
        View child = mvDriverRoute.getChildAt(1);
        if ((child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mvDriverRoute.showScaleControl(false);
        mvDriverRoute.showZoomControls(false);
        // Stored for the route callback in setBaiduMap, which runs only after this method has set
        // it.
        mBaidumap = mvDriverRoute.getMap();

        // While a touch is in progress the scroll view is told not to intercept, so drags pan the
        // map instead of scrolling the page. ACTION_UP gives interception back. Returning false
        // leaves the event for the map itself.
        mvDriverRoute.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

    }
    @OnClick(R.id.login_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * All three retry callbacks (empty, error and no network) resend the same request with the
     * stored ids.
     */
    @Override
    public void netWorkStatusEmptyRefresh() {
        getNetData(orderId,orderNumber);
    }

    @Override
    public void netWorkStatusErrorRefresh() {
        getNetData(orderId,orderNumber);
    }

    @Override
    public void netWorkStatusNoNetWorkRefresh() {
        getNetData(orderId,orderNumber);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, which includes the delayed
        // route search, before the activity is torn down.
        mRouteHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
