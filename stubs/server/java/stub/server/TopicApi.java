// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): comments on star posts
// (read, write, reply, delete), 爆料 user topics (detail, likes, comments, delete, report), the
// share counts and reports of the share sheet, and the upload of a micro-film.
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TopicApi {

	private TopicApi() {
	}

	static void register(StubServer s) {
		// ---- comments on star posts (comments rows of bsType POST)

		// {postId[, asign, userId]} -> data: the post as StarPostDataBean.RecordListEntity reads it (StarPostInfo)
		s.on("/stardynamics/postInfo.do", r -> {
			Map<String, Object> post = r.store.byId("star_posts", Store.num(r.params, "postId"));
			if (post == null) {
				return Answers.fail("9999", "动态不存在");
			}
			return Answers.ok(StarApi.postRow(r.store, post, r.viewerId()));
		});
		// {postId, pageNum, numPerPage} -> page of the post's comments, newest first (CommentList)
		StubServer.Endpoint postComments = r -> Answers.ok(Answers.page(r, commentRows(r.store, Store.num(r.params, "postId")), 10));
		s.on("/stardynamics/listComData.do", postComments);
		s.on("/circlepost/listComData.do", postComments);
		// {postId, content, asign[, parentPcId, replyUserId]} -> a new comment or reply (Collection)
		StubServer.Endpoint addComment = r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long postId = Store.num(r.params, "postId");
			if (r.store.byId("star_posts", postId) == null && r.store.byId("circle_posts", postId) == null) {
				return Answers.fail("9999", "动态不存在");
			}
			String content = r.param("content", "").trim();
			if (content.isEmpty()) {
				return Answers.fail("9999", "评论不能为空");
			}
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("userId", Store.num(user, "id"));
			c.put("bsType", "POST");
			c.put("bsId", postId);
			c.put("content", content);
			c.put("parentId", Store.num(r.params, "parentPcId"));
			c.put("replyUserId", Store.num(r.params, "replyUserId"));
			c.put("createTime", Answers.now());
			return Answers.ok(String.valueOf(Store.num(r.store.insert("comments", c), "id")));
		};
		s.on("/stardynamics/addPostComment.do", addComment);
		s.on("/circlepost/addPostComment.do", addComment);
		// {pcId, asign} -> deletes the user's own comment (Collection)
		s.on("/stardynamics/delComment.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> c = r.store.byId("comments", Store.num(r.params, "pcId"));
			if (c == null || !"POST".equals(Store.str(c, "bsType"))) {
				return Answers.fail("9999", "评论不存在");
			}
			if (Store.num(c, "userId") != Store.num(user, "id")) {
				return Answers.fail("9999", "只能删除自己的评论");
			}
			r.store.remove("comments", c);
			return Answers.ok(null);
		});

		// ---- 爆料 user topics (user_topics, user_topic_comments, praises of bsType USERTOPIC)

		// {topicId[, userId]} -> data: the topic, isspraise for userId (UserTopicDetailsBean)
		s.on("/usertopic/topicInfo.do", r -> {
			Map<String, Object> t = r.store.byId("user_topics", Store.num(r.params, "topicId"));
			return t == null ? Answers.fail("9999", "话题不存在") : Answers.ok(userTopicRow(r.store, t, Store.num(r.params, "userId")));
		});
		// {topicId, pageNum, numPerPage} -> page of likers, newest first (UserTopicPraiseBean)
		s.on("/usertopic/spraiseList.do", r -> Answers.ok(Answers.page(r,
				StarApi.likers(r.store, "USERTOPIC", Store.num(r.params, "topicId")), 10)));
		// {userId, topicId} -> data "1" (now liked) or "0": turns userId's like over (Collection)
		s.on("/usertopic/spraise.do", r -> {
			long uid = Store.num(r.params, "userId");
			long topicId = Store.num(r.params, "topicId");
			if (r.store.byId("users", uid) == null) {
				return Answers.notLoggedIn();
			}
			if (r.store.byId("user_topics", topicId) == null) {
				return Answers.fail("9999", "话题不存在");
			}
			Map<String, Object> praise = r.store.first("praises", p -> Store.num(p, "userId") == uid
					&& "USERTOPIC".equals(Store.str(p, "bsType")) && Store.num(p, "bsId") == topicId);
			if (praise != null) {
				r.store.remove("praises", praise);
				return Answers.ok("0");
			}
			Map<String, Object> p = new LinkedHashMap<>();
			p.put("userId", uid);
			p.put("bsType", "USERTOPIC");
			p.put("bsId", topicId);
			p.put("createTime", Answers.now());
			r.store.insert("praises", p);
			return Answers.ok("1");
		});
		// {topicId, asign} -> deletes the user's own topic with its comments (Collection)
		s.on("/usertopic/del.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> t = r.store.byId("user_topics", Store.num(r.params, "topicId"));
			if (t == null) {
				return Answers.fail("9999", "话题不存在");
			}
			if (Store.num(t, "userId") != Store.num(user, "id")) {
				return Answers.fail("9999", "只能删除自己的话题");
			}
			long id = Store.num(t, "id");
			r.store.remove("user_topics", t);
			for (Map<String, Object> c : r.store.where("user_topic_comments", c -> Store.num(c, "topicId") == id)) {
				r.store.remove("user_topic_comments", c);
			}
			return Answers.ok(null);
		});
		// {topicId, pageNum, numPerPage} -> page of the topic's comments, oldest first (UserTopicCommentsBean)
		s.on("/userTopicComment/listCommentData.do", r -> {
			long topicId = Store.num(r.params, "topicId");
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> c : r.store.where("user_topic_comments", c -> Store.num(c, "topicId") == topicId)) {
				Map<String, Object> u = r.store.byId("users", Store.num(c, "userId"));
				Map<String, Object> reply = r.store.byId("users", Store.num(c, "replyUserId"));
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("id", Store.num(c, "id"));
				row.put("userId", Store.num(c, "userId"));
				row.put("nickName", Store.str(u, "nickname"));
				row.put("imgUrl", Store.str(u, "headImgUrl"));
				row.put("creationTime", c.get("createTime"));
				row.put("replyNickName", reply == null ? null : Store.str(reply, "nickname"));
				row.put("content", c.get("content"));
				rows.add(row);
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
		// {asign, topicId, replyUserId (0: none), content} -> a new comment (Collection); the same
		// text from the same user on the same topic twice in a row is refused
		s.on("/userTopicComment/addComment.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			long topicId = Store.num(r.params, "topicId");
			if (r.store.byId("user_topics", topicId) == null) {
				return Answers.fail("9999", "话题不存在");
			}
			String content = r.param("content", "").trim();
			if (content.isEmpty()) {
				return Answers.fail("9999", "评论不能为空");
			}
			List<Map<String, Object>> mine = r.store.where("user_topic_comments",
					c -> Store.num(c, "topicId") == topicId && Store.num(c, "userId") == uid);
			if (!mine.isEmpty() && content.equals(Store.str(mine.get(mine.size() - 1), "content"))) {
				return Answers.fail("9999", "不能在短时间内发布相同评论");
			}
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("topicId", topicId);
			c.put("userId", uid);
			c.put("replyUserId", Store.num(r.params, "replyUserId"));
			c.put("content", content);
			c.put("createTime", Answers.now());
			return Answers.ok(String.valueOf(Store.num(r.store.insert("user_topic_comments", c), "id")));
		});
		// {commentId, asign} -> deletes the user's own comment (Collection)
		s.on("/userTopicComment/del.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> c = r.store.byId("user_topic_comments", Store.num(r.params, "commentId"));
			if (c == null) {
				return Answers.fail("9999", "评论不存在");
			}
			if (Store.num(c, "userId") != Store.num(user, "id")) {
				return Answers.fail("9999", "只能删除自己的评论");
			}
			r.store.remove("user_topic_comments", c);
			return Answers.ok(null);
		});

		// ---- the share sheet: share counts, reports, deleting one's own circle topic

		// {topicId, asign} -> deletes the user's own circle topic (CircleApi's topics) with its posts (Collection)
		s.on("/circle/delTopict.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> t = r.store.byId("topics", Store.num(r.params, "topicId"));
			if (t == null) {
				return Answers.fail("9999", "话题不存在");
			}
			if (Store.num(t, "userId") != Store.num(user, "id")) {
				return Answers.fail("9999", "只能删除自己的话题");
			}
			long id = Store.num(t, "id");
			r.store.remove("topics", t);
			for (Map<String, Object> p : r.store.where("circle_posts", p -> Store.num(p, "topicId") == id)) {
				r.store.remove("circle_posts", p);
			}
			return Answers.ok(null);
		});

		// {clientId, bsId, shareType, bsType, asign} -> records a share (Collection)
		s.on("/statistic/share.do", r -> {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("userId", Store.num(r.user(), "id"));
			row.put("clientId", r.param("clientId", ""));
			row.put("bsType", r.param("bsType", ""));
			row.put("bsId", Store.num(r.params, "bsId"));
			row.put("shareType", r.param("shareType", ""));
			row.put("createTime", Answers.now());
			r.store.insert("shares", row);
			return Answers.ok(null);
		});
		// {mfId, asign} and {tvId, asign} -> adds one to the film's or play's share count (Collection)
		s.on("/microfilm/updateShareCount.do", r -> countShare(r, "microfilms", "mfId"));
		s.on("/teleplay/updateShareCount.do", r -> countShare(r, "teleplays", "tvId"));
		// {postId, cause, asign} and {topicId, cause, asign} -> records a report (Collection)
		s.on("/impeach/addImpeach.do", r -> report(r, "POST", "postId"));
		s.on("/topicImpeach/addTimpeach.do", r -> report(r, "TOPIC", "topicId"));
		s.on("/userTopicImpeach/addImpeach.do", r -> report(r, "USERTOPIC", "topicId"));

		// ---- micro-films

		// {title, videoUrl, label, intro, cover, asign} -> a new film of the user, waiting for review (addTopicBean)
		s.on("/microfilm/add.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			for (String k : new String[] {"title", "videoUrl", "intro", "cover"}) {
				if (r.param(k, "").isEmpty()) {
					return Answers.fail("9999", "缺少" + k);
				}
			}
			Map<String, Object> f = new LinkedHashMap<>();
			f.put("filmType", "SMALLFILM");
			f.put("title", r.param("title"));
			f.put("label", r.param("label", ""));
			f.put("userId", Store.num(user, "id"));
			f.put("cover", r.param("cover"));
			f.put("intro", r.param("intro"));
			f.put("videoUrl", r.param("videoUrl"));
			f.put("status", "AUDIT");
			f.put("browseCount", 0);
			f.put("shareCount", 0);
			f.put("collectCount", 0);
			f.put("commentCount", 0);
			f.put("createTime", Answers.now());
			// kept apart from the films shown until it is reviewed
			f = r.store.insert("microfilm_uploads", f);
			Map<String, Object> data = Answers.pick(f, "id", "title", "videoUrl", "intro", "userId", "createTime");
			data.put("creationTime", f.get("createTime"));
			return Answers.ok(data);
		});
	}

	/** The comments of star post postId as CommentList reads them, newest first. */
	static List<Object> commentRows(Store store, long postId) {
		List<Map<String, Object>> found = store.where("comments", c -> "POST".equals(Store.str(c, "bsType")) && Store.num(c, "bsId") == postId);
		Collections.reverse(found);
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> c : found) {
			Map<String, Object> u = store.byId("users", Store.num(c, "userId"));
			Map<String, Object> reply = store.byId("users", Store.num(c, "replyUserId"));
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", Store.num(c, "id"));
			row.put("userId", Store.num(c, "userId"));
			row.put("nickName", Store.str(u, "nickname"));
			row.put("headUrl", Store.str(u, "headImgUrl"));
			row.put("replyUserId", reply == null ? 0 : Store.num(reply, "id"));
			row.put("replyNickName", reply == null ? null : Store.str(reply, "nickname"));
			row.put("content", c.get("content"));
			row.put("commentTime", c.get("createTime"));
			row.put("creationTime", c.get("createTime"));
			row.put("isHotPeople", u == null ? "N" : Store.str(u, "isHotPeople"));
			rows.add(row);
		}
		return rows;
	}

	/** A user topic as UserTopicDetailsBean reads it, isspraise for viewer. */
	static Map<String, Object> userTopicRow(Store store, Map<String, Object> t, long viewer) {
		long id = Store.num(t, "id");
		Map<String, Object> u = store.byId("users", Store.num(t, "userId"));
		Map<String, Object> row = new LinkedHashMap<>(t);
		row.put("nickName", Store.str(u, "nickname"));
		row.put("headUrl", Store.str(u, "headImgUrl"));
		row.put("isHotPeople", u == null ? "N" : Store.str(u, "isHotPeople"));
		// a topic just published (CircleApi's /usertopic/addTopic.do) has only imgUrl and creationTime
		String time = t.containsKey("publishTime") ? Store.str(t, "publishTime") : Store.str(t, "creationTime");
		row.put("publishTime", time);
		row.put("creationTime", time);
		for (String k : new String[] {"vagueThumbnail", "secondaryThumbnail"}) {
			if (!t.containsKey(k)) {
				row.put(k, t.get("imgUrl") == null ? "" : t.get("imgUrl"));
			}
		}
		List<Map<String, Object>> praises = store.where("praises", p -> "USERTOPIC".equals(Store.str(p, "bsType")) && Store.num(p, "bsId") == id);
		row.put("praiseTotal", praises.size());
		row.put("commentTotal", store.where("user_topic_comments", c -> Store.num(c, "topicId") == id).size());
		boolean liked = false;
		for (Map<String, Object> p : praises) {
			liked |= viewer > 0 && Store.num(p, "userId") == viewer;
		}
		row.put("isspraise", liked ? "Y" : "N");
		return row;
	}

	private static Object countShare(Request r, String table, String key) {
		Map<String, Object> row = r.store.byId(table, Store.num(r.params, key));
		if (row == null) {
			return Answers.fail("9999", "不存在");
		}
		row.put("shareCount", Store.num(row, "shareCount") + 1);
		return Answers.ok(null);
	}

	private static Object report(Request r, String bsType, String key) {
		Map<String, Object> user = r.user();
		if (user == null) {
			return Answers.notLoggedIn();
		}
		String cause = r.param("cause", "");
		if (cause.isEmpty()) {
			return Answers.fail("9999", "请选择举报原因");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("userId", Store.num(user, "id"));
		row.put("bsType", bsType);
		row.put("bsId", Store.num(r.params, key));
		row.put("cause", cause);
		row.put("createTime", Answers.now());
		r.store.insert("reports", row);
		return Answers.ok(null);
	}
}
