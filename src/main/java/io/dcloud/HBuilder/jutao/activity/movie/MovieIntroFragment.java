/*
 * Shows the movie's intro text, read from the "content" argument, in a single text view.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;

// 电影介绍
public class MovieIntroFragment extends LazyFragment {

    private Context mContext;

    public TextView introf_content;
    private String content = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_movie_intro);

        mContext = getActivity();

        introf_content = (TextView) findViewById(R.id.introf_content);
        // A missing "content" argument yields null, and setText then leaves the view empty.
        content = getArguments().getString("content");
        introf_content.setText(content);
    }

}
