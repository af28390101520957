/*
 * Shows a movie's episodes as a five-column grid split into groups of 30, with a scrolling tab
 * strip to choose the group. It reads a serialized movie detail from the arguments, which supplies
 * the play-source logo, the episode list and the movie title. The shared index mIndex links the
 * tab strip, the grid adapter and the click handler. A click marks the episode and then either
 * opens a web page or starts the full-screen player for a result. The player sends back a playback
 * position, which is passed in again when the same episode is clicked next.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import fm.jiecao.jiecaovideoplayer_lib.JCFullScreenActivity;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.movie.MovieDetailBean;
import io.dcloud.HBuilder.jutao.utils.RecyclerItemClickListener;

import java.util.ArrayList;

// 电影剧集
public class MovieEpisodeFragment extends LazyFragment {

    private Context mContext;
    private Activity activity;

    private MyAdapter mAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Holds every episode in order; episode k of group g sits at index g * 30 + k.
     */
    private ArrayList<MovieDetailBean.MovieDetail.MovieEpi> epiList = new ArrayList<>();

    /**
     * Index of the tab group now shown; the adapter and the click handler both offset by mIndex *
     * 30.
     */
    private int mIndex = 0;
    /**
     * Together with selectedGroup, this marks the one highlighted episode by its in-group position
     * and its group; -1 means no episode has been chosen yet.
     */
    private int selectedPosition = -1;
    private int selectedGroup = -1;
    private String tname = "";
    /**
     * Playback position reported by the player for the selected episode, or -1 when none is known;
     * it is sent to the player as "position".
     */
    private int mCurrentPosition = -1;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_movie_episode);

        mContext = getActivity();
        activity = (Activity) mContext;

        Bundle bundle = getArguments();
        // The arguments must carry the detail under "md", and this code does not check it for
        // null.
        MovieDetailBean.MovieDetail md = (MovieDetailBean.MovieDetail) bundle.getSerializable("md");

        tname = md.getMtName();

        ImageView resIV = (ImageView) findViewById(R.id.movie_epi_res);

        String resStr = md.getPlaySource();

        // Each known play-source key maps to its logo drawable; any other value hides the logo and
        // its label. A null play source would throw here.
        if (resStr.equals("youku")) {
            resIV.setImageResource(R.drawable.mv_youk);
        } else if (resStr.equals("aiqiyi")) {
            resIV.setImageResource(R.drawable.mv_aiqi);
        } else if (resStr.equals("tudou")) {
            resIV.setImageResource(R.drawable.mv_tud);
        } else if (resStr.equals("leshi")) {
            resIV.setImageResource(R.drawable.mv_les);
        } else if (resStr.equals("souhu")) {
            resIV.setImageResource(R.drawable.mv_sohu);
        } else if (resStr.equals("tengxun")) {
            resIV.setImageResource(R.drawable.mv_tenc);
        } else if (resStr.equals("bilibili")) {
            resIV.setImageResource(R.drawable.mv_bili);
        } else if (resStr.equals("acfun")) {
            resIV.setImageResource(R.drawable.mv_acfun);
        } else {
            TextView tv = (TextView) findViewById(R.id.movie_epi_restv);
            tv.setVisibility(View.INVISIBLE);
            resIV.setVisibility(View.INVISIBLE);
        }

        epiList.addAll(md.getTeleplaySeriesVOs());

        int size = md.getTeleplaySeriesVOs().size();
        mRecyclerView = (RecyclerView) findViewById(R.id.movie_epi_gridview);
        // Five columns with 1 dp spacing; the adapter supplies at most 30 cells, so a full group
        // fills six rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new MovieProductFragment.SpaceItemDecoration(mContext, 1));
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // 屏幕属性
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int widthPixels = metric.widthPixels;

        final ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.movie_epi_indicator);

        Resources res = getResources();
        int selectColor = res.getColor(R.color.blue);
        int unSelectColor = res.getColor(R.color.top_tab_gray);

        // Selected-tab underline: the selected colour, 4 high, 180 wide, drawn at the bottom of
        // the tab.
        ColorBar cb = new ColorBar(mContext, selectColor, 4, ScrollBar.Gravity.BOTTOM);
        cb.setWidth(180);
        indicator.setScrollBar(cb);
        indicator.setSplitAuto(false);

        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));

        indicator.setAdapter(new IAdapter());
        // Switching tabs changes only mIndex; notifyDataSetChanged then rebinds every cell and
        // makes getItemCount work out the size of the new group.
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                mIndex = select;
                mAdapter.notifyDataSetChanged();
            }
        });


        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Maps the cell to the full list; with 65 episodes, tapping cell 4 on the third
                // tab (mIndex 2) reads index 64, which is labelled 65.
                MovieDetailBean.MovieDetail.MovieEpi me = epiList.get(mIndex * 30 + position);
                // An episode with an empty URL only shows a toast and keeps the current selection.
                if (me.getVideoUrl().equals("")) {
                    CustomToast.ToastShow(mContext);
                } else {
                    // Choosing a different episode, even at the same cell in another group, drops
                    // the saved playback position so the player starts it fresh. Re-clicking the
                    // same episode keeps the position.
                    if (selectedPosition != position || selectedGroup != mIndex) {
                        selectedPosition = position;
                        mCurrentPosition = -1;
                        selectedGroup = mIndex;
                    }
                    // Rebinds the grid so the marker moves to the newly selected cell.
                    mAdapter.notifyDataSetChanged();

                    // Episodes flagged "Y" open in a web page titled with the movie name. All
                    // others go to the full-screen player with the episode name and the saved
                    // position, under request code 11.
                    if (me.getIslink().equals("Y")) {
                        Intent i = new Intent(mContext, OutWebViewActivity.class);
                        i.putExtra("url", me.getVideoUrl());
                        i.putExtra("title", tname);
                        startActivity(i);
                    } else {
                        Intent playerIntent = new Intent(mContext, JCFullScreenActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("url", me.getVideoUrl());
                        bd.putString("title", me.getTsName());
                        bd.putInt("position", mCurrentPosition);
                        playerIntent.putExtras(bd);
                        startActivityForResult(playerIntent, 11);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the player's own result code is accepted; its "cp" extra becomes the resume
        // position, and -1 is used if the extra is absent.
        if (resultCode == JCFullScreenActivity.FRESULT_CODE) {
            if (data != null) {
                mCurrentPosition = data.getIntExtra("cp", -1);
            }
        }
    }


    /**
     * Binds the cells of the current group only, reading mIndex, epiList and the selection fields
     * from the fragment.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_movieepi_item, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            MovieDetailBean.MovieDetail.MovieEpi me = epiList.get(mIndex * 30 + position);
            // Grey text marks an episode with no URL, which matches the toast shown when it is
            // clicked.
            if (me.getVideoUrl().equals("")) {
                viewHolder.mtv.setTextColor(getResources().getColor(R.color.darkgray));
            } else {
                viewHolder.mtv.setTextColor(Color.BLACK);
            }

            // The label is the one-based absolute episode number, so cell 0 of the second tab
            // reads 31.
            viewHolder.mtv.setText("" + (mIndex * 30 + position + 1));
            // A cell shows the marker only when both its position and the current group match the
            // selection, so the same cell in another group stays unmarked.
            if (selectedPosition == position && selectedGroup == mIndex) {
                viewHolder.miv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.miv.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Size of the current group, capped at 30; with 65 episodes, groups 0 and 1 give 30
            // and group 2 gives 65 - 60 = 5.
            return (epiList.size() - mIndex * 30) < 30 ? (epiList.size() - mIndex * 30) : 30;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mtv;
            public ImageView miv;

            public ViewHolder(View view) {
                super(view);
                mtv = (TextView) view.findViewById(R.id.movie_epi_item_tv);
                miv = (ImageView) view.findViewById(R.id.movie_epi_item_iv);
            }
        }
    }


    /**
     * Builds one tab label per group of 30 episodes, giving the range of episodes in that group.
     */
    private class IAdapter extends Indicator.IndicatorAdapter {

        private ArrayList<String> tabNames = new ArrayList<String>();
        private LayoutInflater inflater;
        private int tabCount = 0;
        private int remainder;

        public IAdapter() {
            inflater = LayoutInflater.from(getApplicationContext());
            // Whole groups first; with 65 episodes this gives two tabs, "1-30" and "31-60".
            tabCount = epiList.size() / 30;
            for (int i = 0; i < tabCount; i++) {
                int start = i * 30 + 1;
                String tabName = String.format("%d-%d", start, (start + 29));
                tabNames.add(tabName);
            }

            // A partial last group gets its own tab, so 65 episodes adds "61-65" and raises
            // tabCount to 3. With no episodes, tabCount stays 0.
            remainder = epiList.size() % 30;
            if (remainder > 0) {
                int start = tabCount * 30 + 1;
                String tabName = String.format("%d-%d", start, (start + remainder - 1));
                tabNames.add(tabName);
                tabCount += 1;
            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // Reuses the recycled view when there is one, and inflates the tab layout only when
            // convertView is null.
            TextView textView = (TextView) convertView;
            if (convertView == null) {
                textView = (TextView) inflater.inflate(R.layout.tab_top, container, false);
            }
            textView.setText(tabNames.get(position));
            // Every tab gets the same width of 200.
            textView.setWidth(200);
            return textView;
        }
    }


    /**
     * Same selection and launch logic as the grid's touch listener, in the form of a list-style
     * item click listener, reading the same shared fields.
     */
    class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            MovieDetailBean.MovieDetail.MovieEpi me = epiList.get(mIndex * 30 + position);
            if (me.getVideoUrl().equals("")) {
                CustomToast.ToastShow(mContext);
            } else {
                if (selectedPosition != position || selectedGroup != mIndex) {
                    selectedPosition = position;
                    mCurrentPosition = -1;
                    selectedGroup = mIndex;
                }
                mAdapter.notifyDataSetChanged();

                if (me.getIslink().equals("Y")) {
                    Intent i = new Intent(mContext, OutWebViewActivity.class);
                    i.putExtra("url", me.getVideoUrl());
                    i.putExtra("title", tname);
                    startActivity(i);
                } else {
                    Intent playerIntent = new Intent(mContext, JCFullScreenActivity.class);
                    Bundle bd = new Bundle();
                    bd.putString("url", me.getVideoUrl());
                    bd.putString("title", me.getTsName());
                    bd.putInt("position", mCurrentPosition);
                    playerIntent.putExtras(bd);
                    startActivityForResult(playerIntent, 11);
                }
            }
        }
    }

}
