/*
 * Driver settings screen: it shows the driver's name and mobile, the bound vehicle plate and the
 * app version, and lets the driver unbind or bind a vehicle, change the mobile number, check for
 * updates and log out. On the first data load and on every pull gesture it calls checkBindCarNo
 * and getDiverInfo together, and pulling stays on until getDiverInfo succeeds. The text in
 * tvCarNum is the shared binding state: it decides what tapping the vehicle row does, and it is
 * written by the bind, unbind and check responses and by BindCarNumEvent. A successful unbind
 * leads straight into getCarNumList, then the picker dialog, then bundCarNo. The update check
 * first copies the server's update details into fields, and check() then hands them to
 * UpdateManager through a parser that ignores its input.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.application.MyApplication;
import com.raldeza.haolei.driver.base.BaseFragment;
import com.raldeza.haolei.driver.bean.CarNumBean;
import com.raldeza.haolei.driver.bean.CheckBindCarNoBean;
import com.raldeza.haolei.driver.bean.CommonBean;
import com.raldeza.haolei.driver.bean.DiverBean;
import com.raldeza.haolei.driver.bean.UpdateBean;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.eventbean.BindCarNumEvent;
import com.raldeza.haolei.driver.ui.activity.LoginActivity;
import com.raldeza.haolei.driver.ui.activity.MainActivity;
import com.raldeza.haolei.driver.utils.ActivityManager;
import com.raldeza.haolei.driver.utils.AppUtils;
import com.raldeza.haolei.driver.utils.SharePre;
import com.raldeza.haolei.driver.utils.SharePrefUtil;
import com.raldeza.haolei.driver.utils.XLog;
import com.raldeza.haolei.driver.widget.dialog.ChangeCarDialog;
import com.raldeza.haolei.driver.widget.dialog.ModifyPhoneNumDialog;
import com.raldeza.haolei.driver.widget.dialog.UnbundCarNumDialog;
import com.raldeza.haolei.okgonet.HttpUtils;
import com.raldeza.haolei.okgonet.net.okgo.callback.AllCallBack;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.haolei.okgonet.net.okgo.request.base.Request;

import ezy.boost.update.ICheckAgent;
import ezy.boost.update.IUpdateChecker;
import ezy.boost.update.IUpdateParser;
import ezy.boost.update.OnFailureListener;
import ezy.boost.update.UpdateError;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @BindView(R.id.tv_institutional_name)
    TextView tvInstitutionalName;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.rl_connect_car)
    RelativeLayout rlConnectCar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_modify_user_phone)
    RelativeLayout rlModifyUserPhone;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.diver_unaccepted_order_smartrefreshlayout)
    SmartRefreshLayout diverUnacceptedOrderSmartrefreshlayout;

    /**
     * Holds the binding made in onCreateView.
     */
    Unbinder unbinder;

    /**
     * Created on the first tap of the vehicle row while a plate is shown, then reused with the
     * same listeners.
     */
    private UnbundCarNumDialog mUnbundCarNumDialog;

    /**
     * Rebuilt on every tap of the modify-phone row, so no input is kept between taps.
     */
    private ModifyPhoneNumDialog modifyPhoneDialog;

    /**
     * Filled by checkUpdate from the server reply and read back by the parser in check(); md5 also
     * names the cached download that is deleted when an update fails.
     */
    String mUpdateUrl = "";
    String versonName = "";
    String updateContent = "";
    int versionNum = 0;
    long size = 0;
    String md5 = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        // Both pull directions run the same reload, because the screen has no paging.
        diverUnacceptedOrderSmartrefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                checkBindCarNo();
                getDiverInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                checkBindCarNo();
                getDiverInfo();
            }
        });
    }

    @Override
    protected void lazyInitData() {
        // Reloads the binding and the driver together, and shows the installed version name from
        // AppUtils.
        checkBindCarNo();
        getDiverInfo();
        tvAppVersion.setText(AppUtils.getVersionName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super.onCreateView, because the inflated root is needed to look up
        // the views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance when its view is rebuilt, while
        // registration lasts until onDestroy; without the guard, EventBus would reject a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_connect_car, R.id.rl_modify_user_phone, R.id.rl_check_update, R.id.rl_logout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_connect_car:
                showUnbundCarDialog();
                break;
            case R.id.rl_modify_user_phone:
                modifyPhoneDialog = new ModifyPhoneNumDialog(getContext(), new ModifyPhoneNumDialog.ModifySaveClickListner() {
                    @Override
                    public void saveClick(String oldphone, String newphone, String comfirmphone) {
                        ModifyPhone(oldphone, newphone, comfirmphone);

                    }
                });
                modifyPhoneDialog.show();
                break;
            // The progress dialog and the actual prompt come from checkUpdate and check.
            case R.id.rl_check_update:   //检查更新
                checkUpdate();
                break;
            case R.id.rl_logout:
                // Logging out clears only the saved token and the last order ID, opens the login
                // screen and removes MainActivity from the activity stack.
                toast("请重新登录");
                SharePre.saveToken("");
                SharePre.saveLastOrderID("");
                startActivity(LoginActivity.class);
                ActivityManager.pop(MainActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 检查绑定车牌
     */
    public void checkBindCarNo() {
        HashMap<String, Object> stringObjectHashMap = HttpUtils.getParams();
        HttpUtils.post(this, UrlFactory.checkCurrentBindCarNo(), stringObjectHashMap, new AllCallBack<CheckBindCarNoBean>() {
            @Override
            public void onMySuccess(CheckBindCarNoBean bean) {
                // For example, code 0 with carNo "A1" shows "A1"; code 0 with an empty carNo falls
                // through to the no-data toast; code 3011 clears the text, so the next tap on the
                // vehicle row opens the picker instead.
                if (bean.code == 0 && bean.data != null && !TextUtils.isEmpty(bean.data.carNo)) {
                    tvCarNum.setText(bean.data.carNo);
                }else if(bean.code == 3011){
                    tvCarNum.setText("");
                }else{
                    toast("暂无数据");
                }
            }

            @Override
            public void onError(Response<CheckBindCarNoBean> response) {
                super.onError(response);
                // A failed request only toasts and leaves the shown plate as it was.
                toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
            }
        });
    }


    /**
     * 获取司机信息
     */
    public void getDiverInfo() {
        HashMap<String, Object> stringObjectHashMap = HttpUtils.getParams();
        HttpUtils.post(this, UrlFactory.getDiverInfo(), stringObjectHashMap, new AllCallBack<DiverBean>() {
            @Override
            public void onMySuccess(DiverBean bean) {
                // Only a success with code 0 saves the driver and turns refresh off. A non-zero
                // code saves nothing and only stops a spinner that was started.
                if (bean != null && (bean.getCode() == 0)) {
                    // The driver bean is saved before the fields are filled, so other screens can
                    // read it from SharePre.
                    SharePre.saveDiverBean(bean);
                    setDiverInfo(bean.getData());
                    diverUnacceptedOrderSmartrefreshlayout.setEnableLoadmore(false);
                    diverUnacceptedOrderSmartrefreshlayout.setEnableRefresh(false);
                    diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                    diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                } else {
                    diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                    diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onError(Response<DiverBean> response) {
                // An error turns both pull directions back on, so the driver can retry by pulling.
                super.onError(response);
                diverUnacceptedOrderSmartrefreshlayout.setEnableLoadmore(true);
                diverUnacceptedOrderSmartrefreshlayout.setEnableRefresh(true);
                diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
            }
        });
    }

    /**
     * A null driver is ignored; the mobile is shown twice, plain in tvPhone and with a label in
     * tvDriverPhone.
     */
    public void setDiverInfo(DiverBean.DataBean diver) {
        if (diver != null) {
            tvPhone.setText(diver.getCarrierMobile());
            tvDriverName.setText("司机姓名：" + diver.getCarrierName());
            tvDriverPhone.setText("手机号：" + diver.getCarrierMobile());
        }
    }

    /**
     * 解除绑定车牌
     */
    private void showUnbundCarDialog() {
        // A non-empty plate means a vehicle is bound, so the row offers unbinding; an empty plate
        // skips straight to fetching the vehicles that can be bound.
        if (!TextUtils.isEmpty(tvCarNum.getText().toString())) {
            if (mUnbundCarNumDialog == null) {
                mUnbundCarNumDialog = new UnbundCarNumDialog(getContext());
                mUnbundCarNumDialog.setOnPositiveButtonClickListener(new UnbundCarNumDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick() {  //点击确定按钮时触发
                        // The dialog is closed before the unbind request is posted, so its result
                        // arrives after the dialog is gone.
                        mUnbundCarNumDialog.dismiss();

                        unbundCarNo();
                    }
                });

                mUnbundCarNumDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mUnbundCarNumDialog.dismiss();
                    }
                });
            }

            mUnbundCarNumDialog.show();
        } else {
            getCarNumList();
        }
    }

    private void showChangeCarDialog(List<CarNumBean.DataBean> mCarNumList) {
        // The plate strings are added in the same order as the beans, so the index the dialog
        // returns points to the matching bean.
        List<String> carNums = new ArrayList<>();
        if (mCarNumList != null && mCarNumList.size() > 0) {
            for (int i = 0; i < mCarNumList.size(); i++) {
                carNums.add(mCarNumList.get(i).getCarNo());
            }

            final ChangeCarDialog changeCarDialog = new ChangeCarDialog(getContext(), carNums, "", 0, 0);
            changeCarDialog.bindData(mCarNumList);
            changeCarDialog.setOnPositiveButtonClickListener(new ChangeCarDialog.OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClick(int currentItem) {  //点击确定按钮时触发
                    // The list is read back from the dialog after bindData; the chosen index picks
                    // the ID and plate that are sent to bundCarNo.
                    List<CarNumBean.DataBean> datas = (ArrayList) changeCarDialog.getmBindDatas();
                    bundCarNo(datas.get(currentItem).getId(), datas.get(currentItem).getCarNo());
                }
            });
            changeCarDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    changeCarDialog.dismiss();
                }
            });
            changeCarDialog.show();
        } else {
            // A null or empty list shows this toast and opens no dialog.
            toast("没有其他车辆");
        }
    }

    //修改手机号码
    private void ModifyPhone(String oldphone, final String newphone, String comfirmphone) {
        // Only the new number is posted; the old and confirm values passed in are not added to the
        // params.
        HashMap<String, Object> params = HttpUtils.getParams();
        params.put("newmobile", newphone);
        HttpUtils.post(this, UrlFactory.modifyPhoneNum(), params, new AllCallBack<CommonBean>() {
            @Override
            public void onMySuccess(CommonBean commonBean) {
                // On success the new mobile is saved and the token cleared, so the driver has to
                // log in again with it.
                if (commonBean.getCode() == 0) {
                    toast("手机号修改成功");
                    SharePre.saveCarrierMobile(newphone);
                    SharePre.saveToken("");
                    startActivity(LoginActivity.class);
                    ActivityManager.pop(MainActivity.class);
                } else {
                    toast(MyApplication.getApplication().getResources().getString(R.string.modify_mobile_failure));
                }
            }

            @Override
            public void onError(Response<CommonBean> response) {
                super.onError(response);
                toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
            }
        });
    }

    //检查版本更新
    public void checkUpdate() {
        String version = AppUtils.getVersionName();
        HashMap<String, Object> params = HttpUtils.getParams();
        // The installed version name is sent along with the common params from
        // HttpUtils.getParams.
        params.put("version", version);
        HttpUtils.post(this, UrlFactory.checkForUpdate(), params, new AllCallBack<UpdateBean>() {
            @Override
            public void onStart(Request<UpdateBean, ? extends Request> request) {
                super.onStart(request);
                showProcessDialog();
            }

            @Override
            public void onMySuccess(UpdateBean updateBean) {
                if (updateBean.getCode() == 0) {
                    // These fields have to be set before check() runs, because its parser reads
                    // them only when UpdateManager calls it.
                    versionNum = updateBean.getData().getVersionCode();
                    versonName = updateBean.getData().getVersion();
                    updateContent = updateBean.getData().getDescription();
                    mUpdateUrl = updateBean.getData().getApkPath();
                    md5 = updateBean.getData().getFileMd5();
                    size = updateBean.getData().getFileLength();
                    // The call passes manual true, hasUpdate true, force only when isforce is
                    // non-zero, not silent and not ignorable; for example, isforce 1 gives a
                    // forced update.
                    check(true, true, updateBean.getData().getIsforce() != 0, false, false, 998);
                } else {
                    toast(updateBean.getMsg());
                }
            }

            @Override
            public void onError(Response<UpdateBean> response) {
                super.onError(response);
                toast("检查失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProcessDialog();
            }
        });
    }

    private void check(final boolean isManual, final boolean hasUpdate, final boolean isForce,
                       final boolean isSilent, final boolean isIgnorable, final int notifyId) {
        // The custom checker fetches nothing from the url it is given and sets an empty string as
        // the info, so the parser works from the fields instead of a response.
        UpdateManager.create(getContext())
                .setChecker(new IUpdateChecker() {
                    @Override
                    public void check(ICheckAgent agent, String url) {
                        agent.setInfo("");
                    }
                })
                .setOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {//失败后删除已下载的apk，以便重新下载
                        // A failure removes the partial or bad download, so the next attempt
                        // starts the download again.
                        if (error.toString() != null) {
                            // The downloaded file is looked for under its md5 name in the external
                            // cache dir and deleted if it exists; the failure is shown either way.
                            File file = new File(mContext.getExternalCacheDir(), md5);
                            if (file.exists()) {
                                file.delete();
                            }
                            Toast.makeText(mContext, error.toString() + "，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setUrl(UrlFactory.checkForUpdate())
                .setManual(isManual)
                .setNotifyId(notifyId)
                .setParser(new IUpdateParser() {
                    @Override
                    public UpdateInfo parse(String source) throws Exception {
                        // source is ignored; every value comes from the fields, and hasUpdate,
                        // force, silent and ignorable come from check()'s arguments.
                        UpdateInfo info = new UpdateInfo();
                        info.hasUpdate = hasUpdate;
                        info.updateContent = updateContent;
                        info.versionCode = versionNum;
                        info.versionName = versonName;
                        info.url = mUpdateUrl;
                        info.size = size;
                        info.md5 = md5;
                        XLog.e("mad", md5);
                        info.isForce = isForce;
                        info.isIgnorable = isIgnorable;
                        info.isSilent = isSilent;
                        return info;
                    }
                })
                .check();
    }

    /**
     * 获取可以绑定的车辆
     */
    public void getCarNumList() {
        // Called when no plate is shown and after a successful unbind; on success it opens the
        // picker with the returned list.
        HashMap<String, Object> stringObjectHashMap = HttpUtils.getParams();
        HttpUtils.post(this, UrlFactory.getCarNumList(), stringObjectHashMap, new AllCallBack<CarNumBean>() {
            @Override
            public void onMySuccess(CarNumBean bean) {
                // A null bean or a non-zero code shows the data-empty message and opens no picker.
                if (bean != null && (bean.getCode() == 0)) {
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
     * 绑定车牌
     */
    public void bundCarNo(int id,final String carNo) {
        // empId is the saved driver ID and carNoId the chosen vehicle's ID; carNo is not sent,
        // only shown and stored on success.
        HashMap<String, Object> stringObjectHashMap = HttpUtils.getParams();
        stringObjectHashMap.put("empId", SharePre.getDiverId());
        stringObjectHashMap.put("carNoId", id);
        HttpUtils.post(this, UrlFactory.bindCarNo(), stringObjectHashMap, new AllCallBack<CommonBean>() {
            @Override
            public void onMySuccess(CommonBean commonBean) {
                if (commonBean.getCode() == 0) {
                    tvCarNum.setText(carNo);
                    // The plate is stored under the key "carNo"; unbundCarNo writes an empty
                    // string to the same key.
                    SharePrefUtil.saveString(MyApplication.getApplication(), "carNo", carNo);
                } else {
                    toast(commonBean.getMsg());
                    // A failed bind clears the shown plate, so the next tap on the row opens the
                    // picker again.
                    tvCarNum.setText("");
                }
            }

            @Override
            public void onError(Response<CommonBean> response) {
                super.onError(response);
                toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
                tvCarNum.setText("");
            }
        });
    }


    /**
     * 解除绑定车牌
     */
    public void unbundCarNo() {
        HashMap<String, Object> stringObjectHashMap = HttpUtils.getParams();
        // Only the saved driver ID is sent; the plate to unbind is not part of the request.
        stringObjectHashMap.put("empId", SharePre.getDiverId());
        HttpUtils.post(this, UrlFactory.unbindCarNo(), stringObjectHashMap, new AllCallBack<CommonBean>() {
            @Override
            public void onMySuccess(CommonBean commonBean) {
                if (commonBean!=null && commonBean.getCode() == 0) {
                    // After a successful unbind the shown and stored plates are cleared, and the
                    // picker flow starts so another vehicle can be bound right away.
                    tvCarNum.setText("");
                    SharePrefUtil.saveString(MyApplication.getApplication(), "carNo", "");
                    getCarNumList();
                } else {
                    toast(MyApplication.getApplication().getResources().getString(R.string.data_null));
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
     * Runs on the main thread because it writes to a view; a null event or an empty plate is
     * ignored, so this event can set the plate but never clear it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindCarNumEvent(BindCarNumEvent event) {
        if (event != null && !TextUtils.isEmpty(event.bindCarNum)) {
            tvCarNum.setText(event.bindCarNum);
        }
    }
}
