package com.teltenia.tttj.utils;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

/**
 * Holds the video editor that the editing screens and their dialogs share.
 */
public class EditorManager {
    private static final EditorManager INSTANCE = new EditorManager();

    private HuaweiVideoEditor editor;

    public static EditorManager getInstance() {
        return INSTANCE;
    }

    public HuaweiVideoEditor getEditor() {
        return editor;
    }

    public void setEditor(HuaweiVideoEditor editor) {
        this.editor = editor;
    }

    public HVETimeLine getTimeLine() {
        return editor == null ? null : editor.getTimeLine();
    }

    /** Stops the shared editor and lets it go. */
    public void recyclerEditor() {
        if (editor != null) {
            editor.stopEditor();
        }
        editor = null;
    }
}
