/*
 * Reuses Umeng's WBShareCallBackActivity unchanged under this package, adding no behaviour.
 */
package io.dcloud.HBuilder.jutao;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity  extends WBShareCallBackActivity {  }
