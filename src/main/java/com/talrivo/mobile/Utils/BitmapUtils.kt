/*
 * Crops rectangles to a target aspect ratio and decodes encoded image bytes into a bitmap that is
 * downsampled and turned upright. decodeBitmap first reads the EXIF orientation and subtracts the
 * device orientation to get a rotation. It then measures the image with a bounds-only decode and
 * asks computeSampleSize for a power-of-two factor, using the rotated width and height. Finally it
 * does the real decode and, if the rotation is non-zero, draws a rotated copy and recycles the
 * first bitmap.
 */
package com.talrivo.mobile.Utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import androidx.exifinterface.media.ExifInterface
import com.otaliastudios.cameraview.size.AspectRatio
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.abs

public object BitmapUtils
{
	// Returns the largest rectangle of the target ratio centred in rect. If rect is wider than the
	// ratio, the height is kept and the width is trimmed equally on both sides; otherwise the
	// width is kept and the height is trimmed. Example: a 400x200 rect at 1:1 gives 2 > 1, so the
	// result is 200x200 with its left edge moved 100 inward.
	public fun computeCrop(rect: RectF, targetRatio: AspectRatio): RectF
	{
		val newRect: RectF
		if(rect.width() / rect.height() > targetRatio.toFloat()
		)
		{
			val resultHeight = rect.height()
			val resultWidth = resultHeight * targetRatio.toFloat()
			val resultTop = rect.top
			val resultLeft = rect.left + (rect.width() - resultWidth) * 0.5f
			newRect = RectF(resultLeft, resultTop, resultWidth + resultLeft, resultHeight + resultTop)
		}
		else
		{
			val resultWidth = rect.width()
			val resultHeight = resultWidth / targetRatio.toFloat()
			val resultTop = rect.top + (rect.height() - resultHeight) * 0.5f
			val resultLeft = rect.left

			newRect = RectF(resultLeft, resultTop, resultWidth + resultLeft, resultHeight + resultTop)
		}
		return newRect
	}

	public fun decodeBitmap(source: ByteArray, maxWidthPx: Int, maxHeightPx: Int, deviceOrientation: Int): Bitmap
	{
		var maxWidthPx: Int = maxWidthPx
		var maxHeightPx: Int = maxHeightPx
		// A non-positive limit means no limit on that side. Int.MAX_VALUE marks this, so when both
		// sides are unlimited the bounds pass and sampling are skipped.
		if(maxWidthPx <= 0) maxWidthPx = Int.MAX_VALUE
		if(maxHeightPx <= 0) maxHeightPx = Int.MAX_VALUE
		val exifInput: InputStream = ByteArrayInputStream(source)
		val rotation = try
		{
			val exif: ExifInterface = ExifInterface(exifInput)
			val orientationAttribute = exif.getAttributeInt(
				ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_UNDEFINED
			)
			// Flipped, transposed and undefined orientations map to -1 and are handled like
			// NORMAL. The result is EXIF rotation minus device rotation, so EXIF ROTATE_90 with
			// deviceOrientation 90 gives 0 and no rotation.
			val rotationExif: Int = when(orientationAttribute)
			{
				ExifInterface.ORIENTATION_ROTATE_90  -> 90
				ExifInterface.ORIENTATION_ROTATE_180 -> 180
				ExifInterface.ORIENTATION_ROTATE_270 -> 270
				ExifInterface.ORIENTATION_NORMAL     -> 0
				else                                 -> -1
			}
			if(rotationExif < 0)
			{
				-deviceOrientation
			}
			else
			{
				rotationExif - deviceOrientation
			}
		}
		catch(ex: IOException)
		{
			ex.printStackTrace()
			-deviceOrientation
		}
		finally
		{
			// The stream is closed whether or not EXIF parsing throws.
			exifInput.close()
		}
		val decoded: Bitmap  =
			if(maxWidthPx >= Int.MAX_VALUE && maxHeightPx >= Int.MAX_VALUE)
			{
				BitmapFactory.decodeByteArray(source, 0, source.size)
			}
			else
			{
				val options = BitmapFactory.Options()
				options.inJustDecodeBounds = true
				BitmapFactory.decodeByteArray(source, 0, source.size, options)
				var outWidth = options.outWidth
				var outHeight = options.outHeight
				if(rotation % 180 != 0) // the rotated image has its width and height swapped
				{
					outWidth = options.outHeight
					outHeight = options.outWidth
				}
				// The sample size is based on the rotated dimensions, so the limits apply to the
				// final upright bitmap.
				options.inSampleSize = computeSampleSize(
					outWidth,
					outHeight,
					maxWidthPx,
					maxHeightPx
				)
				// This must be reset, otherwise the second decode would again return only bounds
				// and no bitmap.
				options.inJustDecodeBounds = false
				BitmapFactory.decodeByteArray(source, 0, source.size, options)
			}

		// The rotation may be negative, which Matrix.setRotate accepts as counter-clockwise
		// degrees. The unrotated bitmap is recycled once the filtered copy exists.
		return if(rotation != 0)
		{
			val m = Matrix()
			m.setRotate(rotation.toFloat())
			val rotatedImage: Bitmap =
				Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, m, true)
			decoded.recycle()
			rotatedImage
		}
		else
			decoded
	}

	// Doubles the sample size until both scaled sides are strictly below their limits. It then
	// halves once if the previous step's width was closer to maxWidth; only width is compared.
	// Example: 4000x3000 with 1000x1000 reaches 8 (500x375), but the step before gave width 1000
	// (difference 0), so 4 is returned. If the size already fits, the result is 1.
	public fun computeSampleSize(
		width: Int,
		height: Int,
		maxWidth: Int,
		maxHeight: Int,
	): Int
	{
		var sampleSize = 1
		if(height > maxHeight || width > maxWidth)
		{
			var difference = maxWidth - width
			while(true)
			{
				val updatedResultHeight: Int = height / sampleSize
				val updatedResultWidth: Int = width / sampleSize
				if(updatedResultHeight < maxHeight && updatedResultWidth < maxWidth)
				{
					// step back if the previous sample size was closer to the requested width
					if(abs(maxWidth - updatedResultWidth) > abs(difference))
					{
						sampleSize /= 2
					}
					break
				}
				difference = maxWidth - updatedResultWidth
				sampleSize *= 2
			}
		}

		return sampleSize
	}
}
