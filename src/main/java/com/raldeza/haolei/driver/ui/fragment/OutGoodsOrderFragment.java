/*
 * Builds a form for recording an outgoing sale: a sale-point name, a list of category rows,
 * remarks and up to three photos, which are all posted as one multipart request. When the fragment
 * first loads data, it fetches the category types from the server, and the reply seeds the row
 * list shown in gridCategory. The adapter reports row additions, deletions and price changes back
 * through a callback, which recomputes the total. Photos come from the camera through
 * PictureSelector after storage and camera permissions are checked, and the picked media are kept
 * in localMedia for upload. On a successful submit, an OrderRefreshBean is posted on EventBus, the
 * parent pager moves to index 1 and the form is reset.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.adapter.SalesCategoryAdapter;
import com.raldeza.haolei.driver.application.MyApplication;
import com.raldeza.haolei.driver.base.BaseFragment;
import com.raldeza.haolei.driver.bean.CommentOutGoodsBean;
import com.raldeza.haolei.driver.bean.OrderRefreshBean;
import com.raldeza.haolei.driver.bean.RecycleTypeBean;
import com.raldeza.haolei.driver.bean.SalesCategoryBean;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.utils.ConvertUtils;
import com.raldeza.haolei.driver.utils.Permisson.PermissionUtils;
import com.raldeza.haolei.driver.widget.ChoosePicRecyclerView;
import com.raldeza.haolei.okgonet.HttpUtils;
import com.raldeza.haolei.okgonet.net.okgo.OkGo;
import com.raldeza.haolei.okgonet.net.okgo.callback.AllCallBack;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.haolei.okgonet.net.okgo.request.PostRequest;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OutGoodsOrderFragment extends BaseFragment {
    @BindView(R.id.ed_out_address)
    EditText edOutAddress;
    @BindView(R.id.grid_category)
    RecyclerView gridCategory;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.ed_remarks)
    EditText edRemarks;
    @BindView(R.id.btn_out_goods)
    Button btnOutGoods;
    @BindView(R.id.picrecyclerView)
    ChoosePicRecyclerView picrecyclerView;
    @BindView(R.id.diver_unaccepted_order_smartrefreshlayout)
    SmartRefreshLayout diverUnacceptedOrderSmartrefreshlayout;
    private SalesCategoryAdapter mCategoryAdapter;
    /**
     * Row list handed to the adapter. It stays null until the first type reply or failure builds
     * it, which is why getPostParam and showTotalPoint check for null.
     */
    private ArrayList<SalesCategoryBean> mCategoryBeanArrayList;
    Unbinder unbinder;

    /**
     * Requested once at startup and again from commontMIUI when the camera op is not allowed.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Action codes the adapter passes to changeSacleList. For PAY_DELETE_ITEM, the Object argument
     * is the row position as an Integer.
     */
    public static final int PAY_ADD_ITEM = 1;
    public static final int PAY_DELETE_ITEM = 2;
    public static final int PAY_TOTAL_AMOUNT = 3;
    /**
     * Last result from the picker, read by getPostFiles. It is null until a photo has been taken.
     */
    private List<LocalMedia> localMedia;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_goods_order;
    }

    @Override
    protected void initViews() {
        // The granted handler is empty, so this only prompts up front. The camera path checks the
        // permissions again on its own.
        requestPermission(PERMISSIONS_STORAGE, new PermissionHandler() {
            @Override
            public void onGranted() {
            }
        });
        /*下拉刷新控件监听*/
        diverUnacceptedOrderSmartrefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                getRecycleType();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getRecycleType();
            }
        });
        // Caps the picker widget at three photos.
        picrecyclerView.setPicCount(3);
        picrecyclerView.setOnAddButtonClick(new ChoosePicRecyclerView.OnAddButtonClick() {
            @Override
            public void onClick(View v) {
                commontMIUI();
            }
        });
    }

    /**
     * Each call rebuilds the list and the adapter from scratch with one seed row whose isAdded is
     * false, so a refetch drops any rows entered so far. data is null when called from onError,
     * and the adapter then gets no type data.
     */
    private void initRecycleView(RecycleTypeBean data) {
        mCategoryBeanArrayList = new ArrayList<>();
        SalesCategoryBean bean = new SalesCategoryBean();
        bean.isAdded = false;
        mCategoryBeanArrayList.add(bean);
        mCategoryAdapter = new SalesCategoryAdapter(mCategoryBeanArrayList, getContext(), data);
        gridCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        gridCategory.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setSacleCallBackListener(new SalesCategoryAdapter.SacleCallBackListener() {
            @Override
            public void changeSacleList(int action, Object o) {
                //1===新增；2===删除子布局；3===更新合计
                switch (action) {
                    // Appended rows carry isAdded true. Only the seed rows built here and in
                    // reloadData have false.
                    case PAY_ADD_ITEM:
                        SalesCategoryBean bean = new SalesCategoryBean();
                        bean.isAdded = true;
                        mCategoryAdapter.addData(bean);
                        break;
                    // Removing a row changes the sum, so the total is recomputed right after the
                    // removal.
                    case PAY_DELETE_ITEM:
                        int position = (int) o;
                        mCategoryAdapter.remove(position);
                        showTotalPoint();
                        break;
                    case PAY_TOTAL_AMOUNT:
                        showTotalPoint();
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the camera leaves the shown photos and
        // localMedia unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The same result intent is read twice: once to show the thumbnails and once
                    // to keep the list for upload.
                    picrecyclerView.setData(PictureSelector.obtainMultipleResult(data));
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    break;
            }
        }
    }

    @Override
    protected void lazyInitData() {
        /*类型*/
        getRecycleType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the button click to the inflated view. The returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field on this fragment is null.
        unbinder.unbind();
    }

    @Override
    @OnClick(R.id.btn_out_goods)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_out_goods:
                // The button stays disabled until validation fails or the request returns, so a
                // second tap cannot send a duplicate order. Every path in addSalesOrderRequest
                // enables it again.
                btnOutGoods.setEnabled(false);
                addSalesOrderRequest();
                break;
        }
    }


    /*获取类型*/
    public void getRecycleType() {
        HashMap<String, Object> params = HttpUtils.getParams();
        HttpUtils.post(this, UrlFactory.getRecycleType(), params, new AllCallBack<RecycleTypeBean>() {
            @Override
            public void onMySuccess(RecycleTypeBean recycleTypeBean) {
                // A zero code with data builds the rows and turns pulling off, because the types
                // only need to load once. A nonzero code or a network error turns pulling back on
                // so the user can retry.
                if (recycleTypeBean.getCode() == 0) {
                    if (recycleTypeBean != null && recycleTypeBean.getData() != null) {
                        /*类型数据绑定*/
                        initRecycleView(recycleTypeBean);
                        diverUnacceptedOrderSmartrefreshlayout.setEnableLoadmore(false);//是否启用上拉加载功能
                        diverUnacceptedOrderSmartrefreshlayout.setEnableRefresh(false);//是否启用下拉刷新功能
                        // Both finish calls run on every branch, so whichever spinner started this
                        // request stops.
                        diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                        diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                    } else {
                        // No types: the spinners stop and pulling stays on to retry.
                        diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                        diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                    }
                } else {
                    // Shows the server's own message for a nonzero code.
                    toast(recycleTypeBean.getMsg());
                    diverUnacceptedOrderSmartrefreshlayout.setEnableLoadmore(true);//是否启用上拉加载功能
                    diverUnacceptedOrderSmartrefreshlayout.setEnableRefresh(true);//是否启用下拉刷新功能
                    diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                    diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onError(Response<RecycleTypeBean> response) {
                super.onError(response);
                toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
                // On failure the form still gets a single empty row, built without type data.
                initRecycleView(null);
                diverUnacceptedOrderSmartrefreshlayout.setEnableLoadmore(true);//是否启用上拉加载功能
                diverUnacceptedOrderSmartrefreshlayout.setEnableRefresh(true);//是否启用下拉刷新功能
                diverUnacceptedOrderSmartrefreshlayout.finishRefresh();
                diverUnacceptedOrderSmartrefreshlayout.finishLoadmore();
            }
        });
    }


    /*新增销售接口*/
    public void addSalesOrderRequest() {
        // Validation order is the sale-point name first, then at least one complete category row.
        // Each failure enables the button again and shows a toast.
        String outAdress = edOutAddress.getText().toString();
        String comment = edRemarks.getText().toString();
        String recycleTypeWeightStr = getPostParam();
        if (TextUtils.isEmpty(outAdress)) {
            btnOutGoods.setEnabled(true);
            toast("请填写销售点名称");
        } else if (TextUtils.isEmpty(recycleTypeWeightStr)) {
            btnOutGoods.setEnabled(true);
            toast("请填写销售品类信息");
        } else {
            // The request is tagged with this fragment so that cancelTag in onDestroy can cancel
            // it. The photo list goes under the file key and is empty when no photo was taken.
            PostRequest<CommentOutGoodsBean> post = OkGo.<CommentOutGoodsBean>post(UrlFactory.addSalesOrder())
                    .tag(this)
                    .params("targetName", outAdress)
                    .params("recycleTypeWeightStr", recycleTypeWeightStr)
                    .params("comment", comment)
                    .addFileParams("file", getPostFiles());
            post.execute(new AllCallBack<CommentOutGoodsBean>() {
                @Override
                public void onMySuccess(CommentOutGoodsBean commentOutGoodsBean) {
                    btnOutGoods.setEnabled(true);
                    if (commentOutGoodsBean != null) {
                        if (commentOutGoodsBean.getCode() == 0) {
                            // The cast requires the parent fragment to be an OutGoodsFragment. The
                            // event is posted before the parent pager switches to index 1, and
                            // then the form is cleared for the next order.
                            OutGoodsFragment parentFragment = (OutGoodsFragment) OutGoodsOrderFragment.this.getParentFragment();
                            EventBus.getDefault().post(new OrderRefreshBean());
                            parentFragment.viewPager.setCurrentItem(1);
                            reloadData();
                        } else {
                            // A failing code with an empty message gives no feedback beyond
                            // enabling the button again.
                            if (!TextUtils.isEmpty(commentOutGoodsBean.getMsg())) {
                                toast(commentOutGoodsBean.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<CommentOutGoodsBean> response) {
                    super.onError(response);
                    btnOutGoods.setEnabled(true);
                    toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
                }
            });
        }
    }

    /**
     * Returns the form to its starting look: one seed row with isAdded false, an empty picker, and
     * empty address, total and remarks fields.
     */
    private void reloadData() {
        mCategoryAdapter.getData().clear();
        SalesCategoryBean bean = new SalesCategoryBean();
        bean.isAdded = false;
        mCategoryBeanArrayList.add(bean);
        mCategoryAdapter.notifyDataSetChanged();
        picrecyclerView.getData().clear();
        picrecyclerView.setData(new ArrayList<LocalMedia>());
        edOutAddress.setText("");
        tvTotalAmount.setText("");
        edRemarks.setText("");
    }

    /*获取销售品类信息参数*/
    private String getPostParam() {
        String recycleTypeStr = "";
        // Before the types have loaded there are no rows.
        if (mCategoryBeanArrayList == null) {
            return recycleTypeStr;
        }
        for (int i = 0; i < mCategoryBeanArrayList.size(); i++) {
            // Only the last index is written without a trailing comma.
            if (i == mCategoryBeanArrayList.size() - 1) {
                if (!TextUtils.isEmpty(mCategoryBeanArrayList.get(i).getUnitPrice())
                        && !TextUtils.isEmpty(mCategoryBeanArrayList.get(i).getWeightAmount())) {
                    recycleTypeStr += mCategoryBeanArrayList.get(i).categoryId
                            + "_"
                            + mCategoryBeanArrayList.get(i).category
                            + "_"
                            + mCategoryBeanArrayList.get(i).weightAmount
                            + "_"
                            + mCategoryBeanArrayList.get(i).unitPrice
                            + "_"
                            + mCategoryBeanArrayList.get(i).CategoryPrice;
                }

            } else {
                if (!TextUtils.isEmpty(mCategoryBeanArrayList.get(i).getUnitPrice())
                        && !TextUtils.isEmpty(mCategoryBeanArrayList.get(i).getWeightAmount())) {

                    recycleTypeStr += mCategoryBeanArrayList.get(i).categoryId
                            + "_"
                            + mCategoryBeanArrayList.get(i).category
                            + "_"
                            + mCategoryBeanArrayList.get(i).weightAmount
                            + "_"
                            + mCategoryBeanArrayList.get(i).unitPrice
                            + "_" + mCategoryBeanArrayList.get(i).CategoryPrice + ",";
                }

            }

        }
        return recycleTypeStr;
    }

    /*获取上传文件列表*/
    public List<File> getPostFiles() {
        List<File> fileList = new ArrayList<>();
        if (localMedia != null && localMedia.size() > 0) {
            for (int i = 0; i < localMedia.size(); i++) {
                LocalMedia media = localMedia.get(i);
                String pathFile = media.getCompressPath();
                fileList.add(new File(pathFile));
            }
        }
        return fileList;
    }

    /*计算合计金额*/
    public void showTotalPoint() {
        boolean isPoint = false;
        if (mCategoryBeanArrayList != null && mCategoryBeanArrayList.size() > 0) {
            for (int i = 0; i < mCategoryBeanArrayList.size(); i++) {
                if (mCategoryBeanArrayList.get(i).getCategoryPrice() != null
                        && mCategoryBeanArrayList.get(i).getCategoryPrice().contains(".")) {
                    isPoint = true;
                }
            }
            if (isPoint) {
                double totalAmount = 0;
                String showAmount = "";
                for (int i = 0; i < mCategoryBeanArrayList.size(); i++) {
                    totalAmount += ConvertUtils.convert2Double(mCategoryBeanArrayList.get(i).CategoryPrice);
                }
                if (totalAmount > 0) {
                    DecimalFormat df = new DecimalFormat("0.000");
                    showAmount = df.format(totalAmount);
                }
                tvTotalAmount.setText(showAmount);

            } else {
                int totalAmount = 0;
                String showAmount = "";
                for (int i = 0; i < mCategoryBeanArrayList.size(); i++) {
                    totalAmount += ConvertUtils.convert2Int(mCategoryBeanArrayList.get(i).CategoryPrice);
                }
                if (totalAmount > 0) {
                    showAmount = String.valueOf(totalAmount);
                }
                tvTotalAmount.setText(showAmount);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消本页面的网络请求
        OkGo.getInstance().cancelTag(this);
    }



    /**
     * 小米 MIUI 拍照
     */
    private void commontMIUI() {
        // Storage grants are checked first. Without both, the runtime request is made with request
        // code 1, and onRequestPermissionsResult opens the camera once everything is granted.
        int readExternalPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE); //读权限
        int writeExternalPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE); //写权限

        if ((readExternalPermission == PackageManager.PERMISSION_GRANTED) && (writeExternalPermission == PackageManager.PERMISSION_GRANTED)) {
            AppOpsManager manager = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
            // Asks AppOpsManager for the camera op. A nonzero result means it is not allowed, so
            // the permissions are requested again through the base class helper before the camera
            // opens.
            int result = manager.checkOp("android:camera", android.os.Process.myUid(), getActivity().getPackageName());
            if (result != 0) {
                requestPermission(PERMISSIONS_STORAGE, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        //权限已经被允许,执行相关操作
                        PictureSelector.create(OutGoodsOrderFragment.this).openCamera(PictureMimeType.ofImage()).maxSelectNum(1).isCamera(true).compress(true).selectionMedia(picrecyclerView.getData()).forResult(188);
                    }
                    @Override
                    public void onDenied() {
                        // 被拒绝
                        super.onDenied();
                        toast("拍照等权限被拒绝，请前去设置");
                    }
                });
            } else {
                // The camera op is allowed, so the camera opens directly, with the same settings
                // as the granted branch.
                PictureSelector.create(OutGoodsOrderFragment.this).openCamera(PictureMimeType.ofImage()).maxSelectNum(1).isCamera(true).compress(true).selectionMedia(picrecyclerView.getData()).forResult(188);
            }
        } else {
            //如果没有授予该权限，请求权限
            requestPermissions(PERMISSIONS_STORAGE, 1);
        }
    }

    // 6.0以上，回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Any request result arrives here whatever its requestCode. When
        // PermissionUtils.verifyPermissions accepts the results, the camera opens.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            PictureSelector.create(OutGoodsOrderFragment.this).openCamera(PictureMimeType.ofImage()).maxSelectNum(1).isCamera(true).compress(true).selectionMedia(picrecyclerView.getData()).forResult(188);

        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), permissions)) {
            // 被禁止则无法再次请求
            Log.e("eeeeeee", "再次权限被禁");
        }
    }

}
