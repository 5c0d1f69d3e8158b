/*
 * Abstract file-list fragment that adds a selected flag, an editable flag defaulting to true and a
 * FileSelectListener slot to BaseImFragment's layout handling; subclasses supply initData.
 */
package com.brarirex.fragment;

import com.brarirex.file.FileSelectListener;

public abstract class FileFragment extends BaseImFragment{
    private boolean selected;
    /**
     * New instances allow editing until setEditable(false) is called.
     */
    private boolean editable = true;
    private FileSelectListener loader;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public abstract void initData();

    public FileSelectListener getLoader() {
        return loader;
    }

    public void setLoader(FileSelectListener loader) {
        this.loader = loader;
    }
}
