// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the home tab: a batch
// of titles of each kind (each call the next batch, for "换一换" and pull-down), and the result of
// the user's celebrity application (applying, its state, and its result told once on home), and the
// shake for a coupon.
package stub.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {

	static final String[] TV_TYPES = {"MOVIE", "TVPLAY", "NETMOVIE", "NETPLAY", "CARTOON"};
	static final String[] FILM_TYPES = {"SMALLFILM", "PERSONALSHOW", "SHORTCARTOON"};

	private HomeApi() {
	}

	static void register(StubServer s) {
		// {numPerPage[, type]} -> data: {MOVIE: [PlayDetail], TVPLAY: [...], ...} (HomePublished)
		s.on("/teleplay/randomTvList.do", r -> {
			String type = r.param("type", null);
			int n = r.intParam("numPerPage", 6);
			Map<String, Object> data = new LinkedHashMap<>();
			for (String t : type == null ? TV_TYPES : new String[] {type}) {
				List<Map<String, Object>> rows = r.store.where("teleplays",
						p -> t.equals(Store.str(p, "type")) && !"N".equals(Store.str(p, "isShow")));
				data.put(t, batch(rows, r.store.nextCursor("randomTvList:" + t), n));
			}
			return Answers.ok(data);
		});
		// {count[, filmType]} -> data: {SMALLFILM: [film], PERSONALSHOW: [...], SHORTCARTOON: [...]} (HomePerson)
		s.on("/microfilm/randomFilmList.do", r -> {
			String type = r.param("filmType", null);
			int n = r.intParam("count", 4);
			Map<String, Object> data = new LinkedHashMap<>();
			for (String t : type == null ? FILM_TYPES : new String[] {type}) {
				List<Map<String, Object>> rows = r.store.where("microfilms", f -> t.equals(Store.str(f, "filmType")));
				data.put(t, batch(rows, r.store.nextCursor("randomFilmList:" + t), n));
			}
			return Answers.ok(data);
		});
		// {asign} -> data: the decided application not yet told (then marked told), or null
		s.on("/hp/loadrst.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			Map<String, Object> apply = r.store.first("celebrity_applies", a -> Store.num(a, "userId") == uid
					&& ("PASS".equals(Store.str(a, "status")) || "NOT_PASS".equals(Store.str(a, "status")))
					&& !"Y".equals(Store.str(a, "resultShown")));
			if (apply == null) {
				return Answers.ok(null);
			}
			apply.put("resultShown", "Y");
			return Answers.ok(Answers.pick(apply, "id", "userId", "status", "createTime"));
		});
		// {asign} -> data: the state of the user's latest application: APPLY, PASS, NOT_PASS, CANCEL,
		// or NOT_APPLY when there is none (Collection)
		s.on("/hp/checkrst.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> apply = latestApply(r.store, Store.num(user, "id"));
			return Answers.ok(apply == null ? "NOT_APPLY" : Store.str(apply, "status"));
		});
		// {realName, phone, intro, imgUrl, asign} -> a new application in state APPLY (Collection)
		s.on("/hp/apply.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			Map<String, Object> last = latestApply(r.store, uid);
			String state = Store.str(last, "status");
			if ("APPLY".equals(state) || "PASS".equals(state)) {
				return Answers.fail("9999", "APPLY".equals(state) ? "小黄人申请中,请勿重复申请" : "已通过小黄人申请");
			}
			for (String k : new String[] {"realName", "phone", "intro", "imgUrl"}) {
				if (r.param(k, "").trim().isEmpty()) {
					return Answers.fail("9999", "申请信息不完整");
				}
			}
			Map<String, Object> a = new LinkedHashMap<>();
			a.put("userId", uid);
			a.put("status", "APPLY");
			for (String k : new String[] {"realName", "phone", "intro", "imgUrl"}) {
				a.put(k, r.param(k).trim());
			}
			a.put("resultShown", "N");
			a.put("createTime", Answers.now());
			r.store.insert("celebrity_applies", a);
			return Answers.ok(null);
		});
		// multipart {asign, file} -> data: {status "1", path} of the stored photo (UploadData)
		s.on("/hp/uploadImg.do", r -> {
			if (r.user() == null) {
				return Answers.notLoggedIn();
			}
			Request.Upload file = r.files.get("file");
			if (file == null) {
				return Answers.fail("9999", "没有文件");
			}
			String name = file.filename == null ? "" : file.filename;
			int dot = name.lastIndexOf('.');
			String path = "celebrity/" + (r.store.nextCursor("celebrityUpload") + 1) + (dot < 0 ? ".jpg" : name.substring(dot).toLowerCase());
			r.store.putFile("/" + path, file.bytes);
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("status", "1");
			data.put("path", path);
			return Answers.ok(data);
		});
		// {asign} -> data: the coupon the shake won (a StoreCouponRecord), given to the user, or null
		// when none is left to win: the coupons that can still be got and that the user has fewer of
		// than its per-user limit, taken in turn
		s.on("/cpn/shakeget.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			List<Map<String, Object>> open = r.store.where("coupons", c -> {
				long cid = Store.num(c, "id");
				long limit = Store.num(c, "confineCount");
				return ShopApi.gettable(r.store, c) && (limit <= 0 || r.store.where("user_coupons",
						u -> Store.num(u, "userId") == uid && Store.num(u, "couponId") == cid).size() < limit);
			});
			if (open.isEmpty()) {
				return Answers.ok(null);
			}
			Map<String, Object> coupon = open.get(r.store.nextCursor("shake:" + uid) % open.size());
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("userId", uid);
			row.put("couponId", Store.num(coupon, "id"));
			row.put("status", "INIT");
			row.put("createTime", Answers.now());
			r.store.insert("user_coupons", row);
			return Answers.ok(new LinkedHashMap<>(coupon));
		});
	}

	/**
	 * The k-th batch of n rows: as Answers.window, but when there are no more than n rows they come
	 * in a turned order (the k-th row first), so that "换一换" still changes the grid.
	 */
	static <T> List<T> batch(List<T> rows, int k, int n) {
		if (rows.isEmpty() || rows.size() > n) {
			return Answers.window(rows, k, n);
		}
		List<T> turned = new java.util.ArrayList<>(rows);
		java.util.Collections.rotate(turned, -(k % rows.size()));
		return turned;
	}

	/** The user's last application, or null. */
	static Map<String, Object> latestApply(Store store, long userId) {
		List<Map<String, Object>> mine = store.where("celebrity_applies", a -> Store.num(a, "userId") == userId);
		return mine.isEmpty() ? null : mine.get(mine.size() - 1);
	}
}
