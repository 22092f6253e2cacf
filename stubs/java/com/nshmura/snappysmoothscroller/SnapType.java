// Stand-in for SnappySmoothScroller's SnapType: where a smooth scroll leaves its target item.
package com.nshmura.snappysmoothscroller;

public enum SnapType {
    /**
     * Just far enough to show the item, as RecyclerView does by default.
     */
    VISIBLE,
    CENTER
}
