/*
 * Points PointBaseFragment at a second fixed record-list endpoint with flag 1, which the base
 * handler treats like flag 0.
 */
package io.dcloud.HBuilder.jutao.fragment.point;

public class PointUseFragment extends PointBaseFragment  {
    @Override
    protected String getUrl() {
        return "http://api.media-app.example/tv-web-mobile/integralItem/useList.do";
    }

    @Override
    protected int getFlag() {
        return 1;
    }
}
