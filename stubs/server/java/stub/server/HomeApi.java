// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the home tab: a batch
// of titles of each kind (each call the next batch, for "换一换" and pull-down), and the result of
// the user's celebrity application, told once.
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
				data.put(t, Answers.window(rows, r.store.nextCursor("randomTvList:" + t), n));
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
				data.put(t, Answers.window(rows, r.store.nextCursor("randomFilmList:" + t), n));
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
	}
}
