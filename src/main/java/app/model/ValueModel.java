/*
 * Model with public text, empty by default, and an enabled flag; constructors set text alone or
 * with the flag.
 */
package app.model;

public class ValueModel extends BaseModel {
  public String text = "";

  public boolean enabled;

  public ValueModel() {
  }

  public ValueModel(String name, boolean enabled, boolean freemium) {
    this.text = name;
    this.enabled = enabled;
  }

  public ValueModel(String name) {
    this.text = name;
  }
}
