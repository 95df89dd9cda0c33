package com.oblatec.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblatec.stub.StubServer.ApiError;
import com.oblatec.stub.StubServer.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stub server, the stand-in for the app's backend.
 *
 * The stub server's calls for Order screens, doing their work on the server's state: the orders
 * (buyer, seller, goods, address, price, freight, status, after-sale and arbitration records,
 * tracking numbers, ratings), the billing stand-in's refunds and the courier stand-in's parcels.
 */
public class OrderApi {
    private final StubServer server;
    private final Store store;

    /** Order id -> order. */
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    /** The courier stand-in: tracking number -> parcel. */
    public final Map<String, Parcel> parcels = new LinkedHashMap<>();

    public static class Order {
        public int id;
        public String orderNo;
        public String buyerId;
        public String sellerId;
        public long goodsId;
        public String goodsName = "";
        public String goodsImageUrl = "";
        public String vehicleName = "";
        public String fittingName = "";
        public double price;
        public double freight;
        public long addressId;
        public String receiverName = "";
        public String receiverTel = "";
        public String province = "";
        public String city = "";
        public String county = "";
        public String address = "";
        /** 0 unpaid, 1 paid, 2 shipped, 3 received, 4 closed, 8 return shipped, 10 returned and refunded. */
        public int status;
        public String createTime = "";
        public String payDate = "";
        public String logisticNo = "";
        public String returnLogisticNo = "";
        /** After-sale: type 1 refund (buyer) / cancel (seller), 2 return; results 1 waiting, 2 agreed, 3 refused. */
        public int afterId;
        public int afterType;
        public int afterResults;
        public String afterUserId = "";
        public String afterTime = "";
        /** Arbitration: status 0 waiting, 1 passed, 2 refused, 3 closed. */
        public int arbId;
        public int arbStatus;
        public int arbResults;
        public String arbUserId = "";
        public String arbTime = "";
        public String arbDescription = "";
        public String arbContactTel = "";
        public String arbOssId = "";
        public int isEvaluation;
        public int smooth;
        public int positive;
        public int consistency;
        /** What the billing stand-in paid back. */
        public List<String> refunds = new ArrayList<>();

        public double payAmount() {
            return price + freight;
        }
    }

    public static class Parcel {
        public String shipperName;
        /** 0 no trace, 1 collected, 2 on the way, 3 signed. */
        public String state;
        public List<Map<String, String>> traces = new ArrayList<>();
    }

    public OrderApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        for (JsonElement e : store.array("orders")) {
            Order o = StubServer.GSON.fromJson(e, Order.class);
            orders.put(o.id, o);
            if (!o.logisticNo.isEmpty()) {
                courier(o.logisticNo, "卖家已发货");
            }
        }
    }

    public void register() {
        server.user("buygoods/list", this::list);
        server.user("buygoods/payInfo", call -> payInfo(call.user, get(call.required("id"))));
        server.user("buygoods/confirmGoods", this::confirmGoods);
        server.user("buygoods/modifyOrderPrice", this::modifyOrderPrice);
        server.user("return/cancelOrder", call -> {
            cancelOrder(call.user, get(call.required("id")));
            return null;
        });
        server.user("return/applyRefundGoods", call -> applyRefundGoods(call.user, get(call.required("orderId"))));
        server.user("return/cancelRefund", call -> cancelRefund(call.user, get(call.required("orderId"))));
        server.user("return/disCancelOrder", call -> disCancelOrder(call.user, get(call.required("orderId"))));
        server.user("return/agreeRefundGoods", call -> agree(call.user, get(call.required("orderId"))));
        server.user("pay/weChatRefund", call -> agree(call.user, get(call.required("orderId"))));
        server.user("return/sellerAgreeRefundGoods", call -> sellerAgreeReturn(call.user, get(call.required("orderId"))));
        server.user("return/arbitration", this::arbitration);
        server.user("return/cancelArbitration", call -> cancelArbitration(call.user, get(call.required("orderId"))));
        server.user("logistics/getOrderTraces", this::traces);
        server.user("logistics/saveLogisticNo", this::saveLogisticNo);
        server.user("sellergoods/getSellerGoodsCount", this::sellerGoodsCount);
        server.user("sellergoods/sellerGoodsList", this::sellerGoodsList);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A new unpaid order; the caller fills in the goods' and the address's fields. */
    public Order placeOrder(String buyerId, String sellerId, long goodsId, double price, double freight) {
        Order o = new Order();
        o.id = (int) store.nextId();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.buyerId = buyerId;
        o.sellerId = sellerId;
        o.goodsId = goodsId;
        o.price = price;
        o.freight = freight;
        o.createTime = now();
        orders.put(o.id, o);
        return o;
    }

    public Order get(String id) {
        Order o = null;
        try {
            o = orders.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    private static boolean isBuyer(Store.User u, Order o) {
        return u.userId.equals(o.buyerId);
    }

    private static boolean isSeller(Store.User u, Order o) {
        return u.userId.equals(o.sellerId);
    }

    private static void party(Store.User u, Order o) {
        if (!isBuyer(u, o) && !isSeller(u, o)) {
            throw new ApiError("无权操作该订单");
        }
    }

    private void newAfter(Store.User u, Order o, int type) {
        o.afterId = (int) store.nextId();
        o.afterType = type;
        o.afterResults = 1;
        o.afterUserId = u.userId;
        o.afterTime = now();
        o.arbId = 0;
        o.arbStatus = 0;
        o.arbResults = 0;
        o.arbUserId = "";
    }

    private static void clearAfter(Order o) {
        o.afterId = 0;
        o.afterType = 0;
        o.afterResults = 0;
        o.afterUserId = "";
        o.afterTime = "";
    }

    // ---- lists ----

    private Object list(Call call) {
        String query = call.param("queryCondition");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (isBuyer(call.user, o) && o.status != 4 && matches(o, query)) {
                rows.add(row(o));
            }
        }
        return page(rows, call);
    }

    private static boolean matches(Order o, String query) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        String q = query.trim();
        return o.goodsName.contains(q) || o.orderNo.contains(q) || o.vehicleName.contains(q) || o.fittingName.contains(q);
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, Call call) {
        long page = call.longParam("currPage", 1);
        long size = call.longParam("pageSize", 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPage", (rows.size() + size - 1) / size);
        data.put("totalCount", rows.size());
        data.put("list", Store.page(rows, page, size));
        return data;
    }

    /** One order as a row of the buyer's and the seller's lists. */
    private Map<String, Object> row(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", String.valueOf(o.id));
        m.put("id", String.valueOf(o.goodsId));
        m.put("goodsName", o.goodsName);
        m.put("imageUrl", o.goodsImageUrl);
        m.put("vehicleName", o.vehicleName);
        m.put("fittingName", o.fittingName);
        m.put("price", BuyApi.money(o.price));
        m.put("salesStatus", o.status);
        m.put("status", o.status);
        m.put("afterResults", o.afterResults);
        m.put("afterUserId", o.afterUserId);
        m.put("arbId", o.arbId);
        m.put("arbResults", o.arbResults);
        m.put("arbUserId", o.arbUserId);
        m.put("isEvaluation", String.valueOf(o.isEvaluation));
        m.put("logisticsCode", o.returnLogisticNo.isEmpty() ? o.logisticNo : o.returnLogisticNo);
        return m;
    }

    private Object sellerGoodsList(Call call) {
        int type = (int) call.longParam("type", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (type == 2) {
            List<Order> all = new ArrayList<>(orders.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Order o = all.get(i);
                if (isSeller(call.user, o) && o.status != 4) {
                    rows.add(row(o));
                }
            }
        } else {
            for (SellApi.Goods g : server.sell.list(call.user.userId, type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(g.goodsId));
                m.put("goodsName", g.goodsName);
                m.put("price", BuyApi.money(g.price));
                m.put("vehicleName", g.vehicleName());
                m.put("fittingName", g.fittingName());
                m.put("imageUrl", g.firstImageUrl(call));
                m.put("status", g.status);
                int browse = 0, collect = 0;
                for (List<Long> footprint : server.buy.footprints.values()) {
                    browse += Collections.frequency(footprint, g.goodsId);
                }
                for (Set<Long> collected : server.buy.collections.values()) {
                    collect += collected.contains(g.goodsId) ? 1 : 0;
                }
                m.put("browseCount", browse);
                m.put("collectionCount", collect);
                rows.add(m);
            }
        }
        return page(rows, call);
    }

    private Object sellerGoodsCount(Call call) {
        int sold = 0;
        for (Order o : orders.values()) {
            if (isSeller(call.user, o) && o.status != 4) {
                sold++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("soldCount", sold);
        data.put("onSaleCount", server.sell.list(call.user.userId, SellApi.ON_SALE).size());
        data.put("reviewCount", server.sell.list(call.user.userId, SellApi.TO_REVIEW).size());
        data.put("offShelfCount", server.sell.list(call.user.userId, SellApi.OFF_SHELF).size());
        return data;
    }

    // ---- one order ----

    private Object payInfo(Store.User u, Order o) {
        party(u, o);
        Store.User seller = store.usersById.get(o.sellerId);
        Store.User buyer = store.usersById.get(o.buyerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("orderNo", o.orderNo);
        m.put("goodsId", o.goodsId);
        m.put("goodsName", o.goodsName);
        m.put("goodsImageUrl", o.goodsImageUrl);
        m.put("appUserName", seller == null ? "" : seller.nickName);
        m.put("nickName", seller == null ? "" : seller.nickName);
        m.put("imageUrl", seller == null ? "" : seller.imagUrl);
        m.put("mobile", seller == null ? "" : seller.phone);
        m.put("sellerUserId", o.sellerId);
        m.put("buyUserName", buyer == null ? "" : buyer.nickName);
        m.put("buyImageUrl", buyer == null ? "" : buyer.imagUrl);
        m.put("phone", buyer == null ? "" : buyer.phone);
        m.put("price", o.price);
        m.put("freight", o.freight);
        m.put("payAmount", o.payAmount());
        m.put("addressId", o.addressId);
        m.put("receiverName", o.receiverName);
        m.put("receiverTel", o.receiverTel);
        m.put("province", o.province);
        m.put("city", o.city);
        m.put("county", o.county);
        m.put("address", o.address);
        m.put("payDate", o.payDate.isEmpty() ? o.createTime : o.payDate);
        m.put("orderStatus", o.status);
        m.put("logisticNo", o.status >= 7 && !o.returnLogisticNo.isEmpty() ? o.returnLogisticNo : o.logisticNo);
        m.put("afterId", o.afterId);
        m.put("afterType", o.afterType);
        m.put("afterResults", o.afterResults);
        m.put("afterUserId", o.afterUserId);
        m.put("afterTime", o.afterTime);
        m.put("arbId", o.arbId);
        m.put("arbStatus", o.arbStatus);
        m.put("arbResults", o.arbResults);
        m.put("arbUserId", o.arbUserId);
        m.put("arbTime", o.arbTime);
        m.put("isEvaluation", o.isEvaluation);
        m.put("smooth", o.smooth);
        m.put("positive", o.positive);
        m.put("consistency", o.consistency);
        return m;
    }

    private Object confirmGoods(Call call) {
        Order o = get(call.required("orderId"));
        if (!isBuyer(call.user, o)) {
            throw new ApiError("只有买家可以确认收货");
        }
        String smooth = call.param("smooth");
        boolean rated = smooth != null && !smooth.isEmpty();
        if (o.status == 2) {
            o.status = 3;
            Parcel p = parcels.get(o.logisticNo);
            if (p != null) {
                trace(p, "3", "买家已签收");
            }
        } else if (!(o.status == 3 && rated)) {
            throw new ApiError("当前订单状态不能确认收货");
        }
        if (rated) {
            if (o.isEvaluation == 1) {
                throw new ApiError("该订单已评价");
            }
            o.isEvaluation = 1;
            o.smooth = Integer.parseInt(smooth);
            o.positive = (int) call.longParam("positive", 0);
            o.consistency = (int) call.longParam("consistency", 0);
        }
        return null;
    }

    private Object modifyOrderPrice(Call call) {
        Order o = get(call.required("orderId"));
        if (!isSeller(call.user, o)) {
            throw new ApiError("只有卖家可以修改价格");
        }
        if (o.status != 0) {
            throw new ApiError("订单已付款，不能修改价格");
        }
        double price;
        try {
            price = Double.parseDouble(call.required("newPrice"));
        } catch (NumberFormatException e) {
            throw new ApiError("请输入正确的价格");
        }
        if (price <= 0) {
            throw new ApiError("请输入正确的价格");
        }
        o.price = price;
        return null;
    }

    /** return/cancelOrder: an unpaid order closes; a paid one gets the caller's refund or cancel request. */
    public Order cancelOrder(Store.User u, Order o) {
        party(u, o);
        if (o.status == 0) {
            o.status = 4;
        } else if (o.status == 1 && o.afterResults != 1 && o.afterResults != 2) {
            newAfter(u, o, 1);
        } else {
            throw new ApiError("当前订单状态不能取消");
        }
        return o;
    }

    private Object applyRefundGoods(Store.User u, Order o) {
        if (!isBuyer(u, o)) {
            throw new ApiError("只有买家可以申请退货");
        }
        if ((o.status != 2 && o.status != 3) || o.afterResults == 1 || o.afterResults == 2) {
            throw new ApiError("当前订单状态不能申请退货");
        }
        newAfter(u, o, 2);
        return null;
    }

    /** The filer withdraws a waiting request, or a return on a received order agreed but not sent back yet. */
    private Object cancelRefund(Store.User u, Order o) {
        boolean open = o.afterType == 2 ? o.status == 3 && (o.afterResults == 1 || o.afterResults == 2)
                : o.afterResults == 1;
        if (!open || !u.userId.equals(o.afterUserId)) {
            throw new ApiError("没有可以取消的申请");
        }
        clearAfter(o);
        return null;
    }

    private Object disCancelOrder(Store.User u, Order o) {
        party(u, o);
        if (o.afterResults != 1 || u.userId.equals(o.afterUserId)) {
            throw new ApiError("没有待处理的申请");
        }
        o.afterResults = 3;
        return null;
    }

    /**
     * The other party agrees to a refund or cancel request (the billing stand-in pays the buyer
     * back), or the seller takes back a returned parcel (status 8: the return ends, refunded).
     */
    private Object agree(Store.User u, Order o) {
        party(u, o);
        if (o.status == 8 && isSeller(u, o)) {
            o.status = 10;
            Parcel p = parcels.get(o.returnLogisticNo);
            if (p != null) {
                trace(p, "3", "卖家已签收退货");
            }
        } else if (o.afterType == 1 && o.afterResults == 1 && !u.userId.equals(o.afterUserId)) {
            o.afterResults = 2;
        } else {
            throw new ApiError("没有待处理的申请");
        }
        o.refunds.add(now() + " 退款 " + o.payAmount() + " 元给买家 " + o.buyerId);
        return null;
    }

    private Object sellerAgreeReturn(Store.User u, Order o) {
        if (!isSeller(u, o) || o.afterType != 2 || o.afterResults != 1) {
            throw new ApiError("没有待处理的退货申请");
        }
        o.afterResults = 2;
        return null;
    }

    private Object arbitration(Call call) {
        Order o = get(call.required("orderSalesId"));
        String description = call.required("description");
        String ossId = call.required("ossId");
        if (o.afterResults != 3 || !call.user.userId.equals(o.afterUserId)) {
            throw new ApiError("只有被拒绝的售后申请可以申请仲裁");
        }
        if (o.arbId != 0) {
            throw new ApiError("已申请仲裁");
        }
        for (String id : ossId.split(",")) {
            if (!store.uploads.containsKey(id)) {
                throw new ApiError("图片不存在");
            }
        }
        o.arbId = (int) store.nextId();
        o.arbUserId = call.user.userId;
        o.arbStatus = 0;
        o.arbResults = 0;
        o.arbTime = now();
        o.arbDescription = description;
        o.arbContactTel = call.param("contactTel") == null ? "" : call.param("contactTel");
        o.arbOssId = ossId;
        return null;
    }

    private Object cancelArbitration(Store.User u, Order o) {
        if (o.arbId == 0 || o.arbStatus != 0 || !u.userId.equals(o.arbUserId)) {
            throw new ApiError("没有可以取消的仲裁");
        }
        o.arbId = 0;
        o.arbUserId = "";
        o.arbTime = "";
        return null;
    }

    // ---- shipping and the courier stand-in ----

    /** The seller ships (or corrects the number); the buyer sends a return back. */
    private Object saveLogisticNo(Call call) {
        Order o = get(call.required("orderId"));
        String no = call.required("logisticNo");
        if (isSeller(call.user, o) && (o.status == 1 || o.status == 2)) {
            if (o.status == 1 && (o.afterResults == 1 || o.afterResults == 2)) {
                throw new ApiError("订单售后处理中，不能发货");
            }
            o.status = 2;
            o.logisticNo = no;
            courier(no, "卖家已发货");
        } else if (isBuyer(call.user, o) && o.status == 3
                && ((o.afterType == 2 && o.afterResults == 2) || o.arbResults == 1)) {
            o.status = 8;
            o.returnLogisticNo = no;
            courier(no, "买家已寄回退货");
        } else {
            throw new ApiError("当前订单状态不能填写物流单号");
        }
        return null;
    }

    private Parcel courier(String no, String first) {
        Parcel p = parcels.get(no);
        if (p == null) {
            p = new Parcel();
            String n = no.toUpperCase();
            p.shipperName = n.startsWith("SF") ? "顺丰速运" : n.startsWith("YT") ? "圆通速递" : n.startsWith("JD") ? "京东物流" : "中通快递";
            parcels.put(no, p);
        }
        trace(p, "1", first + "，快递已揽收");
        return p;
    }

    private static void trace(Parcel p, String state, String station) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("acceptTime", now());
        t.put("acceptStation", station);
        p.traces.add(0, t);
        p.state = state;
    }

    /** The courier's answer for the number, as the courier's JSON text (the app unquotes it). */
    private Object traces(Call call) {
        String no = call.param("logisticsCode");
        if (no == null || no.isEmpty()) {
            Order o = get(call.required("orderId"));
            no = call.longParam("type", 1) == 2 ? o.returnLogisticNo : o.logisticNo;
        }
        Parcel p = parcels.get(no);
        if (p == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("state", p.state);
        data.add("traces", StubServer.GSON.toJsonTree(p.traces));
        data.addProperty("logisticCode", no);
        data.addProperty("shipperName", p.shipperName);
        return data.toString();
    }
}
