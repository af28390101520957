package io.dcloud.HBuilder.jutao.activity.home.superstar;

/**
 * Told by SuperStarDetailActivity how many comments were added to the post at a list position.
 */
public interface CommentSuccessListener {
	void setOnCommentSuccessListener(int position, int commentCount);
}
