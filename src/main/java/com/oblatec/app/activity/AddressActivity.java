/*
 * Shows the user's shipping addresses from the server in a vertical list and lets them add or edit
 * one in AddAddressActivity. The "type" extra sets the mode: when it is "pay", tapping a row
 * returns that address to the caller and closes the screen. Both add and edit use request code
 * 200, and onActivityResult reloads the whole list when either returns. listBeans is the adapter's
 * backing list, and the network callback refills it, so the adapter must exist before the first
 * fetch.
 */
package com.oblatec.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.oblatec.app.response.AddressListResponse;
import com.oblatec.app.utils.TextViewUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class AddressActivity extends BaseActivity {


    public TextView tvTitle;
    public ImageView ivRight;
    public RecyclerView recyclerview;

    public String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        // Selection mode; the row click handler dereferences it, so callers must pass this extra.
        type = getIntent().getStringExtra("type");

        tvTitle.setText("收货地址");
        ivRight.setVisibility(View.GONE);

        // Must run before getAddressList so commonAdapter is non-null when the response arrives.
        initRecyclerView();

        getAddressList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_address:
                // Both this and the edit action use request code 200, which is what makes
                // onActivityResult reload the list.
                startActivityForResult(new Intent(this, AddAddressActivity.class).putExtra("type", "new"), 200);
                break;
        }
    }

    public CommonAdapter commonAdapter;
    /**
     * Shared with the adapter: the adapter renders this exact list, so it is refilled in place
     * rather than replaced.
     */
    public List<AddressListResponse.DataBean> listBeans = new ArrayList<>();

    private void getAddressList() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient()
                .get(Constants.URL + "userAddress/addressList", new MyCallBack() {
                    @Override
                    public void onFailure(String error) {
                        closeProgressDialog();
                        showToast(error);
                    }

                    @Override
                    public void onResponse(String json) {
                        closeProgressDialog();

                        //解析json数据
                        final Gson gson = new Gson();
                        final AddressListResponse addressListResponse = gson.fromJson(json, AddressListResponse.class);

                        // The list and adapter are only touched inside runOnUiThread, so the
                        // adapter refresh happens on the main thread whichever thread delivers the
                        // response.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing before addAll makes each fetch replace the rows rather
                                // than append, so reloading after an edit does not duplicate
                                // entries.
                                listBeans.clear();
                                listBeans.addAll(addressListResponse.getData());
                                commonAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);

        commonAdapter = new CommonAdapter<AddressListResponse.DataBean>(this, R.layout.item_address, listBeans);
        commonAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<AddressListResponse.DataBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, final AddressListResponse.DataBean data) {
                ImageView checkbox = holder.getView(R.id.checkbox);
                TextView tv_receiverName = holder.getView(R.id.tv_receiverName);
                TextView tv_receiverTel = holder.getView(R.id.tv_receiverTel);
                TextView tv_address = holder.getView(R.id.tv_address);
                TextView tv_changyong = holder.getView(R.id.tv_changyong);

                tv_receiverName.setText(data.getReceiverName());
                tv_receiverTel.setText(data.getReceiverTel());
                // Joins province, city and county, each passed through
                // TextViewUtils.stringNUllSpace, followed by the detail address, which is appended
                // as returned.
                tv_address.setText(
                        TextViewUtils.stringNUllSpace(data.getProvince()) +
                                TextViewUtils.stringNUllSpace(data.getCity()) +
                                TextViewUtils.stringNUllSpace(data.getCounty()) +
                                data.getAddress()
                );

                // The label is shown only when getIsDefault() returns 0 and hidden for any other
                // value.
                tv_changyong.setVisibility(data.getIsDefault() == 0 ? View.VISIBLE : View.GONE);

                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bound row's bean along with type "edit" so AddAddressActivity
                        // can prefill it; request code 200 triggers a reload on return.
                        startActivityForResult(new Intent(AddressActivity.this, AddAddressActivity.class).putExtra("dataBean", data).putExtra("type", "edit"), 200);
                    }
                });
            }
        });
        //设置点击事件
        commonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // Only "pay" mode returns a result; in any other mode a row tap does nothing.
                if (type.equals("pay")) {
                    // Returns the tapped bean under key "AddressListResponse" with result code
                    // 200, then closes the screen.
                    setResult(200, new Intent().putExtra("AddressListResponse", listBeans.get(position)));
                    finish();
                }
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });
        commonAdapter.setHasStableIds(true);
        recyclerview.setAdapter(commonAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload ignores resultCode, so the list is refetched even when the add or edit screen
        // was cancelled.
        if (requestCode == 200) {
            getAddressList();
        }
    }
}
