package app.model;

/**
 * The drawable ids of the four falling particle slots, stored as "id,id,id,id" in PARTICLE_MODE.
 */
public class ParticleMode {
  public int image1;
  public int image2;
  public int image3;
  public int image4;

  public ParticleMode(int image1, int image2, int image3, int image4) {
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
  }

  /**
   * Reads "id,id,id,id" with an optional trailing comma. A slot that is missing or not a number
   * keeps 1, which the scene draws as a star, so "" gives four stars.
   */
  public ParticleMode(String mode) {
    int[] ids = {1, 1, 1, 1};
    // split drops trailing empty strings, so "1,2,3,4," still gives four parts; parts past the
    // fourth are ignored.
    String[] parts = mode.split(",");
    for (int i = 0; i < parts.length && i < ids.length; i++) {
      try {
        ids[i] = Integer.parseInt(parts[i].trim());
      } catch (NumberFormatException e) {
        // keeps the default for this slot
      }
    }
    image1 = ids[0];
    image2 = ids[1];
    image3 = ids[2];
    image4 = ids[3];
  }

  @Override
  public String toString() {
    // Writes the same "id,id,id,id" form the string constructor reads, so the two round-trip.
    return image1 + "," + image2 + "," + image3 + "," + image4;
  }
}
