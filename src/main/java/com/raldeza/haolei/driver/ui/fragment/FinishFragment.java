package com.raldeza.haolei.driver.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.adapter.FinishAdapter;
import com.raldeza.haolei.driver.base.BaseFragment;
import com.raldeza.haolei.driver.bean.FinishOrderBean;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.eventbean.GiveGoodsEvent;
import com.raldeza.haolei.okgonet.HttpUtils;
import com.raldeza.haolei.okgonet.net.okgo.callback.AllCallBack;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.heolei.netstatus.NetworkStateView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists finished orders page by page, keyed by the id of the last row received; the field which
 * tells the server, and the success callback as it stood for that request, whether a reply
 * replaces the list (1) or is appended (-1).
 */
public class FinishFragment extends BaseFragment implements NetworkStateView.OnRefreshListener
{


    @BindView(R.id.fragment_change_recyclerview)
    RecyclerView fragmentChangeRecyclerview;
    @BindView(R.id.fragment_change_refresh)
    SmartRefreshLayout fragmentChangeRefresh;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    private FinishAdapter mFinishAdapter;
    /**
     * Cursor for paging: the id of the last non-null row of the latest non-empty reply; 0 means
     * start from the top.
     */
    private int id = 0;
    private int which = 1;


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_change_accept_goods;
    }

    @Override
    protected void initViews()
    {
        // Registers only once, so a repeated initViews call cannot trigger the EventBus error for
        // a subscriber that is already registered.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        nsvStateView.setOnRefreshListener(this);
        fragmentChangeRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mFinishAdapter = new FinishAdapter(null);
        fragmentChangeRecyclerview.setAdapter(mFinishAdapter);

        //上拉刷新
        fragmentChangeRefresh.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                // Set before the request, which keeps it to decide between append and replace
                // when the reply arrives.
                which = -1;
                getFinishOrderInfo(id);
            }
        });


        //下拉刷新
        fragmentChangeRefresh.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                which = 1;
                // Pull-down always asks from 0, not id, so the list restarts from the first page
                // while the cursor is reset by the reply.
                getFinishOrderInfo(0);
            }
        });

    }

    @Override
    protected void lazyInitData()
    {
        nsvStateView.showLoading();
        getFinishOrderInfo(id);
    }

    @Override
    public void onClick(View v)
    {

    }

    /**
     * Sends lastId, a page size of 10 and the current which; the reply is handled with the which
     * it was asked with, also when requests overlap.
     */
    public void getFinishOrderInfo(int lastId)
    {
        final int which = this.which;
        HashMap<String, Object> params = HttpUtils.getParams();
        params.put("lastId", lastId);
        params.put("size", 10);
        params.put("which", which);

        HttpUtils.post(FinishFragment.this, UrlFactory.getFinishOrderList(), params, new AllCallBack<FinishOrderBean>()
        {
            @Override
            public void onMySuccess(FinishOrderBean bean)
            {
                if (bean.getCode() == 0)
                {
                    // An empty or null page means no rows; a refresh shows the empty view, a
                    // load-more only shows a toast and keeps the list.
                    if (bean.getData() != null && bean.getData().size() > 0)
                    {
                        // 是否刷新
                        if (which == 1)
                        {
                            mFinishAdapter.setNewData(bean.getData());
                        }
                        else
                        {
                            mFinishAdapter.addData(bean.getData());
                        }

                        // 最后一个id值
                        if (bean.getData().get(bean.getData().size() - 1) != null)
                        {
                            id = bean.getData().get(bean.getData().size() - 1).getId();
                        }

                        nsvStateView.showSuccess();
                    }
                    else
                    {
                        if (which == 1)
                        {
                            nsvStateView.showEmpty();
                        }
                        else
                        {
                            toast("暂无更多数据");
                        }
                    }
                }
                else
                {
                    // A non-zero code shows the server message; on a refresh also the empty view,
                    // while a load-more keeps the rows on screen.
                    if (which == 1)
                    {
                        nsvStateView.showEmpty();
                    }
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<FinishOrderBean> response)
            {
                super.onError(response);
                nsvStateView.showError();
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                // Both finish calls run on every outcome, so whichever gesture started the request
                // stops its spinner.
                fragmentChangeRefresh.finishRefresh();
                fragmentChangeRefresh.finishLoadmore();
            }
        });
    }


    @Override
    public void netWorkStatusEmptyRefresh()
    {
        nsvStateView.showLoading();
        getFinishOrderInfo(id);
    }

    @Override
    public void netWorkStatusErrorRefresh()
    {
        nsvStateView.showLoading();
        getFinishOrderInfo(id);
    }

    @Override
    public void netWorkStatusNoNetWorkRefresh()
    {
        // Unlike the other two retry paths, this one does not switch the state view to loading
        // first.
        getFinishOrderInfo(id);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiveGoodsEvent(GiveGoodsEvent event)
    {
        // A refresh: like pull-down it asks from 0, so the newly finished order is in the reply.
        which = 1;
        getFinishOrderInfo(0);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregisters unconditionally, pairing with the guarded register in initViews.
        EventBus.getDefault().unregister(this);
    }
}
