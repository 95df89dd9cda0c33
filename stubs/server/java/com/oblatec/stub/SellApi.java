package com.oblatec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblatec.stub.Store.Upload;
import com.oblatec.stub.Store.User;
import com.oblatec.stub.StubServer.ApiError;
import com.oblatec.stub.StubServer.Call;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the stub server, the stand-in for the app's backend.
 *
 * The stub server's calls for Sell screens, doing their work on the server's state: the catalogue
 * (vehicle brand / model / type tree, fitting classes, attribute templates, part numbers), the
 * sellers' garages and the goods that sellers post (seed key "sell").
 */
public class SellApi {
    public static final int ON_SALE = 1, SOLD = 2, DRAFT = 3, OFF_SHELF = 4, TO_REVIEW = 5;

    private final StubServer server;
    private final Store store;
    private final JsonObject seed;
    /** Catalogue nodes by id: vehicles (levels 1-3) and fittings (levels 1-2). */
    public final Map<Integer, Node> vehicles = new LinkedHashMap<>();
    public final Map<Integer, Node> fittings = new LinkedHashMap<>();
    public final Map<Long, Goods> goods = new LinkedHashMap<>();
    /** userId -> the vehicles in that user's garage (type ids). */
    public final Map<String, List<Integer>> garage = new LinkedHashMap<>();

    public static class Node {
        public int id;
        public int parentId;
        public String name;
        public String imageId;
    }

    public static class Image {
        public String id;
        public int type;
        public int num;
        public int high;
        public int wide;
    }

    public static class Goods {
        public long goodsId;
        public String sellerId;
        public String goodsName = "";
        public String description = "";
        public double price;
        public int status;
        public long createTime;
        public int vehicleFirstId = -1, vehicleSecondId = -1, vehicleThirdId = -1;
        public String vehicleFirstName = "", vehicleSecondName = "", vehicleThirdName = "";
        public int fittingFirstId = -1, fittingSecondId = -1;
        public String fittingFirstName = "", fittingSecondName = "";
        public String fittingNumber;
        public String manyGoodsId;
        public String materialQuality;
        public int flag;
        public List<Image> images = new ArrayList<>();
        public JsonArray attributes = new JsonArray();

        public String vehicleName() {
            return (vehicleFirstName + " " + vehicleSecondName + " " + vehicleThirdName).trim();
        }

        public String fittingName() {
            return (fittingFirstName + " " + fittingSecondName).trim();
        }

        /** The images (cover first), without the video. */
        public List<Image> pictures() {
            List<Image> list = new ArrayList<>();
            for (Image i : images) {
                if (i.type != 1) {
                    list.add(i);
                }
            }
            list.sort((a, b) -> a.type == 2 ? -1 : b.type == 2 ? 1 : Integer.compare(a.num, b.num));
            return list;
        }

        public String imageIds() {
            List<String> ids = new ArrayList<>();
            for (Image i : pictures()) {
                ids.add(i.id);
            }
            return String.join(",", ids);
        }

        public String imageUrls(Call call) {
            List<String> urls = new ArrayList<>();
            for (Image i : pictures()) {
                urls.add(fileUrl(call, i.id));
            }
            return String.join(",", urls);
        }

        public String firstImageUrl(Call call) {
            List<Image> list = pictures();
            return list.isEmpty() ? "" : fileUrl(call, list.get(0).id);
        }

        public String videoId() {
            for (Image i : images) {
                if (i.type == 1) {
                    return i.id;
                }
            }
            return null;
        }
    }

    public SellApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        this.seed = store.seed.has("sell") ? store.seed.getAsJsonObject("sell") : new JsonObject();
        int shade = 0;
        for (JsonElement e : array("vehicles")) {
            JsonObject brand = e.getAsJsonObject();
            node(vehicles, brand, 0, shade++);
            for (JsonElement m : children(brand)) {
                node(vehicles, m.getAsJsonObject(), brand.get("id").getAsInt(), shade++);
                for (JsonElement t : children(m.getAsJsonObject())) {
                    node(vehicles, t.getAsJsonObject(), m.getAsJsonObject().get("id").getAsInt(), shade++);
                }
            }
        }
        for (JsonElement e : array("fittings")) {
            JsonObject first = e.getAsJsonObject();
            node(fittings, first, 0, shade++);
            for (JsonElement s : children(first)) {
                node(fittings, s.getAsJsonObject(), first.get("id").getAsInt(), shade++);
            }
        }
        if (seed.has("garage")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("garage").entrySet()) {
                List<Integer> ids = new ArrayList<>();
                for (JsonElement id : e.getValue().getAsJsonArray()) {
                    ids.add(id.getAsInt());
                }
                garage.put(e.getKey(), ids);
            }
        }
        for (JsonElement e : array("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.goodsId = o.get("goodsId").getAsLong();
            g.sellerId = o.get("sellerId").getAsString();
            g.status = o.get("status").getAsInt();
            g.createTime = System.currentTimeMillis() - g.goodsId * 60_000L;
            fill(g, o, false);
            for (int i = 0; i < o.get("pictures").getAsInt(); i++) {
                Image image = new Image();
                image.id = picture(shade++);
                image.num = i;
                image.high = 48;
                image.wide = 48;
                g.images.add(image);
            }
            goods.put(g.goodsId, g);
        }
    }

    public void register() {
        server.open("carport/vehicleFirst", call -> level(vehicles, 0, "vehicleModelName", call));
        server.open("carport/vehicleSecond", call -> level(vehicles, parent(vehicles, call.required("id"), 1), "vehicleModelName", call));
        server.open("carport/vehicleThird", call -> level(vehicles, parent(vehicles, call.required("id"), 2), "vehicleModelName", call));
        server.user("carport/addVehicle", this::addVehicle);
        server.open("sellergoods/vehicleFittingFirst", call -> level(fittings, 0, "vehicleFittingName", call));
        server.open("sellergoods/vehicleFittingSecond",
                call -> level(fittings, parent(fittings, call.required("fittingFirstId"), 1), "vehicleFittingName", call));
        server.open("sellergoods/fittingTemplateAttributeForSecondId", this::template);
        server.open("manyGoods/fittingNumberList", this::fittingNumberList);
        server.user("sellergoods/issueGoods", this::issueGoods);
        server.user("sellergoods/draftGoods", call -> save(call, DRAFT).goodsId);
        server.user("sellergoods/pullGoods", call -> save(call, OFF_SHELF).goodsId);
        server.user("sellergoods/draftGoodsList", this::draftGoodsList);
        server.user("sellergoods/queryDraftGoods", this::queryDraftGoods);
        server.user("sellergoods/delDraftGoods", call -> {
            Goods g = own(call);
            if (g.status != DRAFT) {
                throw new ApiError("只能删除草稿");
            }
            goods.remove(g.goodsId);
            return null;
        });
        server.user("sellergoods/shelvesGoods", call -> move(call, OFF_SHELF, TO_REVIEW, "商品不是下架状态"));
        server.user("sellergoods/unshelvesGoods", call -> {
            Goods g = own(call);
            if (g.status != ON_SALE && g.status != TO_REVIEW) {
                throw new ApiError("商品不在售");
            }
            g.status = OFF_SHELF;
            return null;
        });
        server.user("sellergoods/deleteGoods", call -> {
            Goods g = own(call);
            if (g.status == SOLD) {
                throw new ApiError("已售出的商品不能删除");
            }
            goods.remove(g.goodsId);
            return null;
        });
    }

    // ---- public API for the other areas ----

    public Goods get(long goodsId) {
        Goods g = goods.get(goodsId);
        if (g == null) {
            throw new ApiError("商品不存在");
        }
        return g;
    }

    /** The goods of one seller (null: every seller) in one status, newest first. */
    public List<Goods> list(String sellerId, int status) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.status == status && (sellerId == null || sellerId.equals(g.sellerId))) {
                list.add(g);
            }
        }
        Collections.reverse(list);
        return list;
    }

    public static String fileUrl(Call call, String uploadId) {
        return call.base() + "files/" + uploadId;
    }

    // ---- catalogue ----

    private JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonArray children(JsonObject o) {
        return o.has("children") ? o.getAsJsonArray("children") : new JsonArray();
    }

    private void node(Map<Integer, Node> map, JsonObject o, int parentId, int shade) {
        Node n = new Node();
        n.id = o.get("id").getAsInt();
        n.parentId = parentId;
        n.name = o.get("name").getAsString();
        n.imageId = picture(shade);
        map.put(n.id, n);
    }

    /** A small plain picture kept as an upload, so the catalogue's images are served like any other. */
    private String picture(int shade) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((shade * 0.13f) % 1f, 0.5f, 0.85f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Upload upload = new Upload();
        upload.id = String.valueOf(store.nextId());
        upload.name = upload.id + ".png";
        upload.bytes = out.toByteArray();
        store.uploads.put(upload.id, upload);
        return upload.id;
    }

    /** The parent id of a level-N list; the id must be a node of level N-1. */
    private static int parent(Map<Integer, Node> map, String id, int level) {
        Node n;
        try {
            n = map.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            n = null;
        }
        if (n == null || depth(map, n) != level) {
            throw new ApiError("分类不存在");
        }
        return n.id;
    }

    private static int depth(Map<Integer, Node> map, Node n) {
        int d = 1;
        while (n.parentId != 0) {
            n = map.get(n.parentId);
            d++;
        }
        return d;
    }

    /** The catalogue's entries under parentId, the name under nameKey. */
    private List<Map<String, Object>> level(Map<Integer, Node> map, int parentId, String nameKey, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Node n : map.values()) {
            if (n.parentId == parentId) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", n.id);
                item.put(nameKey, n.name);
                item.put("image", fileUrl(call, n.imageId));
                list.add(item);
            }
        }
        return list;
    }

    private Object addVehicle(Call call) {
        int first = parent(vehicles, call.required("vehicle_model_first"), 1);
        int second = parent(vehicles, call.required("vehicle_model_second"), 2);
        int third = parent(vehicles, call.required("vehicle_model_third"), 3);
        if (vehicles.get(third).parentId != second || vehicles.get(second).parentId != first) {
            throw new ApiError("车型不匹配");
        }
        List<Integer> mine = garage.computeIfAbsent(call.user.userId, k -> new ArrayList<>());
        if (mine.contains(third)) {
            throw new ApiError("该车型已在车库中");
        }
        mine.add(third);
        return null;
    }

    /** Whether a seed entry's "vehicleThirdIds" (absent: every vehicle) holds that vehicle type. */
    private static boolean fits(JsonObject o, String vehicleThird) {
        if (!o.has("vehicleThirdIds")) {
            return true;
        }
        for (JsonElement id : o.getAsJsonArray("vehicleThirdIds")) {
            if (id.getAsString().equals(vehicleThird)) {
                return true;
            }
        }
        return false;
    }

    /** The attribute template of a second fitting class for a vehicle type (its own one first). */
    private JsonArray template(Call call) {
        String second = call.required("fittingSecondId");
        String third = call.param("vehicleModelThird");
        JsonObject found = null;
        for (JsonElement e : array("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("fittingSecondId").getAsString().equals(second) && fits(t, third)
                    && (found == null || t.has("vehicleThirdIds"))) {
                found = t;
            }
        }
        return found == null ? new JsonArray() : found.getAsJsonArray("attributes").deepCopy();
    }

    /** The part numbers of a second fitting class and vehicle type whose attributes match the options sent. */
    private List<Map<String, Object>> fittingNumberList(Call call) {
        JsonObject body = call.json();
        String second = str(body, "fittingTemplateId");
        String third = str(body, "vehicleTemplateId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : array("partNumbers")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("fittingSecondId").getAsString().equals(second) || !fits(p, third)) {
                continue;
            }
            boolean match = true;
            JsonObject attrs = p.has("attributes") ? p.getAsJsonObject("attributes") : new JsonObject();
            if (body.has("options") && body.get("options").isJsonArray()) {
                for (JsonElement oe : body.getAsJsonArray("options")) {
                    JsonObject o = oe.getAsJsonObject();
                    String name = str(o, "fittingTemplateAttributeName");
                    if (attrs.has(name) && !attrs.get(name).getAsString().equals(str(o, "fittingTemplateAttributeValue"))) {
                        match = false;
                    }
                }
            }
            if (match) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("fittingNumber", p.get("fittingNumber").getAsString());
                item.put("manyGoodsId", p.get("manyGoodsId").getAsInt());
                item.put("manyGoodsName", p.get("manyGoodsName").getAsString());
                list.add(item);
            }
        }
        return list;
    }

    private JsonObject partNumber(String manyGoodsId) {
        for (JsonElement e : array("partNumbers")) {
            if (e.getAsJsonObject().get("manyGoodsId").getAsString().equals(manyGoodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    // ---- goods ----

    private Goods own(Call call) {
        Goods g = goods.get(call.longParam("goodsId", -1));
        if (g == null || !g.sellerId.equals(call.user.userId)) {
            throw new ApiError("商品不存在");
        }
        return g;
    }

    private Object move(Call call, int from, int to, String error) {
        Goods g = own(call);
        if (g.status != from) {
            throw new ApiError(error);
        }
        g.status = to;
        return null;
    }

    /**
     * Fills a goods from the app's IssueGoodsRequest (or a seed entry of the same shape); a field the request
     * doesn't carry stays as it is.
     */
    private void fill(Goods g, JsonObject o, boolean checkImages) {
        g.goodsName = o.has("goods_name") ? str(o, "goods_name") : g.goodsName;
        g.description = o.has("description") ? str(o, "description") : g.description;
        String price = str(o, "price");
        try {
            g.price = !o.has("price") ? g.price : price.isEmpty() ? 0 : Double.parseDouble(price);
        } catch (NumberFormatException e) {
            throw new ApiError("请输入正确的价格");
        }
        g.vehicleFirstId = id(o, "vehicle_model_first", vehicles, 1, g.vehicleFirstId);
        g.vehicleSecondId = id(o, "vehicle_model_second", vehicles, 2, g.vehicleSecondId);
        g.vehicleThirdId = id(o, "vehicle_model_third", vehicles, 3, g.vehicleThirdId);
        g.vehicleFirstName = name(vehicles, g.vehicleFirstId);
        g.vehicleSecondName = name(vehicles, g.vehicleSecondId);
        g.vehicleThirdName = name(vehicles, g.vehicleThirdId);
        g.fittingFirstId = id(o, "fitting_template_first", fittings, 1, g.fittingFirstId);
        g.fittingSecondId = id(o, "fitting_template_second", fittings, 2, g.fittingSecondId);
        g.fittingFirstName = name(fittings, g.fittingFirstId);
        g.fittingSecondName = name(fittings, g.fittingSecondId);
        if (o.has("fittingNumber")) {
            g.manyGoodsId = str(o, "fittingNumber").isEmpty() ? null : str(o, "fittingNumber");
            JsonObject part = g.manyGoodsId == null ? null : partNumber(g.manyGoodsId);
            g.fittingNumber = part == null ? null : part.get("fittingNumber").getAsString();
        }
        if (o.has("materialQuality")) {
            g.materialQuality = str(o, "materialQuality").isEmpty() ? null : str(o, "materialQuality");
        }
        g.flag = o.has("flag") ? o.get("flag").getAsInt() : g.flag;
        g.attributes = !o.has("attributeIdList") ? g.attributes : o.get("attributeIdList").isJsonArray()
                ? o.getAsJsonArray("attributeIdList").deepCopy() : new JsonArray();
        if (checkImages && o.has("arrayImage")) {
            g.images = new ArrayList<>();
            if (o.get("arrayImage").isJsonArray()) {
                for (JsonElement e : o.getAsJsonArray("arrayImage")) {
                    if (e.isJsonNull()) {
                        continue;
                    }
                    Image image = StubServer.GSON.fromJson(e, Image.class);
                    if (image.id == null || !store.uploads.containsKey(image.id)) {
                        throw new ApiError("图片不存在");
                    }
                    g.images.add(image);
                }
            }
        }
    }

    /** A catalogue id of the request, -1 when unset ("", "-1"), old when not carried; an unknown one is refused. */
    private static int id(JsonObject o, String field, Map<Integer, Node> map, int level, int old) {
        if (!o.has(field)) {
            return old;
        }
        String v = str(o, field);
        if (v.isEmpty() || v.equals("-1")) {
            return -1;
        }
        return parent(map, v, level);
    }

    private static String name(Map<Integer, Node> map, int id) {
        return id == -1 ? "" : map.get(id).name;
    }

    /**
     * A draft (new, or the caller's draft / off-shelf goods by goodsId) saved as the form stands: only a title is
     * needed; the fields the request doesn't carry are kept.
     */
    private Goods save(Call call, int status) {
        JsonObject o = call.json();
        String id = str(o, "goodsId");
        Goods g;
        if (id.isEmpty() || id.equals("-1")) {
            if (status != DRAFT) {
                throw new ApiError("商品不存在");
            }
            g = new Goods();
            g.goodsId = store.nextId();
            g.sellerId = call.user.userId;
        } else {
            g = goods.get(Long.parseLong(id));
            if (g == null || !g.sellerId.equals(call.user.userId) || g.status != status) {
                throw new ApiError("商品不存在");
            }
        }
        if (str(o, "goods_name").isEmpty()) {
            throw new ApiError("请输入商品标题");
        }
        fill(g, o, true);
        g.status = status;
        g.createTime = System.currentTimeMillis();
        goods.put(g.goodsId, g);
        return g;
    }

    private Object issueGoods(Call call) {
        User user = call.user;
        if (!user.realNameVerified) {
            throw new ApiError("请先完成实名认证");
        }
        JsonObject o = call.json();
        String id = str(o, "goodsId");
        Goods old = null;
        if (!id.isEmpty() && !id.equals("-1")) {
            old = goods.get(Long.parseLong(id));
            if (old == null || !old.sellerId.equals(user.userId) || old.status != DRAFT) {
                throw new ApiError("商品不存在");
            }
        }
        Goods g = new Goods();
        fill(g, o, true);
        String error = g.goodsName.isEmpty() ? "请输入商品标题"
                : g.vehicleFirstId == -1 ? "请选择车型品牌"
                : g.vehicleSecondId == -1 ? "请选择车型"
                : g.vehicleThirdId == -1 ? "请选择型号"
                : g.fittingFirstId == -1 || g.fittingSecondId == -1 ? "请选择配件大类"
                : vehicles.get(g.vehicleThirdId).parentId != g.vehicleSecondId
                        || vehicles.get(g.vehicleSecondId).parentId != g.vehicleFirstId ? "车型不匹配"
                : fittings.get(g.fittingSecondId).parentId != g.fittingFirstId ? "配件分类不匹配"
                : missingAttribute(g);
        if (error == null) {
            error = g.description.isEmpty() ? "请输入详情描述"
                    : g.pictures().isEmpty() ? "请添加图片"
                    : str(o, "price").isEmpty() ? "请输入价格"
                    : g.price <= 0 ? "价格不能为0"
                    : null;
        }
        if (error != null) {
            throw new ApiError(error);
        }
        g.goodsId = old == null ? store.nextId() : old.goodsId;
        g.sellerId = user.userId;
        g.status = TO_REVIEW;
        g.createTime = System.currentTimeMillis();
        goods.put(g.goodsId, g);
        return g.goodsId;
    }

    /** The first required attribute (required 0) without a value, as the app words it; null when none. */
    private static String missingAttribute(Goods g) {
        for (JsonElement e : g.attributes) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("required") && a.get("required").getAsInt() == 0) {
                JsonArray values = a.has("appFittingTemplateValueDTOList") && a.get("appFittingTemplateValueDTOList").isJsonArray()
                        ? a.getAsJsonArray("appFittingTemplateValueDTOList") : new JsonArray();
                if (values.size() == 0 || str(values.get(0).getAsJsonObject(), "attributeValue").isEmpty()) {
                    return (a.get("attributeType").getAsInt() == 0 ? "请选择" : "请输入") + str(a, "attributeName");
                }
            }
        }
        return null;
    }

    private Object draftGoodsList(Call call) {
        List<Goods> all = list(call.user.userId, DRAFT);
        long size = call.longParam("pageSize", 10);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Goods g : Store.page(all, call.longParam("currPage", 1), size)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", g.goodsId);
            item.put("goodsName", g.goodsName);
            item.put("price", g.price);
            item.put("imageUrl", g.firstImageUrl(call));
            item.put("vehicleName", g.vehicleName());
            item.put("fittingName", g.fittingName());
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPage", Math.max(1, (all.size() + size - 1) / size));
        data.put("totalCount", all.size());
        data.put("list", items);
        return data;
    }

    private Object queryDraftGoods(Call call) {
        Goods g = own(call);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goodsId", g.goodsId);
        data.put("status", g.status);
        data.put("goodsName", g.goodsName);
        data.put("description", g.description);
        data.put("price", g.price == 0 ? "" : String.valueOf(g.price));
        data.put("vehicleFirstId", g.vehicleFirstId);
        data.put("vehicleFirstName", g.vehicleFirstName);
        data.put("vehicleSecondId", g.vehicleSecondId);
        data.put("vehicleSecondName", g.vehicleSecondName);
        data.put("vehicleThirdId", g.vehicleThirdId == -1 ? "" : String.valueOf(g.vehicleThirdId));
        data.put("vehicleThirdName", g.vehicleThirdName);
        data.put("fittingFirstId", g.fittingFirstId);
        data.put("fittingFirstName", g.fittingFirstName);
        data.put("fittingSecondId", g.fittingSecondId == -1 ? "" : String.valueOf(g.fittingSecondId));
        data.put("fittingSecondName", g.fittingSecondName);
        data.put("fittingAttributeList", g.attributes);
        data.put("arrayImage", g.imageIds());
        data.put("imageUrl", g.pictures().isEmpty() ? null : g.imageUrls(call));
        data.put("videoId", g.videoId());
        return data;
    }
}
