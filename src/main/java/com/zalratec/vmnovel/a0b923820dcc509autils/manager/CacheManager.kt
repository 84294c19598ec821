/*
 * Writes and reads a book's catalog as JSON in catalog.json inside the book's folder, and writes
 * chapter texts to the path FileUtils gives. One instance, built eagerly in the companion, shares
 * a single Gson. Write errors are printed and dropped, so callers never see them.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils
import java.io.File
import java.io.IOException

/**
 * A book's offline copy: its catalog and chapter texts, in the book's folder (FileUtils.getBookDir).
 */
class CacheManager private constructor() {

    private val gson = Gson()

    private fun catalogFile(bookId: Int) = File(FileUtils.getBookDir(bookId), "catalog.json")

    fun saveCatalogs(bookId: Int, catalogs: List<BookCatalogs.BookCatalog>?) {
        try {
            // A null catalog is written as an empty JSON array, which getCatalogs reads back as an
            // empty list.
            FileUtils.writeFile(catalogFile(bookId), gson.toJson(catalogs ?: emptyList<BookCatalogs.BookCatalog>()))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** The saved catalog, empty when none is saved. */
    fun getCatalogs(bookId: Int): List<BookCatalogs.BookCatalog> {
        val json = FileUtils.loadStringFromFile(catalogFile(bookId)) ?: return ArrayList()
        return try {
            // The anonymous TypeToken keeps the element type at run time. fromJson can still give
            // null on blank content, which becomes an empty list, and bad JSON gives an empty list
            // too.
            gson.fromJson<List<BookCatalogs.BookCatalog>>(json, object : TypeToken<List<BookCatalogs.BookCatalog>>() {}.type)
                ?: ArrayList()
        } catch (e: JsonParseException) {
            ArrayList()
        }
    }

    /** Saves a chapter's text (chapters count from 1) where the reader looks for it. */
    fun saveChapterFile(bookId: Int, chapter: Int, text: String?) {
        try {
            FileUtils.writeFile(FileUtils.getChapterPath(bookId, chapter), text)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }
}
