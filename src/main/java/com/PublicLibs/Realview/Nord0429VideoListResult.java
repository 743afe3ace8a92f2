package com.PublicLibs.Realview;

/**
 * The recordings a device lists for a playback window.
 */
public class Nord0429VideoListResult {
    /**
     * This can be any object, so a reader must know its real type.
     */
    public Object multiData;
}
