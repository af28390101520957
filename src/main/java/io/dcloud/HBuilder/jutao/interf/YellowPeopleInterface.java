/*
 * A single callback that takes one user ID string to load info for.
 */
package io.dcloud.HBuilder.jutao.interf;

public interface YellowPeopleInterface {

	void getYellowPeopleInfo(String diedUserId);
}
