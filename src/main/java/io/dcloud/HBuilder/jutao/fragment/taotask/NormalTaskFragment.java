/*
 * Task list fragment that selects the flag-0 profile binding task list.
 */
package io.dcloud.HBuilder.jutao.fragment.taotask;

public class NormalTaskFragment extends TaskBaseFragment {

	@Override
	protected String getUrl() {
		return null;
	}
	@Override
	protected int getFlag() {
		return 0;
	}
}
