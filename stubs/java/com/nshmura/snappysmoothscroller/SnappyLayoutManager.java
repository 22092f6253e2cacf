// Stand-in for SnappySmoothScroller's SnappyLayoutManager: a layout manager whose smooth scrolls snap as told.
package com.nshmura.snappysmoothscroller;

public interface SnappyLayoutManager {
    void setSnapType(SnapType snapType);
}
