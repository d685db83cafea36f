package im.thebot.business;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import im.thebot.business.activity.animation.SplashActivity;
import im.thebot.business.activity.animation.StarActivity;
import im.thebot.business.activity.user.AuthActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void withoutProfileSplashShowsGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStarted(splash);
        assertEquals(StarActivity.class.getName(), next.getComponent().getClassName());

        StarActivity guide = open(next);
        assertTrue(((ViewGroup) guide.findViewById(R.id.cycleView)).getChildCount() > 0);
        assertEquals("Sign up", text(guide.getWindow().getDecorView(), R.id.signup));
        click(guide, R.id.login_btnn);
        Intent auth = shadowOf(guide).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
    }
}
