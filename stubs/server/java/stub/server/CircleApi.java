// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the 剧粉圈 fan circles.
// Tables: circle_types (the circles; parentId is the group a search covers), topics (a circle's
// topics; userId 0 is the assistant 影汇), circle_posts (posts in a topic; their ids start at 1001 so
// that they never meet star_posts ids, as likes and comments on both are bsType POST), attentions
// (follows by bsType: TOPIC here), user_topics (爆料). Likes are StarApi's /statistic/spraise.do.
package stub.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

final class CircleApi {

	private CircleApi() {
	}

	static void register(StubServer s) {
		// {} -> data: [{id, typeName}] in their order (CircleListClass)
		s.on("/circleType/circleList.do", r -> {
			List<Map<String, Object>> types = new ArrayList<>(r.store.table("circle_types"));
			types.sort(Comparator.comparingLong(t -> Store.num(t, "sort")));
			List<Object> data = new ArrayList<>();
			for (Map<String, Object> t : types) {
				data.add(Answers.pick(t, "id", "typeName"));
			}
			return Answers.ok(data);
		});
		// {typeId (a circle, or a group for a search), intro (words of a search), topicType,
		// topicUserId, loginUserId, pageNum, numPerPage} -> page of topics, newest first (JufenItemBean)
		s.on("/circle/listData.do", r -> {
			long typeId = Store.num(r.params, "typeId");
			long author = Store.num(r.params, "topicUserId");
			String words = r.param("intro", "");
			String type = r.param("topicType", "");
			List<Map<String, Object>> topics = r.store.where("topics", t -> (typeId == 0 || inCircle(r.store, t, typeId))
					&& (author == 0 || Store.num(t, "userId") == author)
					&& (type.isEmpty() || type.equals(Store.str(t, "topicType")))
					&& (words.isEmpty() || Answers.matches(decode(Store.str(t, "intro")), words)
							|| Answers.matches(decode(Store.str(t, "title")), words)));
			return Answers.ok(Answers.page(r, topicRows(r.store, newestFirst(topics), r.viewerId()), 10));
		});
		// {pageNum, numPerPage} -> page of the assistant's topics (userId 0), newest first (AssItemBean)
		s.on("/circle/listSysData.do", r -> Answers.ok(Answers.page(r, topicRows(r.store,
				newestFirst(r.store.where("topics", t -> Store.num(t, "userId") == 0)), r.viewerId()), 10)));
		// {topicId, loginUserId} -> data: the topic, its author, counts and the viewer's follow and
		// like; each call counts a browse (DetailDataBean)
		s.on("/circle/topicInfo.do", r -> {
			Map<String, Object> topic = r.store.byId("topics", Store.num(r.params, "topicId"));
			if (topic == null) {
				return Answers.fail("9999", "话题不存在");
			}
			topic.put("browseTotal", Store.num(topic, "browseTotal") + 1);
			return Answers.ok(topicRow(r.store, topic, r.viewerId()));
		});
		// {asign, typeId, imgUrl, videoUrl, topicType, intro (URL-encoded), userLocation} -> data: the
		// new topic (AddTopic)
		s.on("/circle/addTopic.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			if (r.store.byId("circle_types", Store.num(r.params, "typeId")) == null) {
				return Answers.fail("9999", "圈子不存在");
			}
			Map<String, Object> t = new LinkedHashMap<>();
			t.put("typeId", Store.num(r.params, "typeId"));
			t.put("userId", Store.num(user, "id"));
			String intro = r.param("intro", "");
			t.put("title", firstLine(decode(intro)));
			t.put("intro", intro);
			t.put("imgUrl", r.param("imgUrl", ""));
			t.put("videoUrl", r.param("videoUrl", ""));
			t.put("topicType", r.param("topicType", "TOPIC_COMMON"));
			t.put("starId", 0);
			t.put("userLocation", r.param("userLocation", ""));
			t.put("browseTotal", 0);
			t.put("createTime", Answers.now());
			t.put("creationTime", Answers.now());
			return Answers.ok(r.store.insert("topics", t));
		});
		// {asign, typeId, content, imgUrl} -> 爆料 added to user_topics (Collection)
		s.on("/usertopic/addTopic.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> t = new LinkedHashMap<>();
			t.put("userId", Store.num(user, "id"));
			t.put("content", r.param("content", ""));
			t.put("imgUrl", r.param("imgUrl", ""));
			t.put("createTime", Answers.now());
			t.put("creationTime", Answers.now());
			return Answers.ok(String.valueOf(Store.num(r.store.insert("user_topics", t), "id")));
		});
		// {topicId, pageNum, numPerPage} -> page of the topic's posts, oldest first (TieziListBean,
		// ElseCommentBean); /stardynamics/listData.do without topicId stays StarApi's (one star's posts)
		s.on("/circlepost/listData.do", r -> Answers.ok(Answers.page(r, topicPosts(r), 5)));
		StubServer.Endpoint starPosts = s.endpoint("/stardynamics/listData.do");
		s.on("/stardynamics/listData.do", r -> r.params.containsKey("topicId") || starPosts == null
				? Answers.ok(Answers.page(r, topicPosts(r), 10)) : starPosts.answer(r));
		// {asign, topicId, content, imgUrl, openType, userLocation} -> data: the new post's id (Collection)
		s.on("/circlepost/addCirclePost.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			if (r.store.byId("topics", Store.num(r.params, "topicId")) == null) {
				return Answers.fail("9999", "话题不存在");
			}
			if (r.param("content", "").trim().isEmpty() && r.param("imgUrl", "").isEmpty()) {
				return Answers.fail("9999", "内容不能为空");
			}
			Map<String, Object> p = new LinkedHashMap<>();
			long max = 1000;
			for (Map<String, Object> old : r.store.table("circle_posts")) {
				max = Math.max(max, Store.num(old, "id"));
			}
			p.put("id", max + 1);
			p.put("topicId", Store.num(r.params, "topicId"));
			p.put("userId", Store.num(user, "id"));
			p.put("content", r.param("content", ""));
			p.put("imgUrl", r.param("imgUrl", ""));
			p.put("openType", r.param("openType", "ALL"));
			p.put("userLocation", r.param("userLocation", ""));
			p.put("creationTime", Answers.now());
			r.store.insert("circle_posts", p);
			// a data text is shown to the poster as a notice (UserDynamicsDet): none on a plain success
			return Answers.ok(null);
		});
		// {asign, id} -> deletes the user's own post (Collection)
		s.on("/circlepost/delPost.do", r -> onOwnPost(r, "删除", p -> r.store.remove("circle_posts", p)));
		// {asign, id, content} -> edits the user's own post (Collection)
		s.on("/circlepost/editPost.do", r -> onOwnPost(r, "修改", p -> p.put("content", r.param("content", ""))));
		// {asign, bsId, bsType} -> data "1" (now followed) or "0": turns the follow over (Collection)
		s.on("/statistic/attention.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			String type = r.param("bsType", "TOPIC");
			long bsId = Store.num(r.params, "bsId");
			Map<String, Object> follow = r.store.first("attentions", a -> Store.num(a, "userId") == uid
					&& type.equals(Store.str(a, "bsType")) && Store.num(a, "bsId") == bsId);
			if (follow != null) {
				r.store.remove("attentions", follow);
				return Answers.ok("0");
			}
			Map<String, Object> a = new LinkedHashMap<>();
			a.put("userId", uid);
			a.put("bsType", type);
			a.put("bsId", bsId);
			a.put("createTime", Answers.now());
			r.store.insert("attentions", a);
			return Answers.ok("1");
		});
		// {bsType, bsId, pageNum, numPerPage} -> page of followers, newest first (attentionListBean)
		s.on("/statistic/attentionList.do", r -> {
			String type = r.param("bsType", "TOPIC");
			long bsId = Store.num(r.params, "bsId");
			List<Map<String, Object>> follows = r.store.where("attentions",
					a -> type.equals(Store.str(a, "bsType")) && Store.num(a, "bsId") == bsId);
			List<Object> rows = new ArrayList<>();
			for (int i = follows.size() - 1; i >= 0; i--) {
				Map<String, Object> a = follows.get(i);
				Map<String, Object> row = new LinkedHashMap<>(a);
				row.put("creationTime", a.get("createTime"));
				putUser(row, r.store.byId("users", Store.num(a, "userId")));
				rows.add(row);
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
	}

	/** True when the topic is in the circle, or in a circle of that group. */
	/** Does change to the user's circle post named by id; verb (删除, 修改) words the refusal of another's post. */
	static Object onOwnPost(Request r, String verb, Consumer<Map<String, Object>> change) {
		Map<String, Object> user = r.user();
		if (user == null) {
			return Answers.notLoggedIn();
		}
		Map<String, Object> p = r.store.byId("circle_posts", Store.num(r.params, "id"));
		if (p == null) {
			return Answers.fail("9999", "帖子不存在");
		}
		if (Store.num(p, "userId") != Store.num(user, "id")) {
			return Answers.fail("9999", "只能" + verb + "自己的帖子");
		}
		change.accept(p);
		return Answers.ok(null);
	}

	static boolean inCircle(Store store, Map<String, Object> topic, long typeId) {
		long circle = Store.num(topic, "typeId");
		return circle == typeId || Store.num(store.byId("circle_types", circle), "parentId") == typeId;
	}

	static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
		rows.sort(Comparator.comparing((Map<String, Object> t) -> String.valueOf(t.get("creationTime"))).reversed()
				.thenComparingLong(t -> -Store.num(t, "id")));
		return rows;
	}

	static List<Object> topicRows(Store store, List<Map<String, Object>> topics, long viewer) {
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> t : topics) {
			rows.add(topicRow(store, t, viewer));
		}
		return rows;
	}

	/** A topic as JufenItemBean, AssItemBean and DetailDataBean read it. */
	static Map<String, Object> topicRow(Store store, Map<String, Object> topic, long viewer) {
		long id = Store.num(topic, "id");
		Map<String, Object> row = new LinkedHashMap<>(topic);
		Map<String, Object> circle = store.byId("circle_types", Store.num(topic, "typeId"));
		row.put("typeName", Store.str(circle, "typeName"));
		putUser(row, store.byId("users", Store.num(topic, "userId")));
		int posts = store.where("circle_posts", p -> Store.num(p, "topicId") == id).size();
		row.put("postCount", posts);
		List<Object> likers = StarApi.likers(store, "TOPIC", id);
		int followers = store.where("attentions", a -> "TOPIC".equals(Store.str(a, "bsType")) && Store.num(a, "bsId") == id).size();
		row.put("isAttention", viewer > 0 && store.first("attentions", a -> Store.num(a, "userId") == viewer
				&& "TOPIC".equals(Store.str(a, "bsType")) && Store.num(a, "bsId") == id) != null ? "Y" : "N");
		row.put("isspraise", viewer > 0 && store.first("praises", p -> Store.num(p, "userId") == viewer
				&& "TOPIC".equals(Store.str(p, "bsType")) && Store.num(p, "bsId") == id) != null ? "Y" : "N");
		row.put("stat", stat(id, "TOPIC", likers.size(), posts, followers, Store.num(topic, "browseTotal")));
		row.put("spraiseList", likers.subList(0, Math.min(10, likers.size())));
		row.remove("browseTotal");
		return row;
	}

	/** The topicId's posts, oldest first, as TieziListBean and ElseCommentBean read them. */
	static List<Object> topicPosts(Request r) {
		long topicId = Store.num(r.params, "topicId");
		long viewer = r.viewerId();
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> p : r.store.where("circle_posts", p -> Store.num(p, "topicId") == topicId)) {
			long id = Store.num(p, "id");
			Map<String, Object> row = new LinkedHashMap<>(p);
			row.put("createTime", p.get("creationTime"));
			putUser(row, r.store.byId("users", Store.num(p, "userId")));
			List<Map<String, Object>> comments = r.store.where("comments",
					c -> "POST".equals(Store.str(c, "bsType")) && Store.num(c, "bsId") == id);
			List<Object> commentList = new ArrayList<>();
			for (Map<String, Object> c : comments) {
				Map<String, Object> cr = new LinkedHashMap<>();
				cr.put("nickName", Store.str(r.store.byId("users", Store.num(c, "userId")), "nickname"));
				cr.put("content", c.get("content"));
				cr.put("commentTime", c.get("createTime"));
				commentList.add(cr);
			}
			row.put("commentList", commentList);
			int likes = StarApi.likers(r.store, "POST", id).size();
			row.put("isspraise", viewer > 0 && r.store.first("praises", x -> Store.num(x, "userId") == viewer
					&& "POST".equals(Store.str(x, "bsType")) && Store.num(x, "bsId") == id) != null ? "Y" : "N");
			row.put("stat", stat(id, "POST", likes, comments.size(), 0, 0));
			rows.add(row);
		}
		return rows;
	}

	static Map<String, Object> stat(long bsId, String bsType, int praises, int comments, int followers, long browses) {
		Map<String, Object> stat = new LinkedHashMap<>();
		stat.put("bsId", bsId);
		stat.put("bsType", bsType);
		stat.put("praiseTotal", praises);
		stat.put("commentTotal", comments);
		stat.put("attentionTotal", followers);
		stat.put("browseTotal", browses);
		stat.put("shareTotal", 0);
		stat.put("collectTotal", 0);
		return stat;
	}

	/** The author's name, picture and sign, under the keys the beans read. */
	static void putUser(Map<String, Object> row, Map<String, Object> user) {
		row.put("nickName", Store.str(user, "nickname"));
		row.put("userName", Store.str(user, "userName"));
		row.put("headUrl", Store.str(user, "headImgUrl"));
		row.put("personalSign", Store.str(user, "personalSign"));
		row.put("isHotPeople", user == null || Store.str(user, "isHotPeople") == null ? "N" : Store.str(user, "isHotPeople"));
	}

	static String decode(String s) {
		if (s == null) {
			return null;
		}
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return s;
		}
	}

	static String firstLine(String s) {
		String line = s.trim().split("\n")[0];
		return line.length() > 20 ? line.substring(0, 20) : line;
	}
}
