package io.dcloud.HBuilder.jutao.activity.news;

/**
 * Declares no members and does not extend any Activity class.
 */
public class NewsStarActivity {}
