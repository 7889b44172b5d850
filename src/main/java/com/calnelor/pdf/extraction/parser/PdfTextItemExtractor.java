/*
 * Turns an iText PdfDocument into the model Document. It copies the version, author and producer,
 * then builds one Page per PDF page. Each page's text items come from running that page's content
 * through its own TextItemListener.
 */
package com.calnelor.pdf.extraction.parser;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.canvas.parser.PdfCanvasProcessor;
import com.calnelor.pdf.extraction.model.Document;
import com.calnelor.pdf.extraction.model.Page;
import com.calnelor.pdf.extraction.model.Rect;

public class PdfTextItemExtractor {
  public Document extract(final PdfDocument pdfDocument) {
    Document document = new Document();

    document.setPdfVersion(pdfDocument.getPdfVersion().toString());
    document.setAuthor(pdfDocument.getDocumentInfo().getAuthor());
    document.setProducer(pdfDocument.getDocumentInfo().getProducer());

    final int numberOfPages = pdfDocument.getNumberOfPages();
    // iText numbers pages from 1, so the loop runs from 1 through numberOfPages inclusive.
    for (int pageNo = 1; pageNo <= numberOfPages; pageNo++) {
      document.getPageList().add(extractPage(pdfDocument.getPage(pageNo), pageNo));
      // The count is refreshed after every add, so it ends equal to the number of pages.
      document.setCountOfPages(document.getPageList().size());
    }

    return  document;
  }

  private Page extractPage(final PdfPage pdfPage, final int pageNo) {
    Page page = new Page(pageNo);
    // For a page box at y 0 with height 842, the Rect's y becomes 842.
    Rectangle pageSize = pdfPage.getPageSize();
    // Rect is anchored at its top edge, so y is the page's top
    page.setBound(
            new Rect(
            pageSize.getX(),
            pageSize.getY() + pageSize.getHeight(),
            pageSize.getWidth(),
            pageSize.getHeight()
    ));

    // A new listener for each page keeps the item lists separate and tags every item with this
    // page number.
    TextItemListener textItemListener = new TextItemListener(pageNo);
    PdfCanvasProcessor pdfCanvasProcessor = new PdfCanvasProcessor(textItemListener);
    pdfCanvasProcessor.processPageContent(pdfPage);

    // The listener is read only after processPageContent returns, when all text events for the
    // page have been delivered.
    page.setTextItemList(textItemListener.getTextItemList());

    return page;
  }
}
