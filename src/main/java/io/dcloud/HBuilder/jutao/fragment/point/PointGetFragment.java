/*
 * Points PointBaseFragment at a fixed record-list endpoint with flag 0; all parsing and display
 * happen in the base class.
 */
package io.dcloud.HBuilder.jutao.fragment.point;

public class PointGetFragment extends PointBaseFragment {
    @Override
    protected String getUrl() {
        return "http://api.media-app.example/tv-web-mobile/integralItem/getList.do";
    }

    @Override
    protected int getFlag() {
        return 0;
    }
}
