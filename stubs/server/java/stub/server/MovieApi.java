// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the 视界 section.
// The tab lists: titles of one type and micro-films of one kind, filtered by keyword (mtName) and
// label, sorted by the chosen column (largest or newest first), one page at a time. A micro-film's
// page: its author (followed through StarApi's /attention.do), collects (the shared collects
// table, bsType MICROFILM or TELEPLAY), comments (the shared comments table, bsType
// MICROFILM or TELEPLAY, with replyUserId) and reports (impeaches). A title's page: its stars
// (starIds), episodes (made from seriesTotal/currSeries), the viewer's score (scores {userId, tvId,
// score}) and goods. The catalogue of works (catalogs) and the 二次元 contest page.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MovieApi {

	private MovieApi() {
	}

	static void register(StubServer s) {
		// {type, column, mtName, label, pageNum, numPerPage} -> data: {<type>: page of titles} (MovieListBean, ...)
		s.on("/teleplay/TvList.do", r -> {
			String type = r.param("type", null);
			String keyword = r.param("mtName", "");
			String label = r.param("label", "");
			List<Map<String, Object>> rows = r.store.where("teleplays", p -> (type == null || type.equals(Store.str(p, "type")))
					&& !"N".equals(Store.str(p, "isShow"))
					&& Answers.matches(Store.str(p, "mtName"), keyword)
					&& Answers.matches(Store.str(p, "label"), label));
			rows = withCollects(r.store, rows, "TELEPLAY");
			rows.sort(byColumn(r.param("column", "createTime")));
			Map<String, Object> data = new LinkedHashMap<>();
			data.put(type == null ? "ALL" : type, Answers.page(r, rows, 10));
			return Answers.ok(data);
		});
		// {filmType, column, mtName, label[, userId], pageNum, numPerPage} -> data: page of films (FilmListBean)
		s.on("/microfilm/filmList.do", r -> {
			String type = r.param("filmType", null);
			String keyword = r.param("mtName", "");
			String label = r.param("label", "");
			long owner = Store.num(r.params, "userId");
			List<Map<String, Object>> rows = r.store.where("microfilms", f -> (type == null || type.equals(Store.str(f, "filmType")))
					&& (owner <= 0 || Store.num(f, "userId") == owner)
					&& Answers.matches(Store.str(f, "title"), keyword)
					&& Answers.matches(Store.str(f, "label"), label));
			rows = withCollects(r.store, rows, "MICROFILM");
			rows.sort(byColumn(r.param("column", "publishTime")));
			return Answers.ok(Answers.page(r, rows, 10));
		});
		registerFilms(s);
		registerTitles(s);
		registerComments(s);
		registerSearch(s);
	}

	// ---- a micro-film's page

	static void registerFilms(StubServer s) {
		// {mfId, userId (the viewer, or "")} -> data: the film, its author and the viewer's collect and
		// follow; each call counts a view (MiroMovieDetailBean)
		s.on("/microfilm/microfilmInfo.do", r -> {
			Map<String, Object> film = r.store.byId("microfilms", Store.num(r.params, "mfId"));
			if (film == null) {
				return Answers.fail("9999", "视频不存在");
			}
			film.put("browseCount", Store.num(film, "browseCount") + 1);
			return Answers.ok(filmInfo(r.store, film, r.viewerId()));
		});
		// {mfId, asign} -> data "1" (now collected) or "0": turns my collect of the film over (IsDoThing)
		s.on("/microfilmCollect/collect.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> film = r.store.byId("microfilms", Store.num(r.params, "mfId"));
			if (film == null) {
				return Answers.fail("9999", "视频不存在");
			}
			return Answers.ok(toggleCollect(r.store, Store.num(user, "id"), "MICROFILM", film));
		});
		// {mfId, cause, asign} -> keeps my report of the film (Collection)
		s.on("/microfilmImpeach/microfilmImpeach.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long mfId = Store.num(r.params, "mfId");
			String cause = r.param("cause", "").trim();
			if (r.store.byId("microfilms", mfId) == null) {
				return Answers.fail("9999", "视频不存在");
			}
			if (cause.isEmpty()) {
				return Answers.fail("9999", "请选择举报原因");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("userId", Store.num(user, "id"));
			row.put("mfId", mfId);
			row.put("cause", cause);
			row.put("createTime", Answers.now());
			r.store.insert("impeaches", row);
			return Answers.ok("1");
		});
	}

	/** A film as MirInfo reads it: counts as strings, its author's name, face and sign, the viewer's marks. */
	static Map<String, Object> filmInfo(Store store, Map<String, Object> film, long viewer) {
		long id = Store.num(film, "id");
		long authorId = Store.num(film, "userId");
		Map<String, Object> author = store.byId("users", authorId);
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", id);
		for (String k : new String[] {"title", "videoUrl", "intro", "filmType", "label", "publishTime"}) {
			row.put(k, Store.str(film, k) == null ? "" : Store.str(film, k));
		}
		row.put("coverThumbnail", Store.str(film, "cover"));
		row.put("browseCount", String.valueOf(Store.num(film, "browseCount")));
		row.put("collectCount", String.valueOf(collectCount(store, film, "MICROFILM")));
		row.put("videofrom", or(Store.str(film, "videofrom"), "ORIGINAL"));
		row.put("author", or(Store.str(film, "author"), Store.str(author, "nickname")));
		row.put("islink", or(Store.str(film, "islink"), "N"));
		row.put("userId", String.valueOf(authorId));
		row.put("nickName", Store.str(author, "nickname"));
		String head = Store.str(author, "headImgUrl");
		row.put("headUrl", head == null || head.isEmpty() ? null : head);
		row.put("personalSign", or(Store.str(author, "personalSign"), ""));
		row.put("isHotPeople", or(Store.str(author, "isHotPeople"), "N"));
		row.put("iscollect", collects(store, viewer, "MICROFILM", id) ? "Y" : "N");
		row.put("isattention", viewer > 0 && StarApi.userFollow(store, viewer, authorId) != null ? "Y" : "N");
		row.put("shareTitle", Store.str(film, "title"));
		row.put("shareContent", Store.str(film, "intro"));
		row.put("shareImgUrl", Store.str(film, "cover"));
		row.put("sharePageUrl", "http://www.jutao.example/share/microfilm.html?id=" + id);
		return row;
	}

	static boolean collects(Store store, long userId, String bsType, long bsId) {
		return userId > 0 && store.first("collects", c -> Store.num(c, "userId") == userId
				&& bsType.equals(Store.str(c, "bsType")) && Store.num(c, "bsId") == bsId) != null;
	}

	/**
	 * How many collected a film or title: the row's collectCount (those from before the collects
	 * table) and its rows in the collects table, whichever endpoint wrote them.
	 */
	static long collectCount(Store store, Map<String, Object> row, String bsType) {
		long id = Store.num(row, "id");
		return Store.num(row, "collectCount") + store.where("collects", c -> bsType.equals(Store.str(c, "bsType")) && Store.num(c, "bsId") == id).size();
	}

	/** Copies of the rows with their collectCount counted. */
	static List<Map<String, Object>> withCollects(Store store, List<Map<String, Object>> rows, String bsType) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			Map<String, Object> copy = new LinkedHashMap<>(row);
			copy.put("collectCount", collectCount(store, row, bsType));
			out.add(copy);
		}
		return out;
	}

	/** Turns the user's collect of a film or title over; "1" when now collected. */
	static String toggleCollect(Store store, long userId, String bsType, Map<String, Object> row) {
		long bsId = Store.num(row, "id");
		Map<String, Object> collect = store.first("collects", c -> Store.num(c, "userId") == userId
				&& bsType.equals(Store.str(c, "bsType")) && Store.num(c, "bsId") == bsId);
		if (collect != null) {
			store.remove("collects", collect);
			return "0";
		}
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("userId", userId);
		c.put("bsType", bsType);
		c.put("bsId", bsId);
		c.put("createTime", Answers.now());
		store.insert("collects", c);
		return "1";
	}

	/** Leaves a message for a user (messages table, as the 消息 screens read it); none to oneself. */
	static void tell(Store store, long toUserId, long fromUserId, String msgType, String bizType, long bsId, String content) {
		if (toUserId <= 0 || toUserId == fromUserId) {
			return;
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("toUserId", toUserId);
		m.put("sendUserId", fromUserId);
		m.put("msgType", msgType);
		if (bizType != null) {
			m.put("bizType", bizType);
			m.put("bsId", bsId);
		}
		m.put("content", content);
		m.put("isRead", "N");
		m.put("sendtime", Answers.now());
		store.insert("messages", m);
	}

	static String or(String value, String otherwise) {
		return value == null || value.isEmpty() ? otherwise : value;
	}

	// ---- a title's page (movie, TV play, web film or series, cartoon)

	static void registerTitles(StubServer s) {
		// {tvId, userId (the viewer, or "")} -> data: the title with its stars, episodes and goods count,
		// the viewer's collect and score; each call counts a view (MovieDetailBean)
		s.on("/teleplay/getTvById.do", r -> {
			Map<String, Object> tv = title(r);
			if (tv == null) {
				return Answers.fail("9999", "影视不存在");
			}
			tv.put("browseCount", Store.num(tv, "browseCount") + 1);
			Map<String, Object> row = titleRow(r, tv);
			row.put("teleplaySeries", episodes(tv));
			return Answers.ok(row);
		});
		// {tvId[, userId]} -> data: the title with its stars and the viewer's collect and like (TelePlayDetail)
		s.on("/teleplay/teleplayInfo.do", r -> {
			Map<String, Object> tv = title(r);
			if (tv == null) {
				return Answers.fail("9999", "影视不存在");
			}
			return Answers.ok(titleRow(r, tv));
		});
		// {tvId, userId[, asign]} -> data "1" (now collected) or "0": turns that user's collect of the title over (Collection)
		s.on("/teleplay/collectTv.do", r -> {
			long uid = StarApi.userIdOrViewer(r);
			if (uid <= 0 || r.store.byId("users", uid) == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> tv = title(r);
			if (tv == null) {
				return Answers.fail("9999", "影视不存在");
			}
			return Answers.ok(toggleCollect(r.store, uid, "TELEPLAY", tv));
		});
		// {tvId, userId, score (1..10), asign} -> keeps my score (a new one replaces my last) and sets the
		// title's score, the average of all, rounded for recommendCount (Collection)
		s.on("/teleplay/scoreTv.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> tv = title(r);
			if (tv == null) {
				return Answers.fail("9999", "影视不存在");
			}
			long score = Store.num(r.params, "score");
			if (score < 1 || score > 10) {
				return Answers.fail("9999", "评分须在1到10分之间");
			}
			long uid = Store.num(user, "id");
			long tvId = Store.num(tv, "id");
			Map<String, Object> mine = r.store.first("scores", x -> Store.num(x, "userId") == uid && Store.num(x, "tvId") == tvId);
			if (mine == null) {
				mine = new LinkedHashMap<>();
				mine.put("userId", uid);
				mine.put("tvId", tvId);
				mine = r.store.insert("scores", mine);
			}
			mine.put("score", score);
			mine.put("createTime", Answers.now());
			double sum = 0;
			List<Map<String, Object>> all = r.store.where("scores", x -> Store.num(x, "tvId") == tvId);
			for (Map<String, Object> x : all) {
				sum += Store.num(x, "score");
			}
			double avg = sum / all.size();
			tv.put("score", String.format("%.1f", avg));
			tv.put("recommendCount", Math.round(avg));
			return Answers.ok(String.valueOf(score));
		});
	}

	static Map<String, Object> title(Request r) {
		Map<String, Object> tv = r.store.byId("teleplays", Store.num(r.params, "tvId"));
		return tv == null || "N".equals(Store.str(tv, "isShow")) ? null : tv;
	}

	/** A title as MovieDetail and BaseTeleData read it: its stars, goods count, the viewer's collect, like and score. */
	static Map<String, Object> titleRow(Request r, Map<String, Object> tv) {
		long id = Store.num(tv, "id");
		long viewer = r.viewerId();
		Map<String, Object> row = new LinkedHashMap<>(tv);
		row.remove("starIds");
		List<Object> stars = new ArrayList<>();
		Object starIds = tv.get("starIds");
		if (starIds instanceof List) {
			for (Object sid : (List<?>) starIds) {
				Map<String, Object> star = r.store.byId("stars", ((Number) sid).longValue());
				if (star != null) {
					stars.add(StarApi.starRow(r.store, star, viewer));
				}
			}
		}
		row.put("stars", stars);
		row.put("collectCount", collectCount(r.store, tv, "TELEPLAY"));
		row.put("iscollect", collects(r.store, viewer, "TELEPLAY", id) ? "Y" : "N");
		row.put("isspraise", viewer > 0 && r.store.first("praises", p -> Store.num(p, "userId") == viewer
				&& "TELEPLAY".equals(Store.str(p, "bsType")) && Store.num(p, "bsId") == id) != null ? "Y" : "N");
		row.put("praiseCount", r.store.where("praises", p -> "TELEPLAY".equals(Store.str(p, "bsType")) && Store.num(p, "bsId") == id).size());
		row.put("isScore", viewer > 0 && r.store.first("scores", x -> Store.num(x, "userId") == viewer
				&& Store.num(x, "tvId") == id) != null ? "Y" : "N");
		row.put("goodsCount", r.store.where("goods", g -> Store.num(g, "tvId") == id && ShopApi.onSale(g) && ShopApi.normal(g)).size());
		row.put("shareTitle", Store.str(tv, "mtName"));
		row.put("shareContent", Store.str(tv, "intro"));
		row.put("shareImgUrl", Store.str(tv, "posterImageUrl"));
		row.put("sharePageUrl", "http://www.jutao.example/share/teleplay.html?id=" + id);
		return row;
	}

	/**
	 * The episodes out so far (currSeries, else all seriesTotal; a film has one), named 第n集 and played
	 * from the title's video with -n before its extension; linkUrl, when set, is a page to watch them on
	 * (islink Y).
	 */
	static List<Object> episodes(Map<String, Object> tv) {
		long id = Store.num(tv, "id");
		long n = Store.num(tv, "currSeries") > 0 ? Store.num(tv, "currSeries") : Math.max(1, Store.num(tv, "seriesTotal"));
		String video = or(Store.str(tv, "videoUrl"), "");
		String link = Store.str(tv, "linkUrl");
		boolean film = "MOVIE".equals(Store.str(tv, "type")) || "NETMOVIE".equals(Store.str(tv, "type"));
		int dot = video.lastIndexOf('.');
		List<Object> list = new ArrayList<>();
		for (long i = 1; i <= n; i++) {
			Map<String, Object> e = new LinkedHashMap<>();
			e.put("id", id * 1000 + i);
			e.put("tvId", id);
			e.put("tsName", film ? Store.str(tv, "mtName") : "第" + i + "集");
			if (link != null && !link.isEmpty()) {
				e.put("videoUrl", link + (film ? "" : "?ep=" + i));
				e.put("islink", "Y");
			} else {
				e.put("videoUrl", film || dot < 0 ? video : video.substring(0, dot) + "-" + i + video.substring(dot));
				e.put("islink", "N");
			}
			list.add(e);
		}
		return list;
	}

	// ---- comments (吐槽) on a film (MICROFILM) or title (TELEPLAY): the shared comments table

	static void registerComments(StubServer s) {
		// {mfId, pageNum, numPerPage} -> page of the film's comments, newest first (MiroMovieComment)
		s.on("/microfilmComment/listComData.do", r -> commentPage(r, "MICROFILM", Store.num(r.params, "mfId"), "replyNickName", "creationTime"));
		// {mfId, content[, replyUserId], asign} -> adds my comment (a reply when replyUserId is set) (Collection)
		s.on("/microfilmComment/addComment.do", r -> addComment(r, "MICROFILM", r.store.byId("microfilms", Store.num(r.params, "mfId"))));
		// {mfcId, asign} -> deletes my comment (Collection)
		s.on("/microfilmComment/delComment.do", r -> delComment(r, "MICROFILM", Store.num(r.params, "mfcId")));
		// {tvId, pageNum, numPerPage} -> page of the title's comments, newest first (MovieCommentBean)
		s.on("/teleplay/listTvComment.do", r -> commentPage(r, "TELEPLAY", Store.num(r.params, "tvId"), "replyUserName", "createTime"));
		// {tvId, content, userId[, replyUserId], asign} -> adds my comment (Collection)
		s.on("/teleplay/addTvComment.do", r -> addComment(r, "TELEPLAY", title(r)));
		// {tvCommentId, asign} -> deletes my comment (Collection)
		s.on("/teleplay/delTvComment.do", r -> delComment(r, "TELEPLAY", Store.num(r.params, "tvCommentId")));
	}

	static Object commentPage(Request r, String bsType, long bsId, String replyNameKey, String timeKey) {
		List<Map<String, Object>> comments = r.store.where("comments", c -> bsType.equals(Store.str(c, "bsType")) && Store.num(c, "bsId") == bsId);
		Collections.reverse(comments);
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> c : comments) {
			Map<String, Object> u = r.store.byId("users", Store.num(c, "userId"));
			Map<String, Object> to = r.store.byId("users", Store.num(c, "replyUserId"));
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", Store.num(c, "id"));
			row.put("userId", String.valueOf(Store.num(c, "userId")));
			row.put("userName", Store.str(u, "nickname"));
			row.put("headUrl", Store.str(u, "headImgUrl"));
			row.put("isHotPeople", or(Store.str(u, "isHotPeople"), "N"));
			row.put("replyUserId", to == null ? 0 : Store.num(to, "id"));
			row.put(replyNameKey, to == null ? "" : Store.str(to, "nickname"));
			row.put("content", Store.str(c, "content"));
			row.put(timeKey, Store.str(c, "createTime"));
			rows.add(row);
		}
		return Answers.ok(Answers.page(r, rows, 10));
	}

	/** Adds the user's comment on a film or title, counts it, and tells the owner (COMMENT) or the one replied to (AT). */
	static Object addComment(Request r, String bsType, Map<String, Object> target) {
		Map<String, Object> user = r.user();
		if (user == null) {
			return Answers.notLoggedIn();
		}
		if (target == null) {
			return Answers.fail("9999", "MICROFILM".equals(bsType) ? "视频不存在" : "影视不存在");
		}
		String content = r.param("content", "").trim();
		if (content.isEmpty()) {
			return Answers.fail("9999", "评论内容不能为空");
		}
		long me = Store.num(user, "id");
		long bsId = Store.num(target, "id");
		long replyTo = Store.num(r.params, "replyUserId");
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("userId", me);
		c.put("bsType", bsType);
		c.put("bsId", bsId);
		c.put("content", content);
		c.put("createTime", Answers.now());
		if (replyTo > 0 && r.store.byId("users", replyTo) != null) {
			c.put("replyUserId", replyTo);
		}
		r.store.insert("comments", c);
		target.put("commentCount", Store.num(target, "commentCount") + 1);
		String biz = "MICROFILM".equals(bsType) ? "MICROFILM" : "TV";
		if (c.containsKey("replyUserId")) {
			tell(r.store, replyTo, me, "AT", biz, bsId, content);
		} else if ("MICROFILM".equals(bsType)) {
			tell(r.store, Store.num(target, "userId"), me, "COMMENT", biz, bsId, content);
		}
		return Answers.ok("1");
	}

	static Object delComment(Request r, String bsType, long id) {
		Map<String, Object> user = r.user();
		if (user == null) {
			return Answers.notLoggedIn();
		}
		Map<String, Object> c = r.store.byId("comments", id);
		if (c == null || !bsType.equals(Store.str(c, "bsType"))) {
			return Answers.fail("9999", "评论不存在");
		}
		if (Store.num(c, "userId") != Store.num(user, "id")) {
			return Answers.fail("9999", "只能删除自己的评论");
		}
		r.store.remove("comments", c);
		Map<String, Object> target = r.store.byId("MICROFILM".equals(bsType) ? "microfilms" : "teleplays", Store.num(c, "bsId"));
		if (target != null) {
			target.put("commentCount", Math.max(0, Store.num(target, "commentCount") - 1));
		}
		return Answers.ok("1");
	}

	// ---- the catalogue of works and the 二次元 contest page

	static void registerSearch(StubServer s) {
		// {pageNum, numPerPage} -> page of the catalogue {catalogName, imgUrl} in its order (TeleSearch)
		s.on("/catalogworks/worksList.do", r -> {
			List<Map<String, Object>> rows = r.store.where("catalogs", c -> true);
			rows.sort(Comparator.comparingLong(c -> Store.num(c, "sort")));
			return Answers.ok(Answers.page(r, rows, 12));
		});
		// {isShare: 0 in the app} -> the 二次元 contest page (HTML): its share texts (ids appShareTitle,
		// appShareContent, appShareImg, appShareUrl), the entries (topics of circle 155, newest first,
		// linking to .../huati?id=) and, in the app, the link to join (.../participation)
		s.on("/circle/activityShareInfo.do", r -> {
			Map<String, Object> circle = r.store.byId("circle_types", CONTEST_CIRCLE);
			String title = or(Store.str(circle, "typeName"), "二次元") + "视频大赛";
			List<Map<String, Object>> entries = r.store.where("topics", t -> Store.num(t, "typeId") == CONTEST_CIRCLE);
			Collections.reverse(entries);
			StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
					.append(title).append("</title></head><body>\n<h1 id=\"appShareTitle\">").append(title).append("</h1>\n")
					.append("<p id=\"appShareContent\">上传你的二次元视频，已有").append(entries.size()).append("部作品参赛</p>\n")
					.append("<div id=\"appShareImg\"><img src=\"http://img.example/contest").append(CONTEST_CIRCLE).append(".jpg\"></div>\n")
					.append("<p id=\"appShareUrl\" style=\"display:none\">").append(SITE).append("/contest?isShare=1</p>\n<ul>\n");
			for (Map<String, Object> t : entries) {
				html.append("<li><a href=\"").append(SITE).append("/huati?id=").append(Store.num(t, "id")).append("\">")
						.append(Store.str(t, "title")).append("</a></li>\n");
			}
			html.append("</ul>\n");
			if ("0".equals(r.param("isShare", "1"))) {
				html.append("<a href=\"").append(SITE).append("/participation\">我要参赛</a>\n");
			}
			html.append("</body></html>\n");
			return new StubServer.Reply(200, "text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
		});
	}

	/** The circle the 二次元 contest's entries are posted to (JoinVideoMatchActivity's typeId). */
	static final long CONTEST_CIRCLE = 155;
	static final String SITE = "http://www.drama-shop.example";

	/** Largest (or latest) value of the column first; rows without it last; then by id. */
	static Comparator<Map<String, Object>> byColumn(String column) {
		return (a, b) -> {
			Object x = a.get(column);
			Object y = b.get(column);
			int c;
			if (x == null || y == null) {
				c = x == null ? (y == null ? 0 : 1) : -1;
			} else if (x instanceof Number && y instanceof Number) {
				c = Double.compare(((Number) y).doubleValue(), ((Number) x).doubleValue());
			} else {
				c = String.valueOf(y).compareTo(String.valueOf(x));
			}
			return c != 0 ? c : Long.compare(Store.num(a, "id"), Store.num(b, "id"));
		};
	}
}
