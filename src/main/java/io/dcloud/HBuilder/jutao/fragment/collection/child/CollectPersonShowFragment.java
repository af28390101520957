/*
 * Feeds the shared collection fragment base the classify name PERSONALSHOW and a classify flag of
 * 0 through its two overrides.
 */
package io.dcloud.HBuilder.jutao.fragment.collection.child;

/**
 * Description:  个人
 */
public class CollectPersonShowFragment extends BaseCollectFragment{




    @Override
    protected String getClassifyName() {
        return "PERSONALSHOW";
    }

    @Override
    protected int getClassifyFlag() {
        return 0;
    }
}
