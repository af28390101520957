// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the 明星 tab: stars
// (all, filtered, searched, followed, recommended), following them, their posts (of followed
// stars, latest, of one star) and likes on posts.
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

final class StarApi {

	private StarApi() {
	}

	static void register(StubServer s) {
		// {userId, pageNum, numPerPage} -> data: page of the stars userId follows (getAttentionBean, SuperStar)
		s.on("/star/getAttention.do", r -> {
			long uid = userIdOrViewer(r);
			List<Map<String, Object>> follows = r.store.where("star_follows", f -> Store.num(f, "userId") == uid);
			Collections.reverse(follows);
			List<Object> stars = new ArrayList<>();
			for (Map<String, Object> f : follows) {
				Map<String, Object> star = r.store.byId("stars", Store.num(f, "starId"));
				if (star != null) {
					stars.add(starRow(r.store, star, r.viewerId()));
				}
			}
			return Answers.ok(Answers.page(r, stars, 10));
		});
		// {job: singer,actor,cv,other, starType: 'ND','GT','RH','OM', pageNum, numPerPage} -> page of stars (SuperStar)
		s.on("/star/getAttentionList.do", r -> {
			Set<String> jobs = listParam(r.param("job", ""));
			Set<String> areas = listParam(r.param("starType", ""));
			List<Map<String, Object>> rows = shownStars(r, st -> (jobs.isEmpty() || jobs.contains(Store.str(st, "job")))
					&& (areas.isEmpty() || areas.contains(Store.str(st, "starType"))));
			return Answers.ok(Answers.page(r, starRows(r, rows), 12));
		});
		// {starName, pageNum, numPerPage} -> page of stars whose name holds starName (SuperStar)
		s.on("/star/list.do", r -> {
			String name = r.param("starName", "");
			return Answers.ok(Answers.page(r, starRows(r, shownStars(r, st -> Answers.matches(Store.str(st, "starName"), name))), 12));
		});
		// {pageNum, numPerPage} -> page of all stars, of men, of women, of groups (SuperStar)
		s.on("/star/getStars.do", r -> Answers.ok(Answers.page(r, starRows(r, shownStars(r, st -> true)), 10)));
		s.on("/star/getMstar.do", r -> Answers.ok(Answers.page(r, starRows(r, shownStars(r, st -> "M".equals(Store.str(st, "sex")))), 10)));
		s.on("/star/getWstar.do", r -> Answers.ok(Answers.page(r, starRows(r, shownStars(r, st -> "F".equals(Store.str(st, "sex")))), 10)));
		s.on("/star/getCPstar.do", r -> Answers.ok(Answers.page(r, starRows(r, shownStars(r, st -> "other".equals(Store.str(st, "job")))), 10)));
		// {numPerPage} -> data: {starList: [{id, starName, imageUrl, attentionCount}]}: the next batch
		// of stars the user does not follow, recommended ones first (StarInfoRecommend)
		s.on("/stardynamics/recommendList.do", r -> {
			long viewer = r.viewerId();
			List<Map<String, Object>> rows = shownStars(r, st -> !follows(r.store, viewer, Store.num(st, "id")));
			rows.sort(Comparator.comparing((Map<String, Object> st) -> !"Y".equals(Store.str(st, "recommend")))
					.thenComparingLong(st -> Store.num(st, "sort")));
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> st : Answers.window(rows, r.store.nextCursor("recommend:" + viewer), r.intParam("numPerPage", 6))) {
				Map<String, Object> row = Answers.pick(st, "id", "starName", "imageUrl");
				row.put("attentionCount", String.valueOf(Store.num(st, "attentionCount")));
				list.add(row);
			}
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("starList", list);
			return Answers.ok(data);
		});
		// {userId, bsIds: "id1,id2,", bsType: STAR} -> data "1" (now followed) or "0": turns the follow
		// of each star over (Collection)
		s.on("/stardynamics/attention.do", r -> {
			long uid = userIdOrViewer(r);
			if (r.store.byId("users", uid) == null) {
				return Answers.notLoggedIn();
			}
			String state = null;
			for (String id : r.param("bsIds", "").split(",")) {
				Map<String, Object> star = id.trim().isEmpty() ? null : r.store.byId("stars", Store.toLong(id));
				if (star == null) {
					continue;
				}
				long sid = Store.num(star, "id");
				Map<String, Object> follow = r.store.first("star_follows",
						f -> Store.num(f, "userId") == uid && Store.num(f, "starId") == sid);
				if (follow != null) {
					r.store.remove("star_follows", follow);
					star.put("attentionCount", Math.max(0, Store.num(star, "attentionCount") - 1));
					state = "0";
				} else {
					Map<String, Object> f = new LinkedHashMap<>();
					f.put("userId", uid);
					f.put("starId", sid);
					f.put("createTime", Answers.now());
					r.store.insert("star_follows", f);
					star.put("attentionCount", Store.num(star, "attentionCount") + 1);
					state = "1";
				}
			}
			return state == null ? Answers.fail("9999", "请选择明星") : Answers.ok(state);
		});
		// {userId, pageNum, numPerPage} -> page of posts of the stars userId follows, newest first (FollowStarBean)
		s.on("/stardynamics/followStar.do", r -> {
			long uid = userIdOrViewer(r);
			List<Map<String, Object>> posts = r.store.where("star_posts", p -> follows(r.store, uid, Store.num(p, "starId")));
			return Answers.ok(Answers.page(r, postRows(r.store, newestFirst(posts), uid), 10));
		});
		// {userId, random, pageNum, numPerPage} -> page of all posts, in an order drawn from random
		// (newest first without it), marked for userId (FollowStarBean)
		s.on("/stardynamics/newsStar.do", r -> {
			long uid = userIdOrViewer(r);
			List<Map<String, Object>> posts = newestFirst(new ArrayList<>(r.store.table("star_posts")));
			String random = r.param("random", null);
			if (random != null) {
				Collections.shuffle(posts, new Random(Store.num(r.params, "random")));
			}
			return Answers.ok(Answers.page(r, postRows(r.store, posts, uid), 10));
		});
		// {starId[, loginUserId], pageNum, numPerPage} -> page of one star's posts (FollowStarBean)
		s.on("/stardynamics/listData.do", r -> {
			long sid = Store.num(r.params, "starId");
			List<Map<String, Object>> posts = r.store.where("star_posts", p -> Store.num(p, "starId") == sid);
			return Answers.ok(Answers.page(r, postRows(r.store, newestFirst(posts), r.viewerId()), 10));
		});
		// {bsId, bsType, asign} -> data "1" (now liked) or "0": turns the user's like over (Collection)
		s.on("/statistic/spraise.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			String type = r.param("bsType", "POST");
			long bsId = Store.num(r.params, "bsId");
			Map<String, Object> praise = r.store.first("praises", p -> Store.num(p, "userId") == uid
					&& type.equals(Store.str(p, "bsType")) && Store.num(p, "bsId") == bsId);
			if (praise != null) {
				r.store.remove("praises", praise);
				return Answers.ok("0");
			}
			Map<String, Object> p = new LinkedHashMap<>();
			p.put("userId", uid);
			p.put("bsType", type);
			p.put("bsId", bsId);
			p.put("createTime", Answers.now());
			r.store.insert("praises", p);
			return Answers.ok("1");
		});
		// {bsType, bsId, pageNum, numPerPage} -> page of likers, newest first (Praise)
		s.on("/statistic/spraiseList.do", r -> Answers.ok(Answers.page(r,
				likers(r.store, r.param("bsType", "POST"), Store.num(r.params, "bsId")), 10)));
	}

	/** The userId field, or else the user behind the request; 0 for nobody. */
	static long userIdOrViewer(Request r) {
		long uid = Store.num(r.params, "userId");
		return uid > 0 ? uid : r.viewerId();
	}

	static boolean follows(Store store, long userId, long starId) {
		return userId > 0 && store.first("star_follows",
				f -> Store.num(f, "userId") == userId && Store.num(f, "starId") == starId) != null;
	}

	/** The entries of a comma list, quotes and blanks taken off. */
	static Set<String> listParam(String value) {
		Set<String> set = new HashSet<>();
		for (String v : value.split(",")) {
			v = v.replace("'", "").replace("\"", "").trim();
			if (!v.isEmpty()) {
				set.add(v);
			}
		}
		return set;
	}

	static List<Map<String, Object>> shownStars(Request r, Predicate<Map<String, Object>> test) {
		return r.store.where("stars", st -> !"N".equals(Store.str(st, "isShow")) && test.test(st));
	}

	static List<Object> starRows(Request r, List<Map<String, Object>> stars) {
		stars.sort(Comparator.comparingLong(st -> Store.num(st, "sort")));
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> st : stars) {
			rows.add(starRow(r.store, st, r.viewerId()));
		}
		return rows;
	}

	/** A star as TelePlayStar reads it, isattention telling whether the viewer follows it. */
	static Map<String, Object> starRow(Store store, Map<String, Object> star, long viewer) {
		Map<String, Object> row = new LinkedHashMap<>(star);
		row.put("isattention", follows(store, viewer, Store.num(star, "id")) ? "Y" : "N");
		return row;
	}

	static List<Map<String, Object>> newestFirst(List<Map<String, Object>> posts) {
		posts.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("creationTime"))).reversed()
				.thenComparing(p -> -Store.num(p, "id")));
		return posts;
	}

	static List<Object> postRows(Store store, List<Map<String, Object>> posts, long viewer) {
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> p : posts) {
			rows.add(postRow(store, p, viewer));
		}
		return rows;
	}

	/** A star post as FollowStarBean reads it: the star's name and picture, the viewer's follow and like, counts and likers. */
	static Map<String, Object> postRow(Store store, Map<String, Object> post, long viewer) {
		long id = Store.num(post, "id");
		Map<String, Object> star = store.byId("stars", Store.num(post, "starId"));
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", id);
		row.put("starId", Store.num(post, "starId"));
		row.put("userName", Store.str(star, "starName"));
		row.put("headUrl", Store.str(star, "imageUrl"));
		for (String k : new String[] {"content", "creationTime", "trendfrom", "imgUrl", "vague_thumbnail", "definition_thumbnail"}) {
			row.put(k, post.get(k));
		}
		row.put("videoUrl", post.get("videoUrl") == null ? "" : post.get("videoUrl"));
		row.put("isattention", follows(store, viewer, Store.num(post, "starId")) ? "Y" : "N");
		List<Object> likers = likers(store, "POST", id);
		boolean liked = viewer > 0 && store.first("praises", p -> Store.num(p, "userId") == viewer
				&& "POST".equals(Store.str(p, "bsType")) && Store.num(p, "bsId") == id) != null;
		row.put("isspraise", liked ? "Y" : "N");
		Map<String, Object> stat = new LinkedHashMap<>();
		stat.put("praiseTotal", likers.size());
		stat.put("commentTotal", store.where("comments", c -> "POST".equals(Store.str(c, "bsType")) && Store.num(c, "bsId") == id).size());
		row.put("stat", stat);
		row.put("spraiseList", likers.subList(0, Math.min(10, likers.size())));
		for (String k : new String[] {"shareTitle", "shareContent", "shareImgUrl", "sharePageUrl"}) {
			row.put(k, post.get(k));
		}
		return row;
	}

	/** Who liked bsType/bsId, newest first, as StarPostPraiseList reads them. */
	static List<Object> likers(Store store, String bsType, long bsId) {
		List<Map<String, Object>> praises = store.where("praises", p -> bsType.equals(Store.str(p, "bsType")) && Store.num(p, "bsId") == bsId);
		Collections.reverse(praises);
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> p : praises) {
			Map<String, Object> u = store.byId("users", Store.num(p, "userId"));
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", Store.num(p, "id"));
			row.put("userId", Store.num(p, "userId"));
			row.put("nickName", Store.str(u, "nickname"));
			row.put("headUrl", Store.str(u, "headImgUrl"));
			row.put("isHotPeople", u == null || Store.str(u, "isHotPeople") == null ? "N" : Store.str(u, "isHotPeople"));
			row.put("createTime", p.get("createTime"));
			rows.add(row);
		}
		return rows;
	}
}
