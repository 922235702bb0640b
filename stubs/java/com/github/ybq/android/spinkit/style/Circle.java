// Stand-in for SpinKit (com.github.ybq.android.spinkit): twelve dots in a ring, growing in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {

    @Override
    protected void drawFrame(Canvas canvas, float fraction) {
        Rect b = getBounds();
        float dot = Math.min(b.width(), b.height()) / 12f;
        for (int i = 0; i < 12; i++) {
            float phase = (fraction - i / 12f + 1) % 1;
            canvas.save();
            canvas.rotate(i * 30, b.exactCenterX(), b.exactCenterY());
            // Each dot here jumps to full size and shrinks linearly, while SpinKit's dots scale
            // from zero up and back down.
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY() - Math.min(b.width(), b.height()) / 2f + dot, dot * (1 - phase), paint);
            canvas.restore();
        }
    }
}
