/*
 * Collects text items for one page while iText's canvas processor walks the page content. Each
 * text render event becomes a TextItem carrying the rendered text, a box built from the glyph
 * ascent and descent lines, and the page number. Other events are ignored. Items build up in
 * arrival order, and the list is read out once processing ends.
 */
package com.calnelor.pdf.extraction.parser;

import com.itextpdf.kernel.geom.LineSegment;
import com.itextpdf.kernel.pdf.canvas.parser.EventType;
import com.itextpdf.kernel.pdf.canvas.parser.data.IEventData;
import com.itextpdf.kernel.pdf.canvas.parser.data.TextRenderInfo;
import com.itextpdf.kernel.pdf.canvas.parser.listener.IEventListener;
import com.calnelor.pdf.extraction.model.Rect;
import com.calnelor.pdf.extraction.model.TextItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TextItemListener implements IEventListener {
  private final int pageNo;
  private final List<TextItem> textItemList = new ArrayList<>();

  public TextItemListener(final int pageNo) {
    this.pageNo = pageNo;
  }

  @Override
  public void eventOccurred(final IEventData data, final EventType type) {
    // Non-text events are dropped here because getSupportedEvents asks for every type.
    if (! type.equals(EventType.RENDER_TEXT)){
      return;
    }

    // The cast holds because RENDER_TEXT events carry TextRenderInfo.
    textItemList.add(createTextItem((TextRenderInfo)data));
  }

  // null subscribes to all event types
  @Override
  public Set<EventType> getSupportedEvents() {
    return null;
  }

  private TextItem createTextItem(final TextRenderInfo renderInfo) {
    TextItem textItem = new TextItem();
    textItem.setText(renderInfo.getText());
    textItem.setBound(createBound(renderInfo));
    textItem.setPageNo(pageNo);

    return textItem;
  }

  /**
   * The box takes x, y and width from the ascent line, so y is the top edge. Height is the drop
   * from ascent to descent: with the ascent at y 700 and the descent at y 688, the height is 12.
   */
  private Rect createBound(final TextRenderInfo renderInfo) {
    Rect bound = new Rect();

    LineSegment ascentLine = renderInfo.getAscentLine();
    LineSegment descentLine = renderInfo.getDescentLine();

    bound.setX(ascentLine.getBoundingRectangle().getX());
    bound.setY(ascentLine.getBoundingRectangle().getY());
    bound.setWidth(ascentLine.getBoundingRectangle().getWidth());
    bound.setHeight(ascentLine.getBoundingRectangle().getY() - descentLine.getBoundingRectangle().getY());

    return bound;
  }

  public List<TextItem> getTextItemList() {
    // Returns the live list, not a copy, so callers see any items added later.
    return textItemList;
  }
}
