/*
 * Shows a search screen where the typed query and three filters (days, area, price order) are sent
 * to the "search/list" endpoint, and the returned goods are shown in a list that opens a detail
 * screen on tap. The filters sit in three drop-down panels; initAll opens or closes them and
 * records the open one in currentPostion. Each filter tap updates its field, closes its panel and
 * reruns getGoods. The area panel is filled by getAreaData with provinces, and tapping a province
 * fills the city list. The location callback writes an address that can also be chosen as the
 * area, and network callbacks switch to the UI thread with runOnUiThread before notifying
 * adapters.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.oblatec.app.R;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.SearchListRequest;
import com.oblatec.app.response.AreaDataResponse;
import com.oblatec.app.response.SearchListResponse;
import com.oblatec.app.utils.GlidUtils;
import com.oblatec.app.utils.SPUtils;

import vendor.location.common.util.LocationHelper;
import vendor.map.location.model.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements LocationHelper.LocationCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.smartrefresh)
    public SmartRefreshLayout smartrefresh;
    @BindView(R.id.tv_time_all)
    public TextView tvTimeAll;
    @BindView(R.id.tv_time_7)
    public TextView tvTime7;
    @BindView(R.id.tv_time_30)
    public TextView tvTime30;
    @BindView(R.id.ll_time_bottom)
    public LinearLayout llTimeBottom;
    @BindView(R.id.iv_time)
    public ImageView ivTime;
    @BindView(R.id.iv_price)
    public ImageView ivPrice;
    @BindView(R.id.iv_area)
    public ImageView ivArea;
    @BindView(R.id.ll_price_bottom)
    public LinearLayout llPriceBottom;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_area_left)
    public RecyclerView rvAreaLeft;
    @BindView(R.id.tv_dingwei)
    public TextView tvDingwei;
    @BindView(R.id.rv_area_right)
    public RecyclerView rvAreaRight;
    @BindView(R.id.ll_area_bottom)
    public LinearLayout llAreaBottom;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_price_up)
    public TextView tvPriceUp;
    @BindView(R.id.tv_price_dwon)
    public TextView tvPriceDwon;

    /**
     * Which drop-down panel is open: -1 none, 0 price, 1 area, 2 time, matching the cases in
     * initAll.
     */
    public int currentPostion = -1;
    /**
     * Each adapter is built over one of the lists below; those lists are only cleared and
     * refilled, never reassigned, and each refill is followed by notifyDataSetChanged.
     */
    public CommonAdapter areaLeftAdapter, areaRightAdapter, goodsAdapter;
    /**
     * Sent as currCurrPage in each request; onRefresh resets it to 1 and onLoadMore raises it
     * while it is below totalPage.
     */
    public int currentPage = 1; // 当前页
    /**
     * Overwritten from every successful search response before the list is updated, so onLoadMore
     * compares against the latest page count.
     */
    public int totalPage = 1; // 总页数
    public int page = 10; // 一次取多少条数据

    /**
     * Goods rows shown by goodsAdapter; an item click reads its goodsId, price and appUserId by
     * position.
     */
    public List<SearchListResponse.DataBean.ListBean> goodsData = new ArrayList<>();
    /**
     * Index 0 is always the synthetic "全中国" entry added in getAreaData, which the province click
     * handler treats as "no area filter".
     */
    public List<AreaDataResponse.DataBean> provinces = new ArrayList<>();
    /**
     * Cities of the selected province; empty until a province other than index 0 is tapped.
     */
    public List<AreaDataResponse.DataBean.CityAreaListBean> citys = new ArrayList<>();

    public String days = "0"; // 查询天数 0、7、30
    /**
     * An empty string means no area filter; set from a city tap, from the located address, or
     * cleared by the first province entry.
     */
    public String areaName = ""; // 查询地区
    public String priceStatus = "0"; // 价格排序 1价格升序；2价格降序


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before any bound view is used, since
        // every view field below is filled by it.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // 开启定位
        LocationHelper locationHelper = new LocationHelper(this, this);
        // The helper is only held locally; results arrive through onCallLocationSuc because this
        // activity is passed as the callback.
        locationHelper.start();

        // The adapters must exist before getAreaData is called, because its response handler calls
        // areaLeftAdapter.notifyDataSetChanged.
        initRecyclerView();
        initAreaLeftRV();
        initAreaRightRV();
        getAreaData();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query and consumes the event; any
                // other action returns false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getGoods();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取省市区接口
     */
    private void getAreaData() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "userAddress/areaData", new MyCallBack() {
            @Override
            public void onFailure(String return_msg) {
                closeProgressDialog();
                showToast(return_msg);
            }

            @Override
            public void onResponse(String responseContent) {
                closeProgressDialog();
                // Parses the whole response with Gson and expects getData() to hold the province
                // list, each with its cities.
                AreaDataResponse response = new Gson().fromJson(responseContent, AreaDataResponse.class);
                // Clearing first keeps a repeated call from stacking a second synthetic entry and
                // a second copy of the provinces.
                provinces.clear();
                // The synthetic first entry has only a name and no city list; the click handler
                // never reads cities for position 0.
                AreaDataResponse.DataBean dataBean = new AreaDataResponse.DataBean();
                dataBean.setProvinceName("全中国");
                provinces.add(dataBean);
                provinces.addAll(response.getData());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        areaLeftAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 搜索
     */
    private void getGoods() {
        // With an empty search box no request is sent. A filter tap then only changes the stored
        // filter, which is applied on the next search; a pull to refresh just ends.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            smartrefresh.finishRefresh();
            return;
        }
        showProgressDialog(R.string.loading);
        // The request always carries the current values of all filter fields and paging numbers,
        // each sent as a string; for example page 2 with 10 rows sends "2" and "10".
        SearchListRequest request = new SearchListRequest();
        request.setSearchName(etSearch.getText().toString());
        request.setDays(days);
        request.setAreaName(areaName);
        request.setPriceStatus(priceStatus);
        request.setCurrPage(currentPage + "");
        request.setPageSize(page + "");
        NetClient.getNetClient().post(Constants.URL + "search/list", request, new MyCallBack() {
            @Override
            public void onFailure(String return_msg) {
                // Only the pull-to-refresh state is ended here; a failed load-more is not finished
                // in this callback.
                smartrefresh.finishRefresh();
                closeProgressDialog();
                showToast(return_msg);
            }

            @Override
            public void onResponse(String responseContent) {
                closeProgressDialog();
                final SearchListResponse searchListResponse = new Gson().fromJson(responseContent, SearchListResponse.class);
                // Runs on the callback's thread before the UI update, so onLoadMore sees the new
                // total as soon as the rows appear.
                totalPage = searchListResponse.getData().getTotalPage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 ends the refresh animation and page 2 and above end the load-more
                        // animation; in both branches the shown rows are replaced by the returned
                        // page.
                        if (currentPage == 1) {
                            smartrefresh.finishRefresh();
                            goodsData.clear();
                            goodsData.addAll(searchListResponse.getData().getList());
                        } else {
                            goodsData.clear();
                            goodsData.addAll(searchListResponse.getData().getList());
                            smartrefresh.finishLoadMore();
                        }
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 省列表
     */
    private void initAreaLeftRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAreaLeft.setLayoutManager(linearLayoutManager);
        rvAreaLeft.setHasFixedSize(true);
        rvAreaLeft.setNestedScrollingEnabled(false);
        areaLeftAdapter = new CommonAdapter<AreaDataResponse.DataBean>(this, R.layout.item_search_province, provinces);
        areaLeftAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<AreaDataResponse.DataBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, AreaDataResponse.DataBean dataBean) {
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(dataBean.getProvinceName());
                int padding = 0;
                // The chosen province is drawn larger (14 against 13), in black on a white
                // background, with padding 12 instead of 8, so the one selected row stands out.
                if (dataBean.isChoice()) {
                    tvName.setTextSize(14);
                    tvName.setTextColor(Color.parseColor("#000000"));
                    tvName.setBackgroundResource(R.color.white);
                    padding = 12;
                } else {
                    tvName.setTextSize(13);
                    tvName.setTextColor(Color.parseColor("#999999"));
                    tvName.setBackgroundResource(R.color.transparent);
                    padding = 8;
                }
                tvName.setPadding(padding, padding, padding, padding);
            }
        });
        areaLeftAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // Cities are cleared first so a new province never shows the previous one's
                // cities; for position 0 the right list stays empty.
                citys.clear();
                // Every choice flag is reset before the tapped one is set below, so at most one
                // province is marked at a time.
                for (int i = 0; i < provinces.size(); i++) {
                    provinces.get(i).setChoice(false);
                }
                // The first entry removes the area filter and searches at once; other provinces
                // only fill the city list, and the search waits for a city tap.
                if (position == 0) {
                    areaName = "";
                    tvArea.setText("(全中国)区域");
                    getGoods();
                    // When the area panel is the open one (currentPostion 1), initAll(1) closes it
                    // and sets currentPostion to -1.
                    initAll(1);
                } else {
                    citys.addAll(provinces.get(position).getCityAreaList());
                }
                areaRightAdapter.notifyDataSetChanged();
                provinces.get(position).setChoice(true);
                areaLeftAdapter.notifyDataSetChanged();
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });
        areaLeftAdapter.setHasStableIds(true);
        rvAreaLeft.setAdapter(areaLeftAdapter);
    }

    /**
     * 市列表
     */
    private void initAreaRightRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAreaRight.setLayoutManager(linearLayoutManager);
        rvAreaRight.setHasFixedSize(true);
        rvAreaRight.setNestedScrollingEnabled(false);
        areaRightAdapter = new CommonAdapter<AreaDataResponse.DataBean.CityAreaListBean>(this, R.layout.item_search_city, citys);
        areaRightAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<AreaDataResponse.DataBean.CityAreaListBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, AreaDataResponse.DataBean.CityAreaListBean cityAreaListBean) {
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(cityAreaListBean.getCityName());
            }
        });
        areaRightAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // The city name becomes the area filter; initAll(1) closes the open area panel
                // before the search is sent with the new name.
                areaName = citys.get(position).getCityName();
                initAll(1);
                getGoods();
                tvArea.setText("(" + areaName + ")区域");
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });
        areaRightAdapter.setHasStableIds(true);
        rvAreaRight.setAdapter(areaRightAdapter);
    }

    /***
     * 搜索列表
     */
    private void initRecyclerView() {
        // Load-more is switched off here, so only pull-to-refresh drives this listener unless it
        // is re-enabled elsewhere.
        smartrefresh.setEnableLoadMore(false);
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and currentPage 2 the page becomes 3 and is fetched;
                // at currentPage 3 the layout is marked as having no more data.
                if (currentPage < totalPage) {
                    currentPage = currentPage + 1;
                    getGoods();
                } else {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                // Clears the no-more-data mark left by an earlier load-more, so paging can start
                // again from page 1.
                smartrefresh.setNoMoreData(false);
                getGoods();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        goodsAdapter = new CommonAdapter<SearchListResponse.DataBean.ListBean>(this, R.layout.item_search, goodsData);
        goodsAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<SearchListResponse.DataBean.ListBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, SearchListResponse.DataBean.ListBean listBean) {
                ImageView ivImage = holder.getView(R.id.iv_image);
                ImageView ivHead = holder.getView(R.id.iv_headImage);
                TextView tvGoodsName = holder.getView(R.id.tv_goodsName);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvAppUserName = holder.getView(R.id.tv_appUserName);
                TextView tvAddress = holder.getView(R.id.tv_regularAddressInfo);

                // The product image is loaded plainly, while the seller's head image goes through
                // GlidUtils.showCircle.
                Glide.with(SearchActivity.this).load(listBean.getImage()).into(ivImage);
                GlidUtils.showCircle(SearchActivity.this, listBean.getHeadImage(), ivHead);

                tvGoodsName.setText(listBean.getGoodsName());
                tvPrice.setText("¥" + listBean.getPrice());
                tvAppUserName.setText(listBean.getAppUserName());
                tvAddress.setText(listBean.getRegularAddressInfo());
            }
        });
        goodsAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                Intent intent = new Intent(SearchActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", goodsData.get(position).getGoodsId());
                intent.putExtra("price", goodsData.get(position).getPrice());
                // getAppUserId() must be non-null, since equals is called on it; the flag is added
                // only when the seller matches the stored "userId", and the detail screen
                // otherwise gets no "isUser" extra.
                if (goodsData.get(position).getAppUserId().equals(SPUtils.getString("userId"))) {
                    intent.putExtra("isUser", true);
                }
                startActivity(intent);
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });
        goodsAdapter.setHasStableIds(true);
        recyclerview.setAdapter(goodsAdapter);
    }

    // 定位成功
    @Override
    public void onCallLocationSuc(LocationInfo info) {
        // This address is what a later tap on tv_dingwei copies into areaName as the area filter.
        tvDingwei.setText(info.getAddress());
    }

    @OnClick({R.id.tv_cancel, R.id.ll_time, R.id.ll_price, R.id.ll_area,
            R.id.tv_time_all, R.id.tv_time_7, R.id.tv_time_30, R.id.rl_time_bottom,
            R.id.rl_price_bottom, R.id.rl_area_bottom, R.id.tv_price_up, R.id.tv_price_dwon,
            R.id.tv_dingwei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // The bar headers and the panel backgrounds share one case per panel; the panel
            // backgrounds use this to close a panel that is already open, because initAll toggles.
            case R.id.ll_time:
            case R.id.rl_time_bottom:
                initAll(2);
                break;
            case R.id.ll_price:
            case R.id.rl_price_bottom:
                initAll(0);
                break;
            case R.id.ll_area:
            case R.id.rl_area_bottom:
                initAll(1);
                break;
            case R.id.tv_price_up:
                // The two price options swap colours, dark #231815 for the chosen one and light
                // #B3BEC9 for the other, before the sort code is stored.
                tvPriceUp.setTextColor(Color.parseColor("#231815"));
                tvPriceDwon.setTextColor(Color.parseColor("#B3BEC9"));
                priceStatus = "1";
                // When the price panel is the one open, initAll(0) closes it; the search then runs
                // with the new sort, and does nothing if the search box is empty.
                initAll(0);
                getGoods();
                break;
            case R.id.tv_price_dwon:
                tvPriceUp.setTextColor(Color.parseColor("#B3BEC9"));
                tvPriceDwon.setTextColor(Color.parseColor("#231815"));
                priceStatus = "2";
                initAll(0);
                getGoods();
                break;
            case R.id.tv_dingwei:
                // Uses whatever text the location view holds, so before the first location result
                // it copies that view's initial text.
                areaName = tvDingwei.getText().toString();
                tvArea.setText("(" + areaName + ")区域");
                initAll(1);
                getGoods();
                break;
            case R.id.tv_time_all:
                // The three day options follow the same pattern: the chosen one turns dark, the
                // other two turn light, days is set and the time panel is closed before searching.
                tvTime7.setTextColor(Color.parseColor("#B3BEC9"));
                tvTime30.setTextColor(Color.parseColor("#B3BEC9"));
                tvTimeAll.setTextColor(Color.parseColor("#231815"));
                days = "0";
                initAll(2);
                getGoods();
                break;
            case R.id.tv_time_7:
                tvTime7.setTextColor(Color.parseColor("#231815"));
                tvTime30.setTextColor(Color.parseColor("#B3BEC9"));
                tvTimeAll.setTextColor(Color.parseColor("#B3BEC9"));
                days = "7";
                initAll(2);
                getGoods();
                break;
            case R.id.tv_time_30:
                tvTime7.setTextColor(Color.parseColor("#B3BEC9"));
                tvTime30.setTextColor(Color.parseColor("#231815"));
                tvTimeAll.setTextColor(Color.parseColor("#B3BEC9"));
                days = "30";
                initAll(2);
                getGoods();
                break;
        }
    }

    /**
     * Opens the panel for index and closes the others, or closes everything if that panel is
     * already open. Example: from -1, initAll(1) shows the area panel and stores 1; a second
     * initAll(1) hides all panels and stores -1.
     */
    public void initAll(int index) {
        // All panels are hidden and all arrows reset first, so at most one panel is ever visible
        // after this method.
        llPriceBottom.setVisibility(View.GONE);
        llAreaBottom.setVisibility(View.GONE);
        llTimeBottom.setVisibility(View.GONE);
        ivPrice.setBackgroundResource(R.mipmap.icon_up);
        ivArea.setBackgroundResource(R.mipmap.icon_up);
        ivTime.setBackgroundResource(R.mipmap.icon_up);
        // An index outside 0 to 2 that differs from currentPostion leaves every panel hidden but
        // is still stored.
        if (currentPostion != index) {
            switch (index) {
                case 0:
                    llPriceBottom.setVisibility(View.VISIBLE);
                    ivPrice.setBackgroundResource(R.mipmap.icon_dwon);
                    break;
                case 1:
                    llAreaBottom.setVisibility(View.VISIBLE);
                    ivArea.setBackgroundResource(R.mipmap.icon_dwon);
                    break;
                case 2:
                    llTimeBottom.setVisibility(View.VISIBLE);
                    ivTime.setBackgroundResource(R.mipmap.icon_dwon);
                    break;
            }
        } else {
            // Turning a repeat request into -1 makes the next call with the same index open that
            // panel again instead of closing it.
            index = -1;
        }
        currentPostion = index;
    }
}
