// Stand-in for the ultra-ptr load-more fork (in.srain.cube.views.ptr): the members this app calls.
package in.srain.cube.views.ptr;

import android.view.View;
import android.widget.AbsListView;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {
    // True when the content is scrolled to its end.
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            int count = list.getChildCount();
            return count == 0 || list.getLastVisiblePosition() == list.getCount() - 1
                    && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return !content.canScrollVertically(1);
    }
}
