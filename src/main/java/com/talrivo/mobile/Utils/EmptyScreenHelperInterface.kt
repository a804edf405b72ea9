package com.talrivo.mobile.Utils

import android.graphics.drawable.Drawable

/**
 * Интерфейс для отображения картинки для пустого экрана.
 */
public interface EmptyScreenHelperInterface
{
	public fun getText(): String
	// Null means there is no image to show, and callers must handle that.
	public fun getImage(): Drawable?
}
