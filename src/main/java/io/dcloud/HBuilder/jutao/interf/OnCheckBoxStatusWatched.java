/*
 * Subject half of an observer pair: it keeps watchers and pushes them the selected count and total
 * price.
 */
package io.dcloud.HBuilder.jutao.interf;

public interface OnCheckBoxStatusWatched {
    void addWatcher(OnCheckBoxStatusWatcher watcher);

    void removeWatcher(OnCheckBoxStatusWatcher watcher);

    void notifyWatcher(int num, double totalPrice);

    void notifySelected();
}
