/*
 * Manages records of cached books by joining rows from BookCacheRecordDb with the chapter files
 * that FileUtils keeps in each book's folder. Listing works out each record's size again from
 * disk, and deleting removes the database row before the folder.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.zalratec.vmnovel.db.dao.BookCacheRecordDb
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.BookCacheRecord
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils
import java.io.IOException

object BookCacheRecordManager {

    fun getByBookId(bookId: Int?): BookCacheRecord? {
        return BookCacheRecordDb.getByBookId(bookId)
    }

    fun getBookCacheInfos(): List<BookCacheRecord> {
        val result = BookCacheRecordDb.getAll()
        //大小信息需要单独生成下
        for (bookCacheRecord in result) {
            val bookDir = FileUtils.getBookDir(bookCacheRecord.bookId)
            bookCacheRecord.size =
                FileUtils.formatFileSizeToString(FileUtils.getFolderSize(bookDir.absolutePath))
        }
        return result
    }

    fun saveOrInsert(bookCacheRecord: BookCacheRecord?) {
        BookCacheRecordDb.save(bookCacheRecord)
    }

    fun deleteCachedBook(bookId: Int) {
        try {
            BookCacheRecordDb.deleteBook(bookId)
            //确定数据库操作完成后，才清除磁盘的章节内容
            val dir = FileUtils.getBookDir(bookId)
            FileUtils.deleteFileOrDirectory(dir)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }


}
