/*
 * Observer half: it receives a selected count with its total price, plus an all-selected signal.
 */
package io.dcloud.HBuilder.jutao.interf;

public interface OnCheckBoxStatusWatcher {
    void onNumChanged(int num, double TotalPrice);
    void isAllSelected();
}
