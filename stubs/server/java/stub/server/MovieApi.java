// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the 视界 tab lists:
// titles of one type and micro-films of one kind, filtered by keyword (mtName) and label, sorted by
// the chosen column (largest or newest first), one page at a time.
package stub.server;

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
			rows.sort(byColumn(r.param("column", "publishTime")));
			return Answers.ok(Answers.page(r, rows, 10));
		});
	}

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
