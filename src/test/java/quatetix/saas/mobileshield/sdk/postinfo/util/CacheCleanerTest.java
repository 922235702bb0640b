/*
 * Checks that CacheCleaner.clearCache with "cert", "alice" and 3 deletes the external-storage
 * folder Android/data/<package>/cert/alice3, including its nested file, while the sibling folder
 * bob3 is left in place.
 */
package quatetix.saas.mobileshield.sdk.postinfo.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {

    @Test
    public void clearCacheDeletesOnlyThatUsersCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The storage is marked as mounted so that any code that checks the external-storage state
        // sees it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File model = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/cert");
        File alice = new File(model, "alice3");
        new File(alice, "keys").mkdirs();
        // A file two levels deep means the folder can only go if the deletion is recursive.
        assertTrue(new File(alice, "keys/sign.dat").createNewFile());
        File bob = new File(model, "bob3");
        bob.mkdirs();

        CacheCleaner.clearCache(context, "cert", "alice", 3);

        assertFalse(alice.exists());
        assertTrue(bob.exists());
    }
}
