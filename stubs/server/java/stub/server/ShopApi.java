// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the shop: goods (lists,
// search, categories, detail, collect), shops, the cart, shipping addresses, coupons, orders and
// their payment through Alipay (an order string for PayTask, confirmed by Alipay's notify call),
// refunds and returns, point tasks and sign-in, crowdfunding tiers, and the wishes of the star
// event page.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ShopApi {

	/** Where Alipay tells the backend that a payment went through (see /pay/notify.do). */
	static final String NOTIFY_URL = "http://api.tvapp.example/tv-web-mobile/pay/notify.do";

	/** The order statuses each tab of the order list shows (inStatus). */
	static final Map<String, List<String>> TABS = new LinkedHashMap<>();

	static {
		TABS.put("INIT", list("INIT"));
		TABS.put("ONGOING", list("WAIT", "SHIPPED", "REFUNDING"));
		TABS.put("FINISH", list("FINISH", "REFUNDED", "REFUNDEDGOODS"));
		TABS.put("CLOSE", list("CLOSE"));
	}

	private ShopApi() {
	}

	static void register(StubServer s) {
		registerGoods(s);
		registerCart(s);
		registerAddresses(s);
		registerCoupons(s);
		registerOrders(s);
		registerRefunds(s);
		registerTasks(s);
		registerEvents(s);
	}

	// ---- goods, categories, shops, search

	static void registerGoods(StubServer s) {
		// {id} -> data: the goods with its items (SKUs) and whether the viewer collected it (ProductDetail)
		s.on("/goods/getGoodsInfo.do", r -> {
			Map<String, Object> goods = r.store.byId("goods", Store.num(r.params, "id"));
			if (goods == null) {
				return Answers.fail("9999", "商品不存在");
			}
			return Answers.ok(goodsRow(r, goods));
		});
		// {[tvId, shopId, sort: upTime|salePrice, order: asc|desc], pageNum, numPerPage} -> page of goods on
		// sale, newest first unless sorted (UpProduct)
		s.on("/goods/listIsUpGoods.do", r -> goodsPage(r, g -> onSale(g) && normal(g) && sameIds(r, g), byParams(r)));
		// {[tvId, shopId], pageNum, numPerPage} -> page of goods not on sale yet, soonest first (UpProduct)
		s.on("/goods/listTomorrowNewGoods.do", r -> goodsPage(r, g -> !onSale(g) && normal(g) && sameIds(r, g)
				&& String.valueOf(g.get("upTime")).compareTo(Answers.now()) > 0,
				Comparator.comparing(g -> String.valueOf(g.get("upTime")))));
		// {[shopId], pageNum, numPerPage} -> page of goods on sale below market price, largest cut first (UpProduct)
		s.on("/goods/listDiscountGoods.do", r -> goodsPage(r, g -> onSale(g) && normal(g) && sameIds(r, g)
				&& ShopApi.dbl(g, "salePrice") < ShopApi.dbl(g, "marketPrice"),
				Comparator.comparingDouble(g -> ShopApi.dbl(g, "salePrice") / ShopApi.dbl(g, "marketPrice"))));
		// {pageNum, numPerPage} -> page of goods sold for points (PointProduct)
		s.on("/goods/listIntegralGoods.do", r -> goodsPage(r, g -> onSale(g) && "INTEGRAL".equals(Store.str(g, "saleType")),
				Comparator.comparingLong(g -> Store.num(g, "integralPrice"))));
		// {goodsName, [shopId, gtId (a category or its parent)], pageNum, numPerPage} -> page of goods on sale
		// whose name holds goodsName; the word counts for the hot searches (UpProduct, likeListGoodsBean)
		s.on("/goods/likeListGoods.do", r -> {
			String name = r.param("goodsName", "").trim();
			long gtId = Store.num(r.params, "gtId");
			if (!name.isEmpty() && r.intParam("pageNum", 1) <= 1) {
				countSearch(r.store, name);
			}
			return goodsPage(r, g -> onSale(g) && normal(g) && sameIds(r, g) && Answers.matches(Store.str(g, "goodsName"), name)
					&& (gtId <= 0 || inType(r.store, g, gtId)), byParams(r));
		});
		// {pageNum, numPerPage, asign} -> page of the goods I collected, last first (CollectGoodsBean)
		s.on("/goods/listCollectGoods.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			List<Object> rows = new ArrayList<>();
			for (long id : AccountApi.collected(r.store, Store.num(user, "id"), "GOODS")) {
				Map<String, Object> goods = r.store.byId("goods", id);
				if (goods != null) {
					rows.add(goodsRow(r, goods));
				}
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
		// -> data: [{id, typeName, parentId (0: top), imgUrl, sort}] every category (GetGoodsTypeBean, ProductClassify)
		s.on("/goodstype/getGoodsType.do", r -> {
			List<Map<String, Object>> types = new ArrayList<>(r.store.table("goods_types"));
			types.sort(Comparator.comparingLong(t -> Store.num(t, "sort")));
			return Answers.ok(types);
		});
		// -> data: "a,b,c" the most searched words (HotSearch)
		s.on("/hotSearch/hotSearch.do", r -> {
			List<Map<String, Object>> words = new ArrayList<>(r.store.table("hot_searches"));
			words.sort(Comparator.comparingLong((Map<String, Object> w) -> -Store.num(w, "count")).thenComparingLong(w -> Store.num(w, "id")));
			StringBuilder data = new StringBuilder();
			for (Map<String, Object> w : words.subList(0, Math.min(10, words.size()))) {
				data.append(data.length() == 0 ? "" : ",").append(Store.str(w, "word"));
			}
			return Answers.ok(data.toString());
		});
		// {shopId} -> data: the shop, iscollect for the viewer (StoreDetail)
		s.on("/shop/shopInfo.do", r -> {
			Map<String, Object> shop = r.store.byId("shops", Store.num(r.params, "shopId"));
			return shop == null ? Answers.fail("9999", "店铺不存在") : Answers.ok(shopRow(r, shop));
		});
		// {[shopName], pageNum, numPerPage} -> page of shops whose name holds shopName (ShopSearch)
		s.on("/shop/list.do", r -> {
			String name = r.param("shopName", "").trim();
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> shop : r.store.where("shops", sh -> Answers.matches(Store.str(sh, "shopName"), name))) {
				rows.add(shopRow(r, shop));
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
		// {bsId, bsType: GOODS|TELEPLAY|MICROFILM|SHOP|..., asign} -> data "1" (now collected) or "0": turns
		// the user's collect over (Collection)
		s.on("/statistic/collect.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			String type = r.param("bsType", "GOODS");
			long bsId = Store.num(r.params, "bsId");
			if (bsId <= 0) {
				return Answers.fail("9999", "收藏对象不存在");
			}
			Map<String, Object> collect = r.store.first("collects", c -> Store.num(c, "userId") == uid
					&& type.equals(Store.str(c, "bsType")) && Store.num(c, "bsId") == bsId);
			if (collect != null) {
				r.store.remove("collects", collect);
				return Answers.ok("0");
			}
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("userId", uid);
			c.put("bsType", type);
			c.put("bsId", bsId);
			c.put("createTime", Answers.now());
			r.store.insert("collects", c);
			return Answers.ok("1");
		});
		// {starName, pageNum, numPerPage} -> data: {recordList: [{starId, starName}]} stars whose name holds it (StarSearch)
		s.on("/star/getStarListSimple.do", r -> {
			String name = r.param("starName", "").trim();
			List<Map<String, Object>> stars = StarApi.shownStars(r, st -> Answers.matches(Store.str(st, "starName"), name));
			stars.sort(Comparator.comparingLong(st -> Store.num(st, "sort")));
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> st : stars) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("starId", Store.num(st, "id"));
				row.put("starName", Store.str(st, "starName"));
				rows.add(row);
			}
			return Answers.ok(Answers.page(r, rows, 20));
		});
		// {mtName, pageNum, numPerPage} -> page of titles whose name holds mtName, newest first (TeleList)
		s.on("/teleplay/list.do", r -> {
			String name = r.param("mtName", "").trim();
			List<Map<String, Object>> rows = r.store.where("teleplays", p -> !"N".equals(Store.str(p, "isShow"))
					&& Answers.matches(Store.str(p, "mtName"), name));
			rows.sort(MovieApi.byColumn("createTime"));
			List<Object> titles = new ArrayList<>();
			for (Map<String, Object> p : rows) {
				titles.add(MovieApi.titleRow(r, p));
			}
			return Answers.ok(Answers.page(r, titles, 10));
		});
	}

	static boolean onSale(Map<String, Object> g) {
		return "Y".equals(Store.str(g, "isUp"));
	}

	/** Sold for money in the shop (not for points, not a crowdfunding tier). */
	static boolean normal(Map<String, Object> g) {
		return "NORMAL".equals(Store.str(g, "saleType"));
	}

	/** The request's tvId, shopId and starId (those given) match the goods. */
	static boolean sameIds(Request r, Map<String, Object> g) {
		for (String k : new String[] {"tvId", "shopId", "starId"}) {
			long v = Store.num(r.params, k);
			if (v > 0 && Store.num(g, k) != v) {
				return false;
			}
		}
		return true;
	}

	/** The goods' category is gtId or one of its children. */
	static boolean inType(Store store, Map<String, Object> g, long gtId) {
		long type = Store.num(g, "gtId");
		return type == gtId || Store.num(store.byId("goods_types", type), "parentId") == gtId;
	}

	/** The order the request asks for: sort (upTime, salePrice, sales) and order (asc, desc); else newest first. */
	static Comparator<Map<String, Object>> byParams(Request r) {
		String sort = r.param("sort", "upTime");
		Comparator<Map<String, Object>> c = "salePrice".equals(sort) || "sales".equals(sort)
				? Comparator.comparingDouble(g -> dbl(g, sort))
				: Comparator.comparing(g -> String.valueOf(g.get(sort)));
		boolean desc = r.param("order", r.param("sort") == null ? "desc" : "asc").equalsIgnoreCase("desc");
		return (desc ? c.reversed() : c).thenComparingLong(g -> Store.num(g, "id"));
	}

	static Object goodsPage(Request r, Predicate<Map<String, Object>> test, Comparator<Map<String, Object>> order) {
		List<Map<String, Object>> goods = r.store.where("goods", test);
		goods.sort(order);
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> g : goods) {
			rows.add(goodsRow(r, g));
		}
		return Answers.ok(Answers.page(r, rows, 10));
	}

	/** A goods as the goods beans read it: its stock the sum of its items', its show's name, the viewer's collect. */
	static Map<String, Object> goodsRow(Request r, Map<String, Object> goods) {
		Map<String, Object> row = new LinkedHashMap<>(goods);
		row.put("store", stock(goods));
		Map<String, Object> tv = r.store.byId("teleplays", Store.num(goods, "tvId"));
		row.put("tvName", Store.str(tv, "mtName"));
		long viewer = r.viewerId();
		long id = Store.num(goods, "id");
		row.put("isCollect", viewer > 0 && r.store.first("collects", c -> Store.num(c, "userId") == viewer
				&& "GOODS".equals(Store.str(c, "bsType")) && Store.num(c, "bsId") == id) != null ? "Y" : "N");
		return row;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> items(Map<String, Object> goods) {
		Object items = goods == null ? null : goods.get("goodsItems");
		return items instanceof List ? (List<Map<String, Object>>) items : new ArrayList<>();
	}

	static long stock(Map<String, Object> goods) {
		long n = 0;
		for (Map<String, Object> item : items(goods)) {
			n += Store.num(item, "store");
		}
		return n;
	}

	/** The goods holding an item (SKU) id, or null. */
	static Map<String, Object> goodsOfItem(Store store, long itemId) {
		return store.first("goods", g -> item(g, itemId) != null);
	}

	static Map<String, Object> item(Map<String, Object> goods, long itemId) {
		for (Map<String, Object> item : items(goods)) {
			if (Store.num(item, "id") == itemId) {
				return item;
			}
		}
		return null;
	}

	/** "颜色:红色;尺码:M", as SelectActivity writes an item's attributes. */
	@SuppressWarnings("unchecked")
	static String itemDesc(Map<String, Object> item) {
		StringBuilder sb = new StringBuilder();
		Object attrs = item == null ? null : item.get("goodsItemAttrs");
		if (attrs instanceof List) {
			for (Map<String, Object> a : (List<Map<String, Object>>) attrs) {
				sb.append(sb.length() == 0 ? "" : ";").append(Store.str(a, "attrName")).append(':').append(Store.str(a, "attrValue"));
			}
		}
		return sb.toString();
	}

	static void countSearch(Store store, String word) {
		Map<String, Object> row = store.first("hot_searches", w -> word.equals(Store.str(w, "word")));
		if (row == null) {
			row = new LinkedHashMap<>();
			row.put("word", word);
			row.put("count", 0L);
			row = store.insert("hot_searches", row);
		}
		row.put("count", Store.num(row, "count") + 1);
	}

	/** A shop as ShopSearchDataRecord reads it, iscollect telling whether the viewer collected it. */
	static Map<String, Object> shopRow(Request r, Map<String, Object> shop) {
		Map<String, Object> row = new LinkedHashMap<>(shop);
		long viewer = r.viewerId();
		long id = Store.num(shop, "id");
		row.put("iscollect", viewer > 0 && r.store.first("collects", c -> Store.num(c, "userId") == viewer
				&& "SHOP".equals(Store.str(c, "bsType")) && Store.num(c, "bsId") == id) != null ? "Y" : "N");
		return row;
	}

	// ---- the cart: carts rows {userId, itemId, goodsId, quantity, bussiness, bussinessId, createTime}

	static void registerCart(StubServer s) {
		// {itemId, quantity, amount, goodsId, asign} -> puts the item in my cart (more of it when already
		// there) (Collection)
		s.on("/shopCart/addShopCar.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			long itemId = Store.num(r.params, "itemId");
			int quantity = r.intParam("quantity", 1);
			Map<String, Object> goods = goodsOfItem(r.store, itemId);
			if (goods == null || quantity < 1) {
				return Answers.fail("9999", "商品不存在");
			}
			Map<String, Object> row = r.store.first("carts", c -> Store.num(c, "userId") == uid && Store.num(c, "itemId") == itemId);
			long total = quantity + (row == null ? 0 : Store.num(row, "quantity"));
			if (total > Store.num(item(goods, itemId), "store")) {
				return Answers.fail("9999", "库存不足");
			}
			if (row == null) {
				row = new LinkedHashMap<>();
				row.put("userId", uid);
				row.put("itemId", itemId);
				row.put("goodsId", Store.num(goods, "id"));
				row.put("bussiness", null);
				row.put("bussinessId", null);
				row.put("createTime", Answers.now());
				row = r.store.insert("carts", row);
			}
			row.put("quantity", total);
			return Answers.ok(String.valueOf(Store.num(row, "id")));
		});
		// {pageNum, numPerPage, asign} -> data: {totalCount, recordList} my cart, last added first, each row
		// with its goods and carStatus "1" on sale, "0" not yet on sale, "2" no longer sold (ShoppingCar)
		s.on("/shopCart/shopCartList.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			List<Map<String, Object>> rows = cartOf(r.store, Store.num(user, "id"));
			Collections.reverse(rows);
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> c : rows) {
				out.add(cartRow(r.store, c));
			}
			return Answers.ok(Answers.page(r, out, 10));
		});
		// {id, quantity, amount, asign} -> sets the quantity of my cart row (Collection)
		s.on("/shopCart/upShopCar.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> row = r.store.byId("carts", Store.num(r.params, "id"));
			if (row == null || Store.num(row, "userId") != Store.num(user, "id")) {
				return Answers.fail("9999", "购物车中没有该商品");
			}
			int quantity = r.intParam("quantity", 0);
			Map<String, Object> item = item(goodsOfItem(r.store, Store.num(row, "itemId")), Store.num(row, "itemId"));
			if (quantity < 1 || quantity > Store.num(item, "store")) {
				return Answers.fail("9999", "库存不足");
			}
			row.put("quantity", (long) quantity);
			return Answers.ok(String.valueOf(quantity));
		});
		// {cartIds: "5,8,13", asign} -> removes those rows from my cart (Collection)
		s.on("/shopCart/delShopCar.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			int n = 0;
			for (String id : r.param("cartIds", "").split(",")) {
				Map<String, Object> row = id.trim().isEmpty() ? null : r.store.byId("carts", Store.toLong(id));
				if (row != null && Store.num(row, "userId") == Store.num(user, "id")) {
					r.store.remove("carts", row);
					n++;
				}
			}
			return n == 0 ? Answers.fail("9999", "购物车中没有这些商品") : Answers.ok(String.valueOf(n));
		});
		// {asign} -> removes the rows no longer sold (carStatus "2") from my cart (Collection)
		s.on("/shopCart/delDisableGoods.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			int n = 0;
			for (Map<String, Object> row : cartOf(r.store, Store.num(user, "id"))) {
				if ("2".equals(carStatus(r.store, row))) {
					r.store.remove("carts", row);
					n++;
				}
			}
			return Answers.ok(String.valueOf(n));
		});
	}

	static List<Map<String, Object>> cartOf(Store store, long userId) {
		return store.where("carts", c -> Store.num(c, "userId") == userId);
	}

	static String carStatus(Store store, Map<String, Object> cart) {
		Map<String, Object> goods = goodsOfItem(store, Store.num(cart, "itemId"));
		if (goods == null) {
			return "2";
		}
		if (onSale(goods)) {
			return Store.num(item(goods, Store.num(cart, "itemId")), "store") > 0 ? "1" : "2";
		}
		return String.valueOf(goods.get("upTime")).compareTo(Answers.now()) > 0 ? "0" : "2";
	}

	/** A cart row as ShoppingCarRecordList reads it: item prices and stock in good (whose goodsItems is a String there). */
	static Map<String, Object> cartRow(Store store, Map<String, Object> cart) {
		long itemId = Store.num(cart, "itemId");
		Map<String, Object> goods = goodsOfItem(store, itemId);
		Map<String, Object> item = item(goods, itemId);
		Map<String, Object> shop = store.byId("shops", Store.num(goods, "shopId"));
		long quantity = Store.num(cart, "quantity");
		double price = dbl(item, "salePrice");
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", Store.num(cart, "id"));
		row.put("version", 0);
		row.put("createTime", cart.get("createTime"));
		row.put("itemId", itemId);
		row.put("userId", Store.num(cart, "userId"));
		row.put("amount", price * quantity);
		row.put("quantity", quantity);
		row.put("bussiness", cart.get("bussiness"));
		row.put("bussinessId", cart.get("bussinessId"));
		row.put("goodsId", Store.num(cart, "goodsId"));
		row.put("img", Store.str(goods, "imgUrl"));
		row.put("salePrice", price);
		row.put("marketPrice", dbl(item, "marketPrice"));
		row.put("goodsDesc", itemDesc(item));
		row.put("shopId", Store.num(goods, "shopId"));
		row.put("shopName", Store.str(shop, "shopName"));
		row.put("shopImg", Store.str(shop, "shopLogo"));
		Map<String, Object> good = goods == null ? new LinkedHashMap<>() : new LinkedHashMap<>(goods);
		good.remove("goodsItems");
		good.put("salePrice", price);
		good.put("marketPrice", dbl(item, "marketPrice"));
		good.put("store", Store.num(item, "store"));
		row.put("good", good);
		row.put("carStatus", carStatus(store, cart));
		return row;
	}

	// ---- shipping addresses: addresses rows {userId, linkman, linkphone, province, city, country, address,
	// postCode, defaultAddr}

	static final String[] ADDRESS_KEYS = {"id", "linkman", "linkphone", "province", "city", "country", "address",
			"postCode", "defaultAddr"};

	static void registerAddresses(StubServer s) {
		// {pageNum, numPerPage, asign} -> data: [address] mine, the default first (AddressList)
		s.on("/shipAddress/addressList.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			List<Map<String, Object>> rows = addressesOf(r.store, Store.num(user, "id"));
			rows.sort(Comparator.comparing((Map<String, Object> a) -> !"Y".equals(Store.str(a, "defaultAddr")))
					.thenComparingLong(a -> -Store.num(a, "id")));
			List<Object> data = new ArrayList<>();
			int from = Math.max(0, (r.intParam("pageNum", 1) - 1) * r.intParam("numPerPage", 10));
			for (Map<String, Object> a : rows.subList(Math.min(from, rows.size()), Math.min(from + r.intParam("numPerPage", 10), rows.size()))) {
				data.add(Answers.pick(a, ADDRESS_KEYS));
			}
			return Answers.ok(data);
		});
		// {province, city, country, address, linkman, linkphone, postcode, asign} -> adds an address, the
		// default when it is my first (Collection)
		s.on("/shipAddress/addAddress.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			String bad = checkAddress(r);
			if (bad != null) {
				return Answers.fail("9999", bad);
			}
			long uid = Store.num(user, "id");
			Map<String, Object> a = new LinkedHashMap<>();
			a.put("userId", uid);
			setAddress(r, a);
			a.put("defaultAddr", addressesOf(r.store, uid).isEmpty() ? "Y" : "N");
			a.put("createTime", Answers.now());
			a = r.store.insert("addresses", a);
			return Answers.ok(String.valueOf(Store.num(a, "id")));
		});
		// {Id, province, city, country, address, linkman, linkphone, postcode, defaultAddr: Y|N, asign} ->
		// changes my address (Collection)
		s.on("/shipAddress/upAddress.do", r -> {
			Map<String, Object> a = ownAddress(r, r.param("Id", r.param("id", "")));
			if (a == null) {
				return r.user() == null ? Answers.notLoggedIn() : Answers.fail("9999", "地址不存在");
			}
			String bad = checkAddress(r);
			if (bad != null) {
				return Answers.fail("9999", bad);
			}
			setAddress(r, a);
			if ("Y".equals(r.param("defaultAddr"))) {
				makeDefault(r.store, a);
			}
			return Answers.ok(String.valueOf(Store.num(a, "id")));
		});
		// {id, asign} -> my address becomes the default one (Collection)
		s.on("/shipAddress/setDefualtAdd.do", r -> {
			Map<String, Object> a = ownAddress(r, r.param("id", r.param("Id", "")));
			if (a == null) {
				return r.user() == null ? Answers.notLoggedIn() : Answers.fail("9999", "地址不存在");
			}
			makeDefault(r.store, a);
			return Answers.ok(String.valueOf(Store.num(a, "id")));
		});
		// {id, asign} -> deletes my address; the newest left becomes the default if it was (Collection)
		s.on("/shipAddress/delShopCar.do", r -> {
			Map<String, Object> a = ownAddress(r, r.param("id", r.param("Id", "")));
			if (a == null) {
				return r.user() == null ? Answers.notLoggedIn() : Answers.fail("9999", "地址不存在");
			}
			r.store.remove("addresses", a);
			List<Map<String, Object>> left = addressesOf(r.store, Store.num(a, "userId"));
			if ("Y".equals(Store.str(a, "defaultAddr")) && !left.isEmpty()) {
				makeDefault(r.store, left.get(left.size() - 1));
			}
			return Answers.ok(String.valueOf(Store.num(a, "id")));
		});
	}

	static List<Map<String, Object>> addressesOf(Store store, long userId) {
		return store.where("addresses", a -> Store.num(a, "userId") == userId);
	}

	static Map<String, Object> ownAddress(Request r, String id) {
		Map<String, Object> user = r.user();
		Map<String, Object> a = r.store.byId("addresses", Store.toLong(id));
		return user == null || a == null || Store.num(a, "userId") != Store.num(user, "id") ? null : a;
	}

	static String checkAddress(Request r) {
		for (String k : new String[] {"linkman", "linkphone", "province", "city", "country", "address"}) {
			if (r.param(k, "").trim().isEmpty()) {
				return "收货地址信息不完整";
			}
		}
		return null;
	}

	static void setAddress(Request r, Map<String, Object> a) {
		for (String k : new String[] {"linkman", "linkphone", "province", "city", "country", "address"}) {
			a.put(k, r.param(k, "").trim());
		}
		a.put("postCode", r.param("postcode", r.param("postCode", "")).trim());
	}

	static void makeDefault(Store store, Map<String, Object> a) {
		for (Map<String, Object> other : addressesOf(store, Store.num(a, "userId"))) {
			other.put("defaultAddr", other == a ? "Y" : "N");
		}
	}

	// ---- coupons: coupons rows (a shop's coupon) and user_coupons rows {userId, couponId, status INIT|USED, orderId}

	static void registerCoupons(StubServer s) {
		// {shopId, pageNum, numPerPage} -> page of the shop's coupons that can still be got (StoreCoupon)
		s.on("/cpn/usable.do", r -> {
			long shopId = Store.num(r.params, "shopId");
			List<Map<String, Object>> rows = r.store.where("coupons", c -> Store.num(c, "shopId") == shopId && gettable(r.store, c));
			return Answers.ok(Answers.page(r, rows, 10));
		});
		// {couponId, asign} -> I get one of that coupon, up to its per-user limit (Collection)
		s.on("/usrcpn/get.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			Map<String, Object> coupon = r.store.byId("coupons", Store.num(r.params, "couponId"));
			if (coupon == null || !gettable(r.store, coupon)) {
				return Answers.fail("9999", "优惠券已领完或已过期");
			}
			long cid = Store.num(coupon, "id");
			long mine = r.store.where("user_coupons", u -> Store.num(u, "userId") == uid && Store.num(u, "couponId") == cid).size();
			long limit = Store.num(coupon, "confineCount");
			if (limit > 0 && mine >= limit) {
				return Answers.fail("9999", "您已领取过该优惠券");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("userId", uid);
			row.put("couponId", cid);
			row.put("status", "INIT");
			row.put("createTime", Answers.now());
			row = r.store.insert("user_coupons", row);
			return Answers.ok(String.valueOf(Store.num(row, "id")));
		});
		// {pageNum, numPerPage, asign} -> page of my coupons, newest first: status INIT (usable), USED or
		// EXPIRED, couponVo the coupon with couponDetail.denomination and its shop (MyCoupon)
		s.on("/usrcpn/mycpn.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			List<Map<String, Object>> mine = r.store.where("user_coupons", u -> Store.num(u, "userId") == uid);
			Collections.reverse(mine);
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> u : mine) {
				Map<String, Object> coupon = r.store.byId("coupons", Store.num(u, "couponId"));
				if (coupon == null) {
					continue;
				}
				Map<String, Object> vo = new LinkedHashMap<>(coupon);
				Map<String, Object> detail = new LinkedHashMap<>();
				detail.put("denomination", dbl(coupon, "denominationMin"));
				vo.put("couponDetail", detail);
				vo.put("goodsLs", new ArrayList<>());
				Map<String, Object> shop = r.store.byId("shops", Store.num(coupon, "shopId"));
				vo.put("shop", shop == null ? null : new LinkedHashMap<>(shop));
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("id", Store.num(u, "id"));
				row.put("status", couponStatus(r.store, u));
				row.put("couponVo", vo);
				rows.add(row);
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
	}

	/** Not expired, and not all given out. */
	static boolean gettable(Store store, Map<String, Object> coupon) {
		long cid = Store.num(coupon, "id");
		long given = store.where("user_coupons", u -> Store.num(u, "couponId") == cid).size();
		return String.valueOf(coupon.get("endTime")).compareTo(Answers.now()) >= 0
				&& (Store.num(coupon, "couponTotal") <= 0 || given < Store.num(coupon, "couponTotal"));
	}

	static String couponStatus(Store store, Map<String, Object> userCoupon) {
		Map<String, Object> coupon = store.byId("coupons", Store.num(userCoupon, "couponId"));
		if ("INIT".equals(Store.str(userCoupon, "status")) && String.valueOf(coupon.get("endTime")).compareTo(Answers.now()) < 0) {
			return "EXPIRED";
		}
		return Store.str(userCoupon, "status");
	}

	// ---- orders: orders rows {userId, shopId, status, freightAmount, couponAmount, userCouponId, integral,
	// address fields, leaveMessage, times, logistics, items: [{id, goodsId, itmId, quantity, amount (unit
	// price), status, ...}]}. INIT -> (paid) WAIT -> (shipped) SHIPPED -> (confirmed) FINISH; INIT ->
	// (cancelled) CLOSE; WAIT -> (refund asked) REFUNDING -> REFUNDED; FINISH items -> CHECKING -> PASS ->
	// REFUNDING_GOODS -> REFUNDED (all items: REFUNDEDGOODS).

	static void registerOrders(StubServer s) {
		// {details: goodsId#itemId#quantity#bussiness#bussinessId#freight#couponId joined by @, addrId, asign}
		// -> one unpaid order per shop (stock taken, the coupon used, the items out of my cart); data:
		// [{id, shopId, integral, freightAmount, couponId, ordersDetails}] (AddOrder)
		s.on("/orders/add.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			Map<String, Object> address = r.store.byId("addresses", Store.num(r.params, "addrId"));
			if (address == null || Store.num(address, "userId") != uid) {
				return Answers.fail("9999", "请选择收货地址");
			}
			// the lines, by shop, checked before anything changes
			Map<Long, List<Object[]>> byShop = new LinkedHashMap<>();
			Map<Long, Map<String, Object>> coupons = new LinkedHashMap<>();
			for (String detail : r.param("details", "").split("@")) {
				String[] f = detail.split("#", -1);
				if (f.length < 3) {
					continue;
				}
				long itemId = Store.toLong(f[1]);
				long quantity = Store.toLong(f[2]);
				Map<String, Object> goods = goodsOfItem(r.store, itemId);
				Map<String, Object> item = item(goods, itemId);
				if (goods == null || quantity < 1) {
					return Answers.fail("9999", "商品不存在");
				}
				if (!onSale(goods) || quantity > Store.num(item, "store")) {
					return Answers.fail("9999", Store.str(goods, "goodsName") + " 库存不足或已下架");
				}
				long shopId = Store.num(goods, "shopId");
				String bussiness = f.length > 3 && !"0".equals(f[3]) && !"null".equals(f[3]) ? f[3] : null;
				String bussinessId = bussiness != null && f.length > 4 ? f[4] : null;
				byShop.computeIfAbsent(shopId, k -> new ArrayList<>()).add(new Object[] {goods, item, quantity, bussiness, bussinessId});
				long couponId = f.length > 6 ? Store.toLong(f[6]) : 0;
				if (couponId > 0 && !coupons.containsKey(shopId)) {
					Map<String, Object> uc = r.store.byId("user_coupons", couponId);
					Map<String, Object> coupon = uc == null ? null : r.store.byId("coupons", Store.num(uc, "couponId"));
					if (coupon == null || Store.num(uc, "userId") != uid || !"INIT".equals(couponStatus(r.store, uc))
							|| Store.num(coupon, "shopId") != shopId) {
						return Answers.fail("9999", "优惠券不可用");
					}
					coupons.put(shopId, uc);
				}
			}
			if (byShop.isEmpty()) {
				return Answers.fail("9999", "请选择商品");
			}
			for (Map.Entry<Long, Map<String, Object>> e : coupons.entrySet()) {
				Map<String, Object> coupon = r.store.byId("coupons", Store.num(e.getValue(), "couponId"));
				if (linesTotal(byShop.get(e.getKey())) < dbl(coupon, "useConditionSum")) {
					return Answers.fail("9999", "未满足优惠券使用条件");
				}
			}
			List<Object> data = new ArrayList<>();
			for (Map.Entry<Long, List<Object[]>> e : byShop.entrySet()) {
				data.add(addOrder(r.store, uid, address, e.getKey(), e.getValue(), coupons.get(e.getKey())));
			}
			return Answers.ok(data);
		});
		// {amount, orders: id|addrId|amount|integral|freight|couponId|0|shopId|leaveMsg|0@details joined by #,
		// gate: alipay, asign} -> data: the signed Alipay order string (payInfo) for my unpaid orders, and its
		// fields (PayBean); the orders are paid when Alipay calls notify_url
		s.on("/pay/mbl.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			if (!"alipay".equals(r.param("gate", ""))) {
				return Answers.fail("9999", "不支持的支付方式");
			}
			List<Map<String, Object>> orders = new ArrayList<>();
			double total = 0;
			for (String part : r.param("orders", "").split("#")) {
				String[] f = part.split("@", 2)[0].split("\\|", -1);
				Map<String, Object> order = r.store.byId("orders", Store.toLong(f[0]));
				if (order == null || Store.num(order, "userId") != uid || "Y".equals(Store.str(order, "deleted"))) {
					return Answers.fail("9999", "订单不存在");
				}
				if (!"INIT".equals(Store.str(order, "status"))) {
					return Answers.fail("9999", "订单已支付或已关闭");
				}
				Map<String, Object> address = f.length > 1 ? r.store.byId("addresses", Store.toLong(f[1])) : null;
				if (address != null && Store.num(address, "userId") == uid) {
					copyAddress(address, order);
				}
				if (f.length > 8 && !f[8].isEmpty() && !"0".equals(f[8])) {
					order.put("leaveMessage", f[8]);
				}
				orders.add(order);
				total += paid(order);
			}
			if (orders.isEmpty()) {
				return Answers.fail("9999", "订单不存在");
			}
			List<Object> ids = new ArrayList<>();
			StringBuilder names = new StringBuilder();
			for (Map<String, Object> o : orders) {
				ids.add(Store.num(o, "id"));
				names.append(names.length() == 0 ? "" : ",").append(Store.num(o, "id"));
			}
			Map<String, Object> payment = new LinkedHashMap<>();
			payment.put("userId", uid);
			payment.put("orderIds", ids);
			payment.put("totalFee", money(total));
			payment.put("status", "WAIT_BUYER_PAY");
			payment.put("createTime", Answers.now());
			payment = r.store.insert("payments", payment);
			String tradeNo = Answers.now().replaceAll("[^0-9]", "") + String.format("%06d", Store.num(payment, "id"));
			payment.put("outTradeNo", tradeNo);
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("partner", "2088000000000000");
			data.put("seller_id", "pay@tvapp.example");
			data.put("out_trade_no", tradeNo);
			data.put("subject", "剧淘订单" + names);
			data.put("body", orders.size() + "个订单");
			data.put("total_fee", money(total));
			data.put("notify_url", NOTIFY_URL);
			data.put("service", "mobile.securitypay.pay");
			data.put("payment_type", "1");
			data.put("_input_charset", "utf-8");
			data.put("clientreturn", "");
			StringBuilder info = new StringBuilder();
			for (Map.Entry<String, Object> e : data.entrySet()) {
				if (!"clientreturn".equals(e.getKey())) {
					info.append(info.length() == 0 ? "" : "&").append(e.getKey()).append("=\"").append(e.getValue()).append('"');
				}
			}
			String sign = sign(info.toString());
			data.put("sign", sign);
			data.put("sign_type", "RSA");
			data.put("payInfo", info + "&sign=\"" + sign + "\"&sign_type=\"RSA\"");
			return Answers.ok(data);
		});
		// Alipay's call when a payment went through: {out_trade_no, trade_status: TRADE_SUCCESS|TRADE_FINISHED}
		// -> the payment's unpaid orders become WAIT (paid, to ship); answers "success" as Alipay expects
		s.on("/pay/notify.do", r -> {
			String tradeNo = r.param("out_trade_no", "");
			String status = r.param("trade_status", "");
			Map<String, Object> payment = r.store.first("payments", p -> tradeNo.equals(Store.str(p, "outTradeNo")));
			if (payment == null || !("TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status))) {
				return new StubServer.Reply(200, "text/plain; charset=UTF-8", "fail".getBytes(StandardCharsets.UTF_8));
			}
			if (!"PAID".equals(Store.str(payment, "status"))) {
				payment.put("status", "PAID");
				payment.put("payTime", Answers.now());
				for (Object id : (List<?>) payment.get("orderIds")) {
					Map<String, Object> order = r.store.byId("orders", ((Number) id).longValue());
					if (order != null && "INIT".equals(Store.str(order, "status"))) {
						order.put("status", "WAIT");
						order.put("payTime", Answers.now());
					}
				}
			}
			return new StubServer.Reply(200, "text/plain; charset=UTF-8", "success".getBytes(StandardCharsets.UTF_8));
		});
		// {inStatus: INIT|ONGOING|FINISH|CLOSE[, pageNum, numPerPage], asign} -> page of my orders in that
		// tab, newest first (Order)
		s.on("/orders/list.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			List<String> statuses = TABS.get(r.param("inStatus", "INIT"));
			List<Map<String, Object>> orders = r.store.where("orders", o -> Store.num(o, "userId") == uid
					&& !"Y".equals(Store.str(o, "deleted")) && (statuses == null || statuses.contains(Store.str(o, "status"))));
			orders.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("creationTime"))).reversed()
					.thenComparingLong(o -> -Store.num(o, "id")));
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> o : orders) {
				rows.add(orderRow(r.store, o));
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
		// {id, asign} -> my unpaid order is closed: stock and coupon given back (Collection)
		s.on("/orders/cancel.do", r -> orderStep(r, "INIT", o -> {
			o.put("status", "CLOSE");
			o.put("closeTime", Answers.now());
			for (Map<String, Object> line : orderItems(o)) {
				Map<String, Object> goods = goodsOfItem(r.store, Store.num(line, "itmId"));
				Map<String, Object> item = item(goods, Store.num(line, "itmId"));
				if (item != null) {
					item.put("store", Store.num(item, "store") + Store.num(line, "quantity"));
					goods.put("sales", Math.max(0, Store.num(goods, "sales") - Store.num(line, "quantity")));
				}
			}
			Map<String, Object> uc = r.store.byId("user_coupons", Store.num(o, "userCouponId"));
			if (uc != null) {
				uc.put("status", "INIT");
				uc.remove("orderId");
			}
		}));
		// {id, asign} -> my shipped order is received: FINISH (Collection)
		s.on("/orders/confirm.do", r -> orderStep(r, "SHIPPED", o -> {
			o.put("status", "FINISH");
			o.put("confirmTime", Answers.now());
		}));
		// {id, asign} -> my finished, refunded or closed order leaves my lists (Collection)
		s.on("/orders/del.do", r -> orderStep(r, "FINISH,REFUNDED,REFUNDEDGOODS,CLOSE", o -> o.put("deleted", "Y")));
	}

	/** The goods total of order lines {goods, item, quantity, ...}. */
	@SuppressWarnings("unchecked")
	static double linesTotal(List<Object[]> lines) {
		double total = 0;
		for (Object[] line : lines) {
			total += dbl((Map<String, Object>) line[1], "salePrice") * (Long) line[2];
		}
		return total;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> addOrder(Store store, long uid, Map<String, Object> address, long shopId, List<Object[]> lines,
			Map<String, Object> userCoupon) {
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("userId", uid);
		order.put("shopId", shopId);
		order.put("status", "INIT");
		double freight = 0;
		for (Object[] line : lines) {
			freight = Math.max(freight, dbl((Map<String, Object>) line[0], "freight"));
		}
		order.put("freightAmount", freight);
		order.put("integral", 0L);
		Map<String, Object> coupon = userCoupon == null ? null : store.byId("coupons", Store.num(userCoupon, "couponId"));
		order.put("userCouponId", userCoupon == null ? 0L : Store.num(userCoupon, "id"));
		order.put("couponAmount", coupon == null ? 0.0 : dbl(coupon, "denominationMin"));
		copyAddress(address, order);
		order.put("leaveMessage", "");
		order.put("creationTime", Answers.now());
		List<Object> items = new ArrayList<>();
		long next = nextItemId(store);
		for (Object[] line : lines) {
			Map<String, Object> goods = (Map<String, Object>) line[0];
			Map<String, Object> item = (Map<String, Object>) line[1];
			long quantity = (Long) line[2];
			Map<String, Object> it = new LinkedHashMap<>();
			it.put("id", next++);
			it.put("goodsId", Store.num(goods, "id"));
			it.put("itmId", Store.num(item, "id"));
			it.put("goodsImg", Store.str(goods, "imgUrl"));
			it.put("goodsTitle", Store.str(goods, "goodsName"));
			it.put("goodsDesc", itemDesc(item));
			it.put("amount", dbl(item, "salePrice"));
			it.put("quantity", quantity);
			it.put("status", "INIT");
			it.put("integral", 0L);
			it.put("bussiness", line[3]);
			it.put("bussinessId", line[4]);
			it.put("createTime", Answers.now());
			items.add(it);
			item.put("store", Store.num(item, "store") - quantity);
			goods.put("sales", Store.num(goods, "sales") + quantity);
			long itemId = Store.num(item, "id");
			for (Map<String, Object> c : store.where("carts", c -> Store.num(c, "userId") == uid && Store.num(c, "itemId") == itemId)) {
				store.remove("carts", c);
			}
		}
		order.put("items", items);
		order = store.insert("orders", order);
		if (userCoupon != null) {
			userCoupon.put("status", "USED");
			userCoupon.put("orderId", Store.num(order, "id"));
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("id", Store.num(order, "id"));
		out.put("shopId", shopId);
		out.put("integral", 0L);
		out.put("freightAmount", freight);
		out.put("couponId", Store.num(order, "userCouponId"));
		List<Object> details = new ArrayList<>();
		for (Object it : items) {
			details.add(Answers.pick((Map<String, Object>) it, "id", "itmId", "amount", "integral", "quantity", "bussiness",
					"bussinessId", "createTime"));
		}
		out.put("ordersDetails", details);
		return out;
	}

	static void copyAddress(Map<String, Object> address, Map<String, Object> order) {
		order.put("addrId", Store.num(address, "id"));
		for (String k : new String[] {"linkman", "linkphone", "province", "city", "country", "address"}) {
			order.put(k, Store.str(address, k));
		}
	}

	static long nextItemId(Store store) {
		long max = 0;
		for (Map<String, Object> o : store.table("orders")) {
			for (Map<String, Object> it : orderItems(o)) {
				max = Math.max(max, Store.num(it, "id"));
			}
		}
		return max + 1;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> orderItems(Map<String, Object> order) {
		Object items = order == null ? null : order.get("items");
		return items instanceof List ? (List<Map<String, Object>>) items : new ArrayList<>();
	}

	/** The goods total of an order (unit price times quantity). */
	static double goodsTotal(Map<String, Object> order) {
		double total = 0;
		for (Map<String, Object> it : orderItems(order)) {
			total += dbl(it, "amount") * Store.num(it, "quantity");
		}
		return total;
	}

	/** What the order costs: goods less the coupon (not below 0), plus freight. */
	static double paid(Map<String, Object> order) {
		return Math.max(0, goodsTotal(order) - dbl(order, "couponAmount")) + dbl(order, "freightAmount");
	}

	/** An order as OrderList reads it. */
	static Map<String, Object> orderRow(Store store, Map<String, Object> order) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", String.valueOf(Store.num(order, "id")));
		row.put("status", order.get("status"));
		row.put("shopId", Store.num(order, "shopId"));
		Map<String, Object> shop = store.byId("shops", Store.num(order, "shopId"));
		row.put("shop", shop == null ? null : Answers.pick(shop, "shopLogo", "shopName"));
		List<Object> items = new ArrayList<>();
		for (Map<String, Object> it : orderItems(order)) {
			Map<String, Object> item = new LinkedHashMap<>(it);
			item.put("id", String.valueOf(Store.num(it, "id")));
			items.add(item);
		}
		row.put("ordersDetailVOs", items);
		row.put("amount", money(paid(order)));
		row.put("integral", Store.num(order, "integral"));
		row.put("freightAmount", dbl(order, "freightAmount"));
		for (String k : new String[] {"linkman", "linkphone", "province", "city", "country", "address", "creationTime",
				"payTime", "shipmentsTime", "confirmTime", "closeTime", "leaveMessage", "logisticsCorp", "logisticsNo"}) {
			row.put(k, order.get(k));
		}
		return row;
	}

	/** Applies a change to my order {id} when its status is one of statuses (comma list). */
	static Object orderStep(Request r, String statuses, java.util.function.Consumer<Map<String, Object>> change) {
		Map<String, Object> user = r.user();
		if (user == null) {
			return Answers.notLoggedIn();
		}
		Map<String, Object> order = r.store.byId("orders", Store.num(r.params, "id"));
		if (order == null || Store.num(order, "userId") != Store.num(user, "id") || "Y".equals(Store.str(order, "deleted"))) {
			return Answers.fail("9999", "订单不存在");
		}
		if (!list(statuses.split(",")).contains(Store.str(order, "status"))) {
			return Answers.fail("9999", "订单状态不允许此操作");
		}
		change.accept(order);
		return Answers.ok(String.valueOf(Store.num(order, "id")));
	}

	// ---- refunds: refunds rows {userId, kind: MONEY|GOODS, orderId, orderDtlId, amount, refundCause,
	// refundExplain, creationtime, status, logisticsCorp, logisticsNo}

	static void registerRefunds(StubServer s) {
		// {orderId, orderDtlIds, itmIds, refundCause, refundExplain, asign} -> my paid, unshipped order asks
		// for its money back: REFUNDING; data: the refund (RefundMoney)
		s.on("/refundment/add.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> order = ownOrder(r, user, Store.num(r.params, "orderId"));
			if (order == null) {
				return Answers.fail("9999", "订单不存在");
			}
			if (!"WAIT".equals(Store.str(order, "status"))) {
				return Answers.fail("9999", "订单状态不允许退款");
			}
			if (r.param("refundCause", "").isEmpty()) {
				return Answers.fail("9999", "请选择退款原因");
			}
			order.put("status", "REFUNDING");
			Map<String, Object> refund = newRefund(r, user, "MONEY", order, 0, paid(order));
			return Answers.ok(refundRow(refund));
		});
		// {orderId, asign} -> data: the latest refund of my order (RefundMoney)
		s.on("/refundment/getRefundment.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long orderId = Store.num(r.params, "orderId");
			return latestRefund(r, user, rf -> "MONEY".equals(Store.str(rf, "kind")) && Store.num(rf, "orderId") == orderId);
		});
		// {orderId, orderDtlIds: one item id, itmIds, refundCause, refundExplain, asign} -> an item of my
		// finished order goes back: the item CHECKING; data: the return (RefundMoney)
		s.on("/refundGoods/add.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> order = ownOrder(r, user, Store.num(r.params, "orderId"));
			if (order == null) {
				return Answers.fail("9999", "订单不存在");
			}
			long dtlId = Store.toLong(r.param("orderDtlIds", "").split(",")[0]);
			Map<String, Object> line = null;
			for (Map<String, Object> it : orderItems(order)) {
				if (Store.num(it, "id") == dtlId) {
					line = it;
				}
			}
			if (line == null || !"FINISH".equals(Store.str(order, "status")) || !"INIT".equals(Store.str(line, "status"))) {
				return Answers.fail("9999", "该商品不能退货");
			}
			if (r.param("refundCause", "").isEmpty()) {
				return Answers.fail("9999", "请选择退货原因");
			}
			line.put("status", "CHECKING");
			Map<String, Object> refund = newRefund(r, user, "GOODS", order, dtlId, dbl(line, "amount") * Store.num(line, "quantity"));
			return Answers.ok(refundRow(refund));
		});
		// {orderDtlId, asign} -> data: the latest return of my order item (RefundMoney)
		s.on("/refundGoods/getRefundGoods.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long dtlId = Store.num(r.params, "orderDtlId");
			return latestRefund(r, user, rf -> "GOODS".equals(Store.str(rf, "kind")) && Store.num(rf, "orderDtlId") == dtlId);
		});
		// {Id: the return, logisticsCorp, logisticsNo, asign} -> the courier of my accepted return; the item
		// REFUNDING_GOODS (Collection)
		s.on("/refundGoods/lgsc.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> refund = r.store.byId("refunds", Store.num(r.params, r.param("Id") != null ? "Id" : "id"));
			if (refund == null || Store.num(refund, "userId") != Store.num(user, "id") || !"GOODS".equals(Store.str(refund, "kind"))) {
				return Answers.fail("9999", "退货申请不存在");
			}
			Map<String, Object> line = null;
			for (Map<String, Object> it : orderItems(r.store.byId("orders", Store.num(refund, "orderId")))) {
				if (Store.num(it, "id") == Store.num(refund, "orderDtlId")) {
					line = it;
				}
			}
			if (line == null || !list("PASS", "SHOP_PASS", "REFUNDING_GOODS").contains(Store.str(line, "status"))) {
				return Answers.fail("9999", "退货申请尚未通过审核");
			}
			if (r.param("logisticsCorp", "").isEmpty() || r.param("logisticsNo", "").isEmpty()) {
				return Answers.fail("9999", "请填写物流公司和运单号");
			}
			refund.put("logisticsCorp", r.param("logisticsCorp"));
			refund.put("logisticsNo", r.param("logisticsNo"));
			refund.put("status", "REFUNDING_GOODS");
			line.put("status", "REFUNDING_GOODS");
			return Answers.ok(String.valueOf(Store.num(refund, "id")));
		});
	}

	static Map<String, Object> ownOrder(Request r, Map<String, Object> user, long id) {
		Map<String, Object> order = r.store.byId("orders", id);
		return order == null || Store.num(order, "userId") != Store.num(user, "id") || "Y".equals(Store.str(order, "deleted")) ? null : order;
	}

	static Map<String, Object> newRefund(Request r, Map<String, Object> user, String kind, Map<String, Object> order, long dtlId, double amount) {
		Map<String, Object> refund = new LinkedHashMap<>();
		refund.put("userId", Store.num(user, "id"));
		refund.put("kind", kind);
		refund.put("orderId", Store.num(order, "id"));
		refund.put("orderDtlId", dtlId);
		refund.put("amount", amount);
		refund.put("refundCause", r.param("refundCause", ""));
		refund.put("refundExplain", r.param("refundExplain", ""));
		refund.put("status", "CHECKING");
		refund.put("creationtime", Answers.now());
		return r.store.insert("refunds", refund);
	}

	static Object latestRefund(Request r, Map<String, Object> user, Predicate<Map<String, Object>> test) {
		List<Map<String, Object>> rows = r.store.where("refunds", rf -> Store.num(rf, "userId") == Store.num(user, "id") && test.test(rf));
		return rows.isEmpty() ? Answers.fail("9999", "没有退款记录") : Answers.ok(refundRow(rows.get(rows.size() - 1)));
	}

	/** A refund as RefundMoneyData reads it (id and amount as text). */
	static Map<String, Object> refundRow(Map<String, Object> refund) {
		Map<String, Object> row = Answers.pick(refund, "refundCause", "refundExplain", "creationtime", "status",
				"logisticsCorp", "logisticsNo");
		row.put("id", String.valueOf(Store.num(refund, "id")));
		row.put("amount", money(dbl(refund, "amount")));
		return row;
	}

	// ---- point tasks: integral_tasks rows {taskType, taskName, integralValue, recommend, daily, img, sort}

	static void registerTasks(StubServer s) {
		// {userId, pageNum, numPerPage} -> data: {currentPage, pageCount, totalCount, recordList} every task
		// with taskStatus finish|notfinish for that user (RecommendPointTask)
		s.on("/integralTask/getTaskList.do", r -> Answers.ok(Answers.page(r, tasks(r, t -> true), 50)));
		// the same for the recommended tasks (recommend Y)
		s.on("/integralTask/getRecommendTask.do", r -> Answers.ok(Answers.page(r,
				tasks(r, t -> "Y".equals(Store.str(t, "recommend"))), 10)));
		// {asign} -> today's sign-in: its points added to mine, once a day (Collection)
		s.on("/userSign.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			if (!AccountApi.award(r.store, user, "SIGN")) {
				return Answers.fail("9999", "今天已经签到过了");
			}
			return Answers.ok(String.valueOf(Store.num(user, "integral")));
		});
	}

	static List<Object> tasks(Request r, Predicate<Map<String, Object>> test) {
		long uid = Store.num(r.params, "userId");
		Map<String, Object> user = uid > 0 ? r.store.byId("users", uid) : r.user();
		List<Map<String, Object>> tasks = r.store.where("integral_tasks", test);
		tasks.sort(Comparator.comparingLong(t -> Store.num(t, "sort")));
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> t : tasks) {
			Map<String, Object> row = Answers.pick(t, "id", "taskType", "taskName", "integralValue", "recommend", "img");
			row.put("taskStatus", AccountApi.taskDone(r.store, user, t) ? "finish" : "notfinish");
			rows.add(row);
		}
		return rows;
	}

	// ---- crowdfunding (fundings, funding_goods) and the star event page (activities, activity_comments)

	static void registerEvents(StubServer s) {
		// {actType, pageNum, numPerPage} -> page of crowdfunding projects, newest first (Funding)
		s.on("/funding/list.do", r -> {
			String type = r.param("actType", "");
			List<Map<String, Object>> rows = r.store.where("fundings", f -> type.isEmpty() || type.equals(Store.str(f, "actType")));
			rows.sort(MovieApi.byColumn("createTime"));
			return Answers.ok(Answers.page(r, rows, 10));
		});
		// {fundingId, pageNum, numPerPage} -> page of the project's tiers, each with its goods (FundingDetail)
		s.on("/funding/goods.do", r -> {
			long fundingId = Store.num(r.params, "fundingId");
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> tier : r.store.where("funding_goods", t -> Store.num(t, "fundingId") == fundingId)) {
				Map<String, Object> row = new LinkedHashMap<>(tier);
				row.put("id", String.valueOf(Store.num(tier, "id")));
				Map<String, Object> goods = r.store.byId("goods", Store.num(tier, "goodsId"));
				if (goods != null) {
					goods = new LinkedHashMap<>(goods);
					goods.remove("goodsItems");
					goods.put("store", stock(r.store.byId("goods", Store.num(tier, "goodsId"))));
				}
				row.put("goods", goods);
				rows.add(row);
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
		// -> data: the video URL of the current event (Collection)
		s.on("/activitycomment/getVideoUrl.do", r -> {
			List<Map<String, Object>> events = r.store.table("activities");
			return events.isEmpty() ? Answers.fail("9999", "活动不存在") : Answers.ok(Store.str(events.get(events.size() - 1), "videoUrl"));
		});
		// {pageNum, numPerPage} -> page of the wishes, newest first, with floor numbers (CommentList)
		s.on("/activitycomment/commentList.do", r -> {
			List<Map<String, Object>> wishes = r.store.table("activity_comments");
			List<Object> rows = new ArrayList<>();
			for (int k = wishes.size() - 1; k >= 0; k--) {
				Map<String, Object> w = wishes.get(k);
				Map<String, Object> u = r.store.byId("users", Store.num(w, "userId"));
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("id", Store.num(w, "id"));
				row.put("userId", Store.num(w, "userId"));
				row.put("nickName", Store.str(u, "nickname"));
				row.put("headUrl", Store.str(u, "headImgUrl"));
				row.put("isHotPeople", u == null ? "N" : Store.str(u, "isHotPeople"));
				row.put("content", w.get("content"));
				row.put("creationTime", w.get("creationTime"));
				row.put("commentTime", w.get("creationTime"));
				row.put("floorNum", k + 1);
				rows.add(row);
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
		// {content, asign} -> adds my wish; data "" (Collection)
		s.on("/activitycomment/addComment.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			String content = r.param("content", "").trim();
			if (content.isEmpty()) {
				return Answers.fail("9999", "祝福内容为空");
			}
			Map<String, Object> w = new LinkedHashMap<>();
			w.put("userId", Store.num(user, "id"));
			w.put("content", content);
			w.put("creationTime", Answers.now());
			r.store.insert("activity_comments", w);
			return Answers.ok("");
		});
	}

	// ---- small helpers

	static List<String> list(String... values) {
		List<String> l = new ArrayList<>();
		Collections.addAll(l, values);
		return l;
	}

	static double dbl(Map<String, ?> row, String key) {
		Object v = row == null ? null : row.get(key);
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		try {
			return v == null ? 0 : Double.parseDouble(v.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	/** The stand-in's signature of an order string: its SHA-256, Base64 (Alipay's stand-in does not check it). */
	static String sign(String content) {
		try {
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8)));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
