package com.bytedance.bdp;

/**
 * The business side's image loader in ServiceProvider.
 */
public interface ImageLoader extends AsyncLoader.Marker {
}
