/*
 * A TextView that draws its text in a font loaded from the app's assets. All three constructors
 * (for code, for XML inflation and for an explicit style) do the same two steps: load the Typeface
 * into FONT_NAME if it is still null, then apply it.
 */
package com.app.lakshmiamritwani;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("Instantiatable")
public class DevangiFontTextView extends TextView {

    /**
     * Static and shared by every instance, so the font file is read only once per process and then
     * reused.
     */
    public static Typeface FONT_NAME = null ;

    public DevangiFontTextView(Context context) {
        super(context);

        if(FONT_NAME == null ) {
            FONT_NAME = Typeface.createFromAsset(context.getAssets(),"fonts/APARAJB.TTF");
        }

        setTypeface(FONT_NAME);
    }

    public DevangiFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(FONT_NAME == null ) {
            FONT_NAME = Typeface.createFromAsset(context.getAssets(),"fonts/APARAJB.TTF");
        }

        setTypeface(FONT_NAME);
    }

    public DevangiFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if(FONT_NAME == null ) {
            FONT_NAME = Typeface.createFromAsset(context.getAssets(),"fonts/APARAJB.TTF");
        }

        setTypeface(FONT_NAME);
    }

}
