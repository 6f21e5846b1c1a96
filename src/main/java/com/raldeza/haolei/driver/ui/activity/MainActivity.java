/*
 * Hosts the signed-in screen: a bottom tab bar paired with a view pager that holds one fragment
 * per tab. The stored driver type chooses either a three-tab layout or a four-tab layout that adds
 * an outbound tab, and it also chooses the tab shown first. Tab taps move the pager through
 * onTabSelected, an AcceptGoodsEvent jumps back to the first tab, and back needs two presses
 * within waitTime to exit. On create it asks the server for version data and keeps it in fields.
 * It then hands that data to the update library through check, whose parser builds the update info
 * from those fields.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.adapter.HomeViewPagerAdapter;
import com.raldeza.haolei.driver.base.BaseActivity;
import com.raldeza.haolei.driver.base.BaseFragment;
import com.raldeza.haolei.driver.bean.UpdateBean;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.eventbean.AcceptGoodsEvent;
import com.raldeza.haolei.driver.ui.fragment.AcceptFragment;
import com.raldeza.haolei.driver.ui.fragment.AcceptGoodsForSaleFragment;
import com.raldeza.haolei.driver.ui.fragment.AcceptGoodsFragment;
import com.raldeza.haolei.driver.ui.fragment.OutGoodsFragment;
import com.raldeza.haolei.driver.ui.fragment.SettingFragment;
import com.raldeza.haolei.driver.utils.ActivityManager;
import com.raldeza.haolei.driver.utils.AppUtils;
import com.raldeza.haolei.driver.utils.SharePre;
import com.raldeza.haolei.driver.utils.XLog;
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

public class MainActivity extends BaseActivity implements AHBottomNavigation.OnTabSelectedListener {

    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    @BindView(R.id.view_pager)
    AHBottomNavigationViewPager viewPager;

    /**
     * Same double-press rule as the login screen: a second back press less than 2500 ms after the
     * hint exits.
     */
    long waitTime = 2500;//退出时间差
    long touchTime = 0;

    private Fragment currentFragment;
    private HomeViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so AcceptGoodsEvent reaches this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        setupBottomNavigation();
        setupViewPager();
        // Both lists are built before this point, because selecting a tab calls onTabSelected,
        // which uses the adapter. Index 1 in the three-tab layout and index 2 in the four-tab
        // layout both point at the 货源 tab (AcceptGoodsFragment or AcceptGoodsForSaleFragment).
        if (SharePre.isDriverType()) {
            bottomNavigation.setCurrentItem(1);//默认选中第二个
        } else {
            bottomNavigation.setCurrentItem(2);//默认选中第三个
        }
        checkUpdate();
    }

    private void setupBottomNavigation() {
        ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();

        // Tab order must match the fragment order in setupViewPager, since a tab's position is
        // used directly as the pager page.
        if (SharePre.isDriverType()) {
            AHBottomNavigationItem tab1 = new AHBottomNavigationItem("运单", R.mipmap.tab_pick);
            AHBottomNavigationItem tab3 = new AHBottomNavigationItem("货源", R.mipmap.tab_goods);
            AHBottomNavigationItem tab4 = new AHBottomNavigationItem("设置", R.mipmap.tab_setting);
            bottomNavigationItems.add(tab1);
            bottomNavigationItems.add(tab3);
            bottomNavigationItems.add(tab4);
        } else {
            AHBottomNavigationItem tab1 = new AHBottomNavigationItem("运单", R.mipmap.tab_pick);
            AHBottomNavigationItem tab2 = new AHBottomNavigationItem("出库", R.mipmap.tab_out);
            AHBottomNavigationItem tab3 = new AHBottomNavigationItem("货源", R.mipmap.tab_goods);
            AHBottomNavigationItem tab4 = new AHBottomNavigationItem("设置", R.mipmap.tab_setting);
            bottomNavigationItems.add(tab1);
            bottomNavigationItems.add(tab2);
            bottomNavigationItems.add(tab3);
            bottomNavigationItems.add(tab4);
        }

        bottomNavigation.addItems(bottomNavigationItems);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.colorAccent));
        bottomNavigation.setInactiveColor(getResources().getColor(R.color.grayad5));
        bottomNavigation.setOnTabSelectedListener(this);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setTranslucentNavigationEnabled(true);
    }

    private void setupViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Uses the same driver-type check as setupBottomNavigation, so both lists have the same
        // length: 3 for drivers, 4 otherwise.
        if (SharePre.isDriverType()) {
            fragments.add(new AcceptFragment());
            fragments.add(new AcceptGoodsFragment());
            fragments.add(new SettingFragment());
        } else {
            fragments.add(new AcceptFragment());
            fragments.add(new OutGoodsFragment());
            fragments.add(new AcceptGoodsForSaleFragment());
            fragments.add(new SettingFragment());
        }

        adapter = new HomeViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // Tapping the tab already shown does nothing and returns false.
        if (!wasSelected) {
            if (currentFragment == null) {
                currentFragment = adapter.getCurrentFragment();
            }
            // Passing false switches pages without the scroll animation.
            viewPager.setCurrentItem(position, false);
            // A limit of 4 keeps pages up to four steps away alive. That covers every page in both
            // layouts, so switching tabs does not rebuild fragments.
            viewPager.setOffscreenPageLimit(4);
            currentFragment = adapter.getCurrentFragment();
            return true;
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAcceptGoodsEvent(AcceptGoodsEvent event) {
        if (event != null) {
            // Selecting tab 0 goes through onTabSelected, which moves the pager to the
            // AcceptFragment page. The cast below expects the adapter's current fragment to be
            // that page, and changeFragment(0) then picks its first inner view.
            bottomNavigation.setCurrentItem(0);
            ((AcceptFragment) adapter.getCurrentFragment()).changeFragment(0);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down counts. Returning true for every back event keeps the
            // default back handling from closing this screen.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - touchTime) >= waitTime) {
                    Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    touchTime = currentTime;
                } else {
                    // A second press inside waitTime pops every screen held by ActivityManager.
                    ActivityManager.popAll();
                }
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    /************************************** 版本更新 ****************************************************/
    private String mUpdateUrl = "";
    private String versonName = "";
    private String updateContent = "";
    private int versionNum = 0;
    private long size = 0;
    private String md5 = "";

    /**
     * 检测版本
     */
    public void checkUpdate() {
        // The installed version name is sent as the version parameter of the update request.
        String version = AppUtils.getVersionName();
        HashMap<String, Object> map = HttpUtils.getParams();
        map.put("version", version);

        HttpUtils.post(this, UrlFactory.checkForUpdate(), map, new AllCallBack<UpdateBean>() {
            @Override
            public void onStart(Request<UpdateBean, ? extends Request> request) {
                super.onStart(request);
                // The progress dialog shown here is dismissed in onFinish.
                showProcessDialog();
            }

            @Override
            public void onMySuccess(UpdateBean updateBean) {

                // A code of 0 means version data came back. Any other code only shows the server
                // message, and no update prompt appears.
                if (updateBean.getCode() == 0) {
                    versionNum = updateBean.getData().getVersionCode();
                    versonName = updateBean.getData().getVersion();
                    updateContent = updateBean.getData().getDescription();
                    mUpdateUrl = updateBean.getData().getApkPath();
                    md5 = updateBean.getData().getFileMd5();
                    size = updateBean.getData().getFileLength();
                    //弹出版本更新提示

                    boolean isforce = updateBean.getData().getIsforce() != 0;
                    // Called with isManual and hasUpdate true and with isSilent and isIgnorable
                    // false. isforce is true for any nonzero getIsforce value, e.g. 1, and false
                    // for 0.
                    check(true, true, isforce, false, false, 998);
                } else {
                    toastShort(updateBean.getMsg());
                }
            }

            @Override
            public void onError(Response<UpdateBean> response) {
                // A failed version request shows a short message, and the update library is never
                // started.
                super.onError(response);
                toastShort("检查失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProcessDialog();
            }
        });
    }


    /**
     * 版本更新
     *
     * @param isManual     true:手动检查 ; false:自动检查
     * @param hasUpdate    是否有更新
     * @param isForce      是否强制更新
     * @param isSilent     是否静默下载
     * @param isIgnorable  是否可以忽略该版本
     * @param notifyId 通知栏ID
     */
    private void check(final boolean isManual, final boolean hasUpdate, final boolean isForce, final boolean isSilent, final boolean isIgnorable, final int notifyId) {

        // The checker does not contact the server. It hands the agent a placeholder so the library
        // moves on to the parser, which ignores its input and returns the values already fetched
        // by checkUpdate.
        UpdateManager.create(this).setChecker(new IUpdateChecker() {
            @Override
            public void check(ICheckAgent agent, String url) {
                // 更新信息由解析器根据已获取的版本数据生成
                agent.setInfo("");
            }
        }).setOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(UpdateError error) {
                // On failure, the cached download file named by the md5 is deleted so that a retry
                // starts fresh, and the retry hint is shown.
                if (error.toString() != null) {
                    File file = new File(mContext.getExternalCacheDir(), md5);
                    if (file.exists()) {
                        file.delete();
                    }
                    Toast.makeText(mContext, error.toString() + "，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        })  //设置请求url
                .setUrl(UrlFactory.checkForUpdate())
                .setManual(isManual)
                .setNotifyId(notifyId)
                .setParser(new IUpdateParser() {
                    @Override
                    public UpdateInfo parse(String source) throws Exception {
                        UpdateInfo info = new UpdateInfo();
                        // hasUpdate comes from the caller, and checkUpdate passes true, so the
                        // library treats every fetched version as an update to offer.
                        info.hasUpdate = hasUpdate;
                        info.updateContent = updateContent;
                        info.versionCode = versionNum;
                        info.versionName = versonName;
                        info.url = mUpdateUrl;
                        info.size = size;
                        // The same md5 also names the cached file that onFailure deletes.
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

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it, EventBus would keep a reference to
        // the destroyed screen and keep delivering events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
