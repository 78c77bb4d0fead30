/*
 * Reads android:textStyle from the XML attributes, using Typeface.NORMAL when it is absent, and
 * applies whatever typeface CEditText.selectTypeface returns for that style.
 */
package com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView twin of CEditText: takes the same Merriweather Sans asset for its android:textStyle.
 */
public class CTextView extends TextView {

    /**
     * Only the inflation constructor exists, and attrs must be non-null because it is read
     * directly.
     */
    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int textStyle = attrs.getAttributeIntValue(CEditText.ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        setTypeface(CEditText.selectTypeface(context, textStyle));
    }
}
