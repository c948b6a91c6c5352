// Stand-in for divyanshu's drawing-pad view (com.divyanshu.draw.widget.DrawView): a white sheet on
// which each finger stroke is drawn as a path in the colour chosen when the stroke began (round caps
// and joins, 6 dp wide). getBitmap() renders the sheet and its strokes into a new bitmap.
package com.divyanshu.draw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only setColor and getBitmap; the library's view also has undo, redo and a stroke-width
 * setter, which this stub lacks, so its stroke width stays fixed.
 */
public class DrawView extends View {
    private static final float STROKE_WIDTH_DP = 6f;

    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private final float strokeWidth;
    private int color = Color.BLACK;
    private Path currentPath;
    private float lastX;
    private float lastY;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density;
    }

    /** The colour of the strokes drawn from now on; earlier strokes keep theirs. */
    public void setColor(int color) {
        this.color = color;
    }

    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawSheet(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSheet(canvas);
    }

    private void drawSheet(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) {
                    return false;
                }
                for (int h = 0; h < event.getHistorySize(); h++) {
                    extendStroke(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                extendStroke(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath == null) {
                    return false;
                }
                // A tap without movement still leaves a dot.
                currentPath.lineTo(x == lastX && y == lastY ? x + 0.1f : x, y);
                currentPath = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void startStroke(float x, float y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        currentPath = new Path();
        currentPath.moveTo(x, y);
        paths.add(currentPath);
        paints.add(paint);
        lastX = x;
        lastY = y;
    }

    private void extendStroke(float x, float y) {
        currentPath.lineTo(x, y);
        lastX = x;
        lastY = y;
    }
}
