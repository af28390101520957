/*
 * Fills SuperBaseFragment's getUrl and getFlag hooks with a fixed star-list endpoint and flag 1.
 */
package io.dcloud.HBuilder.jutao.fragment.star;

/**
 * 男明星
 */

public class ActorFragment extends SuperBaseFragment {
    @Override
    protected String getUrl() {
        return "http://api.media-app.example/tv-web-mobile/star/getMstar.do";
    }

    @Override
    protected int getFlag() {
        return 1;
    }
}
