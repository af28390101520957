/*
 * Feeds the collection fragment base the classify name TVPLAY and classify flag 1, where the
 * person, short-movie and tiny fragments return 0.
 */
package io.dcloud.HBuilder.jutao.fragment.collection.child;

/**
 * Description: 电视剧
 */
public class CollectTvPlayFragment extends BaseCollectFragment{



    @Override
    protected String getClassifyName() {
        return "TVPLAY";
    }

    @Override
    protected int getClassifyFlag() {
        return 1;
    }
}
