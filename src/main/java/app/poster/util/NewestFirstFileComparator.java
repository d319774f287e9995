/*
 * Orders files by last-modified time, newest first, by comparing the second file's time against
 * the first; equal times compare as 0.
 */
package app.poster.util;

import com.zenderel.esportlogo.esport_logo_ui.ESportSavedHistoryAc;

import java.io.File;
import java.util.Comparator;

public class NewestFirstFileComparator implements Comparator<File> {

    public NewestFirstFileComparator(ESportSavedHistoryAc activity) {
    }

    @Override
    public int compare(File file, File file2) {
        return Long.compare(file2.lastModified(), file.lastModified());
    }
}
