// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the data it answers
// from. Each seed file stubs/server/data/<table>.json holds one table, an array of rows (JSON
// objects, each with a numeric "id"). Writes change the rows in memory only; every start begins
// from the seed again. Uploaded files are kept by the path they are served under.
package stub.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {

	private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, Integer> cursors = new HashMap<>();

	@SuppressWarnings("unchecked")
	public static Store load(Path dir) throws IOException {
		Store store = new Store();
		try (DirectoryStream<Path> seeds = Files.newDirectoryStream(dir, "*.json")) {
			for (Path seed : seeds) {
				String name = seed.getFileName().toString().replaceFirst("\\.json$", "");
				Object rows = Json.parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
				List<Map<String, Object>> table = store.table(name);
				for (Object row : (List<Object>) rows) {
					table.add((Map<String, Object>) row);
				}
			}
		}
		return store;
	}

	/** The rows of a table (an empty one is made on first use). */
	public synchronized List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	public synchronized Map<String, Object> byId(String table, long id) {
		for (Map<String, Object> row : table(table)) {
			if (num(row, "id") == id) {
				return row;
			}
		}
		return null;
	}

	public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : table(table)) {
			if (test.test(row)) {
				found.add(row);
			}
		}
		return found;
	}

	public synchronized Map<String, Object> first(String table, Predicate<Map<String, Object>> test) {
		for (Map<String, Object> row : table(table)) {
			if (test.test(row)) {
				return row;
			}
		}
		return null;
	}

	/** Adds a row, giving it the next id when it has none. */
	public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
		if (!row.containsKey("id")) {
			long max = 0;
			for (Map<String, Object> r : table(table)) {
				max = Math.max(max, num(r, "id"));
			}
			Map<String, Object> withId = new LinkedHashMap<>();
			withId.put("id", max + 1);
			withId.putAll(row);
			row = withId;
		}
		table(table).add(row);
		return row;
	}

	public synchronized boolean remove(String table, Map<String, Object> row) {
		return table(table).remove(row);
	}

	public synchronized void putFile(String path, byte[] bytes) {
		files.put(path, bytes);
	}

	public synchronized byte[] file(String path) {
		return files.get(path);
	}

	/** Counts calls per key: 0 for the first, 1 for the next, ... (used to rotate "another batch" answers). */
	public synchronized int nextCursor(String key) {
		int n = cursors.getOrDefault(key, 0);
		cursors.put(key, n + 1);
		return n;
	}

	// ---- reading fields of rows

	/** A number field of a row (or a numeric string, e.g. a request field); 0 when missing. */
	public static long num(Map<String, ?> row, String key) {
		Object v = row == null ? null : row.get(key);
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		return v instanceof String ? toLong((String) v) : 0;
	}

	public static long toLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static String str(Map<String, ?> row, String key) {
		Object v = row == null ? null : row.get(key);
		return v == null ? null : String.valueOf(v);
	}
}
