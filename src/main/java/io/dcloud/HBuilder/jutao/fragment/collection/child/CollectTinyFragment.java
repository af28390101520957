/*
 * Feeds the shared collection fragment base the classify name SMALLFILM and a classify flag of 0
 * through its two overrides.
 */
package io.dcloud.HBuilder.jutao.fragment.collection.child;

/**
 * Description:  微视频
 */
public class CollectTinyFragment extends BaseCollectFragment {



    @Override
    protected String getClassifyName() {
        return "SMALLFILM";
    }

    @Override
    protected int getClassifyFlag() {
        return 0;
    }
}
