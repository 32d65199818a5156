/*
 * Groups CategoryFile objects under a category name and path. The file list starts empty, and
 * getFiles returns the field itself, so changes made through it or through addFile affect the same
 * list.
 */
package security.antivirus.power.boost.master.clean.data.storagesource.model;

import java.util.ArrayList;
import java.util.List;

public class FileCategory {
  private String name;

  private String path;

  private List<CategoryFile> files = new ArrayList<>();

  public FileCategory() {

  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPath(String path) {
    this.path = path;
  }


  public List<CategoryFile> getFiles() {
    return files;
  }

  public void addFile(CategoryFile file) {
    this.files.add(file);
  }

  @Override
  public String toString() {
    return "Name:" + this.name + " Path:" + this.path;
  }


}
