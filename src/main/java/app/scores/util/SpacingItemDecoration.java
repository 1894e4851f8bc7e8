/*
 * Adds a fixed bottom offset to every row, sized once from the screen density.
 */
package app.scores.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a 4dp gap below every row.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(Context context) {
        // At density 2.625, 4 × 2.625 = 10.5, which rounds to 11 px.
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the bottom is set, so the last row gets the gap too and nothing sits above the
        // first row.
        outRect.set(0, 0, 0, spacing);
    }
}
