/*
 * Stand-in for iText 7 kernel: only the members this project calls, with the PDF work done by
 * Apache PDFBox.
 */
package com.itextpdf.kernel.pdf.canvas.parser;

import com.itextpdf.kernel.geom.LineSegment;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.canvas.parser.data.TextRenderInfo;
import com.itextpdf.kernel.pdf.canvas.parser.listener.IEventListener;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

/**
 * Reads a page's content stream and reports each string that a text operator draws (one Tj, each
 * string of a TJ) as a RENDER_TEXT event.
 */
public class PdfCanvasProcessor {

  private final IEventListener listener;

  public PdfCanvasProcessor(final IEventListener listener) {
    this.listener = listener;
  }

  public void processPageContent(final PdfPage page) {
    Set<EventType> supportedEvents = listener.getSupportedEvents();
    if (supportedEvents != null && !supportedEvents.contains(EventType.RENDER_TEXT)) {
      return;
    }
    final PDPage pdPage = page.getPdPage();
    try {
      new PDFTextStripper() {
        private final List<TextPosition> glyphs = new ArrayList<>();

        @Override
        protected void showText(final byte[] string) throws IOException {
          glyphs.clear();
          super.showText(string);
          if (!glyphs.isEmpty()) {
            report(glyphs, pdPage.getCropBox());
          }
        }

        @Override
        protected void processTextPosition(final TextPosition text) {
          glyphs.add(text);
        }

        @Override
        protected void writePage() {
          // the glyphs are reported per string, no page text is written
        }
      }.processPage(pdPage);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private void report(final List<TextPosition> glyphs, final PDRectangle cropBox) throws IOException {
    TextPosition first = glyphs.get(0);
    TextPosition last = glyphs.get(glyphs.size() - 1);
    PDFont font = first.getFont();
    PDFontDescriptor descriptor = font.getFontDescriptor();
    // text space, where one unit is the font size
    float ascent = (descriptor != null ? descriptor.getAscent() : font.getBoundingBox().getUpperRightY()) / 1000;
    float descent = (descriptor != null ? descriptor.getDescent() : font.getBoundingBox().getLowerLeftY()) / 1000;
    float lastAdvance = last.getFont().getDisplacement(last.getCharacterCodes()[0]).getX();

    String text = glyphs.stream().map(TextPosition::getUnicode).collect(Collectors.joining());
    LineSegment ascentLine = new LineSegment(
        toUserSpace(first, 0, ascent, cropBox), toUserSpace(last, lastAdvance, ascent, cropBox));
    LineSegment descentLine = new LineSegment(
        toUserSpace(first, 0, descent, cropBox), toUserSpace(last, lastAdvance, descent, cropBox));
    listener.eventOccurred(new TextRenderInfo(text, ascentLine, descentLine), EventType.RENDER_TEXT);
  }

  /**
   * PDFBox gives a glyph's matrix relative to the crop box's lower-left corner; this moves it back.
   */
  private static Point2D toUserSpace(final TextPosition glyph, final float x, final float y, final PDRectangle cropBox) {
    Point2D.Float point = glyph.getTextMatrix().transformPoint(x, y);
    point.setLocation(point.x + cropBox.getLowerLeftX(), point.y + cropBox.getLowerLeftY());
    return point;
  }
}
