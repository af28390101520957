/*
 * A single no-argument callback used to trigger a category reload.
 */
package io.dcloud.HBuilder.jutao.interf;

/**任性购聚粉刷新一级页面的回调接口*/
public interface OnJuFenRefreshListener {

	public void getJuFenClassify();
}
