/*
 * Empty support-library Fragment subclass with no members of its own.
 */
package io.dcloud.HBuilder.jutao.fragment.picskip;

import android.support.v4.app.Fragment;

public class PingLunFragment extends Fragment {
}
