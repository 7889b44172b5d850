/*
 * Stand-in for iText 7 kernel: only the members this project calls, with the PDF work done by
 * Apache PDFBox.
 */
package com.itextpdf.kernel.geom;

import java.awt.geom.Point2D;

public class LineSegment {

  private final Point2D start;
  private final Point2D end;

  public LineSegment(final Point2D start, final Point2D end) {
    this.start = start;
    this.end = end;
  }

  public Rectangle getBoundingRectangle() {
    double x = Math.min(start.getX(), end.getX());
    double y = Math.min(start.getY(), end.getY());
    return new Rectangle((float) x, (float) y,
        (float) (Math.max(start.getX(), end.getX()) - x), (float) (Math.max(start.getY(), end.getY()) - y));
  }
}
