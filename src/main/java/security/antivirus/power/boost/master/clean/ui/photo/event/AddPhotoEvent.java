/*
 * Carries one update about hiding photos in the vault over the event bus. PrivatePhotoService
 * posts one per file with selected false, carrying the file, position and index. After the batch
 * it posts one with selected true and no file. Only position and selected can be read back.
 */
package security.antivirus.power.boost.master.clean.ui.photo.event;

import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public class AddPhotoEvent {

    private CategoryFile file;
    private int position;
    private int index;
    private boolean selected;

    public void setFile(CategoryFile file) {
        this.file = file;
    }

    public int getPosition() {
        return position;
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
