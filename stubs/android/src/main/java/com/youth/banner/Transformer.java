// Stand-in for Banner 1.4 (an image carousel): the page transition names.
package com.youth.banner;

public enum Transformer { DepthPage }
