/*
 * Shows an editable list of sales category rows. Each row has a type spinner, unit price and
 * weight inputs, a computed line total, and an add or delete icon. Typing in either input
 * recomputes the total with calculateKind, writes the price, weight and total back into the bean
 * at the row's current position, and notifies the listener. The spinner writes the chosen type
 * name and id into the bean. Adding or deleting rows is left to the listener, which gets an action
 * code and a position.
 */
package com.raldeza.haolei.driver.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.bean.RecycleTypeBean;
import com.raldeza.haolei.driver.bean.SalesCategoryBean;
import com.raldeza.haolei.driver.ui.fragment.OutGoodsOrderFragment;
import com.raldeza.haolei.driver.utils.ConvertUtils;
import com.raldeza.haolei.driver.utils.EditTextInputFilter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SalesCategoryAdapter extends BaseQuickAdapter<SalesCategoryBean, SalesCategoryAdapter.SalesCategoryViewHolder> {
    /**
     * Source of the spinner options; when it or its data is null, rows get no spinner options.
     */
    private RecycleTypeBean mRecycleTypeBean;
    /**
     * This field and typeId are shared by all rows and are overwritten by whichever row's spinner
     * fired last.
     */
    private String catergoryName;
    private int typeId;
    private Context mContext;
    /**
     * Called directly from click and text handlers with no null check, so it must be set before
     * users touch any row.
     */
    private SacleCallBackListener mCallBackListener;

    public void setSacleCallBackListener(SacleCallBackListener sacleCallBackListener) {
        mCallBackListener = sacleCallBackListener;
    }

    public SalesCategoryAdapter(ArrayList<SalesCategoryBean> categoryBeanArrayList, Context context, RecycleTypeBean recycleTypeBean) {
        super(R.layout.item_out_goods_category, categoryBeanArrayList);
        this.mRecycleTypeBean = recycleTypeBean;
        mContext = context;
    }

    @Override
    protected void convert(SalesCategoryViewHolder helper, SalesCategoryBean salesCategoryBean) {

        ImageView addImageView = helper.getView(R.id.img_leg_add);
        ImageView deleteImageView = helper.getView(R.id.img_leg_delete);

        EditText unitPrice = helper.getView(R.id.ed_unit_price);
        EditText edWeight = helper.getView(R.id.ed_weight);
        TextView tvKindTotal = helper.getView(R.id.tv_kind_total);

        // 移除textwatcher
        helper.removeEdWeightTextWatcher();
        helper.removeUnitPriceTextWatcher();


        getSpinnerString(helper, salesCategoryBean);

        // Rows flagged as added show only the delete icon; the others show only the add icon.
        if (salesCategoryBean.isAdded) {
            addImageView.setVisibility(View.GONE);
            deleteImageView.setVisibility(View.VISIBLE);
        } else {
            addImageView.setVisibility(View.VISIBLE);
            deleteImageView.setVisibility(View.GONE);
        }

        // These setText calls run while both watchers are detached, so loading the bean's values
        // does not write back into a bean or trigger a total update during binding.
        edWeight.setText(salesCategoryBean.getWeightAmount());
        unitPrice.setText(salesCategoryBean.getUnitPrice());
        tvKindTotal.setText(salesCategoryBean.getCategoryPrice());

        // getAdapterPosition is read when the icon is tapped, not at bind time, so the position
        // stays right after other rows are inserted or removed.
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the listener to delete the row at this position.
                mCallBackListener.changeSacleList(OutGoodsOrderFragment.PAY_DELETE_ITEM, helper.getAdapterPosition());
            }
        });

        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the listener to insert a new row just after this one.
                mCallBackListener.changeSacleList(OutGoodsOrderFragment.PAY_ADD_ITEM, helper.getAdapterPosition() + 1);
            }
        });

        // 添加Textwatch
        helper.addUnitPriceTextWatch();
        // The watchers are attached again only after the fields hold this bean's values, so from
        // here on only user edits reach the bean. Because every bind removes them first, each
        // watcher is registered at most once.
        helper.addEdWeightTextWatch();
    }

    /**
     * Rebuilds the spinner's options from the type names on every bind. It selects the entry
     * matching the bean's stored category and installs a listener that writes the selection back
     * into that bean.
     */
    public void getSpinnerString(SalesCategoryViewHolder helper, SalesCategoryBean salesCategoryBean) {
        Spinner spinner = helper.getView(R.id.spinner_class);
        if (mRecycleTypeBean == null || mRecycleTypeBean.getData() == null) {
            return;
        }

        final List<RecycleTypeBean.DataBean> list = mRecycleTypeBean.getData();

        final ArrayList<String> listCycleType = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listCycleType.add(list.get(i).getTypeName());
        }

        //适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.custom_spiner_text_item, listCycleType);
        //设置样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        spinner.setAdapter(adapter);
        // A rebound row shows the type its bean already holds, not the first one.
        for (int i = 0; i < listCycleType.size(); i++) {
            if (listCycleType.get(i).equals(salesCategoryBean.getCategory())) {
                spinner.setSelection(i);
            }
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                if (!TextUtils.isEmpty(listCycleType.get(pos))) {
                    catergoryName = listCycleType.get(pos).toString();
                }

                // Maps the chosen name back to its id. For example, with types Paper(1) and
                // Metal(2), choosing position 1 gives "Metal" and typeId 2. If no name matches,
                // typeId keeps the value left from an earlier selection.
                for (int i = 0; i < list.size(); i++) {
                    if (catergoryName.equals(list.get(i).getTypeName())) {
                        typeId = list.get(i).getTypeId();
                    }
                }

                salesCategoryBean.setCategory(catergoryName);
                salesCategoryBean.setCategoryId(typeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * Builds its filters and both watchers once per item view. The watchers look up the bean
     * through getAdapterPosition at each change, so they always update whichever bean the holder
     * currently shows.
     */
    public class SalesCategoryViewHolder extends BaseViewHolder {

        private EditText mEtUnitPrice;
        private EditText mEtEdWeight;
        private TextView mTvKindTotal;
        private CustomTextWatcher mEtUnitPriceTextWatcher;
        private CustomTextWatcher mEtEdWeightTextWatcher;

        public SalesCategoryViewHolder(View view) {
            super(view);

            mEtUnitPrice = getView(R.id.ed_unit_price);
            mEtEdWeight = getView(R.id.ed_weight);
            mTvKindTotal = getView(R.id.tv_kind_total);

            // Filters are set here rather than in convert because they belong to the view and do
            // not depend on the bound bean.
            InputFilter[] inputFilters = new EditTextInputFilter(mEtUnitPrice).addDecimalDigitsInputFilter(5, 2).getInputFilters();
            mEtUnitPrice.setFilters(inputFilters);

            InputFilter[] inputEdWeightFilters = new EditTextInputFilter(mEtEdWeight).addDecimalDigitsInputFilter(5, 3).getInputFilters();
            mEtEdWeight.setFilters(inputEdWeightFilters);

            mEtUnitPriceTextWatcher = new CustomTextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String s1;
                    // Cleared input counts as "0". For example, with weight "3", clearing the
                    // price stores "0" and the total becomes the empty string, since the product
                    // is not above zero.
                    if (TextUtils.isEmpty(charSequence)) {
                        s1 = "0";
                    } else {
                        s1 = charSequence.toString();
                    }

                    String sWeight = mEtEdWeight.getText().toString();
                    sWeight = TextUtils.isEmpty(sWeight) ? "0" : sWeight;
                    String sKindTotal = calculateKind(s1, sWeight);

                    mTvKindTotal.setText(sKindTotal);
                    List<SalesCategoryBean> datas = getData();
                    SalesCategoryBean salesCategoryBean = datas.get(getAdapterPosition());
                    salesCategoryBean.setUnitPrice(s1);
                    salesCategoryBean.setCategoryPrice(sKindTotal);

                    // Tells the listener a total changed; the second argument is unused here.
                    mCallBackListener.changeSacleList(OutGoodsOrderFragment.PAY_TOTAL_AMOUNT, 0);
                }
            };

            // Mirrors the price watcher: the new weight is paired with the current price, and the
            // weight, not the price, is stored into the bean.
            mEtEdWeightTextWatcher = new CustomTextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String s1;
                    if (TextUtils.isEmpty(charSequence)) {
                        s1 = "0";
                    } else {
                        s1 = charSequence.toString();
                    }

                    String sUnitPrice = mEtUnitPrice.getText().toString();
                    sUnitPrice = TextUtils.isEmpty(sUnitPrice) ? "0" : sUnitPrice;
                    String sKindTotal = calculateKind(sUnitPrice, s1);

                    mTvKindTotal.setText(sKindTotal);
                    List<SalesCategoryBean> datas = getData();
                    SalesCategoryBean salesCategoryBean = datas.get(getAdapterPosition());
                    salesCategoryBean.setWeightAmount(s1);
                    salesCategoryBean.setCategoryPrice(sKindTotal);

                    mCallBackListener.changeSacleList(OutGoodsOrderFragment.PAY_TOTAL_AMOUNT, 0);
                }
            };
        }

        public void removeUnitPriceTextWatcher() {
            mEtUnitPrice.removeTextChangedListener(mEtUnitPriceTextWatcher);
        }

        public void removeEdWeightTextWatcher() {
            mEtEdWeight.removeTextChangedListener(mEtEdWeightTextWatcher);
        }

        public void addUnitPriceTextWatch() {
            mEtUnitPrice.addTextChangedListener(mEtUnitPriceTextWatcher);
        }

        public void addEdWeightTextWatch() {
            mEtEdWeight.addTextChangedListener(mEtEdWeightTextWatcher);
        }


    }

    /**
     * Multiplies price by weight. Whole numbers use long arithmetic, e.g. "12" and "3" give "36";
     * if either has a dot, doubles are used with three decimals, e.g. "1.5" and "2" give "3.000".
     * A product of zero or less gives an empty string.
     */
    public String calculateKind(String unitPrice, String weight) {
        String showTotal = "";

        // If either input is empty, the result stays the empty string.
        if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(weight)) {
            if (!unitPrice.contains(".") && !weight.contains(".")) {
                int UnitPrice = ConvertUtils.convert2Int(unitPrice);
                int Weight = ConvertUtils.convert2Int(weight);
                // Casting to long before multiplying keeps large products exact. For example,
                // 99999 times 99999 gives 9999800001, which is beyond the int range.
                long convert = (long) UnitPrice * Weight;
                if (convert > 0) {
                    showTotal = String.valueOf(convert);
                } else {
                    showTotal = "";
                }

            } else {
                // A dot in only one input still takes this path. For example, "2" and "1.25" give
                // "2.500".
                double UnitPrice = ConvertUtils.convert2Double(unitPrice);
                double Weight = ConvertUtils.convert2Double(weight);
                double convert = UnitPrice * Weight;
                if (convert > 0) {
                    showTotal = new DecimalFormat("0.000").format(convert);
                } else {
                    showTotal = "";
                }
            }
        }

        return showTotal;
    }

    /**
     * The type is one of OutGoodsOrderFragment's PAY_ codes. The position is an autoboxed int: the
     * row to delete, the insert index for add, and 0 for a total change.
     */
    public interface SacleCallBackListener {
        void changeSacleList(int type, Object position);
    }

    /**
     * Leaves the before and after callbacks empty so the watchers above need only implement
     * onTextChanged.
     */
    public abstract class CustomTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
