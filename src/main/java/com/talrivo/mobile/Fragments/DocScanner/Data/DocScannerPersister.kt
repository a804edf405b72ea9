/*
 * Stores scanned document pages on disk, one directory per page id under a DocScanner folder
 * inside rootDir. Each page directory holds an original image, optional cropped and thumbnail
 * JPEGs, and a JSON file of four corner points. Saving a new page writes the original and deletes
 * any cropped, thumbnail and corner files already there, so later crop and thumbnail calls fill
 * them in again. Most public methods are @Synchronized on the instance; renderPDF is not, but the
 * readPages and readFile calls it makes are. renderPDF walks the pages in numeric order, prefers
 * each cropped image over its original, and reports progress on the main dispatcher.
 */
package com.talrivo.mobile.Fragments.DocScanner.Data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.pdf.PdfWriter
import com.talrivo.libpipeliner.imageprocessing.CVPoint
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.FileUtilsKt.deleteDirectory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidObjectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DocScannerPersister(val rootDir:File) {
    companion object {
        const val THUMBNAIL_MAX_DIM = 1400
        const val SNAPSHOT = "Snapshot"
    }
    protected val ORIGINAL_FILE = "Original.img"
    protected val CROPPED_FILE = "Cropped.img"
    protected val THUMBNAIL_FILE = "Thumbnail.img"
    protected val CORNERS_FILE = "Corners.txt"
    protected val scannerRootDir = File(rootDir, "DocScanner")

    init {
        // mkdir creates only this last folder and quietly returns false if rootDir is missing or
        // the folder already exists.
        scannerRootDir.mkdir()
    }
    /**
     * Corners, when given, must have exactly four points, or saveCorners throws after the original
     * has already been written.
     */
    @Synchronized fun savePage(pageId: String, original: Bitmap, corners: Array<CVPoint>?){
        File(scannerRootDir, pageId).mkdir()
        savePhoto(pageId, original, ORIGINAL_FILE)
        savePhoto(pageId, null, CROPPED_FILE)
        savePhoto(pageId, null, THUMBNAIL_FILE)
        saveCorners(pageId, corners)
    }
    /**
     * The source file's bytes are copied as they are, with no JPEG re-encoding, and any existing
     * corners are always cleared.
     */
    @Synchronized fun savePage(pageId: String, original: File){
        File(scannerRootDir, pageId).mkdir()
        savePhotoFile(pageId, original, ORIGINAL_FILE)
        savePhotoFile(pageId, null, CROPPED_FILE)
        savePhotoFile(pageId, null, THUMBNAIL_FILE)
        saveCorners(pageId, null)
    }
    // Page ids are numeric directory names, ordered by their numeric value
    @Synchronized fun readPages():List<String>{
        // Only digit-only names are kept. Sorting by toLong puts "10" after "9" rather than before
        // it. A name too long for a Long makes toLong throw NumberFormatException. If listFiles
        // returns null, the result is an empty list.
        val dirs = scannerRootDir.listFiles { file, filename-> file.isDirectory && TextUtils.isDigitsOnly(filename) }
            ?.map { it.nameWithoutExtension }?.sortedBy { it.toLong() }
        return dirs ?: listOf()
    }

    /**
     * Writes rootDir/fileName.pdf, replacing any existing file, with one A4 page per stored page
     * and its image scaled to fit and centred. The absolute path is returned.
     */
    suspend fun renderPDF(fileName: String, progressClosure:(String)->Unit): String{
        val file = File(rootDir, "$fileName.pdf")
        if (file.exists()) file.delete()
        file.createNewFile()

        val document = Document(PageSize.A4)
        val os = FileOutputStream(file)
        try {
        PdfWriter.getInstance(document, os)

        document.open()
        document.setMargins(0f, 0f, 0f, 0f)
        val pages = readPages()
        for ((i, page) in pages.withIndex()) {
            // The callback always runs on Dispatchers.Main. With three pages it receives the
            // counts 1, 2 and 3 of 3, then the save message.
            withContext(Dispatchers.Main){
                progressClosure(GetLang.strById(R.string.lng_doc_scanner_pdf_progress_pages, i+1, pages.size))
            }
            // A page with neither a cropped nor an original file is skipped, so no blank page is
            // added for it.
            val f = readFile(page, CROPPED_FILE) ?: readFile(page, ORIGINAL_FILE)
            if (f != null) {
                document.newPage()
                val img = Image.getInstance(f.absolutePath)
                img.setBorderWidth(0f)
                img.scaleToFit(PageSize.A4)
                img.alignment = Element.ALIGN_CENTER
                document.add(img)
            }
        }
        withContext(Dispatchers.Main){
            progressClosure(GetLang.strById(R.string.lng_doc_scanner_pdf_progress_save))
        }
        document.close()
        } catch (e: Throwable) {
            // close can itself fail on a half-built document, so runCatching keeps the stream
            // close and file deletion reachable.
            runCatching { document.close() }
            os.close()
            file.delete()
            throw e
        }
        return file.absolutePath
    }

    @Synchronized fun removePage(pageId: String){
        deleteDirectory(File(scannerRootDir, pageId), true)
    }
    @Synchronized fun saveCroppedPhoto(pageId: String, cropped: Bitmap, corners: Array<CVPoint>){
        savePhoto(pageId, cropped, CROPPED_FILE)
        saveCorners(pageId, corners)
    }
    @Synchronized fun saveThumbnailPhoto(pageId: String, thumbnail: Bitmap){
        savePhoto(pageId, thumbnail, THUMBNAIL_FILE)
    }
    @Synchronized fun renamePage(pageId: String, newPageId: String){
        // The new id must be digits only, or readPages will no longer list the page.
        File(scannerRootDir, pageId).renameTo(File(scannerRootDir, newPageId))
    }
    @Synchronized fun removeCroppedPhoto(pageId: String){
        // The thumbnail is left in place; only the cropped image and its corners are removed.
        savePhoto(pageId, null, CROPPED_FILE)
        saveCorners(pageId, null)
    }
    @Synchronized fun cleanup(deleteRoot: Boolean)                                          { deleteDirectory(scannerRootDir, deleteRoot) }
    @Synchronized @Throws(InvalidObjectException::class)
    fun readOriginalPhoto(pageId: String)                : Bitmap                           = readPhoto(pageId, ORIGINAL_FILE) ?: throw InvalidObjectException("Original photo with id: $pageId does not exist.")
    @Synchronized fun readThumbnailPhoto(pageId: String) : Bitmap?                          = readPhoto(pageId, THUMBNAIL_FILE)
    @Synchronized fun hasThumbnailPhoto(pageId: String) : Boolean                           = File(scannerRootDir, pageId).let{ File(it, THUMBNAIL_FILE) }.exists()
    @Synchronized fun readCroppedPhoto(pageId: String)   : Bitmap?                          = readPhoto(pageId, CROPPED_FILE)
    /**
     * type is one of the file-name constants, such as CROPPED_FILE. The result is null when that
     * file does not exist.
     */
    @Synchronized fun readFile(pageId: String, type : String): File?                        = File(scannerRootDir, pageId).let{ File(it, type) }.takeIf{ it.exists() }
    @Synchronized @Throws(InvalidObjectException::class, FileNotFoundException::class)
    fun readPage(pageId: String)                         : Page {
        // The directory is checked first, so a missing page and a page missing only its original
        // raise distinct messages. A corners file that is not valid JSON surfaces from readCorners
        // as JSONException.
        if (!File(scannerRootDir, pageId).exists())     { throw InvalidObjectException("Page directory with id: $pageId does not exist.") }
        val original                                     = readPhoto(pageId, ORIGINAL_FILE)  ?: throw InvalidObjectException("Original photo with id: $pageId does not exist.")
        val cropped                                      = readPhoto(pageId, CROPPED_FILE)
        val thumbnail                                    = readPhoto(pageId, THUMBNAIL_FILE)
        val corners                                      = readCorners(pageId)
        return Page(pageId, original, cropped, thumbnail, corners )
    }
    /**
     * As data class properties, Array and Bitmap are compared by reference in equals, so two Pages
     * read separately are not equal.
     */
    data class Page(
        val pageId: String,
        val original: Bitmap,
        val cropped: Bitmap?,
        val thumbnail: Bitmap?,
        val corners: Array<CVPoint>?)
    @Synchronized @Throws(InvalidObjectException::class)
    fun saveCorners(pageId: String, corners: Array<CVPoint>?) {
        val file = File(scannerRootDir, pageId).let{ File(it, CORNERS_FILE) }
        /**
         * A null corners value means the page has no crop, so the file is removed rather than
         * written empty.
         */
        if (corners == null){
            file.delete()
            return
        }
        if (corners.size != 4) {
            throw InvalidObjectException("$pageId: Corners array must have 4 elements.")
        }
        file.createNewFile()
        val array = JSONArray()
        for(corner in corners){
            // The stored form is a four-element array such as [{"x":10,"y":20},…] in the order the
            // caller gave.
            array.put(CVPoint2Json(corner))
        }
        file.writeText(array.toString())
    }
    @Synchronized @Throws(InvalidObjectException::class, FileNotFoundException::class)
    fun readCorners(pageId: String): Array<CVPoint>? {
        val file = File(scannerRootDir, pageId).let{ File(it, CORNERS_FILE) }
        if (!file.exists()){ return null }
        val cornersList : ArrayList<CVPoint> = arrayListOf()
        val json = file.readText()

        val array = JSONArray(json)
        // Any count other than four is rejected, matching the rule saveCorners enforces when
        // writing.
        if (array.length() != 4) {throw InvalidObjectException("$pageId: Corners array must have 4 elements.")}
        for(i in 0 until array.length()){
            val jo = array.getJSONObject(i)
            cornersList.add(json2CVPoint(jo))
        }
        return cornersList.toTypedArray()
    }
    @Throws(IOException::class)
    protected fun savePhotoFile(pageId: String, file: File?, type: String){
        val pageDir = File(scannerRootDir, pageId)
        val outputFile = File(pageDir, type)
        if (file == null){
            outputFile.delete()
            return
        }
        outputFile.createNewFile()
        // overwrite = true replaces the file left by createNewFile.
        file.copyTo(outputFile, true)
    }
    protected fun savePhoto(pageId: String, bmp: Bitmap?, type: String){
        val pageDir = File(scannerRootDir, pageId)
        val file = File(pageDir, type)
        if (bmp == null){
            file.delete()
            return
        }
        file.createNewFile()
        val os = FileOutputStream(file)
        // The original is kept at near-lossless quality, derived images are compressed more
        val quality = when(type){
            ORIGINAL_FILE  -> 99
            else           -> 80
        }
        // JPEG is used whatever the .img name suggests, so any alpha channel in the bitmap is
        // lost.
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, os)
        os.flush()
        os.close()

    }
    protected fun readPhoto(pageId: String, type: String): Bitmap?{
        val pageDir = File(scannerRootDir, pageId)
        val file = File(pageDir, type)
        if (!file.exists()) return null
        // decodeFile gives null for an undecodable file, so callers cannot tell a corrupt file
        // from a missing one.
        return BitmapFactory.decodeFile(file.path)
    }
    @Throws(JSONException::class)
    protected fun CVPoint2Json(point: CVPoint) = JSONObject().also {
        it.put("x", point.x)
        it.put("y", point.y)
    }
    @Throws(JSONException::class)
    protected fun json2CVPoint(json: JSONObject) = CVPoint(json.getInt("x"), json.getInt("y"))

}
