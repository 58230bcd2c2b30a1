package com.talriza.nol.ywo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A ruler of bitmaps: each bitmap is drawn centred in its slot, scaled down to fit. The centre
 * item is drawn at full size and alpha, the others smaller and faded.
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {

    /**
     * Shared by all items; the alpha is set again before every draw.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public RectF dst = new RectF();

    public BitmapScrollPicker(Context context) {
        super(context);
    }

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, Bitmap item, RectF slot, boolean centre) {
        // A missing or zero-sized bitmap would divide by zero in the scale below, so its slot
        // stays blank.
        if (item == null || item.getWidth() == 0 || item.getHeight() == 0) {
            return;
        }
        // Fit into the slot (leaving a small gap between neighbours), never enlarge.
        float scale = Math.min(1f, Math.min((slot.width() * 0.8f) / item.getWidth(), slot.height() / item.getHeight()));
        if (!centre) {
            // Example: a 40 px bitmap in a 36x60 slot gives min(1, 28.8/40, 60/40) = 0.72 in the
            // centre and 0.504 beside it.
            scale *= 0.7f;
        }
        float w = item.getWidth() * scale;
        float h = item.getHeight() * scale;
        dst.set(slot.centerX() - w / 2f, slot.centerY() - h / 2f, slot.centerX() + w / 2f, slot.centerY() + h / 2f);
        // 102 is 40% of 255.
        paint.setAlpha(centre ? 255 : 102);
        canvas.drawBitmap(item, null, dst, paint);
    }
}
