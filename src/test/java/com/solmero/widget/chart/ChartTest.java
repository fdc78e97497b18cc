package com.solmero.widget.chart;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** No screen of the app shows the chart views, so they are drawn here on their own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final int yellow = context.getResources().getColor(R.color.c1);
    private final int white = context.getResources().getColor(R.color.c6);

    @Test
    public void aBarStacksItsSpecsAlongItsAxisInsideThePadding() {
        // Three specs: a vertical bar is three specs high, a horizontal one three specs wide.
        LenderBarView vertical = new LenderBarView(context);
        LenderBarView horizontal = new LenderBarView(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.orientation, "horizontal").build());
        for (int i = 0; i < 3; i++) {
            vertical.addSpec(vertical.newSpec(1, R.color.c1));
            horizontal.addSpec(horizontal.newSpec(1, R.color.c1));
        }
        vertical.measure(0, 0);
        horizontal.measure(0, 0);
        assertEquals(3 * vertical.getMeasuredWidth(), vertical.getMeasuredHeight());
        assertEquals(3 * horizontal.getMeasuredHeight(), horizontal.getMeasuredWidth());

        // A zero width is laid out, then two halves share the 80px inside the padding.
        LenderBarView bar = new LenderBarView(context);
        bar.setOrientation(LenderBarView.ORIENTATION_HORIZONTAL);
        bar.layout(0, 0, 0, 20);
        bar.addSpec(bar.newSpec(1, R.color.c1));
        bar.addSpec(bar.newSpec(1, R.color.c6));
        bar.setPadding(10, 0, 10, 0);
        assertEquals(white, draw(bar, 100, 20).getPixel(55, 10));

        // Cleared specs leave no bars behind.
        bar.clearSpecs();
        assertEquals(0, draw(bar, 100, 20).getPixel(30, 10));
    }

    @Test
    public void aRingKeepsItsRadiusInAWideBox() {
        LenderRingView ring = new LenderRingView(context);
        ring.setThickness(10);
        ring.setRadius(20);
        ring.addSpec(ring.newSpec(1, R.color.c1));
        assertEquals(yellow, draw(ring, 200, 100).getPixel(120, 50));
    }

    private static Bitmap draw(View view, int width, int height) {
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
