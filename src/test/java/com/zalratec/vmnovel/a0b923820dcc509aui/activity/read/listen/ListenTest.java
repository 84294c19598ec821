/*
 * Opens the reader at the first chapter of book 10001 and taps its listen button. It builds the
 * listening screen from the recorded intent, then tells Robolectric's TextToSpeech shadow that the
 * engine has started. The tests read the sentences handed to the engine from the shadow's spoken
 * text list. They drive playback with the screen's play button, the timer dialog and the settings
 * dialog. Both screens are destroyed after each test, the listening screen first, and then the
 * server is stopped.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.BaseReadAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import bookserver.BookServer;

/** Listening (ListenAt) from the reader: the speech engine, Android's TextToSpeech, as Robolectric records it. */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {

    private BookServer server;
    private ActivityController<ReadAt> readerController;
    private ActivityController<ListenAt> listenController;
    private BaseReadAt reader;
    private ListenAt listen;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        server = AppStart.server();
        BookApi.clearInstance();
        // The API holders are reset before the book is fetched, so the request goes to this test's
        // server.
        BookApi.reset_instanceStatic();
        Activity home = AppStart.home();
        AtomicReference<BookResp> resp = new AtomicReference<>();
        BookApi.getInstance().getNovelDetail(10001).subscribe(resp::set, e -> { throw new AssertionError(e); });
        Intent intent = new Intent(home, ReadAt.class);
        // The book comes from the server and travels in the same "bookCityBaseFg" and "index"
        // extras the reader reads.
        intent.putExtra("bookCityBaseFg", AppStart.waitFor(() -> resp.get() == null ? null : resp.get().result));
        intent.putExtra("index", 0);
        home.startActivity(intent);
        readerController = Robolectric.buildActivity(ReadAt.class, AppStart.waitFor(() -> Shadows.shadowOf(home).getNextStartedActivity())).setup();
        reader = readerController.get();
        // Waits until the page has lines, so the listening screen has text to read.
        AppStart.waitFor(() -> reader.getPageWidget() != null && reader.getPageWidget().getPageLineCount() > 0);
        reader.findViewById(R.id.tvReadListen).performClick();
        Intent started = AppStart.waitFor(() -> Shadows.shadowOf(reader).getNextStartedActivity());
        // Robolectric only records the start, so the listening screen is built from that intent.
        listenController = Robolectric.buildActivity(ListenAt.class, started).setup();
        listen = listenController.get();
        // The engine reports that it is ready.
        Shadows.shadowOf(engine()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    @After
    public void tearDown() {
        // The event bus is process-wide: the screens go, as the next test's must not hear them.
        listenController.pause().stop().destroy();
        readerController.pause().stop().destroy();
        server.stop();
    }

    private static TextToSpeech engine() {
        // The most recent TextToSpeech created, waited for until one exists.
        return AppStart.waitFor(ShadowTextToSpeech::getLastTextToSpeechInstance);
    }

    private static List<String> spoken() {
        // Each call goes through engine(), so it reads whatever the latest instance has recorded.
        return Shadows.shadowOf(engine()).getSpokenTextList();
    }

    @Test
    public void speaksTheChapterSentenceBySentenceThenTheNext() {
        // Speech starts right after onInit: the chapter title first, then one sentence per entry.
        assertEquals("第一章 边缘航线", spoken().get(0));
        assertEquals("拾光号是一艘老旧的补给船，船壳上的漆掉了一半，像一块被啃过的饼干。", spoken().get(1));
        assertEquals("船长周叙把航线画在一张真正的纸上，他说屏幕会骗人，纸不会。", spoken().get(2));
        // waitFor keeps running until the first sentence of chapter 2 has been spoken.
        AppStart.waitFor(() -> spoken().contains("光点是一只信标，只有西瓜那么大，外壳布满细密的划痕。"));
        List<String> all = spoken();
        int title2 = all.indexOf("第二章 会说话的信标");
        // indexOf gives -1 for a missing entry, so a missing title or a missing last sentence of
        // chapter 1 both fail this check.
        assertTrue(all.toString(), title2 > all.indexOf("谁也没想到，在距离观测站还有两天航程的地方，雷达上会亮起一个不属于任何星图的光点。"));
        // The sentence right after the new title must be chapter 2's first sentence.
        assertEquals("光点是一只信标，只有西瓜那么大，外壳布满细密的划痕。", all.get(title2 + 1));
        AppStart.waitFor(() -> listen.getCurrentChapter() >= 2);
    }

    @Test
    public void pauseStopsTheEngineAndPlayGoesOn() {
        listen.findViewById(R.id.iv_play).performClick();
        // The engine is stopped at once, without the looper being run.
        assertTrue(Shadows.shadowOf(engine()).isStopped());
        int count = spoken().size();
        AppStart.idle(1000);
        // A second of looper time with nothing new spoken shows that the pause holds.
        assertEquals(count, spoken().size());
        assertFalse(listen.isPlaying());
        listen.findViewById(R.id.iv_play).performClick();
        // Play speaks again straight away, without the looper being run.
        assertTrue(spoken().size() > count);
        assertFalse(Shadows.shadowOf(engine()).isStopped());
    }

    @Test
    public void timerStopsListening() {
        listen.findViewById(R.id.ll_timer).performClick();
        // tv_15 sets the timer, which is then checked against the clock.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_15).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String clock = ((TextView) listen.findViewById(R.id.tv_clock)).getText().toString();
        // One second in, the clock shows 14 minutes and some seconds left, such as "14 : 59".
        assertTrue(clock, clock.startsWith("14 : "));
        // Sixteen minutes pass the timer's end. The clock returns to its label and both playback
        // and the engine stop.
        ShadowLooper.idleMainLooper(16, TimeUnit.MINUTES);
        assertEquals("定时关闭", ((TextView) listen.findViewById(R.id.tv_clock)).getText().toString());
        assertFalse(listen.isPlaying());
        assertTrue(Shadows.shadowOf(engine()).isStopped());
    }

    @Test
    public void voiceAndSpeedGoToTheEngineAndAreKept() {
        listen.findViewById(R.id.ll_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.voice_man).performClick();
        // counted without running the looper, which would read on, maybe into a chapter still loading
        ShadowTextToSpeech tts = Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The count is taken before the speed change, to show the page is spoken again afterwards.
        int count = tts.getSpokenTextList().size();
        dialog.findViewById(R.id.ll_speed_up).performClick();
        // TextToSpeech keeps rate and pitch (in percent) in its parameters.
        Bundle params = ReflectionHelpers.getField(engine(), "mParams");
        // The values are read by reflection from TextToSpeech's private "mParams" field, as the
        // engine holds them.
        assertEquals(120, params.getInt("rate"));
        assertEquals(80, params.getInt("pitch"));
        // the page is spoken again in the new voice
        assertTrue(tts.getSpokenTextList().size() > count);
        dialog.findViewById(R.id.tv_close).performClick();
        listen.findViewById(R.id.ll_setting).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Reopening builds a new dialog, so what it shows comes from the kept settings and not
        // from the old dialog's views.
        assertNotSame(dialog, again);
        assertEquals("当前速度:6", ((TextView) again.findViewById(R.id.tv_current_speed)).getText().toString());
        // The man-voice option is marked with the primary colour, as chosen before the close.
        assertEquals(listen.getResources().getColor(R.color.colorPrimary), ((TextView) again.findViewById(R.id.voice_man)).getCurrentTextColor());
    }
}
