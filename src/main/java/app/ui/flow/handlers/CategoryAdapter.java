/*
 * Binds a list of Category objects into category_item cards for a RecyclerView. onCreateViewHolder
 * inflates the layout and CategoryViewHolder looks up its views once. onBindViewHolder then sets
 * the image, stroke, elevation, add button and count label from the category, and gives the card
 * and the add button their own ItemClickListener. Each of these listeners carries the position,
 * the category and this adapter. The image and stroke checks set visibility in both branches, so a
 * recycled holder does not keep an earlier card's state there.
 */
package app.ui.flow.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dortato.sevensecond.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.model.Category;
import unnamed.ItemClickListener;

/**
 * This is a raw RecyclerView.Adapter, so binding casts each holder to CategoryViewHolder; only
 * holders made by onCreateViewHolder below fit that cast.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * This field is not final, so the list reference can be replaced; getItemCount and binding
     * read whichever list is held at call time.
     */
    public ArrayList<Category> categories;
    /**
     * Neither callback is invoked in this class; they are only stored, and this adapter is handed
     * to each ItemClickListener.
     */
    public final Function1<Category, Unit> onClickListener;
    public final Function1<Category, Unit> onAddClick;

    public CategoryAdapter(Context context, ArrayList<Category> categories,
                    Function1<? super Category, Unit> onClickListener,
                    Function1<? super Category, Unit> onAddClick) {
        this.context = context;
        this.categories = categories;
        // The casts only narrow the wildcard type: a function that accepts any supertype of
        // Category also accepts a Category, so calling it with one is sound.
        this.onClickListener = (Function1<Category, Unit>) onClickListener;
        this.onAddClick = (Function1<Category, Unit>) onAddClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) holderView;

        Intrinsics.checkNotNullParameter(holder, "holder");
        Category category = categories.get(position);
        Intrinsics.checkNotNullExpressionValue(category, "categories[position]");
        // The first argument tells the shared listener class whether it serves the card (0) or the
        // add button (1); both capture the position and category as they are at bind time.
        holder.cardView.setOnClickListener(new ItemClickListener(0, position, category, this));
        holder.addButton.setOnClickListener(new ItemClickListener(1, position, category, this));
        holder.nameLabel.setText(category.name);
        // An imageRes of 0 means no picture, so the view is hidden; otherwise it is shown and set.
        if (category.imageRes == 0) {
            holder.backgroundImage.setVisibility(View.GONE);
        } else {
            holder.backgroundImage.setVisibility(View.VISIBLE);
            holder.backgroundImage.setImageResource(category.imageRes);
        }
        // Without a stroke background the card is flat and the add button is shown; with one, the
        // card keeps its layout elevation and the add button is hidden.
        if (category.backgroundRes == 0) {
            holder.strokeBackground.setVisibility(View.GONE);
            // Both the View elevation and the card elevation are zeroed here, but the stroke
            // branch restores only the card elevation, from the value saved in the holder.
            holder.cardView.setElevation(0f);
            holder.cardView.setCardElevation(0f);
            holder.addButton.setVisibility(View.VISIBLE);
        } else {
            holder.strokeBackground.setVisibility(View.VISIBLE);
            holder.strokeBackground.setBackground(context.getDrawable(category.backgroundRes));
            holder.cardView.setCardElevation(holder.cardElevation);
            holder.addButton.setVisibility(View.GONE);
        }
        // The type selects the count text: 0 formats category_count_label with 400, 1 formats it
        // with 200, and 3 hides the label; other values leave the label untouched.
        switch (category.type) {
            case 0:
                holder.challengesCountLabel.setVisibility(View.VISIBLE);
                TextView textView = holder.challengesCountLabel;
                String string = context.getString(R.string.category_count_label);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.category_count_label)");
                textView.setText(String.format(string, 400));
                break;
            case 1:
                holder.challengesCountLabel.setVisibility(View.VISIBLE);
                TextView label = holder.challengesCountLabel;
                String str = context.getString(R.string.category_count_label);
                Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.string.category_count_label)");
                label.setText(String.format(str, 200));
                break;
            case 3:
                holder.challengesCountLabel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item itself; parent is still
        // passed so that the item root's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final ImageView backgroundImage;
        public final TextView nameLabel;
        public final View strokeBackground;
        public final TextView challengesCountLabel;
        public final TextView addButton;
        // The layout's own card elevation, restored when a recycled flat card gets a stroke.
        public final float cardElevation;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup is checked for null, so a layout that lacks any of these ids fails when
            // the holder is created rather than later at bind time.
            CardView card = itemView.findViewById(R.id.card);
            Intrinsics.checkNotNullExpressionValue(card, "itemView.card");
            cardView = card;
            // The elevation is read here, before any bind can zero it, so it always holds the
            // value from the inflated layout.
            cardElevation = card.getCardElevation();
            ImageView categoryBg = itemView.findViewById(R.id.categoryBg);
            Intrinsics.checkNotNullExpressionValue(categoryBg, "itemView.categoryBg");
            backgroundImage = categoryBg;
            TextView categoryName = itemView.findViewById(R.id.categoryName);
            Intrinsics.checkNotNullExpressionValue(categoryName, "itemView.categoryName");
            nameLabel = categoryName;
            View strokeBg = itemView.findViewById(R.id.strokeBg);
            Intrinsics.checkNotNullExpressionValue(strokeBg, "itemView.strokeBg");
            strokeBackground = strokeBg;
            TextView challengesCount = itemView.findViewById(R.id.challengesCount);
            Intrinsics.checkNotNullExpressionValue(challengesCount, "itemView.challengesCount");
            challengesCountLabel = challengesCount;
            // The button is found as a MaterialButton but stored as its superclass TextView, since
            // binding only sets its visibility and click listener.
            MaterialButton addButton = itemView.findViewById(R.id.addChallenges);
            Intrinsics.checkNotNullExpressionValue(addButton, "itemView.addChallenges");
            this.addButton = addButton;
        }
    }
}
