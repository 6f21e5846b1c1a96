/*
 * Shows the driver's current order to hand over: getData posts the driver id with status "2",
 * fills the header and its barcode from the reply, loads the delivery list and switches the state
 * view between loading, success, empty and error. The field wholeOrderId links loading and
 * submitting: getData sets it from the reply, summit sends it and then clears it, reloads, moves
 * the parent to page 2 and posts GiveGoodsEvent. Reloads are also started by pull-down, by the
 * retry actions of the state view and by CollectGoodsEvent.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.adapter.GiveParentAdapter;
import com.raldeza.haolei.driver.base.BaseFragment;
import com.raldeza.haolei.driver.bean.CommonBean;
import com.raldeza.haolei.driver.bean.collect.DeliveryOrderInfoBeanV2;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.eventbean.CollectGoodsEvent;
import com.raldeza.haolei.driver.eventbean.GiveGoodsEvent;
import com.raldeza.haolei.driver.utils.BarCodeUtils;
import com.raldeza.haolei.driver.utils.SharePre;
import com.raldeza.haolei.okgonet.HttpUtils;
import com.raldeza.haolei.okgonet.net.okgo.callback.AllCallBack;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.haolei.okgonet.net.okgo.request.base.Request;
import com.raldeza.heolei.netstatus.NetworkStateView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both listeners end in getData: NetworkStateView for its retry actions and SmartRefresh for
 * pull-down.
 */
public class GiveGoodsFragment extends BaseFragment implements NetworkStateView.OnRefreshListener,
        OnRefreshListener {

    @BindView(R.id.give_goods_bar_code_imageview)
    ImageView giveGoodsBarCodeImageview;
    @BindView(R.id.give_goods_bar_code_textview)
    TextView giveGoodsBarCodeTextview;
    @BindView(R.id.give_goods_recyclerview)
    RecyclerView giveGoodsRecyclerview;
    @BindView(R.id.give_goods_summit_button)
    Button giveGoodsSummitButton;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @BindView(R.id.tv_collect_title_order_num)
    TextView tvCollectTitleOrderNum;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    private GiveParentAdapter mAdapter;
    /**
     * Id of the loaded order, 0 until a reply carries data and again after it is handed over;
     * summit sends nothing while it is 0.
     */
    private int wholeOrderId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_give_goods;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so CollectGoodsEvent reaches this
        // fragment while it exists.
        EventBus.getDefault().register(this);

        nsvStateView.setOnRefreshListener(this);
        nsvStateView.showLoading();

        giveGoodsRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GiveParentAdapter(null);
        giveGoodsRecyclerview.setAdapter(mAdapter);
        giveGoodsRecyclerview.setNestedScrollingEnabled(false);

        smartrefreshlayout.setOnRefreshListener(this);
    }


    @Override
    protected void lazyInitData() {
        // Loading is shown again although initViews already showed it, so a lazy load started
        // later still begins from the loading view.
        nsvStateView.showLoading();
        getData();
    }


    private void getData() {
        HashMap<String, Object> params = HttpUtils.getParams();
        params.put("operatorId", SharePre.getDiverId());
        params.put("status", "2");
        HttpUtils.post(this, UrlFactory.getColletOrGiveOrderInfoV2(), params, new AllCallBack<DeliveryOrderInfoBeanV2>() {
            @Override
            public void onMySuccess(DeliveryOrderInfoBeanV2 bean) {
                // Only code 0 counts as success; any other code shows the server message and the
                // error view, whose retry calls getData again.
                if (bean.code == 0) {
                    DeliveryOrderInfoBeanV2.DataBean data = bean.data;
                    if (data != null) {
                        // The id is taken as soon as data is present, even when deliveryList is
                        // empty or null, so summit can still send it while the empty view is
                        // shown.
                        wholeOrderId = data.id;
                        setupHeadView(bean.data);
                        List<DeliveryOrderInfoBeanV2.DataBean.DeliveryListBean> deliverylList = bean.data.deliveryList;
                        if (null != deliverylList && deliverylList.size() > 0) {
                            mAdapter.setNewData(deliverylList);
                            nsvStateView.showSuccess();
                        } else {
                            nsvStateView.showEmpty();
                        }
                    } else {
                        // A reply without data leaves wholeOrderId as it was, so a value from an
                        // earlier load stays in place.
                        nsvStateView.showEmpty();
                    }
                } else {
                    toast(bean.msg);
                    nsvStateView.showError();
                }
            }

            @Override
            public void onError(Response<DeliveryOrderInfoBeanV2> response) {
                super.onError(response);
                toast("网络错误");
                nsvStateView.showError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error, so the pull-down indicator is ended
                // whichever way the request went.
                smartrefreshlayout.finishRefresh();
            }
        });
    }

    /**
     * The texts are built by string concatenation, so a null field shows as the word null, for
     * example "车牌号: null" when carrierCarnum is missing; the barcode and the text under it both
     * come from orderNum.
     */
    public void setupHeadView(DeliveryOrderInfoBeanV2.DataBean dataBean) {
        tvCarNum.setText("车牌号: " + dataBean.carrierCarnum);
        tvDriverPhone.setText("司机手机号: " + dataBean.carrierMobile);
        tvCollectTitleOrderNum.setText("运输单号: " + dataBean.orderNum);
        BarCodeUtils.createBarCode(dataBean.orderNum, giveGoodsBarCodeImageview);
        giveGoodsBarCodeTextview.setText(dataBean.orderNum);
    }

    @Override
    public void netWorkStatusEmptyRefresh() {
        nsvStateView.showLoading();
        getData();
    }

    @Override
    public void netWorkStatusErrorRefresh() {
        nsvStateView.showLoading();
        getData();
    }

    @Override
    public void netWorkStatusNoNetWorkRefresh() {
        nsvStateView.showLoading();
        getData();

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Unlike the retry actions, pull-down does not switch to the loading view; the current
        // content stays until the reply replaces it.
        getData();
    }

    @OnClick({R.id.give_goods_summit_button})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.give_goods_summit_button:
                summit();
                break;
        }
    }

    private void summit() {
        HashMap<String, Object> params = HttpUtils.getParams();
        // While no order is loaded the method does nothing: no request, no dialog and no message.
        if (wholeOrderId != 0) {
            params.put("id", wholeOrderId);
            HttpUtils.post(this, UrlFactory.giveOver(), params, new AllCallBack<CommonBean>() {
                @Override
                public void onStart(Request<CommonBean, ? extends Request> request) {
                    super.onStart(request);
                    // The dialog opened here is closed in onFinish, which runs after success and
                    // after error alike.
                    showProcessDialog();
                }

                @Override
                public void onMySuccess(CommonBean bean) {
                    if (bean.getCode() == 0) {
                        toast("交运成功");
                        // The handed-over order is done; only the reload may set another one.
                        wholeOrderId = 0;
                        // Reload first, then move the parent to page 2, then post GiveGoodsEvent;
                        // FinishFragment handles that event by refreshing its list from lastId 0,
                        // so the handed-over order appears there.
                        nsvStateView.showLoading();
                        getData();
                        // When there is a parent it is cast to AcceptFragment, so this fragment
                        // may only be placed inside that type.
                        if (getParentFragment() != null) {
                            ((AcceptFragment) getParentFragment()).changeFragment(2);
                        }
                        EventBus.getDefault().post(new GiveGoodsEvent());
                    } else {
                        // On a rejected reply wholeOrderId is kept, so pressing the button again
                        // resends the same order.
                        toast(bean.getMsg());
                    }
                }

                @Override
                public void onError(Response<CommonBean> response) {
                    super.onError(response);
                    toast("网络错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissProcessDialog();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectGoodsEvent(CollectGoodsEvent event) {
        // Another screen's CollectGoodsEvent leads to a full reload with the loading view.
        nsvStateView.showLoading();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
