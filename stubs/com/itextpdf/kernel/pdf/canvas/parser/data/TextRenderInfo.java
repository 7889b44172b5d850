/*
 * Stand-in for iText 7 kernel: only the members this project calls, with the PDF work done by
 * Apache PDFBox.
 */
package com.itextpdf.kernel.pdf.canvas.parser.data;

import com.itextpdf.kernel.geom.LineSegment;

/**
 * One drawn string: its text, and the lines at the font's ascent and descent from the string's
 * start x to its end x, in user space.
 */
public class TextRenderInfo implements IEventData {

  private final String text;
  private final LineSegment ascentLine;
  private final LineSegment descentLine;

  public TextRenderInfo(final String text, final LineSegment ascentLine, final LineSegment descentLine) {
    this.text = text;
    this.ascentLine = ascentLine;
    this.descentLine = descentLine;
  }

  public String getText() {
    return text;
  }

  public LineSegment getAscentLine() {
    return ascentLine;
  }

  public LineSegment getDescentLine() {
    return descentLine;
  }
}
