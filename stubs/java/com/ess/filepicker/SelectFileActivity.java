// Stand-in for EssFilePicker (com.ess.filepicker): a checkable list of files of the given types (folders
// open on click in browse mode); "OK" returns RESULT_OK with "extra_result_selection" (EssFile list).
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ess.filepicker.model.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectFileActivity extends Activity {

    static final String BROWSE = "browse", MAX = "max", SORT = "sort", FOLDER = "folder", TYPES = "types";
    private final List<File> files = new ArrayList<>();
    private final ArrayList<EssFile> picked = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
            finish();
        });
        root.addView(ok);
        list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                show(file);
                return;
            }
            EssFile essFile = find(file);
            if (essFile != null) {
                picked.remove(essFile);
            } else if (picked.size() < getIntent().getIntExtra(MAX, 10)) {
                picked.add(new EssFile(file.getAbsolutePath()));
            }
            list.setItemChecked(position, find(file) != null);
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String folder = getIntent().getStringExtra(FOLDER);
        File start = folder != null && new File(folder).isDirectory() ? new File(folder) : Environment.getExternalStorageDirectory();
        show(start);
    }

    private EssFile find(File file) {
        for (EssFile essFile : picked) {
            if (essFile.getAbsolutePath().equals(file.getAbsolutePath())) {
                return essFile;
            }
        }
        return null;
    }

    // Browse mode lists the folder's subfolders and files; type mode every file of the types beneath it.
    private void show(File folder) {
        files.clear();
        collect(folder, getIntent().getBooleanExtra(BROWSE, true));
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : "2".equals(getIntent().getStringExtra(SORT)) ? b.getName().compareToIgnoreCase(a.getName())
                : a.getName().compareToIgnoreCase(b.getName()));
        adapter.clear();
        for (int i = 0; i < files.size(); i++) {
            adapter.add(files.get(i).isDirectory() ? files.get(i).getName() + "/" : files.get(i).getName());
            list.setItemChecked(i, find(files.get(i)) != null);
        }
    }

    private void collect(File folder, boolean browse) {
        File[] children = folder.listFiles();
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory()) {
                if (browse) {
                    files.add(child);
                } else {
                    collect(child, false);
                }
            } else if (ofTypes(child.getName())) {
                files.add(child);
            }
        }
    }

    // "doc" also takes docx, "ppt" pptx, "excel" xls and xlsx.
    private boolean ofTypes(String name) {
        String[] types = getIntent().getStringArrayExtra(TYPES);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (types == null) {
            return true;
        }
        for (String type : types) {
            if (ext.equals(type) || ext.equals(type + "x") || type.equals("excel") && ext.startsWith("xls")) {
                return true;
            }
        }
        return false;
    }
}
