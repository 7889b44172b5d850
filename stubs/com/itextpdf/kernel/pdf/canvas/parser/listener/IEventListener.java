/*
 * Stand-in for iText 7 kernel: only the members this project calls, with the PDF work done by
 * Apache PDFBox.
 */
package com.itextpdf.kernel.pdf.canvas.parser.listener;

import com.itextpdf.kernel.pdf.canvas.parser.EventType;
import com.itextpdf.kernel.pdf.canvas.parser.data.IEventData;

import java.util.Set;

public interface IEventListener {

  void eventOccurred(IEventData data, EventType type);

  /**
   * The types to be told of; null means every type.
   */
  Set<EventType> getSupportedEvents();
}
