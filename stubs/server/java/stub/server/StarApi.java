// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the 明星 tab: stars
// (all, filtered, searched, followed, recommended), following them, their posts (of followed
// stars, latest, of one star) and likes on posts. A follow of a star is an attentions row of bsType STAR.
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
		registerStarPages(s);
		registerPeople(s);
		// {userId, pageNum, numPerPage} -> data: page of the stars userId follows (getAttentionBean, SuperStar)
		s.on("/star/getAttention.do", r -> {
			long uid = userIdOrViewer(r);
			List<Map<String, Object>> follows = r.store.where("attentions", f -> Store.num(f, "userId") == uid && "STAR".equals(Store.str(f, "bsType")));
			Collections.reverse(follows);
			List<Object> stars = new ArrayList<>();
			for (Map<String, Object> f : follows) {
				Map<String, Object> star = r.store.byId("stars", Store.num(f, "bsId"));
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
				Map<String, Object> follow = followOf(r.store, uid, sid);
				if (follow != null) {
					r.store.remove("attentions", follow);
					star.put("attentionCount", Math.max(0, Store.num(star, "attentionCount") - 1));
					state = "0";
				} else {
					Map<String, Object> f = new LinkedHashMap<>();
					f.put("userId", uid);
					f.put("bsType", "STAR");
					f.put("bsId", sid);
					f.put("createTime", Answers.now());
					r.store.insert("attentions", f);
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

	/** A star's page: its facts, related stars, and the rankings of 闪耀榜. */
	static void registerStarPages(StubServer s) {
		// {starId[, userId]} -> data: the star, isattention for userId (StarDetail); each call is a visit
		s.on("/star/starInfo.do", r -> {
			Map<String, Object> star = r.store.byId("stars", Store.num(r.params, "starId"));
			if (star == null) {
				return Answers.fail("9999", "明星不存在");
			}
			star.put("browseCount", Store.num(star, "browseCount") + 1);
			return Answers.ok(starRow(r.store, star, Store.num(r.params, "userId")));
		});
		// {starId} -> data: {recordList: [{starIdSecondary, secondaryStarName, secondaryStarImageUrl}]}
		// from star_relations rows {starId, starIdSecondary} (StarRelationShip)
		s.on("/starRelationship/listRelationship.do", r -> {
			long sid = Store.num(r.params, "starId");
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> rel : r.store.where("star_relations", x -> Store.num(x, "starId") == sid)) {
				Map<String, Object> other = r.store.byId("stars", Store.num(rel, "starIdSecondary"));
				if (other == null || "N".equals(Store.str(other, "isShow"))) {
					continue;
				}
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("id", Store.num(rel, "id"));
				row.put("starIdSecondary", Store.num(other, "id"));
				row.put("secondaryStarName", Store.str(other, "starName"));
				row.put("secondaryStarImageUrl", Store.str(other, "imageUrl"));
				rows.add(row);
			}
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("recordList", rows);
			return Answers.ok(data);
		});
		// -> data: {time: seconds until the next hourly update, starList: {ND, GT, OM, RH: [StarData]}}: the live ranking
		// of each area by score (follows, likes and comments on the star's posts), floatRanking the
		// places gained since the latest weekly issue (StarDynamic)
		s.on("/starTop/listOftenTopStar.do", r -> {
			java.time.LocalTime now = java.time.LocalTime.now();
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("time", 3600 - now.toSecondOfDay() % 3600);
			Map<String, Object> byArea = new LinkedHashMap<>();
			long week = latestIssue(r.store, "WEEK");
			for (String area : AREAS) {
				List<Map<String, Object>> stars = shownStars(r, st -> area.equals(Store.str(st, "starType")));
				Map<Long, Double> score = new java.util.HashMap<>();
				for (Map<String, Object> st : stars) {
					score.put(Store.num(st, "id"), liveScore(r.store, st));
				}
				stars.sort(Comparator.comparingDouble((Map<String, Object> st) -> -score.get(Store.num(st, "id")))
						.thenComparingLong(st -> Store.num(st, "id")));
				List<Map<String, Object>> lastWeek = ranked(r.store, "WEEK", week, area);
				List<Object> rows = new ArrayList<>();
				for (int i = 0; i < stars.size(); i++) {
					Map<String, Object> st = stars.get(i);
					long sid = Store.num(st, "id");
					int before = rankOf(lastWeek, sid);
					Map<String, Object> row = new LinkedHashMap<>();
					row.put("starId", sid);
					row.put("starName", Store.str(st, "starName"));
					row.put("intro", Store.str(st, "intro") == null ? "" : Store.str(st, "intro"));
					row.put("imageUrl", Store.str(st, "imageUrl"));
					row.put("score", score.get(sid));
					row.put("ranking", i + 1);
					row.put("floatRanking", before == 0 ? 0 : before - (i + 1));
					rows.add(row);
				}
				byArea.put(area, rows);
			}
			data.put("starList", byArea);
			return Answers.ok(data);
		});
		// -> data: {ND, GT, OM, RH: the first of the latest weekly issue} (TopStar)
		s.on("/starTop/getWeekChampion.do", r -> {
			long issue = latestIssue(r.store, "WEEK");
			Map<String, Object> data = new LinkedHashMap<>();
			for (String area : AREAS) {
				List<Object> rows = topRows(r.store, "WEEK", issue, area);
				data.put(area, rows.isEmpty() ? null : rows.get(0));
			}
			return Answers.ok(data);
		});
		// {issue: 0 for the latest} -> data: {WeekStarMap: {ND, GT, OM, RH: [DataArea]}, TimeMap:
		// {<issue>: title, arryMapTime: [titles of all issues]}} from star_tops rows of period WEEK
		s.on("/starTop/listWeekTopStar.do", r -> {
			long issue = issueParam(r, "WEEK");
			Map<String, Object> areas = new LinkedHashMap<>();
			for (String area : AREAS) {
				areas.put(area, topRows(r.store, "WEEK", issue, area));
			}
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("WeekStarMap", areas);
			data.put("TimeMap", timeMap(r.store, "WEEK", issue));
			return Answers.ok(data);
		});
		// {issue: 0 for the latest} -> data: {monthTopList: [MonthTop], TimeMap: {<issue>: title, arryMapTime}}
		s.on("/starTop/listMonthTopStar.do", r -> {
			long issue = issueParam(r, "MONTH");
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("monthTopList", topRows(r.store, "MONTH", issue, null));
			data.put("TimeMap", timeMap(r.store, "MONTH", issue));
			return Answers.ok(data);
		});
	}

	/**
	 * Users' pages and follows between users (attentions rows of bsType USER: userId follows bsId),
	 * the circles a user follows (bsType CIRCLETYPE), and the 爆料 feed.
	 */
	static void registerPeople(StubServer s) {
		// {userId[, loginUserId]} -> data: the user's page, visitorAttention whether loginUserId follows them (HomeInfo)
		s.on("/user/userHome.do", r -> {
			Map<String, Object> u = r.store.byId("users", Store.num(r.params, "userId"));
			if (u == null) {
				return Answers.fail("9999", "用户不存在");
			}
			long id = Store.num(u, "id");
			long visitor = Store.num(r.params, "loginUserId");
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("id", String.valueOf(id));
			for (String k : new String[] {"nickname", "headImgUrl", "bgImgUrl", "personalSign"}) {
				data.put(k, Store.str(u, k));
			}
			data.put("isHotPeople", Store.str(u, "isHotPeople") == null ? "N" : Store.str(u, "isHotPeople"));
			data.put("visitorAttention", visitor > 0 && userFollow(r.store, visitor, id) != null ? "Y" : "N");
			List<Map<String, Object>> following = r.store.where("attentions", a -> Store.num(a, "userId") == id && "USER".equals(Store.str(a, "bsType")));
			int hot = 0;
			for (Map<String, Object> a : following) {
				hot += "Y".equals(Store.str(r.store.byId("users", Store.num(a, "bsId")), "isHotPeople")) ? 1 : 0;
			}
			data.put("fansCount", String.valueOf(fansOf(r.store, id).size()));
			data.put("attentionCount", String.valueOf(following.size()));
			data.put("starCount", String.valueOf(r.store.where("attentions", a -> Store.num(a, "userId") == id && "STAR".equals(Store.str(a, "bsType"))).size()));
			data.put("topicCount", String.valueOf(r.store.where("user_topics", t -> Store.num(t, "userId") == id).size()));
			data.put("attentionHotPeopleCount", String.valueOf(hot));
			data.put("videoNum", String.valueOf(r.store.where("microfilms", f -> Store.num(f, "userId") == id).size()));
			return Answers.ok(data);
		});
		// {userId, asign} -> data "1" (now followed) or "0": turns the signed-in user's follow of userId over (Collection)
		s.on("/attention.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long me = Store.num(user, "id");
			long other = Store.num(r.params, "userId");
			if (r.store.byId("users", other) == null) {
				return Answers.fail("9999", "用户不存在");
			}
			if (other == me) {
				return Answers.fail("9999", "不能关注自己");
			}
			Map<String, Object> follow = userFollow(r.store, me, other);
			if (follow != null) {
				r.store.remove("attentions", follow);
				return Answers.ok("0");
			}
			Map<String, Object> a = new LinkedHashMap<>();
			a.put("userId", me);
			a.put("bsType", "USER");
			a.put("bsId", other);
			a.put("createTime", Answers.now());
			r.store.insert("attentions", a);
			return Answers.ok("1");
		});
		// {userId, pageNum, numPerPage} -> page of the users userId follows, last followed first (AttList, AttentionFriendBean)
		s.on("/attentionList.do", r -> {
			long uid = userIdOrViewer(r);
			List<Map<String, Object>> rows = r.store.where("attentions", a -> Store.num(a, "userId") == uid && "USER".equals(Store.str(a, "bsType")));
			Collections.reverse(rows);
			return Answers.ok(Answers.page(r, followRows(r.store, rows, false), 10));
		});
		// {userId, pageNum, numPerPage} -> page of userId's fans, last first (AttList, AttentionFansBean)
		s.on("/fansList.do", r -> {
			List<Map<String, Object>> rows = fansOf(r.store, userIdOrViewer(r));
			Collections.reverse(rows);
			return Answers.ok(Answers.page(r, followRows(r.store, rows, true), 10));
		});
		// {userId[, asign]} -> data: [the circles userId follows] (getAttentionCircleBean)
		s.on("/circleType/getAttentionCircle.do", r -> {
			long uid = userIdOrViewer(r);
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> a : r.store.where("attentions", a -> Store.num(a, "userId") == uid && "CIRCLETYPE".equals(Store.str(a, "bsType")))) {
				Map<String, Object> c = r.store.byId("circle_types", Store.num(a, "bsId"));
				if (c == null) {
					continue;
				}
				long cid = Store.num(c, "id");
				Map<String, Object> row = new LinkedHashMap<>(c);
				row.put("attentionCount", r.store.where("attentions", x -> "CIRCLETYPE".equals(Store.str(x, "bsType")) && Store.num(x, "bsId") == cid).size());
				List<Map<String, Object>> topics = r.store.where("topics", t -> CircleApi.inCircle(r.store, t, cid));
				String today = Answers.now().substring(0, 10);
				row.put("topicCount", topics.size());
				row.put("todayTopicCount", topics.stream().filter(t -> String.valueOf(t.get("creationTime")).startsWith(today)).count());
				rows.add(row);
			}
			return Answers.ok(rows);
		});
		// {pageNum, numPerPage, loginUserId} -> page of 爆料 topics, newest first, with likers, marked for loginUserId (Express)
		s.on("/usertopic/listTopic.do", r -> {
			long viewer = Store.num(r.params, "loginUserId");
			List<Map<String, Object>> topics = new ArrayList<>(r.store.table("user_topics"));
			topics.sort(Comparator.comparing((Map<String, Object> t) -> String.valueOf(t.containsKey("publishTime") ? t.get("publishTime") : t.get("creationTime"))).reversed()
					.thenComparingLong(t -> -Store.num(t, "id")));
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> t : topics) {
				Map<String, Object> row = TopicApi.userTopicRow(r.store, t, viewer);
				row.put("time", row.get("publishTime"));
				List<Object> likers = likers(r.store, "USERTOPIC", Store.num(t, "id"));
				row.put("spraiseList", likers.subList(0, Math.min(10, likers.size())));
				rows.add(row);
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
		// {topicId} -> counts one more share of the topic (Collection)
		s.on("/usertopic/updateShareCount.do", r -> {
			Map<String, Object> t = r.store.byId("user_topics", Store.num(r.params, "topicId"));
			if (t == null) {
				return Answers.fail("9999", "话题不存在");
			}
			t.put("shareTotal", Store.num(t, "shareTotal") + 1);
			return Answers.ok(null);
		});
	}

	static Map<String, Object> userFollow(Store store, long userId, long other) {
		return store.first("attentions", a -> Store.num(a, "userId") == userId
				&& "USER".equals(Store.str(a, "bsType")) && Store.num(a, "bsId") == other);
	}

	static List<Map<String, Object>> fansOf(Store store, long userId) {
		return store.where("attentions", a -> "USER".equals(Store.str(a, "bsType")) && Store.num(a, "bsId") == userId);
	}

	/**
	 * Follows as the lists read them: user the other side (AttList), attentioned* the followed user
	 * and fans* the follower (AttentionFriendBean, DataEntityInfos).
	 */
	static List<Object> followRows(Store store, List<Map<String, Object>> follows, boolean fans) {
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> a : follows) {
			Map<String, Object> fan = store.byId("users", Store.num(a, "userId"));
			Map<String, Object> followed = store.byId("users", Store.num(a, "bsId"));
			Map<String, Object> other = fans ? fan : followed;
			Map<String, Object> user = new LinkedHashMap<>();
			user.put("id", Store.num(other, "id"));
			user.put("nickname", Store.str(other, "nickname"));
			user.put("headImgUrl", Store.str(other, "headImgUrl"));
			user.put("isHotPeople", Store.str(other, "isHotPeople") == null ? "N" : Store.str(other, "isHotPeople"));
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", Store.num(a, "id"));
			row.put("user", user);
			row.put("fansId", Store.num(fan, "id"));
			row.put("fansNickName", Store.str(fan, "nickname"));
			row.put("fansImg", Store.str(fan, "headImgUrl"));
			row.put("attentionedId", Store.num(followed, "id"));
			row.put("attentionedNickName", Store.str(followed, "nickname"));
			row.put("attentionedImg", Store.str(followed, "headImgUrl"));
			row.put("personalSign", Store.str(other, "personalSign"));
			row.put("createTime", a.get("createTime"));
			row.put("creationTime", a.get("createTime"));
			rows.add(row);
		}
		return rows;
	}

	static final String[] AREAS = {"ND", "GT", "OM", "RH"};

	/** Followers (in hundreds) plus likes and comments on the star's posts. */
	static double liveScore(Store store, Map<String, Object> star) {
		long sid = Store.num(star, "id");
		double score = Store.num(star, "attentionCount") / 100.0;
		for (Map<String, Object> p : store.where("star_posts", p -> Store.num(p, "starId") == sid)) {
			long id = Store.num(p, "id");
			score += 5 * store.where("praises", x -> "POST".equals(Store.str(x, "bsType")) && Store.num(x, "bsId") == id).size();
			score += 3 * store.where("comments", x -> "POST".equals(Store.str(x, "bsType")) && Store.num(x, "bsId") == id).size();
		}
		return Math.round(score * 10) / 10.0;
	}

	static long latestIssue(Store store, String period) {
		long max = 0;
		for (Map<String, Object> t : store.where("star_tops", t -> period.equals(Store.str(t, "period")))) {
			max = Math.max(max, Store.num(t, "issue"));
		}
		return max;
	}

	static long issueParam(Request r, String period) {
		long issue = Store.num(r.params, "issue");
		return issue > 0 ? issue : latestIssue(r.store, period);
	}

	/** The star_tops rows of one issue (of one area of the stars, or all when area is null), best score first. */
	static List<Map<String, Object>> ranked(Store store, String period, long issue, String area) {
		List<Map<String, Object>> rows = store.where("star_tops", t -> period.equals(Store.str(t, "period"))
				&& Store.num(t, "issue") == issue
				&& (area == null || area.equals(Store.str(store.byId("stars", Store.num(t, "starId")), "starType"))));
		rows.sort(Comparator.comparingDouble((Map<String, Object> t) -> -((Number) t.get("score")).doubleValue())
				.thenComparingLong(t -> Store.num(t, "starId")));
		return rows;
	}

	/** The place (from 1) of a star in ranked rows; 0 when it is not there. */
	static int rankOf(List<Map<String, Object>> ranked, long starId) {
		for (int i = 0; i < ranked.size(); i++) {
			if (Store.num(ranked.get(i), "starId") == starId) {
				return i + 1;
			}
		}
		return 0;
	}

	/** One issue's ranking as DataArea and MonthTop read it: place, last issue's place, best place, times first. */
	static List<Object> topRows(Store store, String period, long issue, String area) {
		List<Map<String, Object>> rows = ranked(store, period, issue, area);
		List<Map<String, Object>> before = ranked(store, period, issue - 1, area);
		List<Object> out = new ArrayList<>();
		for (int i = 0; i < rows.size(); i++) {
			Map<String, Object> t = rows.get(i);
			long sid = Store.num(t, "starId");
			Map<String, Object> star = store.byId("stars", sid);
			int best = i + 1;
			int firsts = 0;
			for (long k = 1; k <= issue; k++) {
				int place = rankOf(ranked(store, period, k, area), sid);
				if (place > 0) {
					best = Math.min(best, place);
					firsts += place == 1 ? 1 : 0;
				}
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", String.valueOf(Store.num(t, "id")));
			row.put("starId", sid);
			row.put("starName", Store.str(star, "starName"));
			row.put("issue", String.valueOf(issue));
			row.put("ranking", i + 1);
			row.put("posterImg", Store.str(star, "secondary_thumbnail"));
			row.put("imageUrl", Store.str(star, "imageUrl"));
			row.put("region", Store.str(star, "starType"));
			for (String k : new String[] {"startTime", "endTime", "score", "shareTotal", "attentionTotal", "commentTotal", "praiseTotal"}) {
				row.put(k, t.get(k));
			}
			row.put("topCount", firsts);
			row.put("lastWeekRanking", rankOf(before, sid));
			row.put("maxRanking", best);
			out.add(row);
		}
		return out;
	}

	/** {<issue>: its title, arryMapTime: the titles of all issues}; no issue key when there is none. */
	static Map<String, Object> timeMap(Store store, String period, long issue) {
		Map<String, Object> map = new LinkedHashMap<>();
		List<Object> all = new ArrayList<>();
		for (long k = 1; k <= latestIssue(store, period); k++) {
			List<Map<String, Object>> rows = ranked(store, period, k, null);
			if (rows.isEmpty()) {
				continue;
			}
			String title = issueTitle(period, k, rows.get(0));
			all.add(title);
			if (k == issue) {
				map.put(String.valueOf(k), title);
			}
		}
		map.put("arryMapTime", all);
		return map;
	}

	/** "2016年第2期(09.12~09.18)" for a week, "2016年8月" for a month. */
	static String issueTitle(String period, long issue, Map<String, Object> row) {
		String start = Store.str(row, "startTime");
		String end = Store.str(row, "endTime");
		if ("MONTH".equals(period)) {
			return start.substring(0, 4) + "年" + Integer.parseInt(start.substring(5, 7)) + "月";
		}
		return start.substring(0, 4) + "年第" + issue + "期(" + start.substring(5, 7) + "." + start.substring(8, 10)
				+ "~" + end.substring(5, 7) + "." + end.substring(8, 10) + ")";
	}

	/** The userId field, or else the user behind the request; 0 for nobody. */
	static long userIdOrViewer(Request r) {
		long uid = Store.num(r.params, "userId");
		return uid > 0 ? uid : r.viewerId();
	}

	static boolean follows(Store store, long userId, long starId) {
		return userId > 0 && followOf(store, userId, starId) != null;
	}

	/** The attentions row (bsType STAR) by which userId follows starId, or null. */
	static Map<String, Object> followOf(Store store, long userId, long starId) {
		return store.first("attentions", f -> Store.num(f, "userId") == userId
				&& "STAR".equals(Store.str(f, "bsType")) && Store.num(f, "bsId") == starId);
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
