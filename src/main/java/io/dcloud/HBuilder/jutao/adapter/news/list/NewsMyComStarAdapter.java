/*
 * Declares an empty class with no members or behavior.
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

public class NewsMyComStarAdapter {
}
