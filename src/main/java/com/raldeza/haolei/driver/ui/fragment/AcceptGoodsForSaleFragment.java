/*
 * Lists the orders not yet accepted for one chosen sorting center, lets the driver tick some of
 * them, and accepts the ticked orders onto a vehicle. Loading starts by fetching the center list,
 * whose first entry becomes the default center, and then pages orders ten at a time, using the id
 * of the last row as the cursor. The fields lastId, which, sortNum and packegeId are shared state
 * that each reload sets before calling getUnacceptedOrderList. The accept button sums the weight
 * and type counts of the ticked rows and asks the server whether a vehicle is bound, then either
 * accepts directly or offers a list of vehicles to bind. Successful accepts and bindings are
 * announced over EventBus.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.adapter.AcceptGoodsForSaleAdapter;
import com.raldeza.haolei.driver.application.MyApplication;
import com.raldeza.haolei.driver.base.BaseFragment;
import com.raldeza.haolei.driver.bean.CarNumBean;
import com.raldeza.haolei.driver.bean.CheckBindCarNoBean;
import com.raldeza.haolei.driver.bean.CommonBean;
import com.raldeza.haolei.driver.bean.accept.PackstationBean;
import com.raldeza.haolei.driver.bean.accept.UnacceptedOrderBean;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.eventbean.AcceptGoodsEvent;
import com.raldeza.haolei.driver.eventbean.BindCarNumEvent;
import com.raldeza.haolei.driver.utils.PhoneUtil;
import com.raldeza.haolei.driver.utils.SharePre;
import com.raldeza.haolei.driver.widget.dialog.ChangeCarDialog;
import com.raldeza.haolei.driver.widget.dialog.ChooseDialog;
import com.raldeza.haolei.okgonet.HttpUtils;
import com.raldeza.haolei.okgonet.net.okgo.callback.AllCallBack;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.haolei.okgonet.net.okgo.request.base.Request;
import com.raldeza.heolei.netstatus.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AcceptGoodsForSaleFragment extends BaseFragment implements NetworkStateView.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_selected_packstation)
    TextView tvSelectedPackstation;
    @BindView(R.id.ll_queryby_packstation)
    LinearLayout llQuerybyPackstation;
    @BindView(R.id.iv_sort_ascending)
    ImageView ivSortAscending;
    @BindView(R.id.tv_sort_weight)
    TextView tvSortWeight;
    @BindView(R.id.rl_sort_layout)
    RelativeLayout rlSortLayout;
    @BindView(R.id.rv_transport_list)
    RecyclerView rvTransportList;
    @BindView(R.id.diver_unaccepted_order_smartrefreshlayout)
    SmartRefreshLayout diverUnacceptedOrderSmartrefreshlayout;
    @BindView(R.id.iv_scan_icon)
    ImageView ivScanIcon;
    @BindView(R.id.rl_comfirm_bt)
    RelativeLayout rlComfirmBt;
    @BindView(R.id.rl_accept_bt_layout)
    RelativeLayout rlAcceptBtLayout;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.ll_rootview)
    LinearLayout llRootview;
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the id of the last row
     * received.
     */
    private int lastId;
    private int packegeId = -1;//正在请求的分拣中心id
    /**
     * 1 for a pull-to-refresh that replaces the rows, -1 for a load-more that appends them. It is
     * sent to the server and read again when the reply arrives.
     */
    private int which;
    /**
     * Sort flag sent with each request. It starts at 1 and the sort header toggles it between 1
     * and 0.
     */
    private int sortNum = 1;
    private ChangeCarDialog mChangeCarDiaolg;
    private AcceptGoodsForSaleAdapter adapter;
    private ChooseDialog mChooseDialog;
    /**
     * Sum of recycleWeight over the ticked rows, computed just before the vehicle check so that
     * the vehicle dialog can show it.
     */
    private int currentWeight = 0;
    Unbinder unbinder;
    private int count;//选中订单的商品类型数量
    /**
     * Filled by getPackstationList and null until its first success, so selectPackStation shows a
     * toast instead of a dialog until then.
     */
    private List<PackstationBean.DataBean> packstationlist;  //分拣中心列表

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accept_goods_sale;
    }

    @Override
    protected void initViews() {


        rvTransportList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with no rows; rows arrive from getUnacceptedOrderList.
        adapter = new AcceptGoodsForSaleAdapter(null);
        adapter.setOnItemChildClickListener(this);
        rvTransportList.setAdapter(adapter);

        diverUnacceptedOrderSmartrefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps lastId so the next page continues after the last row already
                // shown.
                which = -1;
                getUnacceptedOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                which = 1;
                // Refresh resets the cursor so the first page replaces the list.
                lastId = 0;
                getUnacceptedOrderList();
            }
        });

        // The state view's retry buttons call the three netWorkStatus methods below.
        nsvStateView.setOnRefreshListener(this);
    }

    /**
     * Requests one page of orders using the shared paging fields, so callers must set which and
     * lastId first. Example: after a refresh whose last row has id 40, lastId is 40; a load-more
     * then sends lastId 40 with which -1, and the reply is appended.
     */
    public void getUnacceptedOrderList() {
        HashMap<String, Object> params = HttpUtils.getParams();
        params.put("lastId", lastId);

        // Only the first call after the center list arrives takes this branch. It also stores that
        // center, so later pages and the stale-reply check use it. If the list is empty, -1 itself
        // is sent.
        if (packegeId == -1 && packstationlist != null && packstationlist.size() > 0)//第一次请求存在默认的分拣中心
        {
            params.put("packegeId", packstationlist.get(0).getId());
            packegeId = packstationlist.get(0).getId();
        } else {
            params.put("packegeId", packegeId);
        }

        Log.i("packstation", "packegeId:     "+packegeId);

        // Page size is fixed at ten rows.
        params.put("size", "10");
        params.put("which", which);
        params.put("sortNum", sortNum);
        // Captured so the reply can be compared with the selection that is current when it
        // arrives.
        final int askedPackegeId = packegeId;
        final int askedSortNum = sortNum;

        HttpUtils.post(this, UrlFactory.getUnaceeptedOrderList(),
                params, new AllCallBack<UnacceptedOrderBean>() {


                    @Override
                    public void onStart(Request<UnacceptedOrderBean, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onMySuccess(UnacceptedOrderBean orderbean) {
                        // A reply for a center or an order that is no longer chosen is dropped.
                        if (askedPackegeId != packegeId || askedSortNum != sortNum) {
                            diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                            return;
                        }

                        if (orderbean.getCode() == 0)
                        {
                            // A success code with no rows falls to the else branch below.
                            if (orderbean.getData() != null && orderbean.getData().size() > 0) {


                                List<UnacceptedOrderBean.DataBean> data = orderbean.getData();

                                if (which == 1) {//下拉
                                    adapter.setNewData(data);//刷新
                                    diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                                } else {
                                    adapter.addData(data);
                                    diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();

                                }
                                // The cursor moves to the last row of this page. A null last row
                                // leaves it unchanged, so the next load-more sends the same cursor
                                // again.
                                if (data.get(data.size() - 1) != null) { //记录上次的id
                                    lastId = data.get(data.size() - 1).getId(); //获取上一次的id
                                }

                                nsvStateView.showSuccess();
                                adapter.notifyDataSetChanged();


                            } else//没有列表
                            {

                                // An empty first page shows the empty state. An empty later page
                                // only reports that there is no more, and the rows already shown
                                // stay.
                                if (which == 1) {//下拉
                                    nsvStateView.showEmpty();

                                } else {
                                    toast("没有更多数据");
                                }
                                diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                                diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                            }

                        } else//请求错误
                        {
                            // A failed load-more keeps the rows already shown.
                            if (which == 1) {
                                nsvStateView.showEmpty();
                            }
                            diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                            diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                        }

                    }

                    @Override
                    public void onError(Response<UnacceptedOrderBean> response) {
                        super.onError(response);
                        diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                        diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                        // A network failure on the first page swaps the list for the error view,
                        // whose retry reloads the centers. On load-more only a toast is shown.
                        if (which == 1) {
                            nsvStateView.showError();
                        } else {
                            toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after every outcome, so the accept button disabled while sorting
                        // is always re-enabled.
                        rlComfirmBt.setEnabled(true);//恢复接运按钮
                    }
                });

    }


    /**
     * The call icon dials the row's houseMobile. The checkbox flips the row's check flag, the only
     * selection state that calculateWeight, calculateCount and acceptOrder read later.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.iv_call:
                PhoneUtil.dialPhone(mContext, this.adapter.getData().get(position).houseMobile);
                break;

            case R.id.cb_accept:

                UnacceptedOrderBean.DataBean itemBean = (UnacceptedOrderBean.DataBean) adapter.getData().get(position);

                if (itemBean != null) {
                    if (itemBean.isCheck()) {
                        itemBean.setCheck(false);
                    } else {
                        itemBean.setCheck(true);
                    }
                }
                adapter.notifyDataSetChanged();

                break;
            default:
        }
    }

    /**
     * Loads the center list, and on a success code always follows with an order request. The label
     * shows the first center only while no center has been chosen yet. A null reply or a non-zero
     * code does nothing further.
     */
    public void getPackstationList() {

        HashMap<String, Object> params = HttpUtils.getParams();

        HttpUtils.post(this, UrlFactory.getPackstationList(),
                params, new AllCallBack<PackstationBean>() {

                    @Override
                    public void onMySuccess(PackstationBean bean) {

                        if (bean != null && bean.getCode() == 0) {

                            packstationlist = bean.getData();

                            if (packegeId == -1) {
                                if (packstationlist != null && packstationlist.size() > 0) {
                                    tvSelectedPackstation.setText(packstationlist.get(0).getSiteName());
                                }
                            }

                            getUnacceptedOrderList();

                        }

                    }

                    @Override
                    public void onError(Response<PackstationBean> response) {
                        super.onError(response);
                        nsvStateView.showError();
                    }
                });
    }

    @Override
    protected void lazyInitData() {

        // The first visible load resets paging and starts with the center list, which in turn
        // requests the orders.
        which = 1;
        lastId = 0;
        getPackstationList();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * All three state-view retries restart from the first page. The error retries reload the
     * center list first (it loads the orders), since the failed request may have been that list.
     */
    @Override
    public void netWorkStatusEmptyRefresh() {
        lastId = 0;
        which = 1;
        getUnacceptedOrderList();
    }

    @Override
    public void netWorkStatusErrorRefresh() {
        lastId = 0;
        which = 1;
        getPackstationList();
    }

    @Override
    public void netWorkStatusNoNetWorkRefresh() {
        lastId = 0;
        which = 1;
        getPackstationList();
    }

    /**
     * Opens the center picker. The dialog is built once and reused, keeping the names and bound
     * data from that first build. Picking a center resets paging and reloads the first page for
     * that center.
     */
    public void selectPackStation() {

        List<String> packstations = new ArrayList<>();

        if (packstationlist != null && packstationlist.size() > 0) {

            for (int i = 0; i < packstationlist.size(); i++) {

                packstations.add(packstationlist.get(i).getSiteName());
            }

            if (mChooseDialog == null)//如果还没有选择器
            {
                mChooseDialog = new ChooseDialog(mContext, packstations, "分拣中心");


                mChooseDialog.bindData(packstationlist);

                mChooseDialog.setOnPositiveButtonClickListener(new ChooseDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(int currentItem) {
                        // The index from the dialog selects from the list bound at build time, so
                        // the names shown and the ids line up.
                        List<PackstationBean.DataBean> datas = (ArrayList<PackstationBean.DataBean>) mChooseDialog.getBindDatas();

                        tvSelectedPackstation.setText(datas.get(currentItem).getSiteName());
                        packegeId = datas.get(currentItem).getId();
                        // 更新列表
                        lastId = 0;
                        which = 1;

                        getUnacceptedOrderList();
                    }
                });

                mChooseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mChooseDialog.hide();
                    }
                });
            }

            mChooseDialog.show();

        } else {
            toast("没有分拣中心数据");
            return;
        }
    }


    @OnClick({R.id.ll_queryby_packstation, R.id.rl_sort_layout, R.id.rl_comfirm_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_queryby_packstation:

                selectPackStation();


                break;

            case R.id.rl_sort_layout:

                // Stays disabled until the reload's onFinish enables it again.
                rlComfirmBt.setEnabled(false);//防止排序的时候接运


                // Each tap flips sortNum (1 to 0 or 0 to 1), updates the icon and reloads from the
                // first page. A reply still in flight for the old order is then dropped by the
                // stale check.
                if (sortNum == 1)
                {
                    ivSortAscending.setImageResource(R.mipmap.icon_ascending_clicked);
                    which = 1;
                    lastId = 0;
                    sortNum = 0;
                    getUnacceptedOrderList();

                } else
                {
                    ivSortAscending.setImageResource(R.mipmap.icon_descending_clicked);
                    sortNum = 1;
                    which = 1;
                    lastId = 0;
                    getUnacceptedOrderList();
                }
                break;

            case R.id.rl_comfirm_bt://确定接运

                // Weight and count must be computed before the vehicle check, because a vehicle
                // dialog opened from its reply receives both values.
                calculateWeight();
                calculateCount();//计算商品类型的数量
                //先验证，然后选车
                checkBindCarNo();

                break;

        }
    }

    /**
     * Sums recycleWeight over the ticked rows, starting from zero each time. For example, ticked
     * rows of 20 and 35 give 55, and no ticked rows give 0.
     */
    public void calculateWeight() {
        currentWeight = 0;


        List<UnacceptedOrderBean.DataBean> datalist = adapter.getData();

        for (UnacceptedOrderBean.DataBean bean : datalist) {

            if (bean.isCheck())//如果选中
            {

                currentWeight = currentWeight + bean.getRecycleWeight();
            }
        }
    }

    /**
     * Adds up the typeNums text of the ticked rows as integers; for example, "2" and "3" give 5.
     */
    public void calculateCount() {
        count = 0;

        List<UnacceptedOrderBean.DataBean> datalist = adapter.getData();

        for (UnacceptedOrderBean.DataBean bean : datalist) {

            if (bean.isCheck())//如果选中
            {
                count = count + Integer.parseInt(bean.typeNums);

            }
        }
    }

    /**
     * Asks the server which vehicle is bound. Code 0 with a non-empty car number accepts at once
     * with that number. Code 3011 shows the server message and fetches vehicles to bind. Any other
     * reply only shows a notice.
     */
    public void checkBindCarNo() {

        HashMap<String, Object> params = HttpUtils.getParams();

        HttpUtils.post(this, UrlFactory.checkCurrentBindCarNo(),
                params, new AllCallBack<CheckBindCarNoBean>() {


                    @Override
                    public void onMySuccess(CheckBindCarNoBean bean) {

                        if (bean.code == 0 && bean.data != null && !TextUtils.isEmpty(bean.data.carNo))
                        {

                            acceptOrder(bean.data.carNo);//确认接运

                        } else if (bean.code == 3011)
                        {
                            toast(bean.msg);

                            getCarNoList();//获取车牌号列表
                        } else {
                            toast("未绑定车牌，无可绑车牌号");
                        }

                    }


                    @Override
                    public void onError(Response<CheckBindCarNoBean> response) {
                        super.onError(response);
                        toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
                    }
                });
    }

    /**
     * A success code opens the vehicle dialog with the returned list; if that list is empty, the
     * dialog step ends in a toast instead.
     */
    public void getCarNoList() {

        HashMap<String, Object> params = HttpUtils.getParams();

        HttpUtils.post(this, UrlFactory.getCarNumList(),
                params, new AllCallBack<CarNumBean>() {

                    @Override
                    public void onMySuccess(CarNumBean bean) {

                        if (bean != null && bean.getCode() == 0) {

                            showChangeCarDialog(bean.getData());
                        } else {
                            toast(MyApplication.getApplication().getResources().getString(R.string.data_null));
                        }

                    }

                    @Override
                    public void onError(Response<CarNumBean> response) {
                        super.onError(response);
                        toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
                    }
                });
    }

    /**
     * Builds a new dialog on each call and passes it the vehicle numbers plus currentWeight and
     * count. The picked index maps into the bound list to get the vehicle id and number for
     * bindCarNo.
     */
    private void showChangeCarDialog(final List<CarNumBean.DataBean> mCarNumList) {

        List<String> carNums = new ArrayList<>();

        if (mCarNumList != null && mCarNumList.size() > 0) {


            for (int i = 0; i < mCarNumList.size(); i++) {
                carNums.add(mCarNumList.get(i).getCarNo());

            }

            mChangeCarDiaolg = new ChangeCarDialog(getContext(), carNums, "", 2, currentWeight, count);

            mChangeCarDiaolg.bindData(mCarNumList);

            mChangeCarDiaolg.setOnPositiveButtonClickListener(new ChangeCarDialog.OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClick(int currentItem) {
                    List<CarNumBean.DataBean> datas = (ArrayList<CarNumBean.DataBean>) mChangeCarDiaolg.getmBindDatas();

                    bindCarNo(datas.get(currentItem).getId(), datas.get(currentItem).getCarNo());
                }
            });

            mChangeCarDiaolg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mChangeCarDiaolg.dismiss();
                }
            });

            mChangeCarDiaolg.show();

        } else {
            toast("没有其他车辆");
        }

    }

    /**
     * Binds the vehicle id to the driver id stored in SharePre. On code 0 the car number is posted
     * as a BindCarNumEvent over EventBus; otherwise the server message is shown.
     */
    public void bindCarNo(int id, final String carNo) {

        HashMap<String, Object> params = HttpUtils.getParams();
        params.put("empId", SharePre.getDiverId());
        params.put("carNoId", id);

        HttpUtils.post(this, UrlFactory.bindCarNo(),
                params, new AllCallBack<CommonBean>() {


                    @Override
                    public void onMySuccess(CommonBean commonBean) {

                        if (commonBean.getCode() == 0)
                        {

                            toast("车牌号绑定成功");

                            BindCarNumEvent event = new BindCarNumEvent();
                            event.bindCarNum = carNo;

                            EventBus.getDefault().post(event);
                            //EventBus发送car NO.

                        } else {
                            toast(commonBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<CommonBean> response) {
                        super.onError(response);
                        toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
                    }
                });
    }

    /**
     * Joins the ids of the ticked rows with commas and then drops the trailing comma. Example:
     * ticked ids 5 and 9 build "5,9," (length 4), which is sent as "5,9". An empty string means
     * nothing is ticked, and then no request is made. siteId is the center currently shown.
     */
    public void acceptOrder(String carNo) {
        String ids = "";

        List<UnacceptedOrderBean.DataBean> datalist = adapter.getData();

        for (UnacceptedOrderBean.DataBean bean : datalist) {

            if (bean.isCheck())//如果选中
            {

                ids = ids + bean.getId() + ",";
            }
        }


        int leath = ids.length();

        if (leath < 1) {
            toast("请选择订单");
        } else {
            String realids = ids.substring(0, leath - 1);

            HashMap<String, Object> params = HttpUtils.getParams();

            params.put("carrierCarnum", carNo);
            params.put("ids", realids);
            params.put("carrierName", SharePre.getCarrierName());
            params.put("carrierMobile", SharePre.getCarrierMobile());
            params.put("empId", SharePre.getDiverId());
            params.put("siteId", packegeId);

            HttpUtils.post(this, UrlFactory.acceptSelectOrder(),
                    params, new AllCallBack<CommonBean>() {


                        @Override
                        public void onStart(Request<CommonBean, ? extends Request> request) {
                            super.onStart(request);
                            // The progress dialog spans the request, and onFinish closes it
                            // whatever the outcome.
                            showProcessDialog();
                        }

                        @Override
                        public void onMySuccess(CommonBean commonBean) {


                            // On success the saved last order id is cleared and an
                            // AcceptGoodsEvent is posted. Each other code shows the server
                            // message.
                            if (commonBean.getCode() == 0)//接运成功
                            {
                                SharePre.saveLastOrderID("");
                                toast("接运成功");
                                EventBus.getDefault().post(new AcceptGoodsEvent());

                            } else if (commonBean.getCode() == 2004)
                            {

                                toast(commonBean.getMsg());
                            } else if (commonBean.getCode() == 2006)
                            {

                                toast(commonBean.getMsg());

                            } else {
                                toast(commonBean.getMsg());
                            }
                            // Any server reply, accepted or not, reloads the first page and
                            // re-enables load-more so that the list matches the server.
                            which = 1;
                            lastId = 0;
                            diverUnacceptedOrderSmartrefreshlayout.setEnableLoadmore(true);
                            getUnacceptedOrderList();//重新获取下
                        }

                        @Override
                        public void onError(Response<CommonBean> response) {
                            super.onError(response);

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissProcessDialog();
                        }
                    });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binding to the inflated root yields the unbinder that onDestroyView releases.
        unbinder = ButterKnife.bind(this, rootView);// 绑定
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();// 解除绑定
    }

}
