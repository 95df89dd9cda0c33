/*
 * Shows a vehicle template header and a two-column grid of goods for the template ids passed in as
 * intent extras. onCreate sets up the grid first, then sends two independent POST requests: one
 * fills the header and stores dataBean, the other fills goodsData. Tapping a goods card opens
 * ProductDetailsActivity with dataBean, the goods id and two of the incoming extras. Pull to
 * refresh reloads the list, and load more is gated by currentPage and totalPage.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.oblatec.app.R;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.bean.PartsDetailsBean;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.response.ManyGoodsListResponse;
import com.oblatec.app.response.VehicleTemplateInfoResponse;
import com.oblatec.app.utils.GlidUtils;
import com.oblatec.app.utils.RoundedCornersTransform;
import com.oblatec.app.utils.ScaleUtils;

import java.util.ArrayList;
import java.util.List;

public class PartsDetailsActivity extends BaseActivity {


    public TextView tv_pinpai;
    public TextView tv_neirong;
    public ImageButton ibBack;
    public ImageView ivCar;

    public SmartRefreshLayout smartrefresh;
    public RecyclerView recyclerview;

    /**
     * One-based page counter, reset to 1 on refresh and advanced only by load more.
     */
    public int currentPage = 1;
    /**
     * While this stays at 1, onLoadMore never calls getGoods.
     */
    public int totalPage = 1;
    public int page = 10;


    public CommonAdapter goodsAdapter;
    /**
     * Passed to the adapter and later changed in place with clear and addAll, followed by
     * notifyDataSetChanged.
     */
    public List<ManyGoodsListResponse.DataBean> goodsData = new ArrayList<>();
    /**
     * Set only by the template-info response; the item click passes it on to the details screen as
     * an extra.
     */
    public VehicleTemplateInfoResponse.DataBean dataBean;
    public String path;


    /**
     * Only the back button is handled; any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts);
        ButterKnife.bind(this);
        // The grid and its listeners must exist before either request can deliver results into
        // them.
        initGoodsRecycle();
        path = "goods/newGoods/";
        getVehicleTemplateInfo();
        getGoods();
    }


    /**
     * 适配器
     */
    private void initGoodsRecycle() {
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With currentPage and totalPage both 1 at start, the first load more ends with no
                // more data instead of fetching.
                if (currentPage < totalPage) {
                    currentPage++;
                    getGoods();
                } else {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and clears the no-more-data flag, so load more can run again after
                // a refresh.
                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                getGoods();
            }
        });
        //双排设置
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(staggeredGridLayoutManager);

        // Fixed size lets RecyclerView skip re-measuring the list itself when items change. Nested
        // scrolling is turned off so that an enclosing scroll container drives scrolling.
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setNestedScrollingEnabled(false);
        goodsAdapter = new CommonAdapter(PartsDetailsActivity.this, R.layout.item_parts, goodsData);
        goodsAdapter.setHasStableIds(true);
        recyclerview.setAdapter(goodsAdapter);
        goodsAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<ManyGoodsListResponse.DataBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, ManyGoodsListResponse.DataBean data) {
                ImageView imageView = holder.getView(R.id.iv_image);
                ImageView ivHeadImage = holder.getView(R.id.iv_headImage);
                TextView goodsName = holder.getView(R.id.tv_goodsName);
                TextView appUserName = holder.getView(R.id.tv_appUserName);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                double height = 0;
                // The height is derived from the screen width: the first position gets width /
                // 2.3, and every other position gets 0.9 of that, giving the staggered look. For a
                // 1080 px screen, 1080 / 2.3 / 3 ≈ 156.5; position 0 gives 156.5 × 3 ≈ 469 px, and
                // the others give 156.5 × 2.7 ≈ 422 px after truncation.
                if (holder.getPosition() == 0) {
                    height = (TuningApp.screenWidth / 2.3) / 3.0;
                    height = (height * 3);

                } else {
                    height = (TuningApp.screenWidth / 2.3) / 3.0;
                    height = (height * 2.7);
                }
                params.height = (int) height;
                imageView.setLayoutParams(params);
                // The corner radius is 7 dp converted to pixels, and the four flags choose which
                // corners are rounded.
                RoundedCornersTransform transformation = new RoundedCornersTransform(PartsDetailsActivity.this, ScaleUtils.dip2px(PartsDetailsActivity.this, 7));
                transformation.setNeedCorner(true, true, false, false);
                // A transparent placeholder keeps the card blank at its new height until the
                // bitmap arrives.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.color.transparent).transform(transformation);

                Glide.with(PartsDetailsActivity.this).asBitmap().load(data.getManyGoodsImageUrl()).apply(requestOptions)
                        .into(imageView);
                GlidUtils.showCircle(PartsDetailsActivity.this, data.getBrandIconUrl(), ivHeadImage);

                goodsName.setText(data.getManyGoodsName());
                appUserName.setText(data.getBrandName());

            }
        });
        goodsAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View v, int position) {

                // The goods id is read from goodsData at the clicked position, so the list must
                // still match what the adapter shows. The two template extras are forwarded
                // unchanged from this screen's intent.
                Intent intent = new Intent(PartsDetailsActivity.this, ProductDetailsActivity.class)
                        .putExtra("dataBean", dataBean)
                        .putExtra("fittingTemplateId", getIntent().getStringExtra("vehicleFittingTemplateSecond"))
                        .putExtra("vehicleTemplateId", getIntent().getStringExtra("vehicleModelTemplateThird"))
                        .putExtra("manyGoodsId", goodsData.get(position).getManyGoodsId());
                startActivity(intent);
            }

            @Override
            public void setOnItemLongClickListener(View v, int position) {

            }
        });
    }


    /**
     * 获取列表
     */
    private void getGoods() {
        // Each call shows the progress dialog, and both outcomes close it. The request body
        // carries the two fitting-template extras from the intent.
        showProgressDialog(R.string.loading);
        PartsDetailsBean bean = new PartsDetailsBean();
        String vehicleFittingTemplateFirst = getIntent().getStringExtra("vehicleFittingTemplateFirst");
        String vehicleFittingTemplateSecond = getIntent().getStringExtra("vehicleFittingTemplateSecond");
        bean.setVehicleFittingTemplateFirst(vehicleFittingTemplateFirst);
        bean.setVehicleFittingTemplateSecond(vehicleFittingTemplateSecond);
        NetClient.getNetClient().post(Constants.URL + "manyGoods/list", bean, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                smartrefresh.finishRefresh();
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                ManyGoodsListResponse manyGoodsListResponse = new Gson().fromJson(response, ManyGoodsListResponse.class);
                // The response replaces goodsData wholesale rather than appending, and
                // finishRefresh ends any pull-to-refresh animation. Both run on the main thread
                // because they touch views and the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smartrefresh.finishRefresh();
                        goodsData.clear();
                        goodsData.addAll(manyGoodsListResponse.getData());
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 获取车模板信息
     */
    private void getVehicleTemplateInfo() {
        // Needs the third model-template and second fitting-template extras; the response is kept
        // in dataBean for the item click.
        showProgressDialog(R.string.loading);
        PartsDetailsBean bean = new PartsDetailsBean();
        String vehicleModelTemplateThird = getIntent().getStringExtra("vehicleModelTemplateThird");
        String vehicleFittingTemplateSecond = getIntent().getStringExtra("vehicleFittingTemplateSecond");
        bean.setVehicleModelTemplateThird(vehicleModelTemplateThird);
        bean.setVehicleFittingTemplateSecond(vehicleFittingTemplateSecond);
        NetClient.getNetClient().post(Constants.URL + "vehicle/getVehicleTemplateInfo", bean, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                smartrefresh.finishRefresh();
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                VehicleTemplateInfoResponse vehicleTemplateInfoResponse = new Gson().fromJson(response, VehicleTemplateInfoResponse.class);
                // Stored before posting to the main thread, so the field is set as soon as parsing
                // finishes.
                dataBean = vehicleTemplateInfoResponse.getData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(PartsDetailsActivity.this).load(dataBean.getVehicleModelImageUrl()).into(ivCar);
                        // The header joins the model parts as second, first, a space, then third:
                        // with first A, second B and third C it reads "BA C". The fitting line is
                        // first, a space, then second.
                        tv_pinpai.setText(dataBean.getVehicleModelTemplateSecond() + dataBean.getVehicleModelTemplateFirst() + " " + dataBean.getVehicleModelTemplateThird());
                        tv_neirong.setText(dataBean.getVehicleFittingTemplateFirst() + " " + dataBean.getVehicleFittingTemplateSecond());
                    }
                });
            }
        });
    }


}
