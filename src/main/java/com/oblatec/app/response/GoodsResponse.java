/*
 * Models a paged goods listing: data holds the paging counters and a list of ListBean records,
 * each describing one goods item with its names, images, sizes, price, int flags and three vehicle
 * model strings. Field names match the keys shown in the sample payload comments. Every class here
 * only stores values; none computes, validates or cross-checks them, and public fields and
 * accessors read and write the same state.
 */
package com.oblatec.app.response;

import java.util.List;

public class GoodsResponse extends BaseResponse{
    /**
     * data : {"currPage":0,"list":[{"appUserId":"","appUserName":"","arrayImage":"","createdAt":"","delFlag":0,"description":"","fittingTemplateFirst":"","fittingTemplateSecond":"","flag":0,"friendDate":"","goodsName":"","goodsNo":"","headImage":"","high":0,"id":0,"image":"","matchManyGoodsOrder":"","price":0,"regularAddress":0,"regularAddressInfo":"","salesStatus":0,"status":0,"updatedAt":"","vehicleModelFirst":"","vehicleModelSecond":"","vehicleModelThird":"","wide":0}],"pageSize":0,"totalCount":0,"totalPage":0}
     */

    public DataBean data;

    /**
     * Returns the page wrapper as stored; it is null until setData or a direct write to the public
     * field assigns it, so callers should check it before reading paging values or the list.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the wrapper reference without copying, so later changes made through the passed
     * object are visible through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page wrapper holding four int counters plus the item list, each stored exactly as received.
     */
    public static class DataBean {
        /**
         * currPage : 0
         * list : [{"appUserId":"","appUserName":"","arrayImage":"","createdAt":"","delFlag":0,"description":"","fittingTemplateFirst":"","fittingTemplateSecond":"","flag":0,"friendDate":"","goodsName":"","goodsNo":"","headImage":"","high":0,"id":0,"image":"","matchManyGoodsOrder":"","price":0,"regularAddress":0,"regularAddressInfo":"","salesStatus":0,"status":0,"updatedAt":"","vehicleModelFirst":"","vehicleModelSecond":"","vehicleModelThird":"","wide":0}]
         * pageSize : 0
         * totalCount : 0
         * totalPage : 0
         */

        public int currPage;
        /**
         * currPage, pageSize, totalCount and totalPage are independent ints; nothing here derives
         * totalPage from totalCount and pageSize, so for totalCount 45 and pageSize 10 the value 5
         * is only present if it was supplied.
         */
        public int pageSize;
        public int totalCount;
        public int totalPage;
        /**
         * May be null or empty, and its size is not tied to pageSize, so callers iterating it need
         * a null check.
         */
        public List<ListBean> list;

        /**
         * Returns the stored counter; an instance whose counter was never assigned reports Java's
         * default of 0.
         */
        public int getCurrPage() {
            return currPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Returns totalCount as given, which is free to exceed the list size since nothing links
         * the two.
         */
        public int getTotalCount() {
            return totalCount;
        }

        /**
         * No ceiling division happens here; the stored number is returned unchanged.
         */
        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Returns the live list reference, so adding or removing items through it changes this
         * wrapper's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Setters accept any int, including zero and negatives, with no check against the other
         * counters.
         */
        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Stores the caller's list reference as is; passing null clears the list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One goods record; every field reads null for strings and 0 for numbers when never
         * assigned.
         */
        public static class ListBean {
            /**
             * appUserId :
             * appUserName :
             * arrayImage :
             * createdAt :
             * delFlag : 0
             * description :
             * fittingTemplateFirst :
             * fittingTemplateSecond :
             * flag : 0
             * friendDate :
             * goodsName :
             * goodsNo :
             * headImage :
             * high : 0
             * id : 0
             * image :
             * matchManyGoodsOrder :
             * price : 0
             * regularAddress : 0
             * regularAddressInfo :
             * salesStatus : 0
             * status : 0
             * updatedAt :
             * vehicleModelFirst :
             * vehicleModelSecond :
             * vehicleModelThird :
             * wide : 0
             */

            public String appUserId;
            /**
             * Identifiers and names are held as strings; no format or length is enforced on them.
             */
            public String appUserName;
            /**
             * arrayImage, headImage and image are separate string fields; nothing here splits
             * arrayImage or relates it to the other two.
             */
            public String arrayImage;
            /**
             * createdAt, friendDate and updatedAt are kept as raw strings, so any date parsing or
             * ordering must happen in the caller.
             */
            public String createdAt;
            /**
             * delFlag, flag, salesStatus and status are plain ints; no codes are defined or
             * checked here, so any int is stored as given.
             */
            public int delFlag;
            public String description;
            /**
             * The two fitting template values and the three vehicle model values are strings held
             * side by side with no link to each other.
             */
            public String fittingTemplateFirst;
            public String fittingTemplateSecond;
            public int flag;
            public String friendDate;
            public String goodsName;
            public String goodsNo;
            public String headImage;
            /**
             * high, price and wide are doubles although the sample shows integer zeros, so
             * fractional values such as 12.5 are kept.
             */
            public double high;
            /**
             * id is a long, so values above Integer.MAX_VALUE (2147483647) fit without overflow.
             */
            public long id;
            public String image;
            public String matchManyGoodsOrder;
            public double price;
            /**
             * regularAddress is an int and regularAddressInfo a string; the class does not keep
             * them consistent with each other.
             */
            public int regularAddress;
            public String regularAddressInfo;
            public int salesStatus;
            public int status;
            public String updatedAt;
            public String vehicleModelFirst;
            public String vehicleModelSecond;
            public String vehicleModelThird;
            public double wide;

            /**
             * Getters below return fields unchanged and setters assign them directly, so they add
             * no behaviour beyond the public fields.
             */
            public String getAppUserId() {
                return appUserId;
            }

            public String getAppUserName() {
                return appUserName;
            }

            public String getArrayImage() {
                return arrayImage;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public String getDescription() {
                return description;
            }

            public String getFittingTemplateFirst() {
                return fittingTemplateFirst;
            }

            public String getFittingTemplateSecond() {
                return fittingTemplateSecond;
            }

            public int getFlag() {
                return flag;
            }

            public String getFriendDate() {
                return friendDate;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public String getHeadImage() {
                return headImage;
            }

            /**
             * Returns high as a double; unassigned it reads 0.0.
             */
            public double getHigh() {
                return high;
            }

            /**
             * Returns the long id; callers storing it in an int would truncate values above
             * 2147483647.
             */
            public long getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getMatchManyGoodsOrder() {
                return matchManyGoodsOrder;
            }

            /**
             * Returns price unchanged, with no rounding or formatting applied here.
             */
            public double getPrice() {
                return price;
            }

            public int getRegularAddress() {
                return regularAddress;
            }

            public String getRegularAddressInfo() {
                return regularAddressInfo;
            }

            public int getSalesStatus() {
                return salesStatus;
            }

            public int getStatus() {
                return status;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public String getVehicleModelFirst() {
                return vehicleModelFirst;
            }

            public String getVehicleModelSecond() {
                return vehicleModelSecond;
            }

            public String getVehicleModelThird() {
                return vehicleModelThird;
            }

            public double getWide() {
                return wide;
            }

            /**
             * Setters perform no null, range or format checks; whatever is passed is stored.
             */
            public void setAppUserId(String appUserId) {
                this.appUserId = appUserId;
            }

            public void setAppUserName(String appUserName) {
                this.appUserName = appUserName;
            }

            public void setArrayImage(String arrayImage) {
                this.arrayImage = arrayImage;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFittingTemplateFirst(String fittingTemplateFirst) {
                this.fittingTemplateFirst = fittingTemplateFirst;
            }

            public void setFittingTemplateSecond(String fittingTemplateSecond) {
                this.fittingTemplateSecond = fittingTemplateSecond;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public void setFriendDate(String friendDate) {
                this.friendDate = friendDate;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            /**
             * Accepts any double, including negatives, NaN and infinity.
             */
            public void setHigh(double high) {
                this.high = high;
            }

            /**
             * Any long is accepted, including 0 and negatives; uniqueness is not checked here.
             */
            public void setId(long id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setMatchManyGoodsOrder(String matchManyGoodsOrder) {
                this.matchManyGoodsOrder = matchManyGoodsOrder;
            }

            /**
             * Stores the price as given; no rounding or non-negative check is applied.
             */
            public void setPrice(double price) {
                this.price = price;
            }

            public void setRegularAddress(int regularAddress) {
                this.regularAddress = regularAddress;
            }

            public void setRegularAddressInfo(String regularAddressInfo) {
                this.regularAddressInfo = regularAddressInfo;
            }

            public void setSalesStatus(int salesStatus) {
                this.salesStatus = salesStatus;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public void setVehicleModelFirst(String vehicleModelFirst) {
                this.vehicleModelFirst = vehicleModelFirst;
            }

            public void setVehicleModelSecond(String vehicleModelSecond) {
                this.vehicleModelSecond = vehicleModelSecond;
            }

            public void setVehicleModelThird(String vehicleModelThird) {
                this.vehicleModelThird = vehicleModelThird;
            }

            public void setWide(double wide) {
                this.wide = wide;
            }
        }
    }
}
