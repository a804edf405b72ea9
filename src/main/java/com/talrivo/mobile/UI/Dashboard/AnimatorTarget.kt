package com.talrivo.mobile.UI.Dashboard

import android.animation.Animator
import android.animation.ObjectAnimator

/** Animator only has setTarget; reading gives the target of an ObjectAnimator, else null. */
var Animator.target: Any?
    get() = (this as? ObjectAnimator)?.target
    set(value) = setTarget(value)
