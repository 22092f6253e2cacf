// Stand-in for Flexbox's FlexLine: one line of a FlexboxLayoutManager, the positions it holds and its size.
package com.google.android.flexbox;

public class FlexLine {
    // Read by reflection in the app (FlexboxItemDecoration), so the names stay as in the library.
    int mFirstIndex;
    int mLastIndex;
    int mMainSize;
    int mCrossSize;
}
