/*
 * Shows the driver's unaccepted pickup orders for one sorting center and lets the driver tick
 * orders and accept them under a bound plate number. lazyInitData loads the driver info and the
 * sorting-center list. Once the centers arrive, the first center's id becomes packegeId and the
 * order list is fetched page by page, with lastId as the cursor and which choosing between
 * replacing and appending rows. Confirm sums the ticked weight and asks the server for the bound
 * plate: with a plate it posts the ticked ids, and with code 3011 it offers a plate dialog whose
 * choice is bound and broadcast on EventBus. The fields packegeId, lastId, which and time are
 * reset together whenever the query changes.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.raldeza.haolei.driver.adapter.PavilionBusinessAdapter;
import com.raldeza.haolei.driver.application.MyApplication;
import com.raldeza.haolei.driver.base.BaseFragment;
import com.raldeza.haolei.driver.bean.CarNumBean;
import com.raldeza.haolei.driver.bean.CheckBindCarNoBean;
import com.raldeza.haolei.driver.bean.CommonBean;
import com.raldeza.haolei.driver.bean.DiverBean;
import com.raldeza.haolei.driver.bean.accept.PackstationBean;
import com.raldeza.haolei.driver.bean.accept.UnacceptedOrderBean;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.eventbean.AcceptGoodsEvent;
import com.raldeza.haolei.driver.eventbean.BindCarNumEvent;
import com.raldeza.haolei.driver.ui.activity.BarCodeScanActivity;
import com.raldeza.haolei.driver.ui.activity.CreateCodeActivity;
import com.raldeza.haolei.driver.utils.SharePre;
import com.raldeza.haolei.driver.widget.TimePiker.TimePiker;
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

/**
 * 接运订单界面
 */
public class AcceptGoodsFragment extends BaseFragment
        implements NetworkStateView.OnRefreshListener {

    /**
     * The views below are injected by ButterKnife when onCreateView binds this fragment, and are
     * cleared again by unbinder.unbind in onDestroyView, so they are only usable in between.
     */
    @BindView(R.id.rv_transport_list)
    RecyclerView rvTransportList;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.ll_queryby_packstation)
    LinearLayout llQuerybyPackstation;
    @BindView(R.id.tv_selected_packstation)
    TextView tvSelectedPackstation;
    @BindView(R.id.rl_accept_bt_layout)
    RelativeLayout rlAcceptBtLayout;
    @BindView(R.id.rl_comfirm_bt)
    RelativeLayout rlComfirmBt;

    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;

    @BindView(R.id.iv_scan_icon)
    ImageView ivScanIcon;

    @BindView(R.id.diver_unaccepted_order_smartrefreshlayout)
    SmartRefreshLayout diverUnacceptedOrderSmartrefreshlayout;


    @BindView(R.id.ll_rootview)
    LinearLayout rootView;

    Unbinder unbinder;
    /**
     * Created once, on the first selectPackStation call that has centers, and kept; later calls
     * show the same instance with the data bound at creation.
     */
    private ChooseDialog mChooseDialog;

    /**
     * Sorting centers from the server; null until getPackstationList succeeds. Entry 0 is the
     * default center when none has been chosen.
     */
    private List<PackstationBean.DataBean> packstationlist;

    private PavilionBusinessAdapter adapter;

    /**
     * Sum of recycleWeight over the ticked orders, recomputed by calculateWeight just before
     * checkBindCarNo and handed to ChangeCarDialog.
     */
    private int currentWeight = 0;
    /**
     * Paging cursor: the id of the last row of the latest non-empty page, and 0 to start from the
     * first page.
     */
    private int lastId = 0;
    /**
     * Chosen center id; -1 means none chosen yet, in which case getUnacceptedOrderList adopts the
     * first center's id.
     */
    private int packegeId = -1;
    private ChangeCarDialog mChangeCarDiaolg;// 重新绑定车辆的弹窗

    /**
     * Date filter built by the date picker; when empty, no time parameter is sent.
     */
    private String time = "";
    private int which = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accept_goods;
    }

    @Override
    protected void initViews() {
        // Starts with no rows; rows arrive through setNewData and addData in
        // getUnacceptedOrderList.
        adapter = new PavilionBusinessAdapter(null);
        // Tapping cb_accept flips the check flag on the row's bean. That flag, not the view state,
        // is what calculateWeight and acceptOrder read.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.cb_accept:
                        UnacceptedOrderBean.DataBean itembean =
                                (UnacceptedOrderBean.DataBean) adapter.getData().get(position);
                        if (itembean != null) {
                            if (itembean.isCheck()) {
                                itembean.setCheck(false);
                            } else {
                                itembean.setCheck(true);
                            }
                        }
                        // Redraws all rows so each checkbox reflects its bean's flag.
                        adapter.notifyDataSetChanged();
                        break;
                }

            }
        });
        rvTransportList.setLayoutManager(new LinearLayoutManager(mContext));
        rvTransportList.setAdapter(adapter);


        diverUnacceptedOrderSmartrefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps lastId, so the request continues after the last row already
                // shown.
                which = -1;
                getUnacceptedOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from the first page of the current center and date
                // filter, and turns load-more back on before the request.
                which = 1;
                lastId = 0;
                diverUnacceptedOrderSmartrefreshlayout.setEnableLoadmore(true);
                getUnacceptedOrderList();
            }
        });

        // Retry taps on the state view come back through the three netWorkStatus*Refresh methods.
        nsvStateView.setOnRefreshListener(this);
    }

    @Override
    protected void lazyInitData() {
        // Both requests start together; the order list is only requested from getPackstationList's
        // success handler, because it needs a center id.
        getDiverInfo();
        getPackstationList();
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.iv_scan_icon, R.id.ll_queryby_packstation, R.id.rl_comfirm_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The icon opens CreateCodeActivity.
            case R.id.iv_scan_icon:
                //创建二维码
                creatCode();

                break;
            case R.id.ll_queryby_packstation:
                selectPackStation();
                break;
            case R.id.rl_comfirm_bt:

                // Weight has to be summed before the plate check, because a 3011 reply leads to
                // showChangeCarDialog, which reads currentWeight. For example, ticked orders
                // weighing 30 and 20 give 50.
                calculateWeight();
                checkBindCarNo();
                break;
        }
    }

    /**
     * Resets to 0 and then adds the weight of each ticked row, so with nothing ticked the result
     * stays 0.
     */
    public void calculateWeight() {
        currentWeight = 0;
        List<UnacceptedOrderBean.DataBean> datalist = adapter.getData();
        for (UnacceptedOrderBean.DataBean bean : datalist) {
            if (bean.isCheck()) {
                currentWeight = currentWeight + bean.getRecycleWeight();
            }
        }
    }

    /**
    * Description: 创建二维码
     */
    private void creatCode() {

        Intent intent = new Intent(getActivity(), CreateCodeActivity.class);
        startActivity(intent);

    }

    /**
     * Description：二维码识别
     */
    private void scanCode() {
        // The scanner only starts in onGranted; a denial shows a toast and opens nothing.
        requestPermission(new String[]{"android.permission.CAMERA"}, new PermissionHandler() {
            @Override
            public void onGranted() {
                Intent intentQC = new Intent(getActivity(), BarCodeScanActivity.class);
                startActivity(intentQC);
            }

            @Override
            public void onDenied() {
                super.onDenied();
                AcceptGoodsFragment.this.toast("请授予相关权限后再进行此操作");
            }
        });
    }

    /**
     * Description:检查当前绑定的车牌号
     */
    public void checkBindCarNo() {
        // Sends only the shared parameters from HttpUtils.getParams.
        HashMap<String, Object> params = HttpUtils.getParams();
        HttpUtils.post(this, UrlFactory.checkCurrentBindCarNo(), params, new AllCallBack<CheckBindCarNoBean>() {
            @Override
            public void onMySuccess(final CheckBindCarNoBean bean) {
                // There are three outcomes. Code 0 with a non-empty carNo goes straight to
                // acceptOrder; code 3011 shows the server message and loads the plate list;
                // anything else, including code 0 without a plate, shows a fixed toast.
                if (bean.code == 0 &&
                        bean.data != null &&
                        !TextUtils.isEmpty(bean.data.carNo)) {
                  acceptOrder(bean.data.carNo);
                } else if(bean.code == 3011) {
                    toast(bean.msg);
                    getCarNoList();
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

    //获取车牌号列表
    public void getCarNoList() {
        HashMap<String, Object> params = HttpUtils.getParams();
        HttpUtils.post(this, UrlFactory.getCarNumList(), params, new AllCallBack<CarNumBean>() {
            @Override
            public void onMySuccess(CarNumBean bean) {
                // Code 0 opens the plate dialog with the returned list; a null bean or any other
                // code shows the data_null string.
                if (bean != null && bean.getCode() == 0) {
                    showChangeCarDialog(bean.getData());
                } else {
                    AcceptGoodsFragment.this.toast(MyApplication.getApplication().getResources().getString(R.string.data_null));
                }
            }

            @Override
            public void onError(Response<CarNumBean> response) {
                super.onError(response);
                toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
            }
        });
    }

    //车牌弹窗
    private void showChangeCarDialog(List<CarNumBean.DataBean> mCarNumList) {
        // The plate strings are built in the same order as mCarNumList, so the index the dialog
        // returns maps back to the same bean.
        List<String> carNums = new ArrayList<>();
        if (mCarNumList != null && mCarNumList.size() > 0) {
            for (int i = 0; i < mCarNumList.size(); i++) {
                carNums.add(mCarNumList.get(i).getCarNo());
            }
            // A new dialog is built on each call and receives the ticked weight computed before
            // the plate check.
            mChangeCarDiaolg = new ChangeCarDialog(getContext(), carNums, "", 1, currentWeight);
            mChangeCarDiaolg.bindData(mCarNumList);
            mChangeCarDiaolg.setOnPositiveButtonClickListener(new ChangeCarDialog.OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClick(int currentItem) {
                    // Reads the list back from the dialog; the selected index picks the bean whose
                    // id and carNo are sent to bindCarNo.
                    List<CarNumBean.DataBean> mCarNumList = (ArrayList<CarNumBean.DataBean>) mChangeCarDiaolg.getmBindDatas();
                    bindCarNo(mCarNumList.get(currentItem).getId(), mCarNumList.get(currentItem).getCarNo());
                }
            });
            mChangeCarDiaolg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mChangeCarDiaolg.dismiss();
                }
            });
            mChangeCarDiaolg.show();
        }  else {
            toast("没有其他车辆");
        }
    }

    //绑定车牌号
    public void bindCarNo(int id, final String carNo) {
        HashMap<String, Object> params = HttpUtils.getParams();
        // empId is the driver id stored in SharePre; carNoId is the server id of the chosen plate,
        // not its text.
        params.put("empId", SharePre.getDiverId());
        params.put("carNoId", id);
        HttpUtils.post(this, UrlFactory.bindCarNo(), params, new AllCallBack<CommonBean>() {
            @Override
            public void onMySuccess(CommonBean commonBean) {
                if (commonBean.getCode() == 0) {
                    AcceptGoodsFragment.this.toast("车牌号绑定成功");
                    // On code 0, the plate string is posted in a BindCarNumEvent on the default
                    // EventBus for any subscriber; other codes show the server message.
                    BindCarNumEvent event = new BindCarNumEvent();
                    event.bindCarNum = carNo;
                    EventBus.getDefault().post(event);
                } else {
                    AcceptGoodsFragment.this.toast(commonBean.getMsg());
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
     * 确认接运
     */
    public void acceptOrder(String carNo) {
        // Joins the ticked ids with a trailing comma and then cuts off the last character. Ticked
        // ids 5 and 9 give "5,9," and then "5,9". An empty string means nothing is ticked, so the
        // method shows a toast and sends nothing.
        String ids = "";

        List<UnacceptedOrderBean.DataBean> datalist = adapter.getData();
        for (UnacceptedOrderBean.DataBean bean : datalist) {
            if (bean.isCheck()) {
                ids = ids + bean.getId() + ",";
            }
        }
        int leath = ids.length();
        if (leath < 1) {
            toast("请选择订单");
            return;
        }
        String realids = ids.substring(0, leath - 1);
        HashMap<String, Object> params = HttpUtils.getParams();
        // The carrier name and mobile come from SharePre. siteId is the current center, which is
        // still -1 if the centers never loaded.
        params.put("carrierCarnum", carNo);
        params.put("ids", realids);
        params.put("carrierName", SharePre.getCarrierName());
        params.put("carrierMobile", SharePre.getCarrierMobile());
        params.put("empId", SharePre.getDiverId());
        params.put("siteId", packegeId);

        HttpUtils.post(this, UrlFactory.acceptSelectOrder(), params, new AllCallBack<CommonBean>() {
            @Override
            public void onStart(Request<CommonBean, ? extends Request> request) {
                super.onStart(request);
                // The progress dialog opens when the request starts and closes in onFinish, which
                // runs after both success and error.
                showProcessDialog();
            }

            @Override
            public void onMySuccess(CommonBean commonBean) {
                if (commonBean.getCode() == 0) {
                    // On code 0, the stored last order id is cleared and an AcceptGoodsEvent is
                    // posted; every other code only shows the server message.
                    SharePre.saveLastOrderID("");
                    toast("接运成功");
                    EventBus.getDefault().post(new AcceptGoodsEvent());
                } else if (commonBean.getCode() == 2004) {
                    toast(commonBean.getMsg());
                } else if (commonBean.getCode() == 2006) {
                    toast(commonBean.getMsg());
                } else {
                    toast(commonBean.getMsg());
                }
                // Whatever the code, the list reloads from the first page, so the rows and their
                // check flags are replaced with fresh server data.
                which = 1;
                lastId = 0;
                diverUnacceptedOrderSmartrefreshlayout.setEnableLoadmore(true);
                getUnacceptedOrderList();

            }

            @Override
            public void onError(Response<CommonBean> response) {
                // A network error only goes to super: no toast and no reload.
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProcessDialog();
            }
        });

    }


    /**
     * 获取分拣中心信息
     */
    public void getPackstationList() {
        HashMap<String, Object> params = HttpUtils.getParams();
        HttpUtils.post(this, UrlFactory.getPackstationList(), params, new AllCallBack<PackstationBean>() {
            @Override
            public void onMySuccess(PackstationBean bean) {
                // On code 0 the list is stored, and the label shows the first center only while
                // none has been chosen; the orders are loaded next. A null bean or a non-zero code
                // shows the error state instead.
                if (bean != null && bean.getCode() == 0) {
                    packstationlist = bean.getData();
                    if (packegeId == -1 && packstationlist != null && packstationlist.size() > 0) {
                        tvSelectedPackstation.setText(packstationlist.get(0).getSiteName());
                    }
                    getUnacceptedOrderList();
                } else {
                    nsvStateView.showError();
                }
            }

            @Override
            public void onError(Response<PackstationBean> response) {
                super.onError(response);
                nsvStateView.showError();
            }
        });
    }

    /**
     * 获取未接运订单列表
     */
    public void getUnacceptedOrderList() {
        HashMap<String, Object> params = HttpUtils.getParams();
        params.put("lastId", lastId);
        // On the first load after the centers arrive, the first center's id is both sent and
        // stored in packegeId, so later pages and acceptOrder use it. If there are no centers, -1
        // is sent.
        if (packegeId == -1 && packstationlist != null && packstationlist.size() > 0) {
            params.put("packegeId", packstationlist.get(0).getId());
            packegeId = packstationlist.get(0).getId();
        } else {
            params.put("packegeId", packegeId);
        }
        Log.i("acceptgoods", "packegeId:     " + packegeId);
        // Captured at send time so the success handler can compare it with the center chosen when
        // the reply arrives.
        final int askedPackegeId = packegeId;
        if (!TextUtils.isEmpty(time)) {
            params.put("time", time);
        }
        // Page size, sent as the string "10".
        params.put("size", "10");
        // which is 1 for a fresh first page, which replaces the list, and -1 for load-more, which
        // appends to it. The success handler reads the same field to decide between setNewData and
        // addData, so it must not change while a request for the same center is in flight.
        params.put("which", which);

        HttpUtils.post(this, UrlFactory.getUnaceeptedOrderList(), params, new AllCallBack<UnacceptedOrderBean>() {
            @Override
            public void onStart(Request<UnacceptedOrderBean, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onMySuccess(UnacceptedOrderBean orderbean) {
                // A reply for a sorting center that is no longer chosen is dropped.
                if (askedPackegeId != packegeId) {
                    // A dropped reply only stops the load-more spinner.
                    diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                    return;
                }
                if (orderbean.getCode() == 0) {
                    // A non-empty page. which decides whether it replaces the list or is appended,
                    // and which spinner to stop.
                    if (orderbean.getData() != null && orderbean.getData().size() > 0) {
                        List<UnacceptedOrderBean.DataBean> data = orderbean.getData();
                        if (which == 1) {
                            adapter.setNewData(data);
                            diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                        } else {
                            adapter.addData(data);
                            diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                        }
                        // Moves the cursor to the last row's id: a page ending with id 31 makes
                        // the next load-more send lastId 31. A null last row leaves the cursor
                        // unchanged.
                        if (data.get(data.size() - 1) != null) {
                            lastId = data.get(data.size() - 1).getId();
                        }
                        nsvStateView.showSuccess();
                        adapter.notifyDataSetChanged();
                    } else {
                        // Empty page: the first page shows the empty state, while load-more shows
                        // a toast and keeps the rows. Both spinners are stopped.
                        if (which == 1) {
                            nsvStateView.showEmpty();
                        } else {
                            toast("没有更多数据");
                        }
                        diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                        diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                    }
                } else {
                    // A non-zero code shows the empty state, except on load-more, which keeps the
                    // rows already loaded.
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
                if (which == 1) {
                    nsvStateView.showError();
                } else {
                    toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //获取司机信息
    public void getDiverInfo() {
        HashMap<String, Object> params = HttpUtils.getParams();
        HttpUtils.post(this, UrlFactory.getDiverInfo(), params, new AllCallBack<DiverBean>() {
            @Override
            public void onMySuccess(DiverBean bean) {
                // The whole bean is saved to SharePre before the header labels are filled. A
                // failure changes nothing on screen.
                if (bean != null && bean.getCode() == 0) {
                    SharePre.saveDiverBean(bean);
                    setDiverInfo(bean.getData());
                }
            }

            @Override
            public void onError(Response<DiverBean> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Null data leaves the labels as they were.
     */
    public void setDiverInfo(DiverBean.DataBean diver) {
        if (diver != null) {
            tvDriverPhone.setText("司机手机号: " + diver.getCarrierMobile());
            tvDriverName.setText("司机姓名: " + diver.getCarrierName());
        }
    }

    /**
     * The center names are rebuilt on every call, but the dialog is only built on the first call
     * that has centers. With no centers, only a toast is shown.
     */
    public void selectPackStation() {
        List<String> packstations = new ArrayList<>();
        if (packstationlist != null && packstationlist.size() > 0) {
            for (int i = 0; i < packstationlist.size(); i++) {
                packstations.add(packstationlist.get(i).getSiteName());
            }
            if (mChooseDialog == null) {
                mChooseDialog = new ChooseDialog(mContext, packstations, "分拣中心");
                mChooseDialog.bindData(packstationlist);
                mChooseDialog.setOnPositiveButtonClickListener(new ChooseDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(int currentItem) {
                        // Choosing a center sets packegeId, resets the cursor and which, and loads
                        // its first page. Replies still in flight for the previous center are then
                        // dropped by the id check in onMySuccess.
                        List<PackstationBean.DataBean> packstationlist = (ArrayList<PackstationBean.DataBean>) mChooseDialog.getBindDatas();
                        tvSelectedPackstation.setText(packstationlist.get(currentItem).getSiteName());
                        packegeId = packstationlist.get(currentItem).getId();
                        lastId = 0;
                        which = 1;
                        getUnacceptedOrderList();
                    }
                });
                mChooseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancel hides the dialog, keeping the instance for the next
                        // selectPackStation call.
                        mChooseDialog.hide();
                    }
                });
            }
            mChooseDialog.show();
        } else {
            toast("没有分拣中心数据");
        }
    }

    /**
     * 显示日期选择器
     */
    private void showTimePiker() {

        TimePiker timePiker = new TimePiker(mContext);
        // Opens the picker at the bottom of the root layout each time it is called.
        timePiker.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        timePiker.setTimeSelectListener(new TimePiker.OnTimeSelectListener() {
            @Override
            public void onClickOk(String year, String month, String day) {
                // OK sets the date filter to year, month and day joined by dashes; cancel clears
                // it. Both reload the first page.
                time = year + "-" + month + "-" + day;
                lastId = 0;
                which = 1;
                getUnacceptedOrderList();
            }

            @Override
            public void onClickCancel() {
                time = "";
                lastId = 0;
                which = 1;
                getUnacceptedOrderList();
            }
        });

    }


    @Override
    public void netWorkStatusEmptyRefresh() {
        // All three retry hooks do the same thing: they show loading and reload the centers (which
        // in turn reload the orders) and the driver info.
        nsvStateView.showLoading();
        getPackstationList();
        getDiverInfo();
    }

    @Override
    public void netWorkStatusErrorRefresh() {
        nsvStateView.showLoading();
        getPackstationList();
        getDiverInfo();
    }

    @Override
    public void netWorkStatusNoNetWorkRefresh() {
        nsvStateView.showLoading();
        getPackstationList();
        getDiverInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the ButterKnife fields against the view returned by BaseFragment and keeps the
        // unbinder for onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after super.onDestroyView; the bound view fields must not be touched
        // afterwards.
        unbinder.unbind();
    }
}
