package com.talrivo.mobile.Utils

/**
 * Общий интерфейс для задач.
 */
public interface CommonTask
{
	// Same shape as Future.cancel. What the returned value means is left to implementations.
	public fun cancel(mayInterruptIfRunning: Boolean): Boolean
}
