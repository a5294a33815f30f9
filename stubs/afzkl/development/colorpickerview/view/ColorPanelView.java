// Stand-in for ColorPickerView's ColorPanelView (afzkl.development.colorpickerview.view.ColorPanelView): a color swatch.
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class ColorPanelView extends View {
    private int color = Color.BLACK;

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the whole view with the color and no border, whereas the library's panel also
        // draws a border around it.
        canvas.drawColor(color);
    }
}
