// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the shapes every
// answer shares. An answer is {returnCode, returnMsg, sysdate, data}; "0000" is success, and a
// paged data is {currentPage, pageCount, numPerPage, totalCount, recordList}.
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Answers {

	public static final String NOT_LOGGED_IN = "1001";

	private Answers() {
	}

	public static Map<String, Object> ok(Object data) {
		return answer("0000", "成功", data);
	}

	public static Map<String, Object> fail(String code, String msg) {
		return answer(code, msg, null);
	}

	public static Map<String, Object> notLoggedIn() {
		return fail(NOT_LOGGED_IN, "用户未登录");
	}

	private static Map<String, Object> answer(String code, String msg, Object data) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("returnCode", code);
		m.put("returnMsg", msg);
		m.put("sysdate", now());
		m.put("data", data);
		return m;
	}

	/** One page of rows, by the request's pageNum (from 1) and numPerPage. */
	public static Map<String, Object> page(Request r, List<?> rows, int defaultPerPage) {
		return page(rows, r.intParam("pageNum", 1), r.intParam("numPerPage", defaultPerPage));
	}

	public static Map<String, Object> page(List<?> rows, int pageNum, int numPerPage) {
		if (numPerPage < 1) {
			numPerPage = 10;
		}
		if (pageNum < 1) {
			pageNum = 1;
		}
		int total = rows.size();
		int pageCount = (total + numPerPage - 1) / numPerPage;
		int from = Math.min((pageNum - 1) * numPerPage, total);
		int to = Math.min(from + numPerPage, total);
		Map<String, Object> page = new LinkedHashMap<>();
		page.put("currentPage", pageNum);
		page.put("pageCount", pageCount);
		page.put("numPerPage", numPerPage);
		page.put("totalCount", total);
		page.put("recordList", new ArrayList<Object>(rows.subList(from, to)));
		return page;
	}

	/** n rows of list starting at window start*n, wrapping round: "another batch" answers. */
	public static <T> List<T> window(List<T> list, int start, int n) {
		List<T> out = new ArrayList<>();
		if (list.isEmpty()) {
			return out;
		}
		int count = Math.min(n, list.size());
		int from = (int) ((long) start * count % list.size());
		for (int k = 0; k < count; k++) {
			out.add(list.get((from + k) % list.size()));
		}
		return out;
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A copy of a row holding just the given keys (those it has). */
	public static Map<String, Object> pick(Map<String, Object> row, String... keys) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (String k : keys) {
			if (row.containsKey(k)) {
				out.put(k, row.get(k));
			}
		}
		return out;
	}

	/** True when text is empty or the value contains it. */
	public static boolean matches(String value, String text) {
		return text == null || text.isEmpty() || (value != null && value.contains(text));
	}
}
