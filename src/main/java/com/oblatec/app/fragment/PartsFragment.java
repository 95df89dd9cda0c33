/*
 * Shows a goods item's attribute name and value pairs in a two-column grid. The list given to the
 * constructor is also stored as JSON in the fragment arguments. onCreateView replaces the field
 * with the list decoded from those arguments, so a fragment the system re-creates with the
 * no-argument constructor shows the same data. onCreateView inflates the layout and binds the
 * recyclerview through ButterKnife. onViewCreated then builds the adapter, which needs that bound
 * view.
 */
package com.oblatec.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.base.BaseFragment;
import com.oblatec.app.response.ManyGoodsDetailResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PartsFragment extends BaseFragment {
    public View view;
    /**
     * After onCreateView this holds a fixed-size list from Arrays.asList, so adding or removing
     * items throws UnsupportedOperationException; the adapter renders this same list.
     */
    public List<ManyGoodsDetailResponse.DataBean.ManyGoodsParameterListBean> dataBeanList = new ArrayList<>();
    public RecyclerView recyclerview;
    public CommonAdapter sellAdapter;

    /**
     * The system re-creates the fragment with this constructor; the list comes back from the
     * arguments the other one sets.
     */
    public PartsFragment() {
    }

    /**
     * Copies the items for immediate use and serializes them under "dataBeans", the key
     * onCreateView reads back.
     */
    public PartsFragment(List<ManyGoodsDetailResponse.DataBean.ManyGoodsParameterListBean> dataBeans) {
        dataBeanList.addAll(dataBeans);
        Bundle arguments = new Bundle();
        arguments.putString("dataBeans", new Gson().toJson(dataBeans));
        setArguments(arguments);
    }

    private void initRecyclerView() {
        // The last-row divider logic below assumes exactly two columns.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        sellAdapter = new CommonAdapter<ManyGoodsDetailResponse.DataBean.ManyGoodsParameterListBean>(getActivity(), R.layout.item_sell_left, dataBeanList);
        sellAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<ManyGoodsDetailResponse.DataBean.ManyGoodsParameterListBean>() {
            @Override
            public void setItemData(CommonViewHolder helper, ManyGoodsDetailResponse.DataBean.ManyGoodsParameterListBean itemData) {
                ImageView iv_bottom = helper.getView(R.id.iv_bottom);
                ImageView iv_side = helper.getView(R.id.iv_side);
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_type = helper.getView(R.id.tv_type);
                TextView tv_must = helper.getView(R.id.tv_must);
                // Visibility is reset on every bind because recycled item views keep whatever a
                // previous position set.
                iv_icon.setVisibility(View.GONE);
                iv_bottom.setVisibility(View.VISIBLE);
                iv_side.setVisibility(View.VISIBLE);
                tv_title.setText(itemData.getAttributeName());
                // Hide the dividers of the items in the last row of the two-column grid
                if (dataBeanList.size() % 2 == 0) {
                    if (helper.getPosition() == dataBeanList.size() - 1 || helper.getPosition() == dataBeanList.size() - 2) {

                        iv_bottom.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (helper.getPosition() == dataBeanList.size() - 1) {
                        iv_bottom.setVisibility(View.INVISIBLE);
                        iv_side.setVisibility(View.INVISIBLE);
                    }
                }
                tv_type.setText(itemData.getAttributeValue());
                tv_must.setVisibility(View.GONE);
            }
        });
        sellAdapter.setHasStableIds(true);
        recyclerview.setAdapter(sellAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments holding a "dataBeans" JSON array, as the list constructor sets; the
        // decoded array becomes the list the adapter will use.
        dataBeanList = Arrays.asList(new Gson().fromJson(getArguments().getString("dataBeans"),
                ManyGoodsDetailResponse.DataBean.ManyGoodsParameterListBean[].class));
        view = inflater.inflate(R.layout.fragment_parts, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife.bind in onCreateView, so recyclerview is already set.
        initRecyclerView();
    }
}
