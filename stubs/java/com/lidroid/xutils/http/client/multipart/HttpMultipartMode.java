// Stand-in for xUtils 2 (com.lidroid.xutils), which cannot be had: how MultipartEntity writes
// its part headers. BROWSER_COMPATIBLE writes what a browser form sends: Content-Disposition for
// every part and Content-Type for file parts only.
package com.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode {
	BROWSER_COMPATIBLE
}
