/*
 * BaseModel subtype whose constructors both leave it holding no state.
 */
package app.model;

public class TextModel extends BaseModel {
  public TextModel() {
  }

  public TextModel(String name) {
  }
}
