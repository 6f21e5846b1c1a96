/*
 * Shows the details of one finished outbound order. It reads `orderId` from the launching intent,
 * shows a loading state and posts a request carrying that id. A successful response fills the
 * driver header, the middle fields, the total price, the remark, up to three photos and a list of
 * detail rows. `initView` must run before `initData`, because the list needs its layout manager
 * and the state view needs its retry listener before the request goes out. All three retry
 * callbacks of `NetworkStateView` repeat the same request with the stored `orderId`. Image paths
 * are prefixed with `ENV.getImageHost()` and kept in `imageUrlList` for the zoom viewer.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.liji.imagezoom.util.ImageZoom;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.adapter.EndSettlrOrderAdapter;
import com.raldeza.haolei.driver.application.MyApplication;
import com.raldeza.haolei.driver.base.BaseActivity;
import com.raldeza.haolei.driver.bean.SettleOrderDetialBean;
import com.raldeza.haolei.driver.config.ENV;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.utils.MoneyFormatUtils;
import com.raldeza.haolei.driver.utils.SharePrefUtil;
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

public class EndSettleOrderDetialActivity extends BaseActivity implements NetworkStateView.OnRefreshListener{
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.topbar_back)
    RelativeLayout topbarBack;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.driver_name)
    TextView driverName;
    @BindView(R.id.driver_phone)
    TextView driverPhone;
    @BindView(R.id.driver_plate_number)
    TextView driverPlateNumber;
    @BindView(R.id.driver_order_number)
    TextView driverOrderNumber;
    @BindView(R.id.give_good_place)
    TextView giveGoodPlace;
    @BindView(R.id.give_good_place_tv)
    TextView giveGoodPlaceTv;
    @BindView(R.id.give_good_time)
    TextView giveGoodTime;
    @BindView(R.id.give_good_time_tv)
    TextView giveGoodTimeTv;
    @BindView(R.id.give_good_weight)
    TextView giveGoodWeight;
    @BindView(R.id.give_good_weight_tv)
    TextView giveGoodWeightTv;
    @BindView(R.id.recyclerview_two)
    RecyclerView recyclerviewTwo;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.first_photo)
    ImageView firstPhoto;
    @BindView(R.id.second_photo)
    ImageView secondPhoto;
    @BindView(R.id.third_photo)
    ImageView thirdPhoto;
    @BindView(R.id.otherwise_tv)
    TextView otherwiseTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * A new adapter is created on every successful response and replaces the previous one on the
     * list.
     */
    private EndSettlrOrderAdapter endSettlrOrderAdapter = null;
    /**
     * Set from the intent in `initData` and reused by every retry callback; it stays 0 when the
     * extra is absent.
     */
    private int orderId = 0;
    /**
     * Both lists stay null until the first successful response. `imagePathList` holds the relative
     * paths from the server and `imageUrlList` holds the full URLs given to the zoom viewer.
     */
    private List<String> imagePathList = null;
    private List<String> imageUrlList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endsettleorder);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData(){
        // If the extra is missing, the default 0 is used and the request is still sent with id 0.
        orderId = getIntent().getIntExtra("orderId",0);
        // The loading state stays until the callback switches it to success or error.
        nsvStateView.showLoading();
        getNetData(orderId);
    }
    private void getNetData(int orderId){
        // The `id` entry is added to whatever base parameters `HttpUtils.getParams()` returns.
        HashMap<String, Object> params = HttpUtils.getParams();
        params.put( "id",orderId);
        HttpUtils.post(EndSettleOrderDetialActivity .this, UrlFactory.finshOrderListDetial(), params, new AllCallBack<SettleOrderDetialBean>() {
            @Override
            public void onStart(Request<SettleOrderDetialBean, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onMySuccess(SettleOrderDetialBean bean) {
                // A code of 0 marks success. Any other code toasts the server message and shows
                // the error state.
                if (bean.getCode() == 0) {
                    nsvStateView.showSuccess();
                    if (bean != null) {
                        SettleOrderDetialBean.DataBean dataBean = bean.getData();
                        // The header, middle fields, price and remark are written only when the
                        // driver name is non-null; otherwise these views keep their earlier text.
                        if (dataBean.getDriverName() != null) {
                            //司机顶部
                            if (dataBean.getDriverName() != null) {
                                driverName.setText("司机姓名：" + dataBean.getDriverName());
                            } else {
                                driverName.setText("司机姓名：");
                            }
                            if (dataBean.getDriverMobile() != null) {
                                driverPhone.setText("司机手机号：" + dataBean.getDriverMobile());
                            } else {
                                driverPhone.setText("司机手机号：");
                            }
                            if (dataBean.getOrderNum() != null) {
                                driverOrderNumber.setText("出库单号：" + dataBean.getOrderNum());
                            } else {
                                driverOrderNumber.setText("出库单号：");
                            }
                            // The plate number comes from shared preferences under key "carNo",
                            // with "" as default, not from the response.
                            String carNo = SharePrefUtil.getString(MyApplication.getApplication(),"carNo","");
                            if (carNo != null) {
                                driverPlateNumber.setText("车牌号：" + carNo);
                            } else {
                                driverPlateNumber.setText("车牌号：");
                            }
                            //中部司机数据
                            giveGoodPlaceTv.setText("" + dataBean.getTargetName());
                            // `ctime` is handed to `TimeUtils.milliseconds2String` for display.
                            giveGoodTimeTv.setText(TimeUtils.milliseconds2String(dataBean.getCtime()));
                            // The total weight is turned into a string and formatted by
                            // `WeightUtil.g2Kg`.
                            giveGoodWeightTv.setText(WeightUtil.g2Kg("" + dataBean.getTotalWeight()));
                            // The total price is formatted by `MoneyFormatUtils` and wrapped in a
                            // label prefix and a unit suffix.
                            allPrice.setText("总价：" + MoneyFormatUtils.moneyFormat(dataBean.getTotalPrice()) + "元");
                            otherwiseTv.setText("备注：" + dataBean.getComment());
                        }
                        //底部image图片
                        imagePathList = dataBean.getImagePathList() != null ? dataBean.getImagePathList() : new ArrayList<String>();
                        // Rebuilt on each response. For example, image host "H" and path "a.jpg"
                        // give the URL "Ha.jpg".
                        imageUrlList = new ArrayList<>();
                        for (int i = 0; i < imagePathList.size(); i++) {
                            imageUrlList.add(ENV.getImageHost() + imagePathList.get(i));
                        }
                        // The placeholder and the error image are the same drawable.
                        RequestOptions options=new RequestOptions().placeholder(R.mipmap.defult_photo).error(R.mipmap.defult_photo);
                        // At most three photo views are filled. With five paths, only the first
                        // three appear here, but the zoom viewer still receives all five URLs.
                        if (imagePathList.size() == 1) {
                            Glide.with(EndSettleOrderDetialActivity.this).load(ENV.getImageHost() + imagePathList.get(0)).apply(options).into(firstPhoto);
                            secondPhoto.setVisibility(View.GONE);
                            thirdPhoto.setVisibility(View.GONE);
                        } else if (imagePathList.size() == 2) {
                            Glide.with(EndSettleOrderDetialActivity.this).load(ENV.getImageHost() + imagePathList.get(0)).apply(options).into(firstPhoto);
                            Glide.with(EndSettleOrderDetialActivity.this).load(ENV.getImageHost() + imagePathList.get(1)).apply(options).into(secondPhoto);
                            thirdPhoto.setVisibility(View.GONE);
                        } else if (imagePathList.size() >=3) {
                            Glide.with(EndSettleOrderDetialActivity.this).load(ENV.getImageHost() + imagePathList.get(0)).apply(options).into(firstPhoto);
                            Glide.with(EndSettleOrderDetialActivity.this).load(ENV.getImageHost() + imagePathList.get(1)).apply(options).into(secondPhoto);
                            Glide.with(EndSettleOrderDetialActivity.this).load(ENV.getImageHost() + imagePathList.get(2)).apply(options).into(thirdPhoto);
                        }else if (dataBean.getImagePathList() == null||dataBean.getImagePathList().size()== 0) {
                            firstPhoto.setVisibility(View.GONE);
                            secondPhoto.setVisibility(View.GONE);
                            thirdPhoto.setVisibility(View.GONE);
                        }
                        // The detail rows are shown through the adapter.
                        endSettlrOrderAdapter = new EndSettlrOrderAdapter(dataBean.getDetailList());
                        recyclerviewTwo.setAdapter(endSettlrOrderAdapter);
                    }
                } else {
                    toastShort(bean.getMsg());
                    nsvStateView.showError();
                }
            }

            @Override
            public void onError(Response<SettleOrderDetialBean> response) {
                super.onError(response);
                toastShort("网络请求失败，请稍后再试");
                nsvStateView.showError();
            }
        });

        // These listeners are attached each time `getNetData` runs, right after the request is
        // posted and before any response arrives. Each photo opens the zoom viewer at its own
        // index, and the viewer is given the whole URL list.
        firstPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoom.show(EndSettleOrderDetialActivity.this, imageUrlList.get(0),imageUrlList );
            }
        });
        secondPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoom.show(EndSettleOrderDetialActivity.this, imageUrlList.get(1),imageUrlList );
            }
        });
        thirdPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoom.show(EndSettleOrderDetialActivity.this, imageUrlList.get(2),imageUrlList );
            }
        });
    }
    private void initView() {
        // The list uses a vertical linear layout.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerviewTwo.setLayoutManager(manager);
        // Nested scrolling is off, so the list does not scroll on its own apart from its parent.
        recyclerviewTwo.setNestedScrollingEnabled(false);
        // This activity receives the retry callbacks implemented below.
        nsvStateView.setOnRefreshListener(this);
        topbarTitle.setText("出库单详情");

    }

    @OnClick(R.id.login_back)
    public void onViewClicked() {
        // Bound to the `login_back` icon; it closes this screen.
        finish();
    }

    @Override
    public void netWorkStatusEmptyRefresh() {
        nsvStateView.showLoading();
        getNetData(orderId);
    }

    @Override
    public void netWorkStatusErrorRefresh() {
        nsvStateView.showLoading();
        getNetData(orderId);
    }

    @Override
    public void netWorkStatusNoNetWorkRefresh() {
        nsvStateView.showLoading();
        getNetData(orderId);
    }
}
