package com.talrivo.libpipeliner.platform;

/**
 * <pre>The style of date formatting.</pre>
 */
public enum PlatformDateFormatterStyle {
	/**
	 * No explicit integer codes; declaration order runs from None through Full.
	 */
	None,Short,Medium,Long,Full
}
