/*
 * Drives a book detail screen. apiBookDetail loads one book by id, and loadDetailData stores it in
 * book, refreshes the shelf state and builds a multi-type row list: a header, a comment block, and
 * for some templates a recommendation row. It then fetches the first comments, the author's other
 * books and the chapter catalog. The row classes declared here are inner classes whose commands
 * read the outer book field and call back into startRead, startActivity or the shared uc events,
 * so book must be set before rows or chapter items are built. Layouts are picked from
 * FunUtils.tmp_detail, by DetailTemplate in onCreate and by mainItemBinding per row type, while
 * several text formats and comment bindings depend on FunUtils.tmp_home_tab.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MsgEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MultiBooksResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OpenStatus
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BaseRepository
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.databinding.ItComment6Binding
import com.zalratec.vmnovel.databinding.ItComment7Binding
import com.zalratec.vmnovel.databinding.ItCommentBinding
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.comment.CommentAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.comment.EditCommentAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt
import com.zalratec.vmnovel.ui.commonvm.BookItemVM
import com.zalratec.vmnovel.ui.commonvm.CommentVM
import com.zalratec.vmnovel.a0b923820dcc509autils.DateUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.Extras
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.CacheManager

import com.scwang.smartrefresh.layout.api.RefreshLayout

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.base.MultiItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

import org.greenrobot.eventbus.EventBus

/**
 * Most of this state is empty until apiBookDetail succeeds. Code that dereferences book with !!
 * (chapter items, catalog requests, author paging) only works after loadDetailData has set it.
 */
class DetailViewModel : BaseViewModel<BaseRepository>() {
    /**
     * Created at construction with default layouts; onCreate calls initTemlate, and
     * mainItemBinding reads headerItemResource and allLikeItemResource whenever a header or
     * recommendation row is bound.
     */
    var template = DetailTemplate()

    /**
     * Holds the template-dependent choices for the screen: the bottom bar visibility, the title,
     * and the layouts used for the header and recommendation rows.
     */
    inner class DetailTemplate {
        // The bottom bar is hidden unless a template turns it on.
        var isBottomFun = ObservableField<Int>(View.GONE)
        // Default screen title text; no template case changes it.
        var titleName = ObservableField<String>("书籍详情")
        var headerItemResource = R.layout.header_detail
        var allLikeItemResource = R.layout.it_detail_like

        // Maps FunUtils.tmp_detail to layouts. An unmatched value, including null, keeps the
        // defaults: header_detail, it_detail_like and a hidden bottom bar. Cases "4" and "5" share
        // it_detail_like_2, and "8" and "9" share it_detail_like_8.
        fun initTemlate() {
            when (FunUtils.tmp_detail) {
                "1" -> {
                    headerItemResource = R.layout.header_detail
                    allLikeItemResource = R.layout.it_detail_like
                }
                "2" -> {
                    isBottomFun.set(View.VISIBLE)
                    headerItemResource = R.layout.header_detail_2
                    allLikeItemResource = R.layout.it_detail_like_2
                }
                "3" -> {
                    headerItemResource = R.layout.header_detail_3
                    allLikeItemResource = R.layout.it_detail_like_3
                }
                "4" -> {
                    isBottomFun.set(View.VISIBLE)
                    headerItemResource = R.layout.header_detail_4
                    allLikeItemResource = R.layout.it_detail_like_2
                }
                "5" -> {
                    isBottomFun.set(View.VISIBLE)
                    headerItemResource = R.layout.header_detail_5
                    allLikeItemResource = R.layout.it_detail_like_2
                }
                "6" -> {
                    // Cases "6" and "7" change only the header, so allLikeItemResource keeps the
                    // it_detail_like default; mainItemBinding also skips that layout for these two
                    // templates.
                    isBottomFun.set(View.VISIBLE)
                    headerItemResource = R.layout.header_detail_6
                }
                "7" -> {
                    isBottomFun.set(View.VISIBLE)
                    headerItemResource = R.layout.header_detail_7
                }
                "8" -> {
                    // Case "8" sets GONE explicitly, which matters only if isBottomFun was already
                    // made visible by an earlier call.
                    isBottomFun.set(View.GONE)
                    headerItemResource = R.layout.header_detail_8
                    allLikeItemResource = R.layout.it_detail_like_8
                }
                "9" -> {
                    isBottomFun.set(View.VISIBLE)
                    headerItemResource = R.layout.header_detail_9
                    allLikeItemResource = R.layout.it_detail_like_8
                }
                else -> {
                }
            }
        }
    }

    /**
     * Header row. It copies the book passed in, not the outer book field, and computes all of its
     * display strings once in init. Its chapter shortcuts still go through the outer startRead.
     */
    inner class HeaderItemViewModel(viewModel: DetailViewModel, book: Books.Book) : MultiItemViewModel<DetailViewModel>(viewModel) {
        /**
         * Set when book_briefView binds the intro text view. It stays null until then, and
         * lookMoveCommand changes only the button label in that case.
         */
        var desView: TextView? = null
        var book = ObservableField<Books.Book>()
        var is_action_color = ObservableField<Drawable>()
        var upOrDwon = ObservableField<Drawable>()
        var is_action_Text = ObservableField<String>()
        var is_show_move_des = ObservableField<Int>(View.GONE)
        var book_brief = ObservableField<String>()
        var book_level = ObservableField<String>()
        var bookLevel = ObservableField<Float>()
        var bookDes = ObservableField<String>()
        var bookStatus = ObservableField<String>()
        var readNum = ObservableField<String>()
        /**
         * Used only by bookIntroListenerCommand: 2 lines when collapsed, Int.MAX_VALUE when
         * expanded.
         */
        var maxLines = ObservableField<Int>(2)
        var isIntroSpread = ObservableField<Boolean>(false)
        var update = ObservableField<String>()
        var updateTime = ObservableField<String>()
        var chapterFirst = ObservableField<String>()
        var chapterSecond = ObservableField<String>()
        var btnMoveDes = ObservableField<String>("查看更多简介")
        var isShowJianJie = ObservableField<Int>(View.VISIBLE)
        var isShowMuLu = ObservableField<Int>(View.VISIBLE)
        var select_JianJie_color = ObservableField<Int>(Color.BLACK)
        var select_MuLu_color = ObservableField<Int>(Color.BLACK)

        /**
         * Flips isIntroSpread, treating null as false, then derives maxLines from the new value.
         * Starting from false, the first tap gives true and unlimited lines, and the second tap
         * gives 2 lines again.
         */
        var bookIntroListenerCommand = BindingCommand<Any>(BindingAction {
            isIntroSpread.set(isIntroSpread.get() != true)
            maxLines.set(if (isIntroSpread.get() == true) Int.MAX_VALUE else 2)
        })

        // keeps the intro text view so its line count can be toggled
        var book_briefView = BindingCommand<View>(BindingConsumer { view ->
            desView = view as? TextView
        })

        /**
         * Loads the cover from the constructor's book into the bound view with Glide. Any view
         * that is not an ImageView is ignored.
         */
        var BlurView = BindingCommand<View>(BindingConsumer { view ->
            if (view is ImageView) {
                Glide.with(view.context).load(book.book_cover).into(view)
            }
        })

        /**
         * Reads the text view's own maxLines rather than the maxLines field. Exactly 2 switches it
         * to 1000 and shows the collapse label. Any other value, or no bound view, sets 2 and
         * shows the expand label.
         */
        var lookMoveCommand = BindingCommand<Any>(BindingAction {
            if (desView?.maxLines == 2) {
                btnMoveDes.set("收起全部简介")
                desView?.maxLines = 1000
            } else {
                btnMoveDes.set("查看更多简介")
                desView?.maxLines = 2
            }
        })

        var commandBack = BindingCommand<Any>(BindingAction {
            finish()
        })

        /**
         * Posts the closeStartReadAtAndMainAct event on the default EventBus; whatever subscribes
         * to it decides what happens.
         */
        var homeClickCommand = BindingCommand<Any>(BindingAction {
            EventBus.getDefault().post(MsgEvent<Any>(Extras.closeStartReadAtAndMainAct))
        })
        var selfView = ObservableField<String>("view")

        /**
         * Writes the brief straight onto the bound view. A view that is not a TextView is ignored.
         */
        var commandIntro = BindingCommand<View>(BindingConsumer { view ->
            (view as? TextView)?.text = book.book_brief
        })

        /**
         * Sets openCatalog to true; the view observing uc reacts to it.
         * ChapterItemViewModel.itemClick sends false on the same event.
         */
        var moreListenerCommand = BindingCommand<Any>(BindingAction {
            viewModel.uc.openCatalog.value = true
        })

        /**
         * The chapter shortcuts pass fixed indexes 0 and 1 to the outer startRead, which sends the
         * outer book together with that index to ReadAt.
         */
        var fistChapterCommand = BindingCommand<Any>(BindingAction {
            viewModel.startRead(0)
        })

        var secondChapterCommand = BindingCommand<Any>(BindingAction {
            viewModel.startRead(1)
        })

        /**
         * Last chapter index is chapter_count - 1. For example, 120 chapters gives index 119.
         */
        var endChapterCommand = BindingCommand<Any>(BindingAction {
            viewModel.startRead(this.book.get()!!.chapter_count - 1)
        })

        /**
         * Selects the catalog tab: the intro label turns to the huise colour, the catalog label
         * turns black, and only the catalog section stays visible.
         */
        var showMuluCommand = BindingCommand<Any>(BindingAction {
            select_JianJie_color.set(ContextCompat.getColor(viewModel.application, R.color.huise))
            select_MuLu_color.set(Color.BLACK)

            isShowJianJie.set(View.GONE)
            isShowMuLu.set(View.VISIBLE)
        })

        /**
         * Reverse of showMuluCommand. It reproduces the initial state set at the end of init.
         */
        var showJianjieCommand = BindingCommand<Any>(BindingAction {
            select_JianJie_color.set(Color.BLACK)
            select_MuLu_color.set(ContextCompat.getColor(viewModel.application, R.color.huise))

            isShowJianJie.set(View.VISIBLE)
            isShowMuLu.set(View.GONE)
        })

        /**
         * Assigned in init from the base class viewModel and used to reach application for colours
         * and drawables.
         */
        var superViewModel: DetailViewModel

        init {
            this.book.set(book)
            // Publishes the cover string on the outer HeaderItemEvent. That field is already
            // initialised because header rows are only created later, in initMainData.
            HeaderItemEvent.value = book.book_cover

            // book_level is a string. For example, "8.6" gives a rating value of 4.3 and the label
            // "8.6分". A non-numeric level makes toFloat throw NumberFormatException here.
            bookLevel.set(book.book_level.toFloat() / 2)
            book_level.set(book.book_level + "分")

            // book_is_action equal to 1 gives "完结" and any other value gives "连载". The same choice
            // also drives is_action_Text and the red or green bordered drawable below.
            val is_action = if (book.book_is_action == 1) {
                "完结"
            } else {
                "连载"
            }
            bookStatus.set(is_action)

            // Both counts are converted to strings and formatted by FunUtils.numberToString before
            // being put into the templates.
            readNum.set(String.format("%s人阅读", FunUtils.numberToString(book.book_read_num.toString())))
            update.set(String.format("更新至 %s", book.chapter_new_name))
            // Home tab "6" joins the description parts with " · " and formats the time with
            // DateUtils. Every other tab uses " | " and FunUtils.timeStampToString.
            if (FunUtils.tmp_home_tab == "6") {
                bookDes.set(String.format("%s · %s · %s字", is_action, book.category_name, FunUtils.numberToString(book.book_word_num.toString())))
                updateTime.set(DateUtils.BookformatYYMMDD1(book.update_time))
            } else {
                bookDes.set(String.format("%s | %s | %s字", is_action, book.category_name, FunUtils.numberToString(book.book_word_num.toString())))
                updateTime.set(FunUtils.timeStampToString(book.update_time))
            }

            // The size checks let books with zero or one preview chapter through; the missing
            // chapter names simply stay unset.
            if (book.chapters.size >= 1) {
                chapterFirst.set(book.chapters[0].chapter_name)
            }
            if (book.chapters.size >= 2) {
                chapterSecond.set(book.chapters[1].chapter_name)
            }

            superViewModel = this.viewModel
            is_action_Text.set(is_action)
            if (book.book_is_action == 1) {
                is_action_color.set(ContextCompat.getDrawable(superViewModel.application, R.drawable.red_bound_color))
            } else {
                is_action_color.set(ContextCompat.getDrawable(superViewModel.application, R.drawable.gree_bound_color))
            }

            book_brief.set(book.book_brief)

            // Starts with the down arrow and the intro tab selected, matching what
            // showJianjieCommand sets.
            val drawable = ContextCompat.getDrawable(superViewModel.application, R.drawable.read_tubiao_down)
            upOrDwon.set(drawable)
            select_JianJie_color.set(Color.BLACK)
            select_MuLu_color.set(ContextCompat.getColor(superViewModel.application, R.color.huise))

            isShowJianJie.set(View.VISIBLE)
            isShowMuLu.set(View.GONE)
        }
    }

    /**
     * One-shot event carrying the header book's cover string, filled when a HeaderItemViewModel is
     * constructed.
     */
    internal var HeaderItemEvent = SingleLiveEvent<String>()


    /**
     * Recommendation row that shows three books at a time from a list it rotates. A title equal to
     * "猜你喜欢" loads from getMultiBooks with the book and category ids. Any other title loads from
     * changeBookList with a count of 10.
     */
    inner class LikeItemViewModel(viewModel: DetailViewModel, title: String, private val bookId: Int, private val categoryId: Int) : MultiItemViewModel<DetailViewModel>(viewModel) {
        var title = ObservableField<String>()
        var books = ObservableField<MutableList<Books.Book>>()
        var book1 = ObservableField<Books.Book>()
        var book2 = ObservableField<Books.Book>()
        var book3 = ObservableField<Books.Book>()
        var isShowFreeImg1 = ObservableField<Boolean>(true)
        var isShowFreeImg2 = ObservableField<Boolean>(true)
        var isShowFreeImg3 = ObservableField<Boolean>(true)

        // Always goes through apiAllLook, even for the "猜你喜欢" row. Once loopList is filled, that
        // call only rotates the cached list and does not fetch again.
        var chageListenerCommand = BindingCommand<Any>(BindingAction {
            apiAllLook()
        })

        var firstBookCommand = BindingCommand<Any>(BindingAction {
            openBook(0)
        })

        var secondBookCommand = BindingCommand<Any>(BindingAction {
            openBook(1)
        })

        var thirdBookCommand = BindingCommand<Any>(BindingAction {
            openBook(2)
        })

        var page = 1

        // Cache of the first successful response. While it is non-null, both loaders skip the
        // network and only rotate and redisplay it.
        var loopList: MutableList<Books.Book>? = null
        // The list is rotated by three before the first display. With ten results a0..a9, the
        // first view shows a3, a4 and a5, the next tap shows a6 to a8, and the one after shows a9,
        // a0 and a1.
        private fun apiAllLook() {
            if (loopList == null) {
                BookApi.getInstance().changeBookList(hashMapOf("count" to "10")).subscribe(object : BaseObserver<MultiBooksResp>() {
                    override fun getClassType(): Class<MultiBooksResp> {
                        return MultiBooksResp::class.java
                    }

                    override fun onSuccess(t: MultiBooksResp) {
                        super.onSuccess(t)
                        loopList = t.result
                        loopList(loopList)
                        // books receives the same list instance every time. The visible books
                        // change because load() copies the rotated first three into book1 to
                        // book3.
                        books.set(loopList)
                        load()
                    }
                })
            } else {
                loopList(loopList)
                books.set(loopList)
                load()
            }
        }

        private fun apiGuessLike() {
            if (loopList == null) {
                BookApi.getInstance().getMultiBooks(bookId, categoryId).subscribe(object : BaseObserver<MultiBooksResp>() {
                    override fun getClassType(): Class<MultiBooksResp> {
                        return MultiBooksResp::class.java
                    }

                    override fun onSuccess(t: MultiBooksResp) {
                        super.onSuccess(t)
                        loopList = t.result
                        loopList(loopList)
                        books.set(loopList)
                        load()
                    }
                })
            } else {
                loopList(loopList)
                books.set(loopList)
                load()
            }
        }

        // The title is compared as an exact string, so only that exact text picks the guess-like
        // source.
        init {
            this.title.set(title)
            if ("猜你喜欢" == title) {
                apiGuessLike()
            } else {
                apiAllLook()
            }
        }

        // Opens another detail screen for the tapped book. It passes bookId and a "form" source
        // tag and records analytics that depend on the row title; other titles send an empty tag
        // and no event.
        private fun openBook(i: Int) {
            val books = books.get()
            if (books != null) {
                var form = ""
                // Requires at least i + 1 books in the list. The list being null is checked above,
                // but its size is not.
                val book = books[i]
                if ("猜你喜欢" == this.title.get()) {
                    XsApp.getInstance().onEventWithLabel(Statistics.EVENT_DETAIL_PAGE, Statistics.LABEL_GUESS_LIKE)
                    form = LogUpUtils.LOG_GUESS_LIKE
                } else if ("大家都在看" == this.title.get()) {
                    XsApp.getInstance().onEventWithLabel(Statistics.EVENT_DETAIL_PAGE, Statistics.LABEL_ALL_LOOK)
                    form = LogUpUtils.LOG_ALL_LIKE

                    // category_category equal to 1 maps to CATEGORY_PRIMARY and anything else to
                    // CATEGORY_SECONDARY. The event label combines the book name and id, for
                    // example "name-42".
                    var sex = if (book.category_category == 1) Statistics.CATEGORY_PRIMARY else Statistics.CATEGORY_SECONDARY
                    XsApp.getInstance().onEventWithLabel(sex + "-" + Statistics.CATEGORY_SECONDARY + "-大家都在看书籍", book.book_name + "-" + book.book_id)
                }

                val bundle = Bundle()
                bundle.putInt("bookId", book.book_id)
                bundle.putString("form", form)
                startActivity(DetailAt::class.java, bundle)
            }
        }

        // Fills up to three slots from the front of books. If fewer books arrive, the remaining
        // slots keep their previous values, and their free flags keep their previous or default
        // true value.
        fun load() {
            val books = books.get()
            if (books != null) {
                if (books.size > 0) {
                    book1.set(books[0])
                    isShowFreeImg1.set(books[0].pay_type == 1)
                }
                if (books.size > 1) {
                    book2.set(books[1])
                    isShowFreeImg2.set(books[1].pay_type == 1)
                }
                if (books.size > 2) {
                    book3.set(books[2])
                    isShowFreeImg3.set(books[2].pay_type == 1)
                }
            }
        }

        /**
         * 循环List
         *
         * @param mList  list
         * @param number 偏移量
         */
        fun loopList(mList: MutableList<Books.Book>?, number: Int = 3) {
            // The early return avoids removeAt(0) throwing on an empty list.
            if (mList == null || mList.size == 0) return
            var i = 0
            while (i < number) {
                // Rotates left in place, one element per step. [a, b, c, d, e] with number 3
                // becomes [d, e, a, b, c]. A two-item list turned three times ends up rotated by
                // one.
                mList.add(mList.removeAt(0))
                i++
            }
        }

    }

    /**
     * Row type with no state or commands of its own.
     */
    inner class FooterItemViewModel(viewModel: DetailViewModel) : MultiItemViewModel<DetailViewModel>(viewModel)

    /**
     * One-shot events the bound view observes to change its UI. Values are set on the main thread,
     * except isHaveNetwork, which is sometimes posted.
     */
    inner class UIChangeObservable {
        internal var openCatalog = SingleLiveEvent<Boolean>()//打开或关闭目录
        /**
         * Receives 0 when the drawer reports open and 1 when it reports closed, both from
         * drawerListenerCommand.
         */
        internal var drawerLock = SingleLiveEvent<Int>()
        internal var isTop = SingleLiveEvent<Boolean>()
        internal var catalogLayout = SingleLiveEvent<Boolean>()
        internal var isHaveNetwork = SingleLiveEvent<Boolean>()
        internal var loadMore = SingleLiveEvent<Boolean>()
    }

    var uc = UIChangeObservable()

    /**
     * open is dereferenced with !!, so a null value from the binding throws.
     */
    var drawerListenerCommand = BindingCommand<Boolean>(BindingConsumer { open ->
        if (open!!) {
            uc.drawerLock.value = 0
        } else {
            uc.drawerLock.value = 1
        }
    })

    var homeClickCommand = BindingCommand<Any>(BindingAction {
        EventBus.getDefault().post(MsgEvent<Any>(Extras.closeStartReadAtAndMainAct))
    })

    /**
     * Reads the outer book field, which may differ from a header row's own copy. Callers pass 0,
     * 1, chapter_count - 1, a catalog position, or -100 from commandRead.
     */
    private fun startRead(i: Int) {
        val bundle = Bundle()
        bundle.putSerializable("bookCityBaseFg", book.get())
        bundle.putInt("index", i)
        startActivity(ReadAt::class.java, bundle)
    }


    inner class AuthorTitleViewModel(viewModel: DetailViewModel) : MultiItemViewModel<DetailViewModel>(viewModel)
    /**
     * Author-book row used by templates "6" and "7". The book parameter is nullable, but init
     * dereferences it with !!, so it must be non-null.
     */
    inner class BookItemViewModel(viewModel: BaseViewModel<*>, book: Books.Book?) : MultiItemViewModel<BaseViewModel<*>>(viewModel) {
        var book = ObservableField<Books.Book>()
        var state = ObservableField<Drawable>()
        var stateName = ObservableField<String>()

        init {
            this.book.set(book)
            if (this.book.get()!!.book_is_action == 1) {
                stateName.set("完结")
                state.set(ContextCompat.getDrawable(viewModel.application, R.drawable.red_bound_color))
            } else {
                stateName.set("连载")
                state.set(ContextCompat.getDrawable(viewModel.application, R.drawable.gree_bound_color))
            }
        }

        /**
         * Opens a new detail screen with only the book id, without a source tag.
         */
        var commandClick = BindingCommand<Any>(BindingAction {
            val bundle = Bundle()
            bundle.putInt("bookId", this.book.get()!!.book_id)
            viewModel.startActivity(DetailAt::class.java, bundle)
        })

    }

    var isShowShare = ObservableField<Int>(View.GONE)
    var selfView = ObservableField<String>("view")

    /**
     * Does nothing until a book is loaded. The dialog receives the share link, a title and a
     * message built from the book name and app name, and the cover, which must be non-null because
     * of the !!.
     */
    var commandShareDg = BindingCommand<View>(BindingConsumer { view ->
        if (book.get() == null) return@BindingConsumer
        val book = book.get()
        // The link is the SHARE_BOOK_URL string followed by the book id and a query string
        // carrying a fixed channel id and the value of FunUtils.getAppID().
        val shareUrl = FunUtils.getResourceString(R.string.SHARE_BOOK_URL) + book!!.book_id + "?td_channelid=android&appid=" + FunUtils.getAppID()
        DialogUtils.showShareDialog(view.context, shareUrl, "发现一本好书《" + book.book_name + "》", "我在${FunUtils.getResourceString(R.string.app_name)}看这本书，推荐给你", book.book_cover!!)
        XsApp.getInstance().onEventWithLabel(Statistics.EVENT_DETAIL_PAGE, Statistics.LABEL_SHARE_BOOK)
    })


    /**
     * Retries with the bookId stored by the last apiBookDetail call.
     */
    var noNetRefreshCommand = BindingCommand<Any>(BindingAction {
        apiBookDetail(bookId)
    })

    /**
     * Each time this binds it registers a forever observer that hides the error view when
     * isHaveNetwork is true and shows it otherwise.
     */
    var viewNetError = BindingCommand<View>(BindingConsumer { v ->
        uc.isHaveNetwork.observeForever(Observer<Boolean> { t ->
            if (t == true) {
                v.visibility = View.GONE
            } else {
                v.visibility = View.VISIBLE
            }
        })
    })

    /**
     * In home tabs other than "8", joinShuJia compares this label against "已加入书架" to decide
     * whether the book is already on the shelf.
     */
    var joinBookTxt = ObservableField<String>("加入书架")
    var isJoined = ObservableField<Boolean>()

    var joinShuJiaCommand = BindingCommand<View>(BindingConsumer { view ->
        joinShuJia(view)
    })

    var joinShuJia2Command = BindingCommand<View>(BindingConsumer { view ->
        joinShuJia(view)
    })

    var commandRead = BindingCommand<Any>(BindingAction {
        if (book.get() != null)
            startRead(-100)
    })

    /**
     * First rejects duplicates: tab "8" checks the app's shelf list, and other tabs check the
     * button label. It then may ask for confirmation before calling joinSj.
     */
    fun joinShuJia(view: View) {
        if (FunUtils.tmp_home_tab == "8") {
            if (XsApp.getInstance().books.contains(book.get())) {
                showToast("已加入书架")
                return
            }
        } else {
            if (joinBookTxt.get() == "已加入书架") {
                showToast("已加入书架")
                return
            }
        }
        // With ads_book_shelf_count 20, a shelf of 0, 20 or 40 books shows the prompt (as long as
        // ad position "17" exists) and 41 books goes straight to joinSj. A null count throws at
        // the !!, and a count of 0 throws ArithmeticException.
        if (book.get() != null) {
            if (XsApp.getInstance().books.size %
                XsApp.getInstance().sysInitBean.sys_conf?.ads_book_shelf_count!! == 0
                && FunUtils.isAdPosExist("17")
            ) {
                // joinSj runs only from the positive button of this dialog.
                DialogUtils.showCommonDialog(view.context, "书架提示", "书架已满,看视频扩充容量", DialogInterface.OnClickListener { _, _ ->
                    joinSj()
                })
            } else {
                joinSj()
            }
        }
    }

    /**
     * Shows a progress dialog, then asks FunUtils.joinShuJia to add the outer book with
     * from_source. The callback hides the dialog and treats status 1 as joined.
     */
    fun joinSj() {
        showDialog()
        XsApp.getInstance().onEventWithLabel(Statistics.EVENT_ADD_SHELF, "\${mBook?.book_name}-\${mBook?.book_id}")
        FunUtils.joinShuJia(null, book.get(), from_source, object : FunUtils.SJCallBack {
            override fun callBack(status: Int) {
                dismissDialog()
                if (FunUtils.tmp_home_tab == "8") {
                    is_add_shujia.set(ContextCompat.getDrawable(XsApp.getContext(), FunUtils.getImageIsAddShuJia(status)))
                    isJoined.set(status == 1)
                } else {
                    // Tab "8" shows a drawable chosen from the status, while other tabs switch
                    // this label; isJoined follows status == 1 in both branches.
                    joinBookTxt.set(if (status == 1) "已加入书架" else "加入书架")
                    isJoined.set(status == 1)
                }
            }
        })
    }

    /**
     * The loaded book. It is set in loadDetailData and read by nearly every command, row
     * constructor and request in the class.
     */
    var book: ObservableField<Books.Book> = ObservableField()
    var chapterInfo = ObservableField<String>("")
    var sortTxt = ObservableField<String>("倒序")
    var rotation = ObservableField<Float>(0f)
    /**
     * Toggles the label between "倒序" and "正序". The arrow turns to 180 degrees and catalogLayout
     * gets true when the label becomes "正序"; the reverse sets 0 degrees and false.
     */
    var sortListenerCommand = BindingCommand<Any>(BindingAction {
        if (sortTxt.get() == "正序") {
            sortTxt.set("倒序")
            rotation.set(0f)
            uc.catalogLayout.value = false
        } else {
            sortTxt.set("正序")
            rotation.set(180f)
            uc.catalogLayout.value = true
        }
    })
    /**
     * Forwards the list's isTop flag from each scroll callback.
     */
    var scrollCommand = BindingCommand<ViewAdapter.ScrollDataWrapper>(BindingConsumer { wrapper ->
        uc.isTop.value = wrapper.isTop
    })
    /**
     * Set only by apiBookDetail. It is used as the key for comments, author books, chapter tips
     * and commentAdd.
     */
    private var bookId: Int = 0
    /**
     * Source tag passed to FunUtils.joinShuJia and to the exposure report.
     */
    var from_source = ""


    /**
     * Ignores comments for other books. Before initMainData, commentItem is null, so the comment
     * is dropped.
     */
    fun commentAdd(commentBean: CommentBean) {
        if (bookId == commentBean.book_id) {
            commentItem?.addComment(commentBean)
        }
    }

    /**
     * Comment block with two slots. Comments can arrive before the slot views bind: they are
     * parked in tmp1 and tmp2, and comment1 and comment2 apply them once the views bind. The
     * binding class follows tmp_home_tab: "6" or "8" uses ItComment6Binding, "7" uses
     * ItComment7Binding, and anything else uses ItCommentBinding.
     */
    inner class CommentViewModel(viewModel: DetailViewModel) : MultiItemViewModel<DetailViewModel>(viewModel) {
        var selfView = ObservableField<String>("view")
        var showNoComment = ObservableField<Int>(View.VISIBLE)
        var showMoreComment = ObservableField<Int>(View.GONE)
        var showSecondComment = ObservableField<Int>(View.GONE)
        var binding1: ItCommentBinding? = null
        var binding2: ItCommentBinding? = null
        var binding6_1: ItComment6Binding? = null
        var binding6_2: ItComment6Binding? = null
        var binding7_1: ItComment7Binding? = null
        var binding7_2: ItComment7Binding? = null
        var tmp1: CommentVM? = null
        var tmp2: CommentVM? = null

        /**
         * The comment currently in slot one. addComment moves it to slot two when a newer one
         * arrives.
         */
        var commentVM: CommentVM? = null

        /**
         * Newest first. With [A, B] shown, adding C gives [C, A] and B is no longer shown. With no
         * comment yet, C fills slot one and slot two stays hidden.
         */
        fun addComment(commentBean: CommentBean) {
            if (commentVM != null) {
                bind2ViewModel(commentVM!!)
                bind1ViewModel(CommentVM(this@DetailViewModel, commentBean))
            } else {
                bind1ViewModel(CommentVM(this@DetailViewModel, commentBean))
            }
        }

        // variable id 2 is the comment layout's view model
        fun bind1ViewModel(commentVM: CommentVM) {
            // Recording the comment here is what lets a later addComment shift it down. Showing it
            // also hides the empty placeholder and reveals the more link.
            this.commentVM = commentVM
            showNoComment.set(View.GONE)
            showMoreComment.set(View.VISIBLE)

            if (FunUtils.tmp_home_tab == "6" || FunUtils.tmp_home_tab == "8") {
                if (binding6_1 != null) {
                    binding6_1!!.setVariable(BR.viewModel, commentVM)
                } else {
                    // The view is not bound yet; comment1 applies this when it binds.
                    tmp1 = commentVM
                }
            } else if (FunUtils.tmp_home_tab == "7") {
                if (binding7_1 != null) {
                    binding7_1!!.setVariable(BR.viewModel, commentVM)
                } else {
                    tmp1 = commentVM
                }
            } else {
                if (binding1 != null) {
                    binding1!!.setVariable(BR.viewModel, commentVM)
                } else {
                    tmp1 = commentVM
                }
            }
        }

        /**
         * Does not update commentVM, so a later addComment still shifts only the slot-one comment.
         */
        fun bind2ViewModel(commentVM: CommentVM) {
            showSecondComment.set(View.VISIBLE)

            if (FunUtils.tmp_home_tab == "6" || FunUtils.tmp_home_tab == "8") {
                if (binding6_2 != null) {
                    binding6_2!!.setVariable(BR.viewModel, commentVM)
                } else {
                    tmp2 = commentVM
                }
            } else if (FunUtils.tmp_home_tab == "7") {
                if (binding7_2 != null) {
                    binding7_2!!.setVariable(BR.viewModel, commentVM)
                } else {
                    tmp2 = commentVM
                }
            } else {
                if (binding2 != null) {
                    binding2!!.setVariable(BR.viewModel, commentVM)
                } else {
                    tmp2 = commentVM
                }
            }
        }

        /**
         * A guest is shown the login dialog instead of the editor.
         */
        var editComment = BindingCommand<View>(BindingConsumer { v ->
            if (!XsApp.getInstance().isLogin()) {
                DialogUtils.showLogin(v.context)
                return@BindingConsumer
            }
            // the editor needs to know which book the comment is for
            val bundle = Bundle()
            bundle.putInt("bookId", bookId)
            startActivity(EditCommentAt::class.java, bundle)
        })

        // binds the first comment view and applies a comment that arrived before it
        var comment1 = BindingCommand<View>(BindingConsumer { v ->
            if (FunUtils.tmp_home_tab == "6" || FunUtils.tmp_home_tab == "8") {
                // A comment that arrived before binding is applied here. tmp1 is not cleared
                // afterwards.
                binding6_1 = DataBindingUtil.bind(v)
                tmp1?.let { binding6_1?.setVariable(BR.viewModel, it) }
            } else if (FunUtils.tmp_home_tab == "7") {
                binding7_1 = DataBindingUtil.bind(v)
                tmp1?.let { binding7_1?.setVariable(BR.viewModel, it) }
            } else {
                binding1 = DataBindingUtil.bind(v)
                tmp1?.let { binding1?.setVariable(BR.viewModel, it) }
            }
        })

        // binds the second comment view and applies a comment that arrived before it
        var comment2 = BindingCommand<View>(BindingConsumer { v ->
            if (FunUtils.tmp_home_tab == "6" || FunUtils.tmp_home_tab == "8") {
                binding6_2 = DataBindingUtil.bind(v)
                tmp2?.let { binding6_2?.setVariable(BR.viewModel, it) }
            } else if (FunUtils.tmp_home_tab == "7") {
                binding7_2 = DataBindingUtil.bind(v)
                tmp2?.let { binding7_2?.setVariable(BR.viewModel, it) }
            } else {
                binding2 = DataBindingUtil.bind(v)
                tmp2?.let { binding2?.setVariable(BR.viewModel, it) }
            }
        })

        var moreComment = BindingCommand<View>(BindingConsumer {
            val bundle = Bundle()
            bundle.putInt("bookId", bookId)
            // CommentAt reads the title and the score it shows from these
            bundle.putString("bookName", book.get()?.book_name)
            bundle.putString("book_level", book.get()?.book_level)
            startActivity(CommentAt::class.java, bundle)
        })

    }

    /**
     * Sends the book id to catalogUpdae when the catalog size differs from chapter_count. The
     * response is not used.
     */
    private fun catalogUpdate() {
        BookApi.getInstance().catalogUpdae(book.get()!!.book_id).subscribe(object : BaseObserver<Any>() {
            override fun getClassType(): Class<Any> {
                return Any::class.java
            }
        })
    }

    /**
     * Same handling as apiGetChapters, but fetched through BookApi.getInstanceWeiQu() with
     * getCatalogApi.
     */
    private fun apiChapters() {
        BookApi.getInstanceWeiQu().getCatalogApi(book.get()!!.book_id).subscribe(object : BaseObserver<BookCatalogs>() {
            override fun getClassType(): Class<BookCatalogs> {
                return BookCatalogs::class.java
            }

            override fun onSuccess(t: BookCatalogs) {
                val result = t.result
                if (result != null) {
                    if (result.size != book.get()!!.chapter_count) {
                        catalogUpdate()
                    }
                    catalogs.addAll(result)
                    CacheManager.getInstance().saveCatalogs(book.get()!!.book_id, result)
                    for (catalog in result) {
                        catalogObservableList.add(ChapterItemViewModel(this@DetailViewModel, catalog))
                    }
                }
            }
        })
    }

    /**
     * Loads the chapter list. Each chapter is appended both to catalogs and to
     * catalogObservableList, so position i in one matches position i in the other, which
     * ChapterItemViewModel relies on.
     */
    private fun apiGetChapters() {
        BookApi.getInstanceStatic().getCatalog(book.get()!!.book_id).subscribe(object : BaseObserver<BookCatalogs>() {
            override fun getClassType(): Class<BookCatalogs> {
                return BookCatalogs::class.java
            }

            override fun onSuccess(t: BookCatalogs) {
                val result = t.result
                if (result != null) {
                    // A mismatch, for example 120 entries against a chapter_count of 118, triggers
                    // catalogUpdate, but the 120 returned entries are still shown.
                    if (result.size != book.get()!!.chapter_count) {
                        catalogUpdate()
                    }
                    // The list is cached by book id through CacheManager before the rows are
                    // built.
                    catalogs.addAll(result)
                    CacheManager.getInstance().saveCatalogs(book.get()!!.book_id, result)
                    for (catalog in result) {
                        catalogObservableList.add(ChapterItemViewModel(this@DetailViewModel, catalog))
                    }
                }
            }
        })
    }

    /**
     * Catalog rows, each bound as viewModel into it_catalog.
     */
    var catalogObservableList: ObservableList<ItemViewModel<*>> = ObservableArrayList()
    var itemBinding: ItemBinding<ItemViewModel<*>> = ItemBinding.of<ItemViewModel<*>>(OnItemBind { binding, _, _ ->
        binding.set(BR.viewModel, R.layout.it_catalog)
    })


    /**
     * Requests comments with the arguments 1 and 2. At most the first two entries are shown, in
     * slots one and two.
     */
    private fun apiCommentList() {
        BookApi.getInstance().apiCommentList(bookId, 1, 2).subscribe(object : BaseObserver<CommentResp>() {
            override fun getClassType(): Class<CommentResp> {
                return CommentResp::class.java
            }

            override fun onSuccess(t: CommentResp) {
                super.onSuccess(t)
                val result = t.result

                if (result != null) {
                    val list = result.list
                    if (list != null) {
                        if (list.size > 0) {
                            // The ?. means comments arriving before initMainData are dropped. In
                            // loadDetailData, initMainData runs before this request, so
                            // commentItem exists by then.
                            commentItem?.bind1ViewModel(CommentVM(this@DetailViewModel, list[0]))
                        }
                        if (list.size > 1) {
                            commentItem?.bind2ViewModel(CommentVM(this@DetailViewModel, list[1]))
                        }
                    }
                }
            }
        })
    }

    var commandBack = BindingCommand<Any>(BindingAction {
        finish()
    })

    /**
     * Main rows in order: the header, the comment block, an optional guess-like row, then the
     * author title and author books appended as pages arrive.
     */
    var observableList: ObservableList<MultiItemViewModel<*>> = ObservableArrayList()
    var mainItemBinding: ItemBinding<MultiItemViewModel<*>> = ItemBinding.of<MultiItemViewModel<*>>(object : OnItemBind<MultiItemViewModel<*>> {
        override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: MultiItemViewModel<*>) {
            // Each row's itemType must be one of the companion strings; a non-String type makes
            // this cast throw.
            when (item.itemType as String) {
                // Uses the layout chosen by initTemlate, so onCreate must have run before the list
                // binds.
                Header -> {
                    itemBinding.set(2, template.headerItemResource)
                }
                Guess_like, All_look -> {
                    if (FunUtils.tmp_detail != "6" && FunUtils.tmp_detail != "7") {
                        itemBinding.set(2, template.allLikeItemResource)
                    }
                }
                Divider -> {
                    itemBinding.set(BR.viewModel, R.layout.vw_detail_footer)
                }

                // The comment layout follows tmp_detail, while the binding class inside
                // CommentViewModel follows tmp_home_tab.
                Comment -> {
                    if (FunUtils.tmp_detail == "6") {
                        itemBinding.set(BR.viewModel, R.layout.it_detail_comment_6)
                    } else if (FunUtils.tmp_detail == "7") {
                        itemBinding.set(BR.viewModel, R.layout.it_detail_comment_7)
                    } else if (FunUtils.tmp_detail == "8") {
                        itemBinding.set(BR.viewModel, R.layout.it_detail_comment_8)
                    } else {
                        itemBinding.set(BR.viewModel, R.layout.it_detail_comment)
                    }
                }
                AuthorTitle -> {
                    if (FunUtils.tmp_detail == "6") {
                        itemBinding.set(BR.viewModel, R.layout.it_author_title_6)
                    } else if (FunUtils.tmp_detail == "7") {
                        itemBinding.set(BR.viewModel, R.layout.it_author_title_7)
                    } else {
                        itemBinding.set(BR.viewModel, R.layout.it_author_title)
                    }
                }
                AuthorBook -> {
                    if (FunUtils.tmp_detail == "6") {
                        itemBinding.set(BR.viewModel, R.layout.it_book_info6)
                    } else if (FunUtils.tmp_detail == "7") {
                        itemBinding.set(BR.viewModel, R.layout.it_book_info7)
                    } else {
                        itemBinding.set(BR.viewModel, R.layout.it_book_info)
                    }
                }
            }
        }
    })

    /**
     * Null until initMainData creates the comment row.
     */
    var commentItem: CommentViewModel? = null

    /**
     * Next author-books page. It starts at 1 and advances only when a page returns exactly 10
     * books.
     */
    var pageIndex = 1

    /**
     * Flat chapter list in response order. itemClick uses a chapter's position here as the read
     * index.
     */
    val catalogs = ArrayList<BookCatalogs.BookCatalog>()

    /**
     * One catalog row. init reads the outer book's word_coin with !!, so chapters can only be
     * built after book is set.
     */
    inner class ChapterItemViewModel(viewModel: DetailViewModel, catalog: BookCatalogs.BookCatalog) : ItemViewModel<DetailViewModel>(viewModel) {
        var catalog = ObservableField<BookCatalogs.BookCatalog>()
        var catalogTip = ObservableField<String>()
        var isShowText = ObservableField<Int>(0)
        var backColor = ObservableField<Int>()

        init {
            this.catalog.set(catalog)
            // The tip text comes from FunUtils.catalogTipStatus, using the book id, the book's
            // word_coin and the chapter.
            catalogTip.set(FunUtils.catalogTipStatus(bookId, book.get()!!.word_coin, catalog))
            // is_show 0 greys the row with c3c5c6 and hides its text. Any other value uses
            // common_h2 and shows it. backColor holds a colour resource id, not a colour value.
            if (catalog.is_show == 0) {
                backColor.set(R.color.c3c5c6)
                isShowText.set(View.GONE)
            } else {
                backColor.set(R.color.common_h2)
                isShowText.set(View.VISIBLE)
            }
        }

        // Closes the catalog first, then reads from this chapter's position.
        var itemClick = BindingCommand<Any>(BindingAction {
            viewModel.uc.openCatalog.value = false
            // indexOf uses equals. For the third chapter this gives 2; a chapter not in catalogs
            // gives -1.
            viewModel.startRead(viewModel.catalogs.indexOf(this.catalog.get()))
        })
    }

    /**
     * Order matters: book must be set before initMainData builds rows that read it, and before the
     * chapter request dereferences it.
     */
    fun loadDetailData(t: BookResp) {
        uc.isHaveNetwork.postValue(true)
        book.set(t.result)

        if (FunUtils.tmp_home_tab == "8") {
            if (XsApp.getInstance().books.contains(book.get())) {
                is_add_shujia.set(ContextCompat.getDrawable(XsApp.getContext(), FunUtils.getImageIsAddShuJia(1)))
            } else {
                is_add_shujia.set(ContextCompat.getDrawable(XsApp.getContext(), FunUtils.getImageIsAddShuJia(0)))
            }
        }
        // Shelf membership uses contains, so it depends on how Books.Book defines equality.
        joinBookTxt.set(if (XsApp.getInstance().books.contains(book.get())) "已加入书架" else "加入书架")
        isJoined.set(XsApp.getInstance().books.contains(book.get()))
        val is_action = if (book.get()!!.book_is_action == 1) "完结" else "连载"
        // For example, a finished 120-chapter book gives "完结 本书共120章".
        chapterInfo.set(String.format("%s 本书共%d章", is_action, book.get()!!.chapter_count))
        // Appends rows to observableList without clearing it first.
        initMainData()

        apiCommentList()
        // Home tab "8" does not load the author's other books.
        if (FunUtils.tmp_home_tab != "8") {
            apiAuthorBooks(null)
        }
        apiGetChapters()
    }

    /**
     * Builds the header and comment rows. A guess-like row is added only for templates "3" and
     * "8".
     */
    private fun initMainData() {
        var item: MultiItemViewModel<*> = HeaderItemViewModel(this, book.get()!!)
        item.multiItemType(Header)
        observableList.add(item)

        commentItem = CommentViewModel(this)
        commentItem!!.multiItemType(Comment)
        observableList.add(commentItem!!)

        //猜你喜欢
        if ((FunUtils.tmp_detail == "3" || FunUtils.tmp_detail == "8")) {
            item = LikeItemViewModel(this, "猜你喜欢", bookId, book.get()!!.category_id)
            item.multiItemType(Guess_like)
            observableList.add(item)
        }
    }

    /**
     * Entry point for loading the screen. The progress dialog opened here is closed in onFinish
     * whether the request succeeds or fails.
     */
    fun apiBookDetail(bookId: Int) {
        // Stored before the request so that noNetRefreshCommand and every later request use this
        // id.
        this.bookId = bookId
        showDialog()
        BookApi.getInstanceStatic().getNovelDetail(bookId).subscribe(object : BaseObserver<BookResp>() {
            override fun getClassType(): Class<BookResp> {
                return BookResp::class.java
            }

            override fun onSuccess(t: BookResp) {
                super.onSuccess(t)
                loadDetailData(t)
                apiBookExpose()
            }

            // Posting false makes the viewNetError view visible.
            override fun onError(t: Throwable?) {
                super.onError(t)
                uc.isHaveNetwork.postValue(false)
            }

            // Runs after both success and error, so the dialog is always dismissed.
            override fun onFinish(success: Boolean, entity: BookResp?, throwable: Throwable?) {
                super.onFinish(success, entity, throwable)
                dismissDialog()
            }
        })
    }

    /**
     * Sets share visibility from the SHARE_BOOK open status and resolves the template before any
     * row is bound.
     */
    override fun onCreate() {
        super.onCreate()
        XsApp.getInstance().onEvent("书籍详情")
        if (FunUtils.checkOpenStatus(OpenStatus.SHARE_BOOK)) {
            //show分享
            isShowShare.set(View.VISIBLE)
        } else {
            isShowShare.set(View.GONE)
        }
        // mainItemBinding reads the header and recommendation layouts chosen here.
        template.initTemlate()
    }

    /**
     * Re-reads shelf membership when the screen returns, so the label and flag stay current if the
     * shelf changed elsewhere.
     */
    override fun onResume() {
        super.onResume()
        val book = this.book.get()
        if (book != null) {
            joinBookTxt.set(if (XsApp.getInstance().books.contains(book)) "已加入书架" else "加入书架")
            isJoined.set(XsApp.getInstance().books.contains(book))
        }
    }

    /**
     * Reports an exposure with from_source, the value 2 and the book id as a string. The response
     * is not used.
     */
    private fun apiBookExpose() {
        BookApi.getInstanceStatistic().bookExpose(from_source, 2, book.get()!!.book_id.toString())
                .subscribe(object : BaseObserver<Any>() {
                    override fun getClassType(): Class<Any> {
                        return Any::class.java
                    }
                })
    }

    /**
     * 获取更多书籍
     */
    fun apiAuthorBooks(refreshLayout: RefreshLayout? = null) {
        // Pages through the author's books using pageIndex. onFinish ends any load-more animation
        // on success or failure, and a null result leaves loadMore unchanged.
        BookApi.getInstance().getAuthorBooks(bookId, book.get()!!.author_name, pageIndex).subscribe(object : BaseObserver<MultiBooksResp>() {
            override fun getClassType(): Class<MultiBooksResp> {
                return MultiBooksResp::class.java
            }

            override fun onFinish(success: Boolean, entity: MultiBooksResp?, throwable: Throwable?) {
                super.onFinish(success, entity, throwable)
                refreshLayout?.finishLoadMore()
            }

            override fun onSuccess(t: MultiBooksResp) {
                super.onSuccess(t)
                val result = t.result
                if (result != null) {
                    if (result.size > 0) {
                        // The author title row is added once, ahead of the first page that has
                        // books.
                        if (pageIndex == 1) {
                            val authorTitle: MultiItemViewModel<*> = AuthorTitleViewModel(this@DetailViewModel)
                            authorTitle.multiItemType(AuthorTitle)
                            observableList.add(authorTitle)
                        }
                        loadAuthorBooks(result)
                        // A full page of 10 advances pageIndex and enables load more. For example,
                        // 10 books moves to page 2, while 7 books leaves pageIndex as it is and
                        // disables load more.
                        if (result.size == 10)
                            pageIndex++
                        uc.loadMore.value = result.size == 10
                    } else {
                        uc.loadMore.value = false
                    }
                }
            }
        })
    }

    /**
     * Templates "6" and "7" use the inner BookItemViewModel. Every other template uses BookItemVM
     * with the author-books log tag. All of these rows get the AuthorBook type.
     */
    fun loadAuthorBooks(books: List<Books.Book>) {
        for (item in books) {
            if (FunUtils.tmp_detail == "6") {
                val type = BookItemViewModel(this, item)
                type.multiItemType(AuthorBook)
                observableList.add(type)
            } else if (FunUtils.tmp_detail == "7") {
                val type = BookItemViewModel(this, item)
                type.multiItemType(AuthorBook)
                observableList.add(type)
            } else {
                // jumpAct("detail") is passed to BookItemVM before the row is added.
                val type = BookItemVM(this, item, LogUpUtils.LOG_AUTHOR_BOOKS)
                type.jumpAct("detail")
                type.multiItemType(AuthorBook)
                observableList.add(type)
            }
        }
    }

    /**
     * Shelf icon, set only in tab "8" code paths: loadDetailData and the joinSj callback.
     */
    var is_add_shujia = ObservableField<Drawable>()


    /**
     * Row type keys compared by mainItemBinding. Rows tagged with any other string are bound by
     * none of its branches.
     */
    companion object {

        private var Header = "head"
        private var Comment = "comment"
        private var AuthorTitle = "author_title"
        private var AuthorBook = "author_book"
        private var Divider = "divider"
        private var Guess_like = "guess_like"
        private var All_look = "all_look"
    }

}
