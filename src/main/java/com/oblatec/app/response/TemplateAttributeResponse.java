/*
 * Wraps a list of FittingAttributeListBean items in data, stored and returned by reference and
 * null until assigned.
 */
package com.oblatec.app.response;

import com.oblatec.app.bean.FittingAttributeListBean;

import java.util.List;

public class TemplateAttributeResponse extends BaseResponse{

    public List<FittingAttributeListBean> data;

    public List<FittingAttributeListBean> getData() {
        return data;
    }

    public void setData(List<FittingAttributeListBean> data) {
        this.data = data;
    }

}
