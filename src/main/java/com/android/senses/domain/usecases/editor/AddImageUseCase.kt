/*
 * Turns an image picked by content URI into an upload. execute decodes the bitmap through the
 * content resolver, crops it around its centre to a 9:16 portrait frame, scales it to the
 * requested size, encodes it as JPEG and sends it to the editor repository as a multipart part.
 * Each step feeds the next, and the class keeps no state between calls.
 */
package com.android.senses.domain.usecases.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import com.android.senses.domain.repository.EditorRepository
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class AddImageUseCase @Inject constructor(
    private val editorRepository: EditorRepository,
    private val context : Context
) {

    private fun createBitmapFromUri(imageUri: Uri): Bitmap {
        val source = ImageDecoder.createSource(context.contentResolver, imageUri)
        return ImageDecoder.decodeBitmap(source)
    }

    private fun cutAndScaleImage(image: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // 9:16 portrait aspect ratio
        val targetAspect = 0.5625f

        val width: Int
        val height: Int
        val x: Int
        val y: Int

        // The width-to-height ratio is compared with 0.5625. A 4000x3000 image gives 1.33, so the
        // crop is 1687 wide, 3000 high, and x is 1156. A 1000x2000 image gives 0.5, so the crop is
        // 1777 high and y is 111.
        if (image.width.toFloat() / image.height > targetAspect) {
            // If image is wider than target, cut the sides
            width = (image.height * targetAspect).toInt()
            height = image.height
            x = (image.width - width) / 2
            y = 0
        } else {
            // If image is taller than target, cut the top and bottom
            width = image.width
            height = (image.width / targetAspect).toInt()
            x = 0
            y = (image.height - height) / 2
        }

        val croppedImage = Bitmap.createBitmap(image, x, y, width, height)

        // After cropping, the bitmap already has the 9:16 shape, so scaling to the default
        // 1080x1920 does not stretch it. Other newWidth and newHeight values can distort it.
        return Bitmap.createScaledBitmap(croppedImage, newWidth, newHeight, true)
    }

    private fun compressImageAndReturnBinaryData(image: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // Quality 100 keeps the most detail, at the cost of the largest JPEG size.
        image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        return outputStream.toByteArray()
    }

    suspend fun execute(imageUri: Uri, newWidth: Int = 1080, newHeight: Int = 1920): ResponseBody? {
        try {
            val bitmap = createBitmapFromUri(imageUri)
            val scaledBitmap = cutAndScaleImage(bitmap, newWidth, newHeight)
            val imageByteArray = compressImageAndReturnBinaryData(scaledBitmap)
            val requestFile = imageByteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
            // The form field is named "image" and the file name is always "image.jpg", whatever
            // the source URI was.
            val body = MultipartBody.Part.createFormData("image", "image.jpg", requestFile)
            return editorRepository.addImage(body)
        } catch (e: IOException) {
            return null
        }
    }

}
