/*
 * Shows picked images in a five-column grid, with an add tile as a trailing footer, and lets each
 * image be previewed or deleted. The footer stays only while the image count is below the maximum
 * set by setPicCount. Both setData and deletion re-run updateIsShowAdd to add or drop it. Clicks
 * on the add tile go to the OnAddButtonClick listener, and the list changes only through setData
 * or deletion.
 */
package com.raldeza.haolei.driver.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.raldeza.haolei.driver.R;

import java.util.List;

public class ChoosePicRecyclerView extends RecyclerView implements BaseQuickAdapter.OnItemChildClickListener {
    public PicAdapter adapter;
    private OnAddButtonClick onAddButtonClick;
    private LayoutInflater layoutInflater;
    private View footerView;
    /**
     * The maximum number of images starts at 0, so the first setData removes the add tile unless
     * setPicCount was called with a positive value. setPicCount does not refresh the footer
     * itself, so call it before setData.
     */
    private int count;

    public ChoosePicRecyclerView(Context context) {
        this(context, null);
    }

    public ChoosePicRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePicRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setHasFixedSize(true);
        addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtils.dip2px(getContext(), 2), false));
        setLayoutManager(new GridLayoutManager(getContext(), 5));
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new PicAdapter(null);
        setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // The footer is added here while count is still 0 and stays until the first
        // updateIsShowAdd.
        addFootView();
    }

    private void addFootView() {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        // The same footer view is reused each time it is re-added after removal, so it is inflated
        // only once.
        if (footerView == null) {
            footerView = layoutInflater.inflate(R.layout.pic_add, null);
        }
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddButtonClick != null) {
                    onAddButtonClick.onClick(v);
                }
            }
        });
        adapter.addFooterView(footerView);
        // Makes the footer take a single grid cell after the last image instead of a full row.
        adapter.setFooterViewAsFlow(true);
    }

    public void setOnAddButtonClick(OnAddButtonClick onAddButtonClick) {
        this.onAddButtonClick = onAddButtonClick;
    }

    /**
     * 图片最大数量
     *
     * @param count 图片最大数量
     */
    public void setPicCount(int count) {
        this.count = count;
    }

    public void setData(List<LocalMedia> data) {
        adapter.setNewData(data);
        updateIsShowAdd();
    }

    public List<LocalMedia> getData() {
        return adapter.getData();
    }

    private void updateIsShowAdd() {
        // With count 3, two images keep or restore the add tile, a third removes it, and deleting
        // one brings it back. The layout-count check keeps a second copy from being added.
        if (count > adapter.getData().size()) {
            if (adapter.getFooterLayoutCount() < 1) {
                addFootView();
            }
        } else {
            adapter.removeAllFooterView();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_picture) {
            // Casts the context to Activity, so the view must be created from an Activity context.
            // The preview opens at the tapped index over the whole list.
            PictureSelector.create((Activity) getContext())
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(position, this.adapter.getData());
        } else if (view.getId() == R.id.iv_delete) {
            adapter.remove(position);
            updateIsShowAdd();
        }
    }

    public interface OnAddButtonClick {
        void onClick(View v);
    }

    public static class PicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

        PicAdapter(@Nullable List<LocalMedia> data) {
            super(R.layout.item_pic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalMedia item) {
            ImageView ivPicture = helper.getView(R.id.iv_picture);
            Glide.with(mContext).load(item.getPath()).into(ivPicture);
            // Registering both child ids sends their taps to onItemChildClick.
            helper.addOnClickListener(R.id.iv_picture)
                    .addOnClickListener(R.id.iv_delete);
        }
    }
}
