/*
 * A single callback with no arguments; the implementer receives no data.
 */
package io.dcloud.HBuilder.jutao.interf;

/**
 * 到原创详情页面，有通知列表界面刷新的接口
 *
 */
public interface PraiseLoginListener {
	void setOnLoginListener();
}
