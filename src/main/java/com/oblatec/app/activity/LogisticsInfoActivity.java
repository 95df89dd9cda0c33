/*
 * Shows the tracking history of one shipment. onCreate reads the tracking number, order id, image
 * URL and type from the intent, loads the image, and builds the list before it posts the tracking
 * request. The response is parsed with Gson, and its views are updated on the UI thread with the
 * number, a status label, the carrier name and the trace rows. The activity owns tracesBeans and
 * shares it with the adapter, which redraws when the list is refilled in place. Both the back icon
 * and the back key set result 200 before finishing.
 */
package com.oblatec.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oblatec.app.R;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.GetOrderTracesRequest;
import com.oblatec.app.response.GetOrderTracesRespose;
import com.oblatec.app.view.RoundImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情
 */
public class LogisticsInfoActivity extends BaseActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public String logisticNo;
    public String orderId;

    public String imageUrl;
    public RoundImageView ivImageUrl;
    public TextView tvState;
    public TextView tvName;
    public TextView tvNum;
    public RecyclerView recyclerview;
    public int type;
    /**
     * This same instance is handed to the adapter, so it must be cleared and refilled in place,
     * never reassigned, or the adapter keeps showing the old rows.
     */
    public List<GetOrderTracesRespose.DataBean.TracesBean> tracesBeans = new ArrayList<>();
    public CommonAdapter commonAdapter;

    /**
     * 查询物流轨迹
     */
    private void getOrderTraces() {
        // The dialog opens before the request, and both the failure and success callbacks close
        // it.
        showProgressDialog(R.string.loading);
        GetOrderTracesRequest request = new GetOrderTracesRequest();
        request.setLogisticsCode(logisticNo);
        request.setOrderId(orderId);
        request.setType(type);
        // The endpoint path is appended to the shared base URL, and the request carries the
        // tracking number, order id and type.
        NetClient.getNetClient().post(Constants.URL + "logistics/getOrderTraces",
                request, new MyCallBack() {
                    @Override
                    public void onFailure(String data) {
                        closeProgressDialog();
                        showToast(data);
                    }

                    @Override
                    public void onResponse(String data) {
                        closeProgressDialog();

                        // Parsing runs on the callback's thread; only the view updates are posted
                        // to the UI thread.
                        GetOrderTracesRespose getOrderTracesRespose = new Gson().fromJson(data, GetOrderTracesRespose.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The number comes from the intent rather than the response, so it
                                // is shown even when the response has no data.
                                tvNum.setText("快递单号：" + logisticNo);
                                GetOrderTracesRespose.DataBean dataBean = getOrderTracesRespose.getData();
                                // With no data, the status falls back to "no trace info" and the
                                // carrier name is left blank, while the list and adapter stay
                                // untouched.
                                if (dataBean == null) {
                                    tvState.setText("物流状态：暂无轨迹信息");
                                    tvName.setText("快递公司：");
                                } else {
                                    // State codes "0" to "4" pick the labels no trace info,
                                    // collected, in transit, signed and problem parcel; any other
                                    // code leaves the previous status text in place.
                                    switch (getOrderTracesRespose.getData().getState()) {
                                        case "0":
                                            tvState.setText("物流状态：暂无轨迹信息");
                                            break;
                                        case "1":
                                            tvState.setText("物流状态：已揽收");
                                            break;
                                        case "2":
                                            tvState.setText("物流状态：在途中");
                                            break;
                                        case "3":
                                            tvState.setText("物流状态：签收");
                                            break;
                                        case "4":
                                            tvState.setText("物流状态：问题件");
                                            break;
                                        default:
                                            break;
                                    }

                                    tvName.setText("快递公司：" + getOrderTracesRespose.getData().getShipperName());
                                    // The shared list is replaced in place, and
                                    // notifyDataSetChanged makes the adapter redraw every row from
                                    // the new contents.
                                    tracesBeans.clear();
                                    tracesBeans.addAll(getOrderTracesRespose.getData().getTraces());
                                    commonAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list shows the traces top to bottom in the order the response gives them.
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        commonAdapter = new CommonAdapter(this, R.layout.item_logistics_info, tracesBeans);
        // Each row shows the station text above its time; for three traces, only position 2 equals
        // size minus one.
        commonAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<GetOrderTracesRespose.DataBean.TracesBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, GetOrderTracesRespose.DataBean.TracesBean data) {
                ImageView ivType = holder.getView(R.id.iv_type);
                ImageView ivLine = holder.getView(R.id.iv_line);
                TextView tvNow = holder.getView(R.id.tv_now);
                TextView tvNext = holder.getView(R.id.tv_next);
                tvNow.setText(data.getAcceptStation());
                tvNext.setText(data.getAcceptTime());
                // The last row hides its connecting line; a recycled row shows it again.
                if (holder.getAdapterPosition() == tracesBeans.size() - 1)
                    ivLine.setVisibility(View.GONE);
                else
                    ivLine.setVisibility(View.VISIBLE);
            }
        });
        commonAdapter.setHasStableIds(true);
        recyclerview.setAdapter(commonAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        // Binding must follow setContentView so the required views exist; until then every view
        // field is null.
        ButterKnife.bind(this);
        tvTitle.setText("物流信息");
        ivRight.setVisibility(View.GONE);
        logisticNo = getIntent().getStringExtra("logisticNo");
        orderId = getIntent().getStringExtra("orderId");
        imageUrl = getIntent().getStringExtra("imageUrl");
        // A missing type extra defaults to 1, and the value is passed on unchanged as the
        // request's type.
        type = getIntent().getIntExtra("type", 1);
        Glide.with(this).load(imageUrl).into(ivImageUrl);
        // The list must be built before the request, because the response handler calls
        // notifyDataSetChanged on commonAdapter.
        initRecyclerView();
        getOrderTraces();
    }

    /**
     * The back icon's binding calls this method, which reports result 200 to the caller and closes
     * the screen.
     */
    public void onViewClicked() {
        setResult(200);
        finish();
    }

    /**
     * The back key reports the same result 200 as the back icon, so the caller sees the same
     * outcome either way.
     */
    @Override
    public void onBackPressed() {
        setResult(200);
        finish();
        super.onBackPressed();
    }
}
