/*
 * Creates two empty files in the app's files directory before each test, starts
 * ActivityDestroyService with their paths as extras, then signals task removal and checks which
 * file is left. The startAndRemoveTask helper drives both tests and also asserts that the service
 * stops itself after the removal.
 */
package com.zenderel.esportlogo.create;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ActivityDestroyServiceTest {

    File oldFile;
    File newFile;

    @Before
    public void makeFiles() throws Exception {
        oldFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "old.png");
        newFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "new.png");
        oldFile.createNewFile();
        newFile.createNewFile();
    }

    ActivityDestroyService startAndRemoveTask() {
        // The extra keys differ in case, "newPath" but "oldpath". The editor test checks the same
        // two keys on the service intent the editor starts, so both tests depend on this exact
        // spelling.
        Intent intent = new Intent().putExtra("newPath", newFile.getPath()).putExtra("oldpath", oldFile.getPath());
        ActivityDestroyService service = Robolectric.buildService(ActivityDestroyService.class, intent)
                .create().startCommand(0, 1).get();
        // onTaskRemoved is called directly on the started service, so any deletion the tests see
        // comes from task removal and not from startCommand alone.
        service.onTaskRemoved(new Intent());
        assertTrue(shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void deletesTheOldFileWhenTheTaskIsRemoved() {
        startAndRemoveTask();
        assertFalse(oldFile.exists());
        assertTrue(newFile.exists());
    }

    @Test
    public void keepsTheOldFileWhenTheNewOneIsMissing() {
        // With the new file gone before the service runs, the old one must survive. Deletion
        // happens only when the replacement exists.
        newFile.delete();
        startAndRemoveTask();
        assertTrue(oldFile.exists());
    }
}
