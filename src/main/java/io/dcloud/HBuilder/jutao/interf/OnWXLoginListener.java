/*
 * A single callback that hands one code string to its implementer.
 */
package io.dcloud.HBuilder.jutao.interf;

public interface OnWXLoginListener {

    public void onDownLoadSuccess(String code);
}
