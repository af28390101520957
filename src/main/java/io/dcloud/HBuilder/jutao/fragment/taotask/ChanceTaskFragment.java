/*
 * Task list fragment that selects the flag-1 posting task list.
 */
package io.dcloud.HBuilder.jutao.fragment.taotask;

public class ChanceTaskFragment extends TaskBaseFragment {

	@Override
	protected String getUrl() {
		return null;
	}

	@Override
	protected int getFlag() {
		return 1;
	}

}
