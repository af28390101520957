/*
 * Declares a class with no fields, methods or base type.
 */
package io.dcloud.HBuilder.jutao.adapter.news.list;

public class NewsTopoicComAdapter {
}
