/*
 * Fills SuperBaseFragment's getUrl and getFlag hooks with a second fixed star-list endpoint and
 * flag 2.
 */
package io.dcloud.HBuilder.jutao.fragment.star;

/**
 * 女明星
 */

public class ActressFragment extends SuperBaseFragment {
    @Override
    protected String getUrl() {
        return "http://api.media-app.example/tv-web-mobile/star/getWstar.do";
    }

    @Override
    protected int getFlag() {
        return 2;
    }
}
