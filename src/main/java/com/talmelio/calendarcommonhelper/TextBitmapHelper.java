package com.talmelio.calendarcommonhelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TextBitmapHelper {

    /**
     * Draws the text, anti-aliased and centred, on a transparent bitmap just large enough for it.
     * The padding adds room for vowel signs that reach past the measured bounds.
     */
    public static Bitmap createTextBitmap(String text, Context context, int textSize, int horizontalPadding, int verticalPadding, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Bitmap bitmap = Bitmap.createBitmap(bounds.width() + horizontalPadding, bounds.height() + verticalPadding, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, bitmap.getWidth() / 2f - bounds.exactCenterX(), bitmap.getHeight() / 2f - bounds.exactCenterY(), paint);
        return bitmap;
    }
}
