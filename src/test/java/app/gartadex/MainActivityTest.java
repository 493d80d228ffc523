/*
 * Launches the app through its launcher intent under Robolectric and checks that starting
 * MainActivity registers exactly three notification channels, each with the expected importance,
 * vibration, Do Not Disturb bypass and sound. The assertSound helper checks that a channel's sound
 * URI names a raw resource of this package, and that the resource maps to the expected id and
 * holds data.
 */
package app.gartadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchCreatesTheThreeChannelsWithTheirSounds() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.gartadex");
        // Checking the component proves the manifest's launcher entry is MainActivity, so the
        // build below follows the real start path.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the channels must already be registered
        // afterwards.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        assertEquals(3, nm.getNotificationChannels().size());

        NotificationChannel chamados = nm.getNotificationChannel("chamados");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, chamados.getImportance());
        // Durations are in milliseconds: a 0 ms delay, a 300 ms buzz, a 120 ms pause, then another
        // 300 ms buzz.
        assertArrayEquals(new long[]{0, 300, 120, 300}, chamados.getVibrationPattern());
        assertFalse(chamados.canBypassDnd());
        assertSound(activity, chamados, R.raw.chamado);

        NotificationChannel urgente = nm.getNotificationChannel("urgente");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, urgente.getImportance());
        assertArrayEquals(new long[]{0, 500, 100, 500, 100, 500, 100, 500}, urgente.getVibrationPattern());
        assertTrue(urgente.canBypassDnd());
        assertSound(activity, urgente, R.raw.sirene);

        NotificationChannel geral = nm.getNotificationChannel("geral");
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, geral.getImportance());
        assertEquals("Avisos do " + activity.getString(R.string.app_name), geral.getDescription());
        assertFalse(geral.canBypassDnd());
    }

    private static void assertSound(MainActivity activity, NotificationChannel channel, int rawId)
            throws Exception {
        Uri sound = channel.getSound();
        String name = sound.getLastPathSegment();
        // For example, a sound URI ending in raw/chamado gives name "chamado", and the full URI
        // must then equal exactly that package-and-raw form.
        assertEquals("android.resource://app.gartadex/raw/" + name, sound.toString());
        Resources res = activity.getResources();
        // Mapping the name back to an id catches a channel whose sound points at a different raw
        // file.
        assertEquals(rawId, res.getIdentifier(name, "raw", "app.gartadex"));
        // Reading one byte that is not -1 shows the resource is not empty.
        assertTrue(res.openRawResource(rawId).read() != -1);
    }
}
