/*
 * Checks when InitializeService reloads the cached session teacher. Two teachers are stored, the
 * first is cached, and the service is then run three times with the saved user and token changed
 * between runs. The cached name changes only on the last run, where both a user and a token are
 * saved.
 */
package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.ui.service.InitializeService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raz.talcloud.razcommonlib.db.TeacherEntity;

/** The start-up service reads the session's teacher again only when the saved session has a token and a user. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called for its side effect; the return value is not kept.
        TestApp.server();
    }

    private static void teacher(RazApplication app, String username, String name) {
        TeacherEntity teacher = new TeacherEntity();
        teacher.username = username;
        teacher.name = name;
        app.teacherDao.insertOrReplace(teacher);
    }

    /** Runs the service as the Application started it. */
    private static void runStartService(RazApplication app) {
        // peekNextStartedService reads the queued intent without removing it, so every run in a
        // test reuses the intent the Application started.
        Robolectric.buildIntentService(InitializeService.class, shadowOf(app).peekNextStartedService())
                .create().handleIntent().destroy();
    }

    @Test
    public void withoutATokenOrAUserTheSessionTeacherIsNotReadAgain() {
        RazApplication app = (RazApplication) RuntimeEnvironment.getApplication();
        TestApp.setDeviceId();
        teacher(app, "13800000021", "周老师");
        teacher(app, "13800000022", "吴老师");
        // The refreshed cache now holds the first teacher, the baseline each later check compares
        // against.
        app.userSession.setUserId("13800000021");
        SessionCache.refreshCache();

        // another user saved, but no token
        app.userSession.setUserId("13800000022");
        // With another user saved but no token, the service leaves the cache on the first teacher.
        runStartService(app);
        assertEquals("周老师", SessionCache.getCurrentTeacher().name);

        // a token, but no user
        app.userSession.clearLoginData();
        // A token is saved after the user was cleared, so the service still has no user to load.
        app.messageProvider.saveSession("token-22", 7200, System.currentTimeMillis());
        runStartService(app);
        assertEquals("周老师", SessionCache.getCurrentTeacher().name);

        // With the token still saved and a user set again, the service reloads and the cache shows
        // the second teacher.
        app.userSession.setUserId("13800000022");
        runStartService(app);
        assertEquals("吴老师", SessionCache.getCurrentTeacher().name);
    }
}
