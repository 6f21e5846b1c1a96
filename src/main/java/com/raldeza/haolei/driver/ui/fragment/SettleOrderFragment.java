/*
 * Shows a paged list of settled orders in a RecyclerView, with pull-to-refresh, load-more, a state
 * view for loading, empty and error screens, and a detail screen opened from each row. Every
 * trigger sets the shared `which` field (-1 for refresh, 1 for load-more) and then calls getData.
 * The response callback reads `which` again to decide whether to replace or append rows and which
 * state to show. The `id` field is the paging cursor: the id of the last row received, sent as
 * lastId on load-more and retries, while refresh and EventBus reloads send 0. EventBus
 * registration in initViews is paired with unregistration in onDestroy.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.adapter.SettleOrderAdapter;
import com.raldeza.haolei.driver.application.MyApplication;
import com.raldeza.haolei.driver.base.BaseFragment;
import com.raldeza.haolei.driver.bean.OrderRefreshBean;
import com.raldeza.haolei.driver.bean.SettleOrderBean;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.ui.activity.EndSettleOrderDetialActivity;
import com.raldeza.haolei.okgonet.HttpUtils;
import com.raldeza.haolei.okgonet.net.okgo.callback.AllCallBack;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.heolei.netstatus.NetworkStateView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//已结算
public class SettleOrderFragment extends BaseFragment implements NetworkStateView.OnRefreshListener, OnRefreshListener {


    @BindView(R.id.fragment_change_recyclerview)
    RecyclerView fragmentChangeRecyclerview;
    @BindView(R.id.fragment_change_refresh)
    SmartRefreshLayout fragmentChangeRefresh;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;

    private SettleOrderAdapter settleOrderAdapter;
    /**
     * Paging cursor: the id of the last order in the latest non-empty page. It starts at 0, so the
     * first load asks for the first page.
     */
    private int id = 0;
    /**
     * getData sends this as the "which" parameter, and its callbacks read it to choose between
     * replacing and appending rows and between empty and error states.
     */
    private int which = -1;  //-1 代表下拉  1代表上拉

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settle_order;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so orderRefresh receives events only
        // while the fragment exists.
        EventBus.getDefault().register(this);

        nsvStateView.setOnRefreshListener(this);

        fragmentChangeRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter starts with no rows; getData's callback fills it with setNewData or addData.
        settleOrderAdapter = new SettleOrderAdapter(null);
        fragmentChangeRecyclerview.setAdapter(settleOrderAdapter);

        settleOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because getData only ever puts OrderListBean rows into this
                // adapter.
                SettleOrderBean.DataBean.OrderListBean orderListBean = (SettleOrderBean.DataBean.OrderListBean)
                        adapter.getData().get(position);
                int id = orderListBean.getId();
                Intent intent = new Intent(getActivity(), EndSettleOrderDetialActivity.class);
                intent.putExtra("orderId", id);
                startActivity(intent);
            }
        });

        fragmentChangeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more passes the current cursor, so the server returns rows after the last
                // one shown, and the response is appended.
                which = 1;
                nsvStateView.showLoading();
                getData(id);
            }
        });

        fragmentChangeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh sends lastId 0 with which -1, so the first page replaces the whole list.
                which = -1;
                nsvStateView.showLoading();
                getData(0); //lastId为0
            }
        });
    }

    @Override
    protected void lazyInitData() {
        // The first visible load uses the cursor, which is still 0 here unless a page has already
        // arrived, and which is still -1, so the rows replace the list.
        nsvStateView.showLoading();
        getData(id);
    }

    private void getData(int lastId) {
        HashMap<String, Object> params = HttpUtils.getParams();
        // Asks for 10 rows after lastId; "which" tells the server whether this is a refresh or a
        // load-more.
        params.put("lastId", lastId);
        params.put("size", 10);
        params.put("which", which);
        HttpUtils.post(this, UrlFactory.finshOrderList(), params, new AllCallBack<SettleOrderBean>() {
            @Override
            public void onMySuccess(SettleOrderBean bean) {
                // Code 0 means success. A null or empty order list then gives the empty state on
                // refresh, or a "no more data" toast on load-more.
                if (bean.getCode() == 0) {
                    nsvStateView.showSuccess();
                    if (bean.getData().getOrderList() != null &&
                            bean.getData().getOrderList().size() > 0) {//有值

                        if (which == -1) {
                            settleOrderAdapter.setNewData(bean.getData().getOrderList());
                        } else {
                            settleOrderAdapter.addData(bean.getData().getOrderList());
                        }

                        // The last row's id becomes the next cursor. For example, a page ending
                        // with order 57 makes the next load-more send lastId 57.
                        if (bean.getData().getOrderList().get(bean.getData().getOrderList().size() - 1)
                                != null) {

                            id = bean.getData().getOrderList().get(bean.getData().getOrderList().size() - 1).getId();
                        }
                        nsvStateView.showSuccess();

                    } else {
                        if (which == -1) {
                            nsvStateView.showEmpty();
                        } else {
                            toast("暂无更多数据");
                        }
                    }

                } else {
                    // A nonzero code shows the server message, and the empty state unless a
                    // load-more failed, which shows the rows already loaded again.
                    if (which == 1) {
                        nsvStateView.showSuccess();
                    } else {
                        nsvStateView.showEmpty();
                    }
                    toast(bean.getMsg());
                }


            }

            @Override
            public void onError(Response<SettleOrderBean> response) {
                super.onError(response);
                // On a request failure, a failed load-more keeps the rows already shown and
                // toasts, while a failed refresh shows the error state with its retry.
                if (which == 1) {
                    nsvStateView.showSuccess();
                    toast(MyApplication.getApplication().getResources().getString(R.string.get_failure));
                } else {
                    nsvStateView.showError();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so whichever indicator is spinning
                // is stopped either way.
                fragmentChangeRefresh.finishRefresh();
                fragmentChangeRefresh.finishLoadmore();
            }
        });

    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }


    @Override
    public void netWorkStatusEmptyRefresh() {
        // The retry buttons on the state view repeat the failed request: a refresh (-1) from the
        // first page, a load-more from the current cursor.
        nsvStateView.showLoading();
        getData(which == -1 ? 0 : id);
    }

    @Override
    public void netWorkStatusErrorRefresh() {
        nsvStateView.showLoading();
        getData(which == -1 ? 0 : id);
    }

    @Override
    public void netWorkStatusNoNetWorkRefresh() {
        nsvStateView.showLoading();
        getData(which == -1 ? 0 : id);
    }


    /**
     * Any OrderRefreshBean event reloads from lastId 0 on the main thread, replacing the list as a
     * pull-down does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderRefresh(OrderRefreshBean orderRefreshBean) {
        which = -1;
        nsvStateView.showLoading();
        getData(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
