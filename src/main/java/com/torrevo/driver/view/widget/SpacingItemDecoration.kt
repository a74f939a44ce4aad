package com.torrevo.driver.view.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView.ItemDecoration that applies a spacing above each item and below the last item.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration {
    private val spacing: Int
    private var skipFirstTop: Boolean = false

    constructor(spacing: Int) : super() {
        this.spacing = spacing
    }

    /**
     * Constructs the RecyclerView.ItemDecoration that applies a spacing above all items and below the last item.
     * @param spacing        The size of each spacing.
     * @param skipFirstTop   whether the first top spacing should be omitted.
     */
    constructor(spacing: Int, skipFirstTop: Boolean) : this(spacing) {
        this.skipFirstTop = skipFirstTop
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With skipFirstTop the item at adapter position 0 gets no top spacing.
        outRect.top = if (skipFirstTop && parent.getChildAdapterPosition(view) == 0) 0 else spacing
        // Only the last item gets bottom spacing, so there is one gap between items and at each
        // end.
        outRect.bottom = if (parent.getChildAdapterPosition(view) == state.itemCount - 1) spacing else 0
    }
}
