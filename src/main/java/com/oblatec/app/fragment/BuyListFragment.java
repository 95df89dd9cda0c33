/*
 * Builds the Buy tab's view, then asks the server for the user's vehicles and for the fitting
 * classes at the same time. Each answer is handled on the UI thread, refreshes its own part of the
 * screen and calls getGoods. getGoods queries goods for the current vehicle and the selected
 * class, then refills goodsData, the list and the banner. Taps on a vehicle thumbnail or a class
 * tab change vehicle or the classBeans flags and call getGoods again. goodsData is shared by the
 * adapter and the item clicks, so it is only ever cleared and refilled in place.
 */
package com.oblatec.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.InformationActivity;
import com.oblatec.app.activity.PartsDetailsActivity;
import com.oblatec.app.activity.SearchActivity;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.BaseFragment;
import com.oblatec.app.base.Constants;
import com.oblatec.app.bean.BuyClassBean;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.response.GoodsResponse;
import com.oblatec.app.response.VehicleFittingResponse;
import com.oblatec.app.response.VehicleListHistoryResponse;
import com.oblatec.app.utils.GlidUtils;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.app.view.BannerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The Buy tab: the user's vehicles (the current one large, up to three to pick from), three tabs of
 * fitting classes over the list of goods on sale for the current vehicle and that class, and a
 * banner of those goods' photos.
 */
public class BuyListFragment extends BaseFragment {
    /**
     * Views from fragment_buy_list, filled in by ButterKnife.bind in onCreateView; nothing may
     * touch them before that.
     */
    public Banner banner;
    public BannerIndicator indicator;
    public LinearLayout llBanner;
    public ImageView ivUnRead;
    public ImageView iv_car;
    public RecyclerView modificationRecycleView;
    public LinearLayout llModification;
    public ImageView ivCar01;
    public ImageView ivCar02;
    public ImageView ivCar03;
    public TextView tvFirst;
    public TextView tvSecond;
    public TextView tvThird;

    public Context context;
    public View view;
    /**
     * Replaced whole by each vehicle-list answer; index 0 to 2 matches thumbnails ivCar01 to
     * ivCar03, and entries past the third get no thumbnail.
     */
    public List<VehicleListHistoryResponse.DataBean> vehicles = new ArrayList<>();
    /**
     * The current vehicle, either one of the vehicles entries (compared by reference in
     * showVehicles) or null while the list is empty or not yet loaded.
     */
    public VehicleListHistoryResponse.DataBean vehicle;
    /**
     * Fitting classes in server order; tab i shows fittings[i], and selectedFitting sends that
     * entry's id.
     */
    public List<VehicleFittingResponse.DataBean> fittings = new ArrayList<>();
    /**
     * Three selection flags, one per tab, with exactly one set: the first at start, then whichever
     * chooseClass picks.
     */
    public List<BuyClassBean> classBeans = new ArrayList<>();
    /**
     * The list object the adapter was built with; getGoods clears and refills it rather than
     * replacing it, so the adapter keeps drawing this same list.
     */
    public List<GoodsResponse.DataBean.ListBean> goodsData = new ArrayList<>();
    public CommonAdapter goodsAdapter;

    /**
     * Keeps the given context for intents, the layout manager, the adapter and image loading.
     */
    public BuyListFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_buy_list, container, false);
        ButterKnife.bind(this, view);
        // One flag for each of the three tabs; showClasses reads classBeans.get(0) to get(2) and
        // needs all three.
        for (int i = 0; i < 3; i++) {
            classBeans.add(new BuyClassBean());
        }
        // Selecting the first tab up front means selectedFitting returns the first class's id as
        // soon as fittings arrive.
        classBeans.get(0).setClick(true);
        ivUnRead.setVisibility(View.GONE);
        initBanner();
        initRecyclerView();
        // Both requests run at once and each ends in getGoods, so goods are fetched at least twice
        // on start; whichever goods answer is handled last stays shown.
        getVehicleList();
        getFittingFirst();
        return view;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.iv_message:
                startActivity(new Intent(context, InformationActivity.class));
                break;
            case R.id.iv_car:
                openParts(vehicle);
                break;
            case R.id.iv_car_01:
                chooseVehicle(0);
                break;
            case R.id.iv_car_02:
                chooseVehicle(1);
                break;
            case R.id.iv_car_03:
                chooseVehicle(2);
                break;
            case R.id.ll_first:
                chooseClass(0);
                break;
            case R.id.ll_second:
                chooseClass(1);
                break;
            case R.id.ll_third:
                chooseClass(2);
                break;
        }
    }

    /**
     * Opens the parts of the selected fitting class that fit this vehicle.
     */
    private void openParts(VehicleListHistoryResponse.DataBean dataBean) {
        // vehicle is null when the garage list is empty or hasn't arrived; the toast asks the user
        // to add a vehicle in My Garage first.
        if (dataBean == null) {
            showToast("请先在我的车库添加车辆");
            return;
        }
        // Sends the vehicle's third-level model id and the selected class id as strings, plus an
        // empty second-level id; the class id is empty if fittings haven't loaded.
        startActivity(new Intent(context, PartsDetailsActivity.class)
                .putExtra("vehicleModelTemplateThird", dataBean.getVehicleModelTemplateThird() + "")
                .putExtra("vehicleFittingTemplateFirst", selectedFitting())
                .putExtra("vehicleFittingTemplateSecond", ""));
    }

    private void chooseVehicle(int index) {
        // Taps past the loaded vehicles do nothing: with two vehicles, iv_car_03 gives index 2,
        // which is not below 2.
        if (index >= vehicles.size()) {
            return;
        }
        vehicle = vehicles.get(index);
        showVehicles();
        getGoods();
    }

    private void chooseClass(int index) {
        // A tab with no class behind it can't be picked: with two fittings, tapping ll_third gives
        // index 2 and returns, leaving the old selection.
        if (index >= fittings.size()) {
            return;
        }
        // Sets only the tapped flag, keeping exactly one tab selected.
        for (int i = 0; i < classBeans.size(); i++) {
            classBeans.get(i).setClick(i == index);
        }
        showClasses();
        getGoods();
    }

    /**
     * Returns, as a string, the id of the first flagged tab that also has a fitting; with no
     * fittings yet the loop doesn't run and the result is empty.
     */
    private String selectedFitting() {
        for (int i = 0; i < classBeans.size() && i < fittings.size(); i++) {
            if (classBeans.get(i).isClick()) {
                return fittings.get(i).getId() + "";
            }
        }
        return "";
    }

    /**
     * Shows one thumbnail per vehicle, up to three, at full opacity for the current vehicle and
     * half for the rest, and hides unused slots.
     */
    private void showVehicles() {
        ImageView[] images = {ivCar01, ivCar02, ivCar03};
        for (int i = 0; i < images.length; i++) {
            if (i < vehicles.size()) {
                images[i].setVisibility(View.VISIBLE);
                images[i].setAlpha(vehicles.get(i) == vehicle ? 1f : 0.5f);
                Glide.with(this).load(vehicles.get(i).getVehicleImageUrl()).into(images[i]);
            } else {
                images[i].setVisibility(View.GONE);
            }
        }
        // With no current vehicle, the large image and its description keep whatever they last
        // showed.
        if (vehicle != null) {
            Glide.with(this).load(vehicle.getVehicleImageUrl()).into(iv_car);
            iv_car.setContentDescription(vehicle.getModelName1() + " " + vehicle.getModelName2() + " " + vehicle.getModelName3());
        }
    }

    private void showClasses() {
        // Tabs without a fitting get blank text; the selected tab is dark and the others grey.
        TextView[] tabs = {tvFirst, tvSecond, tvThird};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(i < fittings.size() ? fittings.get(i).getVehicleFittingName() : "");
            tabs[i].setTextColor(Color.parseColor(classBeans.get(i).isClick() ? "#231815" : "#B3BEC9"));
        }
    }

    /**
     * The banner starts with an empty list that getGoods later replaces; a tapped slide opens its
     * goods the same way as a list row.
     */
    private void initBanner() {
        banner.setIndicator(indicator, false);
        banner.setAdapter(new BannerImageAdapter<GoodsResponse.DataBean.ListBean>(new ArrayList<GoodsResponse.DataBean.ListBean>()) {
            @Override
            public void onBindView(BannerImageHolder holder, GoodsResponse.DataBean.ListBean data, int position, int size) {
                Glide.with(holder.imageView).load(data.getImage()).into(holder.imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener<GoodsResponse.DataBean.ListBean>() {
            @Override
            public void OnBannerClick(GoodsResponse.DataBean.ListBean data, int position) {
                openGoods(data);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        modificationRecycleView.setLayoutManager(manager);
        // With nested scrolling off, the list moves with its parent's scrolling instead of
        // scrolling on its own.
        modificationRecycleView.setNestedScrollingEnabled(false);
        goodsAdapter = new CommonAdapter<GoodsResponse.DataBean.ListBean>(context, R.layout.item_search, goodsData);
        goodsAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<GoodsResponse.DataBean.ListBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, GoodsResponse.DataBean.ListBean listBean) {
                Glide.with(BuyListFragment.this).load(listBean.getImage()).into((ImageView) holder.getView(R.id.iv_image));
                GlidUtils.showCircle(context, listBean.getHeadImage(), holder.getView(R.id.iv_headImage));
                ((TextView) holder.getView(R.id.tv_goodsName)).setText(listBean.getGoodsName());
                ((TextView) holder.getView(R.id.tv_price)).setText("¥" + listBean.getPrice());
                ((TextView) holder.getView(R.id.tv_appUserName)).setText(listBean.getAppUserName());
                ((TextView) holder.getView(R.id.tv_regularAddressInfo)).setText(listBean.getRegularAddressInfo());
            }
        });
        goodsAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // position indexes goodsData, the same list the adapter draws.
                openGoods(goodsData.get(position));
            }

            public void setOnItemLongClickListener(View view, int position) {
            }
        });
        modificationRecycleView.setAdapter(goodsAdapter);
    }

    private void openGoods(GoodsResponse.DataBean.ListBean listBean) {
        // Passes the goods id and the price as text; isUser is added only when the seller's id
        // equals the userId saved in SPUtils.
        Intent intent = new Intent(context, GoodsDetailsActivity.class)
                .putExtra("goodsId", listBean.getId())
                .putExtra("price", listBean.getPrice() + "");
        if (listBean.getAppUserId().equals(SPUtils.getString("userId"))) {
            intent.putExtra("isUser", true);
        }
        startActivity(intent);
    }

    /**
     * 我的车辆
     */
    private void getVehicleList() {
        NetClient.getNetClient().get(Constants.URL + "carport/vehicleListHistory", new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onResponse(String json) {
                // Parsed on the callback's thread; the lists and views are only touched inside
                // runOnUiThread.
                final VehicleListHistoryResponse response = new Gson().fromJson(json, VehicleListHistoryResponse.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vehicles.clear();
                        vehicles.addAll(response.getData());
                        vehicle = null;
                        // Takes the first vehicle, then any later one with isDefault 1 replaces
                        // it, and the last such vehicle wins; for [A, B default, C] vehicle ends
                        // as B, and for an empty list it stays null.
                        for (VehicleListHistoryResponse.DataBean dataBean : vehicles) {
                            if (vehicle == null || dataBean.getIsDefault() == 1) {
                                vehicle = dataBean;
                            }
                        }
                        showVehicles();
                        getGoods();
                    }
                });
            }
        });
    }

    /**
     * 配件大类：三个标签
     */
    private void getFittingFirst() {
        NetClient.getNetClient().get(Constants.URL + "sellergoods/vehicleFittingFirst", new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onResponse(String json) {
                final VehicleFittingResponse response = new Gson().fromJson(json, VehicleFittingResponse.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The selection flags are kept by index, so the same tab position stays
                        // selected after a reload.
                        fittings.clear();
                        fittings.addAll(response.getData());
                        showClasses();
                        getGoods();
                    }
                });
            }
        });
    }

    /**
     * 在售商品：当前车辆、当前大类
     */
    private void getGoods() {
        // With no vehicle the vehicle id is sent empty, as the class id is before fittings load.
        String vehicleThird = vehicle == null ? "" : vehicle.getVehicleModelTemplateThird() + "";
        // Asks only for page 1 with 10 goods; class 5 and vehicle 12 give
        // fittingFirstId=5&vehicleThirdId=12&currPage=1&pageSize=10.
        NetClient.getNetClient().get(Constants.URL + "goods/modificationList?fittingFirstId=" + selectedFitting()
                + "&vehicleThirdId=" + vehicleThird + "&currPage=1&pageSize=10", new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onResponse(String json) {
                final GoodsResponse response = new Gson().fromJson(json, GoodsResponse.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Refilled in place and then notified, since the adapter holds this list
                        // object.
                        goodsData.clear();
                        goodsData.addAll(response.getData().getList());
                        goodsAdapter.notifyDataSetChanged();
                        // Both the list section and the banner hide when no goods came back.
                        llModification.setVisibility(goodsData.isEmpty() ? View.GONE : View.VISIBLE);
                        llBanner.setVisibility(goodsData.isEmpty() ? View.GONE : View.VISIBLE);
                        // The banner gets a copy, so later clears of goodsData don't empty the
                        // banner's own list.
                        banner.setDatas(new ArrayList<>(goodsData));
                    }
                });
            }
        });
    }
}
