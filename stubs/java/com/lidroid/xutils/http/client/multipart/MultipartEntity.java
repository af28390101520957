// Stand-in for xUtils 2 (com.lidroid.xutils), which cannot be had: a multipart/form-data body
// built from named parts and written out by HttpUtils.send.
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.ContentBody;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartEntity {

	private static final byte[] CRLF = {'\r', '\n'};

	private final HttpMultipartMode mode;
	private final String boundary;
	private final List<String> names = new ArrayList<String>();
	private final List<ContentBody> bodies = new ArrayList<ContentBody>();

	public MultipartEntity(HttpMultipartMode mode) {
		this.mode = mode;
		this.boundary = "----" + UUID.randomUUID().toString().replace("-", "");
	}

	public void addPart(String name, ContentBody body) {
		names.add(name);
		bodies.add(body);
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	/** The exact number of bytes writeTo writes. */
	public long getContentLength() {
		long length = 0;
		for (int i = 0; i < bodies.size(); i++) {
			length += partHead(i).length + bodies.get(i).getContentLength() + CRLF.length;
		}
		return length + tail().length;
	}

	public void writeTo(OutputStream out) throws IOException {
		for (int i = 0; i < bodies.size(); i++) {
			out.write(partHead(i));
			bodies.get(i).writeTo(out);
			out.write(CRLF);
		}
		out.write(tail());
		out.flush();
	}

	private byte[] partHead(int i) {
		ContentBody body = bodies.get(i);
		StringBuilder sb = new StringBuilder();
		sb.append("--").append(boundary).append("\r\n");
		sb.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
		if (body.getFilename() != null) {
			sb.append("; filename=\"").append(body.getFilename()).append('"');
		}
		sb.append("\r\n");
		// A browser names the type of file parts only.
		if (mode != HttpMultipartMode.BROWSER_COMPATIBLE || body.getFilename() != null) {
			sb.append("Content-Type: ").append(body.getMimeType()).append("\r\n");
		}
		sb.append("\r\n");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	private byte[] tail() {
		return ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
	}
}
