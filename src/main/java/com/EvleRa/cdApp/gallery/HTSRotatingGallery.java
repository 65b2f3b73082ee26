/*
 * A Gallery that keeps its own list of item views instead of building them from data. Callers add
 * views with addView, may set one size for all of them, then call populate, which installs an
 * adapter over that same list. The adapter reads the list and the size fields live on every
 * getView call, so a later size change applies to items laid out afterwards.
 */
package com.EvleRa.cdApp.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import java.util.ArrayList;

/**
 * A Gallery whose items are views handed in one by one with addView(), then shown by populate().
 */
public class HTSRotatingGallery extends Gallery {

    /**
     * The item views themselves; getView hands out these exact instances and never new ones, so
     * each view has one place in the gallery.
     */
    private final ArrayList<View> items = new ArrayList<View>();
    private int childWidth = LayoutParams.WRAP_CONTENT;
    private int childHeight = LayoutParams.WRAP_CONTENT;

    public HTSRotatingGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Collects an item. An AdapterView refuses addView, so the items reach the screen through
     * populate().
     */
    @Override
    public void addView(View child) {
        // Items added after populate enter the same list, but the adapter sends no change notice,
        // so calling populate again is how they reach the screen.
        items.add(child);
    }

    public void setChildrenLayoutParams(int width, int height) {
        childWidth = width;
        childHeight = height;
    }

    /**
     * Shows the collected items, in the order they were added, at the size set above.
     */
    public void populate() {
        // Each call installs a fresh adapter over the shared list, which makes the Gallery query
        // every position again.
        setAdapter(new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            // Ids are positions, so they stay stable only while the list keeps its order.
            public long getItemId(int position) {
                return position;
            }

            // convertView is ignored: the stored view for that position is returned as is, with
            // its layout params replaced each time by the current childWidth and childHeight.
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = items.get(position);
                item.setLayoutParams(new Gallery.LayoutParams(childWidth, childHeight));
                return item;
            }
        });
    }
}
