/*
 * Adds JCBuriedPoint callbacks for start-thumb and blank-area clicks, windowed or fullscreen, with
 * URL and extras.
 */
package fm.jiecao.jiecaovideoplayer_lib;

public interface JCBuriedPointStandard extends JCBuriedPoint {

    void onClickStartThumb(String url, Object... objects); //开始播放监听
    void onClickBlank(String url, Object... objects);
    void onClickBlankFullscreen(String url, Object... objects);

}
