// Stand-in for divyanshu's drawing-pad screen (com.divyanshu.draw.activity.DrawingActivity): a
// DrawView, a palette of seven colour swatches wired with unnamed.DrawColorClickListener (black, red,
// yellow, green, blue, pink, brown; the chosen swatch is shown larger) and a done button that returns
// the drawing as PNG bytes in the result extra "bitmap" with RESULT_OK. Back returns no drawing
// (RESULT_CANCELED). Layout stubs/res/layout/activity_drawing.xml.
package com.divyanshu.draw.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.divyanshu.draw.widget.DrawView;
import com.dortato.sevensecond.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import unnamed.DrawColorClickListener;

public class DrawingActivity extends AppCompatActivity {
    private static final float SELECTED_SWATCH_SCALE = 1.4f;
    // In DrawColorClickListener's order: its index i handles the swatch SWATCH_IDS[i].
    private static final int[] SWATCH_IDS = {
            R.id.image_color_black, R.id.image_color_red, R.id.image_color_yellow, R.id.image_color_green,
            R.id.image_color_blue, R.id.image_color_pink, R.id.image_color_brown
    };

    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);
        for (int i = 0; i < SWATCH_IDS.length; i++) {
            findCachedViewById(SWATCH_IDS[i]).setOnClickListener(new DrawColorClickListener(i, this));
        }
        // Strokes start black, with the black swatch marked as chosen.
        ((DrawView) findCachedViewById(R.id.draw_view)).setColor(ResourcesCompat.getColor(getResources(), R.color.color_black, null));
        scaleColorView(this, (ImageView) findCachedViewById(R.id.image_color_black));
        findCachedViewById(R.id.draw_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnDrawing();
            }
        });
    }

    /** The view with this id in the layout, looked up once. */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** Marks the chosen swatch: it is scaled up, every other swatch back to normal size. */
    public static void scaleColorView(DrawingActivity activity, ImageView chosen) {
        for (int id : SWATCH_IDS) {
            View swatch = activity.findCachedViewById(id);
            float scale = swatch == chosen ? SELECTED_SWATCH_SCALE : 1f;
            swatch.setScaleX(scale);
            swatch.setScaleY(scale);
        }
    }

    private void returnDrawing() {
        Bitmap bitmap = ((DrawView) findCachedViewById(R.id.draw_view)).getBitmap();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Intent data = new Intent();
        data.putExtra("bitmap", bytes.toByteArray());
        setResult(RESULT_OK, data);
        finish();
    }
}
