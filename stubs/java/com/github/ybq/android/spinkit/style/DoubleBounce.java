// Stand-in for SpinKit (com.github.ybq.android.spinkit): two translucent circles swelling in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {

    @Override
    protected void drawFrame(Canvas canvas, float fraction) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        float swell = (float) Math.abs(Math.sin(Math.PI * fraction));
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha * 3 / 5);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius * swell, paint);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius * (1 - swell), paint);
        paint.setAlpha(alpha);
    }
}
