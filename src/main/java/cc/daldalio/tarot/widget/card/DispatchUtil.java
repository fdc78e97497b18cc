package cc.daldalio.tarot.widget.card;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing helpers shared by the card animators.
 */
class DispatchUtil {

    private DispatchUtil() {
    }

    /**
     * Draws the drawable, whose bounds sit at the origin, with its top left corner at (left, top).
     */
    static void draw(Canvas canvas, Drawable drawable, int left, int top) {
        canvas.save();
        canvas.translate(left, top);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Centres of a row of count cards one card width plus margin apart. The first card sits one
     * slot left of (centerX, y), the second on it, the rest to the right.
     */
    static List<Point> getAllBrandPoint(int centerX, int y, int brandWidth, int margin, int count) {
        List<Point> points = new ArrayList<>(count);
        int slot = brandWidth + margin;
        for (int i = 0; i < count; i++) {
            points.add(new Point(centerX + (i - 1) * slot, y));
        }
        return points;
    }
}
