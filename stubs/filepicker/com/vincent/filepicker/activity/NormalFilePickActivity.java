// Stand-in for MultiType-FilePicker's NormalFilePickActivity (com.vincent.filepicker), which no
// registry here serves: it lists the files in external storage whose suffix is one of the "Suffix"
// extra, and returns the one the user taps, as a NormalFile list under "ResultPickFILE".
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NormalFilePickActivity extends Activity {
    public static final String SUFFIX = "Suffix";
    public static final String RESULT_PICK_FILE = "ResultPickFILE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] suffixes = getIntent().getStringArrayExtra(SUFFIX);
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), suffixes == null ? null : Arrays.asList(suffixes), files);

        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // In this stub, one tap returns that single file at once, and no cap on the number of
        // files is read. The library's picker instead lets the user check several files, up to a
        // maximum count, and confirm them before it returns.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            ArrayList<NormalFile> result = new ArrayList<>();
            result.add(new NormalFile(file.getAbsolutePath(),
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file))));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PICK_FILE, result));
            finish();
        });
        setContentView(listView);
    }

    private static void collect(File directory, List<String> suffixes, List<File> files) {
        File[] children = directory == null ? null : directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, suffixes, files);
            } else if (suffixes == null || suffixes.contains(extension(child))) {
                files.add(child);
            }
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
