// Stand-in for the liquid-swipe library (not served): a page's clip path provider, reduced to the
// wave centre's y that a touch sets; the wave's clip path is not built.
package com.jem.liquidswipe.clippathprovider;

public class LiquidSwipeClipPathProvider {
    public float waveCenterY;
}
