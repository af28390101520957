// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): one request, with its
// query and form fields (url-encoded or multipart), its uploaded files, and the user behind it.
package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {

	/** A file part of a multipart body. */
	public static final class Upload {
		public final String name;
		public final String filename;
		public final byte[] bytes;

		Upload(String name, String filename, byte[] bytes) {
			this.name = name;
			this.filename = filename;
			this.bytes = bytes;
		}
	}

	public final String method;
	/** The path after /tv-web-mobile, e.g. /custom/picture.do. */
	public final String path;
	public final Map<String, String> params = new LinkedHashMap<>();
	public final Map<String, Upload> files = new LinkedHashMap<>();
	public final Store store;

	Request(String method, String path, Store store) {
		this.method = method;
		this.path = path;
		this.store = store;
	}

	public String param(String name) {
		return params.get(name);
	}

	public String param(String name, String otherwise) {
		String v = params.get(name);
		return v == null || v.isEmpty() ? otherwise : v;
	}

	public int intParam(String name, int otherwise) {
		try {
			return Integer.parseInt(params.get(name).trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/**
	 * The user the asign field speaks for: its userId, checked against the PASSPORT that user got
	 * at login. Null when there is no asign or it does not match a signed-in user.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> user() {
		String asign = params.get("asign");
		if (asign == null || asign.isEmpty()) {
			return null;
		}
		Map<String, Object> sign;
		try {
			sign = (Map<String, Object>) Json.parse(asign);
		} catch (RuntimeException e) {
			return null;
		}
		Map<String, Object> user = store.byId("users", Store.num(sign, "userId"));
		String passport = Store.str(user, "passport");
		if (user == null || passport == null || !passport.equals(Store.str(sign, "PASSPORT"))) {
			return null;
		}
		return user;
	}

	/**
	 * The user a request is made for (whose follows and likes mark the rows): the asign user, or
	 * else the one named by uid (which the app adds to its requests), loginUserId or userId ("0" or
	 * none: nobody).
	 */
	public Map<String, Object> viewer() {
		Map<String, Object> user = user();
		if (user != null) {
			return user;
		}
		for (String key : new String[] {"uid", "loginUserId", "userId"}) {
			long id = Store.num(params, key);
			if (id > 0) {
				return store.byId("users", id);
			}
		}
		return null;
	}

	public long viewerId() {
		return Store.num(viewer(), "id");
	}
}
