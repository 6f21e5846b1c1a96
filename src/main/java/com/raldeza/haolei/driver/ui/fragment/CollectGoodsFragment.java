/*
 * Loads the driver's shipment in collecting state, fills a header with car number, phone, shipment
 * number and barcode, and lists its deliveries. A row can be sent back after a reason is picked,
 * and the submit button confirms collection; both reload on success. Confirming also calls
 * changeFragment(1) on the parent and posts CollectGoodsEvent. The shipment id from the last load
 * is shared: both requests send it, and confirm does nothing while it is 0. An AcceptGoodsEvent
 * triggers a reload; EventBus registration runs in initViews and ends in onDestroy.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.adapter.GiveParentAdapter;
import com.raldeza.haolei.driver.base.BaseFragment;
import com.raldeza.haolei.driver.bean.CommonBean;
import com.raldeza.haolei.driver.bean.collect.DeliveryOrderInfoBeanV2;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.eventbean.AcceptGoodsEvent;
import com.raldeza.haolei.driver.eventbean.CollectGoodsEvent;
import com.raldeza.haolei.driver.utils.BarCodeUtils;
import com.raldeza.haolei.driver.utils.SharePre;
import com.raldeza.haolei.driver.widget.dialog.CancelDialog;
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
 * 收运：shows the driver's shipment with status "1"; a delivery can be sent back with a reason,
 * and confirming the collection moves the shipment on to 交运.
 */
public class CollectGoodsFragment extends BaseFragment implements NetworkStateView.OnRefreshListener,
        OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.collect_goods_bar_code_imageview)
    ImageView collectGoodsBarCodeImageview;
    @BindView(R.id.collect_goods_bar_code_textview)
    TextView collectGoodsBarCodeTextview;
    @BindView(R.id.collect_goods_recyclerview)
    RecyclerView collectGoodsRecyclerview;
    @BindView(R.id.collect_goods_summit_button)
    Button collectGoodsSummitButton;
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

    /**
     * Created in initViews; setNewData replaces its rows after a successful load.
     */
    private CollectParentAdapter mAdapter;
    /**
     * Id of the loaded shipment, 0 while there is none; summit sends nothing then.
     */
    private int wholeOrderId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_goods;
    }

    @Override
    protected void initViews() {
        // The check is needed because EventBus throws when the same subscriber registers twice,
        // which a second run of initViews on this instance would cause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        nsvStateView.setOnRefreshListener(this);
        // The loading view stays until the first request ends in success, empty or error.
        nsvStateView.showLoading();

        collectGoodsRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CollectParentAdapter();
        mAdapter.setOnItemChildClickListener(this);
        collectGoodsRecyclerview.setAdapter(mAdapter);
        // With nested scrolling off, the list does not hand scroll deltas to a scrolling parent.
        collectGoodsRecyclerview.setNestedScrollingEnabled(false);

        // Pull-to-refresh calls onRefresh, which reloads without showing the loading view.
        smartrefreshlayout.setOnRefreshListener(this);
    }

    /**
     * Shows loading and fetches; the retry and event paths below repeat this pair, and only
     * pull-to-refresh skips the loading view.
     */
    @Override
    protected void lazyInitData() {
        nsvStateView.showLoading();
        getData();
    }

    /**
     * Posts the driver id and status and sorts the reply into four outcomes: code 0 with
     * deliveries shows the list; code 0 with no shipment or no deliveries shows empty; another
     * code toasts the server message and shows error; a failed request toasts and shows error.
     * onFinish stops the refresh spinner.
     */
    private void getData() {
        HashMap<String, Object> params = HttpUtils.getParams();
        // The driver id from SharePre selects whose shipment is fetched.
        params.put("operatorId", SharePre.getDiverId());
        // 1 = 收运中
        params.put("status", "1");
        HttpUtils.post(this, UrlFactory.getColletOrGiveOrderInfoV2(), params, new AllCallBack<DeliveryOrderInfoBeanV2>() {
            @Override
            public void onMySuccess(DeliveryOrderInfoBeanV2 bean) {
                // Only this branch touches the header, the list and wholeOrderId.
                if (bean.code == 0) {
                    DeliveryOrderInfoBeanV2.DataBean data = bean.data;
                    if (data != null) {
                        // Stored before the delivery check, so a shipment with an empty delivery
                        // list still leaves a non-zero id for summit to confirm.
                        wholeOrderId = data.id;
                        setupHeadView(data);
                        List<DeliveryOrderInfoBeanV2.DataBean.DeliveryListBean> deliverylList = data.deliveryList;
                        // setNewData is skipped for a null or empty list, so the adapter keeps the
                        // rows from the previous load.
                        if (null != deliverylList && deliverylList.size() > 0) {
                            mAdapter.setNewData(deliverylList);
                            nsvStateView.showSuccess();
                        } else {
                            nsvStateView.showEmpty();
                        }
                    } else {
                        // No shipment in collecting state.
                        wholeOrderId = 0;
                        nsvStateView.showEmpty();
                    }
                } else {
                    // A non-zero code leaves wholeOrderId at its previous value.
                    toast(bean.msg);
                    nsvStateView.showError();
                }
            }

            @Override
            public void onError(Response<DeliveryOrderInfoBeanV2> response) {
                // A failed request also leaves wholeOrderId unchanged.
                super.onError(response);
                toast("网络错误");
                nsvStateView.showError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh spinner, which is the only progress shown on that path.
                smartrefreshlayout.finishRefresh();
            }
        });
    }

    /**
     * Fills the header and draws a barcode from the shipment number.
     */
    private void setupHeadView(DeliveryOrderInfoBeanV2.DataBean dataBean) {
        // Values go in as given; a null field prints as "null" through string concatenation.
        tvCarNum.setText("车牌号: " + dataBean.carrierCarnum);
        tvDriverPhone.setText("司机手机号: " + dataBean.carrierMobile);
        tvCollectTitleOrderNum.setText("运输单号: " + dataBean.orderNum);
        // The barcode is drawn from orderNum, the same text set in the label below.
        BarCodeUtils.createBarCode(dataBean.orderNum, collectGoodsBarCodeImageview);
        collectGoodsBarCodeTextview.setText(dataBean.orderNum);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The id check limits the dialog to the send-back button among the row's child views.
        if (view.getId() == R.id.tv_send_back) {
            // position indexes the adapter's current data, so the delivery is taken from the list
            // as shown.
            showCancelDialog(mAdapter.getData().get(position));
        }
    }

    /**
     * 退回：asks for the reason (1 司机原因, 2 重量原因), then sends the delivery back.
     */
    private void showCancelDialog(final DeliveryOrderInfoBeanV2.DataBean.DeliveryListBean delivery) {
        // A new dialog is built for each tap; the chosen index goes to the server unchanged as
        // reason.
        CancelDialog cancelDialog = new CancelDialog(mContext);
        cancelDialog.setOnReasonClickListener(new CancelDialog.OnReasonClickListener() {
            @Override
            public void onReasonClick(int index) {
                // delivery is final so the listener can read it after showCancelDialog returns.
                cancelDelivery(delivery.id, index);
            }
        });
        cancelDialog.show();
    }

    /**
     * Sends wholeOrderId from the latest load with the row's delivery id and the reason; on code 0
     * it reloads the page, otherwise it toasts the server message. The progress dialog opened in
     * onStart is closed in onFinish.
     */
    private void cancelDelivery(int deliveryId, int reason) {
        HashMap<String, Object> params = HttpUtils.getParams();
        params.put("shipmentId", wholeOrderId);
        params.put("deliveryId", deliveryId);
        params.put("reason", reason);
        HttpUtils.post(this, UrlFactory.cancelDeliveryFromShipment(), params, new AllCallBack<CommonBean>() {
            @Override
            public void onStart(Request<CommonBean, ? extends Request> request) {
                super.onStart(request);
                showProcessDialog();
            }

            @Override
            public void onMySuccess(CommonBean bean) {
                if (bean.getCode() == 0) {
                    toast("退回成功");
                    // The list is fetched again rather than edited locally, so the rows shown come
                    // from the server again.
                    nsvStateView.showLoading();
                    getData();
                } else {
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

    @OnClick({R.id.collect_goods_summit_button})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.collect_goods_summit_button:
                summit();
                break;
        }
    }

    /**
     * 确认收运
     */
    private void summit() {
        // With no loaded shipment there is nothing to confirm, so the tap does nothing and shows
        // no toast.
        if (wholeOrderId == 0) {
            return;
        }
        HashMap<String, Object> params = HttpUtils.getParams();
        params.put("id", wholeOrderId);
        HttpUtils.post(this, UrlFactory.collectOverV2(), params, new AllCallBack<CommonBean>() {
            @Override
            public void onStart(Request<CommonBean, ? extends Request> request) {
                super.onStart(request);
                showProcessDialog();
            }

            @Override
            public void onMySuccess(CommonBean bean) {
                if (bean.getCode() == 0) {
                    toast("收运成功");
                    // The collected order is done; only the reload may set another one.
                    wholeOrderId = 0;
                    nsvStateView.showLoading();
                    getData();
                    // The cast assumes the parent is an AcceptFragment; any other parent type
                    // throws ClassCastException here.
                    if (getParentFragment() != null) {
                        ((AcceptFragment) getParentFragment()).changeFragment(1);
                    }
                    // GiveGoodsFragment reloads on it.
                    EventBus.getDefault().post(new CollectGoodsEvent());
                } else {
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

    /**
     * Each retry from the state view, whether empty, error or no network, shows loading and
     * reloads.
     */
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

    /**
     * No loading view here; the refresh header shows progress until onFinish in getData closes it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getData();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Newly accepted orders join the collecting shipment, so the page reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAcceptGoodsEvent(AcceptGoodsEvent event) {
        // ThreadMode.MAIN delivers this on the UI thread, so the views can be changed directly.
        nsvStateView.showLoading();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in initViews; without it EventBus would keep a reference to the
        // fragment and keep calling it after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * GiveParentAdapter with the row's 退回 button shown and reported as a child click.
     */
    private static class CollectParentAdapter extends GiveParentAdapter {

        /**
         * Passes null as the initial data; rows arrive through setNewData in getData.
         */
        CollectParentAdapter() {
            super(null);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeliveryOrderInfoBeanV2.DataBean.DeliveryListBean item) {
            // Visibility is set after super.convert, so it wins over whatever the parent sets for
            // tv_send_back.
            super.convert(helper, item);
            helper.getView(R.id.tv_send_back).setVisibility(View.VISIBLE);
            // Registers the button as a child click, which reaches onItemChildClick in the
            // fragment.
            helper.addOnClickListener(R.id.tv_send_back);
        }
    }
}
