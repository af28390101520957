// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): what the start of the
// app asks for: the pictures of a page code (launch ad, home banner, rules, Q&A pages) and the
// newest app version.
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class LaunchApi {

	private static final String[] PICTURE_KEYS = {"id", "imgName", "imgUrl", "jumpType", "jumpTarget",
			"shareTitle", "shareContent", "shareImgUrl", "sharePageUrl"};

	private LaunchApi() {
	}

	static void register(StubServer s) {
		// {pgCode: begin|banner|rules|qa} -> data: [picture] (LaunchBean, Question)
		s.on("/custom/picture.do", r -> {
			String pgCode = r.param("pgCode", "");
			List<Map<String, Object>> rows = r.store.where("pictures", p -> pgCode.equals(Store.str(p, "pgCode")));
			rows.sort(Comparator.comparingLong(p -> Store.num(p, "sort")));
			List<Object> data = new ArrayList<>();
			for (Map<String, Object> p : rows) {
				data.add(Answers.pick(p, PICTURE_KEYS));
			}
			return Answers.ok(data);
		});
		// {id} -> data: [picture] (one picture by id)
		s.on("/custom/pictureInfo.do", r -> {
			Map<String, Object> p = r.store.byId("pictures", r.intParam("id", -1));
			List<Object> data = new ArrayList<>();
			if (p != null) {
				data.add(Answers.pick(p, PICTURE_KEYS));
			}
			return Answers.ok(data);
		});
		// -> data: {appCount, isUp, versionName, url} of the newest version (latestAppBean)
		s.on("/appversions/latestApp.do", r -> {
			Map<String, Object> newest = null;
			for (Map<String, Object> v : r.store.table("app_versions")) {
				if (newest == null || Store.num(v, "appCount") > Store.num(newest, "appCount")) {
					newest = v;
				}
			}
			return Answers.ok(newest == null ? null : Answers.pick(newest, "appCount", "isUp", "versionName", "url"));
		});
	}
}
