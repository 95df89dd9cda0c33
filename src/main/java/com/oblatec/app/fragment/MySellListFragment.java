/*
 * Shows the seller's goods of one type in a paged list with pull to refresh and load more, and
 * opens a details screen when an item is tapped. onCreateView reads the type from the arguments
 * and binds the views. It then sets up the refresh listener and the adapter, and loads page 1.
 * getGoodsList posts a request for currentPage and, on the UI thread, replaces or extends
 * listBeans, which the adapter draws from. The refresh listener, the response callback and
 * onActivityResult all share currentPage and totalPage, and a details screen that returns result
 * code 200 reloads from page 1.
 */
package com.oblatec.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oblatec.app.R;
import com.oblatec.app.activity.DraftsDetailsActivity;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.BaseFragment;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.SellerGoodsListRequest;
import com.oblatec.app.response.GoodsListResponse;
import com.oblatec.app.utils.TextViewUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.support.thread.util.UiThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class MySellListFragment extends BaseFragment {


    /**
     * Set in the constructor but replaced by the hosting activity in onCreateView; Glide uses it
     * when binding each item.
     */
    public Context context;
    public View view;
    /**
     * One-based page of the latest request: load more raises it, refresh and reload set it to 1,
     * and a failed load more lowers it again.
     */
    public int currentPage = 1;
    /**
     * Taken from each response; while it is still 1 before the first answer, a pull-up reports no
     * more data.
     */
    public int totalPage = 1;
    public int page = 10;    //默认显示10条
    public int type = 1;       //1:在售
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    public List<GoodsListResponse.DataBean.ListBean> listBeans = new ArrayList<>();

    public CommonAdapter commonAdapter;

    /**
     * type selects which list the server returns and which details screen an item opens. 1 is the
     * on-sale list. It is kept in the arguments, so a fragment the system re-creates with the
     * no-argument constructor gets it back.
     */
    public MySellListFragment(Context context, int type) {
        this.context = context;
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    public MySellListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Needs arguments set, as the two-argument constructor does; with none, getArguments
        // returns null and this line throws.
        type = getArguments().getInt("type");
        view = inflater.inflate(R.layout.fragment_sold, null);
        // Must run before initRecyclerView, which uses recyclerview and smartrefresh, the fields
        // this binding fills.
        ButterKnife.bind(this, view);
        initRecyclerView();
        getGoodsList();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked; any screen that finishes with 200 triggers a fresh load
        // of page 1.
        if (resultCode == 200) {
            currentPage = 1;
            getGoodsList();
        }
    }

    public RecyclerView recyclerview;
    public SmartRefreshLayout smartrefresh;


    /**
     * 网络请求
     */
    private void getGoodsList() {
        UiThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(R.string.loading);
            }
        });

        // The request keeps the page it was sent for, and the callback compares that page with
        // currentPage when the answer arrives.
        SellerGoodsListRequest request = new SellerGoodsListRequest();
        request.setCurrPage(currentPage);
        request.setPageSize(page);
        request.setType(type);

        MyCallBack callBack = new MyCallBack() {
            @Override
            public void onFailure(String message) {
                // Both finish calls are made, since either a refresh or a load more may have
                // started this request.
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
                // A failed load-more gives its page back, so the next pull-up asks for it again.
                if (currentPage > 1) {
                    currentPage--;
                }
                closeProgressDialog();
                showToast(message);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                Gson gson = new Gson();
                GoodsListResponse sellerGoodsListResponse = gson.fromJson(response, GoodsListResponse.class);
                // Stored as soon as the response is parsed, on the callback's thread, before the
                // list itself is changed.
                totalPage = sellerGoodsListResponse.getData().getTotalPage();

                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 replaces the list, whether it comes from the first load, a pull
                        // to refresh or a reload after a detail screen. Later pages are appended,
                        // unless a reload has begun since the request was sent.
                        if (request.currPage == 1) {
                            smartrefresh.finishRefresh();
                            listBeans.clear();
                            listBeans.addAll(sellerGoodsListResponse.getData().getList());
                        } else {
                            // Say a load more for page 3 is in flight when the user refreshes, so
                            // currentPage becomes 1; when page 3 arrives, 3 != 1 and its items are
                            // dropped, but the load-more spinner is still stopped.
                            if (request.currPage == currentPage) {
                                listBeans.addAll(sellerGoodsListResponse.getData().getList());
                            }
                            smartrefresh.finishLoadMore();
                        }
                        // The whole list is redrawn, because clear and append are not reported by
                        // position.
                        commonAdapter.notifyDataSetChanged();    //刷新列表
                    }
                });
            }
        };

        NetClient.getNetClient().post(Constants.URL + "sellergoods/sellerGoodsList", request, callBack);
    }

    /**
     * 初始化RecyclerView的内容
     */
    private void initRecyclerView() {
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, a pull-up at currentPage 2 asks for page 3, and a pull-up at
                // page 3 shows the no-more-data footer.
                if (currentPage < totalPage) {
                    currentPage++;
                    getGoodsList();
                } else {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                // Turns load more back on after finishLoadMoreWithNoMoreData turned it off.
                smartrefresh.setNoMoreData(false);
                getGoodsList();
            }
        });

        //竖向列表   布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        // The list does not hand its scrolling to an enclosing scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);

        // The adapter is built over listBeans, so changes to that list show up on the next notify.
        commonAdapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(getActivity(), R.layout.item_my_sell, listBeans);

        commonAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<GoodsListResponse.DataBean.ListBean>() {

            @Override
            public void setItemData(CommonViewHolder holder, GoodsListResponse.DataBean.ListBean listBean) {
                ImageView iv_imageUrl = holder.getView(R.id.iv_imageUrl);
                TextView tv_goodsName = holder.getView(R.id.tv_goodsName);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_vehicleName = holder.getView(R.id.tv_vehicleName);
                TextView tv_fittingName = holder.getView(R.id.tv_fittingName);
                TextView tv_browseCount = holder.getView(R.id.tv_browseCount);
                TextView tv_collectionCount = holder.getView(R.id.tv_collectionCount);

                Glide.with(context).load(listBean.getImageUrl()).into(iv_imageUrl);

                tv_goodsName.setText(listBean.getGoodsName());
                // The price is shown after a yuan sign, joined as a string.
                tv_price.setText("¥" + listBean.getPrice());
                tv_vehicleName.setText(listBean.getVehicleName());
                tv_fittingName.setText(listBean.getFittingName());
                tv_browseCount.setText(TextViewUtils.intNUll(listBean.getBrowseCount()));
                tv_collectionCount.setText(TextViewUtils.intNUll(listBean.getCollectionCount()));
            }

        });


        commonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View v, int position) {
                // Type 1 opens GoodsDetailsActivity with the id as a long and the price as a
                // string; every other type opens DraftsDetailsActivity, with "offTheShelf" for 4,
                // "tobeReviewed" for 5 and no type extra for any other value.
                if (type == 1) {
                    startActivityForResult(new Intent(getActivity(), GoodsDetailsActivity.class)
                            .putExtra("goodsId", Long.parseLong(listBeans.get(position).getId()))
                            .putExtra("from", "onSale")
                            .putExtra("price", listBeans.get(position).getPrice() + ""), 200);
                } else {
                    Intent intent = new Intent(getActivity(), DraftsDetailsActivity.class);
                    switch (type) {
                        case 1:
                            intent.putExtra("type", "onSale");
                            break;
                        case 4:
                            intent.putExtra("type", "offTheShelf");
                            break;
                        case 5:
                            intent.putExtra("type", "tobeReviewed");
                            break;
                    }
                    // The id string is parsed as an int here; an id that is not a number throws
                    // NumberFormatException.
                    intent.putExtra("goodsId", Integer.parseInt(listBeans.get(position).getId()));
                    // Request code 200 matches the result code that onActivityResult waits for.
                    startActivityForResult(intent, 200);
                }
            }

            @Override
            public void setOnItemLongClickListener(View v, int position) {
            }
        });
        // Must come before setAdapter, because RecyclerView refuses to change stable ids once the
        // adapter has observers.
        commonAdapter.setHasStableIds(true);
        recyclerview.setAdapter(commonAdapter);

    }


}
