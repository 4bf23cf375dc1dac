// Stand-in for the ultra-ptr load-more fork (in.srain.cube.views.ptr): the members this app calls.
package in.srain.cube.views.ptr.indicator;

/**
 * The pull offset in pixels: positive while pulled down, negative while pulled up.
 */
public class PtrIndicator {
    private int currentPosY;
    private int lastPosY;

    public void setCurrentPos(int posY) {
        lastPosY = currentPosY;
        currentPosY = posY;
    }

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getLastPosY() {
        return lastPosY;
    }
}
