// Stand-in for Umeng social 5.x (com.umeng.socialize.bean), which cannot be had: the platforms the
// app signs in to or shares to through Umeng.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA
}
