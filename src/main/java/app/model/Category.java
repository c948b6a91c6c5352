/*
 * Plain mutable holder for one category card, filled by either constructor. The five-argument form
 * applies a bit mask before it delegates, so a caller can pass placeholder values and reset chosen
 * fields in one call.
 */
package app.model;

/**
 * One card of the category picker: its name, the card image, the stroke background (0 = none, which
 * shows the add button instead) and the type (0 mix, 1 eight/18+, 3 custom).
 */
public final class Category {
   public String name;
   public int imageRes;
   public int backgroundRes;
   public int type;

   public Category(String name, int imageRes, int backgroundRes, int type) {
      this.name = name;
      this.imageRes = imageRes;
      this.backgroundRes = backgroundRes;
      this.type = type;
   }

   // defaults: bit 1 empties the name, bit 2 clears the image, bit 4 clears the stroke, bit 8 makes it type 0
   public Category(String name, int imageRes, int backgroundRes, int type, int defaults) {
      // Example: defaults 5 (bits 1 and 4) gives an empty name and a background of 0, while the
      // given image and type are kept.
      this((defaults & 1) != 0 ? "" : name, (defaults & 2) != 0 ? 0 : imageRes, (defaults & 4) != 0 ? 0 : backgroundRes, (defaults & 8) != 0 ? 0 : type);
   }
}
