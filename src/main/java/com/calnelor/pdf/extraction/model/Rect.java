package com.calnelor.pdf.extraction.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Rectangle in PDF user space: y grows upward and (x, y) is the top-left corner, so the bottom
 * edge lies at y - height.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@SuppressWarnings({"javadoc", "WeakerAccess"})
public class Rect {

  private float x;

  private float y;

  private float width;

  private float height;

  public Rect(final Rect another) {
    this(another.getX(), another.getY(), another.getWidth(), another.getHeight());
  }

  public Point getTopLeft() {
    return new Point(x, y);
  }

  public Point getTopRight() {
    return new Point(x + width, y);
  }

  public Point getBottomLeft() {
    return new Point(x, y - height);
  }

  public Point getBottomRight() {
    return new Point(x + width, y - height);
  }

  /**
   * Points on the edges count as inside.
   */
  public boolean contains(final Point point) {
    return point.getX() >= x && point.getX() <= x + width
        && point.getY() <= y && point.getY() >= y - height;
  }

  /**
   * Whether other starts within delta of this rectangle's right edge.
   */
  public boolean rightClose(final Rect other, final float delta) {
    return Math.abs(other.getX() - (x + width)) <= delta;
  }

  /**
   * Whether other's top lies within delta of this rectangle's bottom edge.
   */
  public boolean bottomClose(final Rect other, final float delta) {
    return Math.abs(other.getY() - (y - height)) <= delta;
  }

  @Data
  @AllArgsConstructor
  public static class Point {

    private float x;

    private float y;
  }
}
