/*
 * Base for the app's fragments. The subclass names its layout, and onCreateView inflates it once
 * per instance, binds ButterKnife and calls initViews. Data loading waits for lazyInitData, which
 * is tried from both onViewCreated and setUserVisibleHint and runs on whichever call first finds
 * the view built and the page visible. Permission requests check what is still missing and pass
 * the rest to the hosting BaseActivity, whose result then calls the PermissionHandler.
 */
package com.raldeza.haolei.driver.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.raldeza.haolei.driver.application.MyApplication;
import com.raldeza.haolei.driver.utils.ToastUtils;
import com.raldeza.haolei.driver.widget.dialog.LotteryProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 基类：加载布局并绑定 ButterKnife，initViews 每个实例只执行一次；lazyInitData 在页面第一次
 * 可见时执行一次（不在 ViewPager 里的页面创建视图后即执行）。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, so the dialog, startActivity and requestPermission helpers need the
     * fragment to be attached.
     */
    protected Context mContext;

    /**
     * Kept so a re-created view returns the same root and initViews is not run again.
     */
    private View mRootView;
    /**
     * Never reset, so lazyInitData runs at most once per fragment instance, even when the page is
     * shown again or its view is re-created.
     */
    private boolean isDataInitiated;

    private LotteryProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void lazyInitData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the framework adds the returned
        // view to the container itself.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mRootView);
            initViews();
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the subclass's onCreateView has returned, so its own bindings are in place.
        tryLazyInitData();
    }

    /**
     * FragmentPagerAdapter 切换页面时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInitData();
    }

    private void tryLazyInitData() {
        // Example: a ViewPager page that is not shown first gets setUserVisibleHint(false), then
        // onViewCreated with the hint still false, so nothing runs. Swiping to it calls
        // setUserVisibleHint(true) with mRootView set, and lazyInitData runs. A fragment outside a
        // pager keeps the default hint true and loads from onViewCreated. A hint that arrives
        // before onCreateView finds mRootView null and waits for onViewCreated.
        if (!isDataInitiated && mRootView != null && getUserVisibleHint()) {
            isDataInitiated = true;
            lazyInitData();
        }
    }

    public void toast(String text) {
        ToastUtils.showToast(MyApplication.getApplication(), text);
    }

    public void showProcessDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new LotteryProgressDialog(mContext);
        }
        mProgressDialog.showDialog();
    }

    public void dismissProcessDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.hideDialog();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * 申请权限：都已授予时直接 onGranted，否则经 Activity 向系统申请，结果由 BaseActivity 回调。
     * Asked through the activity, so the answer never reaches this fragment's
     * onRequestPermissionsResult, which subclasses keep for their own requests.
     */
    public void requestPermission(String[] permissions, PermissionHandler handler) {
        // Only the permissions not yet granted are requested. An empty array counts as all granted
        // and calls onGranted at once.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // The cast in the else branch requires the host activity to extend BaseActivity; any other
        // host throws ClassCastException there.
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            ((BaseActivity) getActivity()).requestPermission(denied.toArray(new String[denied.size()]), handler);
        }
    }

    /**
     * 权限申请结果
     */
    public static abstract class PermissionHandler {

        /**
         * Called synchronously when nothing is missing, otherwise later from
         * BaseActivity.onRequestPermissionsResult.
         */
        public abstract void onGranted();

        /**
         * 权限被拒绝，默认不处理
         */
        public void onDenied() {
        }
    }
}
