// Stand-in for xUtils 2 (com.lidroid.xutils), which cannot be had: a text field of a multipart
// body, sent as UTF-8.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class StringBody extends ContentBody {

	private final byte[] content;

	public StringBody(String text) throws UnsupportedEncodingException {
		if (text == null) {
			throw new IllegalArgumentException("Text may not be null");
		}
		content = text.getBytes("UTF-8");
	}

	@Override
	public String getFilename() {
		return null;
	}

	@Override
	public String getMimeType() {
		return "text/plain; charset=UTF-8";
	}

	@Override
	public long getContentLength() {
		return content.length;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		out.write(content);
	}
}
