/*
 * Every chapter change goes through loadChapter, which reads or fetches the text on a new thread
 * and posts onChapterLoaded to the main looper. There payPage is set, paginate fills lines and
 * pageStarts, pageOfChar picks currentPage, loading is cleared and the listener is told. Drawing,
 * the saved position and the spoken text all read those fields, which change only on the main
 * thread. While loading is true, page turns, repaging and speaking wait. Reading aloud loops
 * through speakPage, the engine's done callback, onPageSpoken and nextPage, with speakAfterLoad
 * bridging a chapter load; release ends it.
 */
package com.zalratec.vmnovel.ui.activity.read.view.readview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.XsApp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ChapterWrapper;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReadEvent;
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi;
import com.zalratec.vmnovel.a0b923820dcc509autils.BDSpeakUtil;
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.CacheManager;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.SettingManager;
import com.zalratec.vmnovel.ui.activity.read.view.ReadStateListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The reader's page: loads a chapter (the cached file, else the server), cuts it into lines and
 * pages that fit the view, draws one page and turns pages on taps, flings and the menu's calls.
 * It can also read the text aloud through BDSpeakUtil, sentence by sentence, page after page. Chapters count
 * from 1; what happens is told to the ReadStateListener.
 */
public class BaseReadView extends View {

    /** An ordinary page of text. */
    public static final int FORM_NORMAL = 0;
    /** The first page of a chapter, with its title. */
    public static final int FORM_CHAPTER = 1;
    /** A page given to an ad. */
    public static final int FORM_AD = 2;
    /** A page with an ad above the text. */
    public static final int FORM_TOP_AD = 3;
    /** The chapter has no text (the load failed). */
    public static final int FORM_LOAD_FAIL = 10;
    /** The chapter could not be loaded for want of a network. */
    public static final int FORM_NO_NET = 18;
    /** Nothing comes after this page. */
    public static final int FORM_BOOK_END = 20;

    /**
     * Receives each loaded chapter and the speech timer's ticks; release removes everything still
     * queued on it.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Every call is null-checked, so without a listener chapters still load and draw, but onTap
     * returns at once and taps turn no page.
     */
    protected ReadStateListener listener;
    protected int bookId;
    /**
     * Passed with the chapter's words_count to FunUtils.calcCoin to draw the pay page's price.
     */
    protected int wordCoin;
    /**
     * Chapter n is catalogs.get(n - 1). An empty list makes loadChapter fail at once and stops
     * both repaging and the percent footer.
     */
    protected List<BookCatalogs.BookCatalog> catalogs = new ArrayList<>();

    /** The chapter shown, from 1. */
    protected int currentChapter = 1;
    /** The page of the chapter shown, from 0. */
    protected int currentPage = 0;
    /** The chapter's text as lines; a page is a run of them. */
    protected List<String> lines = new ArrayList<>();
    /** The index of each page's first line; the title takes the first page's top. */
    protected List<Integer> pageStarts = new ArrayList<>();
    /**
     * Drawn in the header of every page and as the title on page 0; empty when the catalog entry
     * has no name.
     */
    protected String chapterTitle = "";
    /** The chapter may not be read yet: the pay page is drawn instead of its text. */
    protected boolean payPage = false;
    /**
     * True from the start of loadChapter until onChapterLoaded. While it is set, nextPage and
     * prePage refuse, reInitPage and onSizeChanged skip repaging, and speakPage speaks nothing.
     */
    protected boolean loading = false;
    /**
     * Holds the last type reported: a FORM_* value or a failure type.
     */
    protected int pageType = FORM_NORMAL;

    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set from density in the constructor: at density 3 the sides get 48 px, the top 108 px and
     * the bottom 90 px.
     */
    protected int marginWidth;
    protected int marginTop;
    protected int marginBottom;
    /**
     * Kept at 0.6 of the text size by setTextSize. For example, an 18 sp text at scaled density 3
     * is 54 px, with 32.4 px of space and a line height of 86.4 px.
     */
    protected float lineSpace;
    protected int textSize;

    /** The pay page's buttons, where they were drawn. */
    protected final RectF buyOneRect = new RectF();
    protected final RectF buySomeRect = new RectF();
    protected final RectF autoBuyRect = new RectF();

    private float downX;
    private float downY;

    // ---- reading aloud ----
    /** The speech engine (BDSpeakUtil) was started by this view. */
    protected boolean speakerStarted = false;
    /** The id of the page's last sentence: when it is spoken, the page is done. */
    protected String lastUtterance = "";
    /**
     * speaking is the user's request to hear the book, and speakPaused marks a pause within it.
     * onPageSpoken and the init callback go on only when speaking is true and speakPaused is
     * false.
     */
    protected boolean speaking = false;
    protected boolean speakPaused = false;
    /** Seconds until reading aloud stops, 0 for no timer. */
    protected int leftSpeakingTime = 0;
    /** Chapters still to read aloud before stopping, 0 for no limit. */
    protected int speakChaptersLeft = 0;
    /**
     * Set only by stepSpeakingTiming with endOfChapter and without noLimit; onPageSpoken then
     * stops after the chapter's last page.
     */
    protected boolean stopAtChapterEnd = false;
    /** Reading aloud goes on with the chapter that is loading once it comes. */
    private boolean speakAfterLoad = false;
    /**
     * Counts leftSpeakingTime down once a second. From 3 it reposts at 2 and 1 and stops speaking
     * on reaching 0, three seconds after it was first posted. A time that is already 0 ends the
     * chain without stopping.
     */
    private final Runnable speakTimer = new Runnable() {
        @Override
        public void run() {
            if (leftSpeakingTime <= 0) return;
            leftSpeakingTime--;
            if (leftSpeakingTime == 0) {
                stopSpeaking();
            } else {
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    public BaseReadView(Context context) {
        this(context, null);
    }

    /**
     * Sizes come from the display: 18 sp text, a title 1.3 times larger, 12 sp header and footer
     * text, and buttons outlined one dp wide.
     */
    public BaseReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
        marginWidth = (int) (16 * density);
        marginTop = (int) (36 * density);
        marginBottom = (int) (30 * density);
        lineSpace = textSize * 0.6f;
        textPaint.setTextSize(textSize);
        titlePaint.setTextSize(textSize * 1.3f);
        titlePaint.setFakeBoldText(true);
        infoPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        buttonPaint.setStyle(Paint.Style.STROKE);
        buttonPaint.setStrokeWidth(density);
        setColors();
    }

    public void setReadStateListener(ReadStateListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the book at a chapter (from 1) and the page holding the text position start.
     */
    public void openBook(int bookId, int wordCoin, List<BookCatalogs.BookCatalog> catalogs, int chapter, int start) {
        this.bookId = bookId;
        this.wordCoin = wordCoin;
        // A null list becomes empty, which makes the load below report failure code 1.
        this.catalogs = catalogs == null ? new ArrayList<BookCatalogs.BookCatalog>() : catalogs;
        loadChapter(chapter, start, false);
    }

    public void setCatalogs(List<BookCatalogs.BookCatalog> catalogs) {
        // Replaces the list without reloading; the chapter shown keeps its text until the next
        // load.
        this.catalogs = catalogs;
    }

    /** Goes to a chapter (from 1), at its first page. */
    public void jumpToChapter(int chapter) {
        // Text position 0 lands on page 0. The chapter is loaded again even when it is the one
        // shown, and it is still reported as changed.
        loadChapter(chapter, 0, false);
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    /** The text position of the page shown, for saving where the reader is. */
    public int[] getReadPos() {
        int start = charIndexOfLine(firstLineOfPage(currentPage));
        int end = charIndexOfLine(firstLineOfPage(currentPage + 1));
        return new int[]{currentChapter, start, end};
    }

    /** The first line of the page within the chapter. */
    public int getCurLineIndex() {
        return firstLineOfPage(currentPage);
    }

    /** The chapter's lines. */
    public int getPageLineCount() {
        return lines.size();
    }

    /** The page shown, from 1. */
    public int getCurScreenIndex() {
        return currentPage + 1;
    }

    /** The chapter's pages. */
    public int getScreenCount() {
        // At least 1, even before any chapter is paged, so footers and isLastPage never see 0
        // pages.
        return Math.max(pageStarts.size(), 1);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public int getLeftSpeakingTime() {
        return leftSpeakingTime;
    }

    public void setTextSize(int px) {
        // Changing the size repages around the first line of the page shown, so the reader stays
        // near the same text.
        textSize = px;
        lineSpace = px * 0.6f;
        textPaint.setTextSize(px);
        titlePaint.setTextSize(px * 1.3f);
        reInitPage();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTypeface(android.graphics.Typeface typeface) {
        textPaint.setTypeface(typeface);
        titlePaint.setTypeface(typeface);
        reInitPage();
    }

    /** Day or night colours, from the settings. */
    public void setColors() {
        // In day mode the title takes the text's day colour; the info text and the pay buttons
        // always follow the text colour.
        boolean night = PrefsManager.INSTANCE.isNightModel();
        int text = ContextCompat.getColor(getContext(), night ? R.color.chapter_content_night : R.color.chapter_content_day);
        textPaint.setColor(text);
        titlePaint.setColor(ContextCompat.getColor(getContext(), night ? R.color.chapter_title_night : R.color.chapter_content_day));
        infoPaint.setColor(text);
        buttonPaint.setColor(text);
        setBackgroundColor(ContextCompat.getColor(getContext(), night ? R.color.bgNight : R.color.chapter_bg));
        invalidate();
    }

    /** Pages the chapter again (new size, font or pay state) and keeps the reader's place. */
    public void reInitPage() {
        // A chapter on its way is paged with the new settings when it comes (a new font comes in
        // while the screen opens the book).
        if (loading || catalogs.isEmpty()) return;
        // The place kept is the character index of the page's first line, and after repaging
        // pageOfChar finds the page holding it. The load is quiet, so neither onLoading nor
        // onChapterChanged fires, though the text is read again from file or server.
        int line = firstLineOfPage(currentPage);
        loadChapter(currentChapter, charIndexOfLine(line), true);
    }

    // ---- loading and paging ----

    protected boolean canRead(BookCatalogs.BookCatalog catalog) {
        // A chapter is readable when it is free, when the user is VIP, or once it is bought; the
        // same rule locks rows in CatalogAdapter.
        return catalog.is_free == 1 || XsApp.isVip || FunUtils.INSTANCE.isBuyThisChapter(bookId, catalog._id);
    }

    /**
     * Loads the chapter off the main thread: the cached file, else (when it may be read) the
     * server's text, which is cached. The page with text position start is shown.
     */
    protected void loadChapter(final int chapter, final int start, final boolean quiet) {
        // An empty catalog, or a chapter outside 1 to the catalog's size, fails at once with code
        // 1 without setting loading.
        if (catalogs.isEmpty() || chapter < 1 || chapter > catalogs.size()) {
            if (listener != null) listener.onLoadChapterFail(1);
            return;
        }
        // Set before the thread starts, so a second page turn cannot start a second load in the
        // meantime.
        loading = true;
        if (listener != null && !quiet) listener.onLoading();
        // Taken before the thread starts, so a setCatalogs during the load does not change which
        // entry is fetched.
        final BookCatalogs.BookCatalog catalog = catalogs.get(chapter - 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the loading thread; an empty result is treated as not cached.
                String text = FileUtils.loadStringFromFile(FileUtils.getChapterPath(bookId, chapter));
                boolean pay = false;
                int failType = FORM_NORMAL;
                // A cached file is shown whatever canRead says. Only an uncached chapter is
                // checked for access, then for a network, and then fetched.
                if (TextUtils.isEmpty(text)) {
                    if (!canRead(catalog)) {
                        pay = true;
                    } else if (!NetworkUtils.isConnected()) {
                        failType = FORM_NO_NET;
                    } else {
                        Map<String, Integer> params = new HashMap<>();
                        params.put("book_id", bookId);
                        params.put("chapter_id", catalog._id);
                        params.put("is_free", catalog.is_free);
                        ChapterWrapper wrapper = BookApi.getInstance().getChapterSync(params);
                        // Only a non-empty answer counts and is cached, so the next load of this
                        // chapter reads the file.
                        if (wrapper != null && wrapper.rows != null && !TextUtils.isEmpty(wrapper.rows.content)) {
                            text = wrapper.rows.content;
                            CacheManager.getInstance().saveChapterFile(bookId, chapter, text);
                        } else {
                            failType = FORM_LOAD_FAIL;
                        }
                    }
                }
                // Null text becomes empty, so a failed or locked chapter pages to no lines and a
                // single page.
                final String content = text == null ? "" : text;
                final boolean isPay = pay;
                final int fail = failType;
                // All view state is changed in onChapterLoaded on the main looper, never on this
                // thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onChapterLoaded(chapter, catalog, content, isPay, fail, start, quiet);
                    }
                });
            }
        }).start();
    }

    protected void onChapterLoaded(int chapter, BookCatalogs.BookCatalog catalog, String content, boolean pay,
                                   int failType, int start, boolean quiet) {
        // A load counts as changed when it moves to another chapter or is not quiet; a quiet
        // repage of the same chapter does not.
        boolean changed = chapter != currentChapter || quiet == false;
        currentChapter = chapter;
        chapterTitle = catalog.chapter_name == null ? "" : catalog.chapter_name;
        // Set before paginate, which leaves the lines empty for a pay page.
        payPage = pay;
        paginate(content);
        // prePage passes -1, which pageOfChar turns into the chapter's last page.
        currentPage = pageOfChar(start);
        // Cleared before the listener is told, so the listener may already turn pages.
        loading = false;
        if (listener != null) {
            if (changed) listener.onChapterChanged(chapter);
            listener.onLoadingFinish();
            // A failure is reported as the chapter's end. Only a failed fetch also calls
            // onLoadChapterFail(1); a missing network does not.
            if (failType != FORM_NORMAL) {
                pageType = failType;
                listener.onCurrentPageType(failType, true);
                if (failType == FORM_LOAD_FAIL) listener.onLoadChapterFail(1);
            } else {
                reportPage();
            }
        }
        // Set by onPageSpoken when its page turn had to load a chapter. Speech goes on here from
        // the new page, unless it was paused or stopped in the meantime.
        if (speakAfterLoad) {
            speakAfterLoad = false;
            if (speaking && !speakPaused) speakPage();
        }
        invalidate();
    }

    /** Breaks the text into lines of the view's width and the lines into pages. */
    protected void paginate(String content) {
        lines = new ArrayList<>();
        pageStarts = new ArrayList<>();
        int width = getWidth() - marginWidth * 2;
        int height = getHeight() - marginTop - marginBottom;
        // Before layout the view has no size, so the screen's size is used; onSizeChanged repages
        // once the real size arrives.
        if (width <= 0 || height <= 0) {
            DisplayWidth display = new DisplayWidth();
            width = display.width - marginWidth * 2;
            height = display.height - marginTop - marginBottom;
        }
        if (!payPage) {
            // Carriage returns are dropped and each paragraph is trimmed. Blank paragraphs are
            // skipped, and the rest get an indent of two ideographic spaces.
            String[] paragraphs = content.replace("\r", "").split("\n");
            for (String paragraph : paragraphs) {
                String p = paragraph.trim();
                if (p.isEmpty()) continue;
                p = "\u3000\u3000" + p;
                while (p.length() > 0) {
                    // breakText gives how many characters fit the width. At least 1 is taken, so a
                    // width too narrow for one character still ends the loop.
                    int n = textPaint.breakText(p, true, width, null);
                    if (n <= 0) n = 1;
                    lines.add(p.substring(0, n));
                    p = p.substring(n);
                }
                // A paragraph's last line is marked by the line break it keeps.
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "\n");
            }
        }
        float lineHeight = textSize + lineSpace;
        int linesPerPage = Math.max((int) (height / lineHeight), 1);
        int titleLines = 2;
        int i = 0;
        int page = 0;
        pageStarts.add(0);
        while (true) {
            int capacity = page == 0 ? linesPerPage - titleLines : linesPerPage;
            // At least one line a page, even when the title leaves page 0 no room.
            i += Math.max(capacity, 1);
            if (i >= lines.size()) break;
            pageStarts.add(i);
            page++;
        }
    }

    /**
     * The whole screen's pixels, taken from the system resources; used only while the view has no
     * size.
     */
    private static class DisplayWidth {
        final int width;
        final int height;

        DisplayWidth() {
            android.util.DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
    }

    protected int firstLineOfPage(int page) {
        if (page < 0) return 0;
        // A page past the last gives lines.size(), which ends the last page's range in drawing,
        // spoken text and position; a page below 0 gives 0.
        if (page >= pageStarts.size()) return lines.size();
        return pageStarts.get(page);
    }

    protected int charIndexOfLine(int line) {
        int chars = 0;
        // Sums the lengths of the lines before the given one, with each paragraph end counting its
        // line break; the cost grows with the line index.
        for (int i = 0; i < line && i < lines.size(); i++) chars += lines.get(i).length();
        return chars;
    }

    protected int pageOfChar(int charIndex) {
        // -1 means the last page. Otherwise the result is the last page whose first character is
        // at or before the index. With pages starting at characters 0, 800 and 1600, index 1000
        // gives page 1, and an index past the end gives the last page.
        if (charIndex < 0) return Math.max(pageStarts.size() - 1, 0);
        for (int page = pageStarts.size() - 1; page >= 0; page--) {
            if (charIndexOfLine(pageStarts.get(page)) <= charIndex) return page;
        }
        return 0;
    }

    protected boolean isLastPage() {
        return currentPage >= getScreenCount() - 1;
    }

    /** Tells the listener which kind of page is shown, and when the book's last page is reached. */
    protected void reportPage() {
        if (listener == null) return;
        // Page 0 is reported as the chapter page and every other page as normal; isChapterEnd is
        // true on the last page.
        pageType = currentPage == 0 ? FORM_CHAPTER : FORM_NORMAL;
        listener.onCurrentPageType(pageType, isLastPage());
        // Fires on every report of the last page of the last chapter, so turning back and forth
        // there repeats it.
        if (isLastPage() && currentChapter >= catalogs.size()) {
            listener.onShowLastPage();
            listener.onReadLastChapter("1");
        }
    }

    // ---- turning pages ----

    /** The next page, or the next chapter's first page. */
    public boolean nextPage() {
        // No turn happens while a chapter loads. At the chapter's end the next chapter starts
        // loading at page 0, and true is returned before it is shown. At the book's end the turn
        // fails with code 3.
        if (loading) return false;
        if (!isLastPage()) {
            currentPage++;
            afterFlip();
            return true;
        }
        if (currentChapter < catalogs.size()) {
            if (listener != null) listener.onFlip();
            loadChapter(currentChapter + 1, 0, false);
            return true;
        }
        if (listener != null) listener.onLoadChapterFail(3);
        return false;
    }

    /** The page before, or the previous chapter's last page. */
    public boolean prePage() {
        if (loading) return false;
        if (currentPage > 0) {
            currentPage--;
            afterFlip();
            return true;
        }
        if (currentChapter > 1) {
            if (listener != null) listener.onFlip();
            // Text position -1 opens the previous chapter at its last page.
            loadChapter(currentChapter - 1, -1, false);
            return true;
        }
        if (listener != null) listener.onLoadChapterFail(2);
        return false;
    }

    /** Turns to the next page, as a tap in full screen or the volume key does. */
    public void autoNextPage() {
        nextPage();
    }

    /**
     * Used only for turns inside a chapter; a chapter change reports through onChapterLoaded
     * instead.
     */
    protected void afterFlip() {
        if (listener != null) listener.onFlip();
        reportPage();
        invalidate();
    }

    // ---- drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Repages only a chapter already shown, as text or as a pay page, and never during a load.
        // A failed chapter with no lines is left as it is.
        if (!catalogs.isEmpty() && !loading && (lines.size() > 0 || payPage)) reInitPage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPage(canvas, currentPage, 0);
    }

    /** Draws a page of the chapter with its top at y. */
    protected void drawPage(Canvas canvas, int page, float top) {
        float y = top + marginTop;
        float lineHeight = textSize + lineSpace;
        // The header shows the chapter title in the small info paint, with its baseline half an
        // info text size below the middle of the top margin.
        canvas.drawText(chapterTitle, marginWidth, top + marginTop / 2f + infoPaint.getTextSize() / 2f, infoPaint);
        if (page == 0) {
            y += titlePaint.getTextSize();
            canvas.drawText(chapterTitle, marginWidth, y, titlePaint);
            // Example: y ends at marginTop plus two line heights, which are the two lines paginate
            // keeps free for the title on page 0.
            y += lineHeight * 2 - titlePaint.getTextSize();
        }
        if (payPage) {
            drawPayPage(canvas, y);
        } else {
            int from = firstLineOfPage(page);
            int to = firstLineOfPage(page + 1);
            for (int i = from; i < to && i < lines.size(); i++) {
                // Each line steps down by the text size to its baseline, then by lineSpace after
                // it. The paragraph break is kept in lines but not drawn.
                y += textSize;
                canvas.drawText(lines.get(i).replace("\n", ""), marginWidth, y, textPaint);
                y += lineSpace;
            }
        }
        String pageText = (page + 1) + "/" + getScreenCount();
        float footY = top + getHeight() - marginBottom / 2f;
        canvas.drawText(pageText, getWidth() - marginWidth - infoPaint.measureText(pageText), footY, infoPaint);
        if (!catalogs.isEmpty()) {
            // Progress counts chapters, not pages: chapter 3 of 40 shows 7.5%.
            String percent = String.format(Locale.getDefault(), "%.1f%%", currentChapter * 100f / catalogs.size());
            canvas.drawText(percent, marginWidth, footY, infoPaint);
        }
    }

    /** The locked chapter's page: its price and the buy buttons (VIP on a VIP-only app). */
    protected void drawPayPage(Canvas canvas, float top) {
        // The button rectangles are recorded while drawing, so onTap hit-tests the last drawn
        // layout; before the first draw they are empty.
        float lineHeight = textSize + lineSpace;
        float y = top + lineHeight * 2;
        float left = marginWidth * 2;
        float right = getWidth() - marginWidth * 2;
        float buttonHeight = lineHeight * 1.6f;
        // Pay type 2 is the case whose tip asks for VIP: it shows one button and no price.
        boolean vipOnly = FunUtils.INSTANCE.getAppPayType() == 2;
        String tip = vipOnly ? "本章为VIP章节，开通VIP即可阅读" : "本章为付费章节";
        canvas.drawText(tip, (getWidth() - textPaint.measureText(tip)) / 2, y, textPaint);
        if (!vipOnly && currentChapter >= 1 && currentChapter <= catalogs.size()) {
            y += lineHeight;
            // The price comes from FunUtils.calcCoin with the chapter's words_count and the book's
            // wordCoin.
            String price = "价格：" + FunUtils.INSTANCE.calcCoin(catalogs.get(currentChapter - 1).words_count, wordCoin) + "书币";
            canvas.drawText(price, (getWidth() - textPaint.measureText(price)) / 2, y, textPaint);
        }
        y += lineHeight;
        buyOneRect.set(left, y, right, y + buttonHeight);
        drawButton(canvas, buyOneRect, vipOnly ? "开通VIP" : "购买本章");
        if (vipOnly) {
            // Cleared so that areas from an earlier three-button layout cannot take taps.
            buySomeRect.setEmpty();
            autoBuyRect.setEmpty();
            return;
        }
        y += buttonHeight + lineSpace;
        buySomeRect.set(left, y, right, y + buttonHeight);
        drawButton(canvas, buySomeRect, "批量购买");
        y += buttonHeight + lineSpace;
        autoBuyRect.set(left, y, right, y + buttonHeight);
        drawButton(canvas, autoBuyRect, PrefsManager.INSTANCE.isAutoBuy() ? "自动购买下一章：开" : "自动购买下一章：关");
    }

    private void drawButton(Canvas canvas, RectF rect, String text) {
        // A corner radius of half the height gives round ends. The baseline places the middle of
        // the text's ascent and descent on the button's centre.
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, buttonPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, rect.centerX() - textPaint.measureText(text) / 2, baseline, textPaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so the up event that ends a swipe or tap always arrives here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (listener != null) listener.onTouchDown();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // A move of more than a tenth of the width (108 px on a 1080 px view) is a swipe.
                // A leftward swipe goes to the next page, a rightward one to the page before.
                float slop = getWidth() / 10f;
                if (Math.abs(dx) > slop) {
                    if (dx < 0) nextPage();
                    else prePage();
                } else {
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    /** A tap: the pay page's buttons, then the reading modes, then the page's thirds. */
    protected void onTap(float x, float y) {
        if (listener == null) return;
        if (payPage) {
            if (buyOneRect.contains(x, y)) {
                // In pay type 2 the single button is the VIP one.
                if (FunUtils.INSTANCE.getAppPayType() == 2) listener.onVipClick();
                else listener.onClickBuyOneChapter();
                return;
            }
            if (buySomeRect.contains(x, y)) {
                listener.onClickBuySomeChapter();
                return;
            }
            if (autoBuyRect.contains(x, y)) {
                listener.onClickAutoBuy();
                return;
            }
        }
        if (speaking) {
            listener.onClickWhileSpeaking();
            return;
        }
        if (SettingManager.getInstance().isFullScreenEnable()) {
            listener.onClickWhileFullScreen();
            return;
        }
        // On a 1080 px view, a tap with x below 360 goes back, above 720 goes forward, and in
        // between opens the menus through onCenterClick.
        float third = getWidth() / 3f;
        if (x < third) {
            prePage();
        } else if (x > third * 2) {
            nextPage();
        } else {
            listener.onCenterClick();
        }
    }

    // ---- reading aloud ----

    /** Starts reading aloud from the page shown (after a pause, from that page again). */
    public void startSpeaking() {
        speaking = true;
        speakPaused = false;
        // The first call only starts the engine and returns; the init callback speaks the page
        // once the engine is ready. speakerStarted is set at once, so a second call before then
        // just waits for readiness.
        if (!speakerStarted) {
            initTts();
            return;
        }
        if (BDSpeakUtil.isSpeakerReady()) speakPage();
        EventBus.getDefault().post(new ReadEvent(3, currentChapter));
    }

    public void pauseSpeaking() {
        // The timer is removed but leftSpeakingTime is kept, so a timed stop pauses along with the
        // speech.
        speakPaused = true;
        BDSpeakUtil.stopSpeaking();
        mainHandler.removeCallbacks(speakTimer);
        EventBus.getDefault().post(new ReadEvent(4, currentChapter));
    }

    public void resumeSpeaking() {
        if (!speaking) return;
        speakPaused = false;
        if (leftSpeakingTime > 0) {
            mainHandler.removeCallbacks(speakTimer);
            // The timer restarts a full second from now, and the page is spoken again from its
            // start.
            mainHandler.postDelayed(speakTimer, 1000);
        }
        if (BDSpeakUtil.isSpeakerReady()) speakPage();
        EventBus.getDefault().post(new ReadEvent(3, currentChapter));
    }

    public void stopSpeaking() {
        speaking = false;
        speakPaused = false;
        // Clears every stop condition, so the next start runs without a limit until
        // stepSpeakingTiming sets one.
        leftSpeakingTime = 0;
        speakChaptersLeft = 0;
        stopAtChapterEnd = false;
        mainHandler.removeCallbacks(speakTimer);
        BDSpeakUtil.stopSpeaking();
        EventBus.getDefault().post(new ReadEvent(4, currentChapter));
    }

    /** Applies the speed and voice settings to the speech engine. */
    public void reInitVoice() {
        if (!speakerStarted) return;
        // Stops the current sentence without restarting speech; the caller or the init callback
        // speaks the page again.
        BDSpeakUtil.stopSpeaking();
        BDSpeakUtil.setVoice(PrefsManager.INSTANCE.getSpeakSpeed(), PrefsManager.INSTANCE.getSpeakVoiceName());
    }

    public void stepSpeakingTiming(int seconds) {
        stepSpeakingTiming(seconds, 0, false, false);
    }

    public void stepSpeakingTiming(int seconds, int who) {
        stepSpeakingTiming(seconds, who, false, false);
    }

    public void stepSpeakingTiming(int seconds, int who, boolean noLimit) {
        stepSpeakingTiming(seconds, who, noLimit, false);
    }

    /**
     * Sets when reading aloud stops: after seconds, after who chapters, at the end of this chapter,
     * or (noLimit) never by itself.
     */
    public void stepSpeakingTiming(int seconds, int who, boolean noLimit, boolean endOfChapter) {
        // Any running timer is cancelled first, so a new setting replaces the old one. Example:
        // (600, 0, false, false) stops after ten minutes, while noLimit true clears the time, the
        // chapter count and the chapter-end stop.
        mainHandler.removeCallbacks(speakTimer);
        leftSpeakingTime = noLimit ? 0 : seconds;
        speakChaptersLeft = noLimit ? 0 : who;
        stopAtChapterEnd = !noLimit && endOfChapter;
        if (leftSpeakingTime > 0) mainHandler.postDelayed(speakTimer, 1000);
    }

    private void initTts() {
        speakerStarted = true;
        BDSpeakUtil.initSpeaker(getContext(), ready -> {
            // A failed start turns speaking off but leaves speakerStarted set, so later
            // startSpeaking calls skip initTts until release clears the flag.
            if (!ready) {
                speaking = false;
                return kotlin.Unit.INSTANCE;
            }
            reInitVoice();
            if (speaking && !speakPaused) {
                speakPage();
                EventBus.getDefault().post(new ReadEvent(3, currentChapter));
            }
            return kotlin.Unit.INSTANCE;
        }, id -> {
            // Only the page's last sentence id ends the page; ids of earlier sentences, and of
            // pages already left, are ignored.
            if (id.equals(lastUtterance)) onPageSpoken();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The text of the page shown. */
    protected String pageText() {
        StringBuilder sb = new StringBuilder();
        // Page 0 is spoken with its title first, and the lines keep their paragraph breaks.
        if (currentPage == 0) sb.append(chapterTitle).append('\n');
        int from = firstLineOfPage(currentPage);
        int to = firstLineOfPage(currentPage + 1);
        for (int i = from; i < to && i < lines.size(); i++) sb.append(lines.get(i));
        return sb.toString();
    }

    protected void speakPage() {
        if (!BDSpeakUtil.isSpeakerReady() || loading) return;
        // Speech cannot go past a chapter that is not yet bought; it pauses there.
        if (payPage) {
            pauseSpeaking();
            return;
        }
        String text = pageText();
        BDSpeakUtil.setCurSpeakText(text);
        EventBus.getDefault().post(new ReadEvent(999, currentChapter));
        List<String> sentences = BDSpeakUtil.sentences(text);
        String prefix = "page_" + currentChapter + "_" + currentPage + "_";
        // This is the id that must come back for the page to count as done: chapter 4, page 2 and
        // six sentences give page_4_2_5.
        lastUtterance = prefix + (sentences.size() - 1);
        if (sentences.isEmpty()) {
            // A page with no sentences is passed over through a posted onPageSpoken.
            mainHandler.post(this::onPageSpoken);
            return;
        }
        BDSpeakUtil.speak(sentences, prefix);
    }

    /** A page was read to its end: the next one, unless a stop was asked for here. */
    protected void onPageSpoken() {
        if (!speaking || speakPaused) return;
        // Example: with speakChaptersLeft at 2, the chapter being read finishes and the count
        // drops to 1; speech then stops at the end of the next chapter.
        if (isLastPage()) {
            if (stopAtChapterEnd) {
                stopSpeaking();
                return;
            }
            if (speakChaptersLeft > 0) {
                speakChaptersLeft--;
                if (speakChaptersLeft == 0) {
                    stopSpeaking();
                    return;
                }
            }
        }
        // nextPage returns false at the book's end or during a load, and speech then stops.
        if (!nextPage()) {
            stopSpeaking();
            return;
        }
        if (!loading) speakPage();
        else speakAfterLoad = true;
    }

    /** Frees the speech engine; the screen calls it when it closes. */
    public void release() {
        // Drops the timer and anything else still queued, such as a pending onPageSpoken or a
        // chapter delivery.
        mainHandler.removeCallbacksAndMessages(null);
        if (speakerStarted) {
            BDSpeakUtil.releaseSpeaker();
            speakerStarted = false;
        }
    }
}
