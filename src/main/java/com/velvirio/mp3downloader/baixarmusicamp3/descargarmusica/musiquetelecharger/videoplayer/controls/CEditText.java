/*
 * Sets the font of an EditText from bundled asset files, picking the face by the android:textStyle
 * value written in the layout XML. Both constructors call applyCustomFont after super, which reads
 * the style and passes it to selectTypeface. selectTypeface is static and package-visible, so it
 * needs no view instance.
 */
package com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CEditText extends EditText {
    /**
     * Namespace for the attribute lookup; attributes written as android:textStyle in the layout
     * are found only under this namespace.
     */
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Falls back to Typeface.NORMAL when the layout sets no textStyle; bold|italic reads as 3
        // and takes the default branch.
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        setTypeface(selectTypeface(context, textStyle));
    }

    /**
     * Each call reads the asset anew; nothing here caches the loaded Typeface.
     */
    static Typeface selectTypeface(Context context, int textStyle) {
        Typeface typeface;
        // Only bold maps to Regular; normal, italic and any other value fall back to Light.
        switch (textStyle) {
            case Typeface.NORMAL:
                typeface = Typeface.createFromAsset(context.getAssets(), "MerriweatherSans-Light.otf");
                break;
            case Typeface.BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(), "MerriweatherSans-Regular.otf");
                break;
            default:
                typeface = Typeface.createFromAsset(context.getAssets(), "MerriweatherSans-Light.otf");
                break;
        }
        return typeface;
    }
}
