/*
 * Shows the contents of the folder at m_path in a ListView, with non-hidden subfolders first and
 * then files whose names end in "txt". It lets the user open folders, go up, and tick text files
 * to append to the TXT_READ_LIST preference string. initPath rebuilds cur_files and empties
 * m_selectTxtFile, so every path change runs initPath and then notifyDataSetChanged.
 * m_selectTxtFile holds row positions into cur_files, not files, so those positions are only
 * meaningful until the next rebuild. txtList is used by index: 0 shows the path, 1 goes up, 2
 * clears the selection, and 3 imports and shows the selection count.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import me.goldze.mvvmhabit.utils.SPUtils
import java.io.File

/**
 * txtList must hold at least four views, because init attaches listeners to indices 1 to 3 and
 * initPath writes to index 3.
 */
class TxtFileListAdapter(
    path: String,
    context: Context,
    list_view: ListView,
    no_data: ImageView,
    txtList: ArrayList<TextView>
) : BaseAdapter() {
    /**
     * Holds the directories in listFiles order, followed by the matching text files; list
     * positions and selection entries index into it.
     */
    private var cur_files: ArrayList<File>? = null
    var m_selectTxtFile: ArrayList<Int>? = null
    var m_context: Context
    var m_listview: ListView
    var m_nodataview: ImageView
    var m_path: String

    val path: String
        get() = m_path

    var m_txtList: ArrayList<TextView>

    init {
        m_path = path
        m_context = context
        m_listview = list_view
        m_nodataview = no_data
        m_txtList = txtList
        initPath()

        // Goes up one level only when the path splits on "/" into more than four parts. For
        // example, "/storage/emulated/0/Books" gives 5 parts and moves to "/storage/emulated/0",
        // which gives 4 parts and stays.
        m_txtList.get(1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                val names = TextUtils.split(m_path, "/")
                if (names.size > 4) {
                    val delName = names[names.size - 1]
                    val deletePath =
                        TextUtils.substring(m_path, 0, m_path.length - (delName.length + 1))

                    MLog.e("deletePath" + names.size, deletePath)
                    m_path = deletePath

                    // The list is rebuilt only when the parent folder can be listed; a null
                    // listing leaves the shown rows unchanged.
                    val tem_files = File(deletePath).listFiles()
                    if (tem_files != null) {
                        if (cur_files != null) {
                            cur_files!!.clear()
                        }
                        initPath()
                        m_txtList.get(0).text = this@TxtFileListAdapter.path
                        notifyDataSetChanged()
                    }
                }
            }
        })

        m_txtList.get(2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                m_selectTxtFile!!.clear()
                m_txtList.get(3).text = "放入书架(" + m_selectTxtFile!!.size + ")"
                notifyDataSetChanged()
            }
        })

        // importSelectBook must run before the clear, because it reads the selected positions.
        m_txtList.get(3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                importSelectBook()
                m_selectTxtFile!!.clear()
                m_txtList.get(3).text = "放入书架(" + m_selectTxtFile!!.size + ")"
                notifyDataSetChanged()
            }
        })

        // arg2 is the tapped row position. A folder row opens that folder and drops the selection;
        // a file row toggles its selection.
        m_listview.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                arg0: AdapterView<*>, arg1: View, arg2: Int, arg3: Long
            ) {
                if (cur_files == null) {
                    return
                }

                val f = cur_files!![arg2]
                if (f.isDirectory) {
                    m_path = f.getPath()
                    if (cur_files != null) {
                        cur_files!!.clear()
                    }
                    initPath()
                    m_txtList.get(0).text = this@TxtFileListAdapter.path
                    notifyDataSetChanged()
                } else {
                    // scaleX doubles as the selection flag: 1 selected, -1 not selected
                    val selectImg = arg1.findViewById<ImageView>(R.id.selectImg)
                    // Imported files have a hidden marker in getView, so tapping them does nothing
                    // here.
                    if (selectImg.visibility == View.VISIBLE) {
                        if (selectImg.scaleX == -1f) {
                            selectImg.scaleX = 1f
                            selectImg.background = m_context.getDrawable(R.drawable.txt_select)
                            m_selectTxtFile!!.add(arg2)
                            m_txtList.get(3).text = "放入书架(" + m_selectTxtFile!!.size + ")"
                        } else {
                            selectImg.scaleX = -1f
                            selectImg.background = m_context.getDrawable(R.drawable.txt_unselect)
                            m_selectTxtFile!!.remove(arg2)
                            m_txtList.get(3).text = "放入书架(" + m_selectTxtFile!!.size + ")"
                        }
                    }
                }
            }
        }

    }

    // Appends the selected files to TXT_READ_LIST as "name&path;" entries
    private fun importSelectBook() {

        var oldSelectFileValue = SPUtils.getInstance().getString("TXT_READ_LIST", "")
        // Positions are resolved against the current cur_files, and no check is made for entries
        // that are already stored.
        for (pos in m_selectTxtFile!!) {
            oldSelectFileValue += cur_files?.get(pos)?.name + "&" + cur_files?.get(pos)?.path + ";"
        }
        SPUtils.getInstance().put("TXT_READ_LIST", oldSelectFileValue)
    }

    /**
     * Rebuilds cur_files from m_path and resets the selection together with its count label; the
     * first call creates the selection list. An unreadable folder is treated as empty and shows
     * the no-data view.
     */
    private fun initPath() {
        cur_files = ArrayList<File>()
        val txt_files = ArrayList<File>()
        val f = File(m_path)

        if (null != m_selectTxtFile) {
            m_selectTxtFile!!.clear()
            m_txtList.get(3).text = "放入书架(" + m_selectTxtFile!!.size + ")"
        } else {
            m_selectTxtFile = ArrayList<Int>()
        }

        for (fi in f.listFiles() ?: arrayOf<File>()) {
            // Names beginning with "." are skipped, whether they are folders or files.
            if (TextUtils.equals(TextUtils.substring(fi.name, 0, 1), ".")) {
                continue
            }

            if (fi.isDirectory) {
                cur_files!!.add(fi)
            } else {
                // The suffix check is case-sensitive and needs more than three characters. "a.txt"
                // and "atxt" pass, while "txt" and "a.TXT" do not.
                if (fi.name.length > 3) {
                    if (TextUtils.equals(TextUtils.substring(fi.name, fi.name.length - 3, fi.name.length), "txt")) {
                        txt_files.add(fi)
                    }
                }
            }
        }
        for (fi in txt_files) {
            MLog.e("fi::", fi.name)
            cur_files!!.add(fi)
        }

        if (cur_files!!.size <= 0) {
            m_nodataview.visibility = View.VISIBLE
        } else {
            m_nodataview.visibility = View.GONE
        }
    }


    /**
     * Reads the stored string on every call and returns true when some entry's path part exactly
     * equals the given path.
     */
    private fun isImportBook(path: String): Boolean {
        var selectFileValue = SPUtils.getInstance().getString("TXT_READ_LIST", "")
        if (!TextUtils.equals(selectFileValue, "")) {
            val strs = TextUtils.split(selectFileValue, ";")
            for (str in strs) {
                // The regex splits only at an "&" that is directly followed by "/". An entry
                // "a&b.txt&/sdcard/a&b.txt" therefore yields the name "a&b.txt" and the path
                // "/sdcard/a&b.txt".
                val strChild = TextUtils.split(str, "&(?=/)")
                if (strChild.size > 1) {
                    if (TextUtils.equals(strChild[1], path)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    override fun getCount(): Int {
        // cur_files is set by initPath during init, so it is non-null by the time the list asks
        // for a count.
        return cur_files!!.size
    }

    override fun getItem(pos: Int): Any {
        return cur_files!![pos]
    }

    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    override fun getView(pos: Int, arg1: View?, arg2: ViewGroup?): View {
        val f = if (cur_files != null) cur_files!![pos] else null
        var view = arg1
        // Recycled rows keep their old state, so each branch below sets the visibility of both
        // panes and every shown field.
        if (null == view) {
            val context = m_context
            view = View.inflate(context, R.layout.txt_textfile, null)
        }
        if (!f!!.isDirectory) {
            val f_view_0 = view!!.findViewById<LinearLayout>(R.id.f_view_0)
            f_view_0.visibility = View.VISIBLE
            val f_view_1 = view.findViewById<LinearLayout>(R.id.f_view_1)
            f_view_1.visibility = View.INVISIBLE

            val foldername = view.findViewById<TextView>(R.id.folder_name)
            foldername.text = f.name
            val des = view.findViewById<TextView>(R.id.des)

            // Gives the size in kilobytes; the text is truncated to four characters. 1500 bytes
            // gives 1.46484375, shown as "1.46". 10 bytes gives "0.00", which ends in "0" and so
            // becomes "0.01". Strings of four characters or fewer, such as "2.0" for 2048 bytes,
            // leave des as it was.
            var size = f.length() / 1024f
            if (java.lang.String.valueOf(size).length > 4) {
                var tem_str = java.lang.String.valueOf(size).substring(0, 4)
                val last_char = TextUtils.substring(tem_str, tem_str.length - 1, tem_str.length)
                if (TextUtils.equals(last_char, "0")) {
                    tem_str = "0.01"
                }
                des.text = "类型: txt    大小:" + tem_str + "k"
            }

            val selectImg = view.findViewById<ImageView>(R.id.selectImg)
            var flag = false
            // Restores the selection marker from m_selectTxtFile, because a recycled view may
            // carry another row's marker state.
            for (pos_i in m_selectTxtFile!!) {
                if (pos_i == pos) {
                    flag = true
                    break
                }
            }
            if (flag) {
                selectImg.scaleX = 1f
                selectImg.background = m_context.getDrawable(R.drawable.txt_select)
            } else {
                selectImg.scaleX = -1f
                selectImg.background = m_context.getDrawable(R.drawable.txt_unselect)
            }

            val yidaoru = view.findViewById<TextView>(R.id.yidaoru)
            val filePath = f.path
            // Already imported files show the yidaoru view instead of the selection marker.
            if (isImportBook(filePath)) {
                selectImg.visibility = View.INVISIBLE
                yidaoru.visibility = View.VISIBLE
            } else {
                selectImg.visibility = View.VISIBLE
                yidaoru.visibility = View.GONE
            }
        } else {
            val f_view_0 = view!!.findViewById<LinearLayout>(R.id.f_view_0)
            f_view_0.visibility = View.INVISIBLE
            val f_view_1 = view.findViewById<LinearLayout>(R.id.f_view_1)
            f_view_1.visibility = View.VISIBLE

            val foldername = view.findViewById<TextView>(R.id.folder1_name)
            foldername.text = f.name
            val nums = view.findViewById<TextView>(R.id.nums)
            // Counts every direct child, hidden ones included, and shows 0 when the folder cannot
            // be listed.
            val children = if (f != null) f.listFiles() else null
            val count = if (children != null) children.size else 0
            nums?.text = TextUtils.concat(count.toString(), "项")
        }

        return view
    }

}
