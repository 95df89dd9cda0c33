/*
 * Screen for creating or editing one delivery address. onCreate reads the "type" extra to choose
 * between an empty form and one prefilled from a serialized address, then fetches the
 * province/city/county tree from the server. initJsonData flattens that tree into the three
 * parallel lists the options picker needs and builds the picker, so the area row does nothing
 * until that fetch succeeds. Picking an area stores three ids in the sysArea fields, which
 * addAddress checks along with the other inputs before posting; save and delete both set result
 * 200 and finish once the server replies.
 */
package com.oblatec.app.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.AddAddressRequest;
import com.oblatec.app.response.AddressListResponse;
import com.oblatec.app.response.AreaDataResponse;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.utils.EditTextUtils;
import com.oblatec.app.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivRight;

    public EditText etReceiverName;
    public EditText etReceiverTel;
    public TextView tvArea;
    public EditText etAddress;
    public Switch btnSwitch;
    public TextView btn_delete;

    /**
     * Only assigned in edit mode; deleteAddress and the edit request read its id, and in new mode
     * the delete button is hidden so that path is not offered.
     */
    public AddressListResponse.DataBean dataBean;
    /**
     * Expected to be "new" or "edit"; any other value leaves the title and fields untouched and
     * leaves the request id unset in addAddress.
     */
    public String type;
    /**
     * Server ids of the chosen area, filled from dataBean in edit mode or by the picker;
     * addAddress refuses to save while any of the three is empty.
     */
    public String sysAreaProvince;
    public String sysAreaCity;
    public String sysAreaCounty;

    /**
     * Parallel picker data: options2Items.get(p) holds the city names of province p and
     * options3Items.get(p).get(c) the county beans of city c, with at least one entry per province
     * and city so indexes line up.
     */
    public List<AreaDataResponse.DataBean> options1Items = new ArrayList<>();
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<AreaDataResponse.DataBean.CityAreaListBean.CountyAreaListBean>>> options3Items = new ArrayList<>();
    /**
     * Stays null until area data has loaded and initOptionPicker has run.
     */
    public OptionsPickerView pvOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        if (type.equals("new")) {
            tvTitle.setText("添加新地址");
            btn_delete.setVisibility(View.GONE);
        } else if (type.equals("edit")) {
            dataBean = (AddressListResponse.DataBean) getIntent().getSerializableExtra("dataBean");
            tvTitle.setText("编辑地址");
            etReceiverName.setText(dataBean.getReceiverName());
            etReceiverTel.setText(dataBean.getReceiverTel());
            // Province and city go through stringNUllSpace, while the county is appended as it is.
            tvArea.setText(TextViewUtils.stringNUllSpace(dataBean.getProvince())
                    + TextViewUtils.stringNUllSpace(dataBean.getCity())
                    + dataBean.getCounty());
            etAddress.setText(dataBean.getAddress());
            // The stored flag 0 turns the switch on; addAddress maps it back the same way.
            btnSwitch.setChecked(dataBean.getIsDefault() == 0 ? true : false);
            // Prefilling the ids lets an edit be saved without reopening the picker, since
            // addAddress only checks these fields.
            sysAreaProvince = dataBean.getProvinceId();
            sysAreaCity = dataBean.getCityId();
            sysAreaCounty = dataBean.getCountyId();
        }
        ivRight.setVisibility(View.GONE);

        etReceiverName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the filtered text fires this listener again, but the second pass sees
                // text equal to its filtered form and stops; the cursor is moved to the end, so a
                // 5-character entry filtered to 4 leaves it at position 4.
                String editable = etReceiverName.getText().toString();
                String str = EditTextUtils.stringFilter(editable);
                if (!editable.equals(str)) {
                    etReceiverName.setText(str);
                    etReceiverName.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getAreaData();
    }


    /**
     * Receives every bound click and dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rr_area:
                hideInput();
                // Before the area data arrives, or after that request fails, tapping the area row
                // only hides the keyboard.
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.btn_save:
                addAddress();
                break;
            case R.id.btn_delete:
                deleteAddress();
                break;
        }
    }

    //新增、编辑地址
    private void addAddress() {
        // Checks run in order and the first failing one shows a toast and returns, so only one
        // message appears per tap.
        String receiverName = etReceiverName.getText().toString();
        if (TextUtils.isEmpty(receiverName)) {
            showToast("请输入收件人");
            return;
        }
        // A single character such as "A" is rejected; two or more pass this check.
        if (receiverName.length() < 2) {
            showToast("收件人限2~12个中文、英文或数字");
            return;
        }

        String receiverTel = etReceiverTel.getText().toString();
        if (TextUtils.isEmpty(receiverTel)) {
            showToast("请输入手机号码");
            return;
        }
        // Only the length is checked here: 11 characters pass and 10 or 12 are rejected.
        if (receiverTel.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(sysAreaProvince) || TextUtils.isEmpty(sysAreaCity) || TextUtils.isEmpty(sysAreaCounty)) {
            showToast("请选择所在地区");
            return;
        }

        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }

        // Shown before the request is built; both callbacks close it.
        showProgressDialog(R.string.loading);
        AddAddressRequest request = new AddAddressRequest();
        request.setAddress(address);
        request.setReceiverName(receiverName);
        request.setReceiverTel(receiverTel);
        request.setSysAreaProvince(sysAreaProvince);
        request.setSysAreaCity(sysAreaCity);
        request.setSysAreaCounty(sysAreaCounty);
        // Checked sends 0 and unchecked sends 1, matching how onCreate reads the stored flag.
        request.setIsDefault(btnSwitch.isChecked() ? 0 : 1);
        // Add and edit share one endpoint; a null id creates an entry, while an edit sends the
        // existing id converted to a string.
        if (type.equals("new")) {
            request.setId(null);
        } else if (type.equals("edit")) {
            request.setId(dataBean.getId() + "");
        }

        NetClient.getNetClient().post(Constants.URL + "userAddress/addAddress", request, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                // Any reply reaching onResponse shows the server message and closes the screen
                // with result 200, whatever code the body carries.
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                showToast(response.getMsg());
                setResult(200);
                finish();
            }
        });

    }

    //删除地址
    private void deleteAddress() {
        showProgressDialog(R.string.loading);
        // The address id is appended as the query parameter, so dataBean must be set.
        NetClient.getNetClient().get(Constants.URL + "userAddress/delAddress?id=" + dataBean.getId(), new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String result) {
                closeProgressDialog();
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                showToast(response.getMsg());
                setResult(200);
                finish();
            }
        });
    }


    //获取区域信息
    private void getAreaData() {
        // The dialog covers the area download and is closed in both callbacks.
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "userAddress/areaData", new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                AreaDataResponse response = new Gson().fromJson(json, AreaDataResponse.class);
                // initJsonData builds the lists and then hands picker construction to the main
                // thread.
                initJsonData(response);
            }
        });
    }

    private void initJsonData(AreaDataResponse response) {

        // Provinces are replaced with the response data before the derived city and county lists
        // are appended.
        options1Items.clear();
        options1Items.addAll(response.getData());

        //选项1
        for (int i = 0; i < options1Items.size(); i++) {
            //选项2
            ArrayList<String> CityList = new ArrayList<>();
            //选项3
            ArrayList<ArrayList<AreaDataResponse.DataBean.CityAreaListBean.CountyAreaListBean>> countyAreaListBean_List = new ArrayList<>();

            // Each province yields one city list and one matching county list; for example, a
            // province with two cities where the second has no counties gives cities [A, B] and
            // counties [[A's counties], [one blank bean]].
            if (options1Items.get(i).getCityAreaList().size() > 0) {//该省的城市列表（第二级）
                for (int c = 0; c < options1Items.get(i).getCityAreaList().size(); c++) {//遍历该省份的所有城市
                    String CityName = options1Items.get(i).getCityAreaList().get(c).getCityName();
                    CityList.add(CityName);//添加城市
                    ArrayList<AreaDataResponse.DataBean.CityAreaListBean.CountyAreaListBean> countyAreaListBeanList = new ArrayList<>();
                    //该城市的所有地区列表
                    if (options1Items.get(i).getCityAreaList().get(c).getCountyAreaList() == null
                            || options1Items.get(i).getCityAreaList().get(c).getCountyAreaList().size() == 0
                            ) {
                        // A blank placeholder bean with an empty name and no id keeps the county
                        // column non-empty for this city.
                        AreaDataResponse.DataBean.CityAreaListBean.CountyAreaListBean areaListBean = new AreaDataResponse.DataBean.CityAreaListBean.CountyAreaListBean();
                        areaListBean.setCountyName("");//添加地区名称为空字符串
                        countyAreaListBeanList.add(areaListBean);
                    } else {
                        countyAreaListBeanList.addAll(options1Items.get(i).getCityAreaList().get(c).getCountyAreaList());
                    }
                    countyAreaListBean_List.add(countyAreaListBeanList);//添加该城市所有地区数据

                }
            } else { //该省的城市列表为空
                // A province with no cities gets one blank city holding one blank county, so
                // picker indexes still resolve to an element.
                CityList.add("");
                AreaDataResponse.DataBean.CityAreaListBean.CountyAreaListBean areaListBean = new AreaDataResponse.DataBean.CityAreaListBean.CountyAreaListBean();
                areaListBean.setCountyName("");//添加地区名称为空字符串
                ArrayList<AreaDataResponse.DataBean.CityAreaListBean.CountyAreaListBean> list = new ArrayList<>();
                list.add(areaListBean);
                countyAreaListBean_List.add(list);
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(countyAreaListBean_List);
        }

        // runOnUiThread makes the picker get built on the main thread, whichever thread delivered
        // the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initOptionPicker();
            }
        });
    }

    /**
     * Builds the three-column picker; its select listener turns the chosen indexes back into ids
     * and names.
     */
    private void initOptionPicker() {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(AddAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                sysAreaProvince = options1Items.size() > 0 ? options1Items.get(options1).getProvinceId() : "";
                // The placeholder entries count toward options2Items, so the city id is read only
                // when the province's own city list is non-empty; picking a city-less province
                // gives "" and addAddress then asks for an area again.
                sysAreaCity = options2Items.size() > 0 && options2Items.get(options1).size() > 0 && options1Items.get(options1).getCityAreaList().size() > 0 ? options1Items.get(options1).getCityAreaList().get(option2).getCityId() : "";
                // A county id is read only when the chosen city has a real county list; choosing a
                // blank placeholder county leaves "", which blocks saving.
                sysAreaCounty = options2Items.size() > 0 && options2Items.get(options1).size() > 0 && options1Items.get(options1).getCityAreaList().size() > 0
                        && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0
                        && options1Items.get(options1).getCityAreaList().get(option2).getCountyAreaList() != null && options1Items.get(options1).getCityAreaList().get(option2).getCountyAreaList().size() > 0 ? options1Items.get(options1).getCityAreaList().get(option2).getCountyAreaList().get(options3).getCountyId() : "";

                String province = options1Items.size() > 0 ? options1Items.get(options1).getProvinceName() : "";
                String city = options2Items.size() > 0 && options2Items.get(options1).size() > 0 && options1Items.get(options1).getCityAreaList().size() > 0 ? options1Items.get(options1).getCityAreaList().get(option2).getCityName() : "";
                String area = options2Items.size() > 0 && options2Items.get(options1).size() > 0 && options1Items.get(options1).getCityAreaList().size() > 0
                        && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0
                        && options1Items.get(options1).getCityAreaList().get(option2).getCountyAreaList() != null && options1Items.get(options1).getCityAreaList().get(option2).getCountyAreaList().size() > 0 ? options1Items.get(options1).getCityAreaList().get(option2).getCountyAreaList().get(options3).getCountyName() : "";

                // The shown text joins province, city and county names, each passed through
                // stringNUllSpace.
                tvArea.setText(TextViewUtils.stringNUllSpace(province) + TextViewUtils.stringNUllSpace(city) + TextViewUtils.stringNUllSpace(area));
            }
        });
        pickerBuilder.setTitleText("所在地区");//标题
        pickerBuilder.setTitleColor(getResources().getColor(R.color.black));
        pickerBuilder.setTitleBgDrawable(getResources().getDrawable(R.drawable.round_yellow_top_12));
        pickerBuilder.setTitleSize(14);
        pickerBuilder.setCancelText("取消");
        pickerBuilder.setCancelColor(getResources().getColor(R.color.black));
        pickerBuilder.setSubmitText("完成");
        pickerBuilder.setSubmitColor(getResources().getColor(R.color.black));
        pickerBuilder.setSubCalSize( 13);
        pickerBuilder.setContentTextSize(20);
        pickerBuilder.setTitleTypeFace(Typeface.DEFAULT_BOLD);
        pickerBuilder.setTypeFace(Typeface.MONOSPACE);
        pickerBuilder.setDividerColor(Color.parseColor("#DCDCDC"));
        pickerBuilder.setBgColor(Color.parseColor("#FFFFFF"));
        pickerBuilder.setTextColorCenter(Color.parseColor("#000000"));
        pickerBuilder.setTextColorOut(Color.parseColor("#969799"));
        pickerBuilder.setLineSpacingMultiplier(3f);
        pickerBuilder.setContentTextSize(15);
        pickerBuilder.setOutSideCancelable(true);
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.setTitleBgColor(Color.parseColor("#ffffff"));
        pickerBuilder.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        });

        // The picker gets the same three lists that the select listener reads, so their indexes
        // match.
        pvOptions = pickerBuilder.build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);  //三级选择器
    }
}
