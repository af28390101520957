/*
 * Shows the store's new-goods list: once the view exists, it finds the pull-to-refresh list and
 * gives it a StoreNewListAdapter built from the context alone, with no network request here.
 */
package io.dcloud.HBuilder.jutao.fragment.store;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.store.StoreNewListAdapter;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;

public class StoreNewFragment extends BaseFragment {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_store_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PullToRefreshListView listView = (PullToRefreshListView) view.findViewById(R.id.store_new_lv);
        listView.setFocusable(false);
        // The adapter gets no data from this fragment, only the context.
        listView.setAdapter(new StoreNewListAdapter(mContext));
    }
}
