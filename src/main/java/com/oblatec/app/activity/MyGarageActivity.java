/*
 * Shows the user's garage as a web page and lets them add a vehicle by picking three successive
 * levels in list dialogs. dialogType (1, 2 or 3) is the shared step. Each item tap stores the
 * chosen id and name, advances the step and fetches the next level, and that response opens a
 * fresh dialog built from the matching list. The third tap posts the three ids, and the reply
 * triggers the page's getGarageList script to reload. The add button resets the ids and the step
 * before fetching the first level.
 */
package com.oblatec.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.AddVehicleRequest;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.VhicleFirstResponse;

import com.ui.widget.dialog.ListDialog;

import java.util.ArrayList;

public class MyGarageActivity extends WebViewActivity {


    public ImageView ivRight;
    public TextView tvTitle;

    /**
     * The page loaded into the inherited webview when the screen opens.
     */
    public String url = "http://h5.shop.example/garage";
    /**
     * One list per level. Each is cleared and refilled from its own response before the dialog for
     * that level is shown.
     */
    public ArrayList<VhicleFirstResponse.DataBean> firstList = new ArrayList<>();
    public ArrayList<VhicleFirstResponse.DataBean> secondList = new ArrayList<>();
    public ArrayList<VhicleFirstResponse.DataBean> thirdList = new ArrayList<>();
    /**
     * Rows for the dialog on screen, copied from the current level's list. Every dialog adapter is
     * given this same list object.
     */
    public ArrayList<VhicleFirstResponse.DataBean> commonList = new ArrayList<>();
    /**
     * The chosen names appear in the titles of the level 2 and level 3 dialogs.
     */
    public String firstName = "";
    public String secondName = "";
    public String thirdName = "";

    /**
     * -1 means no choice has been made yet at that level.
     */
    public int firstId = -1;
    public int secondId = -1;
    public int thirdId = -1;

    /**
     * The current step: it picks which list and title the next dialog uses and what an item tap
     * does.
     */
    public int dialogType = 1;
    public CommonAdapter dialogAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_garage);
        ButterKnife.bind(this);

        ivRight.setVisibility(View.GONE);

        // The screen title follows the title of the loaded web page.
        webview.setWebChromeClient(new WebChromeClient() {
            //获取网站标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

        });
        webview.loadUrl(url);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_add:

                // Resetting here lets a second add start cleanly after an earlier pick that ended
                // at step 3.
                firstId = -1;
                secondId = -1;
                thirdId = -1;
                dialogType = 1;
                getFirst();

                break;
        }
    }

    public void getFirst() {
        showProgressDialog(R.string.loading);
        // Level 1 has no parent, so it is a POST with an empty body. Levels 2 and 3 send the
        // parent id as a query parameter.
        NetClient.getNetClient().post(Constants.URL + "carport/vehicleFirst", "", new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(final String response) {
                closeProgressDialog();
                VhicleFirstResponse vhicleFirstResponse = new Gson().fromJson(response, VhicleFirstResponse.class);
                // The list is refilled before the dialog is built, because showCarDialog copies
                // from it.
                firstList.clear();
                firstList.addAll(vhicleFirstResponse.getData());

                // The dialog creates views, so it is built on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCarDialog();
                    }
                });
            }
        });
    }

    public void getSecond(int id) {
        showProgressDialog(R.string.loading);
        // Level 2 is fetched for the level 1 id chosen in the previous dialog.
        NetClient.getNetClient().get(Constants.URL + "carport/vehicleSecond?id=" + id, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(final String response) {
                closeProgressDialog();
                VhicleFirstResponse vhicleFirstResponse = new Gson().fromJson(response, VhicleFirstResponse.class);
                secondList.clear();
                secondList.addAll(vhicleFirstResponse.getData());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCarDialog();
                    }
                });
            }
        });
    }

    public void getThird(int id) {
        showProgressDialog(R.string.loading);
        // Level 3 is fetched for the level 2 id chosen in the previous dialog.
        NetClient.getNetClient().get(Constants.URL + "carport/vehicleThird?id=" + id, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(final String response) {
                closeProgressDialog();
                VhicleFirstResponse vhicleFirstResponse = new Gson().fromJson(response, VhicleFirstResponse.class);
                thirdList.clear();
                thirdList.addAll(vhicleFirstResponse.getData());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCarDialog();
                    }
                });
            }
        });
    }

    private void showCarDialog() {
        // A new dialog is made on each call; the item tap that led here has already dismissed the
        // previous one.
        final ListDialog myDialog = new ListDialog(this);
        myDialog.show();

        RecyclerView recyclerViewDialog = myDialog.findViewById(R.id.recyclerviewDialog);


        commonList.clear();
        // Any dialogType other than 1 to 3 would leave the list empty and the title unchanged.
        switch (dialogType) {
            case 1:
                commonList.addAll(firstList);
                ((TextView) myDialog.findViewById(R.id.tv_title)).setText("选择品牌");
                break;
            case 2:
                commonList.addAll(secondList);
                ((TextView) myDialog.findViewById(R.id.tv_title)).setText("选择车型(" + firstName + ")");
                break;
            case 3:
                commonList.addAll(thirdList);
                ((TextView) myDialog.findViewById(R.id.tv_title)).setText("选择型号(" + secondName + ")");
                break;
        }

        myDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        initDialogRecycler(recyclerViewDialog, myDialog);
    }

    private void initDialogRecycler(RecyclerView recyclerviewDialog, ListDialog myDialog) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerviewDialog.setLayoutManager(manager);
        recyclerviewDialog.setHasFixedSize(true);
        recyclerviewDialog.setNestedScrollingEnabled(false);
        // A new adapter is built for each dialog over the shared commonList.
        dialogAdapter = new CommonAdapter<VhicleFirstResponse.DataBean>(this, R.layout.item_sell_dialog, commonList);
        dialogAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<VhicleFirstResponse.DataBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, VhicleFirstResponse.DataBean dataBean) {
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                Glide.with(MyGarageActivity.this).load(dataBean.getImage()).into(ivIcon);

                ((TextView) holder.getView(R.id.tv_title)).setText(dataBean.getVehicleModelName());
            }
        });
        dialogAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {

                // Example: tapping row 0 at step 1 sets dialogType to 2, takes firstId and
                // firstName from firstList[0], and calls getSecond(firstId). Its response opens
                // the level 2 dialog.
                switch (dialogType) {
                    case 1:
                        dialogType = 2;
                        firstId = firstList.get(position).getId();
                        firstName = firstList.get(position).getVehicleModelName();
                        getSecond(firstId);
                        break;
                    case 2:
                        dialogType = 3;
                        secondId = secondList.get(position).getId();
                        secondName = secondList.get(position).getVehicleModelName();
                        getThird(secondId);
                        break;
                    // The last step posts all three ids; dialogType stays 3 until the add button
                    // resets it.
                    case 3:
                        thirdId = thirdList.get(position).getId();
                        thirdName = thirdList.get(position).getVehicleModelName();
                        addVehicle();
                        break;
                }
                // The dialog closes as soon as the request starts. The next one appears only if
                // that request succeeds, so a failure leaves just a toast.
                myDialog.dismiss();
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });
        dialogAdapter.setHasStableIds(true);
        recyclerviewDialog.setAdapter(dialogAdapter);
    }

    public void addVehicle() {
        showProgressDialog(R.string.loading);
        AddVehicleRequest request = new AddVehicleRequest();
        // The ids are sent as strings built by concatenation, for example 12 becomes "12".
        request.setVehicle_model_first(firstId + "");
        request.setVehicle_model_second(secondId + "");
        request.setVehicle_model_third(thirdId + "");

        NetClient.getNetClient().post(Constants.URL + "carport/addVehicle", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(final String response) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                // The server's msg is shown whatever it says, and the page refresh below runs
                // either way.
                showToast(baseResponse.getMsg());
                // The WebView is driven on the UI thread, so the script call is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //调用js,刷新车库列表
                        webview.loadUrl("javascript:getGarageList()");
                    }
                });
            }
        });
    }


}
