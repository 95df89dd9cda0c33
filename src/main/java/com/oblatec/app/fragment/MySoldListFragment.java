/*
 * Shows the seller's sold orders in a paged, pull-to-refresh list and lets the seller act on each
 * order. onCreateView binds the views, sets up the SmartRefreshLayout and adapter in
 * initRecyclerView, then calls getGoodsList. That method posts currentPage, page and type to the
 * seller goods list endpoint and either replaces listBeans (page 1) or appends to it. Each row's
 * labels and colours come from status, afterResults, arbId and arbResults. The row buttons
 * dispatch on their current label text to the refund, return and cancel calls or to other
 * activities. A successful action or any activity result resets to page 1 and reloads the whole
 * list.
 */
package com.oblatec.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oblatec.app.R;
import com.oblatec.app.activity.LogisticsInfoActivity;
import com.oblatec.app.activity.ReturnLogisticsActivity;
import com.oblatec.app.activity.TransactionDetailsActivity;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.BaseFragment;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.ConfirmGoodsRequest;
import com.oblatec.app.request.SellerGoodsListRequest;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.GoodsListResponse;
import com.oblatec.app.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.support.thread.util.UiThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class MySoldListFragment extends BaseFragment {
    public View view;
    public Context context;

    /**
     * currentPage is 1-based. It is reset to 1 before every full reload and raised by onLoadMore.
     * The response handler reads it to choose between replacing and appending rows.
     */
    public int currentPage = 1;
    /**
     * totalPage comes from the last successful response and onLoadMore compares against it. With
     * the starting value of 1, no load-more request is sent until a response reports more than one
     * page.
     */
    public int totalPage = 1;
    /**
     * Sent as pageSize, so each request asks for up to 30 rows.
     */
    public int page = 30;
    /**
     * Sent with every list request. onCreateView overwrites it from the arguments, so the default
     * 1 only lasts until the view is created.
     */
    public int type = 1;

    public RecyclerView recyclerview;
    public SmartRefreshLayout smartrefresh;

    public CommonAdapter commonAdapter;
    /**
     * Passed to commonAdapter as its rows. The item click listener also indexes it by position. It
     * is only cleared or extended inside the UI-thread runnable of getGoodsList, and each change
     * is followed by notifyDataSetChanged.
     */
    public List<GoodsListResponse.DataBean.ListBean> listBeans = new ArrayList<>();

    /**
     * The system re-creates the fragment with this constructor; type comes back from the arguments
     * the other one sets.
     */
    public MySoldListFragment() {
    }

    /**
     * The context stored here is replaced by getActivity() in onCreateView. Only the Bundle entry
     * is read back later, so type survives re-creation through the arguments and not through the
     * field.
     */
    public MySoldListFragment(Context context, int type) {
        this.context = context;
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // getArguments() must be non-null here. The fragment therefore has to be built with the
        // two-argument constructor, or given a Bundle with "type", or this line throws a
        // NullPointerException.
        type = getArguments().getInt("type");
        view = inflater.inflate(R.layout.fragment_sold, null);
        // Binding has to happen before initRecyclerView, because that method dereferences
        // recyclerview and smartrefresh, which the binding fills in.
        ButterKnife.bind(this, view);
        initRecyclerView();
        // The first load runs with currentPage 1, so it replaces the list rather than appending.
        getGoodsList();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 取消订单
     *
     * @param type    1退款 2取消
     * @param orderId 订单id
     */
    private void cancelOrder(final int type, String orderId) {
        showProgressDialog(R.string.loading);
        // The parameter type shadows the field of the same name and only picks the success toast.
        // 1 gives the refund message and any other value gives the cancel message; the request is
        // the same either way.
        NetClient.getNetClient().get(Constants.URL + "return/cancelOrder?id=" + orderId, new MyCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                closeProgressDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                showToast(type == 1 ? "申请退款成功" : "取消订单成功");
                currentPage = 1;
                // Clearing the no-more-data flag before the page-1 reload lets pull-up load-more
                // work again if an earlier load had hit the last page.
                smartrefresh.setNoMoreData(false);
                getGoodsList();
            }
        });
    }

    /**
     * 微信退款
     */
    private void weChatRefund(final int type, String orderId) {
        showProgressDialog(R.string.loading);
        // The reply body is not parsed; any success reply counts. type only selects the toast: 1,
        // 2 and 3 each have a message and any other value shows none. The list reloads from page 1
        // in every case.
        NetClient.getNetClient().get(Constants.URL + "pay/weChatRefund?orderId=" + orderId, new MyCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                closeProgressDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                switch (type) {
                    case 1:
                        showToast("同意退款成功");
                        break;
                    case 2:
                        showToast("同意退货");
                        break;
                    case 3:
                        showToast("同意取消订单");
                        break;
                }
                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                getGoodsList();
            }
        });
    }

    /**
     * 同意退货
     */
    private void agreeRefundGoods(String orderId) {
        showProgressDialog(R.string.loading);
        // A GET with the order id in the query string. The reply is not read, so any success reply
        // shows the fixed toast and reloads from page 1.
        NetClient.getNetClient().get(Constants.URL + "return/sellerAgreeRefundGoods?orderId=" + orderId, new MyCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                closeProgressDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                showToast("同意退货成功");
                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                getGoodsList();
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmGoods(String orderId) {
        showProgressDialog(R.string.loading);
        ConfirmGoodsRequest confirmGoodsRequest = new ConfirmGoodsRequest();
        confirmGoodsRequest.setOrderId(orderId);
        // Unlike the GET actions, this posts a request body. It shows the server's own msg field
        // from the parsed BaseResponse instead of a fixed text.
        NetClient.getNetClient().post(Constants.URL + "buygoods/confirmGoods", confirmGoodsRequest, new MyCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                closeProgressDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                showToast(response.getMsg());
                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                getGoodsList();
            }
        });
    }

    /**
     * 获取已售商品列表
     */
    private void getGoodsList() {
        // getGoodsList is also called from inside the other requests' response callbacks, so the
        // dialog is posted to the UI thread rather than shown directly.
        UiThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(R.string.loading);
            }
        });
        // The request takes currentPage, page and type as they are at call time. Callers must set
        // currentPage before calling: 1 for a reload, or the incremented value for load-more.
        SellerGoodsListRequest sellerGoodsListRequest = new SellerGoodsListRequest();
        sellerGoodsListRequest.setCurrPage(currentPage);
        sellerGoodsListRequest.setPageSize(page);
        sellerGoodsListRequest.setType(type);
        NetClient.getNetClient().post(Constants.URL + "sellergoods/sellerGoodsList", sellerGoodsListRequest, new MyCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // Failure leaves listBeans as they were; a failed load-more gives its page back so
                // the next pull-up asks for it again.
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
                // Example: a load-more for page 3 that fails sets currentPage back to 2, so the
                // next pull-up sends page 3 again. A failed refresh stays at 1 because of the
                // guard.
                if (currentPage > 1) {
                    currentPage--;
                }
                closeProgressDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                GoodsListResponse sellerGoodsListResponse = new Gson().fromJson(json, GoodsListResponse.class);
                // totalPage is updated here, before the list update queued below. onLoadMore
                // therefore sees the new page count even while the row change is still pending on
                // the UI thread.
                totalPage = sellerGoodsListResponse.getData().getTotalPage();
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // currentPage decides replace or append. Page 1 clears listBeans first, so
                        // a refresh never duplicates rows. For example, with totalPage 3 and page
                        // size 30, three successive loads leave up to 30, 60 and 90 rows.
                        if (currentPage == 1) {
                            smartrefresh.finishRefresh();
                            listBeans.clear();
                            listBeans.addAll(sellerGoodsListResponse.getData().getList());
                        } else {
                            listBeans.addAll(sellerGoodsListResponse.getData().getList());
                            // Load-more is finished only after the rows are added, so the footer
                            // closes with the new rows already in the list.
                            smartrefresh.finishLoadMore();
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    //处理列表
    private void initRecyclerView() {
        // onLoadMore only sends a request when another page exists. For example, with currentPage
        // 2 and totalPage 2 it marks the list as having no more data instead of sending anything.
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (currentPage < totalPage) {
                    currentPage++;
                    getGoodsList();
                } else {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 and clearing the no-more-data flag is needed here. After
                // finishLoadMoreWithNoMoreData, load-more would otherwise stay disabled after a
                // refresh.
                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                getGoodsList();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // Tells RecyclerView that adapter content changes do not change the RecyclerView's own
        // size.
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // Rows are inflated from item_goods_list and filled by the ItemDataListener set below, one
        // listBeans element per row.
        commonAdapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(getActivity(), R.layout.item_goods_list, listBeans);
        commonAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<GoodsListResponse.DataBean.ListBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, GoodsListResponse.DataBean.ListBean listBean) {
                ImageView iv_imageUrl = holder.getView(R.id.iv_imageUrl);
                TextView tv_status = holder.getView(R.id.tv_status);
                TextView tv_goodsName = holder.getView(R.id.tv_goodsName);
                TextView tv_logistics = holder.getView(R.id.tv_logistics);
                TextView tv_vehicleName = holder.getView(R.id.tv_vehicleName);
                TextView tv_fittingName = holder.getView(R.id.tv_fittingName);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_bottom = holder.getView(R.id.tv_bottom);
                TextView tv_blue_01 = holder.getView(R.id.tv_blue_01);
                TextView tv_blue_02 = holder.getView(R.id.tv_blue_02);
                LinearLayout ll_bottom = holder.getView(R.id.ll_bottom);

                // Glide loads the image with the context field assigned in onCreateView.
                Glide.with(context).load(listBean.getImageUrl()).into(iv_imageUrl);
                tv_goodsName.setText(listBean.getGoodsName());
                tv_vehicleName.setText(listBean.getVehicleName());
                tv_fittingName.setText(listBean.getFittingName());
                // The price is shown as returned, prefixed with the yuan sign and with no
                // formatting.
                tv_price.setText("¥" + listBean.getPrice());

                // The listener is set again on every bind and reads the button's text at click
                // time. The action therefore follows whatever label the status switch below gave
                // this row. Labels not listed here, such as 待评价, do nothing.
                tv_logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str = tv_logistics.getText().toString();
                        switch (str) {
                            case "确认退款":
                                //同意退款
                                weChatRefund(1, listBean.getOrderId());
                                break;
                            case "立即发货":
                                Intent intent01 = new Intent(getActivity(), ReturnLogisticsActivity.class);
                                intent01.putExtra("orderId", listBean.getOrderId());
                                intent01.putExtra("isSeller", true);
                                // Request code 200 is not checked on return; onActivityResult
                                // reloads the list for every result.
                                startActivityForResult(intent01, 200);
                                break;
                            case "确认退货":
                                //同意退货
                                agreeRefundGoods(listBean.getOrderId());
                                break;
                            case "确认收货":
                                //确认收货
                                weChatRefund(2, listBean.getOrderId());
                                break;
                            case "查看物流":
                                Intent intent = new Intent(getActivity(), LogisticsInfoActivity.class);
                                intent.putExtra("logisticNo", listBean.getLogisticsCode());
                                intent.putExtra("orderId", listBean.getOrderId());
                                intent.putExtra("imageUrl", listBean.getImageUrl());
                                // The type extra is 2 only when afterResults is 2. For a status-3
                                // row, that is the case where the switch below shows 退货中 with a
                                // 查看物流 button.
                                if (listBean.getAfterResults() == 2) {
                                    intent.putExtra("type", 2);
                                } else {
                                    intent.putExtra("type", 1);
                                }
                                startActivityForResult(intent, 200);
                                break;
                        }
                    }
                });

                // Only the 取消订单 label acts. Other texts this button can show, such as 查看售后详情 or
                // 查看退款详情, fall through with no action.
                tv_blue_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str = tv_blue_02.getText().toString();
                        switch (str) {
                            case "取消订单":
                                // Passing 2 makes the success toast read as a cancellation rather
                                // than a refund.
                                cancelOrder(2, listBean.getOrderId());
                                break;
                        }
                    }
                });

                // status picks the base look of the row. 0 (待付款) hides both the action button and
                // the bottom bar; 1 is 待发货, 2 is 待收货 and 3 is 已完成. 7 to 11 are refund and return
                // states. Any other value leaves the reused holder as it was.
                switch (listBean.getStatus()) {
                    case 0:
                        tv_status.setText("待付款");
                        tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_status.setBackgroundResource(R.drawable.round_4091f5_left_bottom_18);
                        tv_logistics.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        break;
                    case 1:
                        tv_status.setText("待发货");
                        tv_status.setTextColor(Color.parseColor("#E95513"));
                        tv_status.setBackgroundResource(R.drawable.round_eff2f5_left_bottom_18);
                        tv_logistics.setVisibility(View.VISIBLE);
                        tv_logistics.setText("立即发货");
                        tv_logistics.setTextColor(Color.parseColor("#E95513"));
                        tv_logistics.setBackgroundResource(R.drawable.round_white_e95513_10);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setVisibility(View.INVISIBLE);
                        tv_blue_01.setVisibility(View.VISIBLE);
                        tv_blue_02.setVisibility(View.VISIBLE);
                        tv_blue_02.setText("取消订单");

                        // When there is no arbitration (arbId 0), or the arbitration user differs
                        // from the after-sale user, afterResults decides the row. Otherwise the
                        // arbitration block below does. The two tests are exact opposites, so only
                        // one block runs.
                        if (listBean.getArbId() == 0 || !listBean.getAfterUserId().equals(listBean.getArbUserId())) {
                            //0未申请 1申请中 2同意退款 3拒绝退款
                            switch (listBean.getAfterResults()) {
                                case 0:
                                    break;
                                case 1:
                                    // Compares the after-sale user with the logged-in user id
                                    // stored under "userId", so getAfterUserId() must be non-null
                                    // here. If the current user filed the request, the row shows
                                    // 申请售后中 with no action. Otherwise the seller gets a 确认退款
                                    // button that calls weChatRefund.
                                    if (listBean.getAfterUserId().equals(SPUtils.getString("userId"))) {
                                        tv_logistics.setVisibility(View.GONE);
                                        tv_bottom.setVisibility(View.VISIBLE);
                                        tv_bottom.setText("申请售后中");
                                    } else {
                                        tv_logistics.setVisibility(View.VISIBLE);
                                        tv_logistics.setText("确认退款");
                                        tv_logistics.setTextColor(Color.parseColor("#FFFFFF"));
                                        tv_logistics.setBackgroundResource(R.drawable.round_4091f5_10);
                                        tv_bottom.setVisibility(View.VISIBLE);
                                        tv_bottom.setText("买家申请售后");
                                    }
                                    tv_blue_02.setText("查看售后详情");
                                    break;
                                case 2:
                                    tv_status.setText("退款成功");
                                    tv_logistics.setVisibility(View.GONE);
                                    tv_blue_02.setText("查看售后详情");
                                    break;
                                case 3:
                                    // When the current user filed it, the cancel button is hidden
                                    // with INVISIBLE, which keeps its space in the bar. Otherwise
                                    // the whole bottom bar is removed.
                                    if (listBean.getAfterUserId().equals(SPUtils.getString("userId"))) {
                                        tv_bottom.setVisibility(View.VISIBLE);
                                        tv_bottom.setText("买家拒绝取消订单");
                                        tv_blue_02.setVisibility(View.INVISIBLE);
                                    } else {
                                        ll_bottom.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                        // This is the test above inverted. The branch runs only when an
                        // arbitration exists and was raised by the same user as the after-sale
                        // request.
                        if (listBean.getArbId() == 0 || !listBean.getAfterUserId().equals(listBean.getArbUserId())) {
                        } else {
                            // arbResults 0 shows a pending note, worded by whether the current
                            // user is the arbitration user. 1 shows 退款成功. 2 shows 仲裁失败 only to the
                            // arbitration user. Any other value changes nothing.
                            switch (listBean.getArbResults()) {
                                case 0:
                                    tv_logistics.setVisibility(View.GONE);
                                    tv_bottom.setVisibility(View.VISIBLE);
                                    tv_blue_02.setText("查看售后详情");
                                    if (listBean.getArbUserId().equals(SPUtils.getString("userId"))) {
                                        tv_bottom.setText("申请售后");
                                    } else {
                                        tv_bottom.setText("买家申请售后");
                                    }
                                    break;
                                case 1:
                                    tv_status.setText("退款成功");
                                    tv_logistics.setVisibility(View.GONE);
                                    tv_blue_02.setText("查看售后详情");
                                    break;
                                case 2:
                                    if (listBean.getArbUserId().equals(SPUtils.getString("userId"))) {
                                        tv_bottom.setVisibility(View.VISIBLE);
                                        tv_bottom.setText("仲裁失败");
                                        tv_blue_02.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                        break;
                    case 2:
                        tv_status.setText("待收货");
                        tv_status.setTextColor(Color.parseColor("#E95513"));
                        tv_status.setBackgroundResource(R.drawable.round_eff2f5_left_bottom_18);
                        tv_logistics.setVisibility(View.VISIBLE);
                        tv_logistics.setText("查看物流");
                        tv_logistics.setTextColor(Color.parseColor("#E95513"));
                        tv_logistics.setBackgroundResource(R.drawable.round_white_e95513_10);
                        ll_bottom.setVisibility(View.GONE);
                        break;
                    case 3:
                        tv_status.setText("已完成");
                        tv_status.setTextColor(Color.parseColor("#231815"));
                        tv_status.setBackgroundResource(R.drawable.round_eff2f5_left_bottom_18);
                        // A null, empty or "0" isEvaluation counts as not yet rated and shows the
                        // 待评价 label. Any other string hides the action button.
                        if (TextUtils.isEmpty(listBean.getIsEvaluation()) || listBean.getIsEvaluation().equals("0")) {
                            tv_logistics.setVisibility(View.VISIBLE);
                            tv_logistics.setText("待评价");
                            tv_logistics.setTextColor(Color.parseColor("#231815"));
                            tv_logistics.setBackgroundResource(R.drawable.round_yellow_10);
                        } else {
                            tv_logistics.setVisibility(View.GONE);
                        }
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setText("交易完成");
                        tv_blue_02.setVisibility(View.GONE);

                        if (listBean.getArbId() == 0 || !listBean.getAfterUserId().equals(listBean.getArbUserId())) {
                            //0未申请 1申请中 2同意退款 3拒绝退款
                            switch (listBean.getAfterResults()) {
                                case 0:
                                    break;
                                case 1:
                                    tv_logistics.setVisibility(View.VISIBLE);
                                    tv_logistics.setText("确认退货");
                                    tv_logistics.setTextColor(Color.parseColor("#FFFFFF"));
                                    tv_logistics.setBackgroundResource(R.drawable.round_4091f5_10);
                                    tv_bottom.setVisibility(View.VISIBLE);
                                    tv_bottom.setText("买家申请售后");
                                    break;
                                case 2:
                                    tv_status.setText("退货中");
                                    tv_logistics.setVisibility(View.VISIBLE);
                                    tv_logistics.setText("查看物流");
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    tv_bottom.setVisibility(View.INVISIBLE);
                                    tv_blue_01.setVisibility(View.INVISIBLE);
                                    tv_blue_02.setVisibility(View.VISIBLE);
                                    tv_blue_02.setText("查看退货详情");
                                    break;
                            }
                        }
                        if (listBean.getArbId() == 0 || !listBean.getAfterUserId().equals(listBean.getArbUserId())) {
                        } else {
                            // Under arbitration by the after-sale user, arbResults 0 shows a
                            // pending note and 1 shows the return-in-progress look. Any other
                            // value keeps the 交易完成 look.
                            switch (listBean.getArbResults()) {
                                case 0:
                                    tv_logistics.setVisibility(View.GONE);
                                    tv_bottom.setVisibility(View.VISIBLE);
                                    tv_bottom.setText("买家申请售后");
                                    break;
                                case 1:
                                    tv_status.setText("退货中");
                                    tv_logistics.setVisibility(View.GONE);
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    tv_bottom.setVisibility(View.INVISIBLE);
                                    tv_blue_01.setVisibility(View.INVISIBLE);
                                    tv_blue_02.setVisibility(View.VISIBLE);
                                    tv_blue_02.setText("查看退货详情");
                                    break;
                            }
                        }
                        break;
                    // Statuses 8, 9, 10, 11 and 7 share one layout that hides tv_blue_01 and shows
                    // a details label on tv_blue_02. They differ only in status text and details
                    // label, and 8 alone keeps a 查看物流 button.
                    case 8:
                        tv_status.setText("退货中");
                        tv_logistics.setVisibility(View.VISIBLE);
                        tv_logistics.setText("查看物流");
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setVisibility(View.INVISIBLE);
                        tv_blue_01.setVisibility(View.INVISIBLE);
                        tv_blue_02.setVisibility(View.VISIBLE);
                        tv_blue_02.setText("查看退货详情");
                        break;
                    case 9:
                        tv_status.setText("退款中");
                        tv_logistics.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setVisibility(View.INVISIBLE);
                        tv_blue_01.setVisibility(View.INVISIBLE);
                        tv_blue_02.setVisibility(View.VISIBLE);
                        tv_blue_02.setText("查看退款详情");
                        break;
                    case 10:
                        tv_status.setText("退款成功");
                        tv_logistics.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setVisibility(View.INVISIBLE);
                        tv_blue_01.setVisibility(View.INVISIBLE);
                        tv_blue_02.setVisibility(View.VISIBLE);
                        tv_blue_02.setText("查看退货详情");
                        break;
                    case 11:
                        tv_status.setText("退货退款中");
                        tv_logistics.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setVisibility(View.INVISIBLE);
                        tv_blue_01.setVisibility(View.INVISIBLE);
                        tv_blue_02.setVisibility(View.VISIBLE);
                        tv_blue_02.setText("查看退款详情");
                        break;
                    case 7:
                        tv_status.setText("退款成功");
                        tv_logistics.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setVisibility(View.INVISIBLE);
                        tv_blue_01.setVisibility(View.INVISIBLE);
                        tv_blue_02.setVisibility(View.VISIBLE);
                        tv_blue_02.setText("查看退款详情");
                        break;
                }
            }
        });
        commonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // position indexes listBeans directly, so it relies on the adapter showing rows in
                // listBeans order. The "from" extra is "sell" for this list.
                startActivityForResult(new Intent(getActivity(), TransactionDetailsActivity.class).putExtra("orderId", listBeans.get(position).getOrderId()).putExtra("from", "sell"), 200);
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });
        // This must be set before setAdapter. RecyclerView throws if stable ids are changed while
        // the adapter has registered observers.
        commonAdapter.setHasStableIds(true);
        recyclerview.setAdapter(commonAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its requestCode or resultCode, triggers a reload from
        // page 1. Changes made in the details, logistics or shipping screens then appear in the
        // list.
        currentPage = 1;
        smartrefresh.setNoMoreData(false);
        getGoodsList();
    }
}
