/*
 * Shrinks ViewPager pages linearly with their offset from the centre: the centred page keeps full
 * size (MAX_SCALE), and any page one slot or more away stays at MIN_SCALE, on both axes alike.
 */
package io.dcloud.HBuilder.jutao.view;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
	
	  /** 
     * 最大缩放系数（相对正常大小的缩放系数 
     */  
    public static final float MAX_SCALE = 1f;  
    /** 
     * 最小缩放系数（相对正常大小的缩放系数 
     */  
    public static final float MIN_SCALE = 0.8f;  

	@Override
	public void transformPage(View page, float position) {
		float scaleValue;  
        if (position < 0) {  
            //向右缩小  
            if (position <= -1) {  
                //完全隐藏的page，设其最小缩放值  
                position = -1;  
            }  
            // Example: position -0.5 gives 0.8 + 0.5 * 0.2 = 0.9; anything past -1 is clamped
            // first, so it stays at 0.8.
            scaleValue = MIN_SCALE + (1 + position) * (MAX_SCALE - MIN_SCALE);  
        } else {  
            //向左缩小  
            if (position >= 1) {  
                //完全隐藏的page  
                position = 1;  
            }  
            // Mirror of the left side: position 0.25 gives 0.8 + 0.75 * 0.2 = 0.95.
            scaleValue = MIN_SCALE + (1 - position) * (MAX_SCALE - MIN_SCALE);  
        }  
        page.setScaleX(scaleValue);  
        page.setScaleY(scaleValue);  
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {  
            page.getParent().requestLayout();  
        }  
	}

}
