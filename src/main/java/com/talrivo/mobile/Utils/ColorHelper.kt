package com.talrivo.mobile.Utils

public object ColorHelper
{
	/**
	 * Get the color blend between the two colors
	 * @param c1 First color
	 * @param c2 Second color
	 * @param ratio Blend coefficient (0-1), 0 is a first color, 1 is  a second color
	 * @return Result color
	 */
	public fun blend(c1: Int, c2: Int, ratio: Float): Int
	{
		var result: Int = 0
		var delta: Float

		// Interpolates all four bytes, alpha included, and rounds each one. For example,
		// 0xFF000000 and 0xFFFFFFFF at 0.5 give 0xFF808080.
		for(i in 0..3)
		{
			val offset: Int = i * 8
			val value1: Int = c1 shr  offset and 0xFF
			val value2: Int = c2 shr offset and 0xFF
			delta = value1 + (value2 - value1) * ratio
			result = result or (Math.round(delta) shl offset)
		}

		return result
	}

	// Position wraps around the list size. Since % keeps the sign, position must not be negative.
	public fun getComparisonColor(position: Int): Int = comparisonColors[position %
	                                                                     comparisonColors.size]
}
