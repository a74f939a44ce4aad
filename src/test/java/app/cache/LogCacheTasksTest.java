package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.cache.issue.IssueTrimTask;
import app.cache.keyvalue.KeyValueFlushTask;
import app.cache.log.LogSendTask;
import app.cache.log.LogTrimTask;
import app.cache.log.OldSessionSendTask;
import app.sdk.core.internal.base.model.Issue;
import app.sdk.core.internal.base.model.KeyValueRecord;
import app.sdk.core.internal.base.model.LogLine;
import app.sdk.core.internal.base.model.Session;
import app.sdk.core.internal.base.remote.Uploader;
import app.sdk.core.internal.base.service.cache.TaskResult;
import app.sdk.core.internal.base.service.cache.attachment.AttachmentWriter;
import app.sdk.core.internal.base.store.KeyValueStore;

import com.bugfender.sdk.a.a.b.b.b_2;
import com.bugfender.sdk.a.a.h.c_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogCacheTasksTest {

    /**
     * JUnit makes a new test instance for every test, so recorded logs, sessions and a set failure
     * never carry over.
     */
    private final Uploader uploader = new Uploader();

    private static LogLine log(String message) {
        return new LogLine.LogBuilder().setMessage(message).setTag("T").build();
    }

    /**
     * The current session is always named "current". Only the sessions passed in count as earlier
     * ones.
     */
    private static c_2 storage(Session... earlier) {
        return new c_2(new Session("current", new Date()), Arrays.asList(earlier));
    }

    @Test
    public void logBatchesAreUploadedThenRemoved() {
        c_2 storage = storage();
        storage.e().a(log("one"));
        storage.e().a(log("two"));

        // Two stored lines become two uploaded logs under one session.
        TaskResult<Boolean> result = new LogSendTask(storage, uploader).call();

        assertTrue(result.getValue());
        assertEquals(2, uploader.getLogs().size());
        assertEquals(1, uploader.getSessions().size());
        assertFalse(storage.e().c());
    }

    @Test
    public void logsOfAFailedUploadStayStored() {
        c_2 storage = storage();
        storage.e().a(log("one"));
        storage.a(5L);
        // The failure is set before call(). The task reports it as false plus an error instead of
        // throwing.
        uploader.failWith(new b_2("offline"));

        TaskResult<Boolean> result = new LogSendTask(storage, uploader).call();

        assertFalse(result.getValue());
        assertNotNull(result.getError());
        assertTrue(storage.e().c());
    }

    @Test
    public void overLongLogAndIssueAreTrimmedBeforeStoring() {
        // 70,000 characters, long enough that both tasks shorten it. The assertions require only a
        // shorter text, not a set length.
        char[] text = new char[70_000];
        Arrays.fill(text, 'x');
        String longText = new String(text);
        c_2 storage = storage();

        assertTrue(new LogTrimTask(storage, log(longText)).call());
        assertTrue(new IssueTrimTask(storage, Issue.builder().setMessage(longText).setTitle("t").build()).call());

        LogLine storedLog = storage.e().a().b().get(0);
        Issue storedIssue = storage.f().a().b().get(0);
        assertTrue(storedLog.getMessage().length() < longText.length());
        // Trimming changes only the message. Tag and title stay as given.
        assertEquals("T", storedLog.getTag());
        assertTrue(storedIssue.getMessage().length() < longText.length());
        assertEquals("t", storedIssue.getTitle());
    }

    @Test
    public void keyValuesAreUploadedAndRemoved() {
        KeyValueStore<String> keyValues = new KeyValueStore<>();
        keyValues.put("PhoneNumber", "7700900123");
        keyValues.put("online", true);

        // A string and a boolean both go up. The first uploaded value is the first one put.
        TaskResult<Boolean> result = new KeyValueFlushTask(uploader, keyValues, new KeyValueRecord(1, "current")).call();

        assertTrue(result.getValue());
        assertEquals(2, uploader.getKeyValues().size());
        assertEquals("7700900123", uploader.getKeyValues().get(0).getValue());
        assertTrue(keyValues.getAll().isEmpty());
    }

    @Test
    public void oldSessionsAreUploadedAndPurged() {
        // The L suffix makes the product long. 400 × 86,400,000 = 34,560,000,000 ms would overflow
        // int.
        Session yesterday = new Session("yesterday", new Date(System.currentTimeMillis() - 86_400_000L));
        Session lastYear = new Session("last-year", new Date(System.currentTimeMillis() - 400 * 86_400_000L));
        c_2 storage = storage(yesterday, lastYear);
        storage.c(yesterday).a(log("old"));
        storage.c(lastYear).a(log("older"));
        storage.a(yesterday).a("photo.jpg");
        AttachmentWriter attachments = new AttachmentWriter();

        TaskResult<Boolean> result = new OldSessionSendTask(uploader, storage, "current", attachments).call();

        assertTrue(result.getValue());
        // Only the day-old session is sent, with its one log and its attachment. The 400-day-old
        // session and its log are not sent.
        assertEquals(Collections.singletonList(yesterday), uploader.getSessions());
        assertEquals("old", uploader.getLogs().get(0).getMessage());
        assertEquals(1, uploader.getLogs().size());
        assertEquals(Collections.singletonList("photo.jpg"), attachments.getWritten("yesterday"));
        assertTrue(storage.b().isEmpty());
    }
}
