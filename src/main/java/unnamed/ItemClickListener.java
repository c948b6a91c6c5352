package unnamed;

import android.view.View;

import app.model.Category;
import app.ui.flow.handlers.CategoryAdapter;

/**
 * Forwards a category click: mode 0 goes to the adapter's onClickListener and 1 to onAddClick.
 * The tag is stored but not read here.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final int tag;
    public final Object category;
    public final Object adapter;

    public ItemClickListener(int mode, int tag, Object category, Object adapter) {
        this.mode = mode;
        this.tag = tag;
        this.category = category;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((CategoryAdapter) this.adapter).onClickListener.invoke((Category) this.category);
                return;
            case 1:
                ((CategoryAdapter) this.adapter).onAddClick.invoke((Category) this.category);
                return;
            default:
                throw null;
        }
    }
}
