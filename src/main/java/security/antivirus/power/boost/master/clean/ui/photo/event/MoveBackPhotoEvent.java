/*
 * Carries one update about moving vault photos back over the event bus. PrivatePhotoService posts
 * one per file with selected false. When the batch is done it posts one with selected true and a
 * null file. Only the file and the selected flag can be read back.
 */
package security.antivirus.power.boost.master.clean.ui.photo.event;

import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public class MoveBackPhotoEvent {

    private CategoryFile file;
    private int position;
    private int index;
    private boolean selected;

    public CategoryFile getFile() {
        return file;
    }

    public void setFile(CategoryFile file) {
        this.file = file;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
