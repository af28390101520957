// Stand-in for the video player library the app was built with: the base of the player's event
// callbacks (JCBuriedPointStandard, in the app's sources, adds the events). Nothing implements it.
package fm.jiecao.jiecaovideoplayer_lib;

public interface JCBuriedPoint {
}
