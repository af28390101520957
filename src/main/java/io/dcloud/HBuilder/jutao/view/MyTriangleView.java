/*
 * Draws a translucent white triangle outline sized from two integers stored under "dwidth" and
 * "dheight" in the "config" preferences, not from the view's measured size; the constructors read
 * both values once and onDraw builds a closed path from them on every draw.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import io.dcloud.HBuilder.jutao.utils.SPUtil;

public class MyTriangleView extends View{  
  
	private Context mContext;
	private int dWidth;
    private int dHeight;
	
    public MyTriangleView(Context context) {  
        super(context);  
        mContext=context;
        dWidth=SPUtil.getInt("config", mContext, "dwidth");
        dHeight=SPUtil.getInt("config", mContext, "dheight");
    }  
  
    public MyTriangleView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        // In the layout editor preview the preference lookup is skipped, so both sizes stay 0 and
        // the path collapses to a single point.
        if(!isInEditMode()){
            mContext=context;
            dWidth=SPUtil.getInt("config", mContext, "dwidth");
            dHeight=SPUtil.getInt("config", mContext, "dheight");
        }
    }  
  
    public MyTriangleView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        mContext=context;
        dWidth=SPUtil.getInt("config", mContext, "dwidth");
        dHeight=SPUtil.getInt("config", mContext, "dheight");
    }  
  
    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        Paint paint=new Paint();  
        paint.setAntiAlias(true);  
        paint.setColor(Color.WHITE);  
        paint.setStyle(Paint.Style.STROKE);  
        paint.setStrokeWidth(3.0f);  
        paint.setAlpha(120);  
        Path path=new Path();  
        path.moveTo(dWidth/4, dHeight/2);  
        path.lineTo(dWidth*3/4, dHeight/2);  
        // The base is dWidth/2 long at half the height, and the apex rises 87/100 of that, close
        // to an equilateral shape; with integer math and dWidth 400 the rise is 400/2*87/100 =
        // 174.
        path.lineTo(dWidth/2, dHeight/2-(dWidth/2*87/100));  
        path.close();  
        canvas.drawPath(path, paint);  
    }  
}
