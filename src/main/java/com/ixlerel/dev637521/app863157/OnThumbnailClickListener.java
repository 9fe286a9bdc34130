/*
 * Implementers open the photo at the given adapter position, counted from 0.
 */
package com.ixlerel.dev637521.app863157;

/**
 * Receives a tap on the gallery thumbnail at an adapter position.
 */
public interface OnThumbnailClickListener {

    void openPhoto(int position);

}
