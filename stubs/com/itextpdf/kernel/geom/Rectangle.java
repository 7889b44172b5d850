/*
 * Stand-in for iText 7 kernel: only the members this project calls, with the PDF work done by
 * Apache PDFBox.
 */
package com.itextpdf.kernel.geom;

/**
 * Rectangle whose x and y are its lower-left corner.
 */
public class Rectangle {

  private final float x;
  private final float y;
  private final float width;
  private final float height;

  public Rectangle(final float x, final float y, final float width, final float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }
}
