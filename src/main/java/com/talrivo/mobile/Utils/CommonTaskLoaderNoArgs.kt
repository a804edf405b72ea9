package com.talrivo.mobile.Utils

/**
 * Тот же [CommonTaskLoader], но аргументы не нужны.
 */
public abstract class CommonTaskLoaderNoArgs:
	CommonTaskLoader<Any, Any, Any>()
