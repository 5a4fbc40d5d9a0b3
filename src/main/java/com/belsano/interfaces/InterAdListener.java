/*
 * Declares the single callback that carries a click's position and type.
 */
package com.belsano.interfaces;

/**
 * Handed to Methods by the screen that creates it. Every interstitial path calls onClick once, so the
 * screen goes on with the item that was clicked.
 */
public interface InterAdListener {
    void onClick(int pos, String type);
}
