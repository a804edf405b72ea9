/*
 * Implemented by the host activity so the start screen can drive the camera.
 */
package com.talrivo.mobile.Fragments.DocScanner

interface DocScannerStartFragmentInterface {
    fun shouldCameraResume()
    fun shouldCameraPause()
}
