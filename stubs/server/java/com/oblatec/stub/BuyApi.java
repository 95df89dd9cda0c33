package com.oblatec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblatec.stub.StubServer.ApiError;
import com.oblatec.stub.StubServer.Reply;
import com.oblatec.stub.StubServer.Call;
import com.oblatec.stub.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stub server, the stand-in for the app's backend.
 *
 * The stub server's calls for the Buy screens, doing their work on the server's state: areas and
 * addresses, search, collections, goods comments, the payment phone binding check, placing and paying
 * orders (the orders live in OrderApi), official parts (many-goods: the catalogue's part numbers,
 * with their comments) and the Buy tab. Seed key "buy". Payment goes through a billing stand-in
 * that never takes money: every order it is asked about stays unpaid.
 */
public class BuyApi {
    private static final long DAY = 24 * 3600 * 1000L;

    private final StubServer server;
    private final Store store;
    private final JsonObject seed;
    private final JsonArray areas;
    private final double freight;
    /** userId -> addresses, in the order added. */
    public final Map<String, List<Address>> addresses = new LinkedHashMap<>();
    /** userId -> collected goods ids, the latest last. */
    public final Map<String, Set<Long>> collections = new LinkedHashMap<>();
    /** userId -> goods ids browsed, the latest last. */
    public final Map<String, List<Long>> footprints = new LinkedHashMap<>();
    /** goodsId -> comments on that goods; manyGoodsId -> comments on that part. */
    public final Map<Long, List<Comment>> goodsComments = new LinkedHashMap<>();
    public final Map<String, List<Comment>> partComments = new LinkedHashMap<>();
    /** userId -> coupons (id -> amount off, as a string). */
    public final Map<String, Map<String, String>> coupons = new LinkedHashMap<>();

    public static class Address {
        public long id;
        public String receiverName;
        public String receiverTel;
        public String provinceId;
        public String province;
        public String cityId;
        public String city;
        public String countyId;
        public String county;
        public String address;
        public int isDefault = 1;
    }

    public static class Comment {
        public String id;
        public String userId;
        public String content;
        public long time;
        public Set<String> praisedBy = new LinkedHashSet<>();
    }

    public BuyApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        this.seed = store.seed.has("buy") ? store.seed.getAsJsonObject("buy") : new JsonObject();
        areas = seed.has("areas") ? seed.getAsJsonArray("areas") : new JsonArray();
        freight = seed.has("freight") ? seed.get("freight").getAsDouble() : 0;
        if (seed.has("addresses")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("addresses").entrySet()) {
                for (JsonElement a : e.getValue().getAsJsonArray()) {
                    Address address = StubServer.GSON.fromJson(a, Address.class);
                    address.id = store.nextId();
                    nameArea(address);
                    list(addresses, e.getKey()).add(address);
                }
            }
        }
        if (seed.has("coupons")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("coupons").entrySet()) {
                Map<String, String> mine = new LinkedHashMap<>();
                for (JsonElement c : e.getValue().getAsJsonArray()) {
                    mine.put(c.getAsJsonObject().get("id").getAsString(), c.getAsJsonObject().get("amount").getAsString());
                }
                coupons.put(e.getKey(), mine);
            }
        }
        if (seed.has("partComments")) {
            for (JsonElement e : seed.getAsJsonArray("partComments")) {
                JsonObject o = e.getAsJsonObject();
                Comment c = comment(o.get("userId").getAsString(), o.get("content").getAsString());
                list(partComments, o.get("manyGoodsId").getAsString()).add(c);
            }
        }
    }

    public void register() {
        server.open("userAddress/areaData", call -> StubServer.GSON.toJson(areas));
        server.user("userAddress/addressList", call -> list(addresses, call.user.userId));
        server.user("userAddress/addAddress", this::addAddress);
        server.user("userAddress/delAddress", call -> {
            Address a = address(call.user, call.longParam("id", 0));
            list(addresses, call.user.userId).remove(a);
            return new Reply("删除成功", null);
        });
        server.user("search/list", this::search);
        server.user("goods/browseGoods", call -> {
            server.sell.get(call.longParam("goodsId", 0));
            list(footprints, call.user.userId).add(call.longParam("goodsId", 0));
            return null;
        });
        server.user("goodsCollection/query", call -> {
            return new Reply(collected(call.user).contains(call.longParam("goodsId", 0)) ? "已收藏" : "未收藏", null);
        });
        server.user("goodsCollection/collection", call -> {
            long goodsId = server.sell.get(call.longParam("goodsId", 0)).goodsId;
            return new Reply(collected(call.user).add(goodsId) ? "收藏成功" : "已收藏过商品", null);
        });
        server.user("goodsCollection/cancel", call -> {
            return new Reply(collected(call.user).remove(call.longParam("goodsId", 0)) ? "取消收藏成功" : "已取消过商品收藏", null);
        });
        server.user("goodsCollection/list", this::collectionList);
        server.user("comment/addComment", call -> {
            long goodsId = server.sell.get(Long.parseLong(call.required("goodsId"))).goodsId;
            list(goodsComments, goodsId).add(comment(call.user.userId, call.required("content")));
            return new Reply("评论成功", null);
        });
        server.user("phone/paymentBindingCheck", call -> server.account.boundPhones.contains(call.required("mobile")));
        server.user("buygoods/placeOrder", this::placeOrder);
        server.user("buygoods/payment", this::payment);
        server.user("payment/getCallUrl", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            double due = due(call);
            data.put("fullAmountCoupon", due <= 0);
            data.put("callUrl", call.base() + "billing/pay?orderId=" + call.required("orderId") + "&amount=" + money(due));
            return data;
        });
        server.user("payment/getCallParameter", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fullAmountCoupon", due(call) <= 0);
            data.put("username", "gh_billing_stub");
            data.put("path", "pages/pay/index");
            data.put("miniProgramType", 0);
            return data;
        });
        // These are the fields the WeChat Pay app SDK takes to open a payment, but here they are
        // fixed or made up: partnerid is constant, prepayid is built from the order id instead of
        // being one that WeChat Pay issued for the order, and sign is the literal "unsigned" where
        // WeChat Pay expects a signature computed over the other fields.
        server.user("pay/weChatPay", call -> {
            double due = due(call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("flag", due <= 0 ? "0" : "1");
            data.put("partnerid", "billing-stub");
            data.put("prepayid", "prepay-" + call.required("orderId"));
            data.put("signPackage", "Sign=WXPay");
            data.put("noncestr", Long.toHexString(store.nextId()));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", "unsigned");
            return data;
        });
        server.user("payment/getPaymentOrderStatus", call -> {
            OrderApi.Order o = server.orders.get(call.required("orderId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderStatus", o.status == 0 ? "1" : o.status == 4 ? "6" : o.status == 10 ? "5" : "4");
            return data;
        });
        server.raw("billing/pay", call -> {
            StubServer.send(call.exchange, 200, "text/plain; charset=utf-8",
                    "billing stand-in: no payment is taken here; the order stays unpaid".getBytes(StandardCharsets.UTF_8));
            return null;
        });
        server.user("manyGoods/list", this::partList);
        server.user("manyGoods/detail", call -> partDetail(call, part(call.required("manyGoodsId"), null)));
        server.user("manyGoods/goodsOfficialParameters", call -> partDetail(call, part(call.param("manyGoodsId"), call.param("fittingNumber"))));
        server.user("manyGoods/getAppManyGoodsCommentList", call -> comments(call, part(call.required("manyGoodsId"), null)));
        server.user("manyGoods/insertAppManyGoodsComment", call -> {
            JsonObject part = part(call.required("manyGoodsId"), null);
            list(partComments, part.get("manyGoodsId").getAsString()).add(comment(call.user.userId, call.required("content")));
            return null;
        });
        server.user("manyGoods/insertAppManyGoodsCommentPraise", call -> {
            Comment c = null;
            for (List<Comment> list : partComments.values()) {
                for (Comment each : list) {
                    if (each.id.equals(call.required("manyGoodsCommentId"))) {
                        c = each;
                    }
                }
            }
            if (c == null) {
                throw new ApiError("评论不存在");
            }
            if (!c.praisedBy.add(call.user.userId)) {
                c.praisedBy.remove(call.user.userId);
            }
            return null;
        });
        server.user("vehicle/getVehicleTemplateInfo", this::vehicleTemplateInfo);
        server.user("carport/vehicleListHistory", this::vehicleList);
        server.user("goods/modificationList", this::modificationList);
    }

    // ---- public API for the other areas ----

    /** The user's default address (isDefault 0), else the first one, else null. */
    public Address defaultAddress(User u) {
        List<Address> mine = list(addresses, u.userId);
        for (Address a : mine) {
            if (a.isDefault == 0) {
                return a;
            }
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    // ---- addresses ----

    private Object addAddress(Call call) {
        JsonObject body = call.json();
        Address a = new Address();
        a.receiverName = call.required("receiverName");
        a.receiverTel = call.required("receiverTel");
        if (!a.receiverTel.matches("\\d{11}")) {
            throw new ApiError("请输入正确的手机号码");
        }
        a.provinceId = call.required("sysAreaProvince");
        a.cityId = call.required("sysAreaCity");
        a.countyId = call.required("sysAreaCounty");
        a.address = call.required("address");
        a.isDefault = body.has("isDefault") ? body.get("isDefault").getAsInt() : 1;
        nameArea(a);
        List<Address> mine = list(addresses, call.user.userId);
        String id = call.param("id");
        if (id == null || id.isEmpty()) {
            a.id = store.nextId();
            mine.add(a);
        } else {
            Address old = address(call.user, Long.parseLong(id));
            a.id = old.id;
            mine.set(mine.indexOf(old), a);
        }
        if (a.isDefault == 0) {
            for (Address other : mine) {
                if (other != a) {
                    other.isDefault = 1;
                }
            }
        }
        return new Reply("保存成功", null);
    }

    private Address address(User u, long id) {
        for (Address a : list(addresses, u.userId)) {
            if (a.id == id) {
                return a;
            }
        }
        throw new ApiError("地址不存在");
    }

    /** Fills the area names from the ids; an id that is not in the area list is refused. */
    private void nameArea(Address a) {
        for (JsonElement p : areas) {
            JsonObject province = p.getAsJsonObject();
            if (!province.get("provinceId").getAsString().equals(a.provinceId)) {
                continue;
            }
            for (JsonElement c : province.getAsJsonArray("cityAreaList")) {
                JsonObject city = c.getAsJsonObject();
                if (!city.get("cityId").getAsString().equals(a.cityId)) {
                    continue;
                }
                for (JsonElement t : city.getAsJsonArray("countyAreaList")) {
                    JsonObject county = t.getAsJsonObject();
                    if (county.get("countyId").getAsString().equals(a.countyId)) {
                        a.province = province.get("provinceName").getAsString();
                        a.city = city.get("cityName").getAsString();
                        a.county = county.get("countyName").getAsString();
                        return;
                    }
                }
            }
        }
        throw new ApiError("请选择所在地区");
    }

    // ---- goods: search, collections, the Buy tab ----

    private Object search(Call call) {
        String name = call.param("searchName") == null ? "" : call.param("searchName").trim();
        long days = call.longParam("days", 0);
        String area = call.param("areaName") == null ? "" : call.param("areaName");
        List<SellApi.Goods> found = new ArrayList<>();
        for (SellApi.Goods g : server.sell.list(null, SellApi.ON_SALE)) {
            boolean named = (g.goodsName + g.description + g.vehicleName() + g.fittingName()).contains(name);
            boolean recent = days == 0 || g.createTime >= System.currentTimeMillis() - days * DAY;
            if (named && recent && region(g.sellerId).contains(area)) {
                found.add(g);
            }
        }
        if ("1".equals(call.param("priceStatus"))) {
            found.sort(Comparator.comparingDouble(g -> g.price));
        } else if ("2".equals(call.param("priceStatus"))) {
            found.sort(Comparator.comparingDouble((SellApi.Goods g) -> g.price).reversed());
        }
        return page(call, found);
    }

    private Object modificationList(Call call) {
        String fitting = call.param("fittingFirstId");
        String vehicle = call.param("vehicleThirdId");
        List<SellApi.Goods> found = new ArrayList<>();
        for (SellApi.Goods g : server.sell.list(null, SellApi.ON_SALE)) {
            if ((fitting == null || fitting.isEmpty() || fitting.equals(g.fittingFirstId + ""))
                    && (vehicle == null || vehicle.isEmpty() || vehicle.equals(g.vehicleThirdId + ""))) {
                found.add(g);
            }
        }
        return page(call, found);
    }

    /** One page of goods rows: the fields of SearchListResponse's and GoodsResponse's rows. */
    private Map<String, Object> page(Call call, List<SellApi.Goods> found) {
        long currPage = call.longParam("currPage", 1);
        long pageSize = call.longParam("pageSize", 10);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (SellApi.Goods g : Store.page(found, currPage, pageSize)) {
            Map<String, Object> row = goodsRow(call, g);
            row.put("goodsId", g.goodsId);
            row.put("regularAddressInfo", region(g.sellerId));
            row.put("fittingTemplateFirst", g.fittingFirstName);
            row.put("fittingTemplateSecond", g.fittingSecondName);
            rows.add(row);
        }
        return pageData(currPage, pageSize, found.size(), rows);
    }

    /** A goods as the lists show it: id, name, price, first picture and its seller. */
    private Map<String, Object> goodsRow(Call call, SellApi.Goods g) {
        User seller = store.usersById.get(g.sellerId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", g.goodsId);
        row.put("goodsName", g.goodsName);
        row.put("price", money(g.price));
        row.put("image", g.firstImageUrl(call));
        row.put("appUserId", g.sellerId);
        row.put("appUserName", seller.nickName);
        row.put("headImage", seller.imagUrl);
        return row;
    }

    private Object collectionList(Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Long> ids = new ArrayList<>(collected(call.user));
        List<SellApi.Goods> goods = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            SellApi.Goods g = server.sell.goods.get(ids.get(i));
            if (g != null) {
                goods.add(g);
            }
        }
        long currPage = call.longParam("currPage", 1);
        long pageSize = call.longParam("pageSize", 10);
        for (SellApi.Goods g : Store.page(goods, currPage, pageSize)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("goodsId", g.goodsId);
            row.put("goodsName", g.goodsName);
            row.put("price", g.price);
            row.put("imageUrl", g.firstImageUrl(call));
            row.put("vehicleName", g.vehicleName());
            row.put("fittingName", g.fittingName());
            rows.add(row);
        }
        return pageData(currPage, pageSize, goods.size(), rows);
    }

    private static Map<String, Object> pageData(long currPage, long pageSize, int total, List<?> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("currPage", currPage);
        data.put("pageSize", pageSize);
        data.put("totalCount", total);
        data.put("totalPage", (total + pageSize - 1) / pageSize);
        data.put("list", rows);
        return data;
    }

    private Set<Long> collected(User u) {
        return collections.computeIfAbsent(u.userId, k -> new LinkedHashSet<>());
    }

    /** The seller's region: province and city of the seller's default address ("" without one). */
    private String region(String userId) {
        Address a = defaultAddress(store.usersById.get(userId));
        return a == null ? "" : a.province + a.city;
    }

    private Object vehicleList(Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Integer> mine = server.sell.garage.getOrDefault(call.user.userId, new ArrayList<>());
        for (int i = 0; i < mine.size(); i++) {
            SellApi.Node third = server.sell.vehicles.get(mine.get(i));
            SellApi.Node second = server.sell.vehicles.get(third.parentId);
            SellApi.Node first = server.sell.vehicles.get(second.parentId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("isDefault", i == mine.size() - 1 ? 1 : 0);
            row.put("modelName1", first.name);
            row.put("modelName2", second.name);
            row.put("modelName3", third.name);
            row.put("vehicleImageUrl", SellApi.fileUrl(call, third.imageId));
            row.put("vehicleModelCustomId", i + 1);
            row.put("vehicleModelTemplateFirst", first.id);
            row.put("vehicleModelTemplateSecond", second.id);
            row.put("vehicleModelTemplateThird", third.id);
            rows.add(row);
        }
        return rows;
    }

    private Object vehicleTemplateInfo(Call call) {
        SellApi.Node third = server.sell.vehicles.get(Integer.parseInt(call.required("vehicleModelTemplateThird")));
        if (third == null) {
            throw new ApiError("车型不存在");
        }
        SellApi.Node second = server.sell.vehicles.get(third.parentId);
        SellApi.Node fittingSecond = server.sell.fittings.get(Integer.parseInt(orDefault(call.param("vehicleFittingTemplateSecond"), "-1")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vehicleModelTemplateFirst", server.sell.vehicles.get(second.parentId).name);
        data.put("vehicleModelTemplateSecond", second.name);
        data.put("vehicleModelTemplateThird", third.name);
        data.put("vehicleModelImageUrl", SellApi.fileUrl(call, third.imageId));
        data.put("vehicleFittingTemplateSecond", fittingSecond == null ? "" : fittingSecond.name);
        data.put("vehicleFittingTemplateFirst", fittingSecond == null ? "" : server.sell.fittings.get(fittingSecond.parentId).name);
        return data;
    }

    // ---- orders and payment ----

    private Object placeOrder(Call call) {
        SellApi.Goods g = server.sell.get(call.longParam("goodsId", 0));
        if (g.status != SellApi.ON_SALE) {
            throw new ApiError("商品已下架或已售出");
        }
        if (g.sellerId.equals(call.user.userId)) {
            throw new ApiError("不能购买自己的商品");
        }
        OrderApi.Order o = server.orders.placeOrder(call.user.userId, g.sellerId, g.goodsId, g.price, freight);
        o.goodsName = g.goodsName;
        o.goodsImageUrl = g.firstImageUrl(call);
        o.vehicleName = g.vehicleName();
        o.fittingName = g.fittingName();
        setAddress(o, defaultAddress(call.user));
        User seller = store.usersById.get(g.sellerId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", o.id);
        data.put("orderNo", o.orderNo);
        data.put("goodsName", o.goodsName);
        data.put("goodsImageUrl", o.goodsImageUrl);
        data.put("price", money(o.price));
        data.put("freight", money(o.freight));
        data.put("payAmount", money(o.payAmount()));
        data.put("appUserName", seller.nickName);
        data.put("nickName", seller.nickName);
        data.put("imageUrl", seller.imagUrl);
        data.put("mobile", seller.phone);
        data.put("addressId", o.addressId == 0 ? "" : String.valueOf(o.addressId));
        data.put("receiverName", o.receiverName);
        data.put("receiverTel", o.receiverTel);
        data.put("province", o.province);
        data.put("city", o.city);
        data.put("county", o.county);
        data.put("address", o.address);
        return data;
    }

    private static void setAddress(OrderApi.Order o, Address a) {
        if (a != null) {
            o.addressId = a.id;
            o.receiverName = a.receiverName;
            o.receiverTel = a.receiverTel;
            o.province = a.province;
            o.city = a.city;
            o.county = a.county;
            o.address = a.address;
        }
    }

    /** The amounts page: the order's address as chosen, and the user's best coupon for it. */
    private Object payment(Call call) {
        OrderApi.Order o = myOrder(call, call.required("id"));
        String addressId = call.param("addressId");
        if (addressId != null && !addressId.isEmpty() && !"null".equals(addressId)) {
            setAddress(o, address(call.user, Long.parseLong(addressId)));
        }
        if (o.addressId == 0) {
            throw new ApiError("收货地址不能为空");
        }
        String couponId = "0";
        double off = 0;
        for (Map.Entry<String, String> c : coupons.getOrDefault(call.user.userId, new LinkedHashMap<>()).entrySet()) {
            double amount = Double.parseDouble(c.getValue());
            if (amount > off && amount < o.payAmount()) {
                couponId = c.getKey();
                off = amount;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", o.id);
        data.put("price", money(o.price));
        data.put("freight", money(o.freight));
        data.put("couponId", couponId);
        data.put("couponAmount", money(off));
        data.put("payAmount", money(o.payAmount() - off));
        return data;
    }

    /** What the billing stand-in would charge for the order with that coupon; it refuses a paid order. */
    private double due(Call call) {
        OrderApi.Order o = myOrder(call, call.required("orderId"));
        if (o.status != 0) {
            throw new ApiError("订单不是待支付状态");
        }
        String couponId = call.param("couponId");
        double off = 0;
        if (couponId != null && !couponId.isEmpty() && !"0".equals(couponId)) {
            String amount = coupons.getOrDefault(call.user.userId, new LinkedHashMap<>()).get(couponId);
            if (amount == null) {
                throw new ApiError("优惠券不可用");
            }
            off = Double.parseDouble(amount);
        }
        return o.payAmount() - off;
    }

    private OrderApi.Order myOrder(Call call, String id) {
        OrderApi.Order o = server.orders.get(id);
        if (!o.buyerId.equals(call.user.userId)) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    // ---- official parts (the catalogue's part numbers) ----

    private Object partList(Call call) {
        String first = orDefault(call.param("vehicleFittingTemplateFirst"), "");
        String second = orDefault(call.param("vehicleFittingTemplateSecond"), "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : parts()) {
            JsonObject p = e.getAsJsonObject();
            SellApi.Node fitting = server.sell.fittings.get(p.get("fittingSecondId").getAsInt());
            if ((second.isEmpty() || second.equals(fitting.id + "")) && (first.isEmpty() || first.equals(fitting.parentId + ""))) {
                List<SellApi.Goods> goods = partGoods(p);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("manyGoodsId", p.get("manyGoodsId").getAsString());
                row.put("manyGoodsName", p.get("manyGoodsName").getAsString());
                row.put("manyGoodsFittingNumber", p.get("fittingNumber").getAsString());
                row.put("manyGoodsImageUrl", goods.isEmpty() ? "" : goods.get(0).firstImageUrl(call));
                row.put("brandName", server.sell.fittings.get(fitting.parentId).name + " / " + fitting.name);
                row.put("brandIconUrl", SellApi.fileUrl(call, fitting.imageId));
                rows.add(row);
            }
        }
        return rows;
    }

    private Object partDetail(Call call, JsonObject p) {
        SellApi.Node fitting = server.sell.fittings.get(p.get("fittingSecondId").getAsInt());
        List<SellApi.Goods> goods = partGoods(p);
        List<String> images = new ArrayList<>();
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (SellApi.Goods g : goods) {
            if (!g.firstImageUrl(call).isEmpty()) {
                images.add(g.firstImageUrl(call));
            }
            goodsList.add(goodsRow(call, g));
        }
        // the parameters, four to a page of the parameter pager
        List<List<Map<String, String>>> pages = new ArrayList<>();
        List<Map<String, String>> params = new ArrayList<>();
        params.add(param("配件号", p.get("fittingNumber").getAsString()));
        if (p.has("attributes")) {
            for (Map.Entry<String, JsonElement> a : p.getAsJsonObject("attributes").entrySet()) {
                params.add(param(a.getKey(), a.getValue().getAsString()));
            }
        }
        for (int i = 0; i < params.size(); i += 4) {
            pages.add(new ArrayList<>(params.subList(i, Math.min(params.size(), i + 4))));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("manyGoodsId", p.get("manyGoodsId").getAsString());
        data.put("name", p.get("manyGoodsName").getAsString());
        data.put("fittingNumber", p.get("fittingNumber").getAsString());
        data.put("ext1", p.has("description") ? p.get("description").getAsString() : p.get("manyGoodsName").getAsString());
        data.put("fittingTemplateFirstName", server.sell.fittings.get(fitting.parentId).name);
        data.put("fittingTemplateSecondName", fitting.name);
        data.put("manyGoodsLogoUrl", SellApi.fileUrl(call, fitting.imageId));
        data.put("imageList", images);
        data.put("manyGoodsParameterList", pages);
        data.put("goodsList", goodsList);
        data.put("manyGoodsCommentList", comments(call, p));
        return data;
    }

    private static Map<String, String> param(String name, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("attributeName", name);
        m.put("attributeValue", value);
        return m;
    }

    private List<Map<String, Object>> comments(Call call, JsonObject p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment c : list(partComments, p.get("manyGoodsId").getAsString())) {
            User u = store.usersById.get(c.userId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.id);
            row.put("username", u.nickName);
            row.put("headImageUrl", u.imagUrl);
            row.put("content", c.content);
            row.put("praiseCount", c.praisedBy.size());
            row.put("praiseBoolean", c.praisedBy.contains(call.user.userId));
            rows.add(row);
        }
        return rows;
    }

    /** The goods on sale of that part number. */
    private List<SellApi.Goods> partGoods(JsonObject p) {
        List<SellApi.Goods> list = new ArrayList<>();
        for (SellApi.Goods g : server.sell.list(null, SellApi.ON_SALE)) {
            if (p.get("manyGoodsId").getAsString().equals(g.manyGoodsId)
                    || p.get("manyGoodsId").getAsString().equals(g.fittingNumber)
                    || p.get("fittingNumber").getAsString().equals(g.fittingNumber)) {
                list.add(g);
            }
        }
        return list;
    }

    /** A part by id, or (id empty) by its part number. */
    private JsonObject part(String manyGoodsId, String fittingNumber) {
        for (JsonElement e : parts()) {
            JsonObject p = e.getAsJsonObject();
            if (manyGoodsId != null && !manyGoodsId.isEmpty() ? p.get("manyGoodsId").getAsString().equals(manyGoodsId)
                    : p.get("fittingNumber").getAsString().equals(fittingNumber)) {
                return p;
            }
        }
        throw new ApiError("配件不存在");
    }

    private JsonArray parts() {
        JsonObject sell = store.seed.has("sell") ? store.seed.getAsJsonObject("sell") : new JsonObject();
        return sell.has("partNumbers") ? sell.getAsJsonArray("partNumbers") : new JsonArray();
    }

    // ---- helpers ----

    private Comment comment(String userId, String content) {
        Comment c = new Comment();
        c.id = String.valueOf(store.nextId());
        c.userId = userId;
        c.content = content;
        c.time = System.currentTimeMillis();
        return c;
    }

    private static <K, V> List<V> list(Map<K, List<V>> map, K key) {
        return map.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static String orDefault(String s, String def) {
        return s == null || s.isEmpty() ? def : s;
    }

    /** 800.0 -> "800", 99.5 -> "99.5". */
    static String money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
