/*
 * Shows the signed-in user's purchase orders in a paged list with pull-to-refresh and load-more,
 * and lets the user act on each order. getBuyGoods sends the shared currentPage, page size and a
 * query condition to the buy-goods list endpoint; page 1 replaces listBeans, later pages are
 * appended, and then the adapter is notified. Each row's status label and buttons come from
 * salesStatus, the after-sale fields and the arbitration fields, and a button's current text
 * decides what clicking it does. Every change to an order resets to page 1 and reloads with the
 * stored queryCondition: cancel or refund, confirm receipt, a return from the details or
 * evaluation screen (request 200), or a search result (request 201).
 */
package com.oblatec.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oblatec.app.R;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.BuyGoodsRequest;
import com.oblatec.app.request.ConfirmGoodsRequest;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.GoodsListResponse;
import com.oblatec.app.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyBuyActivity extends BaseActivity {

    /**
     * Assigned by MyBuyActivity_ViewBinding during ButterKnife.bind in onCreate, like recyclerview
     * and smartrefresh; it is null before that call and after unbind.
     */
    public TextView tvTitle;

    public RecyclerView recyclerview;
    public SmartRefreshLayout smartrefresh;

    /**
     * Rows shown by commonAdapter, which receives this list when it is built. getBuyGoods clears
     * it or appends to it and then calls notifyDataSetChanged, and item clicks index it by adapter
     * position.
     */
    public List<GoodsListResponse.DataBean.ListBean> listBeans = new ArrayList<>();
    public CommonAdapter commonAdapter;

    /**
     * 1-based number of the page last requested. onLoadMore raises it before the request, a failed
     * load-more lowers it again, and every refresh or order change sets it back to 1.
     */
    public int currentPage = 1;
    /**
     * Updated from each successful response. Its start value of 1 means a load-more before any
     * response sees currentPage == totalPage and reports no more data.
     */
    public int totalPage = 1;
    /**
     * Page size, sent as pageSize, so each request asks for at most 10 rows.
     */
    public int page = 10;
    /**
     * Last search condition. It stays empty until a search returns, and is then reused by refresh,
     * load-more and every reload after an order change.
     */
    public String queryCondition = "";


    /**
     * Steps run in a fixed order: bind needs the content view already set, and initRecyclerView
     * must create the listener and the adapter before the first request's response fills
     * listBeans.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy);
        ButterKnife.bind(this);

        tvTitle.setText("我买的");

        initRecyclerView();

        // The first load uses an empty query condition. A search result sets queryCondition,
        // which every later load keeps.
        getBuyGoods("");
    }

    /**
     * Wires the refresh and load-more gestures to getBuyGoods, sets up a vertical list, binds each
     * row from its order's status fields, and opens the order details when a row is clicked.
     */
    private void initRecyclerView() {
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pulls move currentPage 1→2→3 and each sends a
                // request; at 3 no request is sent and the footer is marked as having no more
                // data.
                if (currentPage < totalPage) {
                    currentPage++;
                    getBuyGoods(queryCondition);
                } else {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                // Clears the no-more-data mark that load-more may have set, so loading more works
                // again after a refresh.
                smartrefresh.setNoMoreData(false);
                getBuyGoods(queryCondition);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);

        // Each row inflates item_goods_list; the item data listener below fills it for one order.
        commonAdapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(this, R.layout.item_goods_list, listBeans);
        commonAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<GoodsListResponse.DataBean.ListBean>() {
                    @Override
                    public void setItemData(CommonViewHolder holder, final GoodsListResponse.DataBean.ListBean listBean) {
                        ImageView ivImageUrl = holder.getView(R.id.iv_imageUrl);
                        TextView tvStatus = holder.getView(R.id.tv_status);
                        TextView tvGoodsName = holder.getView(R.id.tv_goodsName);
                        TextView tv_logistics = holder.getView(R.id.tv_logistics);
                        TextView tvVehicleName = holder.getView(R.id.tv_vehicleName);
                        TextView tvFittingName = holder.getView(R.id.tv_fittingName);
                        TextView tvPrice = holder.getView(R.id.tv_price);
                        TextView tvBottom = holder.getView(R.id.tv_bottom);
                        TextView tvBlue01 = holder.getView(R.id.tv_blue_01);
                        TextView tv_blue_02 = holder.getView(R.id.tv_blue_02);
                        LinearLayout llBottom = holder.getView(R.id.ll_bottom);

                        // Glide.with(Activity) ties the image load to this activity's lifecycle.
                        Glide.with(MyBuyActivity.this)
                                .load(listBean.getImageUrl())
                                .into(ivImageUrl);

                        tvGoodsName.setText(listBean.getGoodsName());
                        tvVehicleName.setText(listBean.getVehicleName());
                        tvFittingName.setText(listBean.getFittingName());
                        // The price is prefixed with the yuan sign, e.g. price 25 shows "¥25".
                        tvPrice.setText("¥" + listBean.getPrice());

                        // The action depends on the label the status switch below last set. 取消订单
                        // and 申请退款 both call cancelOrder with the same endpoint; type only picks
                        // the toast. 确认收货 asks first in a dialog, and 待评价 opens the evaluation
                        // screen with request 200 so the list reloads on return. Labels with no
                        // case here do nothing.
                        tv_logistics.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String text = tv_logistics.getText().toString();
                                switch (text) {
                                    case "取消订单":
                                        cancelOrder(2,listBean.getOrderId());
                                        break;
                                    case "申请退款":
                                        cancelOrder(1,listBean.getOrderId());
                                        break;
                                    case "确认收货":
                                        showMyDialog(listBean.getOrderId());
                                        break;
                                    case "待评价":
                                        startActivityForResult(new Intent(MyBuyActivity.this, TransactionEvaluationActivity.class)
                                                .putExtra("orderId", listBean.getOrderId()), 200);
                                        break;
                                    case "查看物流":
                                        // Logistics opened from this button passes type 2, while
                                        // the same label on tv_blue_02 passes type 1.
                                        startActivity(new Intent(MyBuyActivity.this, LogisticsInfoActivity.class)
                                                .putExtra("logisticNo", listBean.getLogisticsCode())
                                                .putExtra("orderId", listBean.getOrderId())
                                                .putExtra("imageUrl", listBean.getImageUrl())
                                                .putExtra("type", 2)
                                        );

                                        break;
                                }
                            }
                        });

                        // Only the 查看物流 label has a case here. Its other labels, such as 查看售后详情 or
                        // 查看退款详情, match no case.
                        tv_blue_02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String text = tv_blue_02.getText().toString();
                                switch (text) {
                                    case "查看物流"://查看物流
                                        startActivity(new Intent(MyBuyActivity.this, LogisticsInfoActivity.class)
                                                .putExtra("logisticNo", listBean.getLogisticsCode())
                                                .putExtra("orderId", listBean.getOrderId())
                                                .putExtra("imageUrl", listBean.getImageUrl())
                                                .putExtra("type", 1)
                                        );
                                        break;
                                }
                            }
                        });


                        // Handled statuses are 0, 1, 2, 3, 7, 8, 9, 10 and 11. For any other
                        // value, only the image, names and price are set for the row.
                        switch (listBean.getSalesStatus()) {
                            // Awaiting payment: the only action is cancel order, and the bottom
                            // bar is hidden.
                            case 0:  //待付款
                                tvStatus.setText("待付款");
                                tvStatus.setTextColor(Color.parseColor("#FFFFFF"));
                                tvStatus.setBackgroundResource(R.drawable.round_4091f5_left_bottom_18);

                                tv_logistics.setVisibility(View.VISIBLE);
                                tv_logistics.setTextColor(Color.parseColor("#182987"));
                                tv_logistics.setBackgroundResource(R.drawable.round_white_182987_10);
                                tv_logistics.setText("取消订单");

                                llBottom.setVisibility(View.GONE);

                                break;
                            // Awaiting shipment: the default action is a refund request, and the
                            // after-sale or arbitration results below may replace it.
                            case 1:  //待发货
                                tvStatus.setText("待发货");
                                tvStatus.setTextColor(Color.parseColor("#E95513"));
                                tvStatus.setBackgroundResource(R.drawable.round_eff2f5_left_bottom_18);

                                tv_logistics.setVisibility(View.VISIBLE);
                                tv_logistics.setText("申请退款");
                                tv_logistics.setTextColor(Color.parseColor("#E95513"));
                                tv_logistics.setBackgroundResource(R.drawable.round_white_e95513_10);

                                llBottom.setVisibility(View.GONE);

                                // Chooses which results drive the row. If there is no arbitration
                                // (arbId 0), or the arbitration applicant differs from the
                                // after-sale applicant, afterResults is used; otherwise arbResults
                                // is. Example: arbId 5 with afterUserId and arbUserId both "u1"
                                // skips this block and reaches the arbResults switch. When arbId
                                // is nonzero, afterUserId must be non-null or equals throws.
                                if (listBean.getArbId() == 0 || !listBean.getAfterUserId().equals(listBean.getArbUserId())) {

                                    switch (listBean.getAfterResults()) {
                                        case 1:
                                            // Compared with the userId stored through SPUtils. The
                                            // user's own request shows 申请售后中, while a request from
                                            // the other party shows 卖家申请售后 and reveals tv_blue_02.
                                            boolean isOwnApplication = listBean.getAfterUserId().equals(SPUtils.getString("userId"));
                                            tv_logistics.setVisibility(View.GONE);
                                            llBottom.setVisibility(View.VISIBLE);
                                            tvBottom.setVisibility(View.VISIBLE);
                                            if (isOwnApplication) {
                                                tvBottom.setText("申请售后中");
                                            } else {
                                                tvBottom.setText("卖家申请售后");
                                                tvBlue01.setVisibility(View.INVISIBLE);
                                                tv_blue_02.setVisibility(View.VISIBLE);
                                            }
                                            tv_blue_02.setText("查看售后详情");
                                            break;
                                        // Only the status text changes here; the colours and
                                        // background stay the ones set for awaiting shipment
                                        // above.
                                        case 2:
                                            tvStatus.setText("退款成功");
                                            tv_logistics.setVisibility(View.GONE);
                                            llBottom.setVisibility(View.VISIBLE);
                                            tv_blue_02.setVisibility(View.VISIBLE);
                                            tv_blue_02.setText("查看售后详情");
                                            break;
                                        // The seller-rejected line and hidden buttons appear only
                                        // to the user who applied. For anyone else, the default
                                        // refund layout from above stays.
                                        case 3:
                                            if (listBean.getAfterUserId().equals(SPUtils.getString("userId"))) {
                                                tv_logistics.setVisibility(View.GONE);
                                                llBottom.setVisibility(View.VISIBLE);
                                                tvBottom.setVisibility(View.VISIBLE);
                                                tvBottom.setText("卖家拒绝");
                                                tvBlue01.setVisibility(View.INVISIBLE);
                                                tv_blue_02.setVisibility(View.INVISIBLE);
                                            }
                                            break;
                                    }

                                }
                                //仲裁
                                if (listBean.getArbId() == 0 || !listBean.getAfterUserId().equals(listBean.getArbUserId())) {
                                    return;
                                }

                                // Arbitration outcome for the awaiting-shipment row: 0 shows an
                                // after-sale request in progress, 1 shows refund success, and 2
                                // shows 仲裁失败, but only to the arbitration applicant.
                                switch (listBean.getArbResults()) {
                                    case 0:
                                        tv_logistics.setVisibility(View.GONE);
                                        llBottom.setVisibility(View.VISIBLE);
                                        tvBottom.setVisibility(View.VISIBLE);
                                        tv_blue_02.setText("查看售后详情");
                                        // Whether the arbitration applicant is the stored current
                                        // user decides between the user's own request text and the
                                        // other party's request text.
                                        if (listBean.getArbUserId().equals(SPUtils.getString("userId"))) {
                                            tvBottom.setText("申请售后中");
                                        } else {
                                            tvBottom.setText("卖家申请售后");
                                        }
                                        break;
                                    case 1:
                                        tvStatus.setText("退款成功");
                                        tv_logistics.setVisibility(View.GONE);
                                        tv_blue_02.setText("查看售后详情");
                                        break;
                                    case 2:
                                        if (listBean.getArbUserId().equals(SPUtils.getString("userId"))) {
                                            tv_logistics.setVisibility(View.GONE);
                                            llBottom.setVisibility(View.VISIBLE);
                                            tvBottom.setVisibility(View.VISIBLE);
                                            tvBottom.setText("仲裁失败");
                                            tv_blue_02.setVisibility(View.GONE);
                                        }
                                        break;
                                }

                                break;
                            // Awaiting receipt: tv_logistics confirms receipt through the dialog,
                            // and tv_blue_02 shows 查看物流, which opens logistics with type 1.
                            case 2:  //待收货
                                tvStatus.setText("待收货");
                                tvStatus.setTextColor(Color.parseColor("#E95513"));
                                tvStatus.setBackgroundResource(R.drawable.round_eff2f5_left_bottom_18);

                                tv_logistics.setVisibility(View.VISIBLE);
                                tv_logistics.setText("确认收货");
                                tv_logistics.setTextColor(Color.parseColor("#E95513"));
                                tv_logistics.setBackgroundResource(R.drawable.round_white_e95513_10);

                                llBottom.setVisibility(View.VISIBLE);
                                tvBottom.setVisibility(View.INVISIBLE);
                                tv_blue_02.setVisibility(View.VISIBLE);
                                tv_blue_02.setText("查看物流");
                                break;
                            // Completed: the bottom bar shows 交易完成, and the evaluation action and
                            // the after-sale or arbitration results below may change the row.
                            case 3: //已完成
                                tvStatus.setText("已完成");
                                tvStatus.setTextColor(Color.parseColor("#231815"));
                                tvStatus.setBackgroundResource(R.drawable.round_eff2f5_left_bottom_18);

                                //是否评论
                                if (!TextUtils.isEmpty(listBean.getIsEvaluation()) && !listBean.getIsEvaluation().equals("0")) {
                                    tv_logistics.setVisibility(View.GONE);
                                } else {
                                    tv_logistics.setVisibility(View.VISIBLE);
                                    tv_logistics.setText("待评价");
                                    tv_logistics.setTextColor(Color.parseColor("#231815"));
                                    tv_logistics.setBackgroundResource(R.drawable.round_yellow_10);
                                }

                                llBottom.setVisibility(View.VISIBLE);
                                tvBottom.setVisibility(View.VISIBLE);
                                tvBottom.setText("交易完成");

                                tv_blue_02.setVisibility(View.GONE);

                                // Uses the same split between afterResults and arbResults as for
                                // awaiting shipment.
                                if (listBean.getArbId() == 0 || !listBean.getAfterUserId().equals(listBean.getArbUserId())) {

                                    switch (listBean.getAfterResults()) {
                                        case 1:
                                            tv_logistics.setVisibility(View.GONE);
                                            tvBottom.setVisibility(View.VISIBLE);
                                            tvBottom.setText("申请售后中");
                                            break;
                                        // The row switches to the returning layout; the 查看物流 label
                                        // makes tv_logistics open logistics with type 2.
                                        case 2:
                                            tvStatus.setText("退货中");

                                            tv_logistics.setVisibility(View.VISIBLE);
                                            tv_logistics.setText("查看物流");

                                            llBottom.setVisibility(View.VISIBLE);
                                            tvBottom.setVisibility(View.INVISIBLE);
                                            tvBlue01.setVisibility(View.INVISIBLE);
                                            tv_blue_02.setVisibility(View.VISIBLE);
                                            tv_blue_02.setText("查看退货详情");
                                            break;
                                    }

                                }
                                //仲裁
                                if (listBean.getArbId() == 0 || !listBean.getAfterUserId().equals(listBean.getArbUserId())) {
                                    return;
                                }

                                // Arbitration outcome for a completed order: 0 shows the
                                // after-sale request in progress, 1 shows the returning layout,
                                // and 2 shows 仲裁失败 to every viewer. For awaiting shipment, by
                                // contrast, only the applicant sees it.
                                switch (listBean.getArbResults()) {
                                    case 0:
                                        tv_logistics.setVisibility(View.GONE);
                                        tvBottom.setVisibility(View.VISIBLE);
                                        tvBottom.setText("申请售后中");
                                        break;
                                    case 1:
                                        tvStatus.setText("退货中");
                                        tv_logistics.setVisibility(View.GONE);

                                        llBottom.setVisibility(View.VISIBLE);
                                        tvBottom.setVisibility(View.INVISIBLE);
                                        tvBlue01.setVisibility(View.INVISIBLE);
                                        tv_blue_02.setVisibility(View.VISIBLE);
                                        tv_blue_02.setText("查看退货详情");
                                        break;
                                    case 2:
                                        tvBottom.setVisibility(View.VISIBLE);
                                        tvBottom.setText("仲裁失败");
                                        tv_blue_02.setVisibility(View.GONE);
                                        break;
                                }


                                break;

                            // Statuses 7 to 11 use fixed layouts with no result checks. Only
                            // status 8 leaves tv_logistics visible, as 查看物流 with type 2.
                            case 7://退款成功
                                tvStatus.setText("退款成功");

                                tv_logistics.setVisibility(View.GONE);
                                llBottom.setVisibility(View.VISIBLE);
                                tvBottom.setVisibility(View.INVISIBLE);
                                tvBlue01.setVisibility(View.INVISIBLE);
                                tv_blue_02.setVisibility(View.VISIBLE);
                                tv_blue_02.setText("查看退款详情");

                                break;
                            case 8://退货中
                                tvStatus.setText("退货中");

                                tv_logistics.setVisibility(View.VISIBLE);
                                tv_logistics.setText("查看物流");

                                llBottom.setVisibility(View.VISIBLE);
                                tvBottom.setVisibility(View.INVISIBLE);
                                tvBlue01.setVisibility(View.INVISIBLE);
                                tv_blue_02.setVisibility(View.VISIBLE);
                                tv_blue_02.setText("查看退货详情");
                                break;
                            case 9://退款中
                                tvStatus.setText("退款中");

                                tv_logistics.setVisibility(View.GONE);

                                llBottom.setVisibility(View.VISIBLE);
                                tvBottom.setVisibility(View.INVISIBLE);
                                tvBlue01.setVisibility(View.INVISIBLE);
                                tv_blue_02.setVisibility(View.VISIBLE);
                                tv_blue_02.setText("查看退款详情");
                                break;
                            case 10://退款成功
                                tvStatus.setText("退款成功");

                                tv_logistics.setVisibility(View.GONE);

                                llBottom.setVisibility(View.VISIBLE);
                                tvBottom.setVisibility(View.INVISIBLE);
                                tvBlue01.setVisibility(View.INVISIBLE);
                                tv_blue_02.setVisibility(View.VISIBLE);
                                tv_blue_02.setText("查看退货详情");
                                break;
                            case 11://退货退款中
                                tvStatus.setText("退货退款中");

                                tv_logistics.setVisibility(View.GONE);

                                llBottom.setVisibility(View.VISIBLE);
                                tvBottom.setVisibility(View.INVISIBLE);
                                tvBlue01.setVisibility(View.INVISIBLE);
                                tv_blue_02.setVisibility(View.VISIBLE);
                                tv_blue_02.setText("查看退款详情");
                                break;
                        }

                    }
                }

        );


        // Opens the order details with from set to "buy" and request 200, so any return reloads
        // page 1.
        commonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View v, int position) {
                startActivityForResult(new Intent(MyBuyActivity.this, TransactionDetailsActivity.class)
                        .putExtra("orderId", listBeans.get(position).getOrderId())
                        .putExtra("from", "buy"), 200);
            }

            @Override
            public void setOnItemLongClickListener(View v, int position) {
            }
        });

        // Must come before setAdapter: RecyclerView rejects changing stable ids once the adapter
        // has observers.
        commonAdapter.setHasStableIds(true);
        recyclerview.setAdapter(commonAdapter);

    }

    /**
     * 取消订单
     */
    private void cancelOrder(final int type, String orderId) {
        // Sends a GET to return/cancelOrder with the order id in the query string. The response
        // body is not read, so every onResponse counts as success. type 1 shows the refund toast
        // and any other value the cancel toast; either way page 1 reloads with the current
        // condition.
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "return/cancelOrder?id=" + orderId, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                if (type == 1) {
                    showToast("申请退款成功");
                } else {
                    showToast("取消订单成功");
                }
                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                getBuyGoods(queryCondition);
            }
        });
    }


    /**
     * 确认收货
     */
    private void confirmGoods(String orderId) {
        // Posts the order id to buygoods/confirmGoods and shows the server's msg from BaseResponse
        // as the toast, whatever it says, then reloads page 1.
        showProgressDialog(R.string.loading);
        ConfirmGoodsRequest request = new ConfirmGoodsRequest();
        request.setOrderId(orderId);

        NetClient.getNetClient().post(Constants.URL + "buygoods/confirmGoods", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                showToast(baseResponse.getMsg());

                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                getBuyGoods(queryCondition);
            }
        });
    }


    /**
     * 我买的
     */
    private void getBuyGoods(final String queryCondition) {
        // The parameter hides the field of the same name; callers pass either "" or the field
        // itself. Page values are sent as strings, e.g. currentPage 2 and page 10 become currPage
        // "2" and pageSize "10".
        showProgressDialog(R.string.loading);
        BuyGoodsRequest request = new BuyGoodsRequest();
        request.setCurrPage(currentPage + "");
        request.setPageSize(page + "");
        request.setQueryCondition(queryCondition);

        NetClient.getNetClient().post(Constants.URL + "buygoods/list", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                smartrefresh.finishRefresh();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load-more gives its page back, so the next pull asks for it again.
                        if (currentPage > 1) {
                            // A failed page 1 leaves currentPage at 1, and only the refresh
                            // animation ends.
                            currentPage--;
                            smartrefresh.finishLoadMore();
                        }
                    }
                });
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(final String response) {
                closeProgressDialog();
                final GoodsListResponse buyGoodsListResponse = new Gson().fromJson(response, GoodsListResponse.class);
                // Stored on every success, so onLoadMore's bound follows the latest page count
                // from the server.
                totalPage = buyGoodsListResponse.getData().getTotalPage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Page 1 replaces the rows and any later page appends them. Example: page
                        // 1 with 10 rows and then page 2 with 4 rows leaves 14 rows.
                        if (currentPage == 1) {
                            smartrefresh.finishRefresh();
                            listBeans.clear();
                            listBeans.addAll(buyGoodsListResponse.getData().getList());
                        } else {
                            listBeans.addAll(buyGoodsListResponse.getData().getList());
                            smartrefresh.finishLoadMore();
                        }

                        commonAdapter.notifyDataSetChanged();

                    }
                });
            }
        });
    }


    /**
     * Reached through the click listeners that MyBuyActivity_ViewBinding sets on iv_back and
     * llsearch. The search screen opens with request 201, which onActivityResult handles.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llsearch:
                startActivityForResult(new Intent(this, MyBuySearchActivity.class), 201);
                break;
        }
    }

    /**
     * Asks for confirmation before confirming receipt. Cancel only closes the dialog; confirm
     * closes it and then calls confirmGoods. The views are looked up after setContentView, which
     * is what supplies them.
     */
    private void showMyDialog(final String orderId) {
        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_normal);
        myDialog.show();

        TextView tvTitle = myDialog.findViewById(R.id.tv_title);
        tvTitle.setText("确认收货");
        TextView tvContent = myDialog.findViewById(R.id.tv_content);
        tvContent.setText("您是否收到该订单商品");

        myDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                confirmGoods(orderId);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 200 comes from the details and evaluation screens. The list reloads whatever
        // resultCode comes back, so a plain back press also refreshes it.
        if (requestCode == 200) {
            currentPage = 1;
            smartrefresh.setNoMoreData(false);
            getBuyGoods(queryCondition);
        }

        // A search that returns result 200 must carry a "queryCondition" extra. That condition is
        // kept for this page-1 request and for every later refresh and load-more.
        if (requestCode == 201 && resultCode == 200) {
            currentPage = 1;
            smartrefresh.setNoMoreData(false);
            queryCondition = data.getStringExtra("queryCondition");
            getBuyGoods(queryCondition);
        }
    }
}
