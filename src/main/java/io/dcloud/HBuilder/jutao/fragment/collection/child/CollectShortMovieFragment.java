/*
 * Feeds the shared collection fragment base the classify name SHORTCARTOON and a classify flag of
 * 0 through its two overrides.
 */
package io.dcloud.HBuilder.jutao.fragment.collection.child;

/**
 * Description:  短电影
 */
public class CollectShortMovieFragment extends BaseCollectFragment {

    @Override
    protected String getClassifyName() {
        return "SHORTCARTOON";
    }

    @Override
    protected int getClassifyFlag() {
        return 0;
    }
}
