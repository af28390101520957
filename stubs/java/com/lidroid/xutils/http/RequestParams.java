// Stand-in for xUtils 2 (com.lidroid.xutils), which cannot be had: carries the body of a request
// (the app sets a multipart entity holding the upload's fields and file).
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;

public class RequestParams {

	private MultipartEntity bodyEntity;

	public void setBodyEntity(MultipartEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	public MultipartEntity getBodyEntity() {
		return bodyEntity;
	}
}
