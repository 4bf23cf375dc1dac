// Stand-in for the ultra-ptr load-more fork (in.srain.cube.views.ptr): the members this app calls.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
